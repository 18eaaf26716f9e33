/*
 * Runs an AMap POI keyword search each time the text field changes and lists the results. Every
 * search resets to page 0 and starts an asynchronous query for 20 results. onPoiSearched fills the
 * list only when the returned query equals the one stored last, so replies to earlier keystrokes
 * are dropped. When a search finds no POIs but the service suggests cities, the first retry uses
 * the district of the last known "lbs" location and the next one uses the first suggested city.
 * locateFirst records which retry comes next.
 */
package com.ixreno;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPoiActivity extends Activity implements TextWatcher  ,AMapLocationListener
,OnPoiSearchListener{

	
	private AutoCompleteTextView keywordInput;
	private ProgressBar progressBar;
	private PoiResult poiResult;
	/**
	 * Latest query sent; onPoiSearched compares each result against it to recognise the reply to
	 * the most recent search.
	 */
	private PoiSearch.Query query;
	private PoiSearch poiSearch;
	private String keyword = "";
	/**
	 * searchPoi sets this to 0 before every query, so only the first page is requested.
	 */
	private int pageNum = 0;
	
	ListView listView;
	ImageButton searchButton;
	
	/**
	 * Paired by position with adapterTo: "name" goes to R.id.title and "address" to R.id.address.
	 */
	String[] adapterFrom;
	int[] adapterTo;
	
	LocationManagerProxy locationManager;
	/**
	 * Builds a new Query and PoiSearch on every call and replaces the stored ones, so a reply from
	 * an older request fails the equals check in onPoiSearched.
	 */
	protected void searchPoi(String keyword, String cityCode,String city) {
		
		
		// Shown here and hidden at the start of onPoiSearched whatever the result code is.
		progressBar.setVisibility(ProgressBar.VISIBLE);
		
		pageNum = 0;
		
		// cityCode为可选择项
		query = new PoiSearch.Query(keyword, cityCode, city);
		// 对于每次交互当前的页码号,要记录住, 设置查询结果第＿页
		query.setPageSize(20);
		query.setPageNum(pageNum);

		poiSearch = new PoiSearch(SearchPoiActivity.this, query); // 设置监听
		// The listener must be set before searchPOIAsyn so that the reply reaches onPoiSearched.
		poiSearch.setOnPoiSearchListener(SearchPoiActivity.this);
		// 调用POI搜索方法
		poiSearch.searchPOIAsyn();
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	
		// Stored in keyword so that the fallback searches in onPoiSearched reuse the same text;
		// city code and city are passed as empty strings.
		keyword = s.toString().trim();
		searchPoi(keyword,"","");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Copies request code 2, 10 or 11 into mode; any other code leaves mode unchanged.
		switch(requestCode)
		{
		case 2:
			mode=2;
			break;
		case 10:
			mode=10;
			break;
		case 11:
			mode=11;
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.searchpoi);
		keywordInput = (AutoCompleteTextView) SearchPoiActivity.this
				.findViewById(R.id.input_edittext);
		keywordInput.addTextChangedListener(this);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		searchButton = (ImageButton) findViewById(R.id.searchImageButton);
		searchButton.setOnClickListener(new FinishOnClickListener(this));
		listView = (ListView) findViewById(R.id.list_view);
		
		adapterFrom = new String[] { "name", "address" };
		adapterTo = new int[] { R.id.title, R.id.address };
		
		// Obtained once here, used by the location fallback in onPoiSearched, and released in
		// onDestroy.
		locationManager = LocationManagerProxy
				.getInstance(SearchPoiActivity.this);
		listView.setOnItemClickListener(new PoiItemClickListener(this));
		
	}
	// 无结果时先按当前位置的区县重新搜索
	boolean locateFirst=true;int mode=2;
	@Override
	public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {
		
		
	}
	
	@Override
	public void onPoiSearched(PoiResult result, int rcode) {
		progressBar.setVisibility(ProgressBar.GONE);
	
		// Only result code 0 updates the list; any other code just hides the spinner.
		if (rcode == 0) {
			List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
			if (result != null && result.getQuery() != null) {
				if (result.getQuery().equals(query)) {
					poiResult = result;
					List<PoiItem> poiItems = poiResult.getPois();
					List<SuggestionCity> suggestionCities = poiResult
							.getSearchSuggestionCitys();

					if (poiItems != null && poiItems.size() > 0) {
						for (int i = 0; i < poiItems.size(); i++) {

							Map<String, Object> listItem = new HashMap<String, Object>();
							listItem.put("name", poiItems.get(i).getTitle());
							// Joins province, city, district and snippet with no separators, e.g.
							// "A"+"B"+"C"+"D" gives "ABCD".
							listItem.put("address",poiItems.get(i).getProvinceName()
											+ poiItems.get(i).getCityName()
											+ poiItems.get(i).getAdName()
											+ poiItems.get(i).getSnippet());
							LatLonPoint LatLonPoint = poiItems.get(i)
									.getLatLonPoint();
							// These coordinates are kept in the row map but are not in
							// adapterFrom, so they are not displayed.
							listItem.put("OffsetLat", LatLonPoint.getLatitude());
							listItem.put("OffsetLng", LatLonPoint.getLongitude());
							mapList.add(listItem);
						}

						// A new adapter is built for each result, which replaces the whole
						// previous list.
						SimpleAdapter adapter = new SimpleAdapter(
								SearchPoiActivity.this, mapList,
								R.layout.search_result_list_item, adapterFrom,
								adapterTo);
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						
						// Reset so that a later empty result tries the location-based retry first
						// again.
						locateFirst=true;
					} else if (suggestionCities != null
							&& suggestionCities.size() > 0) {
						if(locateFirst)
						{
						try {

							// Registers this activity for updates (2000 ms, 10 m), then uses the
							// district of the last known location as the city. Any exception is
							// logged, and locateFirst still becomes false, so the next empty
							// result uses the suggested city.
							locationManager.requestLocationUpdates(
									"lbs", 2000,
									10, this);
							AMapLocation aMapLocation = locationManager
									.getLastKnownLocation("lbs");
							searchPoi(keyword, "", aMapLocation
									.getDistrict());
						} catch (Exception e) {
							Log.e("error",e.toString());
						}
						locateFirst=false;
						}
						else
						{
							Log.e("推荐城市",suggestionCities.get(0).getCityName());
							 // Retries with the first suggested city as the city argument.
							 searchPoi(keyword, "", suggestionCities.get(0).getCityName());
						}
						
					}
				}

			}
		}

	}
	
	@Override
	protected void onDestroy() {
		if (locationManager != null) {
			// Unregisters the listener that may have been added in the location fallback.
			locationManager.removeUpdates(this);
		}
		super.onDestroy();
	}

	@Override
	public void onLocationChanged(Location arg0) {
		
		
	}

	@Override
	public void onLocationChanged(AMapLocation arg0) {
		
		
	}

	@Override
	public void onProviderDisabled(String arg0) {
		
		
	}

	@Override
	public void onProviderEnabled(String arg0) {
		
		
	}

	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
		
		
	}
}
