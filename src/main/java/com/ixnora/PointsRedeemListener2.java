/*
 * Dialog button handler that spends 100 of the activity's points through AppConnect. On success it
 * sets trialCount to -121 and saves it under "androidkey". When external storage is mounted, it
 * also writes trialCount*168 (-20328) through writeFile as 1.dat, then closes the dialog. With
 * fewer than 100 points, mShowing stays false so the dialog remains, and a toast is shown. A
 * nonzero trialCount makes LocationUpdateListener's check pass.
 */
package com.ixnora;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.Toast;

import com.xqyy.AppConnect;

import java.io.File;
import java.lang.reflect.Field;

/**
 * 积分兑换
 */
class PointsRedeemListener2 implements android.content.DialogInterface.OnClickListener{
	final DetailActivity activity;
	PointsRedeemListener2(DetailActivity activity){
		this.activity=activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		 Field field=null;
		 try {
		   //通过反射修改 mShowing 变量，使点击按钮后对话框不自动关闭
		    field = dialog.getClass().getSuperclass()
		            .getDeclaredField("mShowing");
		    field.setAccessible(true);
		    // 将mShowing变量设为false，表示对话框已关闭
		    field.set(dialog, false);

		 }catch (SecurityException e) {
			 e.printStackTrace();
		 }catch (NoSuchFieldException e) {
			 e.printStackTrace();
		 }catch (IllegalArgumentException e) {
			 e.printStackTrace();
		 }catch (IllegalAccessException e) {
			 e.printStackTrace();
		 }
		
		//积分足够时兑换
		if(activity.points>=100){
			AppConnect.getInstance(activity.context).spendPoints(100, activity);
			
			activity.trialCount=-121;
			
			SharedPreferences mysp=activity.getSharedPreferences("androidkey", Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsEdit=mysp.edit();
			prefsEdit.putString("androidkey", String.valueOf(activity.trialCount));
			prefsEdit.commit();
			
			//在SD卡中保存数据
			File path=Environment.getExternalStorageDirectory();
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				File myFiles=new File(path+"/.AndroidSys");
				File myFile=new File(path+"/.AndroidSys/1.dat");
				// The hidden directory is created only when 1.dat is missing; writeFile is given
				// just the file name.
				if(!myFile.exists())
				  myFiles.mkdirs();
				try {
					//写入文件
					activity.writeFile("1.dat",String.valueOf(activity.trialCount*168));
				} catch (Exception e) {
					e.printStackTrace();
				}
				 
			}
			
			try {
			    // Restoring mShowing to true lets the following dismiss actually close the dialog
			    // on the success path.
			    field.set(dialog, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			dialog.dismiss();
		}else{
			Toast.makeText(activity.context, "积分不够，请下载应用免费获取积分！",Toast.LENGTH_LONG).show();
		}
		
	}
}
