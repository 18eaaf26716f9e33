/*
 * Saves the scale index chosen in the TuFuFanWeiActivity dialog under the "Bilichi" preference
 * and, if it differs from the previously saved one, resets the range display for the new scale.
 * The old value is read before the write, with 4 assumed when nothing is stored, so a first save
 * of index 4 leaves the labels alone. On a change, the degree labels are set for indexes 0 to 7,
 * the header and both range labels are emptied so no result from the old scale stays visible, and
 * scaleText shows the matching btn_fanwei_ary entry.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class PreferenceSaveListener implements DialogInterface.OnClickListener {
    final TuFuFanWeiActivity activity;

    PreferenceSaveListener(TuFuFanWeiActivity activityVar) {
        activity = activityVar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences preferences = activity.getSharedPreferences("Bilichi", 0);
        // This read must precede the write below; read afterwards it would see the new value and
        // the change test could never pass.
        int savedScale = preferences.getInt("Bilichi", 4);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("Bilichi", this.activity.currentScale);
        editor.commit();
        if (savedScale != this.activity.currentScale) {
            // 图幅范围标签。
            switch (this.activity.currentScale) {
                // Each pair matches what that scale's range listener sets, for example 15' and 10'
                // in case 4 as in FourFieldRange600Listener.
                case 0:
                    activity.degreeLarge.setText("6°");
                    activity.degreeSmall.setText("4°");
                    break;
                case 1:
                    activity.degreeLarge.setText("3°");
                    activity.degreeSmall.setText("2°");
                    break;
                case 2:
                    activity.degreeLarge.setText("1°30'");
                    activity.degreeSmall.setText("1°");
                    break;
                case 3:
                    activity.degreeLarge.setText("30'");
                    activity.degreeSmall.setText("20'");
                    break;
                case 4:
                    activity.degreeLarge.setText("15'");
                    activity.degreeSmall.setText("10'");
                    break;
                case 5:
                    activity.degreeLarge.setText("7'30\"");
                    activity.degreeSmall.setText("5'");
                    break;
                case 6:
                    activity.degreeLarge.setText("3'45\"");
                    activity.degreeSmall.setText("2'30\"");
                    break;
                case 7:
                    activity.degreeLarge.setText("1'52.5\"");
                    activity.degreeSmall.setText("1'15\"");
                    break;
                default:
                    break;
            }

            this.activity.scaleHeader.setText("");
            this.activity.mapLabelA.setText("");
            this.activity.mapLabelB.setText("");
            // An index outside 0 to 7 skips the switch but still indexes this array, so it must
            // lie within the array's bounds.
            this.activity.scaleText.setText(this.activity.getResources().getStringArray(R.array.btn_fanwei_ary)[this.activity.currentScale]);
        }
    }
}
