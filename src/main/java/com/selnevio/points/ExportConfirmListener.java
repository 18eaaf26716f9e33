/*
 * Handles the export dialog's confirm button by building a file name from the typed name and the
 * selected format. It then exports directly, asks before overwriting an existing file, or rejects
 * an empty name with a toast. Overwriting is left to ExportOverwriteListener, which keeps the name
 * and extension chosen here.
 */
package com.selnevio.points;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.telmeza.AppVersionHelper;
import com.ixnora.R;

class ExportConfirmListener implements android.content.DialogInterface.OnClickListener {

    ExportConfirmListener(final GisActivity activity, final EditText nameEditText, final RadioButton gisButton, final RadioButton gpxButton) {
        super();
        this.activity = activity;
        this.nameEditText = nameEditText;
        this.gisButton = gisButton;
        this.gpxButton = gpxButton;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        String newName = nameEditText.getText().toString();
        String extension;
        // The .gis button wins over .gpx, and .kml is used when neither is checked. Typing trip
        // with GPX selected gives trip.gpx.
        if (gisButton.isChecked())
            extension = ".gis";
        else
            if (gpxButton.isChecked())
                extension = ".gpx";
            else
                extension = ".kml";
        AppVersionHelper fileUtil = new AppVersionHelper(activity.context);
        // The lookup ignores case and runs before the empty-name test. It is therefore made even
        // for an empty name, but that result is then not used.
        boolean fileExists = fileUtil.containsFileIgnoreCase(fileUtil.getExternalStorageDir() + "/lannerix/ExportGis", newName + extension);
        if (nameEditText.getText().length() < 1)
        {
            Toast toast = Toast.makeText(activity.context, R.string.toast15, Toast.LENGTH_LONG);
            toast.show();
        } else
        if (fileExists)
        {
            android.app.AlertDialog.Builder confirmBuilder = new android.app.AlertDialog.Builder(activity.context);
            // Yes re-runs the export with this exact name and extension; No only closes the
            // prompt.
            AlertDialog confirmDialog = confirmBuilder.setIcon(android.R.drawable.ic_dialog_info).setTitle(R.string.exists_title).setMessage(R.string.exists_message).setPositiveButton(R.string.yes, new ExportOverwriteListener(this, newName, extension)).setNegativeButton(R.string.no, new ExportCancelListener(this)).create();
            confirmDialog.show();
        } else
        {
            activity.exportGisData(newName, extension);
        }
    }

    final GisActivity activity;
    private final EditText nameEditText;
    private final RadioButton gisButton;
    private final RadioButton gpxButton;
}
