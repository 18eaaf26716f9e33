/*
 * Turns a four-part sheet code (sheet index, zone, sheet number, grid number) typed on
 * TuFuFanWeiActivity into the latitude and longitude ranges it covers. Empty parts or any activity
 * parser returning 0 end the click with a toast before any label changes. AlmanacCalculator yields
 * a latitude from the sheet index and a longitude from the zone, each combined with the sheet
 * number and grid number. CoordFormatter renders the range ends for mapLabelB and mapLabelA, then
 * the span labels and scaleHeader are filled in.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

class FourFieldRange150Listener implements DialogInterface.OnClickListener {
    final TuFuFanWeiActivity activity;
    private final EditText firstInput;
    private final EditText secondInput;
    private final EditText thirdInput;
    private final EditText fourthInput;

    FourFieldRange150Listener(TuFuFanWeiActivity activityVar, EditText firstInputVar, EditText secondInputVar, EditText thirdInputVar, EditText fourthInputVar) {
        activity = activityVar;
        firstInput = firstInputVar;
        secondInput = secondInputVar;
        thirdInput = thirdInputVar;
        fourthInput = fourthInputVar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String sheetIndexText = this.firstInput.getText().toString().toUpperCase();
        String zoneText = this.secondInput.getText().toString().toUpperCase();
        String sheetNumberText = this.thirdInput.getText().toString().toUpperCase();
        String gridNumberText = this.fourthInput.getText().toString().toUpperCase();
        if ((this.firstInput.getText().length() < 1) || (this.secondInput.getText().length() < 1) || (this.thirdInput.getText().length() < 1) || (this.fourthInput.getText().length() < 1))
        {
            Toast.makeText(this.activity, "输入错误！！！", 1).show();
            return;
        }
        // Each parser is called again for the calculation below, so it must return the same value
        // for the same text.
        if ((activity.parseSheetIndex(sheetIndexText) == 0) || (activity.parseZone(zoneText) == 0) || (activity.parseSheetNumber(sheetNumberText) == 0) || (activity.parseGridNumber(gridNumberText) == 0))
        {
            Toast.makeText(this.activity, "输入错误！！！", 1).show();
            return;
        }
        AlmanacCalculator converter = new AlmanacCalculator();
        float fLat = converter.latitudeEighthSeconds(activity.parseSheetIndex(sheetIndexText), activity.parseSheetNumber(sheetNumberText), activity.parseGridNumber(gridNumberText));
        float fLrg = converter.longitudeEighthSeconds(activity.parseZone(zoneText), activity.parseSheetNumber(sheetNumberText), activity.parseGridNumber(gridNumberText));

        CoordFormatter formatter = new CoordFormatter();
        TextView mapLabelB = this.activity.mapLabelB;
        // Latitude ends at the result: 1000 gives formatDms(850) to formatDms(1000).
        String latFrom = String.valueOf(formatter.formatDms(fLat - 150.0F));
        String latTo = formatter.formatDms(fLat);
        mapLabelB.setText(latFrom + " ~ " + latTo);

        TextView mapLabelA = this.activity.mapLabelA;
        String lonFrom = String.valueOf(formatter.formatDms(fLrg));
        // Longitude starts at the result and spans 225, 1.5 times the latitude span of 150, as
        // 3'45" is to 2'30".
        String lonTo = formatter.formatDms(fLrg + 225.0F);
        mapLabelA.setText(lonFrom + " ~ " + lonTo);

        this.activity.degreeLarge.setText("3'45\"");
        this.activity.degreeSmall.setText("2'30\"");

        TextView scaleHeader = this.activity.scaleHeader;
        // Only the last part is parenthesised, giving sheet-zone-number-(grid).
        String header = String.valueOf(sheetIndexText + "-" + zoneText + "-" + sheetNumberText + "-(" + gridNumberText + ")");
        scaleHeader.setText(header);
    }
}
