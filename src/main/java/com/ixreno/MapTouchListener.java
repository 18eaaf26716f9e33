/*
 * Handles map gestures for the main activity. Each move keeps zoom between 2 and 22, syncs the
 * compass with the map rotation and redraws the location marker. A long press converts the pressed
 * point into both plain GPS and offset coordinates and drops a POI marker there. Clicking a track
 * label, or a navigation start or end label, clears those overlays.
 */
package com.ixreno;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;

import com.renvinor.MapView;
import com.renvinor.geometry.Marker;
import com.renvinor.geometry.VectorElement;
import com.renvinor.projections.EPSG3857;
import com.renvinor.ui.MapListener;

import java.util.HashMap;

public class MapTouchListener extends MapListener
{
	final MainMapActivity activity;
	
	public MapTouchListener(MainMapActivity activity,Activity myMapActivity,
			             MapView MyBasemapView)
	{
		super();
		this.activity = activity;
		host=myMapActivity;
		
	}
	private Activity host;
	
	@Override
	@SuppressLint("NewApi")
	public void onMapMoved() 
	{
		 try
		 {
			 // A zoom outside 2 to 22 is pulled back to the nearest limit, so 23.5 becomes 22.
			 if (activity.mapView.getZoom() < 2.0f)//限制最小级别
			 {
				 activity.mapView.setZoom(2.0f);
			 }
			 else if(activity.mapView.getZoom() > 22.0f)//限制最大级别
			 {
				 activity.mapView.setZoom(22.0f);
			 }
			 activity.mapRotation=activity.mapView.getRotation();
			 //地图地理北偏离正北方向时更新指北针
			 activity.updateCompass(activity.mapRotation);
			 // A lastLatitude of 200 or more means there is no fix yet, so the marker is drawn
			 // only once a real position exists. With the graticule shown the marker heading is 0;
			 // otherwise it follows map rotation plus device azimuth.
			 if( activity.lastLatitude<200)
			 {
				 if(activity.showGraticule.equals("1"))//显示经纬网
				 {
					 activity.locationOverlay.draw(activity.mapView, activity.lastLatitude, activity.lastLongitude, activity.lastOffsetLatitude, activity.lastOffsetLongitude, activity.lastAccuracy, 0); 
				 }
				 else//不显示经纬网
				 {
					 activity.locationOverlay.draw(activity.mapView, activity.lastLatitude, activity.lastLongitude, activity.lastOffsetLatitude, activity.lastOffsetLongitude, activity.lastAccuracy, activity.mapRotation+ activity.deviceAzimuth); 
				 }
			 }
		 }	             
		 catch(Exception e)
		 {
			
		 }
	}
	
	@Override
	public void onMapClicked(double mapPosX, double mapPosY, boolean longClick) 
	{
		// Any click clears the previous POI marker, but only a long press places a new one.
		activity.poiMarkerLayer.clear();//清除标记
        if (longClick) //注意这里是长按
        {
        	activity.poiCoordinates = new HashMap<String, Double>();
		    // The map works in EPSG:3857 metres, so the point is turned into WGS84, where y is
		    // latitude and x is longitude.
		    double lat=new EPSG3857().toWgs84(mapPosX,mapPosY).y;
		    double lng=new EPSG3857().toWgs84(mapPosX,mapPosY).x;
		    /////进行高德转为WGS84或者相反坐标换算
            double[] latlong=new double[2];
    		CoordinateConverter coordinateconverter=new CoordinateConverter();
    		double offsetLat,offsetLng;
            // On an offset map the tapped point is already in offset coordinates, so the GPS point
            // is found by reversing the offset. Otherwise the tap is GPS and the offset point is
            // computed forward. Either way, both pairs are filled.
            if(new MapOffsetChecker(MainMapActivity.instance).isMapOffset())//带有偏移
    		{
             	coordinateconverter.reverseAMapOffset(lat, lng, latlong);//偏移地图坐标对应的gps坐标系坐标
             	//地图坐标本身即为偏移坐标
             	offsetLat=lat;
             	offsetLng=lng;
    			lat=latlong[0];
    			lng=latlong[1];
        	}
        	else
        	{
        	    coordinateconverter.convertGpsToAMap(lat, lng, latlong);
        	    offsetLat=latlong[0];
        	    offsetLng=latlong[1];
        	}
            ///存储xy地图的经纬度，用于查询位置
        	activity.poiCoordinates.put("PoiTrueLat", lat);
        	activity.poiCoordinates.put("PoiTrueLng",lng);
        	//存储xy地图的偏移坐标系经纬度，计算起点终点
        	activity.poiCoordinates.put("PoiOffsetLat", offsetLat);
        	activity.poiCoordinates.put("PoiOffsetLng", offsetLng);
        	PoiMarkerHelper poimarkerHelper=new PoiMarkerHelper(MainMapActivity.instance);
        	poimarkerHelper.updatePoiMarker(activity.mapView,activity.poiMarkerLayer, activity.poiLabelLayer, activity.poiCoordinates);
        }

	}
	
	@Override
	public void onLabelClicked(VectorElement label, boolean longClick) 
	{
		if(label.getLabel()!=null)//判断是否是有效点
		{
			// Labels are compared by reference, so only the very label object of a visible track
			// marker matches. A match stops track rendering and clears both track layers.
			for(int k=0;k<activity.trackMarkerLayer.getVisibleElements().size();k++)
			{
				//判断是否是轨迹
				if(((Marker)activity.trackMarkerLayer.getVisibleElements().get(k)).getLabel()==label.getLabel())
				{
					MainMapActivity.trackRendering=false;//停止渲染
					activity.trackMarkerLayer.clear();//清除
					activity.trackLineLayer.clear();//清除，否则下一次悬停不回调
				}
			}
			//判断地图悬停是否为指定点，如果是，则可能是导航点
			if(label.getLabel()==activity.navStartMarker.getLabel()||label.getLabel()==activity.navEndMarker.getLabel())
			{
				// Clicking a navigation start or end label clears the navigation and track
				// overlays and detaches the label. It then stores ShowTracker as tracker with a
				// synchronous commit. Errors here are ignored.
				try
				{
					///地图悬停点清除，轨迹点清除
					activity.navMarkerLayer.clear();
					activity.navLineLayer.clear();
					activity.trackMarkerLayer.clear();//清除
					activity.trackLineLayer.clear();
					label.detachFromLayer();
					final String settingspreferences=activity.getPackageName()+"_preferences";
					final SharedPreferences settings_preferences = 
					activity.getSharedPreferences(settingspreferences, 0);
					final SharedPreferences.Editor settings_editor = settings_preferences.edit();
					settings_editor.putString("ShowTracker", "tracker");
					settings_editor.commit();
				}
				catch(Exception tr)
				{
				}
			
			}
		}
	
	}
	
	@Override
	public void onVectorElementClicked(VectorElement element, double x, double y, boolean longClick) 
	{
		element.getLabel();
		
	}
}
