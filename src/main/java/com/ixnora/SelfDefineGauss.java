/*
 * Manages a list of custom Gauss projection parameter sets kept in the SQLite table SelfGauss of
 * Param.db, and records the current set in shared preferences under SelfGauss, GaussL0,
 * GaussScale, GaussNorth and GaussEast. onCreate wires the buttons to listener classes, starts
 * location updates, creates the table and calls loadEntries. loadEntries fills the entries list of
 * row maps and binds it to the ListView through GaussListAdapter. Because the adapter holds that
 * same list, deleteChecked removes rows from it and notifies the adapter so the screen and the
 * database stay in step. Dialog ids 1, 2 and 3 create a set, edit one, and choose the current one.
 */
package com.ixnora;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelfDefineGauss extends Activity implements AMapLocationListener
{
	// SQLite数据库声明
	private SQLiteDatabase database=null;

	// 控件声明
	ListView listView;
	TextView newButton;
	TextView editButton;
	LinearLayout deleteLayout;
	TextView currentTitleView;
	SimpleAdapter adapter;

	// 列表数据声明
	List entries;
	/**
	 * fromKeys and toIds are matched by index: the value under fromKeys[k] in each row map is
	 * shown in view toIds[k], so both arrays must keep the same length and order.
	 */
	String[] fromKeys;
	int[] toIds;

	// 自动定位辅助变量声明
	LocationManagerProxy locationProxy;

	// 对话框赋值变量声明
	String title;
	/**
	 * The edit dialog (id 2) copies these into its text fields when it is built, so they must hold
	 * the row to edit before that happens.
	 */
	String deg;
	String min;
	String second;
	String scale;
	String northOffset;
	String eastOffset;

	// 其他变量声明
	String currentTitle;

	private final int valueOne=1;
	private final int valueTwo=2;
	private final int valueThree=3;

	int counter;
	boolean pending=false;
	boolean dirty=false;
	
	// 装载各个自定义高斯
	private void loadEntries()
	{
		// 设置文件格式化
		SharedPreferences settings=getSharedPreferences(getPackageName()+"_preferences",MODE_PRIVATE);
		// Falls back to the literal 默认 when no set has been chosen; deleteChecked writes the same
		// literal back when the current set is deleted.
		currentTitle=settings.getString("SelfGauss","默认");
		currentTitleView.setText(currentTitle);

		// 查询数据库
		Cursor cursor=database.query("SelfGauss",new String[]{"_id","Title","L0","Deg",
				"Min","Second","Scale","EastOffset","NorthOffset"},null,null,null,null,null);
		if(cursor!=null)
		{
			// Stays true unless at least one row is read, which decides whether the default set is
			// seeded below.
			boolean isEmpty=true;
			if(cursor.moveToFirst()) // 有数据
			{
				do{
					isEmpty=false;
					// Each row becomes a map keyed by column name, with every column read as a
					// string, plus the list icon and a checked flag that deleteChecked reads back
					// as a Boolean.
					Map map=new HashMap();
					map.put("img",R.drawable.gauss); // 图片
					map.put("Title",cursor.getString(cursor.getColumnIndex("Title")));
					map.put("L0",cursor.getString(cursor.getColumnIndex("L0")));
					map.put("Deg",cursor.getString(cursor.getColumnIndex("Deg")));
					map.put("Min",cursor.getString(cursor.getColumnIndex("Min")));
					map.put("Second",cursor.getString(cursor.getColumnIndex("Second")));
					map.put("Scale",cursor.getString(cursor.getColumnIndex("Scale")));
					map.put("EastOffset",cursor.getString(cursor.getColumnIndex("EastOffset")));
					map.put("NorthOffset",cursor.getString(cursor.getColumnIndex("NorthOffset")));
					map.put("checked",false);
					entries.add(map);
				}while(cursor.moveToNext());
			}
			// With an empty table, a default set (meridian 117, scale 1, east offset 500, north
			// offset 0) is added to both the list and the database and made current in
			// preferences, so the list is never empty after loading.
			if(isEmpty==true) // 数据库空的
			{
				Map map=new HashMap();
				map.put("img",R.drawable.gauss); // 图片
				map.put("Title",getString(R.string.ParamDefault)); // 默认参数
				map.put("L0","117"); // 中央子午线
				map.put("Deg","117"); // 度
				map.put("Min","00"); // 分
				map.put("Second","00"); // 秒
				map.put("Scale","1"); // 比例缩放
				map.put("EastOffset","500"); // 东附加值
				map.put("NorthOffset","0"); // 北附加值
				map.put("checked",false);
				entries.add(map);
				insertEntry(map); // 插入数据

				// 修改最后选中条目
				SharedPreferences.Editor Editor=settings.edit();
				Editor.putString("SelfGauss",(String)map.get("Title"));
				Editor.putString("GaussL0",(String)map.get("L0"));
				Editor.putString("GaussScale",(String)map.get("Scale"));
				Editor.putString("GaussNorth",(String)map.get("NorthOffset"));
				Editor.putString("GaussEast",(String)map.get("EastOffset"));
				Editor.commit();
			}	
			cursor.close();
		}

		// The adapter wraps the entries list itself, so later changes to entries show up after
		// notifyDataSetChanged.
		adapter=new GaussListAdapter(this,this,entries,R.layout.gausslist,fromKeys,toIds);
		listView.setAdapter(adapter);
	}

	// 插入新的条目到数据库
	final void insertEntry(Map map)
	{
		// _id is not set, so SQLite assigns it as the INTEGER PRIMARY KEY; only the eight text
		// columns come from the map.
		ContentValues cv=new ContentValues();
		cv.put("Title",(String)map.get("Title"));
		cv.put("L0",(String)map.get("L0"));
		cv.put("Deg",(String)map.get("Deg"));
		cv.put("Min",(String)map.get("Min"));
		cv.put("Second",(String)map.get("Second"));
		cv.put("Scale",(String)map.get("Scale"));
		cv.put("EastOffset",(String)map.get("EastOffset"));
		cv.put("NorthOffset",(String)map.get("NorthOffset"));
		database.insert("SelfGauss",null,cv);
	}

	// 更新条目到数据库
	final void updateEntry(Map map,String titleBak)
	{
		ContentValues cv=new ContentValues();
		cv.put("Title",(String)map.get("Title"));
		cv.put("L0",(String)map.get("L0"));
		cv.put("Deg",(String)map.get("Deg"));
		cv.put("Min",(String)map.get("Min"));
		cv.put("Second",(String)map.get("Second"));
		cv.put("Scale",(String)map.get("Scale"));
		cv.put("EastOffset",(String)map.get("EastOffset"));
		cv.put("NorthOffset",(String)map.get("NorthOffset"));
		// Rows are matched by their old title, not by _id, so the title works as the key and every
		// row with titleBak is overwritten.
		database.update("SelfGauss",cv,"Title=?",new String[]{titleBak});
	}

	// 条目重名判断
	final boolean isTitleTaken(String title)
	{
		// A duplicate title returns true with no message; the toast appears only when the title is
		// the reserved default name.
		int count=listView.getCount();
		for(int i=0; i<count; i++)
		{
			Map map=(Map)listView.getItemAtPosition(i);
			if(map.get("Title").equals(title))
				return true;
		}
		if(title.equals(getString(R.string.ParamDefault))) // 不允许使用默认名称
		{
			Toast.makeText(SelfDefineGauss.this,"参数名不允许命名为\"默认\"！",Toast.LENGTH_SHORT).show();
			return true;
		}
		else
			return false;
	}

	// 删除选择条目
	final void deleteChecked()
	{
		// Cleared as soon as one checked row is removed; the toast at the end shows only if
		// nothing was deleted.
		boolean hasNotChecked=true;
		int count=listView.getCount();
		for(int i=0; i<count; i++)
		{
			Map map=(Map)listView.getItemAtPosition(i);
			if((Boolean)map.get("checked")==true)
			{
				// 从数据库中删除信息
				String title=(String)map.get("Title");
				// Deletes every database row with this title, in keeping with titles being used as
				// keys.
				database.execSQL("DELETE FROM SelfGauss WHERE Title=?",new Object[]{title});

				// 修改设置文件
				if(map.get("Title").equals(currentTitle))
				{
					SharedPreferences settings=getSharedPreferences(getPackageName()+"_preferences",MODE_PRIVATE);
					SharedPreferences.Editor Editor=settings.edit();
					Editor.putString("SelfGauss","默认");
					Editor.putString("GaussL0","117");
					Editor.putString("GaussScale","1"); // 比例缩放
					Editor.putString("GaussNorth","0"); // 北附加值
					Editor.putString("GaussEast","500"); // 东附加值
					Editor.commit();
					currentTitle="默认";
					currentTitleView.setText(currentTitle);
				}

				// 删除该项
				entries.remove(i);
				// The adapter is told before count is read again, so the count reflects the
				// removal.
				adapter.notifyDataSetChanged();
				count=listView.getCount();
				hasNotChecked=false;
				// Removal shifts later indices, so i is set to -1 and the loop's i++ restarts the
				// scan at 0; for rows A(checked), B, C(checked), removing A restarts at B, and C
				// is then found at index 1.
				i=-1;
			}
		}
		if(hasNotChecked)
			Toast.makeText(this,"未选中条目",Toast.LENGTH_SHORT).show();
	}

	// 创建Activity
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selfdefinegauss);

		// 获取控件
		newButton=(TextView)findViewById(R.id.NewButton);
		// Each listener is given this activity so it can call back into its methods and fields.
		newButton.setOnClickListener(new GaussDialogOpenListener(this));
		editButton=(TextView)findViewById(R.id.EditButton);
		editButton.setOnClickListener(new GaussRefreshListener(this));
		deleteLayout=(LinearLayout)findViewById(R.id.DeleteButton);
		deleteLayout.setOnClickListener(new GaussDialogToggleListener(this));
		currentTitleView=(TextView)findViewById(R.id.CurrentTitle);
		listView=(ListView)findViewById(R.id.MyGaussList);

		// 列表界面赋值
		fromKeys=new String[]{"Title","Deg","Min","Second","Scale","NorthOffset","EastOffset","img"};
		toIds=new int[]{R.id.Title,R.id.Degree,R.id.Minute,R.id.Second,R.id.Scale,R.id.NorthOffset,R.id.EastOffset,R.id.Img};
		// Must exist before loadEntries, which only appends to it.
		entries=new ArrayList();

		// 设置文件格式化
		SharedPreferences settings=getSharedPreferences(getPackageName()+"_preferences",MODE_PRIVATE);
		currentTitle=settings.getString("SelfGauss","默认");

		// 定位
		locationProxy=LocationManagerProxy.getInstance(SelfDefineGauss.this);
		// Uses the "lbs" provider with minimum time -1 and a 10 m minimum distance; the callbacks
		// below do nothing, and the new-set dialog reads getLastKnownLocation instead. A failure
		// is only logged, so the screen still opens.
		try
		{
			locationProxy.requestLocationUpdates(
					"lbs",-1,10,SelfDefineGauss.this);
		}
		catch(Exception e)
		{
			Log.e("LocationProviderProxy.AMapNetwork自定义高斯",e.toString());
		}

		// 装载数据库
		database=openOrCreateDatabase("Param.db",MODE_PRIVATE,null);
		try
		{
			// CREATE TABLE throws when the table already exists; the catch branch still calls
			// loadEntries, so loading happens once on either path.
			database.execSQL("CREATE TABLE SelfGauss ("
					+"_id INTEGER PRIMARY KEY,"
					+"Title TEXT,"
					+"L0 TEXT,"
					+"Deg TEXT,"
					+"Min TEXT,"
					+"Second TEXT,"
					+"Scale TEXT,"
					+"EastOffset TEXT,"
					+"NorthOffset TEXT)");
			loadEntries();
		}
		catch(Exception e)
		{
			loadEntries();
		}
	}

	// 生成对话框
	@Override
	public Dialog onCreateDialog(int id)
	{
		Dialog dialog=null;
		AlertDialog.Builder builder;

		switch(id)
		{
		case 1: // 新建参数
		{
			LayoutInflater factory1=LayoutInflater.from(this);
			final View textEntryView1=factory1.inflate(R.layout.gaussdialog,null);

			// 获取对话框中的文本框
			EditText editTextTitle=(EditText)textEntryView1.findViewById(R.id.EditTextTitle);
			EditText editTextDegree=(EditText)textEntryView1.findViewById(R.id.EditTextDegree);
			EditText editTextMinute=(EditText)textEntryView1.findViewById(R.id.EditTextMinute);
			EditText editTextSecond=(EditText)textEntryView1.findViewById(R.id.EditTextSecond);
			EditText editTextScale=(EditText)textEntryView1.findViewById(R.id.EditTextScale);
			EditText editTextExtraN=(EditText)textEntryView1.findViewById(R.id.EditTextExtraN);
			EditText editTextExtraE=(EditText)textEntryView1.findViewById(R.id.EditTextExtraE);
			// With no fix, location is null and getLongitude throws inside the try below; the
			// catch only logs it, so the fields keep their layout defaults.
			Location location=locationProxy.getLastKnownLocation("lbs");
			try
			{
				// 根据当前经度推算3度带中央子午线
				double longitude=location.getLongitude()+180;
				// The cast applies before *2-1. For longitude 116.4: 296.4/6+1 = 50.4, which
				// becomes 50, then 99; 99*3-180 gives a meridian of 117.
				int degree=(int)(longitude/6+1)*2-1;
				degree=degree*3-180;
				editTextDegree.setText(degree+"");
				editTextMinute.setText("00");
				editTextSecond.setText("00");
				editTextScale.setText("1");
				editTextExtraE.setText("500");
				// A latitude of zero or below fills the north offset with 10000; a positive
				// latitude leaves the field as laid out.
				if(!(location.getLatitude()>0))
					editTextExtraN.setText("10000");
			}
			catch(Exception e)
			{
				Log.e("e",e.toString());
			}
			// Location updates stop once the first new-set dialog is built; onDestroy calls
			// destory again.
			locationProxy.destory();

			builder=new AlertDialog.Builder(this);
			// Not cancelable by back press; the only ways out are GaussAddListener on OK, which
			// gets all seven fields, and GaussDialogCancelListener.
			builder.setTitle(R.string.NewGauss)
			.setCancelable(false)
			.setView(textEntryView1)
			.setPositiveButton(R.string.OK,new GaussAddListener(this,editTextTitle,editTextDegree,editTextMinute,editTextSecond,editTextScale,editTextExtraN,editTextExtraE))
			.setNegativeButton("取消",new GaussDialogCancelListener(this));
			dialog=builder.create();
			break;
		}

		case 2: // 编辑条目
		{
			LayoutInflater factory2=LayoutInflater.from(this);
			final View textEntryView2=factory2.inflate(R.layout.gaussdialog,null);

			// 获取对话框中的文本框
			EditText editTextTitle=(EditText)textEntryView2.findViewById(R.id.EditTextTitle);
			EditText editTextDegree=(EditText)textEntryView2.findViewById(R.id.EditTextDegree);
			EditText editTextMinute=(EditText)textEntryView2.findViewById(R.id.EditTextMinute);
			EditText editTextSecond=(EditText)textEntryView2.findViewById(R.id.EditTextSecond);
			EditText editTextScale=(EditText)textEntryView2.findViewById(R.id.EditTextScale);
			EditText editTextExtraN=(EditText)textEntryView2.findViewById(R.id.EditTextExtraN);
			EditText editTextExtraE=(EditText)textEntryView2.findViewById(R.id.EditTextExtraE);
			// Filled from the member fields at build time, not from the list rows.
			editTextTitle.setText(title); // 名称
			editTextDegree.setText(deg); // 度
			editTextMinute.setText(min); // 分
			editTextSecond.setText(second); // 秒
			editTextScale.setText(scale); // 比例
			editTextExtraN.setText(northOffset); // 北加常
			editTextExtraE.setText(eastOffset); // 东加常

			builder=new AlertDialog.Builder(this);
			// Unlike dialog 1, this one can be cancelled, and it has only an OK button.
			builder.setTitle(R.string.EditGauss)
			.setView(textEntryView2)
			.setPositiveButton(R.string.OK,new GaussEditListener(this,editTextTitle,editTextDegree,editTextMinute,editTextSecond,editTextScale,editTextExtraN,editTextExtraE));
			dialog=builder.create();
			break;
		}

		case 3: // 选择当前参数
			// 获取已有条目
			String[] availableTitles=new String[listView.getCount()];
			// j is the index of the current title among the list rows; if no row matches, it stays
			// 0 and the first entry is preselected.
			int j=0;
			for(int i=0; i<listView.getCount(); i++)
			{
				Map map=(Map)listView.getItemAtPosition(i);
				// The titles array follows list order, so GaussSelectListener can map a chosen
				// index back to a title.
				availableTitles[i]=(String)map.get("Title");
				if(currentTitle.equals(availableTitles[i]))
				{
					j=i;
				}
			}

			builder=new AlertDialog.Builder(SelfDefineGauss.this);
			builder.setTitle("当前选中")
			.setSingleChoiceItems(availableTitles,j,new GaussSelectListener(this,availableTitles))
			.setNegativeButton("取消",new GaussDialogDismissListener(this));
			dialog=builder.create();
			break;
		}
		return dialog;		
	}

	// 定位回调
	@Override
	public void onLocationChanged(Location location){}
	@Override
	public void onProviderDisabled(String provider){}
	@Override
	public void onProviderEnabled(String provider){}
	@Override
	public void onStatusChanged(String provider,int status,Bundle extras){}

	// 销毁数据库连接
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The database is closed here, so no method that queries it may run after destruction.
		database.close();
		locationProxy.destory();
	}
	@Override
	public void onLocationChanged(AMapLocation location) {
	}
}
