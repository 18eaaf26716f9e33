/*
 * Shows an Android View inside a speech-balloon texture for a marker label, with an optional title
 * above it. onShow() posts a task to the handler that reposts itself until onHide() removes it. On
 * each pass the task copies the view into a bitmap when the view reports itself dirty, has no
 * usable isDirty method, or has changed size or scroll; it then sets isDirty and requests a GL
 * render. drawMarkerLabel() later composes the balloon around that bitmap under the same lock and
 * clears isDirty. Touches inside the shown view are mapped back to view coordinates and dispatched
 * on the handler.
 */
package com.renvinor.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.renvinor.components.TextureInfo;
import com.renvinor.style.LabelStyle;

public class ViewLabel extends Label {

	private static final LabelStyle DEFAULT_STYLE = LabelStyle.builder().build();
	private final LabelStyle style;
	private final String title;
	private final int titleWidth;
	private final int titleHeight;

	/* package */final View view;
	/* package */int viewWidth;
	/* package */int viewHeight;
	/* package */int viewScrollX = -1;
	/* package */int viewScrollY = -1;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/* package */Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
	/* package */volatile boolean isDirty = false;

	private boolean handleTouch = false;
	/**
	 * Set by onShow() and cleared by onHide(); read once per touch so a concurrent onHide() cannot
	 * null it mid-use.
	 */
	private volatile Matrix transform;
	/* package */final Handler handler;
	/* package */Runnable task;

	/**
	 * @param view
	 *            the view to draw
	 * @param handler
	 *            handler to post view-update tasks to, and to dispatch touch events
	 */
	public ViewLabel(View view, Handler handler) {
		this(null, view, handler);
	}

	/**
	 * @param title
	 *            the name of the point of interest
	 * @param view
	 *            the view to draw
	 * @param handler
	 *            handler to post view-update tasks to, and to dispatch touch events
	 */
	public ViewLabel(String title, View view, Handler handler) {
		this(title, view, handler, DEFAULT_STYLE);
	}

	/**
	 * @param title
	 *            the name of the point of interest
	 * @param view
	 *            the view to draw
	 * @param handler
	 *            handler to post view-update tasks to, and to dispatch touch events
	 */
	public ViewLabel(String title, View view, Handler handler, LabelStyle style) {
		this.style = style;
		this.title = title;
		this.view = view;
		this.handler = handler;

		if (title != null) {
			paint.setTextAlign(style.titleAlign);
			paint.setStyle(Paint.Style.FILL);
			paint.setTypeface(style.titleFont);
			paint.setTextSize(style.titleSize);

			Rect rect = new Rect();
			// Title bounds are measured once here, since the title and style are final.
			paint.getTextBounds(title, 0, title.length(), rect);
			titleWidth = rect.width();
			titleHeight = rect.height();
		} else {
			titleWidth = 0;
			titleHeight = 0;
		}

		// Before layout these can be 0; the update task replaces them when the view's size differs
		// from the bitmap's.
		viewWidth = view.getWidth();
		viewHeight = view.getHeight();
	}

	@Override
	public boolean isDirty() {
		return isDirty;
	}

	@Override
	public synchronized TextureInfo drawMarkerLabel() {
		// With titleWidth 80, viewWidth 100 and edgePadding 10, the width is max(80, 120) = 120.
		// With titleHeight 20, linePadding 5 and viewHeight 60, the height is 10+20+5+60+10 = 105.
		int balloonWidth = Math.max(titleWidth, viewWidth + style.edgePadding * 2);
		int balloonHeight = style.edgePadding + titleHeight + style.linePadding + viewHeight + style.edgePadding;
        // The texture is taller than the balloon by the part of the pointer triangle below the
        // border, e.g. triangleSize 20 and borderSize 3 add 17.
        TextureInfo textureInfo = getTextureInfo(balloonWidth, balloonHeight + Math.max(0, style.triangleSize - style.borderSize));
		Canvas canvas = new Canvas(textureInfo.bitmap);

		paint.setColor(style.borderColor);
		canvas.drawRoundRect(new RectF(0, 0, balloonWidth, balloonHeight), style.roundedOutside, style.roundedOutside, paint);

		paint.setColor(style.backgroundColor);
		canvas.drawRoundRect(new RectF(style.borderSize, style.borderSize, balloonWidth - style.borderSize, balloonHeight - style.borderSize), style.roundedInside, style.roundedInside, paint);

		Path triangle1 = new Path();
		triangle1.moveTo(0, 0);
		triangle1.lineTo(style.triangleSize, 0);
		triangle1.lineTo(style.triangleSize / 2, style.triangleSize);
		triangle1.lineTo(0, 0);

		// We overlap all callout lines with a slightly smaller triangle to ensure they are all rounded at the ends
		int overdrawSize = (int) (style.borderSize * 1.4);

		Path triangle2 = new Path();
		triangle2.moveTo(overdrawSize, 0);
		triangle2.lineTo(style.triangleSize - overdrawSize, 0);
		triangle2.lineTo(style.triangleSize / 2, style.triangleSize - overdrawSize * 1.5f);
		triangle2.lineTo(overdrawSize, 0);

		// Centres the triangle horizontally and starts it on the inner edge of the bottom border;
		// for the numbers above it is drawn from (50, 102).
		canvas.translate(balloonWidth / 2 - style.triangleSize / 2, balloonHeight - style.borderSize);
		paint.setColor(style.borderColor);
		canvas.drawPath(triangle1, paint);

		paint.setColor(style.backgroundColor);
		canvas.drawPath(triangle2, paint);
		canvas.setMatrix(null);

		if (title != null) {
			paint.setColor(style.titleColor);
			paint.setTypeface(style.titleFont);
			paint.setTextSize(style.titleSize);
			canvas.drawText(title, balloonWidth / 2, style.edgePadding + titleHeight, paint);
		}

		// Locking the label keeps the update task from replacing or redrawing the bitmap mid-copy.
		synchronized (this) {
			isDirty = false;
			canvas.drawBitmap(bitmap, (balloonWidth - viewWidth) / 2, style.edgePadding + titleHeight + style.linePadding, null);
		}

		return textureInfo;
	}

	@Override
	public void onShow(final GLSurfaceView parent, float offsetX, float offsetY) {
		if (task == null) {
			task = new Runnable() {
				@Override
				public void run() {
					boolean redraw = true;
					try {
						// Views without a public isDirty method, or where the call fails, leave
						// redraw true, so they are copied on every pass.
						redraw = (Boolean) view.getClass().getMethod("isDirty").invoke(view);
					} catch (Exception e) {
					}

					// Reallocating under the label's lock keeps drawMarkerLabel from reading a
					// recycled bitmap or a mismatched size.
					synchronized (ViewLabel.this) {
						if (bitmap.getWidth() != view.getWidth()
								|| bitmap.getHeight() != view.getHeight()) {
							bitmap.recycle();
							bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
							viewWidth = view.getWidth();
							viewHeight = view.getHeight();
							redraw = true;
						}
					}

					if (viewScrollX != view.getScrollX() || viewScrollY != view.getScrollY()) {
						viewScrollX = view.getScrollX();
						viewScrollY = view.getScrollY();
						redraw = true;
					}

					if (redraw) {
						synchronized (ViewLabel.this) {
							Canvas canvas = new Canvas(bitmap);
							canvas.translate(-view.getScrollX(), -view.getScrollY());
							view.draw(canvas);
							isDirty = true;
						}
						parent.requestRender();
					}

					// Reposting makes the task poll the view continuously until onHide() removes
					// it.
					handler.post(task);
				}
			};
			// Posting only when task is null keeps repeated onShow() calls from starting a second
			// loop.
			handler.post(task);
		}

		transform = new Matrix();
		// Maps screen touches into view space. With offsetX 300, viewWidth 100, parent height 800,
		// edgePadding 10, viewHeight 60 and offsetY 200, the translation is (-250, -530), so a
		// touch at (260, 560) maps to (10, 30).
		transform.setTranslate(-(offsetX - viewWidth / 2), -(parent.getHeight() - (style.edgePadding + viewHeight + offsetY)));
	}

	@Override
	public void onHide(GLSurfaceView parent) {
		if (task != null) {
			handler.removeCallbacks(task);
			task = null;
		}

		transform = null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (handleTouch) {
			final Matrix transform = this.transform;
			if (transform != null) {
				final float[] xy = new float[] { event.getX(), event.getY() };
				transform.mapPoints(xy);

				if (xy[0] >= 0 && xy[1] >= 0 && xy[0] < viewWidth
						&& xy[1] < viewHeight) {

					// A copy is posted because the handler dispatches it later; it is recycled
					// after dispatch.
					final MotionEvent event2 = MotionEvent.obtain(event);
					event2.setLocation(xy[0], xy[1]);
					handler.post(new Runnable() {
						@Override
						public void run() {
							view.dispatchTouchEvent(event2);
							event2.recycle();
						}
					});

					// Returns true only in touch-handling mode and only for points inside the
					// view's current size.
					return true;
				}
			}
		}

		return false;
	}

	public String getTitle() {
		return title;
	}

	public View getView() {
		return view;
	}

	public boolean isTouchHandlingMode() {
		return handleTouch;
	}

	public void setTouchHandlingMode(boolean handleTouch) {
		this.handleTouch = handleTouch;
	}

    @Override
   	public float getMarkerLabelAlpha() {
   		return style.alpha;
   	}

}
