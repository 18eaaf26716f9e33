/*
 * Adds a waypoint typed as decimal degrees. After validation and a duplicate-name check, the title
 * and both values go into a new map. When the checkbox is ticked, the values are replaced by the
 * output of CoordinateConverter.reverseAMapOffset. The map is appended to manager.waypoints, the
 * adapter is notified, and insertWaypoint receives it.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.ixreno.CoordinateConverter;

import java.util.HashMap;
import java.util.Map;

class AddDegreePointListener implements DialogInterface.OnClickListener {
    final WayPointManager manager;
    private final EditText titleInput;
    private final EditText latInput;
    private final EditText lngInput;
    private final CheckBox convertBox;

    /**
     * The first EditText is the title, the second the latitude and the third the longitude; the
     * names coordXInput and coordYInput do not reflect this.
     */
    AddDegreePointListener(WayPointManager manager,
            EditText coordXInput,
            EditText d2, EditText coordYInput, CheckBox convertCheckBox) {
        this.manager = manager;
        titleInput = coordXInput;
        latInput = d2;
        lngInput = coordYInput;
        convertBox = convertCheckBox;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(DialogInterface dialog, int which) {
        String title = titleInput.getText().toString();
        String d1 = latInput.getText().toString();
        String d2 = lngInput.getText().toString();

        // Values are parsed only after both pass CoordFormatter.isNumber. Latitude must lie in
        // [-90, 90] and longitude in [-180, 180], with both ends allowed, so 90 and -180 pass
        // while 90.1 is rejected.
        if ((titleInput.getText().length() >= 1)
                && (latInput.getText().length() >= 1)
                && (lngInput.getText().length() >= 1)
                && CoordFormatter.isNumber(d1) && CoordFormatter.isNumber(d2)
                && (!(Double.valueOf(d1).doubleValue() < -90))
                && (!(Double.valueOf(d1).doubleValue() > 90))
                && (!(Double.valueOf(d2).doubleValue() < -180))
                && (!(Double.valueOf(d2).doubleValue() > 180))) {
            if (manager.isTitleTaken(title)) {
                Toast.makeText(manager,
                        "航点名重复！！！", Toast.LENGTH_LONG)
                        .show();
            } else {
                Map item = new HashMap();
                boolean convert2bbb = convertBox.isChecked();
                // tb and tl start as the typed text and keep it unless the checkbox is ticked.
                String tb = d1;
                String tl = d2;

                String tbTLString = "";
                if (convert2bbb) {
                    double[] bb = new double[2];
                    new CoordinateConverter().reverseAMapOffset(
                            Double.valueOf(d1), Double.valueOf(d2), bb);
                    tb = bb[0] + "";
                    tl = bb[1] + "";

                    tbTLString = "(" + manager.context.getString(R.string.aMapCoord) + ")";
                }
                item.put("title", title);
                item.put("positiontype", "坐标格式 " + manager.positionType);
                item.put("tb", tb);
                item.put("tl", tl);
                // Only x1 and y1 carry input here; the slots that the other add handlers use for
                // minutes and seconds are fixed at "0".
                item.put("x1", d1);
                item.put("x2", "0");
                item.put("x3", "0");
                item.put("y1", d2);
                item.put("y2", "0");
                item.put("y3", "0");
                // The labels show the typed values with a degree sign rather than tb and tl, and
                // they get the aMapCoord suffix only when converted.
                item.put("posx", "B=" + d1 + "°");
                item.put("posy", ", L=" + d2 + "°"
                        + tbTLString);
                item.put("checked", Boolean.valueOf(false));
                item.put("img", Integer.valueOf(R.drawable.ic_dax));
                manager.waypoints.add(item);
                manager.adapter.notifyDataSetChanged();
                manager.insertWaypoint(item);
            }
        } else {
            Toast.makeText(manager,
                    "输入错误，检查参数是否输入正确！！！", Toast.LENGTH_LONG)
                    .show();
        }
    }
}
