package com.amap.api.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiFile;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PoiRouteReplacementTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private PoiResult poiResult;
	private int poiCode = -1;
	private WalkRouteResult walkResult;

	@Before
	public void pointAtSample() {
		context.getSharedPreferences(context.getPackageName() + "_preferences", 0).edit()
				.putString(PoiFile.SETTING, new File("stubs/poi-sample.txt").getAbsolutePath())
				.commit();
	}

	private PoiResult search(PoiSearch.Query query) {
		PoiSearch search = new PoiSearch(context, query);
		search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
			@Override
			public void onPoiSearched(PoiResult result, int rCode) {
				poiResult = result;
				poiCode = rCode;
			}

			@Override
			public void onPoiItemDetailSearched(PoiItemDetail detail, int rCode) {
			}
		});
		search.searchPOIAsyn();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		return poiResult;
	}

	@Test
	public void poiSearchAnswersFromTheFile() {
		PoiSearch.Query query = new PoiSearch.Query("站", "", "北京市");
		PoiResult result = search(query);
		assertEquals(0, poiCode);
		assertSame(query, result.getQuery());
		assertEquals(2, result.getPois().size());
		assertEquals("北京西站", result.getPois().get(0).getTitle());
		assertEquals(39.894920, result.getPois().get(0).getLatLonPoint().getLatitude(), 1e-9);

		result = search(new PoiSearch.Query("西湖", "", "北京市"));
		assertTrue(result.getPois().isEmpty());
		assertEquals("杭州市", result.getSearchSuggestionCitys().get(0).getCityName());
	}

	@Test
	public void missingPoiFileIsAnError() {
		context.getSharedPreferences(context.getPackageName() + "_preferences", 0).edit()
				.putString(PoiFile.SETTING, "/nonexistent/poi.txt").commit();
		search(new PoiSearch.Query("站", "", ""));
		assertTrue(poiCode != 0);
	}

	@Test
	public void walkRouteRunsBetweenThePoints() {
		LatLonPoint from = new LatLonPoint(39.90, 116.30);
		LatLonPoint to = new LatLonPoint(39.92, 116.33);
		RouteSearch search = new RouteSearch(context);
		search.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
			@Override
			public void onBusRouteSearched(BusRouteResult result, int rCode) {
			}

			@Override
			public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
			}

			@Override
			public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
				walkResult = result;
			}
		});
		search.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(
				new RouteSearch.FromAndTo(from, to), 0));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		WalkPath path = walkResult.getPaths().get(0);
		List<WalkStep> steps = path.getSteps();
		assertTrue(steps.size() > 1);
		LatLonPoint first = steps.get(0).getPolyline().get(0);
		List<LatLonPoint> last = steps.get(steps.size() - 1).getPolyline();
		assertEquals(from.getLatitude(), first.getLatitude(), 1e-9);
		assertEquals(to.getLongitude(), last.get(last.size() - 1).getLongitude(), 1e-9);
		float metres = 0;
		for (WalkStep step : steps) {
			metres += step.getDistance();
		}
		assertTrue(metres > 3000 && metres < 4000);
		assertEquals(metres / 1.2f, sumDuration(steps), 1f);
	}

	private static float sumDuration(List<WalkStep> steps) {
		float seconds = 0;
		for (WalkStep step : steps) {
			seconds += step.getDuration();
		}
		return seconds;
	}
}
