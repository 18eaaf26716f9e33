/*
 * Handles the confirm button of the add dialog for Gauss parameter entries. It reads seven text
 * fields and rejects the input with a long toast when any field is empty, when isTitleTaken
 * reports the title as used, or when a numeric field fails to parse. Otherwise it builds a new row
 * map, appends it to the activity's entries list, tells the adapter to redraw, and passes the same
 * map to insertEntry.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

class GaussAddListener
    implements android.content.DialogInterface.OnClickListener
{

    /**
     * Owning activity; it provides the title check, the shared entries list, the adapter and
     * insertEntry.
     */
    final SelfDefineGauss gauss;
    private final EditText titleEdit;
    private final EditText degEdit;
    private final EditText minEdit;
    private final EditText secondEdit;
    private final EditText scaleEdit;
    private final EditText northEdit;
    private final EditText eastEdit;

    GaussAddListener(SelfDefineGauss selfdefinegauss, EditText edittext, EditText edittext1, EditText edittext2, EditText edittext3, EditText edittext4, EditText edittext5, EditText edittext6)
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
        // Length 1 is enough to pass this check, so a field holding only spaces gets through here.
        // It then fails in parsing, or stays as the title.
        if(titleEdit.getText().length() >= 1 && degEdit.getText().length() >= 1 && minEdit.getText().length() >= 1 && secondEdit.getText().length() >= 1 && scaleEdit.getText().length() >= 1 && northEdit.getText().length() >= 1 && eastEdit.getText().length() >= 1)
        {
            // The duplicate-title check runs before any parsing, so a clashing title is reported
            // even when the numbers are also bad.
            if(gauss.isTitleTaken(s))
            {
                Toast.makeText(gauss, "\u53C2\u6570\u540D\u91CD\u590D\uFF01\uFF01\uFF01", 1).show();
                return;
            }
            int i;
            int j;
            double d;
            try
            {
                // Degrees and minutes must be whole numbers ("12.5" throws NumberFormatException),
                // while seconds accept decimals. Scale, north and east are parsed only to validate
                // them; their raw strings are what gets stored.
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
            // Worked L0 example: 117 deg, 30 min, 36 s gives 117 + 0.5 + 0.01 = 117.51, and 360,
            // 0, 0 wraps to 0.0. Java's % keeps the sign, so -3, 30, 0 gives -2.5, not -3.5.
            HashMap hashmap = new HashMap();
            hashmap.put("Title", s);
            // central meridian in decimal degrees
            hashmap.put("L0", String.valueOf((i + j / 60D + d / 3600D) % 360D));
            hashmap.put("Deg", String.valueOf(i));
            hashmap.put("Min", String.valueOf(j));
            hashmap.put("Second", String.valueOf(d));
            hashmap.put("Scale", s4);
            hashmap.put("EastOffset", s6);
            hashmap.put("NorthOffset", s5);
            hashmap.put("img", Integer.valueOf(R.drawable.edit));
            hashmap.put("checked", Boolean.valueOf(false));
            // The in-memory list and the adapter are updated before insertEntry runs, so the new
            // row appears even if that call fails.
            gauss.entries.add(hashmap);
            gauss.adapter.notifyDataSetChanged();
            gauss.insertEntry(hashmap);
            return;
        } else
        {
            Toast.makeText(gauss, R.string.null_alert_msg, 1).show();
            return;
        }
    }
}
