/*
 * Receives PayConnect payment results for the CZZX activity, treating resCode 0 as success. On
 * success it shows a toast, closes the payment view and confirms the order with orderID and
 * payType. It then writes the result text into statusView, shows a second toast and runs
 * PaymentSuccessHandler. Any other code only shows resString in a toast.
 */
package com.ixnora;

import android.content.Context;
import android.widget.Toast;

import com.wanpu.pay.PayConnect;
import com.wanpu.pay.PayResultListener;

class PayResultHandler implements PayResultListener {

	
	PayResultHandler(CZZX mainAct) {  
        this.activity=mainAct;  
    } 
	
	final CZZX activity;
	// 支付完成结果返回
	@Override
	public void onPayFinish(Context context, String orderID, int resCode,
			String resString, int payType, float amount, String goodsName) {
		if (resCode == 0) {
			Toast.makeText(activity.getApplicationContext(), resString + ""
					+ amount + DesCipher.decrypt(""), Toast.LENGTH_LONG).show();
			
			// 关闭支付页面
			PayConnect.getInstance(activity).closePayView(context);
			// 确认支付
			PayConnect.getInstance(activity).confirm(orderID, payType);
			StringBuilder nop = new StringBuilder();
			nop.append(DesCipher.decrypt("")).append("\n").append(resString).append("").append(amount).append(DesCipher.decrypt(""));
			activity.statusView.setText(nop.toString());
			Toast.makeText(activity, DesCipher.decrypt(""), Toast.LENGTH_LONG).show();
			// Runs last, after the order has been confirmed and statusView updated.
			new PaymentSuccessHandler(activity).handle();
			
		} else {
			Toast.makeText(activity.getApplicationContext(), resString,
					Toast.LENGTH_LONG).show();
		}

	}


}
