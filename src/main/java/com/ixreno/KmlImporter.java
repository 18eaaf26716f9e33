/*
 * Reads a KML file with a pull parser and stores every placemark coordinate in the track table
 * "tracker"+formatStr, in the row form that KmlExporter and the map's track drawing read. For each
 * Placemark it scans the name, Point and LineString children. Each "lng,lat,alt" tuple is turned
 * into a true (GPS) pair and an offset (map) pair by the two conversion helpers, chosen by whether
 * the file holds offset coordinates. Every valid tuple is inserted twice, once for each pair,
 * typed "1" for a Point and "0" for a LineString. Distances, the last position and the name carry
 * over between placemarks.
 */
package com.ixreno;

import android.content.Context;
import android.location.Location;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.core.CoordinateConvert;
import com.amap.api.location.core.GeoPoint;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class KmlImporter {
	Context context;
	public KmlImporter(Context context) {
		this.context=context;
	}
	
	/**
	 * Shifts a true position onto the offset map. The converter returns millionths of a degree, so
	 * a latitude of 39908692 becomes 39.908692. If the conversion throws, the input is copied
	 * through unchanged, so both branches fill both slots of the array.
	 */
	private void convertToAMap(CoordinateConvert conv,double inputLat,double inputLng,double[] resultArray){
		try{
			GeoPoint outputMarsPoint = CoordinateConvert.fromGpsToAMap(inputLat, inputLng);			
			resultArray[0]=outputMarsPoint.getLatitudeE6()/1e6;
			resultArray[1]=outputMarsPoint.getLongitudeE6()/1e6;			
		}catch(Exception ex){
			resultArray[0]=inputLat;
			resultArray[1]=inputLng;
		}	
	}
	/**
	 * Goes the other way, from an offset position back toward the true one, by applying the
	 * forward shift again with its sign reversed: result = input + (input - forward(input)). For
	 * example, an offset latitude 30.0000 that the forward conversion moves to 30.0025 gives
	 * 30.0000 - 0.0025 = 29.9975. This matches the true position only as far as the shift is
	 * nearly equal at both points. On failure the input is copied through.
	 */
	private void convertToAMapCorrected(CoordinateConvert conv,double inputLat,double inputLng,double[] resultArray){
		try{
			GeoPoint outputMarsPoint = CoordinateConvert.fromGpsToAMap(inputLat, inputLng);
			
			double diffLat=inputLat-(outputMarsPoint.getLatitudeE6()/1e6);
			double diffLng=inputLng-(outputMarsPoint.getLongitudeE6()/1e6);
						
			resultArray[0]=inputLat+diffLat;
			resultArray[1]=inputLng+diffLng;
			
		}catch(Exception ex){
			resultArray[0]=inputLat;
			resultArray[1]=inputLng;
		}	
	}
	/**
	 * XmlPullParserException can escape only from creating the parser. Every exception after that
	 * point is caught, logged and reported with a toast.
	 */
	public void importKml(String filePath,String formatStr,boolean isMapOffset) throws XmlPullParserException {		
		File kmlFile = new File(filePath);
	    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
	    // With namespaces on, getName returns the local name, so prefixed tags such as
	    // kml:Placemark still match the plain names tested below.
	    factory.setNamespaceAware(true);
	    XmlPullParser xpp = factory.newPullParser();
	    FileInputStream fs=null;
	    com.database.TrackDatabase trackdb=null;
	    try{
	    	fs= new FileInputStream(kmlFile);
	    	BufferedInputStream bis= new BufferedInputStream(fs);	
	    	xpp.setInput(new BomAwareReader(bis,"UTF-8"));
	        int eventType = xpp.getEventType();

			// Positions start at 255 and are later judged valid by latGPS < 200. The cur* pairs
			// hold the last valid point, from which each leg is measured.
			double curGpsLat = 255.0;
			double curGpsLng = 255.0;
			double latGPS = 255.0;
			double lngGPS = 255.0;
			double altGPS = 0.0;			
					
			double curMapLat = 255.0;
			double curMapLng = 255.0;
			double latMap = 255.0;
			double lngMap = 255.0;
			
			double totalGpsDistance=0.0;
			double totalMapDistance=0.0;
			
			float[] results=new float[1];	
			// Stays true until the first valid tuple of the whole file, so the distances run
			// across all placemarks instead of restarting in each one.
			boolean first = true;
			
			// Never reset per placemark. A Placemark without a name element, or one whose name
			// comes after its geometry, stores its rows under the previous name.
			String nameStr="";
			double[] resultArray=new double[2];
			
			CoordinateConvert conv= new CoordinateConvert();
			
			trackdb=new com.database.TrackDatabase(context);
			trackdb.open();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				
	            if (eventType == XmlPullParser.START_TAG) {
	            	
            		// Consumes events up to this Placemark's end tag; the outer loop's next() then
            		// moves past it. Geometry outside any Placemark is never read.
            		if (xpp.getName().equals("Placemark")){
            			while(!(eventType == XmlPullParser.END_TAG && xpp.getName().equals("Placemark"))){
            				eventType=xpp.next();
            				if (eventType == XmlPullParser.START_TAG && xpp.getName().equals("name")){
    	            			nameStr = xpp.nextText();
    	      				}
            				if (eventType == XmlPullParser.START_TAG && xpp.getName().equals("Point")){
    	            			while(!(eventType == XmlPullParser.END_TAG && xpp.getName().equals("Point"))){
    	            				eventType=xpp.next();
    	            				if (eventType == XmlPullParser.START_TAG && xpp.getName().equals("coordinates")){
	                        			String coordinatesStr = xpp.nextText();
	                        			// Tuples are split on any whitespace, so "116.1,39.9,50
	                        			// 116.2,39.9,51" gives two. An empty element yields one
	                        			// empty tuple whose parse fails, so nothing is stored for
	                        			// it.
	                        			String[] xyStrs=coordinatesStr.trim().split("\\s+");
	                        			for(int i=0;i<xyStrs.length;i++){
	                        				String xyStr=xyStrs[i];
	                        				String[] coorStrs=xyStr.split(",");
	                        				
	                        				// 纬度255表示该点坐标无效
	                        				latGPS = 255.0;
	                        				altGPS = 0.0;
	                        				// Without map offset the file holds true coordinates
	                        				// and the offset pair is derived; otherwise the file
	                        				// holds offset coordinates and the true pair is
	                        				// derived. Parsing stops at the first field that
	                        				// fails. A missing latitude leaves latGPS at 255, so
	                        				// the tuple is skipped. A tuple "116.1,39.9" with no
	                        				// altitude fails only at coorStrs[2], so it is kept
	                        				// with altitude 0.
	                        				if(!isMapOffset){
	                        					try{
	    	                        				lngGPS = Double.valueOf(coorStrs[0]);
	    	                        				latGPS = Double.valueOf(coorStrs[1]);
	    	                        				convertToAMap(conv,latGPS,lngGPS,resultArray);
	    	                        				latMap = resultArray[0];
	    	                        				lngMap = resultArray[1];
	    	                        				altGPS = Double.valueOf(coorStrs[2]);	    	                        			
	                        					}catch(Exception ex){}
	                        				}else{
	                        					try{
	    	                        				lngMap = Double.valueOf(coorStrs[0]);
	    	                        				latMap = Double.valueOf(coorStrs[1]);
	    	                        				convertToAMapCorrected(conv,latMap,lngMap,resultArray);
	    	                        				latGPS = resultArray[0];
	    	                        				lngGPS = resultArray[1];	
	    	                        				altGPS = Double.valueOf(coorStrs[2]);
	                        					}catch(Exception ex){}	    	                        			
	                        				}
	                        				
	    	                        		// The first valid tuple only sets the starting point,
	    	                        		// with zero distance. Each later tuple adds its leg in
	    	                        		// metres, which distanceBetween writes into
	    	                        		// results[0], to the true total, and likewise for the
	    	                        		// offset pair.
	    	                        		if ((first == true) && (latGPS < 200)){
	    	  	                              first=false;  	                         
	    	  	                              totalGpsDistance = 0.0;
	    	  	                              totalMapDistance = 0.0;
	    	  	                              
	    	  	                              curMapLat = latMap;
	    	  	                              curMapLng = lngMap;
	    	  	                              curGpsLat = latGPS;
	    	  	                              curGpsLng = lngGPS;
	    	  		                          	
	    	  		                          }
	    	                        		else if (((first==false)) && (latGPS < 200) ){
	    	                        			Location.distanceBetween (curGpsLat,curGpsLng,latGPS,lngGPS,results);
	    	       	                          	totalGpsDistance = totalGpsDistance + results[0];
	    	                        			
	    	       	                          	AMapLocation.distanceBetween(curMapLat,curMapLng,latMap,lngMap,results);
	    	       	                          	totalMapDistance = totalMapDistance + results[0];
	    	       	                          	
	    	       	                          	curMapLat = latMap;
	    	       	                          	curMapLng = lngMap;
	    	       	                          	curGpsLat = latGPS;
	    	       	                          	curGpsLng = lngGPS;
	    	                        		}
	    	                        		
	    	                        		// Each valid tuple gives two rows: the true pair
	    	                        		// tagged "无偏移地图" with the true distance, and the
	    	                        		// offset pair tagged "偏移地图" with the offset distance;
	    	                        		// readers filter by this tag. Type "1" marks Point
	    	                        		// rows, which the exporter writes as named points and
	    	                        		// the map draws as labelled markers.
	    	                        		if (latGPS < 200){
	    	                        			trackdb.createTable(("tracker"+formatStr));
		  	                        			trackdb.insertPoint(("tracker"+formatStr), 0L, latGPS, lngGPS, altGPS, 0.0, 0.0f, 0.0f, totalGpsDistance
		  	                        					, "无偏移地图", "1", nameStr);
		  	                        			trackdb.insertPoint(("tracker"+formatStr), 0L, latMap, lngMap, altGPS, 0.0, 0.0f, 0.0f, totalMapDistance
		  	                        					, "偏移地图", "1", nameStr); 
	    	                        		}
	                        			}
    	            				}
    	            			}
            				}   
            				
            				// Line            				
            				if (eventType == XmlPullParser.START_TAG && xpp.getName().equals("LineString")){
    	            			// Handles each tuple the same way as for a Point, but the rows are
    	            			// typed "0" so they form the track's line. A LineString with many
    	            			// tuples gives many rows, all under the placemark's name.
    	            			while(!(eventType == XmlPullParser.END_TAG && xpp.getName().equals("LineString"))){
    	            				eventType=xpp.next();

    	            				if (eventType == XmlPullParser.START_TAG && xpp.getName().equals("coordinates")){
	                        			String coordinatesStr = xpp.nextText();
	                        			String[] xyStrs=coordinatesStr.trim().split("\\s+");
	                        			for(int i=0;i<xyStrs.length;i++){
	                        				String xyStr=xyStrs[i];
	                        				String[] coorStrs=xyStr.split(",");
	    	                        		
	                        				// 纬度255表示该点坐标无效
	                        				latGPS = 255.0;
	                        				altGPS = 0.0;
	    	                        		if(!isMapOffset){
	                        					try{
	    	                        				lngGPS = Double.valueOf(coorStrs[0]);
	    	                        				latGPS = Double.valueOf(coorStrs[1]);
	    	                        				convertToAMap(conv,latGPS,lngGPS,resultArray);
	    	                        				latMap = resultArray[0];
	    	                        				lngMap = resultArray[1];
	    	                        				altGPS = Double.valueOf(coorStrs[2]);	    	                        			
	                        					}catch(Exception ex){}
	                        				}else{
	                        					try{
	    	                        				lngMap = Double.valueOf(coorStrs[0]);
	    	                        				latMap = Double.valueOf(coorStrs[1]);
	    	                        				convertToAMapCorrected(conv,latMap,lngMap,resultArray);
	    	                        				latGPS = resultArray[0];
	    	                        				lngGPS = resultArray[1];	
	    	                        				altGPS = Double.valueOf(coorStrs[2]);
	                        					}catch(Exception ex){}	    	                        			
	                        				}
	                        				
	    	                        		
    	                        		if ((first == true) && (latGPS < 200)){
	  	                              first=false;  	                         
	  	                              totalGpsDistance = 0.0;
	  	                              totalMapDistance = 0.0;
	  	                              curMapLat = latMap;
	  	                              curMapLng = lngMap;
	  	                              curGpsLat = latGPS;
	  	                              curGpsLng = lngGPS;
	  		                          	
	  		                          }
	                        		else if (((first==false)) && (latGPS < 200) ){
	                        			Location.distanceBetween (curGpsLat,curGpsLng,latGPS,lngGPS,results);
	       	                          	totalGpsDistance = totalGpsDistance + results[0];
	                        			
	       	                          	AMapLocation.distanceBetween(curMapLat,curMapLng,latMap,lngMap,results);
	       	                          	totalMapDistance = totalMapDistance + results[0];
	       	                          	
	       	                          	curMapLat = latMap;
	       	                          	curMapLng = lngMap;
	       	                          	curGpsLat = latGPS;
	       	                          	curGpsLng = lngGPS;
	                        		}
	                        		
	                        		if (latGPS < 200){
	  	            						trackdb.createTable(("tracker"+formatStr));
		  	                        			trackdb.insertPoint(("tracker"+formatStr), 0L, latGPS, lngGPS, altGPS, 0.0, 0.0f, 0.0f, totalGpsDistance
		  	                        					, "无偏移地图", "0", nameStr);
		  	                        			trackdb.insertPoint(("tracker"+formatStr), 0L, latMap, lngMap, altGPS, 0.0, 0.0f, 0.0f, totalMapDistance
		  	                        					, "偏移地图", "0", nameStr); 
	                        		}
	    	                        			
	                        			}
    	            				}
    	            			}	            				
            				}
            			}	            			
                  	}
	            }

	            // Advances after every event, including right after a Placemark was consumed, so
	            // its end tag is not examined again.
	            eventType = xpp.next();
	        }
	    }catch(Exception ex){
	    	Log.e("导入数据异常", ex.toString());
	    	Toast.makeText(context, "导入数据异常", Toast.LENGTH_SHORT).show();
	    }finally{
	    	// Closes the database and the file stream on every path, ignoring failures in either
	    	// close.
	    	if(trackdb!=null){
	    		try{ trackdb.close(); }catch(Exception e){}
	    	}
	    	if(fs!=null){
	    		try{ fs.close(); }catch(Exception e){}
	    	}
	    }
	      
	}
}
