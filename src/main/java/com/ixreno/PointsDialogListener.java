/*
 * Dialog button handler that unlocks the app by spending 100 points. It first uses reflection to
 * clear the dialog's mShowing flag so the button press does not close it, which keeps the dialog
 * open when points are short. With enough points it spends them, stores key state -121 in
 * preferences and in a key file on external storage, then restores the flag and dismisses the
 * dialog.
 */
package com.ixreno;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.Toast;

import com.xqyy.AppConnect;

import java.io.File;
import java.lang.reflect.Field;

class PointsDialogListener implements DialogInterface.OnClickListener {    
MainMapActivity activity;
PointsDialogListener(MainMapActivity activity){
    this.activity=activity;
}
public void onClick(DialogInterface dialog, int which) {    
    Field field = null;
    try {
        // The field is looked up on the dialog's superclass; any failure only prints a trace and
        // leaves field null.
        field = dialog.getClass()
                .getSuperclass().getDeclaredField(
                        "mShowing");
        field.setAccessible(true);
        // 将mShowing变量设为false，使点击按钮后对话框不关闭
        field.set(dialog, false);
    } catch (SecurityException ex) {
        ex.printStackTrace();
    } catch (NoSuchFieldException ex) {
        ex.printStackTrace();
    } catch (IllegalArgumentException ex) {
        ex.printStackTrace();
    } catch (IllegalAccessException ex) {
        ex.printStackTrace();
    }
    // With fewer than 100 points a toast is shown and the dialog stays up, because mShowing is
    // still false.
    if (activity.points < 100) {
            Toast toast = Toast.makeText(MainMapActivity.instance, "积分不够，请下载应用免费获取积分！", Toast.LENGTH_LONG);
            toast.show();
    } else {
        AppConnect.getInstance(MainMapActivity.instance).spendPoints(100, activity);

        activity.keyState = -121;
        SharedPreferences.Editor editor=activity.getSharedPreferences("androidkey", Context.MODE_PRIVATE).edit();
        editor.putString("androidkey", "-121");
        editor.commit();
        
        File sdCardDir = Environment.getExternalStorageDirectory();
  		boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
  		
  			if(sdCardExist){
  				
  				// The hidden directory is created only when the 1.dat file is absent.
  				File path1 = new File(sdCardDir+"/.AndroidSys");
  				File driver = new File(sdCardDir+"/.AndroidSys/1.dat");  		            				
  				if (driver.exists() == false){
  					path1.mkdirs(); 
  				}
  				
  				try{
  					// The file holds the key state times 168, so -121 is written as "-20328".
  					activity.writeKeyFile("1.dat", String.valueOf(activity.keyState*168));
  				}catch(Exception ex){
  					
  					ex.printStackTrace();
  				}
  			}
  			
  			// mShowing is set back to true before dismiss so the dialog counts as showing and
  			// closes; if the earlier lookup failed, field is null and the exception is caught
  			// here.
  			try {  
	  			            // 将mShowing变量设为true，表示对话框已显示  
	  			            field.set(dialog, true); 
  			}catch(Exception ex){
  				ex.printStackTrace();
  			}
  			
        dialog.dismiss();
    }
    
}

}
