/*
 * Popup window showing the main menu layout, sized to its content and closed by touching outside;
 * findView lets callers reach the views inside the inflated layout.
 */
package com.ixreno;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class MenuPopupWindow extends PopupWindow {
    private View contentView; 
    private Context context;
    private LayoutInflater inflater;
    
    public MenuPopupWindow(Context context) {
        super(context);
        this.context=context;		
		inflater = LayoutInflater.from(this.context);
		// Inflated with no parent, so the layout root's own size parameters are not applied; the
		// width and height set below govern the popup.
		contentView = inflater.inflate(R.layout.pop_mainmenu, null);
        this.setWidth(FrameLayout.LayoutParams.WRAP_CONTENT);
        this.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        this.setContentView(contentView);
        this.setOutsideTouchable(true);//允许点击外部关闭PopupWindow
        this.setFocusable(true);//设置获得焦点,一旦有焦点之后点击外部会先关闭Popupwindow
    }
    /**
     * Searches only the popup's content view, not the activity's layout.
     */
    public View findView(int id) {
        return contentView.findViewById(id);
    }
}
