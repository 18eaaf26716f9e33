// Stand-in for the map-services SDK's input tips (outside service; not served by a registry in this
// form): names of the POIs in the local POI file (core.PoiFile) that hold the keyword, in the
// city given (any city when empty), answered on the main thread; rCode 0 is success.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiFile;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
	public interface InputtipsListener {
		void onGetInputtips(List<Tip> tipList, int rCode);
	}

	private final Context context;
	private final InputtipsListener listener;

	public Inputtips(Context context, InputtipsListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void requestInputtips(final String keyword, final String city) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				List<Tip> tips = new ArrayList<Tip>();
				try {
					for (PoiItem item : PoiFile.read(context)) {
						if (PoiFile.matches(item, keyword) && PoiFile.inCity(item, city)) {
							tips.add(new Tip(item.getTitle()));
						}
					}
				} catch (Exception e) {
					listener.onGetInputtips(tips, 1);
					return;
				}
				listener.onGetInputtips(tips, 0);
			}
		});
	}
}
