/*
 * Confirms a match by computing the datum shift between the fix captured in this listener and the
 * stored coordinates of the row selected by listenerState. It writes dx, dy and dz into that row,
 * marks it matched, clears its match text and refreshes the list.
 */
package com.ixnora;

import android.content.DialogInterface;

import java.util.HashMap;

class AdaptMatchClickListener implements android.content.DialogInterface.OnClickListener {
	final ManualAdaptSet adaptSet;
    private final double latitude;
    private final double longitude;

    AdaptMatchClickListener(ManualAdaptSet activity, double latitude, double longitude) {
		adaptSet = activity;
        this.latitude = latitude;
        this.longitude = longitude;
	}

	public void onClick(DialogInterface dialog, int which) {
		HashMap map = (HashMap)adaptSet.adapter.getItem(adaptSet.listenerState);
		double d1 = adaptSet.getSemiMajorAxis(adaptSet.coordType);
		double d2 = adaptSet.getFlattening(adaptSet.coordType);
		// The source ellipsoid is fixed here while the target one follows coordType; heights are
		// zero on both sides.
		com.belretro.DatumTransform datumTransform = new com.belretro.DatumTransform(6378137.0D, 0.0033528106643315515D, d1, d2);
		datumTransform.setSourcePoint(latitude, longitude, 0.0D);
		// tb and tl must be numeric strings, or Double.valueOf throws NumberFormatException.
		datumTransform.setTargetPoint(Double.valueOf((String)map.get("tb")).doubleValue(), Double.valueOf((String)map.get("tl")).doubleValue(), 0.0D);
		map.put("dx", String.valueOf(datumTransform.getDx()));
		map.put("dy", String.valueOf(datumTransform.getDy()));
		map.put("dz", String.valueOf(datumTransform.getDz()));
		map.put("adapt", "已匹配");
		map.put("adaptnow", "");
		adaptSet.adapter.notifyDataSetChanged();
	}
}
