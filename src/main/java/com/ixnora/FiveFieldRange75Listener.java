/*
 * Turns a five-part sheet code typed on TuFuFanWeiActivity into the latitude and longitude ranges
 * of one sheet. The parts are sheet index, zone, sheet number, a grid number and a quadrant read
 * through parseQuadrantAlias2; any empty part or any parser returning 0 stops the click with a
 * toast before a label changes. AlmanacCalculator gives the latitude from the sheet index and the
 * longitude from the zone, each combined with sheet number, grid number and quadrant. The results
 * fill mapLabelB, mapLabelA, the two fixed span labels and scaleHeader.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

class FiveFieldRange75Listener implements DialogInterface.OnClickListener {
    final TuFuFanWeiActivity activity;
    private final EditText firstInput;
    private final EditText secondInput;
    private final EditText thirdInput;
    private final EditText fourthInput;
    private final EditText fifthInput;

    FiveFieldRange75Listener(TuFuFanWeiActivity activityVar, EditText firstInputVar, EditText secondInputVar, EditText thirdInputVar, EditText fourthInputVar, EditText fifthInputVar) {
        activity = activityVar;
        firstInput = firstInputVar;
        secondInput = secondInputVar;
        thirdInput = thirdInputVar;
        fourthInput = fourthInputVar;
        fifthInput = fifthInputVar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String sheetIndexText = this.firstInput.getText().toString().toUpperCase();
        String zoneText = this.secondInput.getText().toString().toUpperCase();
        String sheetNumberText = this.thirdInput.getText().toString().toUpperCase();
        String gridNumberText = this.fourthInput.getText().toString().toUpperCase();
        String quadrantText = this.fifthInput.getText().toString().toUpperCase();
        if ((this.firstInput.getText().length() < 1) || (this.secondInput.getText().length() < 1) || (this.thirdInput.getText().length() < 1) || (this.fourthInput.getText().length() < 1) || (this.fifthInput.getText().length() < 1))
        {
            Toast.makeText(this.activity, "输入错误！！！", 1).show();
            return;
        }
        // 0 means an invalid part; the parsers run again for the calculation, so each must return
        // the same value for the same text.
        if ((activity.parseSheetIndex(sheetIndexText) == 0) || (activity.parseZone(zoneText) == 0) || (activity.parseSheetNumber(sheetNumberText) == 0) || (activity.parseGridNumber(gridNumberText) == 0) || (activity.parseQuadrantAlias2(quadrantText) == 0))
        {
            Toast.makeText(this.activity, "输入错误！！！", 1).show();
            return;
        }
        AlmanacCalculator loc_cc = new AlmanacCalculator();
        float sixteenLat = loc_cc.latitudeSixteenthSeconds(activity.parseSheetIndex(sheetIndexText), this.activity.parseSheetNumber(sheetNumberText), this.activity.parseGridNumber(gridNumberText), this.activity.parseQuadrantAlias2(quadrantText));
        float sixteenLrg = loc_cc.longitudeSixteenthSeconds(activity.parseZone(zoneText), this.activity.parseSheetNumber(sheetNumberText), this.activity.parseGridNumber(gridNumberText), this.activity.parseQuadrantAlias2(quadrantText));
        CoordFormatter df = new CoordFormatter();
        TextView latitudeView = this.activity.mapLabelB;
        // The latitude result is the top of the range: 1000 gives formatDms(925) to
        // formatDms(1000).
        String latFrom = String.valueOf(df.formatDms(sixteenLat - 75.0F));
        String latTo = df.formatDms(sixteenLat);
        latitudeView.setText(latFrom + " ~ " + latTo);
        TextView longitudeView = this.activity.mapLabelA;
        String lonFrom = String.valueOf(df.formatDms(sixteenLrg));
        // The longitude range starts at the result and spans 112.5, which is 1.5 times the
        // latitude span of 75, as 1'52.5" is to 1'15".
        String lonTo = df.formatDms(1.125E2F + sixteenLrg);
        longitudeView.setText(lonFrom + " ~ " + lonTo);
        this.activity.degreeSmall.setText("1'15\"");
        this.activity.degreeLarge.setText("1'52.5\"");
        TextView headerView = this.activity.scaleHeader;
        // The grid number is shown in parentheses, so texts A, 2, 3, 4 and B give A-2-3-(4)-B.
        String header = String.valueOf(sheetIndexText + "-" + zoneText + "-" + sheetNumberText + "-(" + gridNumberText + ")-" + quadrantText);
        headerView.setText(header);
    }
}
