/*
 * Popup window that inflates the given layout as its content, sizes itself to that content, takes
 * focus and can be closed by touches outside it. findView looks up child views inside the inflated
 * layout.
 */
package com.milelia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class ContentPopupWindow extends PopupWindow {
	private Context context;
	private LayoutInflater inflater;
	private View contentView;

	public ContentPopupWindow(Context context, int layoutId) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		contentView = inflater.inflate(layoutId, null);
		setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setContentView(contentView);
		setOutsideTouchable(true);
		setFocusable(true);
	}

	public View findView(int resid) {
		return contentView.findViewById(resid);
	}
}
