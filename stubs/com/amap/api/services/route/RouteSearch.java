// Stand-in for the map-services SDK's route search (outside service; not served by a registry in
// this form). With no road network here, a route follows the straight line between the two points,
// cut into steps of at most STEP_METRES, each with its length and its time at the mode's speed.
// A bus route walks the first and last tenth and rides between. The answer comes on the main
// thread; rCode 0 is success, 1 a query without both points.
package com.amap.api.services.route;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class RouteSearch {
	static final float STEP_METRES = 1000f;
	static final float WALK_SPEED = 1.2f;
	static final float DRIVE_SPEED = 11f;

	public interface OnRouteSearchListener {
		void onBusRouteSearched(BusRouteResult result, int rCode);

		void onDriveRouteSearched(DriveRouteResult result, int rCode);

		void onWalkRouteSearched(WalkRouteResult result, int rCode);
	}

	public static class FromAndTo {
		final LatLonPoint from;
		final LatLonPoint to;

		public FromAndTo(LatLonPoint from, LatLonPoint to) {
			this.from = from;
			this.to = to;
		}
	}

	public static class BusRouteQuery {
		final FromAndTo fromAndTo;

		/**
		 * The mode and city are ignored in this stub, so every bus query gets the same
		 * straight-line plan, unlike the SDK, which plans by the mode and looks for lines in the
		 * given city.
		 */
		public BusRouteQuery(FromAndTo fromAndTo, int mode, String city) {
			this.fromAndTo = fromAndTo;
		}
	}

	public static class DriveRouteQuery {
		final FromAndTo fromAndTo;

		/**
		 * The mode is ignored in this stub, unlike the SDK, where it chooses the driving strategy
		 * of the route.
		 */
		public DriveRouteQuery(FromAndTo fromAndTo, int mode) {
			this.fromAndTo = fromAndTo;
		}
	}

	public static class WalkRouteQuery {
		final FromAndTo fromAndTo;

		public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
			this.fromAndTo = fromAndTo;
		}
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnRouteSearchListener listener;

	public RouteSearch(Context context) {
	}

	public void setRouteSearchListener(OnRouteSearchListener listener) {
		this.listener = listener;
	}

	static boolean valid(FromAndTo fromAndTo) {
		return fromAndTo != null && fromAndTo.from != null && fromAndTo.to != null;
	}

	static LatLonPoint along(LatLonPoint a, LatLonPoint b, double f) {
		return new LatLonPoint(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * f,
				a.getLongitude() + (b.getLongitude() - a.getLongitude()) * f);
	}

	static float distance(LatLonPoint a, LatLonPoint b) {
		float[] result = new float[1];
		Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(),
				b.getLongitude(), result);
		return result[0];
	}

	/** The points that cut a to b into steps of at most STEP_METRES. */
	static List<LatLonPoint> cut(LatLonPoint a, LatLonPoint b) {
		int n = Math.max(1, (int) Math.ceil(distance(a, b) / STEP_METRES));
		List<LatLonPoint> points = new ArrayList<LatLonPoint>();
		for (int i = 0; i <= n; i++) {
			points.add(along(a, b, (double) i / n));
		}
		return points;
	}

	static List<WalkStep> walkSteps(LatLonPoint a, LatLonPoint b) {
		List<LatLonPoint> points = cut(a, b);
		List<WalkStep> steps = new ArrayList<WalkStep>();
		for (int i = 1; i < points.size(); i++) {
			float d = distance(points.get(i - 1), points.get(i));
			steps.add(new WalkStep(new ArrayList<LatLonPoint>(points.subList(i - 1, i + 1)), d,
					d / WALK_SPEED));
		}
		return steps;
	}

	public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!valid(query.fromAndTo)) {
					listener.onWalkRouteSearched(null, 1);
					return;
				}
				WalkPath path = new WalkPath(walkSteps(query.fromAndTo.from, query.fromAndTo.to));
				listener.onWalkRouteSearched(new WalkRouteResult(Collections.singletonList(path)), 0);
			}
		});
	}

	public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!valid(query.fromAndTo)) {
					listener.onDriveRouteSearched(null, 1);
					return;
				}
				List<LatLonPoint> points = cut(query.fromAndTo.from, query.fromAndTo.to);
				List<DriveStep> steps = new ArrayList<DriveStep>();
				for (int i = 1; i < points.size(); i++) {
					float d = distance(points.get(i - 1), points.get(i));
					steps.add(new DriveStep(new ArrayList<LatLonPoint>(points.subList(i - 1, i + 1)),
							d, d / DRIVE_SPEED));
				}
				listener.onDriveRouteSearched(new DriveRouteResult(
						Collections.singletonList(new DrivePath(steps))), 0);
			}
		});
	}

	public void calculateBusRouteAsyn(final BusRouteQuery query) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!valid(query.fromAndTo)) {
					listener.onBusRouteSearched(null, 1);
					return;
				}
				LatLonPoint from = query.fromAndTo.from;
				LatLonPoint to = query.fromAndTo.to;
				LatLonPoint board = along(from, to, 0.1);
				LatLonPoint alight = along(from, to, 0.9);
				String station = String.format(Locale.US, "%.5f,%.5f", alight.getLatitude(),
						alight.getLongitude());
				List<BusStep> steps = new ArrayList<BusStep>();
				// Every ride has this one fixed line name and an arrival station named only by its
				// coordinates, where the SDK gives the names of real lines and stops.
				steps.add(new BusStep(new BusWalk(walkSteps(from, board)),
						new BusLine("直达", cut(board, alight), new BusStation(station))));
				steps.add(new BusStep(new BusWalk(walkSteps(alight, to)), null));
				listener.onBusRouteSearched(new BusRouteResult(
						Collections.singletonList(new BusPath(steps))), 0);
			}
		});
	}
}
