/*
 * Validates two hour-and-minute pairs from a dialog and shows each pair with fixed hour and minute
 * suffixes. It stores the four numbers on the activity and sets hasSecondResult. If the day step
 * has already run, it rebuilds the tide times text at once. Otherwise DayInputListener builds that
 * text later from the same stored fields.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class TimeInputListener implements DialogInterface.OnClickListener {
    private final EditText hourInput1;
    private final EditText minuteInput1;
    private final EditText hourInput2;
    private final EditText minuteInput2;

    /**
     * Holds the shared step flags and number fields that DayInputListener also reads.
     */
    final BanrichaoActivity activity;

    TimeInputListener(BanrichaoActivity activity, EditText e1, EditText e2, EditText e3, EditText e4) {
        this.activity = activity;
        hourInput1 = e1;
        minuteInput1 = e2;
        hourInput2 = e3;
        minuteInput2 = e4;
    }

    public void onClick(DialogInterface dialog, int i) {
        String hourText1 = hourInput1.getText().toString();
        String minuteText1 = minuteInput1.getText().toString();
        String hourText2 = hourInput2.getText().toString();
        String minuteText2 = minuteInput2.getText().toString();
        // Emptiness is checked first, so Integer.valueOf is not handed an empty field.
        if (hourInput1.getText().length() < 1 || minuteInput1.getText().length() < 1
                || hourInput2.getText().length() < 1
                || minuteInput2.getText().length() < 1)
            Toast.makeText(activity, "\u8F93\u5165\u9519\u8BEF\uFF01\uFF01\uFF01",
                    Toast.LENGTH_LONG).show();
        else if (Integer.valueOf(hourText1).intValue() < 0
                || Integer.valueOf(hourText1).intValue() >= 24
                || Integer.valueOf(minuteText1).intValue() < 0
                || Integer.valueOf(minuteText1).intValue() >= 60
                || Integer.valueOf(hourText2).intValue() < 0
                || Integer.valueOf(hourText2).intValue() >= 24
                || Integer.valueOf(minuteText2).intValue() < 0
                || Integer.valueOf(minuteText2).intValue() >= 60)
            Toast.makeText(activity, "\u8F93\u5165\u9519\u8BEF\uFF01\uFF01\uFF01",
                    Toast.LENGTH_LONG).show();
        else {
            // Reaching here requires hours in 0..23 and minutes in 0..59. For example, 23 and 59
            // pass, while 24 or 60 give the toast.
            activity.tideTimeAView.setText((new StringBuilder(String.valueOf(hourText1)))
                    .append("\u65F6")
                    .append(minuteText1)
                    .append("\u5206")
                    .toString());
            activity.tideTimeBView.setText((new StringBuilder(String.valueOf(hourText2)))
                    .append("\u65F6")
                    .append(minuteText2)
                    .append("\u5206").toString());
            // The flag is set on this path only, so a rejected entry never marks the time step as
            // done.
            activity.hasSecondResult = true;
            activity.highMinute = Integer.valueOf(hourText1);
            activity.lowHour = Integer.valueOf(minuteText1);
            activity.lowMinute = Integer.valueOf(hourText2);
            activity.spareInt = Integer.valueOf(minuteText2);
            // The times text waits for a stored highHour, which is passed as the first argument to
            // describeTideTimes.
            if (activity.hasFirstResult) {
                String timesText = activity.describeTideTimes(activity.highHour, activity.highMinute, activity.lowHour,
                         activity.lowMinute, activity.spareInt);
                activity.highTideTimeView.setText(timesText);
            }
        }
    }
}
