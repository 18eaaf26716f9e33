/*
 * Turns a five-part sheet code typed on TuFuFanWeiActivity into the latitude and longitude ranges
 * it covers and shows them. The texts are uppercased, then rejected with a toast if any is empty
 * or any activity parser returns 0. AlmanacCalculator gives a latitude from the sheet index, sheet
 * number, quadrant and row, and a longitude from the zone, sheet number, quadrant and row.
 * CoordFormatter turns the range ends into text for mapLabelB and mapLabelA, fixed span labels go
 * into degreeLarge and degreeSmall, and scaleHeader shows the code joined by dashes.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

class FiveFieldRange300Listener implements DialogInterface.OnClickListener {
    final TuFuFanWeiActivity activity;
    private final EditText firstInput;
    private final EditText secondInput;
    private final EditText thirdInput;
    private final EditText fourthInput;
    private final EditText fifthInput;

    FiveFieldRange300Listener(TuFuFanWeiActivity activityVar, EditText firstInputVar, EditText secondInputVar, EditText thirdInputVar, EditText fourthInputVar, EditText fifthInputVar) {
        activity = activityVar;
        firstInput = firstInputVar;
        secondInput = secondInputVar;
        thirdInput = thirdInputVar;
        fourthInput = fourthInputVar;
        fifthInput = fifthInputVar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uppercasing lets letter parts be typed in either case before the parsers see them.
        String sheetIndexText = this.firstInput.getText().toString().toUpperCase();
        String zoneText = this.secondInput.getText().toString().toUpperCase();
        String sheetNumberText = this.thirdInput.getText().toString().toUpperCase();
        String quadrantText = this.fourthInput.getText().toString().toUpperCase();
        String rowText = this.fifthInput.getText().toString().toUpperCase();
        if ((this.firstInput.getText().length() < 1) || (this.secondInput.getText().length() < 1) || (this.thirdInput.getText().length() < 1) || (this.fourthInput.getText().length() < 1) || (this.fifthInput.getText().length() < 1))
        {
            Toast.makeText(this.activity, "输入错误！！！", 1).show();
            return;
        }
        // A result of 0 marks an invalid part; each parser is called again below, so it must give
        // the same result for the same text.
        if ((activity.parseSheetIndex(sheetIndexText) == 0) || (activity.parseZone(zoneText) == 0) || (activity.parseSheetNumber(sheetNumberText) == 0) || (activity.parseQuadrantAlias(quadrantText) == 0) || (activity.parseRowIndex(rowText) == 0))
        {
            Toast.makeText(this.activity, "输入错误！！！", 1).show();
            return;
        }
        AlmanacCalculator converter = new AlmanacCalculator();
        float fLat = converter.latitudeSubSubSeconds(activity.parseSheetIndex(sheetIndexText), activity.parseSheetNumber(sheetNumberText), activity.parseQuadrantAlias(quadrantText), activity.parseRowIndex(rowText));
        float fLrg = converter.longitudeSubSubSeconds(activity.parseZone(zoneText), activity.parseSheetNumber(sheetNumberText), activity.parseQuadrantAlias(quadrantText), activity.parseRowIndex(rowText));

        CoordFormatter formatter = new CoordFormatter();
        TextView mapLabelB = this.activity.mapLabelB;
        // The latitude result is the range's upper end: a value of 1000 gives formatDms(700) to
        // formatDms(1000).
        String latFrom = String.valueOf(formatter.formatDms(fLat - 300.0F));
        String latTo = formatter.formatDms(fLat);
        mapLabelB.setText(latFrom + " ~ " + latTo);

        TextView mapLabelA = this.activity.mapLabelA;
        String lonFrom = String.valueOf(formatter.formatDms(fLrg));
        // Longitude runs upward from its start over 450, half again the latitude span of 300, the
        // same 3:2 ratio as the labels 7'30" and 5'.
        String lonTo = formatter.formatDms(fLrg + 450.0F);
        mapLabelA.setText(lonFrom + " ~ " + lonTo);

        this.activity.degreeLarge.setText("7'30\"");
        this.activity.degreeSmall.setText("5'");

        TextView scaleHeader = this.activity.scaleHeader;
        String header = String.valueOf(sheetIndexText + "-" + zoneText + "-" + sheetNumberText + "-" + quadrantText + "-" + rowText);
        scaleHeader.setText(header);
    }
}
