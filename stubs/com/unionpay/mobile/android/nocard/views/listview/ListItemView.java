// Stand-in for the payment plugin's card-list row (outside billing SDK; not served by a registry):
// an icon, the title and an action button that carries the row position as its tag.
package com.unionpay.mobile.android.nocard.views.listview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ListItemView extends LinearLayout {
	private final TextView title;
	private final Button action;

	public ListItemView(Context context, Drawable normal, Drawable icon, Drawable selected) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		ImageView image = new ImageView(context);
		image.setImageDrawable(icon != null ? icon : normal);
		addView(image);
		title = new TextView(context);
		addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		action = new Button(context);
		action.setText("选择");
		addView(action);
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public void setActionClickListener(View.OnClickListener listener) {
		action.setOnClickListener(listener);
	}

	public void setPosition(int position) {
		action.setTag(Integer.valueOf(position));
	}
}
