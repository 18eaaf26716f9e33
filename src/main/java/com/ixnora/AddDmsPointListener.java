/*
 * Adds a waypoint entered as degrees, minutes and seconds for both latitude and longitude. After
 * validation and a duplicate-name check, each triple is combined with CoordConverter.convertDms.
 * When the checkbox is ticked, the results also pass through
 * CoordinateConverter.reverseAMapOffset. They are stored with the raw fields in a new map, which
 * is appended to manager.waypoints and passed to insertWaypoint.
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

class AddDmsPointListener implements DialogInterface.OnClickListener {
    final WayPointManager manager;
    private final EditText titleInput;
    private final EditText lat1Input;
    private final EditText lat2Input;
    private final EditText lat3Input;
    private final EditText lon1Input;
    private final EditText lon2Input;
    private final EditText lon3Input;
    private final CheckBox convertBox;

    /**
     * Parameter names are shifted against the fields. coordXInput is the title; coordX2Input,
     * coordX3Input and coordYInput are latitude degrees, minutes and seconds; coordY2Input through
     * coordY4Input are longitude degrees, minutes and seconds.
     */
    AddDmsPointListener(WayPointManager manager,
            EditText coordXInput,
            EditText   coordX2Input,
            EditText          coordX3Input,
            EditText coordYInput, EditText coordY2Input,
            EditText coordY3Input, EditText coordY4Input, CheckBox convertCheckBox) {
        this.manager = manager;
        titleInput = coordXInput;
        lat1Input = coordX2Input;
        lat2Input = coordX3Input;
        lat3Input = coordYInput;
        lon1Input = coordY2Input;
        lon2Input = coordY3Input;
        lon3Input = coordY4Input;
        convertBox = convertCheckBox;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(DialogInterface dialog, int which) {
        String title = titleInput.getText().toString();
        String d1 = lat1Input.getText().toString();
        String d2 = lat2Input.getText().toString();
        String d3 = lat3Input.getText().toString();
        String d4 = lon1Input.getText().toString();
        String d5 = lon2Input.getText().toString();
        String d6 = lon3Input.getText().toString();

        // All seven fields must be non-empty, and the six number fields go to a single
        // CoordFormatter.isNumber call before any Double.valueOf runs. Degrees must stay in [-90,
        // 90] for latitude and [-180, 180] for longitude, and every minute and second value must
        // be below 60. For example, 30, 59, 59.9 passes while 30, 60, 0 is rejected.
        if ((titleInput.getText().length() >= 1)
                && (lat1Input.getText().length() >= 1)
                && (lat2Input.getText().length() >= 1)
                && (lat3Input.getText().length() >= 1)
                && (lon1Input.getText().length() >= 1)
                && (lon2Input.getText().length() >= 1)
                && (lon3Input.getText().length() >= 1)
                && CoordFormatter.isNumber(d1, d2, d3, d4, d5, d6)
                && (!(Double.valueOf(d1).doubleValue() > 90))
                && (!(Double.valueOf(d1).doubleValue() < -90))
                && (!(Double.valueOf(d2).doubleValue() >= 60))
                && (!(Double.valueOf(d3).doubleValue() >= 60))
                && (!(Double.valueOf(d4).doubleValue() > 180))
                && (!(Double.valueOf(d4).doubleValue() < -180))
                && (!(Double.valueOf(d5).doubleValue() >= 60))
                && (!(Double.valueOf(d6).doubleValue() >= 60))) {
            // A title already in use triggers a toast and leaves the list unchanged.
            if (manager.isTitleTaken(title)) {
                Toast.makeText(manager, "航点名重复！！！",
                        Toast.LENGTH_LONG)
                        .show();
            } else {
                Map item = new HashMap();
                CoordConverter cc = new CoordConverter();

                // d7 and d8 are the convertDms results; they feed both the stored tb and tl values
                // and the display labels.
                double d7 = cc.convertDms(Double.valueOf(d1).doubleValue(),
                        Double.valueOf(d2).doubleValue(),
                        Double.valueOf(d3).doubleValue(), 10);
                double d8 = cc.convertDms(Double.valueOf(d4).doubleValue(),
                        Double.valueOf(d5).doubleValue(),
                        Double.valueOf(d6).doubleValue(), 10);
                boolean convert2bbb = convertBox.isChecked();
                String tb1 = String.valueOf(d7);
                String tb2 = String.valueOf(d8);
                String tbTLString = "";
                if (convert2bbb) {
                    double[] bb = new double[2];
                    // reverseAMapOffset fills the two-element array, and its entries replace tb1
                    // and tb2 as text. The longitude label then gains the aMapCoord suffix.
                    new CoordinateConverter().reverseAMapOffset(Double.valueOf(tb1), Double.valueOf(tb2), bb);
                    tb1 = bb[0] + "";
                    tb2 = bb[1] + "";

                    tbTLString = "(" + manager.context.getString(R.string.aMapCoord) + ")";
                }
                item.put("title", title);
                item.put("positiontype", "坐标格式 " + manager.positionType);
                item.put("tb", tb1);
                item.put("tl", tb2);
                // Unlike the degree-only and degree-minute add handlers, all six x and y slots
                // hold typed text here.
                item.put("x1", d1);
                item.put("x2", d2);
                item.put("x3", d3);
                item.put("y1", d4);
                item.put("y2", d5);
                item.put("y3", d6);
                // The labels apply formatMinutes to d7 and d8, the values before any offset, so
                // with the box ticked they differ from tb and tl.
                item.put("posx", "B=" + cc.formatMinutes(d7, 1));
                item.put("posy", ", L=" + cc.formatMinutes(d8, 1) + tbTLString);
                item.put("checked", Boolean.valueOf(false));
                item.put("img", Integer.valueOf(R.drawable.ic_dax));
                // The adapter is notified after the in-memory add and before insertWaypoint
                // receives the same map.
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
