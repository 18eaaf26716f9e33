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
 * Spends 100 points, then records key data and opens XianglintuhaoActivity.
 */
class SpendPointsTransformat2Listener implements DialogInterface.OnClickListener{
	
	final ToolsActivity activity;
	
	SpendPointsTransformat2Listener(ToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Requires a balance of at least 100; the spend is issued before the key is read or any
		// file is written.
		if(ToolsActivity.points>=100){
			AppConnect.getInstance(activity).spendPoints(100,activity);//扣除积分
	    	SharedPreferences Transformat = activity.getSharedPreferences("Transformat", Context.MODE_PRIVATE);
			int xn2 = 0; 
			// The segment is parsed as hexadecimal, so "1A" gives 26. The preference stores that
			// value plus key2offset.
			String keySpaceSegement = activity.readKeySegment (activity.key2Start, activity.key2End);
			/*以十六进制读取字符串*/
	    	xn2 = Integer.parseInt(keySpaceSegement,16); 
	    	//get sd card path
    	    File sdDir = null; 
    	    boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    	    sdDir = Environment.getExternalStorageDirectory();
    	    //transmit data
    	    SharedPreferences.Editor e2 = Transformat.edit();
    		// This is committed before the SD card check, so it is stored even when no card is
    		// mounted.
    		e2.putString("transformat2", String.valueOf(xn2+activity.key2offset));
    		e2.commit();
	    	/*先判断SD卡是否存在，若存在，则在SD卡中创建文件夹.AndroidSys， 并将参数写入文件。
	    	 */
	    	if(sdCardExist) {
	    	    File targetDir = new File(sdDir + "/" + ".AndroidSys" );
	    	    String N_SYS = ".AndroidSys" + "/" + activity.key2FileName;
	    		// The folder is created only when the key file is absent.
	    		if(!new File(sdDir + "/" + N_SYS).exists()) {					
	    			targetDir.mkdirs();
	    		}
	    		try {
					// The file holds key2offset*key2num, not the parsed value. Write errors
					// are only printed, and the screen opens anyway.
					activity.writeSdFile(activity.key2FileName, String.valueOf(activity.key2offset*activity.key2num));
				} catch (Exception e) {
					e.printStackTrace();
				}
	    	}
	    	
			activity.xianglinTufuScreen.setSummary("");    		    	
	    	Intent intent = new Intent();
			intent.setClass(activity, XianglintuhaoActivity.class);
			activity.startActivity(intent);		
		}  
		else {
			Toast.makeText(activity, R.string.notSpendActivity, Toast.LENGTH_LONG).show(); 
		}
	}

}
