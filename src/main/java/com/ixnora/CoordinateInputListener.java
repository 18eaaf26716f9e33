/*
 * Validates five dialog fields, two day numbers and three decimal values. On success it shows them
 * in the activity's views, stores their parsed numbers on the activity and sets hasThirdResult. If
 * the date step has already set hasFirstResult, it also rebuilds the combined high and low tide
 * height text. DayInputListener does the same refresh from its side, so that text appears
 * whichever of the two steps finishes last.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class CoordinateInputListener implements DialogInterface.OnClickListener {
    private final EditText dayInput1;
    private final EditText dayInput2;
    private final EditText valueInput1;
    private final EditText valueInput2;
    private final EditText valueInput3;

    /**
     * Owns every view, stored number and step flag this listener reads or writes.
     */
    final BanrichaoActivity activity;

    CoordinateInputListener(BanrichaoActivity activity, EditText e1, EditText e2, EditText e3, EditText e4, EditText e5) {
        this.activity = activity;
        dayInput1 = e1;
        dayInput2 = e2;
        valueInput1 = e3;
        valueInput2 = e4;
        valueInput3 = e5;
    }

    public void onClick(DialogInterface dialog, int i) {
        String dayText1 = dayInput1.getText().toString();
        String dayText2 = dayInput2.getText().toString();
        String valueText1 = valueInput1.getText().toString();
        String valueText2 = valueInput2.getText().toString();
        String valueText3 = valueInput3.getText().toString();
        // All five fields must be non-empty, and the three value fields must pass
        // CoordFormatter.isNumber, before any parsing is tried.
        if (dayInput1.getText().length() < 1 ||
            dayInput2.getText().length() < 1 ||
            valueInput1.getText().length() < 1 ||
            valueInput2.getText().length() < 1 ||
            valueInput3.getText().length() < 1 ||
            !CoordFormatter.isNumber(valueText1) || !CoordFormatter.isNumber(valueText2) || !CoordFormatter.isNumber(valueText3))
        Toast.makeText(activity, "\u8F93\u5165\u9519\u8BEF\uFF01\uFF01\uFF01",
                        Toast.LENGTH_LONG).show();
        else if (Integer.valueOf(dayText1).intValue() <= 0 ||
                    Integer.valueOf(dayText1).intValue() >= 31 ||
                    Integer.valueOf(dayText2).intValue() <= 0 ||
                    Integer.valueOf(dayText2).intValue() >= 31)
             Toast.makeText(activity, "\u8F93\u5165\u9519\u8BEF\uFF01\uFF01\uFF01",
                            Toast.LENGTH_LONG).show();
        else {
            // Reaching here needs both days in 1..30 inclusive; 0 and 31 both give the toast. The
            // two days are shown joined by fixed characters, and each value is shown with "m"
            // appended.
            activity.tideHeightAView.setText((new StringBuilder(
                    String.valueOf(dayText1))).append("\u65E5\u548C")
                     .append(dayText2)
                     .append("\u65E5")
                     .toString());
            activity.tideHeightBView.setText((new StringBuilder(
                    String.valueOf(valueText1))).append("m").toString());
            activity.firstTideResultView.setText((new StringBuilder(
                    String.valueOf(valueText2))).append("m").toString());
            activity.secondTideResultView.setText((new StringBuilder(
                    String.valueOf(valueText3))).append("m").toString());
            // The parsed numbers are stored before the flag and the refresh below, so
            // describeHighTide and describeLowTide read this click's values.
            activity.referenceHourA = Integer.valueOf(dayText1);
            activity.referenceHourB = Integer.valueOf(dayText2);
            activity.estimatedHeight = Float.valueOf(valueText1);
            activity.referenceHeight = Float.valueOf(valueText2);
            activity.tideRange = Float.valueOf(valueText3);
            // Tells a later DayInputListener click that the height values are present and the
            // height text can be built.
            activity.hasThirdResult = true;
            // The height text is built only once the date step has stored highHour, which
            // describeHighTide takes as its first argument. The high tide line comes first, then a
            // newline, then the low tide line.
            if (activity.hasFirstResult) {
                String highTideText = activity.describeHighTide(activity.highHour, activity.estimatedHeight,
                         activity.referenceHeight);
                String heightText = (new StringBuilder(String.valueOf(highTideText)))
                        .append("\n")
                        .append(activity
                                .describeLowTide(activity.tideRange)).toString();
                activity.highTideHeightView.setText(heightText);
            }
        }
    }
}
