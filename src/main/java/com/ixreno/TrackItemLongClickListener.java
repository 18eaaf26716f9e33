/*
 * Handles a long press on a track row. It records the row position in the owner, opens the popup
 * at a point taken from the owner's pendingAction and lastAction, and wires the popup's five
 * buttons to their handlers. Those handlers reach the activity through this object's owner field
 * and read selectedPosition to find the row. The position must therefore be stored before any
 * button can be clicked.
 */
package com.ixreno;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class TrackItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final TrackerRecord owner;
	TrackItemLongClickListener(TrackerRecord owner) {
		this.owner = owner;
	}
	@Override
	public boolean onItemLongClick(AdapterView parent, View view,
			final int position, long id) {
		owner.selectedPosition = position;
		// The x position is pendingAction and the y position is lastAction plus 10 pixels.
		owner.recordStore.showAtLocation(view, Gravity.LEFT | Gravity.TOP, owner.pendingAction, owner.lastAction + 10);
		final TextView btnExportTrack = (TextView) owner.recordStore.findView(R.id.export_track);
		final TextView btnShowTrack = (TextView) owner.recordStore.findView(R.id.show_track);
		final TextView btnDeleteTrack = (TextView) owner.recordStore.findView(R.id.delete_track);
		final TextView btnExportBrowser = (TextView) owner.recordStore.findView(R.id.export_browser);
		final TextView btnStartTrack = (TextView) owner.recordStore.findView(R.id.start_track);
		// New handlers are attached on every long press, each holding only this listener.
		btnExportTrack.setOnClickListener(new ExportTrackClickListener(this));
		btnShowTrack.setOnClickListener(new ShowTrackClickListener(this));
		btnDeleteTrack.setOnClickListener(new DeleteTrackClickListener(this));
		btnExportBrowser.setOnClickListener(new ExportDialogClickListener(this));
		btnStartTrack.setOnClickListener(new StartTrackClickListener(this));
		
		// Returning false leaves the long press unconsumed, so the list's ordinary item-click
		// handling may still run.
		return false;
	}

}
