/*
 * Starts matching one row against the current GPS fix. If GPS is on and a fix exists, it records
 * the row position in listenerState and opens dialog 8; otherwise it shows a toast.
 */
package com.ixnora;

import android.view.View;
import android.widget.Toast;

class AdaptLocateClickListener implements View.OnClickListener {
	final AdaptItemAdapter adapter;
    private final int position;

    AdaptLocateClickListener(AdaptItemAdapter itemAdapter, int position) {
		adapter = itemAdapter;
        this.position = position;
	}

	public void onClick(View view) {
		if (adapter.adaptSet.isGpsEnabled()) {
			if (adapter.adaptSet.locating) {
                adapter.adaptSet.listenerState = position;
				// The first time, dialog 8 is shown directly. Later it is removed first, so the
				// activity builds it again instead of reusing the cached one.
				if (!adapter.adaptSet.listening) {
					adapter.adaptSet.showDialog(8);
					adapter.adaptSet.listening = true;
				} else {
					adapter.adaptSet.removeDialog(8);
					adapter.adaptSet.showDialog(8);
				}
			} else {
				Toast.makeText(adapter.adaptSet.context, "请定位成功后再点击匹配！",
                        Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(adapter.adaptSet.context, "GPS关闭！请开启GPS，定位成功后点击匹配！",
                    Toast.LENGTH_SHORT).show();
		}
	}
}
