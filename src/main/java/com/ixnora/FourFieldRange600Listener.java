/*
 * Turns a four-part sheet code (sheet index, zone, sheet number, quadrant) typed on
 * TuFuFanWeiActivity into the latitude and longitude ranges it covers. Any empty part, or any
 * activity parser returning 0, ends the click with a toast and leaves the labels untouched.
 * AlmanacCalculator derives a latitude from the sheet index and a longitude from the zone, each
 * combined with the sheet number and quadrant. CoordFormatter renders the range ends into
 * mapLabelB and mapLabelA, and the fixed span labels and scaleHeader are then set.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

class FourFieldRange600Listener implements DialogInterface.OnClickListener {
    final TuFuFanWeiActivity activity;
    private final EditText firstInput;
    private final EditText secondInput;
    private final EditText thirdInput;
    private final EditText fourthInput;

    FourFieldRange600Listener(TuFuFanWeiActivity activityVar, EditText firstInputVar, EditText secondInputVar, EditText thirdInputVar, EditText fourthInputVar) {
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
        String quadrantText = this.fourthInput.getText().toString().toUpperCase();
        if ((this.firstInput.getText().length() < 1) || (this.secondInput.getText().length() < 1) || (this.thirdInput.getText().length() < 1) || (this.fourthInput.getText().length() < 1))
        {
            Toast.makeText(this.activity, "输入错误！！！", 1).show();
            return;
        }
        // 图号各段的合法性检查。
        if ((activity.parseSheetIndex(sheetIndexText) == 0) || (activity.parseZone(zoneText) == 0) || (activity.parseSheetNumber(sheetNumberText) == 0) || (activity.parseQuadrantAlias(quadrantText) == 0))
        {
            Toast.makeText(this.activity, "输入错误！！！", 1).show();
            return;
        }
        AlmanacCalculator converter = new AlmanacCalculator();
        // The quadrant goes through parseQuadrantAlias, the same parser FiveFieldRange300Listener
        // uses, not parseQuadrantAlias2.
        float fLat = converter.latitudeSubSeconds(activity.parseSheetIndex(sheetIndexText), activity.parseSheetNumber(sheetNumberText), activity.parseQuadrantAlias(quadrantText));
        float fLrg = converter.longitudeSubSeconds(activity.parseZone(zoneText), activity.parseSheetNumber(sheetNumberText), activity.parseQuadrantAlias(quadrantText));
        CoordFormatter formatter = new CoordFormatter();
        TextView mapLabelB = this.activity.mapLabelB;
        // The latitude result is the upper end: 1000 gives formatDms(400) to formatDms(1000).
        String latFrom = String.valueOf(formatter.formatDms(fLat - 600.0F));
        String latTo = formatter.formatDms(fLat);
        mapLabelB.setText(latFrom + " ~ " + latTo);
        TextView mapLabelA = this.activity.mapLabelA;
        String lonFrom = String.valueOf(formatter.formatDms(fLrg));
        // Longitude starts at the result and spans 900, 1.5 times the latitude span of 600, as 15'
        // is to 10'.
        String lonTo = formatter.formatDms(fLrg + 900.0F);
        mapLabelA.setText(lonFrom + " ~ " + lonTo);
        this.activity.degreeLarge.setText("15'");
        this.activity.degreeSmall.setText("10'");
        TextView scaleHeader = this.activity.scaleHeader;
        // All four parts are joined by dashes with no parentheses.
        String header = String.valueOf(sheetIndexText + "-" + zoneText + "-" + sheetNumberText + "-" + quadrantText);
        scaleHeader.setText(header);
    }
}
