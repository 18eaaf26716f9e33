// Stand-in for the map-services SDK's POI search (outside service; not served by a registry in this
// form). It looks the keyword up in the local POI file (core.PoiFile). The POIs in the query's city
// come back a page at a time; when the city has none, the other cities holding matches are
// suggested. The answer comes on the main thread; rCode 0 is success, 1 an unreadable file.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiFile;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PoiSearch {
	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
	}

	public static class Query {
		final String keyword;
		final String category;
		final String city;
		int pageSize = 20;
		int pageNum = 0;

		public Query(String keyword, String category, String city) {
			this.keyword = keyword;
			this.category = category;
			this.city = city;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}
	}

	private final Context context;
	private final Query query;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.context = context;
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void searchPOIAsyn() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				PoiResult result;
				try {
					result = search();
				} catch (Exception e) {
					listener.onPoiSearched(null, 1);
					return;
				}
				listener.onPoiSearched(result, 0);
			}
		});
	}

	PoiResult search() throws Exception {
		List<PoiItem> inCity = new ArrayList<PoiItem>();
		Set<String> otherCities = new LinkedHashSet<String>();
		for (PoiItem item : PoiFile.read(context)) {
			if (PoiFile.matches(item, query.keyword)) {
				if (PoiFile.inCity(item, query.city)) {
					inCity.add(item);
				} else {
					otherCities.add(item.getCityName());
				}
			}
		}
		int from = Math.min(inCity.size(), query.pageNum * query.pageSize);
		int to = Math.min(inCity.size(), from + query.pageSize);
		List<SuggestionCity> suggestions = new ArrayList<SuggestionCity>();
		if (inCity.isEmpty()) {
			for (String name : otherCities) {
				suggestions.add(new SuggestionCity(name));
			}
		}
		return new PoiResult(query, new ArrayList<PoiItem>(inCity.subList(from, to)), suggestions);
	}
}
