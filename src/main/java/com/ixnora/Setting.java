/*
 * Preference screen that opens other activities and limits the route manager for devices that are
 * not activated. For such a device, each click on the route entry calls consumeTrialCount. That
 * method reads the remaining count from the Transformat preference transformat5, stored as a
 * hardware-derived base plus the count, and from a file in a hidden .AndroidSys folder on external
 * storage, stored as the count times scaleFactor. It keeps the lower of the two, decrements it and
 * writes both back. At zero, dialog 1 shows the points balance that the AppConnect callbacks last
 * stored in the static updatePoints.
 */
package com.ixnora;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.selnevio.points.GisActivity;
import com.xqyy.AppConnect;
import com.xqyy.UpdatePointsNotifier;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Setting extends PreferenceActivity implements Preference.OnPreferenceChangeListener,Preference.OnPreferenceClickListener,UpdatePointsNotifier
{
	// 定义Preference
	PreferenceScreen gisPreference;
	PreferenceScreen paramPreference;
	PreferenceScreen selfCoordPreference;
	PreferenceScreen selfGaussPreference;
	PreferenceScreen routePreference;
	ListPreference sensorPreference;
	EditTextPreference compassPreference;
	ListPreference positionTypePreference;
	ListPreference coordTypePreference;
	
	/**
	 * Created in onCreate and released in onDestroy through close2.
	 */
	AdsManager pointsHelper;
	/**
	 * Static, so the last reported balance carries over between instances; onPrepareDialog reads
	 * it for dialog 1.
	 */
	static int  updatePoints=0;
	
	// 试用次数字段参数
	int hexStart=8;
	/**
	 * hexStart and hexEnd pick characters [8,11) of the hardware code, which are parsed as hex to
	 * form the base; scaleFactor multiplies the count written to the file; expectedValue is one
	 * count that consumeTrialCount leaves unchanged.
	 */
	int hexEnd=11;
	int scaleFactor=175;
	int expectedValue=-425;
	String dataFileName="5.dat";

	@Override
	public void getUpdatePoints(String currencyName, int points) {
		// Callback from the AppConnect points query; it overwrites the stored balance.
		updatePoints = points;
	}

	@Override
	public void getUpdatePointsFailed(String message) {
		 updatePoints  = 0 ;// 查询失败时积分置零
	}
	
	// 从硬件索引提取字符串
	String readHexSegment(int hexStart,int hexEnd)
	{
		// The hardware code must be at least hexEnd characters long, or substring throws.
		return new LicenseChecker(this).getHardwareCode().substring(hexStart,hexEnd);
	}
	
	// 读取文件
	private String readFile(String filename)throws IOException
	{
		// 将读到的内容存入到string对象中
		FileInputStream fin = null;
		StringBuffer sb = new StringBuffer();
		// Each byte is cast straight to a char, so only single-byte text reads back unchanged; a
		// missing file throws FileNotFoundException to the caller.
		File infofile=new File(Environment.getExternalStorageDirectory()+"/.AndroidSys/"+filename);
		//以该文件创建文件输入流对象
		fin =new FileInputStream(infofile);
		int ch=0;
		//从输入流中读取一个字节，直到读完
		while ((ch = fin.read()) != -1)
		{
			//将读取的字节转化为字符后连接到sb后
			sb.append((char) ch);
		}
		fin.close();
		return sb.toString();
	}
	
	// 写入文件
	void writeFile(String filename,String number)throws IOException
	{
		// Overwrites any existing file; the .AndroidSys folder must already exist, which is why
		// callers run mkdirs first.
		File Infoname =new File(Environment.getExternalStorageDirectory()+"/.AndroidSys",filename);
		FileOutputStream outstream=new FileOutputStream(Infoname);
		outstream.write(number.getBytes());
		outstream.close();
	}
	
	// 试用次数管理
	@SuppressWarnings("deprecation")
	private int consumeTrialCount(String fileName,int expectedValue,int trialCount,String preference,int scaleFactor,int hexStart,int hexEnd)throws IOException
	{
		SharedPreferences sharedPreference=getSharedPreferences("Transformat",MODE_PRIVATE);
		int failureFlag=trialCount;
		String hexString=readHexSegment(hexStart,hexEnd);
		int result=Integer.parseInt(hexString,16);
		result+=failureFlag;
		try{
			// Remaining count = stored value minus the base H. With nothing stored, the default
			// H+trialCount gives trialCount, for example H=100 gives 110, which is 10. A
			// non-numeric stored value gives 0 and stores H.
			failureFlag=Integer.valueOf(sharedPreference.getString(preference,String.valueOf(result)))-Integer.parseInt(hexString,16);
		}	
		catch(Exception e){
			failureFlag=0;
			// 重置诱导
			SharedPreferences.Editor editor=sharedPreference.edit();
			editor.putString(preference,String.valueOf(Integer.parseInt(hexString,16)+0));
			editor.commit();
		}

		int updateFlag=0;
		File sdFile=Environment.getExternalStorageDirectory();
		String sdStatus=Environment.getExternalStorageState();
		// With external storage mounted, the file's count caps the preference's count, so the
		// lower of the two wins.
		if(sdStatus.equals(Environment.MEDIA_MOUNTED)) // 诱导开始
		{
			// 检查文件夹和文件是否存在
			File firstFolder=new File(sdFile+"/.AndroidSys");
			File firstFile=new File(sdFile+"/.AndroidSys/"+fileName);
			// A missing file is created holding the current count times scaleFactor.
			if(!firstFile.exists())
			{
				firstFolder.mkdirs();
				writeFile(fileName,String.valueOf(failureFlag*scaleFactor));
			}
			else
			{
				try
				{
					// 读取已扣除的点数
					updateFlag=(int)(Float.valueOf(readFile(fileName))/scaleFactor);
				}
				catch(Exception e){}

				// 判断是否应该修改
				if(updateFlag<failureFlag)
					failureFlag=updateFlag;
			}
		}

		// 再次更新
		if(failureFlag>=1&&failureFlag<=trialCount)
		{
			// A count in 1..trialCount goes down by one. From a fresh 10, clicks return 9 down to
			// 1 and open the screen, and the tenth click returns 0.
			failureFlag-=1;
		}
		// 特殊值保持不变
		else if(failureFlag!=expectedValue)
		{
			// Any other value except expectedValue, such as 0 or 15, becomes 0.
			failureFlag=0;
		}
		SharedPreferences.Editor editor=sharedPreference.edit();
		// Stored as base plus count, the same base that is subtracted when reading.
		editor.putString(preference,String.valueOf(Integer.parseInt(hexString,16)+failureFlag));
		editor.commit();

		if(sdStatus.equals(Environment.MEDIA_MOUNTED)) // 诱导开始
		{
			File firstFolder=new File(sdFile+"/.AndroidSys");
			File firstFile=new File(sdFile+"/.AndroidSys/"+fileName);
			if(!firstFile.exists())
			{
				firstFolder.mkdirs();
			}

			// 更新文件
			writeFile(fileName,String.valueOf(failureFlag*scaleFactor));
		}
		return failureFlag;
	}

	// 检测网络是否有效
	final boolean isNetworkAvailable()
	{
		NetworkInfo activeNetworkInfo=((ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// getActiveNetworkInfo returns null with no active network, which this treats as
		// unavailable.
		return activeNetworkInfo!=null&&activeNetworkInfo.isConnected();
	}

	// 判断硬件是否激活
	private boolean isActivated()
	{
		return new LicenseChecker(this).isActivated();
	}

	// 创建Activity
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// 获取文件
		addPreferencesFromResource(R.xml.preferences);

		// 获取Preference
		gisPreference=(PreferenceScreen)findPreference("GisAcquisition");
		// Each key must exist in R.xml.preferences with the type it is cast to, or the cast or the
		// listener calls below fail.
		paramPreference=(PreferenceScreen)findPreference("paramset");
		selfCoordPreference=(PreferenceScreen)findPreference("selfdefinecoord");
		selfGaussPreference=(PreferenceScreen)findPreference("selfdefinegauss");
		routePreference=(PreferenceScreen)findPreference("routeManager");
		sensorPreference=(ListPreference)findPreference("SensorRefresh");
		positionTypePreference=(ListPreference)findPreference("PositionType");
		coordTypePreference=(ListPreference)findPreference("CoordType");
		compassPreference=(EditTextPreference)findPreference("CompassAdjust");

		// 注册监听器
		gisPreference.setOnPreferenceClickListener(this);
		paramPreference.setOnPreferenceClickListener(this);
		selfCoordPreference.setOnPreferenceClickListener(this);
		selfGaussPreference.setOnPreferenceClickListener(this);
		routePreference.setOnPreferenceClickListener(this);
		sensorPreference.setOnPreferenceChangeListener(this);
		positionTypePreference.setOnPreferenceChangeListener(this);
		coordTypePreference.setOnPreferenceChangeListener(this);

		// 初始化积分辅助
		pointsHelper=new AdsManager(this);
		
		// 初始化万普
		AppConnect.getInstance(this).getPoints(this);

		// 初始化试用点数
		SharedPreferences sharedPreference=getSharedPreferences("Transformat",MODE_PRIVATE);
		if(!isActivated())
		{
			// Reads the same key without consuming a use. The default here is base+5, so a device
			// with nothing stored shows no notice; a non-numeric value leaves failureFlag 0 and
			// the notice is shown.
			String hexString=readHexSegment(hexStart,hexEnd);
			int result=Integer.parseInt(hexString,16);
			int failureFlag=0;
			try{
				failureFlag=Integer.valueOf(
						sharedPreference.getString("transformat5",String.valueOf(result+5)))
				-Integer.parseInt(hexString,16);
			}	
			catch(Exception e){}
			if(failureFlag==0)
				routePreference.setSummary(R.string.TrialEndNotice);
		}
	}

	// 生成对话框
	@Override
	public Dialog onCreateDialog(int id)
	{
		AlertDialog dialog=null;
		AlertDialog.Builder builder;

		switch(id)
		{
		// 线路
		case 1:
			// Shown when the trial count reaches 0; its message is replaced in onPrepareDialog
			// with one that includes the balance.
			builder=new AlertDialog.Builder(Setting.this);
			builder.setTitle(R.string.Save)
			.setPositiveButton(R.string.Confirm,new SettingExportListener(this))
			.setNeutralButton(R.string.MoreOffers,new SettingOffersListener(this))
			.setNegativeButton(R.string.MoreInfo,new SettingOpenHelpListener(this))
			.setMessage(R.string.TrialEndSummary);
			dialog=builder.create();
			break;

		// GIS数据获取
		case 2:
			// Shown instead of GisActivity when the device is not activated.
			builder=new AlertDialog.Builder(this);
			builder.setTitle(R.string.GisAcquisition)
			.setMessage(R.string.DonationAdvice)
			.setPositiveButton(R.string.MoreInfo,new SettingOpenHelpListener2(this))
			.setNeutralButton(
					R.string.WebsiteDesc,
					new SettingWebsiteListener(this))
					.setNegativeButton(R.string.Cancel,new SettingDialogCancelListener(this));
			dialog=builder.create();
			break;
		}
		return dialog;
	}

	// 销毁Activity
	@Override
	protected final void onDestroy()
	{
		super.onDestroy();
		// 关闭AD积分墙
		pointsHelper.close2();
	}

	// 偏好改变事件处理
	@Override
	public boolean onPreferenceChange(Preference preference,Object newValue)
	{
		// 坐标格式
		if(coordTypePreference==preference)
		{
			String coordType=(String)newValue;
			// Each handled preference applies its value itself with setValue, because the method
			// returns false below.
			coordTypePreference.setValue(coordType);
			if(coordType.equals("4"))
			{
				Intent intent=new Intent();
				intent.setClass(Setting.this,SelfDefineCoord.class);
				startActivity(intent);
			}
		}
		
		// 观测方式
		if(positionTypePreference==preference)
		{
			String positionType=(String)newValue;
			positionTypePreference.setValue(positionType);
			if(positionType.equals("5"))
			{
				Intent intent=new Intent();
				intent.setClass(Setting.this,SelfDefineGauss.class);
				startActivity(intent);
			}
		}
			
			// 刷新频率
			if(sensorPreference==preference)
			{
				String sensorRefresh=(String)newValue;
				sensorPreference.setValue(sensorRefresh);
				SharedPreferences settings=getSharedPreferences(getPackageName()+"_preferences",MODE_PRIVATE);
				SharedPreferences.Editor Editor=settings.edit();
				// Only "0" and "1" store a sensor delay; another number commits with no change,
				// and a non-numeric value throws NumberFormatException.
				switch(Integer.valueOf(sensorRefresh))
				{
				case 0:
					Editor.putInt("sensor",SensorManager.SENSOR_DELAY_FASTEST);
					break;
				case 1:
					Editor.putInt("sensor",SensorManager.SENSOR_DELAY_NORMAL);
					break;
				}
				Editor.commit();
			}
		
		// Returning false tells the framework not to apply newValue itself; the branches above
		// have already done so.
		return false;
	}

	// 单击Preference
	@Override
	public boolean onPreferenceClick(Preference preference)
	{	
		// 数据获取
		if(gisPreference==preference)
		{
			if(isActivated())
			{
				Intent intent=new Intent();
				intent.setClass(Setting.this,GisActivity.class);
				startActivity(intent);
			}
			else
				showDialog(2);
		}
		// 参数设置
		if(paramPreference==preference)
		{
			Intent intent=new Intent();
			intent.setClass(Setting.this,ParamSet.class);
			startActivity(intent);
		}
		// 自定义转换参数
		if(selfCoordPreference==preference)
		{
			Intent intent=new Intent();
			intent.setClass(Setting.this,SelfDefineCoord.class);
			startActivity(intent);
		}
		// 自定义高斯
		if(selfGaussPreference==preference)
		{
			Intent intent=new Intent();
			intent.setClass(Setting.this,SelfDefineGauss.class);
			startActivity(intent);
		}
		// 线路管理
		if(routePreference==preference)
		{
			// Exceptions from the trial check, including file IOExceptions, are printed and no
			// screen opens.
			try
			{
				// 检查试用次数
				if(!isActivated())
				{
					if(consumeTrialCount(dataFileName,expectedValue,10,"transformat5",scaleFactor,hexStart,hexEnd)==0)
					{
						// 提示使用赠送积分
						AppConnect.getInstance(this).getPoints(this);
						// The balance shown is whatever updatePoints holds when onPrepareDialog
						// runs.
						showDialog(1);
						routePreference.setSummary(R.string.TrialEndNotice);
					}
					else
					{
						// 进入线路管理
						Intent intent=new Intent();
						intent.setClass(Setting.this,RouteManager.class);
						startActivity(intent);
					}
				}
				else // 激活用户
				{
					Intent intent=new Intent();
					intent.setClass(Setting.this,RouteManager.class);
					startActivity(intent);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		// Returning false leaves any further handling of the click to the framework.
		return false;
	}

	// 准备对话框
	@Override
	public void onPrepareDialog(int id,Dialog dialog)
	{
		switch(id)
		{
		// onPrepareDialog runs on every showDialog, so the message is rebuilt each time with the
		// current balance.
		case 1:
			// 显示剩余积分
			int points=updatePoints;
			((AlertDialog)dialog).setMessage(
					getResources().getString(R.string.TrialEndSummary1)
					+points+"。\n"
					+getResources().getString(R.string.TrialEndSummary));
			break;
		}
	}

	// 重写onResume强制重新获取积分
	@Override
	protected void onResume() {
		// The balance is requested again each time the screen comes to the front, so dialog 1 can
		// show a newer value.
		super.onResume();

		// 刷新积分
		AppConnect.getInstance(this).getPoints(this);
	}


}
