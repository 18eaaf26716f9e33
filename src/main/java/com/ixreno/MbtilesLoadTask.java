/*
 * Loads an MBTiles file as the map's base layer on a background task, then places the view from
 * the file's metadata. doInBackground expects a String array whose first element is the file path.
 * Progress stage 1 is shown at the start and stage 2 at the end, with a toast of the result text
 * whenever loading did not finish. Placement prefers the center entry, then the bounds entry with
 * zoom pulled inside the file's zoom range, and otherwise sets zoom 5.
 */
package com.ixreno;

import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.renvinor.components.Bounds;
import com.renvinor.components.MapPos;
import com.renvinor.datasources.raster.MBTilesRasterDataSource;
import com.renvinor.layers.Layer;
import com.renvinor.projections.EPSG3857;
import com.renvinor.rasterlayers.RasterLayer;

import java.util.ArrayList;
import java.util.HashMap;

class MbtilesLoadTask extends AsyncTask
{
	final MainMapActivity activity;
	MbtilesLoadTask(MainMapActivity activity)
	{
		super();
		this.activity = activity;
	}
	protected String loadTiles(String... values)
	{
		activity.updateProgressDialog(1);
		// The result keeps the error text unless every step below succeeds, and finishLoad uses it
		// to decide whether to show the toast.
		String resultString="执行错误";
		try
		{
			///加载MBTILES层
			MBTilesRasterDataSource MBdatasource = new MBTilesRasterDataSource(new EPSG3857(), 0, 22,values[0], 
					false, MainMapActivity.instance);
			////从mb-tiles数据源读取表格
			Cursor cursor = MBdatasource.getDatabase().getTables();
			ArrayList<String> tableNames = new ArrayList<String>();
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) 
			{
				tableNames.add(cursor.getString(0));
				cursor.moveToNext();
			}
			cursor.close();
	        
	        // The layer id is the current time in seconds, so loads made in different seconds get
	        // different ids.
	        RasterLayer mbtilesLayer = new RasterLayer(MBdatasource, (int) (System.currentTimeMillis()/1000));
	        mbtilesLayer.setPersistentCaching(false);
		    Layer oldBase = activity.mapView.getLayers().getBaseLayer();
		    activity.mapView.getLayers().setBaseLayer(mbtilesLayer);
		    // The previous base is closed only after the new one is installed.
		    MainMapActivity.closeMbtiles(oldBase);
		 

	        HashMap<String, String> Metadata = (HashMap<String, String>) (MBdatasource.getDatabase().getMetadata());
	        String center = Metadata.get("center");
	        String bounds = Metadata.get("bounds");
	        if(center != null)
	        {
	            // center is read as longitude, latitude and zoom, matching the x, y order that
	            // fromWgs84 takes.
	            String[] tmpPos = center.split(",");
	            activity.mapView.setFocusPoint(activity.mapView.getLayers().getBaseLayer().getProjection()
	            		.fromWgs84(Double.parseDouble(tmpPos[0]),
	            		Double.parseDouble(tmpPos[1])));
	            activity.mapView.setZoom(Float.parseFloat(tmpPos[2]));
	        }
	        else
	        {
	            if(bounds != null)
	            {
	                String[] tmpBounds = bounds.split(",");
	                MapPos minPos = activity.mapView.getLayers().getBaseProjection()
	                		.fromWgs84(Double.parseDouble(tmpBounds[0]),
	                		Double.parseDouble(tmpBounds[1]));
	                MapPos maxPos = activity.mapView.getLayers().getBaseProjection()
	                		.fromWgs84(Double.parseDouble(tmpBounds[2]),
	                		Double.parseDouble(tmpBounds[3]));
	                // Bounds is built as left, top, right, bottom, so the min and max y values are
	                // swapped relative to the metadata order.
	                activity.mapView.setBoundingBox(new Bounds(minPos.x, maxPos.y, maxPos.x, minPos.y), false);
	                int[] zRange = MBdatasource.getDatabase().getZoomRange();
	                // Zoom is moved one level inside the file's range. For example, with a range
	                // of 10 to 16, zoom 8 becomes 11 and zoom 18 becomes 15.
	                if(activity.mapView.getZoom() < zRange[0])
	                {
	                    activity.mapView.setZoom(zRange[0] + 1);
	                }
	                if(activity.mapView.getZoom() > zRange[1])
	                {
	                    activity.mapView.setZoom(zRange[1] - 1);
	                }
	            }
	            else
	            {
	                // basic info is missing - set default zoom level so at least we see
	                // something
	                activity.mapView.setZoom(5.0f);
	            }
	        }
		 resultString="执行完毕";//只在执行完毕后返回
		}
		catch(Exception e)
		{
			Log.e("MbtilesLoadTask", "Failed to load MBTiles file", e);
		}
		return resultString;
	}
	protected void finishLoad(String result)
	{
		activity.updateProgressDialog(2);
		if (!"执行完毕".equals(result))
		{
			Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
		}
		super.onPostExecute(result);
	}
	protected void reportProgress(Integer... values)
	{
	
		// Progress is forwarded only while the task is not cancelled.
		if (!isCancelled()) 
		{
		    super.onProgressUpdate(values);
		}
		
	}
	@Override
	protected Object doInBackground(Object... values) 
	{
		return loadTiles((String[])values);
	}


	@Override
	protected void onCancelled() 
	{
	}

	
	@Override
	protected void onPostExecute(Object result) 
	{
		finishLoad((String)result);
        
	}
	
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Object... values)
	{
        reportProgress( (Integer[])values);
	}
	
}
