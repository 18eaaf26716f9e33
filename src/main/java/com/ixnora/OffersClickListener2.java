/*
 * Dialog button handler. When DetailActivity reports a network connection, it closes the dialog
 * and opens AppConnect's offers list; otherwise it leaves the dialog open and shows a no-network
 * toast. Both paths write the private mShowing field on the dialog's superclass by reflection. If
 * that lookup fails, the stack trace is printed and the method carries on.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.Toast;

import com.xqyy.AppConnect;

import java.lang.reflect.Field;

/**
 * 有网络时显示获取积分的应用列表
 */
class OffersClickListener2 implements android.content.DialogInterface.OnClickListener{
	final DetailActivity activity;
	OffersClickListener2(DetailActivity activity){
		this.activity=activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		if(activity.isNetworkConnected()){
	       // mShowing may still be false from an earlier no-network click on this same dialog.
	       try {
	           // 恢复 mShowing 为 true，使 dismiss() 能真正关闭对话框
	           Field showing = dialog.getClass().getSuperclass()
	                   .getDeclaredField("mShowing");
	           showing.setAccessible(true);
	           showing.set(dialog, true);
	       } catch (Exception e) {
	           e.printStackTrace();
	       }
	       dialog.dismiss();
	       // Offers open after the dismiss, using the activity's context rather than the dialog.
	       AppConnect.getInstance(activity.context).showOffers(activity.context);
		}else{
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
			
			 Toast.makeText(activity.context, "无网络信号",Toast.LENGTH_LONG).show();
		}
	}

}
