package com.renvinor.ui;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.renvinor.components.TextureInfo;
import com.renvinor.utils.Utils;

/**
 * Balloon shown above a clicked vector element. Subclasses draw it into a texture.
 */
public abstract class Label {

	public Label() {
	}

	/** True while the label needs to be drawn again. */
	public abstract boolean isDirty();

	/** Draws the label into a new texture (sizes in pixels). */
	public abstract TextureInfo drawMarkerLabel();

	public abstract float getMarkerLabelAlpha();

	/** Called when the label appears at screen position (x, y), origin bottom-left. */
	public abstract void onShow(GLSurfaceView parent, float x, float y);

	public abstract void onHide(GLSurfaceView parent);

	public abstract boolean onTouchEvent(MotionEvent event);

	/**
	 * A blank texture of at least width x height pixels (power-of-two bitmap), whose texture
	 * coordinates cover just that area.
	 */
	protected TextureInfo getTextureInfo(int width, int height) {
		int texWidth = Utils.upperPow2(width);
		int texHeight = Utils.upperPow2(height);
		float tw = (float) width / texWidth;
		float th = (float) height / texHeight;
		Bitmap bitmap = Bitmap.createBitmap(texWidth, texHeight, Bitmap.Config.ARGB_8888);
		return new TextureInfo(bitmap, new float[] { 0, th, tw, th, 0, 0, tw, 0 }, width, height);
	}
}
