/*
 * Draws a route search result from the com.amap route services onto a renvinor MapView as styled
 * lines and markers, with one method each for bus, driving and walking results. Each method clears
 * both layers and reads the start and end coordinates from the caller's map. When isMapOffset() is
 * false, each coordinate first goes through CoordinateConverter.reverseAMapOffset; every
 * coordinate is then projected with the base layer's projection. Short link lines join the start
 * point, each drawn segment and the end point, so the route appears continuous. Markers are
 * collected in a list and added to the MarkerLayer only after all lines.
 */
package com.ixreno;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.renvinor.MapView;
import com.renvinor.components.MapPos;
import com.renvinor.geometry.Line;
import com.renvinor.geometry.Marker;
import com.renvinor.projections.EPSG3857;
import com.renvinor.projections.Projection;
import com.renvinor.style.LineStyle;
import com.renvinor.style.MarkerStyle;
import com.renvinor.style.StyleSet;
import com.renvinor.ui.DefaultLabel;
import com.renvinor.utils.UnscaledBitmapLoader;
import com.renvinor.vectorlayers.GeometryLayer;
import com.renvinor.vectorlayers.MarkerLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only the Context used to load drawable and string resources; each draw call builds its
 * styles afresh, so one instance can serve repeated calls.
 */
public class RouteDrawer {
	Context context;
	RouteDrawer(Context context){
		this.context=context;
	}
	
	/**
	 * Draws the first path of a bus result as alternating walk and bus segments, keeping a running
	 * origin that starts at the start point and moves to the last point of each segment. For two
	 * steps each with walk and bus parts, link lines join start→walk1, walk1→bus1, bus1→walk2,
	 * walk2→bus2 and bus2→destination, and the markers are start, walk1, bus1, walk2, bus2, end.
	 */
	public void drawBusRoute(MapView mapView,GeometryLayer geometryLayer,MarkerLayer markerLayer,
			HashMap hash,BusRouteResult result){
		// Clearing first makes each call replace whatever route was drawn before.
		geometryLayer.clear();
		markerLayer.clear();
		
		// Read once per call; when false, every coordinate below, start and end included, is
		// passed through reverseAMapOffset before projection.
		boolean isOffset=new MapOffsetChecker(context).isMapOffset();
		// If any call in this lookup chain throws, EPSG3857 is used instead.
		Projection proj = null;
		try {proj = mapView.getLayers().getBaseLayer().getProjection();}
		catch (Exception e) {proj = new EPSG3857();}
		
		Bitmap walkStationBitmap = UnscaledBitmapLoader.decodeResource(context.getResources(), R.drawable.ic_walkstation);
		// All marker styles share anchor 0,0 and size 0.5 and differ only in their bitmap.
		MarkerStyle walkStationStyle = MarkerStyle.builder().setBitmap(walkStationBitmap).setAnchorX(0f).setAnchorY(0f).setSize(0.5f).build();
		Bitmap busStationBitmap = UnscaledBitmapLoader.decodeResource(context.getResources(), R.drawable.ic_busstation);
		MarkerStyle busStationStyle = MarkerStyle.builder().setBitmap(busStationBitmap).setAnchorX(0f).setAnchorY(0f).setSize(0.5f).build();
		Bitmap startPositionBitmap = UnscaledBitmapLoader.decodeResource(context.getResources(), R.drawable.ic_startposition);
		MarkerStyle startPositionStyle = MarkerStyle.builder().setBitmap(startPositionBitmap).setAnchorX(0f).setAnchorY(0f).setSize(0.5f).build();
		Bitmap endPositionBitmap = UnscaledBitmapLoader.decodeResource(context.getResources(), R.drawable.ic_endposition);
		MarkerStyle endPositionStyle = MarkerStyle.builder().setBitmap(endPositionBitmap).setAnchorX(0f).setAnchorY(0f).setSize(0.5f).build();
		
		ArrayList<Marker> markerList=new ArrayList<Marker>();
		// The map must hold Double values under StartLat, StartLng, EndLat and EndLng; a missing
		// key unboxes null and throws NullPointerException.
		double originLat=(Double)hash.get("StartLat");
		double originLng=(Double)hash.get("StartLng");
		double destinationLat=(Double)hash.get("EndLat");
		double destinationLng=(Double)hash.get("EndLng");
		// without the map offset, coordinates are converted back before drawing
		if(!isOffset){
			double[] input=new double[2];
			CoordinateConverter converter=new CoordinateConverter();
			// The converter's result is read as latitude in input[0] and longitude in input[1];
			// reusing the array for the destination works because the origin values are copied out
			// first.
			converter.reverseAMapOffset(originLat, originLng, input);
			originLat=input[0];originLng=input[1];
			converter.reverseAMapOffset(destinationLat, destinationLng, input);
			destinationLat=input[0];destinationLng=input[1];
		}
		
		// fromWgs84 takes longitude first, so every call passes the pair as lng, lat.
		Marker originMarker=new Marker(proj.fromWgs84(originLng, originLat),null,startPositionStyle,null);
		markerList.add(originMarker);
		// The view is centered on the start point before any route geometry is added.
		mapView.setFocusPoint(proj.fromWgs84(originLng, originLat));
		
		StyleSet walkLineStyle = new StyleSet();
		StyleSet busLineStyle = new StyleSet();
		StyleSet link=new StyleSet();
		Bitmap walkLinePic = UnscaledBitmapLoader.decodeResource(context.getResources(), R.drawable.ic_walkline);
		Bitmap busLinePic = UnscaledBitmapLoader.decodeResource(context.getResources(), R.drawable.ic_busline);
		Bitmap linkPic = UnscaledBitmapLoader.decodeResource(context.getResources(), R.drawable.ic_link);
		// Each line style is set only at zoom level 0 with width 0.1 and a bitmap pattern; the
		// three differ only in their bitmap.
		walkLineStyle.setZoomStyle(0, LineStyle.builder().setWidth(0.1f).setBitmap(walkLinePic).setLineJoinMode(2).build());
		busLineStyle.setZoomStyle(0, LineStyle.builder().setWidth(0.1f).setBitmap(busLinePic).setLineJoinMode(2).build());
		link.setZoomStyle(0, LineStyle.builder().setWidth(0.1f).setBitmap(linkPic).setLineJoinMode(2).build());
		List<BusPath> pathList = result.getPaths();
		// Only the first path is drawn; an empty path list throws here, after the layers were
		// already cleared and the focus moved.
		BusPath path = pathList.get(0);
		
		List<BusStep> stepList = path.getSteps();
		for(int s=0;s<stepList.size();s++){
			// Fresh lists for each step, so every walk and bus segment becomes its own line.
			List<MapPos> busmapPosList = new ArrayList<MapPos>();
			busmapPosList.clear();
			List<MapPos> walkmapPosList = new ArrayList<MapPos>();
			walkmapPosList.clear();
			List<MapPos> linemapPosList = new ArrayList<MapPos>();
			linemapPosList.clear();
			// Any exception in this block, such as get(0) on an empty walk point list, skips the
			// rest of it: no link line is drawn and origin stays put, so the next link starts from
			// the previous segment's end.
			try{
				float walkSumTime=0;
				// Points from all walk sub-steps of this step are concatenated into one list.
				List<WalkStep> walkStepList = stepList.get(s).getWalk().getSteps();
				for(int w=0;w<walkStepList.size();w++){
					Log.e("walk", s+"");
					List<LatLonPoint> walkLatlngList = walkStepList.get(w).getPolyline();
					walkSumTime+=walkStepList.get(w).getDuration();
					Log.e("duration", walkSumTime+"");
					for(int z=0;z<walkLatlngList.size();z++){
						LatLonPoint latlngPoint = walkLatlngList.get(z);
						double Lat_point = latlngPoint.getLatitude();
						double Lng_point = latlngPoint.getLongitude();
						if(!isOffset){
							double[] input=new double[2];
							CoordinateConverter converter=new CoordinateConverter();
							converter.reverseAMapOffset(Lat_point, Lng_point, input);
							Lat_point=input[0];Lng_point=input[1];
						}
						// Points whose latitude is not strictly between -185 and 185 are dropped
						// rather than projected.
						if(Lat_point > -185 && Lat_point < 185){
							walkmapPosList.add(proj.fromWgs84(Lng_point, Lat_point));
						}
					}
				}
				// A segment with a single point still gets its station marker, though it gets no
				// line below.
				if(walkmapPosList.size()>0){
					Marker walkStationMarker=new Marker(walkmapPosList.get(0),null,walkStationStyle,null);
					markerList.add(walkStationMarker);
				}
				// Index size()-size() is always 0, so walkLat and walkLng come from the first walk
				// point, unprojected with EPSG3857.
				double walkLat = new EPSG3857().toWgs84(walkmapPosList.get(walkmapPosList.size()-walkmapPosList.size()).x, walkmapPosList.get(walkmapPosList.size()-walkmapPosList.size()).y).y;
				double walkLng = new EPSG3857().toWgs84(walkmapPosList.get(walkmapPosList.size()-walkmapPosList.size()).x, walkmapPosList.get(walkmapPosList.size()-walkmapPosList.size()).y).x;
				linemapPosList.add(proj.fromWgs84(originLng, originLat));
				linemapPosList.add(proj.fromWgs84(walkLng, walkLat));
				// A failure to add the link line is swallowed, so origin is still moved below.
				try{geometryLayer.add(new Line(linemapPosList,null,link,null));}catch(Exception de){}
				linemapPosList.clear();
				// Origin moves to the last walk point, where the following bus segment's link line
				// will start.
				originLat = new EPSG3857().toWgs84(walkmapPosList.get(walkmapPosList.size()-1).x, walkmapPosList.get(walkmapPosList.size()-1).y).y;
				originLng = new EPSG3857().toWgs84(walkmapPosList.get(walkmapPosList.size()-1).x, walkmapPosList.get(walkmapPosList.size()-1).y).x;
			}catch(Exception ewre){}
			try{
				// Same pattern as the walk block: collect points, mark the first, link from
				// origin, then move origin to the last bus point.
				List<LatLonPoint> busLatlngList = stepList.get(s).getBusLine().getPolyline();
				for(int g=0;g<busLatlngList.size();g++){
					LatLonPoint latlngPoint = busLatlngList.get(g);
					double Lat_point = latlngPoint.getLatitude();
					double Lng_point = latlngPoint.getLongitude();
					if(!isOffset){
						double[] input=new double[2];
						CoordinateConverter converter=new CoordinateConverter();
						converter.reverseAMapOffset(Lat_point, Lng_point, input);
						Lat_point=input[0];Lng_point=input[1];
					}
					if(Lat_point > -185 && Lat_point < 185){
						busmapPosList.add(proj.fromWgs84(Lng_point, Lat_point));
					}
				}
				if(busmapPosList.size()>0){
					// The label shows the bus line name and the arrival station name followed by
					// the localized station string.
					Marker busStationMarker=new Marker(busmapPosList.get(0),new DefaultLabel(stepList.get(s).getBusLine().getBusLineName(),
							stepList.get(s).getBusLine().getArrivalBusStation().getBusStationName()+context.getString(R.string.station)),busStationStyle,null);
					markerList.add(busStationMarker);
				}
				double busLat = new EPSG3857().toWgs84(busmapPosList.get(busmapPosList.size()-busmapPosList.size()).x, busmapPosList.get(busmapPosList.size()-busmapPosList.size()).y).y;
				double busLng = new EPSG3857().toWgs84(busmapPosList.get(busmapPosList.size()-busmapPosList.size()).x, busmapPosList.get(busmapPosList.size()-busmapPosList.size()).y).x;
				// Runs from the end of the walk segment, or from the earlier origin if the walk
				// block failed, to the first bus point.
				linemapPosList.add(proj.fromWgs84(originLng, originLat));
				linemapPosList.add(proj.fromWgs84(busLng, busLat));
				try{geometryLayer.add(new Line(linemapPosList,null,link,null));}catch(Exception de){}
				linemapPosList.clear();
				originLat = new EPSG3857().toWgs84(busmapPosList.get(busmapPosList.size()-1).x, busmapPosList.get(busmapPosList.size()-1).y).y;
				originLng = new EPSG3857().toWgs84(busmapPosList.get(busmapPosList.size()-1).x, busmapPosList.get(busmapPosList.size()-1).y).x;
			}catch(Exception e){
				Log.e("e", e.toString());
			}
			// Segments with fewer than two points are not drawn as lines.
			if(walkmapPosList.size()>1)geometryLayer.add(new Line(walkmapPosList,null,walkLineStyle,null));
			if(busmapPosList.size()>1)geometryLayer.add(new Line(busmapPosList,null,busLineStyle,null));
		}
		// After the loop, origin is the end of the last segment that completed, and the closing
		// link runs from there to the destination.
		List<MapPos> busmapPosList = new ArrayList<MapPos>();
		busmapPosList.clear();
		busmapPosList.add(proj.fromWgs84(originLng, originLat));
		busmapPosList.add(proj.fromWgs84(destinationLng, destinationLat));
		Line finalline=new Line(busmapPosList,null,link,null);
		geometryLayer.add(finalline);
		Marker endPointStyle=new Marker(proj.fromWgs84(destinationLng, destinationLat),null,endPositionStyle,null);
		markerList.add(endPointStyle);
		// Markers go in after all lines, in the order start, per-step station markers, end.
		for(int i=0;i<markerList.size();i++)markerLayer.add(markerList.get(i));
	}
	/**
	 * Draws the first path of a driving result as one line built from all step polylines in order,
	 * linked to the start at its first point and to the destination at its last point. If the
	 * points project to a line from A to B, the markers are start, end, a drive-station marker at
	 * A and a walk-station marker at B.
	 */
	public void drawDriveRoute(MapView mapView,GeometryLayer geometryLayer,MarkerLayer markerLayer,
			HashMap hash,DriveRouteResult result){
		geometryLayer.clear();
		markerLayer.clear();
		
		// Same setup as the bus route: offset check, projection fallback and marker styles.
		boolean isOffset=new MapOffsetChecker(context).isMapOffset();
		Projection proj = null;
		try {proj = mapView.getLayers().getBaseLayer().getProjection();}
		catch (Exception e) {proj = new EPSG3857();}
		
		Bitmap startPositionBitmap = UnscaledBitmapLoader.decodeResource(context.getResources(), R.drawable.ic_startposition);
		MarkerStyle startPositionStyle = MarkerStyle.builder().setBitmap(startPositionBitmap).setAnchorX(0f).setAnchorY(0f).setSize(0.5f).build();
		Bitmap endPositionBitmap = UnscaledBitmapLoader.decodeResource(context.getResources(), R.drawable.ic_endposition);
		MarkerStyle endPositionStyle = MarkerStyle.builder().setBitmap(endPositionBitmap).setAnchorX(0f).setAnchorY(0f).setSize(0.5f).build();
		Bitmap walkStationBitmap = UnscaledBitmapLoader.decodeResource(context.getResources(), R.drawable.ic_walkstation);
		MarkerStyle walkStationStyle = MarkerStyle.builder().setBitmap(walkStationBitmap).setAnchorX(0f).setAnchorY(0f).setSize(0.5f).build();
		Bitmap driveStationBitmap = UnscaledBitmapLoader.decodeResource(context.getResources(), R.drawable.ic_drivestation);
		MarkerStyle driveStationStyle = MarkerStyle.builder().setBitmap(driveStationBitmap).setAnchorX(0f).setAnchorY(0f).setSize(0.5f).build();
		
		
		List<MapPos> mapPosList = new ArrayList<MapPos>();
		// mapPosList holds the whole drive line; mapPosList_ is reused for the two link lines and
		// cleared between them.
		List<MapPos> mapPosList_ = new ArrayList<MapPos>();
		ArrayList<Marker> markerList=new ArrayList<Marker>();
		double originLat=(Double)hash.get("StartLat");
		double originLng=(Double)hash.get("StartLng");
		double destinationLat=(Double)hash.get("EndLat");
		double destinationLng=(Double)hash.get("EndLng");
		
		if(!isOffset){
			double[] input=new double[2];
			CoordinateConverter converter=new CoordinateConverter();
			converter.reverseAMapOffset(originLat, originLng, input);
			originLat=input[0];originLng=input[1];
			converter.reverseAMapOffset(destinationLat, destinationLng, input);
			destinationLat=input[0];destinationLng=input[1];
		}
		Marker originMarker=new Marker(proj.fromWgs84(originLng, originLat),null,startPositionStyle,null);
		markerList.add(originMarker);
		mapView.setFocusPoint(proj.fromWgs84(originLng, originLat));
		
		Marker destinationMarker=new Marker(proj.fromWgs84(destinationLng, destinationLat),null,endPositionStyle,null);
		markerList.add(destinationMarker);

		StyleSet driveLineStyle = new StyleSet();
		StyleSet link=new StyleSet();
		// The drive line is patterned with the ic_busline bitmap.
		Bitmap driveLinePic = UnscaledBitmapLoader.decodeResource(context.getResources(), R.drawable.ic_busline);
		Bitmap linkPic = UnscaledBitmapLoader.decodeResource(context.getResources(), R.drawable.ic_link);
		driveLineStyle.setZoomStyle(0, LineStyle.builder().setWidth(0.1f).setBitmap(driveLinePic).setLineJoinMode(2).build());
		link.setZoomStyle(0, LineStyle.builder().setWidth(0.1f).setBitmap(linkPic).setLineJoinMode(2).build());

		DrivePath path = result.getPaths().get(0);
		List<DriveStep> driveStepList = path.getSteps();
		// Concatenating every step yields a single continuous polyline rather than one line per
		// step.
		for(int s=0;s<driveStepList.size();s++){
			List<LatLonPoint> driveLatlngList = path.getSteps().get(s).getPolyline();
			for(int g=0;g<driveLatlngList.size();g++){
				LatLonPoint latlngPoint = driveLatlngList.get(g);
				double Lat_point = latlngPoint.getLatitude();
				double Lng_point = latlngPoint.getLongitude();
				if(!isOffset){
					double[] input=new double[2];
					CoordinateConverter converter=new CoordinateConverter();
					converter.reverseAMapOffset(Lat_point, Lng_point, input);
					Lat_point=input[0];Lng_point=input[1];
				}
				// Points whose latitude is not strictly between -185 and 185 are dropped.
				if(Lat_point > -185 && Lat_point < 185){
					mapPosList.add(proj.fromWgs84(Lng_point, Lat_point));
				}
			}
		}
		// With zero or one projected point, no lines or station markers are drawn, leaving only
		// the start and end markers.
		if(mapPosList.size()>1){
			// The first point, unprojected with EPSG3857, feeds the opening link line and the
			// first station marker.
			double driveLat = new EPSG3857().toWgs84(mapPosList.get(0).x, mapPosList.get(0).y).y;
			double driveLng = new EPSG3857().toWgs84(mapPosList.get(0).x, mapPosList.get(0).y).x;
			mapPosList_.add(proj.fromWgs84(originLng, originLat));
			mapPosList_.add(proj.fromWgs84(driveLng, driveLat));
			Marker driveStationMarker=new Marker(proj.fromWgs84(driveLng, driveLat),null,driveStationStyle,null);
			markerList.add(driveStationMarker);
			// A failure to add a link line is swallowed; the drive line itself is still added.
			try{geometryLayer.add(new Line(mapPosList_,null,link,null));}catch(Exception de){}
			mapPosList_.clear();
			Line driveline=new Line(mapPosList,null,driveLineStyle,null);
			geometryLayer.add(driveline);
			// driveLat and driveLng are reused for the last point, which starts the closing link.
			driveLat = new EPSG3857().toWgs84(mapPosList.get(mapPosList.size()-1).x, mapPosList.get(mapPosList.size()-1).y).y;
			driveLng = new EPSG3857().toWgs84(mapPosList.get(mapPosList.size()-1).x, mapPosList.get(mapPosList.size()-1).y).x;
			mapPosList_.add(proj.fromWgs84(driveLng, driveLat));
			// The end of the drive line gets the walk-station style, not the drive-station style.
			Marker driveStationMarker2=new Marker(proj.fromWgs84(driveLng, driveLat),null,walkStationStyle,null);
			markerList.add(driveStationMarker2);
			mapPosList_.add(proj.fromWgs84(destinationLng, destinationLat));
			try{geometryLayer.add(new Line(mapPosList_,null,link,null));}catch(Exception de){}
		}
		// Marker order: start, end, then the two station markers when present.
		for(int i=0;i<markerList.size();i++)markerLayer.add(markerList.get(i));
	}
	/**
	 * Works like drawDriveRoute for walking results: the step polylines form one walk line, link
	 * lines join it to the start and end, and both ends of the line get walk-station markers.
	 */
	public void drawWalkRoute(MapView mapView,GeometryLayer geometryLayer,MarkerLayer markerLayer,
			HashMap hash,WalkRouteResult result){
		geometryLayer.clear();
		markerLayer.clear();
		
		boolean isOffset=new MapOffsetChecker(context).isMapOffset();
		Projection proj = null;
		try {proj = mapView.getLayers().getBaseLayer().getProjection();}
		catch (Exception e) {proj = new EPSG3857();}
		
		Bitmap startPositionBitmap = UnscaledBitmapLoader.decodeResource(context.getResources(), R.drawable.ic_startposition);
		MarkerStyle startPositionStyle = MarkerStyle.builder().setBitmap(startPositionBitmap).setAnchorX(0f).setAnchorY(0f).setSize(0.5f).build();
		Bitmap endPositionBitmap = UnscaledBitmapLoader.decodeResource(context.getResources(), R.drawable.ic_endposition);
		MarkerStyle endPositionStyle = MarkerStyle.builder().setBitmap(endPositionBitmap).setAnchorX(0f).setAnchorY(0f).setSize(0.5f).build();
		Bitmap walkStationBitmap = UnscaledBitmapLoader.decodeResource(context.getResources(), R.drawable.ic_walkstation);
		MarkerStyle walkStationStyle = MarkerStyle.builder().setBitmap(walkStationBitmap).setAnchorX(0f).setAnchorY(0f).setSize(0.5f).build();
		
		List<MapPos> mapPosList = new ArrayList<MapPos>();
		List<MapPos> mapPosList_ = new ArrayList<MapPos>();
		ArrayList<Marker> markerList=new ArrayList<Marker>();
		double originLat=(Double)hash.get("StartLat");
		double originLng=(Double)hash.get("StartLng");
		double destinationLat=(Double)hash.get("EndLat");
		double destinationLng=(Double)hash.get("EndLng");
		if(!isOffset){
			double[] input=new double[2];
			CoordinateConverter converter=new CoordinateConverter();
			converter.reverseAMapOffset(originLat, originLng, input);
			originLat=input[0];originLng=input[1];
			converter.reverseAMapOffset(destinationLat, destinationLng, input);
			destinationLat=input[0];destinationLng=input[1];
		}
		
		Marker originMarker=new Marker(proj.fromWgs84(originLng, originLat),null,startPositionStyle,null);
		markerList.add(originMarker);
		mapView.setFocusPoint(proj.fromWgs84(originLng, originLat));

		Marker destinationMarker=new Marker(proj.fromWgs84(destinationLng, destinationLat),null,endPositionStyle,null);
		markerList.add(destinationMarker);

		StyleSet link=new StyleSet();
		StyleSet walkLineStyle = new StyleSet();
		Bitmap walkLinePic = UnscaledBitmapLoader.decodeResource(context.getResources(), R.drawable.ic_walkline);
		Bitmap linkPic = UnscaledBitmapLoader.decodeResource(context.getResources(), R.drawable.ic_link);
		walkLineStyle.setZoomStyle(0, LineStyle.builder().setWidth(0.1f).setBitmap(walkLinePic).setLineJoinMode(2).build());
		link.setZoomStyle(0, LineStyle.builder().setWidth(0.1f).setBitmap(linkPic).setLineJoinMode(2).build());

		// Only the first walk path is drawn; an empty path list throws here.
		WalkPath path = result.getPaths().get(0);
		List<WalkStep> walkStepList = path.getSteps();
		for(int s=0;s<walkStepList.size();s++){
			List<LatLonPoint> walkLatlngList = path.getSteps().get(s).getPolyline();
			for(int g=0;g<walkLatlngList.size();g++){
				LatLonPoint latlngPoint = walkLatlngList.get(g);
				double Lat_point = latlngPoint.getLatitude();
				double Lng_point = latlngPoint.getLongitude();
				if(!isOffset){
					double[] input=new double[2];
					CoordinateConverter converter=new CoordinateConverter();
					converter.reverseAMapOffset(Lat_point, Lng_point, input);
					Lat_point=input[0];Lng_point=input[1];
				}
				if(Lat_point > -185 && Lat_point < 185){
					mapPosList.add(proj.fromWgs84(Lng_point, Lat_point));
				}
			}
		}
		// Fewer than two points draws only the start and end markers; the driveLat and driveLng
		// names here hold walk coordinates.
		if(mapPosList.size()>1){
			double driveLat = new EPSG3857().toWgs84(mapPosList.get(0).x, mapPosList.get(0).y).y;
			double driveLng = new EPSG3857().toWgs84(mapPosList.get(0).x, mapPosList.get(0).y).x;
			mapPosList_.add(proj.fromWgs84(originLng, originLat));
			mapPosList_.add(proj.fromWgs84(driveLng, driveLat));
			Marker driveStationMarker=new Marker(proj.fromWgs84(driveLng, driveLat),null,walkStationStyle,null);
			markerList.add(driveStationMarker);
			try{geometryLayer.add(new Line(mapPosList_,null,link,null));}catch(Exception de){}
			mapPosList_.clear();
			Line driveline=new Line(mapPosList,null,walkLineStyle,null);
			geometryLayer.add(driveline);
			driveLat = new EPSG3857().toWgs84(mapPosList.get(mapPosList.size()-1).x, mapPosList.get(mapPosList.size()-1).y).y;
			driveLng = new EPSG3857().toWgs84(mapPosList.get(mapPosList.size()-1).x, mapPosList.get(mapPosList.size()-1).y).x;
			mapPosList_.add(proj.fromWgs84(driveLng, driveLat));
			Marker driveStationMarker2=new Marker(proj.fromWgs84(driveLng, driveLat),null,walkStationStyle,null);
			markerList.add(driveStationMarker2);
			mapPosList_.add(proj.fromWgs84(destinationLng, destinationLat));
			// The closing link runs from the last walk point to the destination; a failure to add
			// it is swallowed, like the opening link.
			try{geometryLayer.add(new Line(mapPosList_,null,link,null));}catch(Exception de){}
		}
		for(int i=0;i<markerList.size();i++)markerLayer.add(markerList.get(i));
	}
}
