/*
 * Handles a pick from a list dialog of entry titles. It stores the chosen title under SelfGauss in
 * the package's _preferences file, then searches the list view for the row with the same Title and
 * copies that row's L0, Scale, NorthOffset and EastOffset into the Gauss keys. After committing,
 * it shows the title, records it as currentTitle and dismisses dialog 3.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class GaussSelectListener
    implements android.content.DialogInterface.OnClickListener
{

    final SelfDefineGauss gauss;

    /**
     * The items array is indexed by the dialog's which value, so it must list titles in the same
     * order as the dialog shows them.
     */
    GaussSelectListener(SelfDefineGauss selfdefinegauss, String as[])
    {
        gauss = selfdefinegauss;
        items = as;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        SharedPreferences.Editor editor = gauss.getSharedPreferences((new StringBuilder(String.valueOf(gauss.getPackageName()))).append("_preferences").toString(), 0).edit();
        editor.putString("SelfGauss", items[which]);
        int i = 0;
        // The first matching row wins. If no row matches, only SelfGauss is written and the four
        // Gauss keys keep their earlier values.
        do
        {
            if(i >= gauss.listView.getCount())
                break;
            java.util.Map map = (java.util.Map)gauss.listView.getItemAtPosition(i);
            if(map.get("Title").equals(items[which]))
            {
                editor.putString("GaussL0", (String)map.get("L0"));
                editor.putString("GaussScale", (String)map.get("Scale"));
                editor.putString("GaussNorth", (String)map.get("NorthOffset"));
                editor.putString("GaussEast", (String)map.get("EastOffset"));
                break;
            }
            i++;
        } while(true);
        editor.commit();
        gauss.currentTitleView.setText(items[which]);
        gauss.currentTitle = items[which];
        gauss.dismissDialog(3);
    }

    private final String items[];
}
