package com.renvinor.touchhandlers;

import android.view.MotionEvent;

/**
 * Turns touch events into map gestures. The click thread reports the kind of click it detected.
 */
public abstract class TouchHandler {
	public abstract boolean onTouchEvent(MotionEvent event);

	public abstract void click(float x, float y);

	public abstract void doubleClick(float x, float y);

	public abstract void longClick(float x, float y);

	public abstract void dualClick();

	/** The touch turned out to be a one finger drag starting at (x, y). */
	public abstract void singlePointer(float x, float y);

	/** The touch turned out to be a two finger gesture starting at these points. */
	public abstract void dualPointer(float x1, float y1, float x2, float y2);

	public abstract void reset();

	public abstract void onStartMapping();

	public abstract void onStopMapping();
}
