/*
 * Handles the confirm button of the edit dialog for a Gauss parameter entry. It applies the same
 * empty, duplicate-title and numeric checks as GaussAddListener and then rewrites the row map at
 * gauss.counter in place. It passes that map, along with the title the row had before the edit, to
 * updateEntry. When the edited row is the one currently selected, it also rewrites the five Gauss
 * keys in the package's _preferences file and refreshes the current-title view. The edit relies on
 * GaussItemEditListener having first loaded counter and title into the activity.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

class GaussEditListener
    implements android.content.DialogInterface.OnClickListener
{

    final SelfDefineGauss gauss;
    private final EditText titleEdit;
    private final EditText degEdit;
    private final EditText minEdit;
    private final EditText secondEdit;
    private final EditText scaleEdit;
    private final EditText northEdit;
    private final EditText eastEdit;

    GaussEditListener(SelfDefineGauss selfdefinegauss, EditText edittext, EditText edittext1, EditText edittext2, EditText edittext3, EditText edittext4, EditText edittext5, EditText edittext6)
    {
        gauss = selfdefinegauss;
        titleEdit = edittext;
        degEdit = edittext1;
        minEdit = edittext2;
        secondEdit = edittext3;
        scaleEdit = edittext4;
        northEdit = edittext5;
        eastEdit = edittext6;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        String s = titleEdit.getText().toString();
        String s1 = degEdit.getText().toString();
        String s2 = minEdit.getText().toString();
        String s3 = secondEdit.getText().toString();
        String s4 = scaleEdit.getText().toString();
        String s5 = northEdit.getText().toString();
        String s6 = eastEdit.getText().toString();
        if(titleEdit.getText().length() >= 1 && degEdit.getText().length() >= 1 && minEdit.getText().length() >= 1 && secondEdit.getText().length() >= 1 && scaleEdit.getText().length() >= 1 && northEdit.getText().length() >= 1 && eastEdit.getText().length() >= 1)
        {
            // Keeping the row's own title is allowed: if the row "A" is saved still named "A", the
            // check passes. Renaming it to "B" when another row already uses "B" is refused.
            if(gauss.isTitleTaken(s) && !s.equals(gauss.title))
            {
                Toast.makeText(gauss, "\u53C2\u6570\u540D\u91CD\u590D\uFF01\uFF01\uFF01", 1).show();
                return;
            }
            // The row is fetched before the numbers are parsed, but it is written only after every
            // parse succeeds, so a NumberFormatException leaves it unchanged.
            HashMap hashmap = (HashMap)gauss.adapter.getItem(gauss.counter);
            int i;
            int j;
            double d;
            try
            {
                // The parse rules match GaussAddListener: degrees and minutes must be whole
                // numbers, seconds may be decimal, and the last three fields are checked only for
                // parseability.
                i = Integer.valueOf(s1).intValue();
                j = Integer.valueOf(s2).intValue();
                d = Double.valueOf(s3).doubleValue();
                Double.valueOf(s4);
                Double.valueOf(s5);
                Double.valueOf(s6);
            }
            catch(NumberFormatException numberformatexception)
            {
                Toast.makeText(gauss, R.string.null_alert_msg, 1).show();
                return;
            }
            // central meridian in decimal degrees
            double d1 = (i + j / 60D + d / 3600D) % 360D;
            // SimpleAdapter.getItem returns the list element itself, so these puts change the
            // shown row directly. The notifyDataSetChanged call at the end is enough to redraw it.
            hashmap.put("img", Integer.valueOf(R.drawable.edit));
            hashmap.put("Title", s);
            hashmap.put("L0", String.valueOf(d1));
            hashmap.put("Deg", String.valueOf(i));
            hashmap.put("Min", String.valueOf(j));
            hashmap.put("Second", String.valueOf(d));
            hashmap.put("Scale", s4);
            hashmap.put("EastOffset", s6);
            hashmap.put("NorthOffset", s5);
            // At this point gauss.title still holds the title the row had before this edit, while
            // the map's Title already holds the new one. This gives updateEntry both names.
            gauss.updateEntry(hashmap, gauss.title);
            // the edited entry is the active one, so refresh the stored settings too
            if(gauss.title.equals(gauss.currentTitle))
            {
                // This uses the same file name and the same keys that GaussSelectListener writes
                // when an entry is picked, so the stored selection follows the edit.
                SharedPreferences sharedpreferences = gauss.getSharedPreferences((new StringBuilder(String.valueOf(gauss.getPackageName()))).append("_preferences").toString(), 0);
                android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("SelfGauss", s);
                editor.putString("GaussL0", String.valueOf(d1));
                editor.putString("GaussScale", s4);
                editor.putString("GaussNorth", s5);
                editor.putString("GaussEast", s6);
                // commit writes all five keys together before the in-memory title is changed.
                editor.commit();
                // Updating currentTitle to the new name keeps later equality checks working after
                // a rename. Without it, the renamed active row would no longer match.
                gauss.currentTitle = s;
                gauss.currentTitleView.setText(gauss.currentTitle);
            }
            // The redraw comes after every map change, so each value the row shows comes from the
            // finished edit.
            gauss.adapter.notifyDataSetChanged();
            return;
        } else
        {
            Toast.makeText(gauss, R.string.null_alert_msg, 1).show();
            return;
        }
    }
}
