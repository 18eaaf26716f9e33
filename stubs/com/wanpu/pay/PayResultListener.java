// Stand-in for the billing SDK's result callback (outside billing service; not served by a registry).
package com.wanpu.pay;

import android.content.Context;

public interface PayResultListener {
	void onPayFinish(Context context, String orderId, int resCode, String resString, int payType,
			float amount, String goodsName);
}
