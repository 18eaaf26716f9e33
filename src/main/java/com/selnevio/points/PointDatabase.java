/*
 * Opens the app's SQLite file and gives read access to the point table named by the GisPointName
 * preference. Construction reads the name, creates the table when needed and leaves the database
 * open. Callers read through queryPoints and must then call closeDatabase, as GisExporter does in
 * its finally block.
 */
package com.selnevio.points;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * GPS定位点数据表
 */
public class PointDatabase
{
	private SQLiteDatabase database = null;
	Context context;
	/**
	 * Static, so each new instance overwrites the name used by all of them. It is "无" when the
	 * preference is unset.
	 */
	private static String tableName = "";
	private static String cSql;
	
	public PointDatabase(Context context)
	{
		this.context = context;
		final String prefName = context.getPackageName() + "_preferences";
		SharedPreferences settings = this.context.getSharedPreferences(prefName,0);//0  偏好设置只在当前程序中使用
		tableName = settings.getString("GisPointName", "无");
		cSql = "CREATE TABLE " + tableName + " (_id INTEGER PRIMARY KEY,title TEXT,time TEXT,accuracy TEXT,lat TEXT,lng TEXT,altitude TEXT,r1 TEXT,r2 TEXT,r3 TEXT)";
		openDatabase();
	}
    private void openDatabase(){  
        database = context.openOrCreateDatabase("Alarm.avi",Context.MODE_PRIVATE, null);  
        try {
			database.execSQL(cSql);
		} catch (Exception e) {
			// 数据表已存在时忽略
		}  
    }  
    
    public Cursor queryPoints(){
    	// Returns every row with the ten columns in this fixed order and no sort, so row order is
    	// whatever SQLite yields.
    	return database.query(tableName,new String[]{"_id","title","time","accuracy","lat","lng","altitude","r1","r2","r3"},null, null, null, null, null);
    }
    
	public void closeDatabase() {
		database.close();
	}
    
}
