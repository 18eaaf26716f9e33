/*
 * Accepts one day number in 1..30 from a dialog, shows it, stores it as highHour and sets
 * hasFirstResult. Tide times and tide heights both take highHour, so it then rebuilds whichever of
 * those texts already has its own input, as shown by hasSecondResult and hasThirdResult.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class DayInputListener implements DialogInterface.OnClickListener {
    private final EditText dayInput;
    
    final BanrichaoActivity activity;

    DayInputListener(BanrichaoActivity activity, EditText e) {
        this.activity = activity;
        dayInput = e;
    }

    public void onClick(DialogInterface dialog, int i) {
        String dayText = dayInput.getText().toString();
        // Emptiness is checked before Integer.valueOf, so an empty field gives the toast rather
        // than a parse attempt.
        if (dayInput.getText().length() < 1)
            Toast.makeText(activity, "\u8F93\u5165\u9519\u8BEF\uFF01\uFF01\uFF01",
                    Toast.LENGTH_LONG).show();
        else if (Integer.valueOf(dayText).intValue() <= 0 || Integer.valueOf(dayText).intValue() >= 31)
            Toast.makeText(activity, "\u8F93\u5165\u9519\u8BEF\uFF01\uFF01\uFF01",
                    Toast.LENGTH_LONG).show();
        else {
            // Reaching here means the day is 1..30 inclusive; it is shown followed by a fixed
            // suffix character.
            activity.dateView.setText((new StringBuilder(String.valueOf(dayText)))
                    .append("\u65E5").toString());
            activity.hasFirstResult = true;
            activity.highHour = Integer.valueOf(dayText);
            // The times text is built only after TimeInputListener has stored its four values and
            // set hasSecondResult.
            if (activity.hasSecondResult) {
                String timesText = activity.describeTideTimes(activity.highHour, activity.highMinute,
                         activity.lowHour, activity.lowMinute, activity.spareInt);
                activity.highTideTimeView.setText(timesText);
            }
            // This is the same height refresh that CoordinateInputListener performs, here using
            // the new highHour.
            if (activity.hasThirdResult) {
                String highTideText = activity.describeHighTide(activity.highHour, activity.estimatedHeight,
                        activity.referenceHeight);
                String heightText = (new StringBuilder(String.valueOf(highTideText)))
                        .append("\n")
                        .append(activity.describeLowTide(activity.tideRange)).toString();
                activity.highTideHeightView.setText(heightText);
            }
        }
    }
}
