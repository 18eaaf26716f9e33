/*
 * Applies a choice from the coordinate list dialog. Index 0 writes fixed Selfa and Selff strings.
 * Any other index reads the coordList row at which - 1 and writes that row's sa string under Selfa
 * and 1/sf under Selff. The chosen name goes under SelfCoord, then the shown text and currentCoord
 * are updated and dialog 3 is dismissed.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

class SelfCoordSelectListener implements DialogInterface.OnClickListener
{

    final SelfDefineCoord coord;

    SelfCoordSelectListener(SelfDefineCoord selfdefinecoord, String as[])
    {
        coord = selfdefinecoord;
        items = as;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        SharedPreferences.Editor editor = coord.getSharedPreferences((new StringBuilder(String.valueOf(coord.getPackageName()))).append("_preferences").toString(), 0).edit();
        editor.putString("SelfCoord", items[which]);
        // Index 0 has no backing list row, so its two values are written as literal strings.
        if(which == 0)
        {
            editor.putString("Selfa", "6378137.0");
            editor.putString("Selff", "0.0033528106643315511638122819299254");
        } else
        {
            // the list does not contain the default entry at index 0
            java.util.Map map = (java.util.Map)coord.coordList.getItemAtPosition(which - 1);
            // A row whose flattening is not a number, or is 0, is refused.
            double sf = 0D;
            try
            {
                sf = Double.valueOf((String)map.get("sf")).doubleValue();
            }
            catch(NumberFormatException e)
            {
            }
            // A failed parse leaves sf at 0, so it is refused the same way as an explicit 0. A
            // valid row with sf "250" stores Selff "0.004".
            if(sf == 0D)
            {
                Toast.makeText(coord, "输入错误，检查参数是否输入完整！！！", Toast.LENGTH_LONG).show();
                // Returning before commit discards every pending put, including SelfCoord, and
                // leaves currentCoord and the shown text unchanged.
                return;
            }
            editor.putString("Selfa", (String)map.get("sa"));
            editor.putString("Selff", String.valueOf(1D / sf));
        }
        editor.commit();
        coord.currentText.setText(items[which]);
        coord.currentCoord = items[which];
        coord.dismissDialog(3);
    }

    private final String items[];
}
