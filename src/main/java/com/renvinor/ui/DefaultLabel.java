/*
 * Renders a title and optional description into a texture shaped as a bordered rounded balloon
 * with a pointer centred below it. drawMarkerLabel measures the lines, sizes the balloon, gets a
 * power-of-two bitmap from getTextureInfo, then paints the border, background, pointer and text in
 * that order, so the text lies on top. The fields are final, so isDirty is always false and the
 * show, hide and touch hooks do nothing.
 */
package com.renvinor.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.renvinor.components.TextureInfo;
import com.renvinor.style.LabelStyle;

/**
 * Label with a title and a description, drawn as a rounded balloon with a pointer below.
 */
public class DefaultLabel extends Label {
	/**
	 * Shared by every label built without an explicit style.
	 */
	private static final LabelStyle DEFAULT_STYLE = LabelStyle.builder().build();

	private final String title;
	private final String description;
	private final LabelStyle style;

	public DefaultLabel(String title) {
		this(title, null, DEFAULT_STYLE);
	}

	public DefaultLabel(String title, String description) {
		this(title, description, DEFAULT_STYLE);
	}

	public DefaultLabel(String title, String description, LabelStyle style) {
		this.title = title;
		this.description = description;
		this.style = style;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public TextureInfo drawMarkerLabel() {
		Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		titlePaint.setTypeface(style.titleFont);
		titlePaint.setTextSize(style.titleSize);
		titlePaint.setColor(style.titleColor);
		titlePaint.setTextAlign(Paint.Align.LEFT);
		Paint descPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		descPaint.setTypeface(style.descriptionFont);
		descPaint.setTextSize(style.descriptionSize);
		descPaint.setColor(style.descriptionColor);
		descPaint.setTextAlign(Paint.Align.LEFT);

		// A null text gives no lines, but an empty string still splits into one empty line and so
		// takes one line height.
		String[] titleLines = title != null ? title.split("\n") : new String[0];
		String[] descLines = description != null ? description.split("\n") : new String[0];
		float titleLineHeight = titlePaint.getFontSpacing();
		float descLineHeight = descPaint.getFontSpacing();
		float textWidth = 0;
		for (String line : titleLines) {
			textWidth = Math.max(textWidth, titlePaint.measureText(line));
		}
		for (String line : descLines) {
			textWidth = Math.max(textWidth, descPaint.measureText(line));
		}
		float textHeight = titleLines.length * titleLineHeight + descLines.length * descLineHeight
				+ (titleLines.length > 0 && descLines.length > 0 ? style.linePadding : 0);

		// The width is at least the pointer base plus both outer corner radii, and the +1 makes up
		// for the int cast truncating: 100.4 + 2*10 = 120.4 becomes 121.
		int balloonWidth = (int) Math.max(textWidth + style.edgePadding * 2, style.triangleSize + style.roundedOutside * 2) + 1;
		int balloonHeight = (int) (textHeight + style.edgePadding * 2) + 1;
		// The extra rows below the balloon hold the pointer, whose tip lies triangleSize -
		// borderSize below the balloon bottom; with triangleSize 20 and borderSize 2 that is 18
		// rows.
		TextureInfo textureInfo = getTextureInfo(balloonWidth, balloonHeight + Math.max(0, style.triangleSize - style.borderSize));
		Canvas canvas = new Canvas(textureInfo.bitmap);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(style.borderColor);
		canvas.drawRoundRect(new RectF(0, 0, balloonWidth, balloonHeight), style.roundedOutside, style.roundedOutside, paint);
		paint.setColor(style.backgroundColor);
		// Filling the inset rectangle over the border-coloured one leaves a ring borderSize wide.
		canvas.drawRoundRect(new RectF(style.borderSize, style.borderSize, balloonWidth - style.borderSize, balloonHeight - style.borderSize),
				style.roundedInside, style.roundedInside, paint);
		Path triangle = new Path();
		float cx = balloonWidth / 2f;
		// The pointer's top edge sits on the inner edge of the bottom border, so painting it in
		// the border colour after the background joins it to the border.
		triangle.moveTo(cx - style.triangleSize / 2f, balloonHeight - style.borderSize);
		triangle.lineTo(cx + style.triangleSize / 2f, balloonHeight - style.borderSize);
		triangle.lineTo(cx, balloonHeight - style.borderSize + style.triangleSize);
		triangle.close();
		paint.setColor(style.borderColor);
		canvas.drawPath(triangle, paint);

		float y = style.edgePadding;
		for (String line : titleLines) {
			y += titleLineHeight;
			// y moves down a full line height, and drawing at y minus descent places the baseline
			// so that descenders end at the line's bottom.
			canvas.drawText(line, xFor(style.titleAlign, titlePaint.measureText(line), balloonWidth), y - titlePaint.descent(), titlePaint);
		}
		if (titleLines.length > 0) {
			y += style.linePadding;
		}
		for (String line : descLines) {
			y += descLineHeight;
			canvas.drawText(line, xFor(style.descriptionAlign, descPaint.measureText(line), balloonWidth), y - descPaint.descent(), descPaint);
		}
		return textureInfo;
	}

	/**
	 * LEFT and RIGHT keep edgePadding from their side, and any other alignment centres on the full
	 * width: a width of 121 and a line of 60 give x 30.5.
	 */
	private float xFor(Paint.Align align, float lineWidth, int balloonWidth) {
		if (align == Paint.Align.LEFT) {
			return style.edgePadding;
		} else if (align == Paint.Align.RIGHT) {
			return balloonWidth - style.edgePadding - lineWidth;
		}
		return (balloonWidth - lineWidth) / 2;
	}

	@Override
	public float getMarkerLabelAlpha() {
		return style.alpha;
	}

	@Override
	public void onShow(GLSurfaceView parent, float x, float y) {
	}

	@Override
	public void onHide(GLSurfaceView parent) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	public String toString() {
		return "DefaultLabel [title=" + title + ", description=" + description + "]";
	}
}
