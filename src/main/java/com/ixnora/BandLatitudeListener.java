/*
 * Handles confirmation of a degree and minute entry on BandActivity and writes the result back
 * into that activity's shared fields. The raw texts are stored first, then checked in three
 * stages: both fields non-empty, both parse as doubles, and the value from CoordConverter not
 * above 180.0. Any failure shows the same toast, puts a prompt in thirdValue, clears inputReady
 * and empties nLabel and l0Label. On success inputReady is set, thirdValue shows the entry with an
 * E suffix, and updateLabels receives the converted value.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.belretro.CoordConverter;

class BandLatitudeListener implements DialogInterface.OnClickListener {
    final BandActivity activity;
    private final EditText degreeInput;
    private final EditText minuteInput;

    BandLatitudeListener(BandActivity activityVar, EditText degreeInputVar, EditText minuteInputVar) {
        activity = activityVar;
        degreeInput = degreeInputVar;
        minuteInput = minuteInputVar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String degreeText = this.degreeInput.getText().toString();
        String minuteText = this.minuteInput.getText().toString();
        // These assignments run before any check, so lineValue and lineOffset hold the typed texts
        // even when the entry is rejected below.
        this.activity.lineValue = degreeText;
        this.activity.lineOffset = minuteText;
        if ((this.degreeInput.getText().length() < 1) || (this.minuteInput.getText().length() < 1))
        {
            Toast.makeText(this.activity, "输入错误！！！", 1).show();
            this.activity.thirdValue.setText("请输入经度值");
            this.activity.inputReady = false;
            this.activity.nLabel.setText("");
            this.activity.l0Label.setText("");
            return;
        }
        CoordConverter converter = new CoordConverter();
        double degrees;
        double minutes;
        try {
            degrees = Double.valueOf(degreeText).doubleValue();
            minutes = Double.valueOf(minuteText).doubleValue();
        } catch (NumberFormatException e) {
            Toast.makeText(this.activity, "输入错误！！！", 1).show();
            this.activity.thirdValue.setText("请输入经度值");
            this.activity.inputReady = false;
            this.activity.nLabel.setText("");
            this.activity.l0Label.setText("");
            return;
        }
        // lastValue is written before its range test, so a rejected value above 180.0 still stays
        // in the activity.
        this.activity.lastValue = converter.degreesMinutesToDegrees(degrees, minutes, 10);
        if (this.activity.lastValue > 180.0D)
        {
            Toast.makeText(this.activity, "输入错误！！！", 1).show();
            this.activity.thirdValue.setText("请输入经度值");
            this.activity.inputReady = false;
            this.activity.nLabel.setText("");
            this.activity.l0Label.setText("");
            return;
        }
        this.activity.inputReady = true;
        // The label is built from the texts, not the parsed numbers: inputs 120 and 30 read
        // L=120°30'E.
        this.activity.thirdValue.setText("L=" + degreeText + "°" + minuteText + "'E");
        this.activity.updateLabels(this.activity.lastValue);
    }
}
