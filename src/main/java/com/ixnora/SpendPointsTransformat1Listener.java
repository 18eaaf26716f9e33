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
 * Spends 100 points, then records key data and opens TufujisuanActivity.
 */
class SpendPointsTransformat1Listener implements DialogInterface.OnClickListener{
	
	final ToolsActivity activity;
	
	SpendPointsTransformat1Listener(ToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Requires a balance of at least 100; the spend is issued before the key is read or any
		// file is written.
		if(ToolsActivity.points>=100){
			AppConnect.getInstance(activity).spendPoints(100,activity);//扣除积分
	    	SharedPreferences Transformat = activity.getSharedPreferences("Transformat", Context.MODE_PRIVATE);
			int xn1 = 0; 
			// The segment is parsed as hexadecimal, so "1A" gives 26. The preference stores that
			// value plus key1offset.
			String keyDegreeSegement = activity.readKeySegment (activity.key1Start, activity.key1End);
			/*以十六进制读取字符串*/
	    	xn1 = Integer.parseInt(keyDegreeSegement,16); 
	    	//get sd card path
    	    File sdDir = null; 
    	    boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    	    sdDir = Environment.getExternalStorageDirectory();
    	    //transmit data
    	    SharedPreferences.Editor e1 = Transformat.edit();
    		// This is committed before the SD card check, so it is stored even when no card is
    		// mounted.
    		e1.putString("transformat1", String.valueOf(xn1+activity.key1offset));
    		e1.commit();
	    	/*先判断SD卡是否存在，若存在，则在SD卡中创建文件夹.AndroidSys， 并将参数写入文件。
	    	 */
	    	if(sdCardExist) {
	    	    File targetDir = new File(sdDir + "/" + ".AndroidSys" );
	    	    String C_SYS = ".AndroidSys" + "/" + activity.key1FileName;
	    		// The folder is created only when the key file is absent.
	    		if(!new File(sdDir + "/" + C_SYS).exists()) {					
	    			targetDir.mkdirs();
	    		}
	    		try {
					// The file holds key1offset*key1num, not the parsed value. Write errors
					// are only printed, and the screen opens anyway.
					activity.writeSdFile(activity.key1FileName, String.valueOf(activity.key1offset*activity.key1num));
				} catch (Exception e) {
					e.printStackTrace();
				}
	    	}
	    	
			activity.tufuNumberScreen.setSummary("");    		    	
	    	Intent intent = new Intent();
			intent.setClass(activity, TufujisuanActivity.class);
			activity.startActivity(intent);	 //跳转
		}  
		else {
			Toast.makeText(activity, R.string.notSpendActivity, Toast.LENGTH_LONG).show(); 
		}
	}

}
