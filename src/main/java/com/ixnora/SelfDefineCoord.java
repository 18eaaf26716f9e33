/*
 * Maintains user-defined ellipsoid parameter sets, each a title with sa and sf strings, in the
 * SelfCoord table of Param.db, and shows them as maps with title, sa, sf, img and checked keys.
 * Additions, edits and deletions change only that list; saveAll drops and recreates the table from
 * the list in onPause and onDestroy. The selected set's name is kept in preferences under
 * "SelfCoord", with "默认(WGS-84)" as a default that cannot be used as a name.
 */
package com.ixnora;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelfDefineCoord extends Activity 
{
	private final int REQ_ADD=1;
    private final int REQ_EDIT=2;
    private final int REQ_SELECT=3;
    
	TextView addButton;
	TextView editButton;
	TextView currentText;
	LinearLayout coordRow;
	
	String[] fromKeys;
	int[] toIds;
	ListView coordList;
	List coordItems;
	SimpleAdapter coordAdapter;

    String currentCoord;
	String editName;
	String editSa;
	String editSf;

	boolean busy=false;
	int selectedPosition=0;
	boolean changed=false;

	private SQLiteDatabase m_db=null;
	
	/**
	 * Reads every SelfCoord row without filtering and appends a map for each to coordItems, which
	 * is not emptied here, then binds a new adapter showing title, sa, sf and img. The current
	 * name shown comes from preferences, not from the table.
	 */
	private void refreshList()
	{
		SharedPreferences msp;
		Cursor m_query;
		String coordName;
		String coordSa;
		String coordSf;
		msp=getSharedPreferences(this.getPackageName()+"_preferences",0);
		currentCoord=msp.getString("SelfCoord","默认(WGS-84)");
		currentText.setText(currentCoord);
		m_query=m_db.query("SelfCoord", new String[]{"_id","Title","sa","sf"}, null, null, null, null, null);
		if ((m_query!=null)&&(m_query.moveToFirst()))
	    {
			do
			{
	    		    coordName=m_query.getString(m_query.getColumnIndex("Title"));
	    		    coordSa=m_query.getString(m_query.getColumnIndex("sa"));
	    		    coordSf=m_query.getString(m_query.getColumnIndex("sf"));
	    		    Map s_map=new HashMap();
	    		    s_map.put("img", R.drawable.edit);
	    		    s_map.put("title",coordName);
	    		    s_map.put("sa",coordSa);
	    		    s_map.put("sf",coordSf);
	    		    s_map.put("checked", false);
	    		    coordItems.add(s_map);
	        } while(m_query.moveToNext());
	    }
		if (m_query!=null)
		{
			m_query.close();
		}
		//创建适配器，子项目布局为selfdefine_list
		coordAdapter=new SelfDefineListAdapter(this, this, coordItems, R.layout.selfdefine_list, fromKeys, toIds);
		coordList.setAdapter(coordAdapter);
	}
	
	final boolean nameExists(String nameString)
	{
		// Duplicates are found by exact title match in the shown list and return true without a
		// message. Only the reserved default name shows a toast.
		int ic=coordList.getCount();
		Map newMap;
		for(int i=0;i<ic;i++)
        {
    		newMap=(Map)coordList.getItemAtPosition(i);
    		if(((String)newMap.get("title")).equals(nameString))
    		{
    			//检查重名成功
    			return true;
    		}
        }
		if(nameString.equals("默认(WGS-84)"))
		{
			Toast.makeText(this, "参数名不允许命名为\"默认(WGS-84)\"！", Toast.LENGTH_SHORT).show();
			return true;
		}
		return false;
	}
	
	final void deleteChecked()
	{
		boolean didNothing=true;
		Map newMap;
		SharedPreferences msp;
		SharedPreferences.Editor sped;
		int N=coordList.getCount();
		// After each removal, N is reread and i is set to -1, so the scan starts again at 0 and
		// entries shifted down are still checked. With the first two entries checked, index 0 is
		// removed and the restart finds the old second entry at index 0.
		for(int i=0;i<N;i++)
		{
			newMap=(Map)coordList.getItemAtPosition(i);
			if((Boolean)newMap.get("checked")==true)
			{
				//i为列表中对应条目的序号
					if(((String)newMap.get("title")).equals(currentCoord))
					{
						//与SelfCoord有关的参数都要设置
						msp=getSharedPreferences(this.getPackageName()+"_preferences",0);
					    // Deleting the selected set resets the name, Selfa and Selff preferences
					    // together, so the stored parameters match the default name again.
					    sped=msp.edit();
					    sped.putString("SelfCoord", "默认(WGS-84)");
					    sped.putString("Selfa","6378137.0");
					    sped.putString("Selff","0.0033528106643315511638122819299254");
					    sped.commit();
						currentCoord="默认(WGS-84)";
						currentText.setText(currentCoord);
					}
					//删除LIST中的条目
					coordItems.remove(i);
					coordAdapter.notifyDataSetChanged();
						didNothing=false;
						N=coordList.getCount();
						i=-1;
			}
		}
		if(didNothing)
		{
			Toast.makeText(this,"未选中条目", Toast.LENGTH_SHORT).show();
		}
	}
	
	private void dropTable()
	{
		m_db.execSQL("DROP TABLE SelfCoord");
	}

	private void saveAll()
	{
		Cursor m_query;
		Map newMap;
		ContentValues cv=new ContentValues();
		int ic;
		//删除表后按当前列表重建
		m_db.beginTransaction();
		try{
		dropTable();
		m_db.execSQL("CREATE TABLE SelfCoord (_id INTEGER PRIMARY KEY,Title TEXT,sa TEXT,sf TEXT)");
		m_query=m_db.query("SelfCoord", new String[]{"_id","Title","sa","sf"}, null, null, null, null, null);
		if (m_query!=null)
		{
			m_query.close();
		}
		ic=coordList.getCount();
		// One ContentValues is reused; each pass puts all three keys again, so no value carries
		// over from the previous entry. Rows get new _id values in list order.
		for(int i=0;i<ic;i++)
        {
			//读取一项椭球参数
			newMap=(Map)coordList.getItemAtPosition(i);
			cv.put("Title", (String)newMap.get("title"));
        	cv.put("sa", (String)newMap.get("sa"));
        	cv.put("sf", (String)newMap.get("sf"));
    	    m_db.insert("SelfCoord", null, cv);
        }
		m_db.setTransactionSuccessful();
		}finally{
			m_db.endTransaction();
		}
	}
	
	//生命周期函数
	@Override   
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        //绑定布局文件
        setContentView(R.layout.coord_define);
       
        addButton=(TextView)findViewById(R.id.newpref);
        addButton.setOnClickListener(new SelfDefineOpenDialog1Listener(this));
        editButton=(TextView)findViewById(R.id.editfavs);
        editButton.setOnClickListener(new SelfDefineRefreshListener(this));
        coordRow=(LinearLayout)findViewById(R.id.ParamLinearLayout);
        coordRow.setOnClickListener(new SelfDefineOpenDialog3Listener(this));
        currentText=(TextView)findViewById(R.id.ParamTextView);
        coordList=(ListView)findViewById(R.id.route_list); //创建ListView
	    fromKeys=new String[]{"title","sa","sf","img"};
		toIds=new int[]{R.id.topic,R.id.content1,R.id.content2,R.id.route_logo};
		// coordItems, fromKeys and toIds are set before the table step because refreshList uses
		// them.
		coordItems=new ArrayList(); //初始化链表
		currentCoord=getSharedPreferences(this.getPackageName()+"_preferences",0).getString("SelfCoord", "默认(WGS-84)");
		//打开本地数据库，默认开启方式为自动创建
        m_db=openOrCreateDatabase("Param.db",Context.MODE_PRIVATE,null);
        try{
      	  //创建椭球参数表（若不存在的话）
            m_db.execSQL("CREATE TABLE SelfCoord (_id INTEGER PRIMARY KEY,Title TEXT,sa TEXT,sf TEXT)");
            refreshList();
          }
          catch(Exception ev)
          {
      	  //这么做主要为了保证在表已存在引发错误时程序能继续运行
      	  refreshList();
          }
    }

    @Override
    public Dialog onCreateDialog(int id)
    {
    	AlertDialog AD=null;
        
        LayoutInflater li=LayoutInflater.from(SelfDefineCoord.this);
        
        // Android keeps each dialog per id after its first creation unless it is removed. So the
        // edit fields from editName, editSa and editSf and the selection list reflect the values
        // at first display.
        switch(id)
        {
        case 1:
        	{
        	//新增
        	View coordinputview=li.inflate(R.layout.coord_input, null);
     	    final EditText in_name;
     	    final EditText in_a;
     	    final EditText in_f;
     	    in_name=(EditText)coordinputview.findViewById(R.id.editor);
     	    in_a=(EditText)coordinputview.findViewById(R.id.sa);
     	    in_f=(EditText)coordinputview.findViewById(R.id.sf);
		    AlertDialog.Builder inputBuilder=new AlertDialog.Builder(SelfDefineCoord.this);
	        inputBuilder.setTitle("新增椭球参数").setCancelable(false).setView(coordinputview).
	        setPositiveButton("确定", new SelfDefineAddListener(this,in_name,in_a,in_f)).
	        setNegativeButton("取消",new SelfDefineCancelListener(this));
	        AD=inputBuilder.create();
	        break;
        	}
        case 2:
        	{
        	//修改
        	View coordeditview=li.inflate(R.layout.coord_input, null);
        	EditText edit_name;
        	EditText edit_a;
        	EditText edit_f;
        	edit_name=(EditText)coordeditview.findViewById(R.id.editor);
        	edit_a=(EditText)coordeditview.findViewById(R.id.sa);
        	edit_f=(EditText)coordeditview.findViewById(R.id.sf);
        	edit_name.setText(editName);
        	edit_a.setText(editSa);
        	edit_f.setText(editSf);
        	AlertDialog.Builder editcoordbuilder=new AlertDialog.Builder(SelfDefineCoord.this);
        	editcoordbuilder.setTitle("修改");
        	editcoordbuilder.setView(coordeditview).setPositiveButton("确定",new SelfDefineEditListener(this,edit_name,edit_a,edit_f));
        	AD=editcoordbuilder.create();
        	break;
        	}
        case 3:
        	{
        	//选中
        	//获取椭球参数列表，并创建选中项字符串序列
        	int ic=coordList.getCount();
        	// Slot 0 holds the default name, so titles shift by one: with titles P and Q and
        	// current Q, routes is ["默认(WGS-84)", "P", "Q"] and selindex is 2. Without a match,
        	// the default stays selected.
        	String routes[]=new String[ic+1];
        	routes[0]="默认(WGS-84)";
        	int selindex=0;
        	for(int i=0;i<ic;i++)
        	{
        		routes[i+1]=(String)((Map)coordList.getItemAtPosition(i)).get("title");
        		if(currentCoord.equals(routes[i+1]))
        		{
        			selindex=i+1;
        		}
        	}
        	AlertDialog.Builder selectbuilder=new AlertDialog.Builder(SelfDefineCoord.this);
        	selectbuilder.setTitle("当前选中").setSingleChoiceItems(routes, selindex,new SelfCoordSelectListener(this,routes)).
        	setNegativeButton("取消", new CoordDialogCancelListener(this));
        	AD=selectbuilder.create();
        	break;
        	}
        default:AD=null;
        }
        return AD;
    }

	@Override
    protected void onPause()
    {
  	  super.onPause();
  	  // Saving on every pause writes the list even if the process is later killed without
  	  // onDestroy.
  	  saveAll();
    }

	@Override
    protected void onDestroy()
    {
  	  super.onDestroy();
  	  // The table is rewritten from the list before the database is closed. Deletions and edits
  	  // made only in the list become persistent here and in onPause.
  	  saveAll();
  	  m_db.close();
    }
}
