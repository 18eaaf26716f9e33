/*
 * Turns each location fix into the DetailActivity's status panel: time, accuracy, the satellite
 * label kept by GpsStatusListener, altitude, and speed in the unit chosen in the default
 * preferences. When the activity is activated or its trial counter is nonzero, it also hands the
 * fix to PositionDisplay for the coordinate panel. Otherwise the status text is replaced by an
 * expiry message. The provider enable and disable callbacks reset both text views to fixed status
 * strings.
 */
package com.ixnora;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.belretro.PositionDisplay;

import java.text.SimpleDateFormat;

public class LocationUpdateListener implements LocationListener{

	final DetailActivity activity;
	public LocationUpdateListener(DetailActivity activity){
		this.activity=activity;
	}

    public void onLocationChanged(Location location){
        //定位提供者更新时根据新的Location更新面板信息
        if(location!=null){
        	PositionDisplay positionDisplay;
        	
        	String PACKAGE_NAME = activity.context.getPackageName();
  		    SharedPreferences mysp=activity.context.getSharedPreferences(PACKAGE_NAME+"_preferences", Context.MODE_PRIVATE);
        	
            // getTime is in epoch milliseconds, and the pattern keeps only the local hour, minute
            // and second, e.g. 时间:14:05:09.
            String str="时间:"+new SimpleDateFormat("HH:mm:ss").format(location.getTime());
            str+="\n精度:"+location.getAccuracy()+"m";
            //衛星
            str+="\n"+activity.satelliteLabel;		
            // getSpeed is in m/s. SpeedType "1" keeps it, and "0", the default when unset,
            // multiplies by 3.6, so 5 m/s becomes 18 before rounding to one place.
            double speed=location.getSpeed();//单位：米/秒
            String speedStr=null;
            //将速度单位写在配置文件中
            String speedType=mysp.getString("SpeedType", "0");
            //采用米/秒做单位
            if(speedType.equals("1")){
            	speedStr=String.valueOf(activity.round(speed, 1))+"m/s";
            }else if(speedType.equals("0")){//千米/小时
            	speedStr=String.valueOf(activity.round(speed*3.6, 1))+"Km/h";
            }
            str+="\n海拔:"+activity.round(location.getAltitude(), 1)+"m";
            str+="\n速度:"+speedStr;
            activity.statusText.setText(str);
            
            //能显示经纬度了
            if(activity.isActivated()||activity.trialCount!=0){//是否在试用期内或已激活
            	// A new PositionDisplay is built for every fix from the activity's firstRun flag.
            	// Its pending-warning state is copied back, so the next fix starts from it.
            	positionDisplay = new PositionDisplay(activity.context, activity.firstRun, false);
            	// The two constants equal the axis and flattening that WayPointImporter uses for
            	// ellipsoid index 0.
            	positionDisplay.updatePosition(location, activity.accuracyText, 6378137.0, 0.0033528106643315515);
            	activity.firstRun = positionDisplay.isWarningPending();
            }else{
            	 activity.statusText.setText("试用期已到");
                 activity.accuracyText.setText("");
            }
        }
        	
    }
    /**
     * GPS关闭时调用
     */
    public void onProviderDisabled(String provider){
        //更新状态
        activity.statusText.setText("GPS关闭");
        activity.accuracyText.setText("");
    }
    /**
     * GPS使能时调用
     */
    public void onProviderEnabled(String provider){
        //更新状态
        activity.statusText.setText("定位中......");
        activity.accuracyText.setText("");
    }
    public void onStatusChanged(String provider, int status, Bundle extras){
    }
}
