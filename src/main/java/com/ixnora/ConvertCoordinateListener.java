/*
 * Reads degree, minute and second fields from a dialog, converts them with
 * CoordConverter.convertDms, and writes the result and display state back into BandActivity. The
 * raw strings are stored on the activity first. On success, inputReady is set, the longitude text
 * is shown and updateLabels is called. Each failure path shows a toast, sets the prompt text,
 * clears inputReady and empties nLabel and l0Label.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.belretro.CoordConverter;

class ConvertCoordinateListener implements DialogInterface.OnClickListener {
    final BandActivity activity;
    private final EditText degreeInput;
    private final EditText minuteInput;
    private final EditText secondInput;

    ConvertCoordinateListener(BandActivity activity, EditText degreeText,
            EditText minuteText, EditText secondText) {
        this.activity = activity;
        degreeInput = degreeText;
        minuteInput = minuteText;
        secondInput = secondText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String degreeStr = degreeInput.getText().toString();
        String minuteStr = minuteInput.getText().toString();
        String secondStr = secondInput.getText().toString();
        // Copied before any check, so the activity keeps whatever was typed even when validation
        // below fails.
        activity.latitudeInput = degreeStr;
        activity.longitudeInput = minuteStr;
        activity.altitudeInput = secondStr;
        if ((degreeInput.getText().length() >= 1)
                && (minuteInput.getText().length() >= 1)
                && (secondInput.getText().length() >= 1)) {
            CoordConverter cc = new CoordConverter();
            // Double.valueOf throws NumberFormatException on non-numeric text. The handler then
            // resets lastValue to 0.0 and returns before the range check.
            try {
                activity.lastValue = cc.convertDms(
                        Double.valueOf(degreeStr).doubleValue(),
                        Double.valueOf(minuteStr).doubleValue(),
                        Double.valueOf(secondStr).doubleValue(), 10);
            } catch (NumberFormatException e) {
                Toast.makeText(activity, "输入错误！！！",
                        Toast.LENGTH_LONG).show();
                activity.lastValue = 0.0;
                activity.thirdValue.setText("请输入经度值");
                activity.inputReady = false;
                activity.nLabel.setText("");
                activity.l0Label.setText("");
                return;
            }
            // Only an upper limit of 180 is checked on the converted value. Above it, the prompt
            // is restored and both labels are cleared, just as for bad input.
            if (activity.lastValue > 180) {
                Toast.makeText(activity,
                        "输入错误！！！", Toast.LENGTH_LONG).show();
                activity.thirdValue.setText("请输入经度值");
                activity.inputReady = false;
                activity.nLabel.setText("");
                activity.l0Label.setText("");
            } else {
                activity.inputReady = true;
                // For the input 120, 30 and 0 the text becomes L=120°30'0"E, built from the typed
                // strings rather than from lastValue.
                activity.thirdValue.setText("L=" + degreeStr + "°"
                        + minuteStr
                        + "'" + secondStr + "\"" + "E");
                activity.updateLabels(activity.lastValue);
            }
        } else {
            // Any empty field lands here, with the same reset as a parse failure.
            Toast.makeText(activity, "输入错误！！！",
                    Toast.LENGTH_LONG).show();
            activity.lastValue = 0.0;
            activity.thirdValue.setText("请输入经度值");
            activity.inputReady = false;
            activity.nLabel.setText("");
            activity.l0Label.setText("");
        }
    }
}
