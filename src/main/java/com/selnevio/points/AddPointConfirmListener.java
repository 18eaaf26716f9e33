/*
 * Confirm-button handler that saves a new point under the typed title and draws it on the map. An
 * empty title only shows a toast. Otherwise the title is written into the caller's map and the
 * record is saved. The stored rows are then counted, a marker and label numbered by that count are
 * added, and records is closed.
 */
package com.selnevio.points;

import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.Toast;

import com.ixnora.R;

import java.util.Map;

class AddPointConfirmListener implements android.content.DialogInterface.OnClickListener {

    AddPointConfirmListener(final PointRecorder records, final EditText titleEditText, final Map map, final String device) {
        super();
        this.records = records;
        this.titleEditText = titleEditText;
        this.map = map;
        this.device = device;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        String title = titleEditText.getText().toString();
        if (titleEditText.getText().length() < 1)
        {
            Toast toast = Toast.makeText(records.context, R.string.toast7, Toast.LENGTH_SHORT);
            toast.show();
        } else
        {
            map.put("title", title);
            records.saveRecord(map);
            Cursor cursor = records.queryRecords();
            // Counting after the save makes the number include the new point. With two stored
            // rows, the new one becomes row three and its label reads GP3.
            int count = cursor.getCount();
            cursor.close();
            
            PointOverlayBuilder pointOverlayBuilder = new PointOverlayBuilder(records.context);
            pointOverlayBuilder.addMarker(records.mapView, records.markerLayer, records.textLayer, title, records.latitude, records.longitude, device, count);//标注点            
            records.close();
        }
    }

    final PointRecorder records;
    private final EditText titleEditText;
    private final Map map;
    private final String device;
}
