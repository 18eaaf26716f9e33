/*
 * Applies a pick from the seven-parameter dialog for the current coordinate type. It stores the
 * chosen name and seven values under keys built as "SevenParam" + coordType + suffix in the
 * package's _preferences file. After committing, it updates the shown text and currentParam and
 * dismisses dialog 4.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class SevenParamSelectListener
    implements android.content.DialogInterface.OnClickListener
{

    final SevenParamSet params;

    SevenParamSelectListener(SevenParamSet sevenparamset, String as[])
    {
        params = sevenparamset;
        items = as;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        SharedPreferences.Editor editor = params.getSharedPreferences((new StringBuilder(String.valueOf(params.getPackageName()))).append("_preferences").toString(), 0).edit();
        // Keys depend on coordType: with coordType "1", the name goes under "SevenParam1" and dx
        // under "SevenParam1DX". Each type keeps its own selection.
        editor.putString((new StringBuilder("SevenParam")).append(params.coordType).toString(), items[which]);
        // Index 0 has no list row. It stores the four-letter string "null", not a Java null, under
        // all seven keys.
        if(which == 0)
        {
            editor.putString((new StringBuilder("SevenParam")).append(params.coordType).append("DX").toString(), "null");
            editor.putString((new StringBuilder("SevenParam")).append(params.coordType).append("DY").toString(), "null");
            editor.putString((new StringBuilder("SevenParam")).append(params.coordType).append("DZ").toString(), "null");
            editor.putString((new StringBuilder("SevenParam")).append(params.coordType).append("RX").toString(), "null");
            editor.putString((new StringBuilder("SevenParam")).append(params.coordType).append("RY").toString(), "null");
            editor.putString((new StringBuilder("SevenParam")).append(params.coordType).append("RZ").toString(), "null");
            editor.putString((new StringBuilder("SevenParam")).append(params.coordType).append("M").toString(), "null");
        } else
        {
            // Dialog index which maps to list position which - 1, because the dialog's entry 0 has
            // no row. Lowercase map keys dx to m are saved under uppercase suffixes DX to M.
            java.util.Map map = (java.util.Map)params.listView.getItemAtPosition(which - 1);
            editor.putString((new StringBuilder("SevenParam")).append(params.coordType).append("DX").toString(), (String)map.get("dx"));
            editor.putString((new StringBuilder("SevenParam")).append(params.coordType).append("DY").toString(), (String)map.get("dy"));
            editor.putString((new StringBuilder("SevenParam")).append(params.coordType).append("DZ").toString(), (String)map.get("dz"));
            editor.putString((new StringBuilder("SevenParam")).append(params.coordType).append("RX").toString(), (String)map.get("rx"));
            editor.putString((new StringBuilder("SevenParam")).append(params.coordType).append("RY").toString(), (String)map.get("ry"));
            editor.putString((new StringBuilder("SevenParam")).append(params.coordType).append("RZ").toString(), (String)map.get("rz"));
            editor.putString((new StringBuilder("SevenParam")).append(params.coordType).append("M").toString(), (String)map.get("m"));
        }
        // The name and all seven values are committed together, before the screen state changes.
        editor.commit();
        params.currentParamText.setText(items[which]);
        params.currentParam = items[which];
        params.dismissDialog(4);
    }

    /**
     * Dialog item labels indexed by which; they must match the dialog's item order.
     */
    private final String items[];
}
