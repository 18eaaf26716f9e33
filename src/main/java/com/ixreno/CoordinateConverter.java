/*
 * Converts coordinates between plain GPS, the offset frame of the AMap SDK and local datums set up
 * in the app's settings. Typed input goes through convertFromInput, which turns UTM-tagged
 * Gauss-Kruger text into latitude and longitude. It then hands the pair to convertWithDatum, which
 * picks an ellipsoid and applies the configured shift type. Each method writes latitude into
 * result[0] and longitude into result[1], so callers must pass an array of at least two. The two
 * AMap methods fall back to the input pair if the SDK call throws.
 */
package com.ixreno;

import android.content.Context;
import android.content.SharedPreferences;

import com.amap.api.location.core.CoordinateConvert;
import com.amap.api.location.core.GeoPoint;
import com.ixnora.LookupInterpolator;
import com.belretro.GaussKrugerProjection;
import com.geodesy.Geocentric;
import com.belretro.GeodeticPoint;
import com.belretro.OffsetCoordinateConverter;

public class CoordinateConverter 
{
	//将gps坐标系或采点器经纬度转为高德地图坐标系经纬度
	public void convertGpsToAMap(double lat,double lng,double[] result)
	{
		// The SDK returns microdegree integers, so dividing by 1e6 restores decimal degrees. Any
		// exception leaves the input pair as the result.
		try
		{
			CoordinateConvert coordinateconvert=new CoordinateConvert();
			GeoPoint geopoint=CoordinateConvert.fromGpsToAMap(lat,lng);
			double[] latlong=new double[2];
			latlong[0]=(double)geopoint.getLatitudeE6()/1e6;
			latlong[1]=(double)geopoint.getLongitudeE6()/1e6;
			result[0]=latlong[0];//纬度,经度 的格式
			result[1]=latlong[1];
		}
		catch(Exception e)
		{
			result[0]=lat;//纬度,经度 的格式
			result[1]=lng;
		}
		
	}
	//与经纬度所采原始数据的基准面和传输方式有关
	public void convertWithDatum(Context c,double lat,double lng,String finalDatumType,String TransmitType,double[] result)//纬度,经度
	{
		String Selfa,Selff;//自定义椭球
		double a,f;//椭球参数
		// Settings are read from the package name plus _preferences in private mode. This is the
		// same file that PreferenceManager's default preferences use, so values saved by a
		// preference screen are visible here.
		final String PACKAGE_NAME=c.getPackageName();
		final String settingspreferences=PACKAGE_NAME+"_preferences";
		final SharedPreferences settings_preferences = c.getSharedPreferences(settingspreferences, 0);
		// Shift parameters are stored per datum code. Each key is built from a prefix, the datum
		// code and the component, so datum 3 gives ManualAdapt3DX.
		final String ManualAdaptDXKey="ManualAdapt"+finalDatumType+"DX";
		final String ManualAdaptDYKey="ManualAdapt"+finalDatumType+"DY";
		final String ManualAdaptDZKey="ManualAdapt"+finalDatumType+"DZ";
		
		final String ThreeParamDXKey="ThreeParam"+finalDatumType+"DX";
		final String ThreeParamDYKey="ThreeParam"+finalDatumType+"DY";
		final String ThreeParamDZKey="ThreeParam"+finalDatumType+"DZ";
		
		final String SevenParamDXKey="SevenParam"+finalDatumType+"DX";
		final String SevenParamDYKey="SevenParam"+finalDatumType+"DY";
		final String SevenParamDZKey="SevenParam"+finalDatumType+"DZ";
		final String SevenParamRXKey="SevenParam"+finalDatumType+"RX";
		final String SevenParamRYKey="SevenParam"+finalDatumType+"RY";
		final String SevenParamRZKey="SevenParam"+finalDatumType+"RZ";
		final String SevenParamMKey="SevenParam"+finalDatumType+"M";
		
		final String C_WGS84="0";//WGS84基准面
		final String C_CGCS2000="1";//CGCS2000基准面
		final String C_Beijing54="3";//北京54基准面
		double lat_b,lon_b;
		// The datum code selects the source ellipsoid's semi-major axis a and flattening f.
		// Integer.valueOf throws NumberFormatException on a non-numeric code, and unknown numbers
		// get the same values as code 0. Code 4 reads a custom a and f from the Selfa and Selff
		// settings.
		switch(Integer.valueOf(finalDatumType))
		{
		case 1:a=6378245;f=0.003352329869259135;break;
		case 2:a=6378140;f=0.0033528131778969143;break;
		case 3:a=6378137;f=0.003352810681182319;break;
		case 4://自定义
			Selfa=settings_preferences.getString("Selfa", "6378137.0");
			Selff=settings_preferences.getString("Selff", "0.0033528106643315511638122819299254");
			a=Double.valueOf(Selfa);
			f=Double.valueOf(Selff);
			break;
		////WGS84参数,默认缺省参数
		case 0:a=6378137;f=0.0033528106643315515;break;
		default:a=6378137;f=0.0033528106643315515;break;//WGS84参数
		}
		String  myDX,myDY,myDZ,myRX,myRY,myRZ,myM;//七参数
		
		//某个传输参数无法解算时返回255
		if(Integer.valueOf(finalDatumType)!=Integer.valueOf(C_WGS84))//对于非WGS84数据要分情况，不同处理
		{
			// TransmitType 0 uses no user parameters. Code 1 data is corrected by table lookup,
			// code 3 data passes through, and any other datum fails with 255.
			if(TransmitType.equals("0"))//平移类型 0 表示平移或者无值，若參數设定不对则返回默认值255
			{
				if(Integer.valueOf(finalDatumType)==Integer.valueOf(C_CGCS2000))//CGCS2000基准面，内插法
				{
					LookupInterpolator AdaptInterpolator=new LookupInterpolator();
					AdaptInterpolator.interpolate(lat,lng);
					// Both looked-up values must be positive for the point to count as covered;
					// otherwise both results are 255.
					if((AdaptInterpolator.getResultA() > 0)&& (AdaptInterpolator.getResultB() > 0))
					{
						//两个参数同时成功才认为接收数据
						double rawPointB=lat-AdaptInterpolator.getResultA();//纬度B偏差
						double rawPointL=lng-AdaptInterpolator.getResultB();//经度L偏差
						lat_b=lat+rawPointB;
						lon_b=lng+rawPointL;
					}
					else
					{
						lat_b=255;
						lon_b=255;
					}
				}
				else if(Integer.valueOf(finalDatumType)==Integer.valueOf(C_Beijing54))//Beijing54基准面保持原始数据
				{ 
					lat_b=lat;
					lon_b=lng;
				}
				else//不是以上两种基准面无法判断是否为CGCS2000还是Beijing54
				{  
					lat_b=255;
					lon_b=255;
				}
			}
			else if(TransmitType.equals("1"))//平移参数
			{
				myDX=settings_preferences.getString(ManualAdaptDXKey, "null");
				myDY=settings_preferences.getString(ManualAdaptDYKey, "null");
				myDZ=settings_preferences.getString(ManualAdaptDZKey, "null");
				// Only the DX key decides whether parameters are set. The text null is the default
				// returned when that key is absent.
				if(myDX.equals("null"))//检查平移参数设定有效性
		    	{
		    		lat_b=255;
		    		lon_b=255;
		    	}
		    	else//参数设定有效
		    	{
		    		// The shift runs from the source ellipsoid (a, f) to the ellipsoid given by
		    		// the last two arguments, at height 0 and with the stored DX, DY and DZ
		    		// negated.
		    		OffsetCoordinateConverter  offsetcoordinateConverter=new OffsetCoordinateConverter(a,f,6378137,0.0033528106643315515);
		    		offsetcoordinateConverter.transform(lat, lng, 0, -Double.valueOf(myDX), -Double.valueOf(myDY), -Double.valueOf(myDZ));
		    		lat_b=offsetcoordinateConverter.getResultX();
	    			lon_b=offsetcoordinateConverter.getResultY();
		    	}
				
				
			}
			else if(TransmitType.equals("2"))//三参数
			{
				myDX=settings_preferences.getString(ThreeParamDXKey, "null");
				myDY=settings_preferences.getString(ThreeParamDYKey, "null");
				myDZ=settings_preferences.getString(ThreeParamDZKey, "null");
				if(myDX.equals("null"))//检查三参数设定有效性
		    	{
		    		lat_b=255;
		    		lon_b=255;
		    	}
		    	else
		    	{
		    		// This makes the same call as the manual shift case, but the values come from
		    		// the ThreeParam keys.
		    		OffsetCoordinateConverter  offsetcoordinateConverter=new OffsetCoordinateConverter(a,f,6378137,0.0033528106643315515);
		    		offsetcoordinateConverter.transform(lat, lng, 0, -Double.valueOf(myDX), -Double.valueOf(myDY), -Double.valueOf(myDZ));
	    			lat_b=offsetcoordinateConverter.getResultX();
	    			lon_b=offsetcoordinateConverter.getResultY();
		    	}
				
				
			}
			else if(TransmitType.equals("3"))//七参数
			{
				myDX=settings_preferences.getString(SevenParamDXKey, "null");
				myDY=settings_preferences.getString(SevenParamDYKey, "null");
				myDZ=settings_preferences.getString(SevenParamDZKey, "null");
				myRX=settings_preferences.getString(SevenParamRXKey, "null");
				myRY=settings_preferences.getString(SevenParamRYKey, "null");
				myRZ=settings_preferences.getString(SevenParamRZKey, "null");
				myM=settings_preferences.getString(SevenParamMKey, "null");
				if(myDX.equals("null"))//检查七参数设定有效性
		    	{
		    		lat_b=255;
		    		lon_b=255;
		    	}
		    	else//至此参数成功设定了
		    	{
		    		double X_Original=Double.valueOf(myDX);
	        		double Y_Original=Double.valueOf(myDY);
    	          	double Z_Original=Double.valueOf(myDZ);
    	          	
    	          	double RX_Original=Double.valueOf(myRX);
    	          	double RY_Original=Double.valueOf(myRY);
	        		double RZ_Original=Double.valueOf(myRZ);
    	          	
	        		// The stored scale is an offset from 1, so a stored 0.000002 becomes a
	        		// multiplier of 1.000002.
	        		double M_Original=Double.valueOf(myM)+1;//尺度参数加1
    	          	
	        		// The input point becomes geocentric X, Y and Z on the source ellipsoid at
	        		// height 0.
	        		GeodeticPoint SoriginLL84=new GeodeticPoint(a,f,lat,lng,0);
	        		double srcX=SoriginLL84.getX();
	        		double srcY=SoriginLL84.getY();
	        		//由七参数公式反解出WGS84空间直角坐标，先求z，再求y和x
	        		double z=((RZ_Original*srcX+M_Original*srcY-RZ_Original*X_Original-M_Original*Y_Original)
	        				*(RY_Original*RZ_Original+M_Original*RX_Original)
	        				-(RY_Original*srcX-SoriginLL84.getZ()*M_Original-RY_Original*X_Original+M_Original*Z_Original)
	        				*(RZ_Original*RZ_Original+M_Original*M_Original))
	        				/((RY_Original*RY_Original+M_Original*M_Original)*(RZ_Original*RZ_Original+M_Original*M_Original)
	        				-(RY_Original*RZ_Original-M_Original*RX_Original)*(RY_Original*RZ_Original+M_Original*RX_Original));
	        		// y is solved from the z just computed, and x from both, so these three lines
	        		// must keep their order. With a scale offset of 0 and zero rotations they
	        		// reduce to srcX-DX, srcY-DY and srcZ-DZ.
	        		double y=(srcY*M_Original+RZ_Original*srcX-RZ_Original*X_Original
	        				+RY_Original*RZ_Original*z-M_Original*Y_Original-M_Original*RX_Original*z)
	        				/(RZ_Original*RZ_Original+M_Original*M_Original);
	        		double x=(srcX-X_Original-RZ_Original*y+RY_Original*z)/M_Original;
	        		
	        		// The solved geocentric point is read back as latitude and longitude on the
	        		// fixed target ellipsoid.
	        		Geocentric geocentric=new Geocentric(x, y, z, 6378137, 0.0033528106643315515);
	        		lat_b=geocentric.getLat();
	    			lon_b=geocentric.getLong();
		    	}
				
				
			}
			else//不是以上三种类型无法判断是平移，还是三参数或七参数
			{  
				// Any TransmitType other than 0 to 3 cannot be handled and returns 255.
				lat_b=255;
				lon_b=255;
			}
		}
		else//对于WGS84数据
		{
			lat_b=lat;
			lon_b=lng;
		}
		result[0]=lat_b;
		result[1]=lon_b;
		
	}
	/**
	 * Parses user-entered text into a coordinate pair and runs it through convertWithDatum with
	 * the CoordType and TransmitType settings, which default to 1 and 0. Text containing UTM is
	 * read as a Gauss-Kruger northing and easting. Any other text must parse as decimal degrees,
	 * or Double.valueOf throws NumberFormatException.
	 */
	public void convertFromInput(Context c,String RawTextLat,String RawTextLon,double[] result)
	{
		double lat_derived=0,lon_derived=0;
		double lat,lng;
		double[] ll=new double[2];
		final String PACKAGE_NAME=c.getPackageName();
		final String settingspreferences=PACKAGE_NAME+"_preferences";
		final SharedPreferences settings_preferences = c.getSharedPreferences(settingspreferences, 0);
		String CoordType=settings_preferences.getString("CoordType", "1");
		String TransmitType=settings_preferences.getString("TransmitType", "0");
    	String Selfa,Selff;
    	double a,f;//椭球参数
		if(RawTextLat.contains("UTM"))//UTM坐标系
		{
			// This is the same ellipsoid table as in convertWithDatum. It is needed here because
			// the inverse projection depends on the ellipsoid.
			switch(Integer.valueOf(CoordType))
    		{
			case 1:a=6378245;f=0.003352329869259135;break;
			case 2:a=6378140;f=0.0033528131778969143;break;
			case 3:a=6378137;f=0.003352810681182319;break;
			case 4://自定义
				Selfa=settings_preferences.getString("Selfa", "6378137.0");
				Selff=settings_preferences.getString("Selff", "0.0033528106643315511638122819299254");
				a=Double.valueOf(Selfa);
				f=Double.valueOf(Selff);
				break;
			////WGS84参数,默认缺省参数
			case 0:a=6378137;f=0.0033528106643315515;break;
			default:a=6378137;f=0.0033528106643315515;break;//WGS84参数
			}
			/******************Gauss-Kruger解算******************/
            double XGK = Double.valueOf(RawTextLat.replaceAll("UTM", "")); //表格和文本框内数据取值
            double YGK = Double.valueOf(RawTextLon.replaceAll("UTM", ""));
            //获取高斯克吕格参数配置
   			final String GaussL0Key="GaussL0";
   			final String GaussScaleKey="GaussScale";
   			final String GaussNorthKey="GaussNorth";
   			final String GaussEastKey="GaussEast";
   			
   			// The defaults are central meridian 117 degrees, scale 1, false northing 0 km and
   			// false easting 500 km.
   			double L0=Double.valueOf(settings_preferences.getString(GaussL0Key, "117"));
   			double m0=Double.valueOf(settings_preferences.getString(GaussScaleKey, "1"));
   			double Ps=Double.valueOf(settings_preferences.getString(GaussNorthKey, "0"));
   			double ns=Double.valueOf(settings_preferences.getString(GaussEastKey, "500"));
   			
            GaussKrugerProjection GKkrugerProjection=new GaussKrugerProjection(a,f);
            //扣除北、东偏移（千米）并除以比例因子
            double xGK=(XGK-1000*Ps)/m0;
            double yGK=(YGK-1000*ns)/m0;
            double lat_GK=GKkrugerProjection.computeLatitude(xGK, yGK);
            double lon_GK=GKkrugerProjection.computeLongitude(xGK, yGK, L0);
		    lat=lat_GK;
		    lng=lon_GK;
			/******************Gauss-Kruger解算******************/
		}
		///其他坐标
		else
		{
			lat=Double.valueOf(RawTextLat);
	        lng=Double.valueOf(RawTextLon);
		}
		//将以上接受的数据与参数转换方式一起解算
	    convertWithDatum(c,lat,lng,CoordType,TransmitType,ll);//格式为[纬度,经度]
	    // CoordType serves as the datum code here, so a failed shift reaches the caller as 255 in
	    // both slots.
	    lat_derived=ll[0];//纬度
	    lon_derived=ll[1];//经度
	    result[0]=lat_derived;
	    result[1]=lon_derived;
		
	}
	//求得高德地图所处地理位置gps坐标系下坐标的真实gps坐标值
	public void reverseAMapOffset(double lat4app,double lng4app,double[] result)
	{
		// Estimates the plain GPS point behind a map position by applying, in reverse, the
		// GPS-to-AMap offset found at that same position; the result is 2*input minus the shifted
		// input. For example, if 30.0 shifts to 30.002, dlat_geo is -0.002 and the result is
		// 29.998. It is exact only where the offset is the same at both points. Any exception
		// leaves the input unchanged.
		try
		{
			CoordinateConvert coordinateconvert=new CoordinateConvert();
			GeoPoint point=CoordinateConvert.fromGpsToAMap(lat4app, lng4app);
			double dlat_geo=lat4app-(double)point.getLatitudeE6()/1e6;
			double dlng_geo=lng4app-(double)point.getLongitudeE6()/1e6;
			result[0]=lat4app+dlat_geo;//纬度,经度 的格式
			result[1]=lng4app+dlng_geo;
		}
		catch(Exception e)
		{
			result[0]=lat4app;//零偏,纬度,经度 的格式
			result[1]=lng4app;
		}
	}
	
	
	
}
