/*
 * Lists eight tool entries from a preference screen and opens the matching activity on click.
 * While unregistered, three entries are gated by consumeTrialUse with a limit of five. It keeps a
 * remaining-use count both in the Transformat preferences, offset by a hex number taken from the
 * info code, and in a file under .AndroidSys on external storage, scaled by a multiplier. It takes
 * the lower of the two, counts down and writes both back. A result of 0 shows a points dialog (id
 * 0, 1 or 2), whose message onPrepareDialog fills from the static points total kept by the
 * AppConnect callbacks.
 */
package com.ixnora;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.xqyy.AppConnect;
import com.xqyy.UpdatePointsNotifier;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ToolsActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener,
		UpdatePointsNotifier {
	/**
	 * Static, so shared by every instance; set by the two points callbacks and read when a points
	 * dialog is prepared, so it shows the last total received, or 0 after a failed fetch.
	 */
	static int points = 0;
	PreferenceScreen tufuNumberScreen;
	PreferenceScreen xianglinTufuScreen;
	PreferenceScreen tufuRangeScreen;
	PreferenceScreen lineOfSightScreen;
	PreferenceScreen fullDayScreen;
	PreferenceScreen halfDayScreen;
	PreferenceScreen roadCurveScreen;
	PreferenceScreen calendarScreen;

	AdsManager pointsTracker;

	/**
	 * Each group of five fields drives one gated entry: group 1 tufuNumberScreen with key
	 * transformat1, group 2 xianglinTufuScreen with transformat2, group 3 halfDayScreen with
	 * transformat3. Start and End select a two-character slice of the info code, num scales the
	 * file copy, offset is passed as expire.
	 */
	int key1Start = 11;
	int key1End = 13;
	int key1num = 133;
	int key1offset = -63;
	String key1FileName = "2.dat";

	int key2Start = 10;
	int key2End = 12;
	int key2num = 158;
	int key2offset = -86;
	String key2FileName = "3.dat";

	int key3Start = 9;
	int key3End = 11;
	int key3num = 185;
	int key3offset = -425;
	String key3FileName = "4.dat";

	/**
	 * 扣减一次试用次数，并把剩余次数同时记入SharedPreferences和SD卡文件。
	 * 
	 * @param fileName
	 *            文件名称
	 * @param expire
	 *            内置数字
	 * @param limit
	 *            执行次数
	 * @param sp
	 *            标志符
	 * @param skey_1
	 *            倍率
	 * @param skey_2
	 *            字符截取开始
	 * @param skey_3
	 *            字符截取结束
	 * @return 剩余次数
	 * 
	 * @throws IOException
	 *             错误抛出
	 */
	private int consumeTrialUse(String fileName, int expire, int limit, String sp, int skey_1, int skey_2, int skey_3)
			throws IOException {
		SharedPreferences prefs = getSharedPreferences("Transformat", MODE_PRIVATE);
		// The slice is parsed as base 16, so "1F" gives 31; a non-hex slice throws
		// NumberFormatException out of this method, which the click handler catches, so nothing
		// opens.
		int inner = Integer.parseInt(readKeySegment(skey_2, skey_3), 16);
		// Stored values are the count plus inner, so the default for an absent key means limit
		// uses left: with inner 31 and limit 5 the default is "36", and 36 - 31 = 5.
		int expireDate = inner + limit;

		int spExpire = 0;// 剩余次数
		try {
			spExpire = Integer.valueOf(prefs.getString(sp,
					String.valueOf(expireDate))).intValue()
					- inner;// 计算的结果
		} catch (Exception e) {
			// A stored value that is not an integer counts as no uses left and is rewritten as
			// inner + 0 at once.
			spExpire = 0;
			SharedPreferences.Editor ed = prefs.edit();
			ed.putString(sp, String.valueOf(inner + spExpire)); // 转成字符串
			ed.commit();
		}

		File sdfile = Environment.getExternalStorageDirectory();
		// The external copy is consulted only while storage is mounted; otherwise the preference
		// value alone decides.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File sdfile2 = new File(sdfile + "/.AndroidSys");
			int sdcard_data;
			// With no file yet, the directory is created and the count is written multiplied by
			// skey_1; for group 1, five uses are stored as 5 * 133 = 665.
			if (!(new File(sdfile + "/.AndroidSys/" + fileName).exists())) {
				sdfile2.mkdirs();
				sdcard_data = spExpire;
				writeSdFile(fileName, String.valueOf(sdcard_data * skey_1));
			} else {
				sdcard_data = 0;
				try {
					// The text is parsed as a float, divided by skey_1 and truncated, so "665"
					// with 133 reads back as 5; unreadable content leaves 0.
					sdcard_data = (int) (Float.valueOf(readSdFile(fileName)) / skey_1);
				} catch (Exception e) {

				}
			}
			// The lower of the two counts wins, so losing or lowering either store lowers the
			// result.
			if (sdcard_data < spExpire)
				spExpire = sdcard_data;
		}
		// Only a count from 1 to limit is decremented, so a count of 1 returns 0, which callers
		// treat as no uses left; a count equal to expire is returned unchanged; anything else,
		// including 0, negatives and values above limit, becomes 0.
		if (spExpire >= 1 && spExpire <= limit)
			spExpire--;
		else if (spExpire != expire) {
			spExpire = 0;
		}

		// Both stores are rewritten on every call in the formats they were read in: inner + count
		// for the preference, count * skey_1 for the file.
		SharedPreferences.Editor ed = prefs.edit();
		ed.putString(sp, String.valueOf(inner + spExpire));
		ed.commit();

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File sdfile2 = new File(sdfile + "/.AndroidSys");
			if (!(new File(sdfile + "/.AndroidSys/" + fileName).exists())) {
				sdfile2.mkdirs();
			}
			writeSdFile(fileName, String.valueOf(spExpire * skey_1));
		}
		return spExpire;
	}

	// 读信息码
	String readKeySegment(int start, int end) {
		// A new LicenseChecker is built per call; substring takes characters from start up to but
		// not including end and throws if the info code is shorter than end.
		LicenseChecker licen = new LicenseChecker(this);
		String mLicenseCheckerCallback = licen.getInfoCode(); // 信息码
		return mLicenseCheckerCallback.substring(start, end);
	}

	// 读SD文件
	private String readSdFile(String fileName) throws IOException {
		StringBuffer sb = new StringBuffer();
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/.AndroidSys/" + fileName);
		FileInputStream fis = new FileInputStream(file);
		int ch = 0;
		// Each byte is cast straight to a char, which matches the ASCII digits writeSdFile
		// produces from a number.
		while ((ch = fis.read()) != -1) {
			sb.append((char) ch);
		}
		fis.close();
		return sb.toString();
	}

	// 写入SD文件
	void writeSdFile(String fileName, String write_str)
			throws IOException {
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/.AndroidSys", fileName);
		// This stream replaces any existing content, so the file holds only the last value; the
		// directory must already exist, which is why callers run mkdirs first.
		FileOutputStream fos = new FileOutputStream(file);
		byte[] bytes = write_str.getBytes();
		fos.write(bytes);
		fos.close();
	}

	final boolean isNetworkConnected()

	{

		ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo net = conn.getActiveNetworkInfo();

		if (net != null && net.isConnected()) {

			return true;

		}
		return false;

	}

	private boolean isLicensed() {
		LicenseChecker cha = new LicenseChecker(this);
		return cha.isRegistered();
	}

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		// Called back by AppConnect after getPoints; the total is kept for the next
		// onPrepareDialog.
		points = pointTotal;

	}

	@Override
	public void getUpdatePointsFailed(String error) {
		points = 0;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 读取屏幕设置，
		addPreferencesFromResource(R.xml.interface_settings);
		// 设置单击事件，
		tufuNumberScreen = (PreferenceScreen) findPreference("jisuantufubiaohao"); // 图幅编号
		xianglinTufuScreen = (PreferenceScreen) findPreference("jisuanxianglintuhao"); // 相邻图幅号计算
		tufuRangeScreen = (PreferenceScreen) findPreference("jisuantufufanwei"); // 图幅坐标范围计算
		lineOfSightScreen = (PreferenceScreen) findPreference("jisuantongshi"); // 通视判定
		fullDayScreen = (PreferenceScreen) findPreference("quanrichao"); // 全日长
		halfDayScreen = (PreferenceScreen) findPreference("banrichao"); // 半日长
		roadCurveScreen = (PreferenceScreen) findPreference("daoluqubanjing"); // 道路曲率半径计算
		calendarScreen = (PreferenceScreen) findPreference("Calendar2Lunar"); // 农历（公历转换）
		tufuNumberScreen.setOnPreferenceClickListener(this);
		xianglinTufuScreen.setOnPreferenceClickListener(this);
		tufuRangeScreen.setOnPreferenceClickListener(this);
		lineOfSightScreen.setOnPreferenceClickListener(this);
		fullDayScreen.setOnPreferenceClickListener(this);
		halfDayScreen.setOnPreferenceClickListener(this);
		roadCurveScreen.setOnPreferenceClickListener(this);
		calendarScreen.setOnPreferenceClickListener(this);

		pointsTracker = new AdsManager(this);
		// Points are requested here, on every resume and before each points dialog, so the dialog
		// message can show a recent total.
		AppConnect.getInstance(this).getPoints(this); // 获取积分
		SharedPreferences prefs = getSharedPreferences("Transformat",
				MODE_PRIVATE); // 操作SharedPreferences，参数是文件名和读/写模式
		// For an unregistered copy the three counts are only read here, never decremented; the
		// used-up summary appears when a count is exactly 0, which includes a non-integer stored
		// value, while an absent key defaults to five uses.
		if (!isLicensed()) { // 未注册时检查剩余试用次数
			int key1 = Integer.parseInt(readKeySegment(key1Start, key1End), 16);
			int sum1 = key1 + 5;
			int oc1 = 0;
			try {// 取值 ，然后尝试
				String str = prefs.getString("transformat1", String
						.valueOf(sum1)); // 从SharedPreferences中读入数据，["transformat1"]
				oc1 = Integer.valueOf(str).intValue() - key1;
			} catch (Exception e) {
			}
			if (oc1 == 0) {
				tufuNumberScreen.setSummary(R.string.usetimes_content);
			}

			int key2 = Integer.parseInt(readKeySegment(key2Start, key2End), 16);
			int sum2 = key2 + 5;
			int oc2 = 0;
			try {
				String str = prefs.getString("transformat2", String
						.valueOf(sum2)); // 从SharedPreferences中读入数据，带默认值
				oc2 = Integer.valueOf(str).intValue() - key2;
			} catch (Exception e) {
			}

			if (oc2 == 0) {
				xianglinTufuScreen.setSummary(R.string.usetimes_content);
			}

			int key3 = Integer.parseInt(readKeySegment(key3Start, key3End), 16);
			int sum3 = key3 + 5;
			int oc3 = 0;
			try {
				String str = prefs.getString("transformat3", String
						.valueOf(sum3));
				oc3 = Integer.valueOf(str).intValue() - key3;
			} catch (Exception e) {
			}
			if (oc3 == 0) {
				halfDayScreen.setSummary(R.string.usetimes_content);
			}
		}
	}

	/**
	 * Ids 0, 1 and 2 belong to the three gated entries in group order and differ only in their
	 * button listeners; the message set here is replaced by onPrepareDialog before each display.
	 */
	@Override
	public Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
			case 0 :
				AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
				builder1.setTitle(R.string.spendpointtitle)
						.setPositiveButton(R.string.spend,
								new SpendPointsTransformat1Listener(this))
						.setNeutralButton(R.string.showalloffers,
								new ShowOffersFirstListener(this))
						.setNegativeButton(R.string.open,
								new OpenCZZXFirstListener(this))
						.setMessage(R.string.spendpointmessage);
				dialog = builder1.create();
				break;
			case 1 :
				AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
				builder2.setTitle(R.string.spendpointtitle)
						.setPositiveButton(R.string.spend,
								new SpendPointsTransformat2Listener(this))
						.setNeutralButton(R.string.showalloffers,
								new ShowOffersSecondListener(this))
						.setNegativeButton(R.string.open,
								new OpenCZZXSecondListener(this))
						.setMessage(R.string.spendpointmessage);
				dialog = builder2.create();
				break;
			case 2 :
				AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
				builder3.setTitle(R.string.spendpointtitle)
						.setPositiveButton(R.string.spend,
								new SpendPointsTransformat3Listener(this))
						.setNeutralButton(R.string.showalloffers,
								new ShowOffersThirdListener(this))
						.setNegativeButton(R.string.open,
								new OpenCZZXThirdListener(this))
						.setMessage(R.string.spendpointmessage);
				dialog = builder3.create();
				break;
			default :
				break;
		}
		return dialog;
	}

	@Override
	protected final void onDestroy() {
		super.onDestroy();
		pointsTracker.close2();
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Clicked preferences are matched by identity against the screens saved in onCreate; a
		// registered copy skips counting and opens the activity directly.
		if (tufuNumberScreen == preference) {
			try {
				if (!isLicensed()) {
					if (consumeTrialUse(key1FileName, key1offset, 5,
							"transformat1", key1num, key1Start, key1End) == 0) {
						AppConnect.getInstance(this).getPoints(this);
						showDialog(0); // 第一个警告，积分
						tufuNumberScreen
								.setSummary(R.string.usetimes_content);
					} else {
						Intent intent1 = new Intent(); // 新建一个意图
						intent1.setClass(this, TufujisuanActivity.class); // 跳转到图幅编号计算界面
						startActivity(intent1); // 转换页面
					}
				} else {
					Intent intent1 = new Intent(); // 已经注册
					intent1.setClass(this, TufujisuanActivity.class);
					startActivity(intent1);
				}
			} catch (Exception e) {
				// Any IO or parse failure from the trial check is only printed, and no activity
				// starts for that click.
				e.printStackTrace();
			}
		}
		if (xianglinTufuScreen == preference) {
			try {
				if (!isLicensed()) {
					if (consumeTrialUse(key2FileName, key2offset, 5,
							"transformat2", key2num, key2Start, key2End) == 0) {
						AppConnect.getInstance(this).getPoints(this);
						showDialog(1);
						xianglinTufuScreen
								.setSummary(R.string.usetimes_content);
					} else {
						Intent intent1 = new Intent();
						intent1.setClass(this, XianglintuhaoActivity.class);
						startActivity(intent1);
					}
				} else {
					Intent intent1 = new Intent();
					intent1.setClass(this, XianglintuhaoActivity.class);
					startActivity(intent1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (lineOfSightScreen == preference) {
			Intent intent1 = new Intent();
			intent1.setClass(this, TongshijisuanActivity.class);
			startActivity(intent1);
		}
		if (tufuRangeScreen == preference) {
			Intent intent1 = new Intent();
			intent1.setClass(this, TuFuFanWeiActivity.class);
			startActivity(intent1);
		}
		if (fullDayScreen == preference) {
			Intent intent1 = new Intent();
			intent1.setClass(this, QuanrichaoActivity.class);
			startActivity(intent1);
		}
		if (halfDayScreen == preference) {
			try {
				if (!isLicensed()) {
					if (consumeTrialUse(key3FileName, key3offset, 5,
							"transformat3", key3num, key3Start, key3End) == 0) {
						AppConnect.getInstance(this).getPoints(this);
						showDialog(2);
						halfDayScreen.setSummary(R.string.usetimes_content);
					} else {
						Intent intent1 = new Intent();
						intent1.setClass(this, BanrichaoActivity.class);
						startActivity(intent1);
					}
				} else {
					Intent intent1 = new Intent();
					intent1.setClass(this, BanrichaoActivity.class);
					startActivity(intent1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (roadCurveScreen == preference) {
			Intent intent1 = new Intent();
			intent1.setClass(this, DaoluqubanjingActivity.class);
			startActivity(intent1);
		}
		if (calendarScreen == preference) {
			Intent intent1 = new Intent();
			intent1.setClass(this, Calendar2Lunar.class);
			startActivity(intent1);
		}
		// Returning false leaves the click unconsumed, so the framework's default handling still
		// runs.
		return false;

	}

	@Override
	public void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
			case 0 :
				// All three ids get the same message: points-left text, the current static total,
				// a full stop and line break, then the spend prompt.
				int pointNumber = points;
				((AlertDialog) dialog).setMessage(getResources().getString(
						R.string.pointsleft
								)
						+ pointNumber
						+ "。\n"
						+ getResources().getString(R.string.spendpointmessage));
				break;
			case 1 :
				int pointNumber2 = points;
				((AlertDialog) dialog).setMessage(getResources().getString(
						R.string.pointsleft
								)
						+ pointNumber2
						+ "。\n"
						+ getResources().getString(R.string.spendpointmessage));
				break;
			case 2 :
				int pointNumber3 = points;
				((AlertDialog) dialog).setMessage(getResources().getString(
						R.string.pointsleft
								)
						+ pointNumber3
						+ "。\n"
						+ getResources().getString(R.string.spendpointmessage));
				break;
			default :
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the static points total each time the screen comes back to the foreground.
		AppConnect.getInstance(this).getPoints(this);
	}

}
