/*
 * Reads waypoints from an XML file and stores them as rows in a table of the private Param.db
 * SQLite database, capped at maxRecords rows in total. The constructor reads the table name and
 * ellipsoid index from the default preferences, creates the table if needed and counts its rows.
 * importFile takes each <wpt> text inside <gisdata> and passes it to insertWayPoint.
 * insertWayPoint splits it on commas, converts it according to the latest <type>, and writes the
 * result through insertRow. importFile closes the database when it leaves the parse, so each
 * import needs a new instance.
 */
package com.ixnora;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 转换后的结果，导入数据库
 */
public class WayPointImporter {	
	/**
	 * Ellipsoid index as text, from WayPointCoordType (default "1"). getSemiMajorAxis and
	 * getFlattening parse it for waypoint types 3 and 4.
	 */
	String coordType;
	
	/**
	 * Static, so all instances share the table name read by the most recently constructed one, and
	 * insertRow writes there.
	 */
	private static String tableName;

	Context context;
	/**
	 * Opened in init and closed by importFile; insertRow relies on it being open in between.
	 */
	private SQLiteDatabase database=null;
	
	//记录数据库中存在的记录的个数
	int recordCount=0;
	
	//记录最多能导入多少条记录
	int maxRecords=250;
	
	/**
	 * 初始化
	 */
	public WayPointImporter(Context context){
		this.context=context;
		// init must run before importFile, because it opens the database and sets recordCount,
		// which importFile uses to work out the remaining room.
		init();
	}
		
	private int indexOf(String s,String t) {
		// Returns -1 when t is absent, which makes substringBefore throw
		// StringIndexOutOfBoundsException.
		return s.indexOf(t);
		}
    /**
     * 设定坐标格式
     * @param positionType 格式类型
     * @return 格式字符串
     */
     private String formatLabel(int positionType){
    	 // Maps a waypoint type to the label stored after 坐标格式 in the positiontype column. Types 0
    	 // to 2 are degree patterns, 3 and 4 are the two Gauss projection labels, and 5 comes from
    	 // the format_utm string resource. Any other value falls back to the 6-degree label.
    	 String label=null;
         switch(positionType){
         	case 0:
         		label="DD.DDDDDDD°";
	        	    break;
	        	case 1:
	        		label="DD°MM.MMM\'";
	        	    break;
	        	case 2:
	        		label="DD\u00B0MM\'SS.S\"";
	        	    break;
	        	case 3:
	        		label="高斯三度带投影";
	        		break;
	        	case 4:
	        		label="高斯六度带投影";
	        		break;
	        	case 5:
	        		label=context.getString(R.string.format_utm);
	        	    break;	    
	        	default:
	        		label="高斯六度带投影";
	        	    break;
         }
         return label;
     }
     
    /**
     * 提取指定字符串 s 中包含在字符串 left 与字符串 right 之间的子字符串
     * @param str 字符串
     * @param left 字符串
     * @param right 字符串
     * @return 指定的子字符串
     */
     private String substringBetween(String str,String left,String right){
    	 // Takes the text after the first left up to the first right; e.g. 30°12.5' with ° and '
    	 // gives 12.5. If right is missing or comes before the end of left, substring throws.
    	 return str.substring(str.indexOf(left)+left.length(), str.indexOf(right));
     }
	
	/**
	 * 读取配置，创建航点表并统计已有记录数
	 */
	private void init(){
	  	// The table name defaults to WP123456789 and coordType to "1". Both come from the same
	  	// default-preferences file that holds SpeedType and the FourParam keys.
	  	String PACKAGE_NAME = context.getPackageName();
		SharedPreferences mysp=context.getSharedPreferences(PACKAGE_NAME+"_preferences", Context.MODE_PRIVATE);
		
		tableName=mysp.getString("WayPoint", "WP123456789");//获得选择的航点表
		coordType=mysp.getString("WayPointCoordType", "1");//获得选择的航点表坐标格式
		
		//建表的语句
    	String sql_create_table="CREATE TABLE " + tableName +
    				" (_id INTEGER PRIMARY KEY,Title TEXT,positiontype TEXT,tb TEXT,tl TEXT,x1 TEXT,x2 TEXT,x3 TEXT,y1 TEXT,y2 TEXT,y3 TEXT,posx TEXT,posy TEXT)";
    			
    			//打开数据文件，找不到则创建
    	database = context.openOrCreateDatabase("Param.db", Context.MODE_PRIVATE, null);
    			
    	// CREATE TABLE fails when the table already exists, and the exception is swallowed, so an
    	// existing table and its rows are reused.
    	try{
    		//执行建表语句
    	  	database.execSQL(sql_create_table);
      	}catch(Exception e){}

      	//记录数据库中存在的记录的个数
      	Cursor cursor=database.query(tableName, new String[]{"_id","Title","positiontype","tb","tl","x1","x2","x3","y1","y2","y3","posx","posy"}, null, null, null, null, null);
      	// Existing rows count against maxRecords; e.g. 240 rows leave room for 10 more in
      	// importFile.
      	recordCount=cursor.getCount();
      	cursor.close();
	}

	/**
	 * 插入一条数据
	 * @param postionType 记录格式
	 * @param cors 记录航点
	 */
	private void insertWayPoint(int postionType,String cors){
		// Full-width commas and opening curly quotes are turned into their ASCII forms, so the
		// comma split and the ' and " delimiters below also match text typed with those
		// characters.
		String record=cors.replace("，", ",").replace("‘", "'").replace("“", "\"");//记录
		String[] values=null;//分割后的字符串数组
		Map<String,String> value=null;//分割后的一条记录
		// One converter per record. It supplies the degree, minute and second conversions, the
		// formatters, and the Gauss conversions.
		com.belretro.CoordConverter cc=new com.belretro.CoordConverter();//转换类
		String l1=null;
		String l2=null;//经纬度度
		String B=null;//纬度
		String L=null;//经度
		String label=null;//坐标类型字符串
		// Every branch expects name,first,second after the split. A record with fewer than three
		// fields throws ArrayIndexOutOfBoundsException, which importFile rethrows as
		// XmlPullParserException. A type outside 0 to 5 matches no case, so nothing is inserted
		// for it.
		switch(postionType){
		case 0:
			//根据","分割成字符串数组
			values=record.split(",");
			//坐标的名称
			String title=values[0];
			//去掉度符号
			l1=values[1].replace("°", "");//纬度
			// Type 0 keeps decimal degrees as typed; e.g. "Camp,30.5°,114.2°" stores 30.5 in tb
			// and x1, 114.2 in tl and y1, and zeros in the minute and second columns.
			l2=values[2].replace("°", "");//经度
			//设定坐标格式
			label=formatLabel(postionType);		
			
			//将这些值放入Map中
			value=new HashMap<String,String>();
			
			value.put("title", title);
			value.put("positiontype", "坐标格式 "+label);
			value.put("tb", l1);
			value.put("tl", l2);
			value.put("x1", l1);
			value.put("x2", "0");
			value.put("x3", "0");
			value.put("y1", l2);
			value.put("y2", "0");
			value.put("y3", "0");
			value.put("posx", "B="+l1+"°");
			value.put("posy", ", L="+l2+"°");
			
			//将Map中的值添加到数据库
			insertRow(value);
			break;
		case 1:
			//根据","分割成字符串数组
			values=record.split(",");//逗号
			
			//坐标名称
			title=values[0];
			//纬度
			String l1d=substringBefore(values[1], "°");
			// E.g. 30°12.5' splits into degrees "30" and minutes "12.5". Both must parse as
			// numbers, or Double.valueOf throws.
			String l1m=substringBetween(values[1], "°", "'");
			//经度
			String l2d=substringBefore(values[2], "°");
			String l2m=substringBetween(values[2], "°", "'");

			//转换成度
			double B1=cc.dmToDegrees(Double.valueOf(l1d).doubleValue(), Double.valueOf(l1m).doubleValue(),10);
			double L1=cc.dmToDegrees(Double.valueOf(l2d).doubleValue(), Double.valueOf(l2m).doubleValue(),10);
			//转成字符串
			l1=String.valueOf(B1);
			l2=String.valueOf(L1);
			//设定坐标格式
			label=formatLabel(postionType);
			// posx and posy show the converter's degree-minute text with 3 as its last argument,
			// while type 2 uses the degree-minute-second form with 1.
			B=cc.formatDegreesMinutes(B1, 3);
	    	L=cc.formatDegreesMinutes(L1, 3);
	    	
			value=new HashMap<String,String>();
			value.put("title", title);
			value.put("positiontype", "坐标格式 "+label);
			value.put("tb", l1);
			value.put("tl", l2);
			value.put("x1", l1d);
			value.put("x2", l1m);
			value.put("x3", "0");
			value.put("y1", l2d);
			value.put("y2", l2m);
			value.put("y3", "0");
			value.put("posx", "B="+B);
			value.put("posy", ", L="+L);
			
			//将Map中的值添加到数据库
			insertRow(value);
			break;
		case 2:
			//根据","分割成字符串数组
			values=record.split(",");
			//坐标的名称
			title=values[0];
			
			l1d=substringBefore(values[1], "°");
			l1m=substringBetween(values[1], "°", "'");
			// Seconds are read between the minute mark and the double quote; e.g. 30°12'36.5"
			// yields "30", "12" and "36.5".
			String l1s=substringBetween(values[1], "'", "\"");
			
			l2d=substringBefore(values[2], "°");
			l2m=substringBetween(values[2], "°", "'");
			String l2s=substringBetween(values[2], "'", "\"");
			
			//转换成度
			B1=cc.dmsToDegrees(Double.valueOf(l1d).doubleValue(), Double.valueOf(l1m).doubleValue(),Double.valueOf(l1s).doubleValue(),10);
			L1=cc.dmsToDegrees(Double.valueOf(l2d).doubleValue(), Double.valueOf(l2m).doubleValue(),Double.valueOf(l2s).doubleValue(),10);
			//转成字符串
			l1=String.valueOf(B1);
			l2=String.valueOf(L1);
			//设定坐标格式
			label=formatLabel(postionType);
			B=cc.formatDegreesMinutesSeconds(B1, 1);
	    	L=cc.formatDegreesMinutesSeconds(L1, 1);
	    	
			value=new HashMap<String,String>();
			value.put("title", title);
			value.put("positiontype", "坐标格式 "+label);
			value.put("tb", l1);
			value.put("tl", l2);
			value.put("x1", l1d);
			value.put("x2", l1m);
			value.put("x3", l1s);
			value.put("y1", l2d);
			value.put("y2", l2m);
			value.put("y3", l2s);
			value.put("posx", "B="+B);
			value.put("posy", ", L="+L);
			//将Map中的值添加到数据库
			insertRow(value);
			break;
		case 3:
			//椭球长半径和扁率
		    double a3=getSemiMajorAxis(coordType);
		    double f3=getFlattening(coordType);
		    int L0_3=500000;
		    
			//根据","分割成字符串数组
			values=record.split(",");
			
			//坐标的名称
			title=values[0];
			
			String eastx=values[1];
			String northy=values[2];
			
	    	// tb and tl get the converter's latitude and longitude strings, while x1 and y1 keep
	    	// the raw second and third fields as text.
	    	String blh=cc.gaussToLatitude(eastx, northy, a3, f3, L0_3);
	    	String bll=cc.gauss3ToLongitude(eastx, northy, a3, f3, L0_3);
	    	
	    	//设定坐标格式字符串
	    	label=formatLabel(postionType);
	    	
			value=new HashMap<String,String>();
			
			value.put("title", title);
			value.put("positiontype", "坐标格式 "+label);
			value.put("tb", blh);
			value.put("tl", bll);
			value.put("x1", eastx);
			value.put("x2", "0");
			value.put("x3", "0");
			value.put("y1", northy);
			value.put("y2", "0");
			value.put("y3", "0");
			value.put("posx", "x="+eastx);
			value.put("posy", ", y="+northy);
			//将Map中的值添加到数据库
			insertRow(value);
	    	
			break;
		case 4:
			//椭球长半径和扁率
		    double a4=getSemiMajorAxis(coordType);
		    double f4=getFlattening(coordType);
		    int L0_4=500000;
		    
			//根据","分割成字符串数组
			values=record.split(",");
			
			//坐标的名称
			title=values[0];
			
			eastx=values[1];
			northy=values[2];
			
	    	// Same as type 3, except the longitude comes from gauss6ToLongitude instead of
	    	// gauss3ToLongitude.
	    	blh=cc.gaussToLatitude(eastx, northy, a4, f4, L0_4);
	    	bll=cc.gauss6ToLongitude(eastx, northy, a4, f4, L0_4);
	    	
	    	//设定坐标格式字符串
	    	label=formatLabel(postionType);
	    	
			value=new HashMap<String,String>();
			
			value.put("title", title);
			value.put("positiontype", "坐标格式 "+label);
			value.put("tb", blh);
			value.put("tl", bll);
			value.put("x1", eastx);
			value.put("x2", "0");
			value.put("x3", "0");
			value.put("y1", northy);
			value.put("y2", "0");
			value.put("y3", "0");
			value.put("posx", "x="+eastx);
			value.put("posy", ", y="+northy);
			//将Map中的值添加到数据库
			insertRow(value);
	    	
			break;
		case 5:
			//根据","分割成字符串数组
			values=record.split(",");
			
			//坐标的名称
			title=values[0];
			
			// UTM values are stored unconverted. Unlike types 3 and 4, x1 holds the third field,
			// labelled N, and y1 the second, labelled E. tb and tl just prefix them with UTM; e.g.
			// "P,500000,4649776" stores tb UTM4649776 and tl UTM500000.
			eastx=values[1];
			
			northy=values[2];
			
			//设定坐标格式字符串
	    	label=formatLabel(postionType);
	    	
			value=new HashMap<String,String>();
			
			value.put("title", title);
			value.put("positiontype", "坐标格式 "+label);
			value.put("tb", "UTM"+northy);
			value.put("tl", "UTM"+eastx);
			value.put("x1", northy);
			value.put("x2", "0");
			value.put("x3", "0");
			value.put("y1", eastx);
			value.put("y2", "0");
			value.put("y3", "0");
			value.put("posx", "N="+northy);
			value.put("posy", ", E="+eastx);
			
			//将Map中的值添加到数据库
			insertRow(value);
	    	
			break;
		}
		
	}
	
	/**
	 * 将数据放入数据库
	 * @param row 要放入的数据
	 */
	private void insertRow(Map<String,String> row){
		// Copies the twelve map entries into the same-named columns, with title going to Title.
		// _id is left out so SQLite assigns it, and a key missing from the map is stored as NULL.
		ContentValues values=new ContentValues();
		values.put("Title", (String)row.get("title"));
		values.put("positiontype", (String)row.get("positiontype"));
		values.put("tb", (String)row.get("tb"));
		values.put("tl", (String)row.get("tl"));
		values.put("x1", (String)row.get("x1"));
		values.put("x2", (String)row.get("x2"));
		values.put("x3", (String)row.get("x3"));
		values.put("y1", (String)row.get("y1"));
		values.put("y2", (String)row.get("y2"));
		values.put("y3", (String)row.get("y3"));
		values.put("posx", (String)row.get("posx"));
		values.put("posy", (String)row.get("posy"));
		
		//插入语句
		database.insert(tableName, null, values);
	}

	/**
	 * 获得椭球长半径
	 * @param j 椭球编号
	 * @return 椭球长半径
	 */
	private double getSemiMajorAxis(String j){
		// j goes through Integer.valueOf, so non-numeric text throws NumberFormatException. Index
		// 3 and any unknown index keep 6378137, and 4 parses the Selfa preference; e.g.
		// "6378140.5" gives 6378140.5.
		double d=6378137;
		switch (Integer.valueOf(j)){
			case 0:
				d=6378137;
				break;		
				
			case 1:
				d=6378245;
				break;
				
			case 2:
				d=6378140;
				break;
				
				//自定义
			case 4:
				String PACKAGE_NAME = context.getPackageName();
			  	SharedPreferences mysp=context.getSharedPreferences(PACKAGE_NAME+"_preferences", Context.MODE_PRIVATE);
			  	
				d=Double.valueOf(mysp.getString("Selfa", "6378137.0"));
				break;
		}
		return d;
	}
	
	private String substringBefore(String str,String s){
		// Returns the text before the first s; e.g. "30°12'" with ° gives "30".
		return str.substring(0, indexOf(str,s));
	}
	
	/**
	 * 获得椭球扁率
	 * @param j 椭球编号
	 * @return 椭球扁率
	 */
	private double getFlattening(String j){
		// Unlike the axis lookup, index 3 has its own value here. Unknown indexes keep the initial
		// value, and 4 parses the Selff preference, which also throws if it is not a number.
		double d=0.0033528106643315515;
		switch (Integer.valueOf(j)){
			case 0:
				d=0.0033528106643315515;
				break;		
				
			case 1:
				d=0.003352329869259135;
				break;
			
			case 2:
				d=0.0033528131778969143;
				break;
				
			case 3:
				d=0.003352810681182319;
				break;
				
				//自定义
			case 4:
				String PACKAGE_NAME = context.getPackageName();
			  	SharedPreferences mysp=context.getSharedPreferences(PACKAGE_NAME+"_preferences", Context.MODE_PRIVATE);
			  	
				d=Double.valueOf(mysp.getString("Selff", "0.0033528106643315511638122819299254"));
				break;
		}
		return d;
	}
	
	/**
	 * 根据文件填充航点表
	 * @param path 文件绝对路径
	 * @return 达到可导入的记录上限时返回true，否则返回false
	 * @throws XmlPullParserException 文件无法读取或内容有误时，已导入的航点保留
	 */
	public boolean importFile(String path) throws XmlPullParserException{
		//数据库中可以容下的记录个数
		int n=maxRecords-recordCount;
		
		//已导入的记录个数
		int count=0;
		
		//插入的记录格式
		int positionType=4;
		
		//插入的记录
		String wpt=null;
		
		//要解析的文件
		File file=new File(path);
		
		//创建解析器工厂实例，并调用其方法创建解析器
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();  
	    // With namespaces on, getName returns local names, so the gisdata, type and wpt checks
	    // below match with or without a prefix.
	    factory.setNamespaceAware(true);  
	    XmlPullParser xpp = factory.newPullParser();  
	    
	    /*
	     * 解析步骤如下：
	     *  1.设置文档的输入  
	     *  2.获得当前的事件  
	     *  3.获取当前事件的名称  
	     *  4.转向下一个节点 重复2-4
	     */
	    
	    FileInputStream is=null;
	    // The room n is fixed before parsing; e.g. with maxRecords 250 and 240 existing rows, 10
	    // <wpt> entries are inserted and an 11th makes the method return true.
	    try{
	    //文件输入流
    	is=new FileInputStream(file);
      	BufferedInputStream bis=null;
      	//缓存流
      	bis=new BufferedInputStream(is);
          	
      	// The parser reads through BomAwareReader over the buffered file stream, with UTF-8 given
      	// as the charset.
      	xpp.setInput( new com.ixreno.BomAwareReader(bis, "UTF-8") );

        //获得当前事件
        int eventType = xpp.getEventType();    
        //遇到文档结束标志
        while (eventType != XmlPullParser.END_DOCUMENT) {      
            switch(eventType) {
				//遇到文档开始标志
                case XmlPullParser.START_DOCUMENT:            
                    break;
                //遇到元素开始标志
                case XmlPullParser.START_TAG:           
                	// All the import work happens inside the first gisdata start tag. This inner
                	// loop consumes events up to its closing tag, so the outer loop only sees what
                	// follows.
                	if(xpp.getName().equals("gisdata")){	
		            	while(true){
		            		eventType = xpp.next();
	            			if (eventType == XmlPullParser.START_TAG){
	            				if (xpp.getName().equals("type")){
	            					// positionType carries over between wpt elements, so each
	            					// <type> applies to every later <wpt> until the next <type>.
	            					// Before any <type> it is 4. Non-numeric text throws
	            					// NumberFormatException.
	            					positionType=Integer.valueOf(xpp.nextText());
	            					// A type above 5 shows a toast and leaves the inner loop. The
	            					// outer loop then resumes after the bad <type>, and since it
	            					// only reacts to gisdata tags, later wpt elements are skipped.
	            					// A negative type passes this check.
	            					if(positionType>5){
	            						Toast.makeText(context, "<type> Error",Toast.LENGTH_SHORT).show();
	            						break;
	            					}
	            				}else if(xpp.getName().equals("wpt")){
	            					// true is returned only when a wpt arrives after the cap is
	            					// reached. A file with exactly n entries inserts all of them
	            					// and returns false.
	            					if(count<n){
		            					// nextText reads the element text and leaves the parser on
		            					// its end tag, so the next iteration moves past this wpt.
		            					wpt=xpp.nextText();
			            				insertWayPoint(positionType, wpt);
			            				count++;
	            					}else{
	            						database.close();
	            						return true;
	            					}
	            				}
	            			}else if(eventType == XmlPullParser.END_TAG){
	            				// Only the closing gisdata tag ends the inner loop; other end tags
	            				// are skipped.
	            				if(xpp.getName().equals("gisdata"))
	            					break;
	            			}
						}
	            	}
                    break;
                case XmlPullParser.TEXT:
                    break;
                //遇到元素结束标志
                case XmlPullParser.END_TAG:
                    break;
                default:
                break;
            }
            eventType = xpp.next();
        }
        
	    }catch(Exception e){
	    	// Any failure during reading or parsing closes the database and is rethrown as
	    	// XmlPullParserException, e.g. a missing file, bad XML or a malformed wpt.
	    	database.close();
	    	throw new XmlPullParserException(e.toString(), xpp, e);
	    }finally{
	    	// The file stream is closed whether parsing finishes, returns early or throws, and
	    	// close errors are ignored.
	    	if(is!=null){
	    		try{is.close();}catch(Exception ignored){}
	    	}
	    }
		
    	// Reaching the end of the document means the cap was never hit, so the database is closed
    	// and false returned.
    	database.close();
		return false;
	}
}
