/*
 * Turns a dialog's title, degree and minute fields into a new waypoint map for WayPointManager.
 * The input is validated and the name checked for duplicates. Each degree/minute pair is then
 * converted with CoordConverter.convertDegMin and, if the checkbox is ticked, passed through
 * CoordinateConverter.reverseAMapOffset. The map is added to manager.waypoints and given to
 * insertWaypoint.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.ixreno.CoordinateConverter;
import com.belretro.CoordConverter;

import java.util.HashMap;
import java.util.Map;

class AddDecimalPointListener implements DialogInterface.OnClickListener {
    final WayPointManager manager;
    private final EditText titleInput;
    private final EditText lat1Input;
    private final EditText lat2Input;
    private final EditText lon1Input;
    private final EditText lon2Input;
    private final CheckBox convertBox;

    /**
     * Parameter names do not match the fields: the first EditText becomes the title, the next two
     * latitude degrees and minutes, and the last two longitude degrees and minutes.
     */
    AddDecimalPointListener(
            WayPointManager manager,
            EditText coordXInput,
            EditText   coordX2Input,
            EditText coordYInput,
            EditText coordY2Input, EditText coordY3Input, CheckBox convertCheckBox) {
        this.manager = manager;
        titleInput = coordXInput;
        lat1Input = coordX2Input;
        lat2Input = coordYInput;
        lon1Input = coordY2Input;
        lon2Input = coordY3Input;
        convertBox = convertCheckBox;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(DialogInterface dialog, int which) {
        String title = titleInput.getText().toString();
        String d1 = lat1Input.getText().toString();
        String d2 = lat2Input.getText().toString();
        String d3 = lon1Input.getText().toString();
        String d4 = lon2Input.getText().toString();

        // Because && short-circuits, Double.valueOf is reached only after every field is non-empty
        // and all four isNumber calls return true. Latitude degrees must lie in [-90, 90] and
        // longitude degrees in [-180, 180]. Each minute value must stay below 60, so 59.9 passes
        // and 60 is rejected.
        if ((titleInput.getText().length() >= 1)
                && (lat1Input.getText().length() >= 1)
                && (lat2Input.getText().length() >= 1)
                && (lon1Input.getText().length() >= 1)
                && (lon2Input.getText().length() >= 1)
                && CoordFormatter.isNumber(d1) && CoordFormatter.isNumber(d2) && CoordFormatter.isNumber(d3) && CoordFormatter.isNumber(d4)
                && (!(Double.valueOf(d1).doubleValue() > 90))
                && (!(Double.valueOf(d1).doubleValue() < -90))
                && (!(Double.valueOf(d2).doubleValue() >= 60))
                && (!(Double.valueOf(d3).doubleValue() > 180))
                && (!(Double.valueOf(d3).doubleValue() < -180))
                && (!(Double.valueOf(d4).doubleValue() >= 60))) {
            if (manager.isTitleTaken(title)) {
                Toast.makeText(manager, "航点名重复！！！",
                        Toast.LENGTH_LONG)
                        .show();
            } else {
                Map item = new HashMap();
                CoordConverter cc = new CoordConverter();

                double d5 = cc.convertDegMin(Double.valueOf(d1).doubleValue(),
                        Double.valueOf(d2).doubleValue(), 10);
                double d6 = cc.convertDegMin(Double.valueOf(d3).doubleValue(),
                        Double.valueOf(d4).doubleValue(), 10);
                boolean convert2bbb = convertBox.isChecked();
                String tb1 = String.valueOf(d5);
                String tb2 = String.valueOf(d6);
                String tbTLString = "";
                if (convert2bbb) {
                    double[] bb = new double[2];
                    // reverseAMapOffset fills the two-element array, and its entries replace tb1
                    // and tb2 as text. tbTLString then marks the longitude label with the
                    // aMapCoord suffix.
                    new CoordinateConverter().reverseAMapOffset(Double.valueOf(tb1), Double.valueOf(tb2), bb);
                    tb1 = bb[0] + "";
                    tb2 = bb[1] + "";

                    tbTLString = "(" + manager.context.getString(R.string.aMapCoord) + ")";
                }
                // tb and tl take the stored, possibly converted values, while x1, x2, y1 and y2
                // keep the typed text. This form has no seconds, so x3 and y3 are set to "0".
                item.put("title", title);
                item.put("positiontype", "坐标格式 " + manager.positionType);
                item.put("tb", tb1);
                item.put("tl", tb2);
                item.put("x1", d1);
                item.put("x2", d2);
                item.put("x3", "0");
                item.put("y1", d3);
                item.put("y2", d4);
                item.put("y3", "0");
                // The labels are built from d5 and d6, the values before any offset, so with the
                // box ticked they differ from tb and tl.
                item.put("posx", "B=" + cc.formatDegrees(d5, 3));
                item.put("posy", ", L=" + cc.formatDegrees(d6, 3) + tbTLString);
                item.put("checked", Boolean.valueOf(false));
                item.put("img", Integer.valueOf(R.drawable.ic_dax));
                // The list is updated and the adapter notified before insertWaypoint receives the
                // same map object.
                manager.waypoints.add(item);
                manager.adapter.notifyDataSetChanged();
                manager.insertWaypoint(item);
            }
        } else {
            Toast.makeText(manager, "输入错误，检查参数是否输入正确！！！",
                    Toast.LENGTH_LONG)
                    .show();
        }
    }
}
