/*
 * Drives a sun compass screen: it registers a GPS listener, turns a compass image by animated
 * rotation, and offers a chooser for how time and position are obtained, plus a dialog for typing
 * a longitude. SunLocationListener and the dialog listeners are built with this activity and can
 * reach its package-visible fields, such as the angles, distance and area. Updates are requested
 * in onCreate and in each onResume, and removed in onPause and by the exit button.
 * startLocationUpdates must run before the other location methods, since it creates the manager
 * and listener they share.
 */
package com.ixnora;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.Calendar;

public class NorthSun extends Activity {
	TextView secondaryStatus;// 次要状态信息
	Calendar calendar;// 日期
	TextView statusText;// 状态信息
	/**
	 * modeDefault and modeAlt are both 0, so button1 and datatext1 open the same chooser.
	 */
	private final int modeDefault = 0;
	private final int modeAlt = 0;
	private final int modeOne = 1;
	boolean shouldRequestUpdates = true;// 返回当前activity时false状态是否关闭
	boolean firstFix = true;// 是否第一次定位
	double lastLatitude = -1;// 记录上次纬度
	float currentAngle = 0;// 方向
	int hour, minute;// 手动输入的时间
	double longitude, sunAngle, solarAngle;// 经度、手动与GPS求得的方向
	double altitude = -1/* 高度 */, sunDistance = -1/* 日地距离 */,
			sunArea = -1/* 日面积 */;
	private ImageView compassImage;/* 方位标 */
	private ImageButton leftButton, rightButton;
	private MenuItem settingsMenuItem;
	private Context context = this;
	private LocationListener locationListener;
	private RotateAnimation rotateAnimation = null;
	private LocationManager locationManager;

	/**
	 * Rounds the exact binary value of the double HALF_UP, so round(1.005, 2) gives 1.0, since
	 * 1.005 is stored just below itself.
	 */
	final double round(double value, int precision) {
		BigDecimal result = new BigDecimal(value);
		double v1 = result.setScale(precision, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
		return v1;
	}

	private void startLocationUpdates() {
		// 获取系统LocationManager服务
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// 打开位置信息侦听器
		locationListener = new SunLocationListener(this);
		// If GPS is off, no listener is registered and the status text is left unchanged.
		if (isGpsEnabled()) {
			// 获取配置信息
			SharedPreferences settings = context.getSharedPreferences(
					"Location", Context.MODE_PRIVATE);
			// Both values come from the shared "Location" preferences and default to 0.
			int time = settings.getInt("time", 0);
			int diatance = settings.getInt("diatance", 0);
			try {
				locationManager.requestLocationUpdates(
						LocationManager.GPS_PROVIDER, time, diatance,
						locationListener);
				statusText.setText("定位中...");
			} catch (Exception e) {
				// A failure is logged and shown in the status.
				Log.e("LocationManager.GPS_PROVIDER" + NorthSun.class.getSimpleName(), e.toString());
				statusText.setText("GPS关闭");
			}
		}
	}

	/**
	 * Animates from the stored currentAngle and then saves degree, so successive calls chain: from
	 * 0, rotateCompass(-45) turns to -45 and the next call starts there; fillAfter keeps the image
	 * at the end angle.
	 */
	final void rotateCompass(float degree) {
		// 以自身的中心为基准来翻转
		rotateAnimation = new RotateAnimation(currentAngle, degree,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		// 此方法用来设置动画的执行时间，单位毫秒。
		rotateAnimation.setDuration(300);
		// 此方法用来指定在动画执行完后是否停留在动画结束的位置上，此处设置为true。
		rotateAnimation.setFillAfter(true);
		compassImage.startAnimation(rotateAnimation);
		currentAngle = degree;
	}

	/**
	 * Relies on startLocationUpdates having set locationManager and locationListener; the provider
	 * is not checked here, so a refusal falls to the catch.
	 */
	final void restartLocating() {
		// 获取配置信息
		SharedPreferences settings = context.getSharedPreferences("Location",
				Context.MODE_PRIVATE);
		int time = settings.getInt("time", 0);
		int diatance = settings.getInt("diatance", 0);
		try {
			locationManager.requestLocationUpdates(
					LocationManager.GPS_PROVIDER, time, diatance,
					locationListener);
			statusText.setText("定位中...");
		} catch (Exception e) {
			Log.e("LocationManager.GPS_PROVIDERNorhSun", e
					.toString());
			statusText.setText("GPS关闭");
		}
		// The first resume follows onCreate directly, so it only clears the flag; later resumes
		// mark secondaryStatus as locating again.
		if (firstFix) {
			firstFix = false;
		} else
			secondaryStatus.setText("定位中...");
	}

	final void stopLocationUpdates() {
		locationManager.removeUpdates(locationListener);
	}

	private boolean isGpsEnabled() {
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sun);
		calendar = Calendar.getInstance();

		statusText = (TextView) findViewById(R.id.datatext0);
		secondaryStatus = (TextView) findViewById(R.id.datatext1);

		this.findViewById(R.id.button1).setOnClickListener(
				new OnClickListener() {
					public void onClick(View v) {
						showDialog(modeDefault);
					}
				});
		this.findViewById(R.id.datatext1).setOnClickListener(
				new OnClickListener() {
					public void onClick(View v) {
						showDialog(modeAlt);
					}
				});
		compassImage = (ImageView) findViewById(R.id.imageView2);

		leftButton = (ImageButton) findViewById(R.id.imageButton2);
		rightButton = (ImageButton) findViewById(R.id.imageButton3);

		leftButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 结束服务
				stopLocationUpdates();
				// Updates are removed before finishing so no more fixes reach the listener.
				finish();
			}
		});

		rightButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 弹出关于界面（设置）
				Intent i = new Intent();
				i.setClass(NorthSun.this, Setting.class);
				startActivity(i);
			}
		});
		// Called last since it writes statusText, which must be found first.
		startLocationUpdates();
	}

	/**
	 * The Activity builds each dialog once per id and then reuses it; other ids get null. The user
	 * can close the chooser with back or 取消, while the longitude dialog only closes through 确定.
	 */
	public Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder;
		switch (id) {
		case modeAlt:
			builder = new AlertDialog.Builder(this);
			builder.setTitle("获取时间和经纬度类型")
					.setSingleChoiceItems(R.array.TimeList, 0,
							new SunTimeDialogListener(NorthSun.this))
					.setNegativeButton("取消", new SunNoopListener(NorthSun.this));
			return builder.create();
		case modeOne:
			final EditText input = new EditText(this);
			input.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			return new AlertDialog.Builder(this).setTitle("请输入经度(°E)")
					.setView(input).setCancelable(false).setPositiveButton(
							"确定", new SunLongitudeListener(this, input)).create();
		}
		return null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		settingsMenuItem = menu.add(0, 0, 0, R.string.setting);
		settingsMenuItem.setIcon(R.drawable.setting);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			Intent i = new Intent();
			i.setClass(NorthSun.this, Setting.class);
			startActivity(i);
			break;
		}
		// Returns false whether or not settings were opened.
		return false;
	}

	@Override
	protected void onPause() {
		stopLocationUpdates();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// With shouldRequestUpdates false, resuming removes updates rather than requesting them.
		if (shouldRequestUpdates) {
			restartLocating();
		} else {
			stopLocationUpdates();
		}
		super.onResume();
	}

}
