/*
 * Validates a degree, minute and second latitude entered on TufujisuanActivity and hands it to the
 * activity's conversion once a longitude also exists. Empty fields, or seconds text that
 * CoordFormatter.isNumber rejects, stop the click with a toast, as do degrees outside 0 to 90,
 * minutes outside 0 to 59 or seconds outside 0 up to but not including 60. Only a valid entry sets
 * hasLatitude, stores the three texts and shows them in titleView, so a rejected entry keeps any
 * earlier values.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class TufuLatitudeListener implements DialogInterface.OnClickListener {
    final TufujisuanActivity activity;
    private final EditText degreeInput;
    private final EditText minuteInput;
    private final EditText secondInput;

    TufuLatitudeListener(TufujisuanActivity activityVar, EditText degreeInputVar, EditText minuteInputVar, EditText secondInputVar) {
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
        // For example 90, 0 and 59.9 pass, while 45, 60, 0 fails on minutes and 45, 0, 60 fails on
        // seconds.
        if ((Integer.parseInt(degreeText) < 0) || (Integer.parseInt(degreeText) > 90) ||
                (Integer.parseInt(minuteText) < 0) || (Integer.parseInt(minuteText) >= 60) ||
                (Float.parseFloat(secondText) < 0.0F) || (Float.parseFloat(secondText) >= 60.0F))
        {
            Toast.makeText(this.activity, "输入错误！！！", 1).show();
            return;
        }
        // Marks this input as present. The conversion runs only once hasLongitude is also set.
        this.activity.hasLatitude = true;
        this.activity.latDegreeText = this.degreeInput.getText().toString();
        this.activity.latMinuteText = this.minuteInput.getText().toString();
        // The seconds text is stored in latSecondText and passed to showConversion as the third
        // argument.
        this.activity.latSecondText = this.secondInput.getText().toString();
        // Inputs 31, 15 and 20.5 display as 31°15'20.5".
        String dmsText = this.activity.latDegreeText + "°" + this.activity.latMinuteText + "'" + this.activity.latSecondText + "\"";
        this.activity.titleView.setText(dmsText);
        // Whichever coordinate listener completes second triggers the conversion; later edits on
        // either side recompute it with the other side's stored texts.
        if (this.activity.hasLongitude) {
            this.activity.showConversion(this.activity.latDegreeText, this.activity.latMinuteText, this.activity.latSecondText, this.activity.lonDegreeText, this.activity.lonMinuteText, this.activity.lonSecondText);
        }
    }
}
