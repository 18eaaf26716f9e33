/*
 * Submits a purchase when its dialog button is clicked. It writes a time-based order id into the
 * CZZX activity's statusText and sets amount to 60. It passes these, with the activity's deviceId,
 * paymentTag, channelTag and noteText, to PayConnect.pay, and a PayResultHandler receives the
 * outcome.
 */
package com.ixnora;

import android.content.DialogInterface;

import com.wanpu.pay.PayConnect;

class PayDialogListener implements DialogInterface.OnClickListener {

	
	PayDialogListener(CZZX mainAct) {  
        this.activity=mainAct;  
    } 
	
	final CZZX activity;
	
	// 提交购买订单
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// 订单ID使用当前时间生成
			activity.statusText = System.currentTimeMillis() + "";

			// 设置商品价格
			activity.amount = 60.0F;

			PayConnect.getInstance(activity).pay(activity, activity.statusText, activity.deviceId,
					activity.amount, activity.paymentTag, activity.channelTag,
					activity.noteText, new PayResultHandler(activity));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}
	
	
	
}
