/*
 * Turns the dial from the orientation sensor and shows the magnetic azimuth in degrees or mils.
 * MyReceiver takes position broadcasts and fills in the fix time, accuracy, coordinate text and
 * needle bearing. onResume runs the trial check, asks for the points balance, registers the
 * receiver and the sensor listener, and resets the needle; onPause undoes both registrations. The
 * remaining trial count is kept in private preferences and mirrored to a file under a hidden
 * external-storage directory, and the lower of the two values wins. Once trials reach zero without
 * enough points, a dialog offers purchase or earning points, and the receiver stops updating
 * positions.
 */
package com.ixnora;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belretro.PositionDisplay;
import com.xqyy.AppConnect;
import com.xqyy.UpdatePointsNotifier;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;

public class Compass extends Activity implements SensorEventListener, View.OnClickListener,
	UpdatePointsNotifier{
	
	@Override
	public void onClick(View v) {
	}
	
	/**
	 * This is the activity itself; the receiver uses it to build PositionDisplay and read
	 * preferences.
	 */
	Context appContext=this;
	private MenuItem settingsMenuItem;
	private ImageView dialImage;
	private ImageView needleImage; 
	private ImageButton leftButton;
	private ImageButton rightButton;
	private RotateAnimation rotateAnimation = null;
	private TextView magneticAngleText;
	private TextView directionAccuracyText;	
	private SensorManager sensorManager;
	private boolean sensorRegistered;
	/**
	 * The nested class is static, so it keeps an explicit reference to the activity and writes
	 * that activity's fields and views directly.
	 */
	public static class MyReceiver extends BroadcastReceiver {
		final Compass compass;
		
		public MyReceiver(final Compass cl)
		{
			compass=cl;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.ixreno.GpsService.true")) {
				Bundle bd_data = intent.getExtras();
				double latitude = bd_data.getDouble("TrueLat");
				double longitude = bd_data.getDouble("TrueLng");
				double altitude = bd_data.getDouble("TrueAltitude");
				float accuracy = bd_data.getFloat("TrueAccury");
				float speed = bd_data.getFloat("TrueSpeed");
				long cur_time = bd_data.getLong("TrueTime");
				// The Location is built with an empty provider name. Accuracy and time are not set
				// on it; they only go to the text views.
				Location location = new Location("");
				location.setLongitude(longitude);
				location.setLatitude(latitude);
				location.setAltitude(altitude);
				location.setSpeed(speed);
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
				// The long is boxed to a Long, which the formatter treats as epoch milliseconds
				// and renders in the default time zone.
				String updateTime = sdf.format(cur_time);

				
				compass.lastFixText.setText("上次定位  " + updateTime);	
				compass.accuracyText.setText("定位精度  "+compass.roundValue(accuracy,1)+"m");
			
				// The position update is skipped only when both checks fail: not enough points and
				// no trials left.
				if(!compass.checkPoints()){
					if(compass.trialCount==0) {
						compass.coordTextA.setText("试用期已到!");
						return;
					}
				}
				
				// firstFix and naviAgain go into each new PositionDisplay and are updated from it
				// afterwards, so this state carries over from one broadcast to the next.
				PositionDisplay display1=new PositionDisplay(compass.appContext, compass.firstFix,compass.naviAgain);

				display1.updatePosition(location, compass.coordTextA,6378137.0,0.0033528106643315515);
				display1.updateSpeedAndPosition(location, compass.coordTextB,6378137.0,0.0033528106643315515);
				compass.rotateNeedle(display1.getBearing());

				compass.firstFix=display1.isWarningPending();

				SharedPreferences mapSet=compass.appContext.getSharedPreferences("MapSet",
						Context.MODE_PRIVATE);
				// This value from the "MapSet" preferences, defaulting to true, replaces any value
				// that onResume set.
				compass.naviAgain=mapSet.getBoolean("isNaviAgain", true);
				// onResume compares this title with the current one to decide whether to set
				// naviAgain again.
				compass.lastLocation=display1.getRoutePointTitle();
				
			}
		}

	}
	/**
	 * The field is static and replaced by a new receiver on each onResume; onPause unregisters
	 * whichever one is current.
	 */
	private static MyReceiver receiver = null;
	
	/**
	 * The count stays 10 until checkTrial runs. The receiver and checkLicense treat 0 as expired.
	 */
	int trialCount=10;
	boolean trialChecked;
	
	/**
	 * new BigDecimal(double) takes the exact binary value before HALF_UP rounding. So 2.675
	 * (stored as 2.67499…) rounds to 2.67 at scale 2, while 12.35 at scale 1 gives 12.4.
	 */
	private double roundValue(double value, int position) {
		  
		 BigDecimal b = new BigDecimal(value);     

		 double r=b.setScale(position, BigDecimal.ROUND_HALF_UP).doubleValue();

		 return r;
		  
	   }
	
	/**
	 * Each byte read becomes one char, so the content is handled as single-byte text, which covers
	 * the digit strings checkTrial writes.
	 */
	private String readFile(String fileName) throws IOException{
		StringBuffer sb = new StringBuffer();
    	File sdCardDir=Environment.getExternalStorageDirectory();
    	File sdFile = new File(sdCardDir+"/.AndroidSys/"+fileName);            
        FileInputStream fis =    new FileInputStream(sdFile);
        int ch;
        while((ch=fis.read())!=-1){
            sb.append((char)ch);
        }
        fis.close();
        return sb.toString();    	    	    	
    }

	/**
	 * The animation starts from the last stored needleAngle, so each turn continues from the
	 * previous end point. setFillAfter keeps the final rotation on screen after the 300 ms run.
	 */
	private void rotateNeedle(float angle) {
		rotateAnimation = new RotateAnimation(needleAngle, angle,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setDuration(300);
		rotateAnimation.setFillAfter(true);
		needleImage.startAnimation(rotateAnimation);
		needleAngle = angle;
	}

	/**
	 * The file is overwritten, and the text is encoded with the platform default charset.
	 */
	void writeFile(String fileName,String message) throws IOException{
		
		File sdCardDir=Environment.getExternalStorageDirectory();
		File target = new File(sdCardDir+"/.AndroidSys/",fileName);
	    FileOutputStream os = new FileOutputStream(target);
	    os.write(message.getBytes());
	    os.close();
    	   
	     }

	// Reads the remaining trial count, keeps it in sync with a copy on external storage and uses one up.
	private void checkTrial(String s9, int t5, int cc5, String s5) throws IOException{
		
		// s5 serves as both the preferences file name and the key inside it. A missing entry
		// yields cc5.
		SharedPreferences sharedPreferences = getSharedPreferences(s5, MODE_PRIVATE);
		
		try{
			trialCount=Integer.valueOf(sharedPreferences.getString(s5, String.valueOf(cc5)));
		}catch(Exception e){
			// A stored value that does not parse is written back as 0, so the count stays expired
			// on later calls.
			trialCount=0;
			SharedPreferences.Editor editor0 = sharedPreferences.edit();
			editor0.putString(s5, String.valueOf(trialCount));
			editor0.commit();
		}
		
		File sdCardDir=Environment.getExternalStorageDirectory();
	    
	    // With no mounted storage, the preferences value alone decides the count.
	    if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { 	
	    	File file0 = new File(sdCardDir+"/.AndroidSys");
	    	File sdFile = new File(sdCardDir+"/.AndroidSys/"+s9);
	    	int tryc0;
	    	
	    	if(!sdFile.exists()){
	    		file0.mkdirs();
	    		// On a first run, the file gets the count multiplied by 168, and that same count
	    		// is used for the comparison below.
	    		writeFile(s9,String.valueOf(trialCount*168));
	    		tryc0=trialCount;
                
	    	}else{
	    		tryc0=0;
	    		try{
	    			// The stored number is divided by 168 and truncated to int. An unreadable file
	    			// leaves 0, which then drags trialCount down to 0.
	    			tryc0=(int)(Float.valueOf(readFile(s9))/168);
	    		}catch(Exception e){
	    			
	    		}
	    	}
	    	// The lower source wins. Preferences saying 7 with a file holding 840 (840/168 = 5)
	    	// gives 5.
	    	if(tryc0<trialCount) trialCount=tryc0;
	    }
	    // A value from 1 to cc5 is used up by one: with cc5=10 and nothing stored, 10 becomes 9,
	    // saved as "9" and as 1512 in the file. A value equal to t5 is kept as is; any other value
	    // becomes 0.
	    if(trialCount>=1 && trialCount<=cc5) trialCount=trialCount-1;
	    else if(trialCount!=t5) trialCount=0;

		SharedPreferences.Editor editor2 = sharedPreferences.edit();
		editor2.putString(s5, String.valueOf(trialCount));
		editor2.commit();
			
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){ 
			File file1 = new File(sdCardDir+"/.AndroidSys");
	    	File sdFile0 = new File(sdCardDir+"/.AndroidSys/"+s9);
	    	if(!sdFile0.exists()) file1.mkdirs();
	    	// The file is rewritten with the new count times 168, so both copies agree for the
	    	// next call.
	    	writeFile(s9,String.valueOf(trialCount*168));
		}
		
		return;
	}


	/**
	 * The trial runs once per activity instance, because trialChecked is set only after checkTrial
	 * returns without throwing.
	 */
	private void checkLicense(){

		if(!trialChecked){
	
			try{
				String pkgname=appContext.getPackageName();
				SharedPreferences sharedPreferences =
						appContext.getSharedPreferences(pkgname+"_preferences", MODE_PRIVATE);
				int pnum=Integer.valueOf(sharedPreferences.getString("PositionType", "4"));
				String ctype=sharedPreferences.getString("CoordType", "1");

				// CoordType "0" with PositionType below 3 skips the trial. The defaults "1" and
				// "4" do not skip it, and a skipped check is retried on every resume.
				if(ctype.equals("0") && pnum<3){
					
				}
				else{
					
					checkTrial("1.dat",-121,10,"androidkey");
					trialChecked=true;
					
				}
			
			}catch(Exception e){
				e.printStackTrace();
			}	

			// When trialCount is still at its default of 10 because the check was skipped, no
			// dialog appears. At 0 without enough points, dialog 2 is shown.
			if(trialCount==0){
				if(!checkPoints()){
					
					requestPoints();
				}
			}
		}
		
	}
	private void rotateDial(float angle) {
		rotateAnimation = new RotateAnimation(dialAngle, angle,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setDuration(300);
		rotateAnimation.setFillAfter(true);
		dialImage.startAnimation(rotateAnimation);
		dialAngle = angle;
	}

	// Converts an angle in degrees to mils, written as "x-xx" or "xx-xx".
	private String formatAngle(float msec) {
		String tempNum = "";
		// Degrees become mils as value × 6000 / 360, rounded half up. 90° gives 1500, shown as
		// "15-00"; 5° gives 83.3, rounded to 83, shown as "0-83".
		int defValue = new BigDecimal(msec * 6000.0 / 360.0).setScale(0,
				BigDecimal.ROUND_HALF_UP).intValue();
		// Values below 10 get a padding zero: 0.5° gives 8, shown as "0-08". 359.99° rounds up to
		// 6000, shown as "60-00".
		if (defValue < 10)
			tempNum = "0-0"+defValue;
		else if (defValue < 100)
			tempNum = "0-"+defValue;
		else if (defValue < 1000) {
			String first = String.valueOf(defValue).substring(0, 1);
			String second = String.valueOf(defValue).substring(1);
			tempNum = first + "-" + second;
		} else {
			String first = String.valueOf(defValue).substring(0, 2);
			String second = String.valueOf(defValue).substring(2);
			tempNum = first + "-" + second;
		}
		return tempNum;
	}	

	private void resetLabels() {
		lastFixText.setText("上次定位");
		accuracyText.setText("定位精度");
	}
	
	/**
	 * The field is final with a constant initializer, so baseValue + 0 can be used as a case label
	 * in onOptionsItemSelected.
	 */
	private final int baseValue=0;

   	boolean naviAgain=true;
	boolean firstFix=true;
	boolean pointsChecked=true;
	/**
	 * "无" marks that no route point title has been received yet, so onResume skips its comparison.
	 */
	String lastLocation="无";


   	float dialAngle=0;
	float needleAngle=0;

	 TextView accuracyText, lastFixText, coordTextA, coordTextB;
	 AdsManager helper;
	 
	 

	 /**
	  * Returns true only when there is an active network and it reports itself connected.
	  */
	 final boolean isNetworkAvailable(){
	       ConnectivityManager mgr = 
	            				(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	       NetworkInfo info = mgr.getActiveNetworkInfo();
	       if(info!=null&&info.isConnected()){
	           return true;
	         }
	       else
	   	   {
	    	   return false;
	   	   }
	}
	 
	/**
	 * Each call builds a new LicenseChecker and returns its current answer.
	 */
	final boolean checkPoints(){
		LicenseChecker c=new LicenseChecker(this);
		return c.hasEnoughPoints();

	}

	/**
	 * Starts an asynchronous points refresh and then shows dialog 2. pointsTotal is updated later
	 * through the callbacks below.
	 */
	public void requestPoints()
	{
		AppConnect.getInstance(this).getPoints(this);
		this.showDialog(2);
	}
	
	int pointsTotal = 0;

	@Override
	public void getUpdatePoints(String s1,int s2)
	{
	     // The second argument is the reported total; dialog 1 reads it in onPrepareDialog.
	     pointsTotal = s2;    
	     Log.e("SUSpoint_total", pointsTotal+"");
	}

	@Override
	public void getUpdatePointsFailed(String s3)
	{
	     // On failure, the total counts as zero.
	     pointsTotal = 0;
	     Log.e("FAILpoint_total", pointsTotal+"");
	}



	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {	  
		// Only the orientation sensor's accuracy is shown.
		if (Sensor.TYPE_ORIENTATION == sensor.getType()) {

			SharedPreferences sp =
					getSharedPreferences(getPackageName()+"_preferences", MODE_PRIVATE);
			String angle= sp.getString("AngleType", "0");
			if(angle.equals("1") ) directionAccuracyText.setText("方位精度  " + accuracy);
			else directionAccuracyText.setText("方位精度  " + accuracy);
		  }		
	}	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.compass);

		dialImage = (ImageView) findViewById(R.id.dial);
		needleImage = (ImageView) findViewById(R.id.needle);
		leftButton = (ImageButton) findViewById(R.id.buttonLeft);
		rightButton = (ImageButton) findViewById(R.id.buttonRight);
		leftButton.setOnClickListener(new CompassCloseListener(this));
		rightButton.setOnClickListener(new CompassSettingsListener(this));
		lastFixText = (TextView) findViewById(R.id.lastFix);
		accuracyText = (TextView) findViewById(R.id.accuracy);
		magneticAngleText = (TextView) findViewById(R.id.magneticAngle);
		directionAccuracyText = (TextView) findViewById(R.id.directionAccuracy);
		coordTextA =(TextView) this.findViewById(R.id.coordinateLabel);
		coordTextB =(TextView) this.findViewById(R.id.speedLabel);

		sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
		// Registration waits until onResume; this flag lets onPause unregister only what was
		// actually registered.
		sensorRegistered = false;
		resetLabels();

		helper = new AdsManager(this);
		
		// Points are requested at creation so that pointsTotal may already be filled in before any
		// dialog appears.
		AppConnect.getInstance(this).getPoints(this);	
	}
	@Override
	protected final void onDestroy() {
	    super.onDestroy();
		helper.close2();

		
	   }

	@Override
	public Dialog onCreateDialog(int id) {

		Dialog dialog = null;
	    AlertDialog.Builder builder;

		// Dialog 1 offers redeeming points or downloading offers; dialog 2 offers purchase or
		// earning points. Other ids return null. A managed dialog is created once per id, so any
		// changing text is set in onPrepareDialog.
		switch (id) {
			case 1:
			builder=new AlertDialog.Builder(this);
			builder.setCancelable(false).setTitle("提示")
			.setPositiveButton("继续使用",new PointsRedeemListener(this))
			.setNeutralButton("马上下载", new OffersClickListener(this))
			.setNegativeButton("取消", new NoOpCancelListener(this))
			.setMessage("下载推荐应用免费获取积分。\n试用期已到，仅需100积分即可继续使用！");

			dialog=builder.create();
			break;		
			case 2:
			builder=new AlertDialog.Builder(this);
			builder.setCancelable(false).setTitle("提示")
			.setPositiveButton("充值购买",new CompassOpenMainListener(this))
			.setNeutralButton("赚取积分", new CompassDialogListener(this))
			.setNegativeButton("取消", new CompassNoOpListener(this))
			.setMessage("软件试用期已到！您可以通过\"充值购买\"或下载应用软件免费\"赚取积分\"的方式继续使用本软件！");

			 dialog=builder.create();
			 break;
		
			default:
				break;
		}
	    
		
		return dialog;
	}

	@Override
	public void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
			case 1:
				// Runs before every showing, so the message always carries the latest pointsTotal.
				int point_now=pointsTotal;
				AlertDialog alertDlg = (AlertDialog)dialog;
			alertDlg.setMessage("当前用户积分"+point_now+"。\n下载推荐应用免费获取积分。\n试用期已到，仅需100积分即可继续使用！");

	   
				break;
			default:
				break;
		}
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The item id is 0, which matches the single case in onOptionsItemSelected.
		settingsMenuItem = menu.add(0, baseValue + 0, 0, R.string.settings);
		settingsMenuItem.setIcon(R.drawable.setting);

		return true;
	}

	
	@Override
	protected void onPause() {
		// unregister listener
		if (sensorRegistered) {
			sensorManager.unregisterListener(this);
			sensorRegistered = false;
		}
		// The receiver registered in onResume goes here, so each resume holds one.
		unregisterReceiver(receiver);
		super.onPause();
	}	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case baseValue + 0:
			Intent j = new Intent();
			j.setClass(this, Setting.class);
			startActivity(j);
			break;
		}
		// Returns false even after the settings activity starts.
		return false;
	}	
	@Override
	protected void onResume() {
		super.onResume();
		
		checkLicense();
		
		AppConnect.getInstance(this).getPoints(this);
		
        // A new receiver is registered on each resume, matching the one unregistered in onPause.
        receiver = new MyReceiver(Compass.this);
		IntentFilter fil = new IntentFilter();
		fil.addAction("com.ixreno.GpsService.true");
		appContext.registerReceiver(receiver, fil);
		
		List<Sensor> sensors = sensorManager
				.getSensorList(Sensor.TYPE_ORIENTATION);
		// Only the first orientation sensor in the list is used. If there is none, the listener is
		// not registered and the flag stays false.
		if (sensors.size() > 0) {
			Sensor sensor = sensors.get(0);
			SharedPreferences sp =
					getSharedPreferences(getPackageName()+"_preferences", MODE_PRIVATE);
			// The delay defaults to 0, which SensorManager treats as SENSOR_DELAY_FASTEST.
			int delayRate=sp.getInt("sensor", 0);
			
			sensorRegistered = sensorManager.registerListener(this, sensor,delayRate);

		}
		
		PositionDisplay display0 = new PositionDisplay(appContext,true, true);
		display0.showCoordinateLabels(coordTextA);
		display0.showRouteInfo(coordTextB) ;
		
		// A route point title that differs from the one seen at the last fix sets naviAgain, until
		// the next broadcast re-reads it from preferences.
		if(!lastLocation.equals("无") && !lastLocation.equals(display0.getRoutePointTitle()))naviAgain=true;
			
       // The needle goes back to 0 on every resume, and the next fix turns it from there.
       rotateNeedle(0);
			
	}
	@Override
	public void onSensorChanged(SensorEvent event) {
		int sensorType = event.sensor.getType();
		try {
			switch (sensorType) {
			case Sensor.TYPE_ORIENTATION:
				SharedPreferences sp =
						getSharedPreferences(getPackageName()+"_preferences", MODE_PRIVATE);
				String adjust=sp.getString("CompassAdjust", "0");
				// The azimuth is shifted by the user's CompassAdjust offset and taken modulo 360.
				// Java's % keeps the sign of the dividend: 10° with an offset of -20 gives -10. A
				// non-numeric offset throws, and the catch below skips the update.
				float value = (float) ((float)(event.values[0]+Double.valueOf(adjust))%360.0);
				// This fold puts the result in the range 0 to 360: -10 becomes 350.
				if(value<0) value=(float) (value+360.00);
				// The dial turns the opposite way to the heading, so north stays pointing north: a
				// heading of 350 rotates the dial to 10.
				rotateDial(360.0f - value);
				String angle= sp.getString("AngleType", "0");
				if(angle.equals("1") ) magneticAngleText.setText("磁方位角 " + formatAngle(value));
				else magneticAngleText.setText("磁方位角 " + roundValue(value,1) + "°");			
					break;
			}
		} catch (Exception e) {
			// ignore
		}
	}

	@Override  
	protected void onStop() {
		super.onStop(); 
	}

}
