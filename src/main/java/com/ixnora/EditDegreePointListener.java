/*
 * Saves edits to the selected waypoint when its coordinates are typed as x and y text. The
 * length-checked strings go to CoordConverter.formatXCoord and formatYCoordA, together with what
 * getEarthRadius and getFlattening return for manager.coordType. The results replace tb and tl in
 * the selected map. The adapter, the stored current waypoint and updateWaypoint are then updated
 * in the same way as in the decimal edit handler.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import com.belretro.CoordConverter;

import java.util.HashMap;

class EditDegreePointListener implements DialogInterface.OnClickListener {
    final WayPointManager manager;
    private final EditText titleInput;
    private final EditText coordXInput;
    private final EditText coordYInput;

    EditDegreePointListener(WayPointManager manager,
            EditText titleInput, EditText coordXInput,
            EditText coordYInput) {
        this.manager = manager;
        this.titleInput = titleInput;
        this.coordXInput = coordXInput;
        this.coordYInput = coordYInput;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(DialogInterface dialog, int which) {
        String title = titleInput.getText().toString();
        String d1 = coordXInput.getText().toString();
        String d2 = coordYInput.getText().toString();

        // Only lengths are checked, not numeric content. x must be 6 to 8 characters and y 7 to 9,
        // so a 7-character x with an 8-character y passes, while a 5-character x is rejected.
        if ((titleInput.getText().length() >= 1)
                && (coordXInput.getText().length() >= 6)
                && (coordXInput.getText().length() <= 8)
                && (coordYInput.getText().length() >= 7)
                && (coordYInput.getText().length() <= 9)) {
            // Reusing the original title, manager.firstCoord, is allowed; any other name already
            // taken is refused.
            if ((manager.isTitleTaken(title))
                    && (!title.equals(manager.firstCoord))) {
                Toast.makeText(manager,
                        "航点名重复！！！", Toast.LENGTH_LONG).show();
            } else {
                int index = manager.selectedIndex;
                HashMap item = (HashMap) manager.adapter.getItem(index);
                CoordConverter cm = new CoordConverter();
                double earthRadius = manager.getEarthRadius(manager.coordType);
                double flat = manager.getFlattening(manager.coordType);
                int falseEasting = 500000;
                // Both calls take the x and y strings together. tl here comes from formatYCoordA,
                // where the DMS edit handler uses formatYCoordB.
                String tb = cm.formatXCoord(d1, d2, earthRadius, flat, falseEasting);
                String tl = cm.formatYCoordA(d1, d2, earthRadius, flat, falseEasting);
                item.put("title", title);
                item.put("tb", tb);
                item.put("tl", tl);
                item.put("x1", d1);
                item.put("y1", d2);
                // The labels show the raw x and y text, never tb or tl.
                item.put("posx", "x=" + d1);
                item.put("posy", ", y=" + d2);
                manager.adapter.notifyDataSetChanged();
                // When the edited waypoint is the current one, its new title and the fresh tb and
                // tl are committed under tableName-based keys, and the on-screen name is updated.
                if (manager.firstCoord.equals(manager.currentWaypoint)) {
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
