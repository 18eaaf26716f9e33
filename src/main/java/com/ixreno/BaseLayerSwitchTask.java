/*
 * Switches the map's base layer on a background task and keeps the visible area when the
 * projection changes. doInBackground expects a Layer array whose first element is the new layer.
 * It shows progress stage 1 at the start, and onPostExecute shows stage 2 once the switch returns.
 * The first switch only installs the layer and clears activity.firstBaseLayerLoad; later switches
 * carry the screen corners across the change through WGS84.
 */
package com.ixreno;

import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.Log;

import com.renvinor.components.Bounds;
import com.renvinor.components.MapPos;
import com.renvinor.layers.Layer;
import com.renvinor.projections.Projection;

class BaseLayerSwitchTask extends AsyncTask
{
	final MainMapActivity activity;
	BaseLayerSwitchTask(MainMapActivity activity)
	{
		super();
		this.activity = activity;
	}
	protected String switchBaseLayer(Layer... values)
	{
		activity.updateProgressDialog(1);
		Layer mapLayer=values[0];
		// The old base is captured before it is replaced, so it can be closed after the new one is
		// installed.
		Layer oldBase=activity.mapView.getLayers().getBaseLayer();
		
		//保存当前地图范围并在切换底图后恢复
		if(activity.firstBaseLayerLoad)//首次加载
		{
			activity.mapView.getLayers().setBaseLayer(mapLayer);
			MainMapActivity.closeMbtiles(oldBase);
			activity.firstBaseLayerLoad=false;//已经加载过一次了
		}
		else
		{
			//先保存当前位置，切换后再恢复当前位置
			try
			{
				// The corners are converted to WGS84 with the old projection before the switch.
				// After setBaseLayer the base projection is the new one, so the old map
				// coordinates could no longer be read back.
				Rect r = new Rect();//用于保存地图位置
		        activity.mapView.getGlobalVisibleRect(r);
		        //保存左上角和右下角屏幕坐标
			    MapPos topLeft=activity.mapView.screenToWorld(r.left, r.top);
			    MapPos bottomRight=activity.mapView.screenToWorld(r.right,r.bottom);
			    //切换前底图的投影
			    Projection sourceprojection=activity.mapView.getComponents().layers.getBaseProjection();
			    MapPos topLeft_Wgs84 = sourceprojection.toWgs84(topLeft.x, topLeft.y);
			    MapPos bottomRight_Wgs84 = sourceprojection.toWgs84(bottomRight.x,bottomRight.y);//转为wgs84坐标
			    
			    // 切换底图
			    activity.mapView.getLayers().setBaseLayer(mapLayer);
			    MainMapActivity.closeMbtiles(oldBase);
			    
		        Projection destinationprojection=activity.mapView.getComponents().layers.getBaseProjection();
		        
		        //再将上面的wgs84边界点转换为新底图投影下的坐标
		        MapPos top_Left=destinationprojection.fromWgs84(topLeft_Wgs84.x,topLeft_Wgs84.y);
		        
		        MapPos bottom_Right=destinationprojection.
						fromWgs84(bottomRight_Wgs84.x,bottomRight_Wgs84.y);
		        // When both projections are equal, the view already shows the same area, so the
		        // bounds are set again only when the projection changes.
		        if(!sourceprojection.equals(destinationprojection))//投影改变时将当前屏幕的bound重新设为切换前的bound
		        {
		          Bounds bounds = new Bounds(top_Left.x, top_Left.y,bottom_Right.x,bottom_Right.y);
			      activity.mapView.setBoundingBox(bounds, r, false, false, false, 0);
		        }
		        
		        
			}
	        catch(Exception e)
	        {
	        	// A failure here is only logged. The new layer may already be installed, and the
	        	// old extent is then not restored.
	        	Log.e("BaseLayerSwitchTask", "Could not keep the visible extent while switching the base layer", e);
	        }
       }
		
		return "执行完毕";
	}
	protected void finishSwitch(String result)
	{
		activity.updateProgressDialog(2);
		super.onPostExecute(result);
	}
	
	@Override
	protected Object doInBackground(Object... values) 
	{
		return switchBaseLayer((Layer[])values);
	}


	@Override
	protected void onPostExecute(Object result) 
	{
		finishSwitch((String)result);
        
	}
}
