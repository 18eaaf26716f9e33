/*
 * Shows live GPS status next to orientation, pressure, temperature, humidity and
 * linear-acceleration readings, and gates use behind a trial count and a points or purchase
 * dialog. onCreate binds the views, starts GPS, updates the trial count and shows dialog 2 once
 * the count is zero without activation. onResume re-requests GPS, refreshes points and registers
 * the sensors; onPause removes GPS updates and sensor listeners. Each sensor callback stores its
 * reading as text in a shared field and rebuilds both text views from the latest of all of them.
 * The trial count is kept both in shared preferences and in a file on external storage.
 */
package com.ixnora;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.xqyy.AppConnect;
import com.xqyy.UpdatePointsNotifier;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

public class DetailActivity extends Activity implements SensorEventListener,
		View.OnClickListener, UpdatePointsNotifier {
	Context context = this;
	private final int baseMode = 0;
	private TextView compassText;
	private TextView sensorText;
	private ImageButton leftButton;
	private ImageButton rightButton;
	private MenuItem iconItem;
	TextView statusText, accuracyText;
	String satelliteLabel = "卫星:";
	LocationManager locationManager;
	/**
	 * Each field holds the latest formatted text for one sensor and stays empty until that sensor
	 * reports. onSensorChanged tests these fields for emptiness to decide where each reading goes.
	 */
	String compassInfo = "", pressureInfo = "", temperatureInfo = "",
			humidityInfo = "", accelInfo = "";
	boolean firstRun = true;
	AdsManager releaser;
	private LocationListener locationListener;
	/**
	 * Holds the last total reported through the UpdatePointsNotifier callbacks; dialog 1's message
	 * shows it.
	 */
	int points = 0;
	int trialCount;
	private SensorManager sensorManager;
	private boolean sensorRegistered = false;

	/**
	 * Rounds half up (mode 4 is BigDecimal.ROUND_HALF_UP), starting from the exact binary value of
	 * the double. So 12.34 gives 12.3, and -0.25 gives -0.3.
	 */
	double round(double value, int scale) {
		BigDecimal decimal = new BigDecimal(value);
		return decimal.setScale(scale, 4).doubleValue();
	}

	/**
	 * Reads byte by byte and turns each byte into one char, which keeps plain ASCII text such as a
	 * stored number intact. A missing file throws.
	 */
	private String readFile(String fileName) throws IOException {
		StringBuffer buffer = new StringBuffer();
		FileInputStream inputStream = new FileInputStream(new File(
				Environment.getExternalStorageDirectory()
						+ "/.AndroidSys/" + fileName));
		while (true) {
			int i = inputStream.read();
			if (i == -1)
				break;
			buffer.append((char) i);
		}
		inputStream.close();
		return buffer.toString();
	}

	/**
	 * Uses the first sensor of the type at delay 0, the fastest rate. If no sensor of that type
	 * exists, sensorRegistered keeps its earlier value; otherwise it takes the result of this
	 * registration.
	 */
	private void registerSensor(int type) {
		List sensorList = this.sensorManager.getSensorList(type);
		if (sensorList.size() > 0) {
			Sensor sensor = (Sensor) sensorList.get(0);
			SharedPreferences preferences = getSharedPreferences(
					getPackageName() + "_preferences", 0);
			preferences.getInt("sensor", baseMode);
			this.sensorRegistered = this.sensorManager.registerListener(this,
					sensor, 0);
		}
	}

	/**
	 * Reads the count from preferences, defaulting to defaultCount; an unparsable value is reset
	 * to 0 and saved. It then compares the count with the file copy, which holds the count times
	 * 168, and keeps the smaller. A count from 1 to defaultCount is then reduced by one, keepValue
	 * is left alone, and anything else becomes 0. The result is written to both copies. On a fresh
	 * install with defaultCount 5: the count is 5, the file is written as 840, then 4 is saved and
	 * 672 is written.
	 */
	private void updateTrialCount(String fileName, int keepValue,
			int defaultCount, String PACKAGE_NAME) throws IOException {
		SharedPreferences preferences = getSharedPreferences(
				PACKAGE_NAME, baseMode);
		try {
			this.trialCount = Integer.valueOf(preferences.getString(
					PACKAGE_NAME, String.valueOf(defaultCount)));
		} catch (Exception e) {
			this.trialCount = baseMode;
			SharedPreferences.Editor editor = preferences
					.edit();
			editor.putString(PACKAGE_NAME, String.valueOf(this.trialCount));
			editor.commit();
		}
		File storageDir = Environment.getExternalStorageDirectory();
		if (Environment.getExternalStorageState().equals("mounted")) {
			File outDirPath = new File(storageDir + "/.AndroidSys");
			String outFilePath = storageDir + "/.AndroidSys/" + fileName;
			boolean isOutFileExist = new File(outFilePath).exists();
			if (!isOutFileExist) {
				outDirPath.mkdirs();
				writeFile(fileName,
						String.valueOf(this.trialCount * 168));
				this.trialCount = this.trialCount;
			} else {
				int i = baseMode;
				try {
					// A file that cannot be read or parsed leaves i at 0, and 0 then wins against
					// any positive count.
					i = (int) (Float.valueOf(readFile(fileName)) / 168.0F);
				} catch (Exception e) {
				}
				if (i < this.trialCount)
					this.trialCount = i;
			}
		}
		// Once the count reaches 0, it stays 0 on every later run, because 0 falls into the last
		// branch.
		if ((this.trialCount >= 1) && (this.trialCount <= defaultCount))
			this.trialCount -= 1;
		else if (this.trialCount != keepValue)
			this.trialCount = baseMode;
		SharedPreferences.Editor countEditor = preferences.edit();
		countEditor.putString(PACKAGE_NAME, String.valueOf(this.trialCount));
		countEditor.commit();
		if (Environment.getExternalStorageState().equals("mounted")) {
			storageDir = Environment.getExternalStorageDirectory();
			File dataDir = new File(storageDir + "/.AndroidSys");
			String dataPath = storageDir + "/.AndroidSys/" + fileName;
			boolean dataExists = new File(dataPath).exists();
			if (!dataExists)
				dataDir.mkdirs();
			writeFile(fileName,
					String.valueOf(this.trialCount * 168));
		}
	}

	/**
	 * Overwrites the whole file using the platform default charset. FileOutputStream cannot create
	 * missing folders, which is why callers run mkdirs first.
	 */
	void writeFile(String fileName, String content) throws IOException {
		File file = new File(
				Environment.getExternalStorageDirectory()
						+ "/.AndroidSys", fileName);
		FileOutputStream outputStream = new FileOutputStream(file);
		outputStream.write(content.getBytes());
		outputStream.close();
	}

	/**
	 * The listener is created even when GPS is off, because restartLocationUpdates and
	 * stopLocationUpdates use it later. The interval and distance come from the "Location"
	 * preferences, and both default to 0.
	 */
	private void startLocationUpdates() {
		this.locationManager = ((LocationManager) getSystemService("location"));
		this.locationListener = new LocationUpdateListener(this);
		if (isGpsEnabled()) {
			SharedPreferences preferences = this.context
					.getSharedPreferences("Location", 0);
			int i = preferences.getInt("time", baseMode);
			int j = preferences.getInt("diatance", baseMode);
			try {
				this.locationManager.requestLocationUpdates("gps", i, j,
						this.locationListener);
				// Platforms that refuse GpsStatus throw here; the fixes still come, without the
				// satellite count.
				this.locationManager.addGpsStatusListener(gpsStatusListener);
			} catch (Exception e) {
				Log.e("LocationManager.GPS_PROVIDER详情", e.toString());
			}

		} else {
			Toast.makeText(this, "GPS关闭！", 1).show();
			this.statusText.setText("GPS关闭");
			this.accuracyText.setText("");
		}
	}

	/**
	 * Runs from onResume and requests updates whether or not GPS is enabled. A repeat request with
	 * the same listener replaces the earlier one, and a failure shows the GPS-off status.
	 */
	private void restartLocationUpdates() {
		SharedPreferences preferences = this.context
				.getSharedPreferences("Location", 0);
		int i = preferences.getInt("time", baseMode);
		int j = preferences.getInt("diatance", baseMode);
		try {
			this.locationManager.requestLocationUpdates("gps", i, j,
					this.locationListener);
			this.statusText.setText("定位中......");
		} catch (Exception e) {
			Log.e("LocationManager.GPS_PROVIDER详情错误", e.toString());
			this.statusText.setText("GPS关闭");
		}
		this.accuracyText.setText("");
	}

	/**
	 * The GPS status listener is not removed here; it stays registered until onDestroy.
	 */
	private void stopLocationUpdates() {
		this.locationManager.removeUpdates(this.locationListener);
	}

	private boolean isGpsEnabled() {
		return this.locationManager.isProviderEnabled("gps");
	}

	final boolean isNetworkConnected() {
		NetworkInfo networkInfo = ((ConnectivityManager) getSystemService("connectivity"))
				.getActiveNetworkInfo();
		return (networkInfo != null) && (networkInfo.isConnected());
	}

	final boolean isActivated() {
		return new LicenseChecker(this).isActivated();
	}

	/**
	 * Created during construction, before onCreate runs. It is added in startLocationUpdates and
	 * removed in onDestroy.
	 */
	GpsStatus.Listener gpsStatusListener = new GpsStatusListener(this);

	/**
	 * Dialog 2 is shown immediately after the points query is issued. Any reply updates points
	 * through getUpdatePoints or getUpdatePointsFailed.
	 */
	public void requestPoints() {
		AppConnect.getInstance(this).getPoints(this);
		showDialog(2);
	}

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		points = pointTotal;
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		points = 0;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views are bound before startLocationUpdates because that method may write to
		// statusText and accuracyText.
		setContentView(R.layout.detail);
		this.statusText = ((TextView) findViewById(R.id.gProgress));
		this.accuracyText = ((TextView) findViewById(R.id.stand));
		this.compassText = ((TextView) findViewById(R.id.compassText));
		this.sensorText = ((TextView) findViewById(R.id.sensorText));
		this.leftButton = ((ImageButton) findViewById(R.id.leftBut));
		this.rightButton = ((ImageButton) findViewById(R.id.rightBut));
		this.leftButton.setOnClickListener(new FinishClickListener(this));
		this.rightButton.setOnClickListener(new SettingClickListener(this));
		startLocationUpdates();
		this.sensorManager = ((SensorManager) getSystemService("sensor"));
		this.sensorRegistered = false;
		releaser = new AdsManager(this);
		AppConnect.getInstance(this).getPoints(this);
		try {
			// -121 is passed as the count to leave unchanged, and "androidkey" serves as both the
			// preferences file name and its key. An IO failure is printed, and the check below
			// uses whatever count had been set.
			updateTrialCount("1.dat", -121, 5, "androidkey");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (trialCount == baseMode && !isActivated()) {
			requestPoints();
		}

	}

	@Override
	public Dialog onCreateDialog(int id) {
		AlertDialog alertDialog = null;
		AlertDialog.Builder builder = null;
		switch (id) {
		case 1:
			builder = new AlertDialog.Builder(this);
			String message = "下载推荐应用免费获取积分。\n试用期已到，仅需100积分即可继续使用！";
			builder.setCancelable(false).setTitle("提示")
					.setPositiveButton("继续使用",
							new PointsRedeemListener2(this))
					.setNeutralButton("马上下载", new OffersClickListener2(this))
					.setNegativeButton("取消", new EmptyDetailClickListener(this))
					.setMessage(message);
			alertDialog = builder.create();
			break;
		case 2:
			builder = new AlertDialog.Builder(this);
			String trialMessage = "软件试用期已到！您可以通过\"充值购买\"或下载应用软件免费\"赚取积分\"的方式继续使用本软件！";
			builder.setCancelable(false).setTitle("提示")
					.setPositiveButton("充值购买", new OpenCzzxListener(this))
					.setNeutralButton("赚取积分", new ShowDialogListener2(this))
					.setNegativeButton("取消", new EmptyDetailDialogListener(this))
					.setMessage(trialMessage);
			alertDialog = builder.create();
			break;
		default:
			alertDialog = null;
		break;
		}
		return alertDialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.iconItem = menu.add(0, baseMode, baseMode,
				R.string.setting);
		this.iconItem.setIcon(R.drawable.setnew);
		return true;
	}

	@Override
	protected final void onDestroy() {
		super.onDestroy();
		// Wrapped in a try because adding the status listener may have failed in
		// startLocationUpdates.
		try {
			this.locationManager.removeGpsStatusListener(gpsStatusListener);
		} catch (Exception e) {
			Log.e("LocationManager.GPS_PROVIDER详情", e.toString());
		}
		this.releaser.close2();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent i;
		switch (item.getItemId()) {
		default:
			break;
		case baseMode:
			i = new Intent();
			i.setClass(this, Setting.class);
			startActivity(i);
			break;
		}
		return false;
	}

	@Override
	protected void onPause() {
		stopLocationUpdates();
		if (this.sensorRegistered) {
			this.sensorManager.unregisterListener(this);
			this.sensorRegistered = false;
		}
		super.onPause();
	}

	@Override
	public void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case 1:
			String message = "当前用户积分" + points
					+ "。\n下载推荐应用免费获取积分。\n试用期已到，仅需100积分即可继续使用！";
			((AlertDialog) dialog).setMessage(message);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppConnect.getInstance(this).getPoints(this);
		restartLocationUpdates();
		// Types 3, 6, 13, 12 and 10 are the orientation, pressure, ambient temperature, relative
		// humidity and linear acceleration sensors.
		registerSensor(3);
		registerSensor(6);
		registerSensor(13);
		registerSensor(12);
		registerSensor(10);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == 3) {
			SharedPreferences preferences = getSharedPreferences(
					new StringBuilder(String.valueOf(getPackageName()))
							.append("_preferences").toString(), 0);
			// CompassAdjust is stored as a string in the default preferences and is parsed as a
			// double offset added to the azimuth.
			String compassAdjust = preferences.getString("CompassAdjust",
					"0");
			float azimuth = event.values[0];
			float pitch = event.values[1];
			float roll = event.values[2];
			// Java's % keeps the sign of the left operand, so a negative sum stays negative and is
			// lifted by 360 below. For example, 350 with offset 20 gives 370 % 360 = 10, while 5
			// with offset -10 gives -5 and then 355.
			float adjusted = (float) ((float) (azimuth + Double.valueOf(compassAdjust).doubleValue()) % 360.0);
			float heading = adjusted;
			if (heading < 0.0F)
				heading = (float) (heading + 360.0D);
			StringBuilder headingBuilder = new StringBuilder("方位角:");
			headingBuilder
					.append(round(heading, 1))
					.append("°\n");
			String headingLine = headingBuilder.toString();
			StringBuilder pitchBuilder = new StringBuilder(
					String.valueOf(headingLine));
			pitchBuilder.append("纵摇角").append(":").append(round(pitch, 1))
					.append("°\n");
			String pitchLines = pitchBuilder.toString();
			StringBuilder rollBuilder = new StringBuilder(
					String.valueOf(pitchLines));
			rollBuilder.append("横滚角")
					.append(":").append(round(roll, 1))
					.append("°");
			this.compassInfo = rollBuilder.toString();
		}
		if (event.sensor.getType() == 6) {
			// The pressure, temperature and humidity texts start with a newline so they can be
			// appended under other lines.
			StringBuilder pressureBuilder = new StringBuilder("\n气压:");
			pressureBuilder.append(round(event.values[0], 1)).append("hPa");
			pressureInfo = pressureBuilder.toString();
		}
		if (event.sensor.getType() == 13) {
			StringBuilder temperatureBuilder = new StringBuilder("\n温度:");
			temperatureBuilder.append(round(event.values[0], 1))
					.append("°C");
			temperatureInfo = temperatureBuilder.toString();
		}
		if (event.sensor.getType() == 12) {
			StringBuilder humidityBuilder = new StringBuilder("\n相对湿度:");
			humidityBuilder.append(round(event.values[0], 1)).append("%");
			humidityInfo = humidityBuilder.toString();
		}
		if (event.sensor.getType() == 10) {
			// Readings below 0.3 are treated as noise
			float forward = event.values[0];
			if (Math.abs(forward) < 0.3D)
				forward = 0.0F;
			float lateral = event.values[1];
			if (Math.abs(lateral) < 0.3D)
				lateral = 0.0F;
			float vertical = event.values[2];
			if (Math.abs(vertical) < 0.3D)
				vertical = 0.0F;
			StringBuilder forwardBuilder = new StringBuilder("前后加速度");
			forwardBuilder.append(":")
					.append(round(forward, 1)).append("m/s·s\n");
			String forwardLine = forwardBuilder.toString();
			StringBuilder lateralBuilder = new StringBuilder(
					String.valueOf(forwardLine));
			lateralBuilder.append("左右加速度")
					.append(":").append(round(lateral, 1))
					.append("m/s·s\n");
			String lateralLines = lateralBuilder.toString();
			StringBuilder verticalBuilder = new StringBuilder(
					String.valueOf(lateralLines));
			verticalBuilder.append("垂直加速度")
					.append(":").append(round(vertical, 1))
					.append("m/s·s");
			this.accelInfo = verticalBuilder.toString();
		}
		// Spread the available readings over the two text views
		String accelDisplay = this.accelInfo;
		String compassDisplay = this.compassInfo;
		// Without orientation text, the stored pressure field itself loses its newline, and
		// pressure, humidity and temperature fill the orientation side alone. The acceleration
		// side then shows only its own lines.
		if (this.compassInfo.equals("")) {
			this.pressureInfo = this.pressureInfo.replace("\n", "");
			compassDisplay = new StringBuilder(String.valueOf(compassDisplay))
					.append(this.pressureInfo).append(this.humidityInfo)
					.append(this.temperatureInfo).toString();
		} else if (this.pressureInfo.equals("")) {
			// With orientation but no pressure, the empty pressure text goes to the acceleration
			// side. Humidity and temperature follow it there, or temperature moves under the
			// orientation lines when humidity exists.
			String withPressure = new StringBuilder(String.valueOf(accelDisplay))
					.append(this.pressureInfo).toString();
			if (this.humidityInfo.equals("")) {
				accelDisplay = new StringBuilder(String.valueOf(withPressure))
						.append(this.humidityInfo).append(this.temperatureInfo).toString();
			} else {
				accelDisplay = new StringBuilder(String.valueOf(withPressure))
						.append(this.humidityInfo).toString();
				compassDisplay = new StringBuilder(String.valueOf(compassDisplay))
						.append(this.temperatureInfo).toString();
			}
		} else {
			// With all readings present, the acceleration side gets pressure and temperature, and
			// the orientation side gets humidity. If there is no humidity, temperature goes under
			// the orientation lines instead.
			accelDisplay = new StringBuilder(String.valueOf(accelDisplay))
					.append(this.pressureInfo).toString();
			if (this.humidityInfo.equals("")) {
				compassDisplay = new StringBuilder(String.valueOf(compassDisplay))
						.append(this.temperatureInfo).toString();
			} else {
				compassDisplay = new StringBuilder(String.valueOf(compassDisplay))
						.append(this.humidityInfo).toString();
				accelDisplay = new StringBuilder(String.valueOf(accelDisplay))
						.append(this.temperatureInfo).toString();
			}
		}
		// compassText receives the acceleration-side text, and sensorText receives the
		// orientation-side text.
		this.compassText.setText(accelDisplay);
		this.sensorText.setText(compassDisplay);
	}
}
