/*
 * Validates a degree, minute and second longitude entered on TufujisuanActivity and passes it to
 * the activity's conversion once a latitude also exists. Empty fields or seconds text that
 * CoordFormatter.isNumber rejects end the click with a toast, as do degrees outside 0 to 180,
 * minutes outside 0 to 59 and seconds outside 0 up to but not including 60. A valid entry alone
 * sets hasLongitude, stores the three texts and shows them in formatLabelOne, so a rejected one
 * leaves the earlier values in place.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class TufuLongitudeListener implements DialogInterface.OnClickListener {
    final TufujisuanActivity activity;
    private final EditText degreeInput;
    private final EditText minuteInput;
    private final EditText secondInput;

    TufuLongitudeListener(TufujisuanActivity activityVar, EditText degreeInputVar, EditText minuteInputVar, EditText secondInputVar) {
        activity = activityVar;
        degreeInput = degreeInputVar;
        minuteInput = minuteInputVar;
        secondInput = secondInputVar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String degreeText = this.degreeInput.getText().toString();
        String minuteText = this.minuteInput.getText().toString();
        String secondText = this.secondInput.getText().toString();
        if ((this.degreeInput.getText().length() < 1) || (this.minuteInput.getText().length() < 1) || (this.secondInput.getText().length() < 1)
                || !CoordFormatter.isNumber(secondText))
        {
            Toast.makeText(this.activity, "输入错误！！！", 1).show();
            return;
        }
        // For example 180, 59 and 0 pass, 181 fails on degrees, and seconds of 60.0 fail because
        // the test is >= 60.
        if ((Integer.parseInt(degreeText) < 0) || (Integer.parseInt(degreeText) > 180) ||
                (Integer.parseInt(minuteText) < 0) || (Integer.parseInt(minuteText) >= 60) ||
                (Float.parseFloat(secondText) < 0.0F) || (Float.parseFloat(secondText) >= 60.0F))
        {
            Toast.makeText(this.activity, "输入错误！！！", 1).show();
            return;
        }
        // Marks this input as present. The conversion runs only once hasLatitude is also set.
        this.activity.hasLongitude = true;
        // The degree, minute and second texts are stored in lonDegreeText, lonMinuteText and
        // lonSecondText, which are the last three arguments of showConversion.
        this.activity.lonDegreeText = this.degreeInput.getText().toString();
        this.activity.lonMinuteText = this.minuteInput.getText().toString();
        this.activity.lonSecondText = this.secondInput.getText().toString();
        // The longitude goes to formatLabelOne, while the latitude listener writes to titleView,
        // so both entries stay visible.
        this.activity.formatLabelOne.setText(this.activity.lonDegreeText + "°" + this.activity.lonMinuteText + "'" + this.activity.lonSecondText + "\"");
        // When a latitude already exists this completes the pair and runs showConversion with both
        // sides' stored texts.
        if (this.activity.hasLatitude) {
            this.activity.showConversion(this.activity.latDegreeText, this.activity.latMinuteText, this.activity.latSecondText, this.activity.lonDegreeText, this.activity.lonMinuteText, this.activity.lonSecondText);
        }
    }
}
