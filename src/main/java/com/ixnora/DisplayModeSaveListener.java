/*
 * Stores displayFormat under the "xianshigeshi1" preference, shows the matching xianshigeshi array
 * entry in formatLabel, and redraws the conversion once both coordinates exist.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class DisplayModeSaveListener implements DialogInterface.OnClickListener {
    final TufujisuanActivity activity;

    DisplayModeSaveListener(TufujisuanActivity activityVar) {
        activity = activityVar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences preferences = this.activity.getSharedPreferences("xianshigeshi1", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("xianshigeshi1", this.activity.displayFormat);
        editor.commit();
        // displayFormat must be a valid index into this array, otherwise the lookup throws.
        this.activity.formatLabel.setText(this.activity.getResources().getStringArray(R.array.xianshigeshi)[this.activity.displayFormat]);
        // Unless both flags are set, the six stored texts are not all filled, so showConversion is
        // skipped.
        if ((this.activity.hasLatitude) && (this.activity.hasLongitude)) {
            this.activity.showConversion(this.activity.latDegreeText, this.activity.latMinuteText, this.activity.latSecondText, this.activity.lonDegreeText, this.activity.lonMinuteText, this.activity.lonSecondText);
        }
    }
}
