/*
 * Reads four codes from a dialog, upper-cases them, and turns them into a center latitude and
 * longitude through the activity's parsers and an AlmanacCalculator. It then fills eight number
 * views on the activity with Angle labels for points at fixed offsets around that center. Any
 * point outside the accepted range shows "NULL" instead. The title label is set to the four inputs
 * joined by hyphens. An empty field, or any parser returning 0, stops at an error toast and leaves
 * every view unchanged.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class ComputeClickListener implements DialogInterface.OnClickListener {
    /**
     * The four fields are kept in dialog order and feed parseRowCode, parseColumnCode,
     * parseNumberUpTo144 and parseQuadrantLetter in that order.
     */
    private final EditText input1;
    private final EditText input2;
    private final EditText input3;
    private final EditText input4;
    /**
     * Supplies the parsers, the isRowLetter test, the eight output views and the title label;
     * every result of a click is written here.
     */
    final XianglintuhaoActivity activity;

    ComputeClickListener(XianglintuhaoActivity activity, EditText e1, EditText e2, EditText e3, EditText e4) {
        this.activity = activity;
        input1 = e1;
        input2 = e2;
        input3 = e3;
        input4 = e4;
    }

    public void onClick(DialogInterface dialog, int i) {
        // The parsers and the title receive these upper-cased copies, while the emptiness check
        // below reads the raw field text.
        String stemText = input1.getText().toString().toUpperCase();
        String branchText = input2.getText().toString().toUpperCase();
        String indexText = input3.getText().toString().toUpperCase();
        String groupText = input4.getText().toString().toUpperCase();
        // Emptiness is tested first, so the parsers are never called with an empty string.
        if (input1.getText().length() < 1 || input2.getText().length() < 1 || input3.getText().length() < 1 || input4.getText().length() < 1) {
            Toast.makeText(activity, "\u8F93\u5165\u9519\u8BEF\uFF01\uFF01\uFF01", Toast.LENGTH_LONG).show();
        } else {
            // A parser result of 0 counts as invalid input. Each parser is called again below with
            // the same text, so it must give the same result on repeat calls.
            if (activity.parseRowCode(stemText) == 0 || activity.parseColumnCode(branchText) == 0 || activity.parseNumberUpTo144(indexText) == 0 || activity.parseQuadrantLetter(groupText) == 0) {
                Toast.makeText(activity, "\u8F93\u5165\u9519\u8BEF\uFF01\uFF01\uFF01", Toast.LENGTH_LONG).show();
            } else {
                // A fresh calculator is created on each click, so nothing carries over between
                // clicks.
                AlmanacCalculator converter = new AlmanacCalculator();
                // The center latitude is one below the calculator's value. For example, a value of
                // 1000 gives 999, so the top row of views uses 1599, the middle row 999 and the
                // bottom row 399.
                float subLatitude = converter.latitudeSubSeconds(activity.parseRowCode(stemText), activity.parseNumberUpTo144(indexText), activity.parseQuadrantLetter(groupText)) - 1;
                // The center longitude is one above the calculator's value. For example, a value
                // of 5000 gives 5001, so the columns use 4401 (view 1 only), 4101 (views 4 and 6),
                // 5001 and 5901.
                float subLongitude  = converter.longitudeSubSeconds(activity.parseColumnCode(branchText), activity.parseNumberUpTo144(indexText), activity.parseQuadrantLetter(groupText)) + 1;
                // isRowLetter only picks the Angle flag: false for stem-letter input, true
                // otherwise. Both branches apply the same bounds check.
                if (activity.isRowLetter(stemText)) {
                    // A point is drawn only when latitude is within 0..324000 and longitude within
                    // 0..648000, both inclusive. Otherwise the view shows "NULL" and no
                    // Angle is built.
                    if (subLatitude + 600F < 0.0F || subLatitude + 600F > 324000F || subLongitude - 600F < 0.0F || subLongitude - 600F > 648000F) {
                        // Writing "NULL" overwrites any label left by an earlier click, so an
                        // out-of-range point never keeps a stale value.
                        activity.numberView1.setText("NULL");
                    } else {
                        Angle position = new Angle(subLatitude + 600F, subLongitude - 600F, false);
                        activity.numberView1.setText(position.subBandLabel());
                    }
                } else if (subLatitude + 600F < 0.0F || subLatitude + 600F > 324000F || subLongitude - 600F < 0.0F || subLongitude - 600F > 648000F) {
                    activity.numberView1.setText("NULL");
                } else {
                    Angle position = new Angle(subLatitude + 600F, subLongitude - 600F, true);
                    activity.numberView1.setText(position.subBandLabel());
                }
                // View 2 is the point above the center: latitude +600, longitude unchanged.
                if (activity.isRowLetter(stemText)) {
                    // Example: a calculator longitude of 648000 makes subLongitude 648001, which
                    // fails here even though view 1 at 647401 passes.
                    if (subLatitude + 600F < 0.0F || subLatitude + 600F > 324000F || subLongitude < 0.0F || subLongitude > 648000F) {
                        activity.numberView2.setText("NULL");
                    } else {
                        Angle position = new Angle(subLatitude + 600F, subLongitude, false);
                        activity.numberView2.setText(position.subBandLabel());
                    }
                } else if (subLatitude + 600F < 0.0F || subLatitude + 600F > 324000F || subLongitude < 0.0F || subLongitude > 648000F) {
                    activity.numberView2.setText("NULL");
                } else {
                    Angle position = new Angle(subLatitude + 600F, subLongitude, true);
                    activity.numberView2.setText(position.subBandLabel());
                }
                // View 3 is up and to the right: latitude +600, longitude +900, which ends the top
                // row of neighbours.
                if (activity.isRowLetter(stemText)) {
                    if (subLatitude + 600F < 0.0F || subLatitude + 600F > 324000F || subLongitude + 900F < 0.0F || subLongitude + 900F > 648000F) {
                        activity.numberView3.setText("NULL");
                    } else {
                        Angle position = new Angle(subLatitude + 600F, subLongitude + 900F, false);
                        activity.numberView3.setText(position.subBandLabel());
                    }
                } else if (subLatitude + 600F < 0.0F || subLatitude + 600F > 324000F || subLongitude + 900F < 0.0F || subLongitude + 900F > 648000F) {
                    activity.numberView3.setText("NULL");
                } else {
                    Angle position = new Angle(subLatitude + 600F, subLongitude + 900F, true);
                    activity.numberView3.setText(position.subBandLabel());
                }
                // View 4 is left of the center at the same latitude, with longitude -900. No view
                // shows the center point itself.
                if (activity.isRowLetter(stemText)) {
                    if (subLatitude < 0.0F || subLatitude > 324000F || subLongitude - 900F < 0.0F || subLongitude - 900F > 648000F) {
                        activity.numberView4.setText("NULL");
                    } else {
                        Angle position = new Angle(subLatitude, subLongitude - 900F, false);
                        activity.numberView4.setText(position.subBandLabel());
                    }
                } else if (subLatitude < 0.0F || subLatitude > 324000F || subLongitude - 900F < 0.0F || subLongitude - 900F > 648000F) {
                    activity.numberView4.setText("NULL");
                } else {
                    Angle position = new Angle(subLatitude, subLongitude - 900F, true);
                    activity.numberView4.setText(position.subBandLabel());
                }
                // View 5 is right of the center at the same latitude, with longitude +900.
                if (activity.isRowLetter(stemText)) {
                    if (subLatitude < 0.0F || subLatitude > 324000F || subLongitude + 900F < 0.0F || subLongitude + 900F > 648000F) {
                        activity.numberView5.setText("NULL");
                    } else {
                        Angle position = new Angle(subLatitude, subLongitude + 900F, false);
                        activity.numberView5.setText(position.subBandLabel());
                    }
                } else if (subLatitude < 0.0F || subLatitude > 324000F || subLongitude + 900F < 0.0F || subLongitude + 900F > 648000F) {
                    activity.numberView5.setText("NULL");
                } else {
                    Angle position = new Angle(subLatitude, subLongitude + 900F, true);
                    activity.numberView5.setText(position.subBandLabel());
                }
                // View 6 starts the bottom row at latitude -600, longitude -900. Any subLatitude
                // below 600 makes views 6 to 8 all read "NULL".
                if (activity.isRowLetter(stemText)) {
                    if (subLatitude - 600F < 0.0F || subLatitude - 600F > 324000F || subLongitude - 900F < 0.0F || subLongitude - 900F > 648000F) {
                        activity.numberView6.setText("NULL");
                    } else {
                        Angle position = new Angle(subLatitude - 600F, subLongitude - 900F, false);
                        activity.numberView6.setText(position.subBandLabel());
                    }
                } else if (subLatitude - 600F < 0.0F || subLatitude - 600F > 324000F || subLongitude - 900F < 0.0F || subLongitude - 900F > 648000F) {
                    activity.numberView6.setText("NULL");
                } else {
                    Angle position = new Angle(subLatitude - 600F, subLongitude - 900F, true);
                    activity.numberView6.setText(position.subBandLabel());
                }
                // View 7 is directly below the center: latitude -600, longitude unchanged.
                if (activity.isRowLetter(stemText)) {
                    if (subLatitude - 600F < 0.0F || subLatitude - 600F > 324000F || subLongitude < 0.0F || subLongitude > 648000F) {
                        activity.numberView7.setText("NULL");
                    } else {
                        Angle position = new Angle(subLatitude - 600F, subLongitude, false);
                        activity.numberView7.setText(position.subBandLabel());
                    }
                } else if (subLatitude - 600F < 0.0F || subLatitude - 600F > 324000F || subLongitude < 0.0F || subLongitude > 648000F) {
                    activity.numberView7.setText("NULL");
                } else {
                    Angle position = new Angle(subLatitude - 600F, subLongitude, true);
                    activity.numberView7.setText(position.subBandLabel());
                }
                // View 8 is down and to the right: latitude -600, longitude +900.
                if (activity.isRowLetter(stemText)) {
                    if (subLatitude - 600F < 0.0F || subLatitude - 600F > 324000F || subLongitude + 900F < 0.0F || subLongitude + 900F > 648000F) {
                        activity.numberView8.setText("NULL");
                    } else {
                        Angle position = new Angle(subLatitude - 600F, subLongitude + 900F, false);
                        activity.numberView8.setText(position.subBandLabel());
                    }
                } else if (subLatitude - 600F < 0.0F || subLatitude - 600F > 324000F || subLongitude + 900F < 0.0F || subLongitude + 900F > 648000F) {
                    activity.numberView8.setText("NULL");
                } else {
                    Angle position = new Angle(subLatitude - 600F, subLongitude + 900F, true);
                    activity.numberView8.setText(position.subBandLabel());
                }
                // The title is written only after all eight views are set. It shows the
                // upper-cased inputs, for example "A-B-12-C".
                activity.titleLabel.setText((new StringBuilder(String.valueOf(stemText))).append("-").append(branchText).append("-").append(indexText).append("-").append(groupText).toString());
            }
        }
    }
}
