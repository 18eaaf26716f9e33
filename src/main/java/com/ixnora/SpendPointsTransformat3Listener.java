package com.ixnora;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.Toast;

import com.xqyy.AppConnect;

import java.io.File;

/**
 * Spends 100 points, then records key data and opens BanrichaoActivity.
 */
class SpendPointsTransformat3Listener implements DialogInterface.OnClickListener{
	
	final ToolsActivity activity;
	
	SpendPointsTransformat3Listener(ToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Requires a balance of at least 100; the spend is issued before the key is read or any
		// file is written.
		if(ToolsActivity.points>=100){
			AppConnect.getInstance(activity).spendPoints(100,activity);//扣除积分
	    	SharedPreferences Transformat = activity.getSharedPreferences("Transformat", Context.MODE_PRIVATE);
			int xn3 = 0; 
			// The segment is parsed as hexadecimal, so "1A" gives 26. The preference stores that
			// value plus key3offset.
			String keyDegreeSegement = activity.readKeySegment (activity.key3Start, activity.key3End);
			/*以十六进制读取字符串*/
	    	xn3 = Integer.parseInt(keyDegreeSegement,16); 
	    	//get sd card path
    	    File sdDir = null; 
    	    boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    	    sdDir = Environment.getExternalStorageDirectory();
    	    //transmit data
    	    SharedPreferences.Editor e3 = Transformat.edit();
    		// This is committed before the SD card check, so it is stored even when no card is
    		// mounted.
    		e3.putString("transformat3", String.valueOf(xn3+activity.key3offset));
    		e3.commit();
	    	/*先判断SD卡是否存在，若存在，则在SD卡中创建文件夹.AndroidSys， 并将参数写入文件。
	    	 */
	    	if(sdCardExist) {
	    	    File targetDir = new File(sdDir + "/" + ".AndroidSys" );
	    	    String B_SYS = ".AndroidSys" + "/" + activity.key3FileName;
	    		// The folder is created only when the key file is absent.
	    		if(!new File(sdDir + "/" + B_SYS).exists()) {					
	    			targetDir.mkdirs();
	    		}
	    		try {
					// The file holds key3offset*key3num, not the parsed value. Write errors
					// are only printed, and the screen opens anyway.
					activity.writeSdFile(activity.key3FileName, String.valueOf(activity.key3offset*activity.key3num));
				} catch (Exception e) {
					e.printStackTrace();
				}
	    	}
	    	
			activity.halfDayScreen.setSummary("");    		    	
	    	Intent intent = new Intent();
			intent.setClass(activity, BanrichaoActivity.class);
			activity.startActivity(intent);		
		}  
		else {
			Toast.makeText(activity, R.string.notSpendActivity, Toast.LENGTH_LONG).show(); 
		}
	}

}
