/*
 * Lists the routes of one coordinate system, loaded from the Route table of the Param.db SQLite
 * database and filtered by the coordType code read from shared preferences. The list lives in
 * routeItems as maps with title, time, img and checked keys. Adding, renaming, selecting and
 * deleting change that list and preferences, and saveRoutes copies the list back into the Route
 * table for the current coordType when the activity is destroyed. The chosen route name is kept in
 * preferences under "Route" plus the code, with "无" meaning none.
 */
package com.ixnora;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.milelia.ContentPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteManager extends Activity 
{
	//航线管理窗口控件
	TextView titleLabel;
	TextView newRouteButton;
	TextView editButton;
	TextView currentRouteText;
	TextView coordTypeText;
	TextView currentLabel;
	LinearLayout currentRouteRow;
	LinearLayout coordTypeRow;
	ListView routeList;
	
	private SQLiteDatabase m_db=null;
	
    private final int REQ_ADD=1;
    private final int REQ_EDIT=2;
    private final int REQ_COORD=3;
    private final int REQ_SELECT=4;
    private final int REQ_RENAME=5;
    private final int REQ_GIS=6;
    
    SimpleAdapter routeAdapter;
    Context context;
	ProgressDialog waitDialog;
	ProgressDialog saveDialog;
	ContentPopupWindow loadingView;
	List routeItems;
	String[] fromKeys;
	int[] toIds;
	boolean unusedFlag=false;
	int unusedIndex=0;
	String currentRoute;
	String editTarget;
	String coordType="1";
	boolean loaded=false;
	String gisUrl="";
	int selectedPosition;
	String unusedText;
	boolean busy=false;
	boolean changed=false;
	
	/**
	 * Needs coordType, the views, routeItems, fromKeys, toIds and m_db set up first, as onCreate
	 * does. Integer.valueOf throws NumberFormatException for a non-numeric coordType, and codes
	 * outside 0 to 4 leave the label text unchanged.
	 */
	final void refreshList()
	{
		SharedPreferences msp;
		Cursor m_query;
		String routeText;
		String datetime;
		String coordt;
		
		switch(Integer.valueOf(coordType).intValue())
		{
		case 0:
			coordTypeText.setText("WGS-84");
			break;
		case 1:
			coordTypeText.setText("北京54");
			break;
		case 2:
			coordTypeText.setText("西安80");
			break;
		case 3:
			coordTypeText.setText("国家2000");
			break;
		case 4:
			coordTypeText.setText("自定义");
			break;    	
		}
		msp=getSharedPreferences(this.getPackageName()+"_preferences",0);
		currentRoute=msp.getString("Route"+coordType,"无");
		currentRouteText.setText(currentRoute);
		// All rows are read and filtered here by string comparison of the Coord column with
		// coordType, so a row stored as "1" shows only while coordType is "1". Matching rows are
		// appended to routeItems, which this method does not empty.
		m_query=m_db.query("Route", new String[]{"_id","Title","time","Coord"}, null, null, null, null, null);
		if ((m_query!=null)&&(m_query.moveToFirst()))
	    {
			do
			{
				coordt=m_query.getString(m_query.getColumnIndex("Coord"));
				if(coordType.equals(coordt))
				{
	    		    routeText=m_query.getString(m_query.getColumnIndex("Title"));
	    		    datetime=m_query.getString(m_query.getColumnIndex("time"));
	    		    Map s_map=new HashMap();
	    		    s_map.put("img", R.drawable.edit);
	    		    s_map.put("title", routeText);
	    		    s_map.put("time", datetime);
	    		    s_map.put("checked", false);
	    		    routeItems.add(s_map);
				}
	        } while(m_query.moveToNext());
	    }
		if(m_query!=null)
		{
			m_query.close();
		}
		// A new adapter and click listener are attached on every call. The adapter shows only
		// title and img, while time and checked stay in the map for other code.
		routeAdapter=new RouteListAdapter(this, this, routeItems, R.layout.route_list, fromKeys, toIds);
		//创建适配器，子项目布局为route_list
		routeList.setAdapter(routeAdapter);
		routeList.setOnItemClickListener(new RouteItemClickListener(this));
	}

	//删除航线表
	private void dropTable(String tablename)
	{
		// A missing table makes execSQL throw SQLException; deleteChecked swallows it, so the list
		// entry is removed anyway.
		m_db.execSQL("DROP TABLE "+tablename);
	}

	//消息定义
	Handler handler=new RouteManagerHandler(this);

	//通过handler发送消息
	void sendMessage(int contentcode)
	{
		Message msg=new Message();
		msg.what=contentcode;
		handler.sendMessage(msg);
	}
	
	//检查航线名是否重名或为保留名
	boolean nameExists(String nameString)
	{
		// Only titles shown in routeList count, so a route of another coordinate system with the
		// same name is not found, and the match is case-sensitive. A duplicate returns true
		// silently, while the reserved "无" also shows a toast.
		int ic=routeList.getCount();
		for(int i=0;i<ic;i++)
		{
			if(((Map)routeList.getItemAtPosition(i)).get("title").equals(nameString))
			{
				return true;
			}
		}
		if(nameString.equals("无"))
		{
			Toast.makeText(this, "航线名不允许命名为\"无\"！", Toast.LENGTH_SHORT).show();
			return true;
		}
		return false;
	}
	
	//清空列表中的全部条目
	final void clearList()
	{
		// Each pass removes index 0 and rereads the count, which drops by one after
		// notifyDataSetChanged because the adapter is built on routeItems. An empty list skips the
		// loop.
		for(int N=routeList.getCount();N>0;N=routeList.getCount())
		{
			routeList.getItemAtPosition(0);
			routeItems.remove(0);
			routeAdapter.notifyDataSetChanged();
		}
	}
	
	final void deleteChecked()
	{
		String tablename;
		boolean didNothing=true;
		Map newMap;
		String prefsName;
		File filesDir;
		// For each checked entry, the table named "WP" plus its time value and the preferences XML
		// of that name are removed before the entry itself. The Route table rows change only when
		// saveRoutes runs.
		int N=routeList.getCount();
		for(int i=0;i<N;i++)
		{
			newMap=(Map)routeList.getItemAtPosition(i);
			if((Boolean)newMap.get("checked")==true)
			{
				tablename="WP"+(String)newMap.get("time");
				try{
					//尝试删除数据库
					dropTable(tablename);
				}
  			  	catch (Exception ec){}
				//删除prefs文件
				filesDir=new File("/data/data/"+this.getPackageName().toString()+"/shared_prefs",tablename+".xml");
				if(filesDir.exists())
				{
					filesDir.delete();
				}
				//i为列表中对应条目的序号
					if(((String)newMap.get("title")).equals(currentRoute))
					{
						// If the deleted route is the current one, both the name and its table key
						// in preferences are reset to "无", so no deleted table stays selected.
						prefsName=this.getPackageName()+"_preferences";
						SharedPreferences msp=getSharedPreferences(prefsName,0);
						SharedPreferences.Editor sped=msp.edit();
						sped.putString("Route"+coordType, "无");
						sped.putString("Route"+coordType+"table","无");
						sped.commit();
						currentRoute="无";
						currentRouteText.setText(currentRoute);
					}
					//删除LIST中的条目
					routeItems.remove(i);
					routeAdapter.notifyDataSetChanged();
						didNothing=false;
						N=routeList.getCount();
						// Removing shifts later entries down, so the scan restarts: i=-1 becomes 0
						// after i++, and N is reread. With entries 1 and 2 checked, removing 1
						// moves the old 2 to index 1, which the restarted scan then finds.
						i=-1;
			}
		}
		if(didNothing)
		{
			Toast.makeText(this,"未选中条目", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Deletes the Route rows of the current coordType and inserts one row per list entry in list
	 * order, so rows of other coordinate systems stay. The same ContentValues is reused, which
	 * works because each pass puts all three keys again.
	 */
	final void saveRoutes() //将当前坐标类型的航线列表保存至主表
	{
		Map newMap;
		int ic=routeList.getCount();
		String newString;
		ContentValues cv=new ContentValues();
		deleteRoutes(coordType);
		for(int i=0;i<ic;i++)
        {
			//读取一项航线信息
			newMap=(Map)routeList.getItemAtPosition(i);
			cv.put("Title", (String)newMap.get("title"));
			cv.put("Coord", coordType);
			newString=(String)newMap.get("time");
        	cv.put("time", newString);
    	    m_db.insert("Route", null, cv);
        }
	}
	
	//删除主表中某种坐标的所有航线
	private void deleteRoutes(String coordtype)
	{
		Cursor m_query;
		String coordt;
		// The DELETE runs only when the table has at least one row. It removes every row whose
		// Coord equals coordtype, passed as a bound argument.
		m_query=m_db.query("Route", new String[]{"_id","Title","time","Coord"}, null, null, null, null, null);
		if ((m_query!=null)&&(m_query.moveToFirst()))
		//有记录才循环
	    {
			do
			{
				coordt=coordtype;
				m_db.execSQL("DELETE FROM Route WHERE Coord=?", new Object[]{coordt});
			}while(m_query.moveToNext());
	    }
		if(m_query!=null)
		{
			m_query.close();
		}
	}
	
	//==============Intent引发的事件及其界面处理===========//
	final boolean exportFileExists(String datetime)
	{
		// Compares each file name in ExportWpt under external storage with datetime, ignoring
		// case, and returns true at the first match. It returns false when the folder is absent or
		// the card is not mounted. The unmounted case also shows a toast through context, so
		// onCreate must have run.
		boolean result=false;
		//是否存在导出航点文件
		File sdCardDir=Environment.getExternalStorageDirectory();//得到sd卡的目录
        boolean sdCardExist=Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED); 
        if(sdCardExist)
        {
        	String apppath="/lannerix/ExportWpt";
        	File appdir=new File(sdCardDir+apppath); //构造文件对象
        	if(appdir.exists()) //检查对象是否存在
        	{
        		File[] files=appdir.listFiles(); //获得目录下的文件
            	for(int i=0;i<files.length;i++) //分析文件列表
            	{
            		//判断这个文件名是否和输入的名字相同
            		if((files[i].getName().toLowerCase()).equals(datetime.toLowerCase()))
            		{
            			//文件存在
            			result=true;
            			break;
            		}
            	}
        	}
        }
        else
        {
        	Toast.makeText(context, R.string.cardnotexist, Toast.LENGTH_LONG).show();
        }
        return result;
	}

	@Override
    protected void onActivityResult(int requestCode,int resultCode,Intent intent)
    {
    	SharedPreferences msp;
		String prefsName;
		
    	//先执行父类方法
    	super.onActivityResult(requestCode, resultCode, intent);
    	// Only REQ_ADD is handled, whatever resultCode is. A non-empty Gisurl preference starts
    	// RouteImportTask with that URL, and an empty one does nothing.
    	switch(requestCode)
        {
        case REQ_ADD:
        	prefsName=this.getPackageName()+"_preferences";
    		msp=getSharedPreferences(prefsName,0);
    		gisUrl=msp.getString("Gisurl", "");
    		if(!gisUrl.equals(""))
    		{
    			new RouteImportTask(this).execute(gisUrl);
    		}
        	break;
    }
    }
	//==============Intent引发的事件及其界面处理===========//
	
	//===========Activity生命周期关联函数===========//
	//Activity创建，布局初始化，关联数据源
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.route_manager);
        //获取自身句柄
        context=this;
        waitDialog=new ProgressDialog(RouteManager.this);
        waitDialog.setCancelable(false);
    	waitDialog.setMessage(getString(R.string.reading));
    	saveDialog=new ProgressDialog(RouteManager.this);
        saveDialog.setCancelable(false);
    	saveDialog.setMessage(getString(R.string.savemsg));
    	loadingView=new ContentPopupWindow(RouteManager.this,R.layout.loading);
        //初始化显示控件，从上到下，左到右
        titleLabel=(TextView)findViewById(R.id.TitleTextView);
        titleLabel.setText("航线管理");
        //当前航线标签
        currentLabel=(TextView)findViewById(R.id.currentlabel);
        currentLabel.setText("当前航线");
        //新增航线按钮
        newRouteButton=(TextView)findViewById(R.id.newpref);
        newRouteButton.setOnClickListener(new RouteOpenDialog1Listener(this));
        //编辑航线按钮
        editButton=(TextView)findViewById(R.id.editfavs);
        editButton.setOnClickListener(new RouteRefreshListener(this));
        //坐标选择行
        coordTypeRow=(LinearLayout)findViewById(R.id.coordtyperow);
        coordTypeRow.setOnClickListener(new RouteOpenDialog3Listener(this));
        coordTypeText=(TextView)findViewById(R.id.currentcoordtype);
        //当前航线选择行
        currentRouteRow=(LinearLayout)findViewById(R.id.ParamLinearLayout);
        currentRouteRow.setOnClickListener(new RouteOpenDialog4Listener(this));
        currentRouteText=(TextView)findViewById(R.id.ParamTextView);
        //形式关联部分
        routeList=(ListView)findViewById(R.id.route_list); //创建ListView
	    fromKeys=new String[]{"title","img"};
		toIds=new int[]{R.id.topic,R.id.route_logo};
		// routeItems, fromKeys and toIds must exist before refreshList, which fills and binds
		// them.
		routeItems=new ArrayList(); //初始化链表
		SharedPreferences msp=getSharedPreferences(this.getPackageName()+"_preferences",0);
        coordType=msp.getString("CoordType","1");
        currentRoute=msp.getString("Route"+coordType,"无");
		//打开本地数据库，默认开启方式自动创建
        m_db=openOrCreateDatabase("Param.db",Context.MODE_PRIVATE,null);
        // CREATE TABLE throws when Route already exists, so both branches call refreshList, and a
        // new or an existing database ends in the same state.
        try{
      	  //创建航线总表（若不存在的话）
      	  m_db.execSQL("CREATE TABLE Route (_id INTEGER PRIMARY KEY,Title TEXT,time TEXT,Coord TEXT)");
      	  refreshList();
        }
        catch(Exception ev)
        {
      	  refreshList();
        }
    }

    //对话框创建函数，需要显示一个对话框时被showDialog(int id)调用
    @Override
    public Dialog onCreateDialog(int id)
    {
    	AlertDialog AD=null;
        
        LayoutInflater li=LayoutInflater.from(RouteManager.this); 
        //创建自定义对话框布局对应的扩展器
        int length=0;
        
        // Each case builds one dialog, which Android keeps per id after the first call unless it
        // is removed. So values read here, such as editTarget, the route titles or
        // selectedPosition, are those at first display.
        switch(id)
        {
        //输入航线名
        case 1:
        	//读取自定义对话框布局
        	View routeinputview=li.inflate(R.layout.newroute_input, null);
        	
        	final EditText in_name;
        	//从自定义对话框中获得EditText指针
        	in_name=(EditText)routeinputview.findViewById(R.id.editor);

        	AlertDialog.Builder inputBuilder=new AlertDialog.Builder(RouteManager.this);
        	
        	inputBuilder.setTitle("新增航线").setCancelable(false).setView(routeinputview)
        	.setPositiveButton("确定", new RouteAddListener(this, in_name))//提供确定监听事件
        	.setNegativeButton("取消",new RouteAddCancelListener(this));
        	
        	
        	AD=inputBuilder.create();
        	break;
        case 2:
        	//修改弹出框
        	//读取自定义对话框布局
        	View v_routeinput=li.inflate(R.layout.newroute_input, null);
        	//从自定义对话框中获得EditText指针
        	
        	EditText edit_name;
        	edit_name=(EditText)v_routeinput.findViewById(R.id.editor);
        	//设定编辑框初始内容
        	edit_name.setText(editTarget); //先接受字符串作为预处理内容
        	//准备对话框
        	AlertDialog.Builder editroutedialogbuilder=new AlertDialog.Builder(RouteManager.this);
        	editroutedialogbuilder.setTitle("修改");
        	editroutedialogbuilder.setView(v_routeinput).setPositiveButton("确定",new RouteNameInputListener(this, edit_name));
        	AD=editroutedialogbuilder.create();
        	break;
        case 3:
        	
        	AlertDialog.Builder selBuilder=new AlertDialog.Builder(RouteManager.this);
        	// The preselected item is the coordType code, so the array must list the systems in
        	// the 0 to 4 order used by refreshList. coordtypes holds the coordinate kinds of the
        	// conversion screen; datums holds these five systems.
        	selBuilder.setTitle("坐标系统").setSingleChoiceItems(R.array.datums, Integer.valueOf(coordType).intValue(), new CoordTypeSelectListener(this)).
        	setNegativeButton("取消", new RouteEmptyClickListener(this));
        	
        	AD=selBuilder.create();
        	break;
        case 4:
        	//弹出窗口
        	//获取航线列表
        	String routes[]=null;
        	length=routeList.getCount();
        	//创建容量为参数值的列表字符串数组
        	routes=new String[length+1];
        	//第一项为常量
        	routes[0]="无";
        	//顺序读取航线标题，并和当前航线进行比较，记录选中项
        	int selindex=0;
        	// Index 0 holds "无", so titles are shifted by one: with titles A and B and current
        	// route B, routes is ["无", "A", "B"] and selindex is 2. With no match, "无" stays
        	// selected.
        	for(int i=0;i<length;i++)
        	{
        		routes[i+1]=(String)((Map)routeList.getItemAtPosition(i)).get("title");
        		if(currentRoute.equals(routes[i+1]))
        		{
        			selindex=i+1;
        		}
        	}
        	//创建选中航线对话框
        	AlertDialog.Builder routeBuilder=new AlertDialog.Builder(RouteManager.this);
        	routeBuilder.setTitle("选中航线").setSingleChoiceItems(routes, selindex, new CurrentRouteSelectListener(this,routes))
        	.setNegativeButton("取消",new RouteCancelListener(this));
        	AD=routeBuilder.create();
        	break;
        case 5:
        	//加载自定义对话框布局
        	View customDialogView=li.inflate(R.layout.export_name_input, null);
        	// The default file name is the title at selectedPosition, which must be a valid list
        	// index when dialog 5 is first shown.
        	final EditText et_datetime=(EditText)customDialogView.findViewById(R.id.editor);
        	//导出文件名默认值
        	et_datetime.setText((String)((Map)routeList.getItemAtPosition(selectedPosition)).get("title"));
        	//创建对话框
        	AlertDialog.Builder ExportDlg=new AlertDialog.Builder(RouteManager.this);
        	//设置标题(参数内容为R.string中的资源)
        	//读取自定义布局
        	//设置不可点击框外消失
        	ExportDlg.setTitle(R.string.inputdatetime).setCancelable(false).setView(customDialogView).
        	//提供确定监听事件
        	setPositiveButton(R.string.filename, new RouteNewFileListener(this, et_datetime)).
        	setNegativeButton("取消", new RouteDialogCancelListener(this));
        	AD=ExportDlg.create();
        	break;
        }
        return AD;
    }
    
    //当Activity销毁时调用
    @Override
    protected void onDestroy()
    {
  	  super.onDestroy();
  	  // saveRoutes runs before m_db.close because it needs the open database and the in-memory
  	  // list.
  	  saveRoutes();
  	  //关闭数据库
  	  m_db.close();
    }
}
