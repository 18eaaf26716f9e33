/*
 * Drives a moon compass screen: it registers a GPS listener, turns a compass image by animated
 * rotation, and offers dialogs for typing the lit fraction and longitude or choosing the lit side
 * and time type. The location listener and the dialog button listeners are built with this
 * activity, through which they can reach its package-visible fields. GPS updates are requested in
 * onCreate and again in onResume, and removed in onPause and by the exit button.
 * startLocationUpdates must run first, because it creates the manager and listener that the other
 * location methods use.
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

public class NorthMoon extends Activity {

	double longitude;
	double latitude;
	TextView secondaryStatus;// 次要状态信息
    TextView statusText;// 状态信息
	TextView sideText;/* 精确度、定位时间、手动设置 */
	Calendar calendar;// 日期
	int modeChoice;// 配置信息
	TextView quaternaryStatus;// gps状态
	private RotateAnimation rotateAnimation = null;
	private MenuItem settingsMenuItem;

	/**
	 * modeDefault and modeAlt share the value 0, so showDialog(modeDefault) opens the dialog built
	 * under case modeAlt.
	 */
	private final int modeDefault = 0;
	private final int modeAlt = 0;
	private final int modeOne = 1;
	private final int modeTwo = 2;
	private final int modeThree = 3;

	boolean shouldRequestUpdates = true;// 返回当前activity时false状态是否关闭
	boolean firstFix = true;// 是否第一次定位
	double phasePercent = -1;// 亮面比
	int hour, minute;// 手动输入的时间
	double hourAngle, moonAngle, solarHours;// 时角、月亮方向、地方时
	double altitude = -1;// 高度
	float currentAngle = 0;// 方向
	private ImageView compassImage;// 方位标
	double moonDistance = -1/* 月地距离 */, fullMoonArea = -1/* 满月面积 */,
			brightArea = -1/* 明面积 */;
	int sideChoice = 0/* 北半球（中国）、南半球（澳大利亚），合理性（精度）判断 */,
			brightSide = 0;/* 上次计算结果 */
	private ImageButton leftButton, rightButton;
	private Context context = NorthMoon.this;
	private LocationListener locationListener;
	private LocationManager locationManager;

	/**
	 * new BigDecimal(double) keeps the exact binary value before HALF_UP rounding, so round(2.675,
	 * 2) gives 2.67, since 2.675 is stored slightly below itself.
	 */
	final double round(double d, int n) {
		BigDecimal b = new BigDecimal(d);
		double d2 = b.setScale(n, BigDecimal.ROUND_HALF_UP).doubleValue();
		return d2;
	}

	private void startLocationUpdates() {
		// 获取系统LocationManager服务
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// 打开位置信息侦听器
		locationListener = new MoonLocationListener(this);
		// With GPS off nothing is registered and statusText keeps whatever text it already had.
		if (isGpsEnabled()) {
			// 获取配置信息
			SharedPreferences settings = context.getSharedPreferences(
					"Location", Context.MODE_PRIVATE);
			// Interval and minimum distance come from the shared "Location" preferences and fall
			// back to 0 when unset.
			int time = settings.getInt("time", 0);
			int diatance = settings.getInt("diatance", 0);
			try {
				locationManager.requestLocationUpdates(
						LocationManager.GPS_PROVIDER, time, diatance,
						locationListener);
				statusText.setText("定位中...");
			} catch (Exception e) {
				Log.e("LocationManager.GPS_PROVIDE NorthMoon错误", e.toString());
				statusText.setText("GPS关闭");
			}
		}
	}

	/**
	 * Starts from currentAngle and then stores degree, so each turn continues from the last end:
	 * with currentAngle 30, rotatePointer(90) turns 30 to 90 over 300 ms and the next call starts
	 * at 90.
	 */
	final void rotatePointer(float degree) {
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
	 * Assumes startLocationUpdates has already set locationManager and locationListener; it does
	 * not check the provider, so a refusal is handled by the catch.
	 */
	final void restartLocating() {
		// 获取配置信息
		SharedPreferences settings = context.getSharedPreferences("Location",
				Context.MODE_PRIVATE);
		int time = settings.getInt("time", 0);
		int diatance = settings.getInt("diatance", 0);
		try {// 设置更新间隔与最小距离
			locationManager.requestLocationUpdates(
					LocationManager.GPS_PROVIDER, time, diatance,
					locationListener);
			statusText.setText("定位中...");
		} catch (Exception e) {
			Log.e("LocationManager.GPS_PROVIDERNorthMoon", e.toString());
			statusText.setText("GPS关闭");
		}
		// onResume also runs right after onCreate, so the first pass only clears the flag and
		// keeps the status that startLocationUpdates wrote; later resumes reset the three detail
		// lines.
		if (firstFix) {
			firstFix = false;
		} else {
			secondaryStatus.setText("GPS获取中");
			sideText.setText("GPS获取中");
			quaternaryStatus.setText("GPS获取中");
		}
	}

	final void stopLocationUpdates() {
		locationManager.removeUpdates(locationListener);
	}

	private boolean isGpsEnabled() {
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moon);
		calendar = Calendar.getInstance();

		statusText = (TextView) findViewById(R.id.datatext0);
		sideText = (TextView) findViewById(R.id.datatext2);
		quaternaryStatus = (TextView) findViewById(R.id.datatext4);
		secondaryStatus = (TextView) findViewById(R.id.datatext1);

		this.findViewById(R.id.button0).setOnClickListener(
				new OnClickListener() {
					public void onClick(View v) {
						showDialog(modeDefault);
					}
				});

		compassImage = (ImageView) findViewById(R.id.imageView1);

		leftButton = (ImageButton) findViewById(R.id.imageButton2);
		rightButton = (ImageButton) findViewById(R.id.imageButton3);

		leftButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 结束服务
				stopLocationUpdates();
				// Removing updates first stops fixes from reaching the listener while the activity
				// finishes.
				finish();
			}
		});

		rightButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 弹出关于界面（设置）
				Intent i = new Intent();
				i.setClass(NorthMoon.this, Setting.class);
				startActivity(i);
			}
		});
		// Runs after the views are found because it writes statusText.
		startLocationUpdates();
	}

	/**
	 * The Activity builds each managed dialog once per id and reuses it, so an EditText keeps its
	 * last entry between showings; an id with no case returns null.
	 */
	public Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder;
		Dialog dialog = null;
		switch (id) {
		case modeOne:
			final EditText input0 = new EditText(this);
			input0.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			builder = new AlertDialog.Builder(this);
			// setCancelable(false) stops the back key from closing the dialog, so the user can
			// only leave it through 确定.
			builder.setTitle("月有光面积/月面积(%)").setView(input0)
					.setCancelable(false).setPositiveButton("确定",
							new MoonPercentListener(this, input0));
			dialog = builder.create();
			break;
		case modeThree:
			final EditText input1 = new EditText(this);
			input1.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			builder = new AlertDialog.Builder(this);
			builder.setTitle("请输入经度(°E)").setView(input1).setCancelable(false)
					.setPositiveButton("确定", new MoonLongitudeListener(this, input1));
			dialog = builder.create();
			break;
		case modeTwo:
			builder = new AlertDialog.Builder(this);
			builder.setTitle("月亮亮面").setCancelable(false)
					.setSingleChoiceItems(R.array.SideList, 0,
							new MoonSideChoiceListener(this))
					.setPositiveButton("确定", new MoonSideApplyListener(this));
			dialog = builder.create();
			break;
		case modeAlt:
			builder = new AlertDialog.Builder(this);
			builder.setTitle("选择类型").setCancelable(false)
					.setSingleChoiceItems(R.array.TimeList, 0,
							new MoonPhaseChoiceListener(this))
					.setPositiveButton("确定", new MoonTimeDialogListener(this));
			dialog = builder.create();
			break;
		}
		return dialog;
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
			i.setClass(NorthMoon.this, Setting.class);
			startActivity(i);
			break;
		}
		// Returns false in every case, including after opening settings.
		return false;
	}

	@Override
	protected void onPause() {
		stopLocationUpdates();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// When shouldRequestUpdates is false, resuming removes updates instead of requesting them.
		if (shouldRequestUpdates) {
			restartLocating();
		} else {
			stopLocationUpdates();
		}
		super.onResume();
	}

}
