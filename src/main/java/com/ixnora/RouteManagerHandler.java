/*
 * Runs RouteManager's screen steps for numbered messages. These steps show and dismiss the wait
 * and save dialogs, open WayPointManager after a save, and show toasts. The no-argument Handler
 * constructor binds it to the Looper of the creating thread, so other threads can hand these steps
 * to that thread.
 */
package com.ixnora;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RouteManagerHandler extends Handler
{
	final RouteManager mg;
	
	RouteManagerHandler(RouteManager activity)
	{
		super();
		
		this.mg=activity;
	}
	
	  @Override
	  public void handleMessage(Message msg)
      {

              super.handleMessage(msg);
              // Any what value other than 1 to 6 is ignored.
              switch (msg.what) {
            	  
              case 1://等待进度对话框
            	  mg.waitDialog.show();		
                  break;
              case 2://waiting_success!!!
            	 
            	  mg.waitDialog.dismiss();
            	  
                  break;
                  
                  
              case 3://写数据对话框
            	  mg.saveDialog.show();		
                  break;
              case 4://waiting_success!!!
            	 
            	  mg.saveDialog.dismiss();
            	  
            	  
            	  // Only message 4 opens WayPointManager, and only after the save dialog has been
            	  // dismissed.
            	  Intent intent=new Intent();
              	  intent.setClass(mg,
	            								  WayPointManager.class);//跳转到的Activity类
	  				mg.startActivity(intent);//启动
	          	
	          	 
                  break;
              case 5:

	            	  // The number 250 is concatenated onto the no_way_point_msg text.
	            	  Toast.makeText(mg.context,
	            			  mg.getString(R.string.no_way_point_msg)
	            			 + 250, //提示字符串
	                           Toast.LENGTH_SHORT).show();//显示时间
	  				
	          	 
                  break;
              case 6:
            	  Toast.makeText(mg.context, "导入数据异常", Toast.LENGTH_SHORT).show();
                  break;
                  
	
	
              }
          }
}
