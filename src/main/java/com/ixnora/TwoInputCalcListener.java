/*
 * Turns a two-part sheet code, sheet index and zone, typed on TuFuFanWeiActivity into the latitude
 * and longitude ranges it covers. Both texts are uppercased and must be non-empty and accepted by
 * the activity parsers, else a toast ends the click. AlmanacCalculator gives a base latitude from
 * the sheet index and a base longitude from the zone, which CoordFormatter renders into mapLabelB
 * and mapLabelA along with the fixed 6° and 4° span labels.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

class TwoInputCalcListener implements DialogInterface.OnClickListener {
    final TuFuFanWeiActivity activity;
    private final EditText firstInput;
    private final EditText secondInput;

    TwoInputCalcListener(TuFuFanWeiActivity activityVar, EditText firstInputVar, EditText secondInputVar) {
        activity = activityVar;
        firstInput = firstInputVar;
        secondInput = secondInputVar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String sheetIndexText = this.firstInput.getText().toString().toUpperCase();
        String zoneText = this.secondInput.getText().toString().toUpperCase();
        if ((this.firstInput.getText().length() < 1) || (this.secondInput.getText().length() < 1))
        {
            Toast.makeText(this.activity, "输入错误！！！", 1).show();
            return;
        }
        if ((activity.parseSheetIndex(sheetIndexText) == 0) || (activity.parseZone(zoneText) == 0))
        {
            Toast.makeText(this.activity, "输入错误！！！", 1).show();
            return;
        }
        AlmanacCalculator converter = new AlmanacCalculator();
        float fLat = converter.zoneBaseLatitudeSeconds(activity.parseSheetIndex(sheetIndexText));
        float fLrg = converter.zoneBaseLongitudeSeconds(activity.parseZone(zoneText));
        CoordFormatter formatter = new CoordFormatter();
        TextView latitudeView = this.activity.mapLabelB;
        // The latitude base is the upper end: 20000 gives formatDms(5600) to formatDms(20000).
        String latFrom = String.valueOf(formatter.formatDms(fLat - 14400.0F));
        String latTo = formatter.formatDms(fLat);
        latitudeView.setText(latFrom + " ~ " + latTo);
        TextView longitudeView = this.activity.mapLabelA;
        String lonFrom = String.valueOf(formatter.formatDms(fLrg));
        // Longitude spans 21600 upward from its base, 1.5 times the latitude span of 14400, as 6°
        // is to 4°.
        String lonTo = formatter.formatDms(fLrg + 21600.0F);
        longitudeView.setText(lonFrom + " ~ " + lonTo);
        this.activity.degreeLarge.setText("6°");
        this.activity.degreeSmall.setText("4°");
        TextView headerView = this.activity.scaleHeader;
        // The header joins the two uppercased texts, so A and B give A-B.
        String header = String.valueOf(sheetIndexText + "-" + zoneText);
        headerView.setText(header);
    }
}
