/*
 * Dismisses the dialog and opens the AppConnect offers wall only while the activity reports
 * network access; otherwise it shows the Network_off message as a long toast.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.Toast;

import com.xqyy.AppConnect;

class ShowOffersThirdListener implements DialogInterface.OnClickListener{
	
	final ToolsActivity activity;
	
	ShowOffersThirdListener(ToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//判断网络是否可用
		if(activity.isNetworkConnected()){				
			dialog.dismiss();//关闭对话框       
	        AppConnect.getInstance(activity).showOffers(activity);//积分墙广告
	}
	  else{//网络未连接 
		  Toast.makeText(activity, R.string.Network_off , Toast.LENGTH_LONG).show(); 
	  }
	}
}
