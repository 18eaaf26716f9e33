/*
 * Saves edits to the selected waypoint from a dialog with a title and decimal-degree fields. After
 * range checks, the map at manager.selectedIndex is changed in place, optionally with values from
 * CoordinateConverter.reverseAMapOffset, and the adapter is notified. If the edited waypoint is
 * the current one, its name and tb/tl values are rewritten to SharedPreferences. Finally
 * updateWaypoint receives the map together with the old title, manager.firstCoord.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.ixreno.CoordinateConverter;

import java.util.HashMap;

class EditDecimalPointListener  implements
        DialogInterface.OnClickListener {
    final WayPointManager manager;
    private final EditText titleInput;
    private final EditText latInput;
    private final EditText lonInput;
    private final CheckBox convertBox;

    /**
     * The first EditText is the title, the second the latitude and the third the longitude.
     */
    EditDecimalPointListener(WayPointManager manager,
            EditText coordXInput, EditText coordX2Input,
            EditText coordYInput, CheckBox convertCheckBox) {
        this.manager = manager;
        titleInput = coordXInput;
        latInput = coordX2Input;
        lonInput = coordYInput;
        convertBox = convertCheckBox;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(DialogInterface dialog, int which) {
        String title = titleInput.getText().toString();
        String d1 = latInput.getText().toString();
        String d2 = lonInput.getText().toString();

        // Values are parsed only after isNumber passes. Latitude must be within [-90, 90] and
        // longitude within [-180, 180], ends included.
        if ((titleInput.getText().length() >= 1)
                && (latInput.getText().length() >= 1)
                && (lonInput.getText().length() >= 1)
                && CoordFormatter.isNumber(d1) && CoordFormatter.isNumber(d2)
                && (!(Double.valueOf(d1).doubleValue() > 90))
                && (!(Double.valueOf(d1).doubleValue() < -90))
                && (!(Double.valueOf(d2).doubleValue() > 180))
                && (!(Double.valueOf(d2).doubleValue() < -180))) {
            // Keeping the waypoint's own name, held in manager.firstCoord, is not treated as a
            // duplicate; only a different name that is already taken is rejected.
            if ((manager.isTitleTaken(title))
                    && (!title.equals(manager.firstCoord))) {
                Toast.makeText(manager,
                        "航点名重复！！！", Toast.LENGTH_LONG).show();
            } else {
                int index = manager.selectedIndex;
                // The adapter's own map object is modified, so the list shows the change after
                // notifyDataSetChanged without the entry being replaced.
                HashMap item = (HashMap) manager.adapter.getItem(index);
                String tbTLString = "";
                String tb = d1;
                String tl = d2;

                boolean convert2bbb = convertBox.isChecked();
                if (convert2bbb) {
                    double[] bb = new double[2];
                    new CoordinateConverter().reverseAMapOffset(Double.valueOf(d1), Double.valueOf(d2), bb);
                    tb = bb[0] + "";
                    tl = bb[1] + "";

                    tbTLString = "(" + manager.context.getString(R.string.aMapCoord) + ")";
                }

                item.put("title", title);
                item.put("tb", tb);
                item.put("tl", tl);
                // Only x1 and y1 are updated; the other x and y slots keep the values from the
                // map's earlier state.
                item.put("x1", d1);
                item.put("y1", d2);
                item.put("posx", "B=" + d1 + "°");
                item.put("posy", ", L=" + d2 + "°"
                        + tbTLString);
                manager.adapter.notifyDataSetChanged();
                if (manager.firstCoord.equals(manager.currentWaypoint)) {
                    // The preferences file and keys all derive from WayPointManager.tableName. TB
                    // and TL are read back from the map after the puts above, so they hold the
                    // new, possibly converted values. commit writes synchronously.
                    SharedPreferences pref = manager
                            .getSharedPreferences(
                                    WayPointManager.tableName, 0);
                    SharedPreferences.Editor ed = pref.edit();
                    ed.putString(WayPointManager.tableName, title);
                    ed.putString(WayPointManager.tableName
                            + "TB", (String) item.get("tb"));
                    ed.putString(WayPointManager.tableName
                            + "TL", (String) item.get("tl"));
                    ed.commit();
                    manager.currentWaypoint = title;
                    manager.currentWaypointView
                            .setText(manager.currentWaypoint);
                }
                manager.updateWaypoint(item, manager.firstCoord);
            }

        } else {
            Toast.makeText(manager, "输入错误，检查参数是否输入正确！！！",
                    Toast.LENGTH_LONG).show();
        }
    }
}
