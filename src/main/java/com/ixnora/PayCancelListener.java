package com.ixnora;

import android.content.DialogInterface;

/**
 * 取消购买：对话框关闭，不下订单
 */
class PayCancelListener implements DialogInterface.OnClickListener {
	final CZZX activity;

	PayCancelListener(CZZX activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
