/*
 * Manages recorded tracks. It lists track tables from TrackDatabase, shows the recording state and
 * the accuracy and distance settings from the preferences file named by the package name plus
 * "_preferences", and builds dialogs for settings, a new name, renaming, export and import.
 * onCreate wires views and listeners and must create trackers, adapterFrom and adapterTo before it
 * calls loadTrackers. Each list row is a map keyed "tablename" (the table name without its
 * "tracker" prefix) and "trackerpropertity". Rename and export dialogs read the row at
 * selectedPosition, and the import dialog reads importPath, which onActivityResult sets.
 */
package com.ixreno;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnora.LicenseChecker;
import com.milelia.ContentPopupWindow;
import com.database.TrackDatabase;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 
 * 轨迹记录
 */

public class TrackerRecord extends Activity
{
	//声明一个Context(用于其它类）
	Context context;
	/**
	 * Popup built in onCreate from R.layout.trackerset.
	 */
	ContentPopupWindow recordStore;
	//弹出式对话框
	final private int dialogAccuracy=1;
	/**
	 * Dialog ids 1 to 6 passed to showDialog; each id selects one case in onCreateDialog.
	 */
	final private int dialogDistance=2;
	final private int dialogNewName=3;
	final private int dialogRename=4;
	final private int dialogExport=5;
	final private int dialogImport=6;
	boolean exportRunning=false;
	boolean importRunning=false;
	//声明本地轨迹视图
	ListView trackerList;
	/**
	 * Raw list of row maps that backs trackerAdapter; onCreate creates it empty and loadTrackers
	 * appends to it.
	 */
	List trackers;
	ProgressDialog exportDialog;
	ProgressDialog loadingDialog;
	//轨迹列表适配器
	SimpleAdapter trackerAdapter;
	//最大精度
	LinearLayout maxAccuracyLayout;
	ImageView maxAccuracyIcon;
	//最小间隔
	LinearLayout minDistanceLayout;
	ImageView minDistanceIcon;
	//记录开关
	LinearLayout recordToggleLayout;
	ImageView recordToggleIcon;
	//轨迹记录状态
	TextView recordStateText;
	TextView recordStateLabel;
	//删除
	LinearLayout deleteLayout;
	//导入导出
	LinearLayout exportLayout;
	LinearLayout importLayout;
	TextView maxAccuracyText;
	TextView minDistanceText;
	
	String[] adapterFrom;//适配器映射的键
	int[] adapterTo;
	/**
	 * Row index read when the rename and export dialogs are built; it must point to an existing
	 * row at that moment.
	 */
	int selectedPosition;
	boolean busy=false;
	/**
	 * Set once the import dialog has been created; after that, onActivityResult removes and
	 * re-shows it so it is rebuilt with the new importPath.
	 */
	boolean importDialogShown=false;
	int pendingAction=0;
	int lastAction=0;
	Handler messageHandler;
	public TrackerRecord()
	{
		
		// Created in the constructor, so it exists before onCreate and before any call to
		// updateTaskState.
		messageHandler=new TrackerHandler(this);
	}
	//清空轨迹列表;
	final void clearTrackers()
	{
		 // Removes the first row and notifies the adapter, then reads the count again, repeating
		 // while rows remain. This needs loadTrackers to have set the adapter.
		 int lvCount = trackerList.getCount();
		 while(lvCount>0)
		 {
			
			 Map map = (Map) trackerList.getItemAtPosition(0);
			 trackers.remove(0);
			 trackerAdapter.notifyDataSetChanged(); 
			 lvCount = trackerList.getCount();
		 }
	}
	//处理功能弹出窗口请求
	void updateTaskState(int action)
	{
		// Posts the action code as message.what to messageHandler instead of acting on it
		// directly.
		Message message=new Message();
		message.what=action;
		messageHandler.sendMessage(message);
	}
	//判断轨迹表是否已在列表中
	boolean trackerExists(String name)
	{
		int lvCount = trackerList.getCount();
		boolean exists=false;
		for(int i=0;i<lvCount;i++)
		{
			Map map =(Map) trackerList.getItemAtPosition(i);
			 // Rows hold names without the prefix, so "tracker" is added back before the
			 // comparison; e.g. row "abc" matches "trackerabc". The match is case-sensitive.
			 String tn="tracker"+((String) map.get("tablename"));
			 if(tn.equals(name))
			 {
				 exists=true;
				 break;
			 }

		}
		return exists;
	}
	//加载轨迹列表
	@SuppressLint("SimpleDateFormat")
	final void loadTrackers()
	{
		SharedPreferences preferences = getSharedPreferences( getPackageName() + "_preferences",Context.MODE_PRIVATE);
		TrackDatabase trackDatabase = new TrackDatabase(this);//数据库声明
		trackDatabase.open();//数据库打开
		Cursor trackerNames = trackDatabase.queryTableNames();//读取所有表的名称
		// Full table name of the track being recorded, defaulting to "tracker"; that default is
		// never listed, because the check below needs a longer name.
		String currentTracker=preferences.getString("TrackerName", "tracker");
		if (trackerNames != null && trackerNames.moveToFirst()) //查找是否为空
		{
			do //判断是否是tracker表
			{
				String table = trackerNames.getString(0);
				try
				{
					// Keeps only tables longer than the prefix that start with "tracker":
					// "tracker123" becomes row "123", while "tracker" and "points" are skipped.
					if (table.length()>"tracker".length() && table.substring(0, "tracker".length()).equals("tracker"))
					{
					Map item = new HashMap();
					item.put("tablename", table.substring("tracker".length()));//放入去掉前缀的表名
					// The first row's "time" column serves as the track's start time.
					Cursor trackerPropertityCursor = trackDatabase.queryTable(table);
					if (trackerPropertityCursor != null)//不为空的话执行下面的
					{
						if(trackerPropertityCursor.moveToFirst())//判断是否为空
						{
							String start = trackerPropertityCursor.getString(trackerPropertityCursor.getColumnIndex("time"));
							try
							{
							// Adds the default zone's raw offset in milliseconds to the stored
							// value, e.g. stored 0 with offset 28800000 gives ts 28800000, then
							// formats it as yyyy-MM-dd HH:mm:ss.
							Calendar c = Calendar.getInstance(Locale.getDefault());
							int tmp = c.get(Calendar.ZONE_OFFSET);	
							long time = Long.parseLong(start);
							long ts = time+tmp;
							Date date = new Date();  
							SimpleDateFormat loc = null;
							loc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//固定格式
							date.setTime(ts);	
							// The track being recorded shows a status label instead of its start
							// time.
							if(table.equals(currentTracker))//如果表名称等于当前的轨迹
							{										
								item.put("trackerpropertity","正在记录的轨迹");
							}
							else//反之输出轨迹时间
							{
								item.put("trackerpropertity",loc.format(date));
							}
							}
							catch(Exception e)
							{
								// A "time" value that cannot be parsed as a long gets an error
								// label instead of a date.
								item.put("trackerpropertity","轨迹点数据异常!!!");
							}
						}
						else
						{
							// An empty table still counts as being recorded if it is the current
							// track; otherwise it gets the "no points" label.
							if(table.equals(currentTracker))
							{									
								item.put("trackerpropertity","正在记录的轨迹");
							}
							else
							{
								item.put("trackerpropertity","无轨迹点");
							}
						}
						trackerPropertityCursor.close();
					}						
					// The row is added even when queryTable returned null, in which case it has
					// only a tablename.
					trackers.add(item);
					}
				}
				catch(Exception e)
				{
					
				}
			} 
			while (trackerNames.moveToNext());
		}
		// Both the cursor and the database are closed after the scan, before the adapter is built.
		if (trackerNames != null) trackerNames.close();
		trackDatabase.close();
		//设置轨迹列表适配器
		trackerAdapter = new TrackerListAdapter(this,this,trackers,R.layout.mytrackslist,adapterFrom,adapterTo);
		trackerList.setAdapter(trackerAdapter);
		

		trackerList.setOnTouchListener(new TouchPositionListener(this));
		
		trackerList.setOnItemClickListener(new TrackerItemClickListener(this));
		
		trackerList.setOnItemLongClickListener(new TrackItemLongClickListener(this));
	}
	//不能包含的名字内容
	final boolean hasInvalidFileNameChars(String name)
	{
		// True if the name contains any of . @ , / \ * < > : ( ); e.g. "trip.1" gives true,
		// "trip_1" gives false, and an empty name gives false.
		return(name.contains(".") ||
				name.contains("@") ||
				name.contains(",") ||
				name.contains("/") ||
				name.contains("\\") ||
				name.contains("*") ||
				name.contains("<") ||
				name.contains(">") ||
				name.contains(":") ||
				name.contains("(") ||
				name.contains(")"));
	}
	/**
	 * Compares name, ignoring case, with each file name in lannerix/ExportTracker on external
	 * storage, so name must include any extension. Returns false when storage is not mounted (a
	 * toast is shown) or the folder is missing.
	 */
	final boolean exportFileExists(String name)
	{
		boolean exists=false;
		File root = Environment.getExternalStorageDirectory(); 
		String state = Environment.getExternalStorageState();
		 if (state.equals(Environment.MEDIA_MOUNTED))//如果 SD 卡已挂载
		        {   
		            File outDir = new File(root + "/lannerix/ExportTracker");//导出目录
		            if(outDir.exists())
		            {
		            	File[] files = outDir.listFiles();  
		            	// listFiles can return null, so that case ends the loop with no match.
		            	for(int i=0;files!=null && i<files.length;i++)
		            	{
		            		 String filename=files[i].getName();
		            		 if(filename.toLowerCase().equals(name.toLowerCase()))
		            		 {
		            			 exists=true;
		            			 break;
		            		 }
		            	}
		            }
		        }
		        else//如果 SD 卡不可用
		        {   
		        	Toast.makeText(this, getString(R.string.file_root_not), Toast.LENGTH_LONG).show();  
		        }  
		return exists;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode)
		{
		// Request code 1 reads the chosen path from "Trackerurl"; an empty path shows nothing.
		case 1:
			SharedPreferences preferences = getSharedPreferences(getPackageName() + "_preferences",Context.MODE_PRIVATE);
			importPath = preferences.getString("Trackerurl","");
			if(!importPath.equals(""))
			{
				if(!importDialogShown)//如果导入对话框没有显示，
				{
					showDialog(dialogImport);//显示导入对话框
					importDialogShown=true;
				}
				else
				{
					// removeDialog discards the cached dialog so onCreateDialog rebuilds it from
					// the new importPath; showDialog alone would reuse the old name field.
					removeDialog(dialogImport);
					showDialog(dialogImport);
				}
			}
			break;
		}
	}
	String importPath="";
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tracker_record);
		//本类内部可以引用
		context = this;
		recordStore=new ContentPopupWindow(this, R.layout.trackerset);
		//ProgressDialog
		exportDialog = new ProgressDialog(this);
		// Both progress dialogs are non-cancelable and are only configured here, not shown.
		exportDialog.setCancelable(false);
		exportDialog.setMessage(getString(R.string.export_db_to_json));
		//ProgressDialog
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setCancelable(false);
		loadingDialog.setMessage(getString(R.string.load_trackers));
		//最大精度
		maxAccuracyText=(TextView) findViewById(R.id.text_max_accuracy);
		//导出
		exportLayout = (LinearLayout) findViewById(R.id.layout_export_tracker);
		exportLayout.setOnClickListener(new OpenNewTrackDialogListener(this));
		//最小间隔
		minDistanceText=(TextView) findViewById(R.id.text_min_distance);
		//导入
		importLayout = (LinearLayout) findViewById(R.id.layout_import_tracker);
		importLayout.setOnClickListener(new OpenDialogListener(this));
		
		SharedPreferences preferences = getSharedPreferences(getPackageName() + "_preferences",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=preferences.edit();
		

        // The settings are stored as floats and shown truncated to int, e.g. 15.7 shows "15";
        // defaults are 15 and 20.
        maxAccuracyText.setText(String.valueOf((int)preferences.getFloat("MaxAccuracy", 15)));
        minDistanceText.setText(String.valueOf((int)preferences.getFloat("MinDistance", 20)));
        
        //最大精度属性
		recordStateText=(TextView) findViewById(R.id.text_recordRun);
		maxAccuracyIcon=(ImageView) findViewById(R.id.img_maxAccuracy);
		maxAccuracyLayout=(LinearLayout) findViewById(R.id.layout_maxAccuracy);
		// The same preferences and editor instances are shared by both setting listeners.
		maxAccuracyLayout.setOnClickListener(new TrackerToggleListener(this,preferences,editor));
		//最小间隔属性
		recordStateLabel=(TextView) findViewById(R.id.text_recordStop);
		minDistanceIcon=(ImageView) findViewById(R.id.img_recordStop);
		minDistanceLayout=(LinearLayout) findViewById(R.id.layout_recordStop);
		minDistanceLayout.setOnClickListener(new ResumeTrackerListener(this,preferences,editor));
		//记录开关属性
		recordToggleIcon=(ImageView) findViewById(R.id.img_recordToggle);
		recordToggleLayout=(LinearLayout) findViewById(R.id.layout_recordToggle);
		recordToggleLayout.setOnClickListener(new ResetTrackerListener(this));
		
		
        // TrackerState (default 2) picks which of the three radio icons is on: 0 and 2 set "start"
        // text and 1 sets "resume" text, and only 2 greys the pause label. Other values leave the
        // layout defaults.
        int ltspref=preferences.getInt("TrackerState",2);
        if(ltspref==0)
        {
        	maxAccuracyIcon.setImageResource(R.drawable.radio_on);
	   		minDistanceIcon.setImageResource(R.drawable.radio_off);
	   		recordToggleIcon.setImageResource(R.drawable.radio_off);
	   		recordStateText.setText("开始轨迹记录");
	   		recordStateLabel.setText("暂停轨迹记录");
	   		recordStateLabel.setTextColor(Color.BLACK);
       }
       else if(ltspref==1)
	   {
	   		maxAccuracyIcon.setImageResource(R.drawable.radio_off);
	   		minDistanceIcon.setImageResource(R.drawable.radio_on);
	   		recordToggleIcon.setImageResource(R.drawable.radio_off);
	   		recordStateText.setText("恢复轨迹记录");
	   		recordStateLabel.setText("暂停轨迹记录");
	   		recordStateLabel.setTextColor(Color.BLACK);
	   } 
	   else if(ltspref==2)
	   {
	   		maxAccuracyIcon.setImageResource(R.drawable.radio_off);
	   		minDistanceIcon.setImageResource(R.drawable.radio_off);
	   		recordToggleIcon.setImageResource(R.drawable.radio_on);
	   		recordStateText.setText("开始轨迹记录");
	   		recordStateLabel.setText("暂停轨迹记录");
	   		recordStateLabel.setTextColor(Color.GRAY);
	   }
	   //删除属性
	   deleteLayout=(LinearLayout) findViewById(R.id.layout_deleteAll);
	   deleteLayout.setOnClickListener(new SelectTrackerFileListener(this));
	   //轨迹列表
	   trackerList = (ListView) findViewById(R.id.list_view);
	   adapterFrom = new String[]{ "tablename","trackerpropertity","img" };
	   adapterTo = new int[] { R.id.trackerName,R.id.trackerPropertity,R.id.trackerIcon };
	   // Must be created before loadTrackers, which appends to it.
	   trackers =  new ArrayList();
	   loadTrackers();
	}
	//显示功能弹出对话框
	@Override
	public Dialog onCreateDialog(int id)
	{
		// Returns null for an unknown id. Android caches the returned dialog per id until
		// removeDialog is called, so these fields are filled only when a dialog is first built.
		Dialog dialog = null;
		LayoutInflater inflater = LayoutInflater.from(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		SharedPreferences preferences = getSharedPreferences(getPackageName() + "_preferences",Context.MODE_PRIVATE);
		switch (id)
		{
		case dialogAccuracy://当对话框等于最大精度，执行精度对话框
			final View accuracyView = inflater.inflate(R.layout.set_accuracy_dialog, null);
			final EditText accuracyDialogEdit=(EditText) accuracyView.findViewById(R.id.accuracy);
			// Prefilled with the stored accuracy truncated to int, the same way onCreate shows it.
			accuracyDialogEdit.setText(String.valueOf((int)preferences.getFloat("MaxAccuracy", 15)));//重设精度对话框
			builder.setTitle("轨迹点精度").setCancelable(false)//设置不能取消
				.setView(accuracyView)//设置精度视图
				.setPositiveButton("确定",new MaxAccuracyDialogListener(this,accuracyDialogEdit))
				.setNegativeButton("取消",new MaxAccuracyCancelListener(this));
			dialog = builder.create();
			break;
      case dialogDistance:
    	    final View distanceView = inflater.inflate(R.layout.set_distance_dialog, null);
    	    final EditText distanceDialogEdit=(EditText) distanceView.findViewById(R.id.distance);
    	    distanceDialogEdit.setText(String.valueOf((int)preferences.getFloat("MinDistance", 20)));
    	    builder.setTitle("轨迹点间隔").setCancelable(false).setView(distanceView)
			.setPositiveButton("确定",new MinDistanceDialogListener(this,distanceDialogEdit))
			.setNegativeButton("取消",new MinDistanceCancelListener(this));
    	    dialog = builder.create();
    	    break;
      case dialogNewName:
  		final View newView = inflater.inflate(R.layout.create_record_dialog, null);
		final EditText snEdit=(EditText) newView.findViewById(R.id.sourcename);
		// The default name is the current time in milliseconds as text.
		snEdit.setText(String.valueOf(System.currentTimeMillis()));
		builder.setTitle("请输入轨迹名").setCancelable(false).setView(newView)
			.setPositiveButton("确定",new CreateTrackDialogListener(this,snEdit))
			.setNegativeButton("取消",new StopTrackDialogListener(this));
		dialog = builder.create();
		break;
      case dialogRename:
  		final View renameView = inflater.inflate(R.layout.create_record_dialog, null);
		final EditText renameEdit=(EditText) renameView.findViewById(R.id.sourcename);
		// Reads the prefix-free name of the row at selectedPosition as the current name.
		final String trackerPropertity = (String) ((Map)trackerList.getItemAtPosition(selectedPosition)).get("tablename");//源轨迹原来名字
		renameEdit.setText(trackerPropertity);
		//显示重命名轨迹对话框
		builder.setTitle("重命名轨迹").setCancelable(false).setView(renameView)	
				.setPositiveButton(R.string.button_ok,new RenameTrackDialogListener(this,renameEdit,trackerPropertity))
				.setNegativeButton(R.string.btn_cancel,new RenameCancelListener(this));
		dialog = builder.create();	
		break;
      case dialogExport:
    	//显示导出轨迹对话框
  		final View exportView = inflater.inflate(R.layout.export_tracker_dialog, null);
		final EditText exportTrackerNameEdit=(EditText) exportView.findViewById(R.id.export_tracker_name);
		final CheckBox exportTrackerRemoveCheckBox = (CheckBox) exportView.findViewById(R.id.export_tracker_option1);
		LinearLayout ad=(LinearLayout) exportView.findViewById(R.id.adLogo);
		LicenseChecker licenseChecker=new LicenseChecker(context);
		// When isLicensed is false, the adLogo view is hidden and the checkbox is forced unchecked
		// and unclickable.
		if(!licenseChecker.isLicensed())
		{
			ad.setVisibility(View.GONE);
			exportTrackerRemoveCheckBox.setChecked(false);
			exportTrackerRemoveCheckBox.setClickable(false);
		}
		final RadioButton exportTrackerFormat1Button = (RadioButton) exportView.findViewById(R.id.export_tracker_format1);
		@SuppressWarnings("unused")
		final RadioButton exportTrackerFormat2Button = (RadioButton) exportView.findViewById(R.id.export_tracker_format2);
		final String oldName = (String) ((Map)trackerList.getItemAtPosition(selectedPosition)).get("tablename");
		exportTrackerNameEdit.setText(oldName);
		builder.setTitle(R.string.export_tracker).setCancelable(false).setView(exportView)			
				.setPositiveButton(R.string.button_ok,new ExportTrackDialogListener(this,
				exportTrackerNameEdit,exportTrackerFormat1Button,oldName,exportTrackerRemoveCheckBox))
				.setNegativeButton("取消",new ClearTrackCancelListener(this));
		dialog = builder.create();
		break;
		
      case dialogImport:
    	//显示导入轨迹对话框
  		final View importView = inflater.inflate(R.layout.import_tracker_dialog, null);
		final EditText importTrackerNameEdit=(EditText) importView.findViewById(R.id.export_tracker_name);
		final CheckBox option1ImportCheckBox = (CheckBox) importView.findViewById(R.id.export_tracker_option1);
		// Suggests the last path segment with dots turned into underscores, e.g.
		// "/sdcard/a/trip.gpx" gives "trip_gpx".
		String[]  trackerFile = importPath.split("/");
		importTrackerNameEdit.setText(trackerFile[trackerFile.length-1].replace(".","_"));
		builder.setTitle(R.string.import_tracker).setCancelable(false).setView(importView)			
				.setPositiveButton(R.string.button_ok,new NewTrackDialogListener(this,
				importTrackerNameEdit,option1ImportCheckBox))
				.setNegativeButton("取消",new NewTrackCancelListener(this));
		dialog = builder.create();
		break;
		}
		return dialog;
	}
}
