/*
 * Adds a new row to the adaptation list from the dialog's title, x and y fields. After checking
 * the lengths and that the title is unique, it converts x and y into latitude and longitude
 * strings on the ellipsoid chosen by coordType. It then builds the row map with unmatched values
 * and refreshes the list.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.belretro.CoordConverter;

import java.util.HashMap;
import java.util.Map;

class AddAdaptItemClickListener implements
		android.content.DialogInterface.OnClickListener {
	final ManualAdaptSet adaptSet;
    private final EditText titleField;
    private final EditText xField;
    private final EditText yField;

    AddAdaptItemClickListener(ManualAdaptSet activity, EditText titleField, EditText xField, EditText yField) {
		adaptSet = activity;
        this.titleField = titleField;
        this.xField = xField;
        this.yField = yField;
	}

	public void onClick(DialogInterface dialog, int which) {
        String adaptSetTitle = this.titleField.getText().toString();
        String x = this.xField.getText().toString();
        String y = this.yField.getText().toString();

		// Accepts a non-empty title, an x of 6 to 8 characters and a y of 7 to 9. For example, x
		// "3456789" with y "39512345" passes, while a 5-character x shows the error toast.
		if (this.titleField.getText().length() >= 1 && this.xField.getText().length() >= 6
                && this.xField.getText().length() <= 8 && this.yField.getText().length() >= 7
                && this.yField.getText().length() <= 9) {
			if (adaptSet.isTitleTaken(adaptSetTitle)) {
				// A duration of 1 equals Toast.LENGTH_LONG.
				Toast.makeText(adaptSet, "参数名重复！！！", 1).show();
			} else {
				Map hashMap = new HashMap<>();
				CoordConverter coordConverter = new CoordConverter();
				double d1 = adaptSet.getSemiMajorAxis(adaptSet.coordType);
				double d2 = adaptSet.getFlattening(adaptSet.coordType);
				String tb = coordConverter.toLatitude(x, y, d1, d2, 500000);
				String tl = coordConverter.toLongitude(x, y, d1, d2, 500000);
				Log.i("tb", tb);
				Log.i("tl", tl);
                hashMap.put("title", adaptSetTitle);
				hashMap.put("positiontype", "坐标格式 " + adaptSet.projectionName);
				hashMap.put("tb", tb);
				hashMap.put("tl", tl);
				// dx, dy and dz hold the text "null" until a match writes the computed shifts.
				hashMap.put("dx", "null");
				hashMap.put("dy", "null");
				hashMap.put("dz", "null");
				hashMap.put("posx", "x=" + x);
				hashMap.put("posy", ", y=" + y);
				hashMap.put("adapt", "未匹配");
				hashMap.put("adaptnow", "点击\n匹配");
				// AdaptItemAdapter unboxes this Boolean to set the row's checkbox.
				hashMap.put("checked", Boolean.valueOf(false));
				adaptSet.items.add(hashMap);
				adaptSet.adapter.notifyDataSetChanged();
			}
		} else {
			Toast.makeText(adaptSet, "输入错误，检查参数是否输入正确！！！", 1)
					.show();
		}
	}
}
