package com.renvinor.geometry;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;

import com.renvinor.components.Envelope;
import com.renvinor.components.MapPos;
import com.renvinor.components.Point3D;
import com.renvinor.components.TextureInfo;
import com.renvinor.layers.Layer;
import com.renvinor.projections.Projection;
import com.renvinor.renderprojections.RenderProjection;
import com.renvinor.style.StyleSet;
import com.renvinor.style.TextStyle;
import com.renvinor.utils.Utils;

/**
 * Simple text label that is attached to a map position.
 */
public class Text extends BillBoard {
    private String text;

    /**
     * Value object used for storing styling information of texts.
     */
    public static class TextInfo {

        /** The text. */
        public final String text;

        /** The text texture width. */
        public float textureWidth;

        /** The text texture height. */
        public float textureHeight;

        /**
         * TextInfo constructor.
         *
         * @param text the text to display.
         * @param width the text width.
         * @param height the text height.
         */
        public TextInfo(String text, float width, float height){
        	this.text = text;
            this.textureWidth = width;
            this.textureHeight = height;
        }
        /**
         * TextInfo constructor.
         * Automatically calculates the text dimensions.
         *
         * @param text   the text to display.
         * @param style  the text style.
         */
        public TextInfo(final String text, final TextStyle style) {
            this.text = text;
            // With no style the size is zero. Text.calculateInternalState hits this until a style
            // is active.
            if (style == null) {
                this.textureWidth = 0;
                this.textureHeight = 0;
            } else {
                final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTypeface(style.font);
                textPaint.setTextSize(style.size);
                final FontMetrics fontMetrics = textPaint.getFontMetrics();
        
                // Determine texture size
                final float w = textPaint.measureText(text) + 4;
                // FontMetrics.ascent is negative, so it is negated to get the height above the
                // baseline. The +4 here and on the width leave 2 px of padding on each side, the
                // same offset createTextureInfo draws at.
                final float h = -fontMetrics.ascent + fontMetrics.descent + 4;
                // The size is scaled by 0.006 * 500000 = 3000, so w = 50 px gives 150000. This
                // must stay in step with the scale in createTextureInfo.
                this.textureWidth = w * 0.006f * 500000.0f;
                this.textureHeight = h * 0.006f * 500000.0f;
            }
        }
    }

    /**
     * Represents internal state of the text label.
     */
    public static class TextInternalState extends BillBoardInternalState {

        /** The text information to be displayed. */
        public TextInfo textInfo;

        /**
         * Construct a new TextInternalState object.
         *
         * @param textInfo the text information.
         * @param internalPos the position of the label.
         * @param localTransform the local transform matrix.
         * @param rotAngle the rotation angle.
         * @param envelope the text's envelope.
         */
        public TextInternalState(final TextInfo textInfo, final Point3D internalPos, final double[] localTransform,
                final float rotAngle, final Envelope envelope) {
            super(internalPos, localTransform, rotAngle, envelope);
            this.textInfo = textInfo;
        }

        /**
         * Returns 0 when no TextInfo is attached yet.
         */
        @Override
        public float getTextureHeight() {
            final TextInfo textInfo = this.textInfo;
            return textInfo != null ? textInfo.textureHeight : 0;
        }

        @Override
        public float getTextureWidth() {
            final TextInfo textInfo = this.textInfo;
            return textInfo != null ? textInfo.textureWidth : 0;
        }

    }

    /**
     * Constructs a new instance of the Text class. The text is placed to the specified position.
     * 
     * @param mapPos
     *            Position of the text.
     * @param txt
     *            The text.
     * @param styleSet
     *            style set to use when rendering text
     * @param userData
     *            an optional object that will be attached to the object
     */
    public Text(final MapPos mapPos, final String txt, final StyleSet styleSet,
            final Object userData) {
        // The label argument is null. A Text has no separate Label of its own.
        super(null, mapPos, styleSet, userData);
        this.text = txt;
    }

    /**
     * Constructs a new instance of the Text class. The text is placed to the specified position.
     * 
     * @param mapPos
     *            Position of the text.
     * @param txt
     *            The text.
     * @param style
     *            style to use when rendering the text
     * @param userData
     *            an optional object that will be attached to the text
     */
    public Text(final MapPos mapPos, final String txt, final TextStyle style, final Object userData) {
        this(mapPos, txt, new StyleSet(style), userData);
    }

    /**
     * Constructs a new instance of the Text class. Function allow to override default placement point.
     * 
     * @param baseElement
     *            Rule for writing text in the screen and point where text will be anchored in the screen.
     * @param txt
     *            The text.
     * @param styleSet
     *            style set to use when rendering text
     * @param userData
     *            an optional object that will be attached to the object
     */
    public Text(final BaseElement baseElement, final String txt, final StyleSet styleSet, final Object userData) {
        super(null, baseElement, styleSet, userData);
        this.text = txt;
    }

    /**
     * Constructs a new instance of the Text class. Function allow to override default placement point.
     * 
     * @param baseElement
     *            Rule for writing text in the screen and point where text will be anchored in the screen.
     * @param txt
     *            The text.
     * @param style
     *            style to use when rendering the text
     * @param userData
     *            an optional object that will be attached to the object
     */
    public Text(final BaseElement baseElement, final String txt, final TextStyle style, final Object userData) {
        this(baseElement, txt, new StyleSet(style), userData);
    }

    /**
     * Rendering the text label to a bitmap to be used as the texture in the displayed label.
     * 
     * @param txt
     *            The text.
     * @param style
     *            style to use when rendering the text.
     * @return texture and dimensions of the rendered text.
     */
    public static TextureInfo createTextureInfo(final String txt, final TextStyle style) {
        final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(style.font);
        textPaint.setTextSize(style.size);
        final FontMetrics fontMetrics = textPaint.getFontMetrics();

        // Determine texture size
        final float w = textPaint.measureText(txt) + 4;
        final float h = -fontMetrics.ascent + fontMetrics.descent + 4;
        // The bitmap size comes from upperPow2 of the truncated pixel size. tw and th are the
        // fraction of it the text covers, e.g. w = 100 in a 128-wide bitmap gives tw = 0.78125.
        final int texWidth = Utils.upperPow2((int) w);
        final int texHeight = Utils.upperPow2((int) h);
        final float tw = w / texWidth, th = h / texHeight;
        // These are four u,v pairs that map only the drawn region, so the unused padding of the
        // larger bitmap is never sampled.
        final float[] tex = new float[] { 0, th, tw, th, 0, 0, tw, 0 };

        // Draw the text with white border
        final Bitmap bitmap = Bitmap.createBitmap(texWidth, texHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // The white 4 px stroke is drawn first and the fill on top, which leaves a white outline.
        // Reversing the order would cover the fill.
        textPaint.setColor(0xffffffff);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(4);
        // The baseline sits at 2 - ascent, so the tallest glyph starts at the 2 px padding.
        canvas.drawText(txt, 2, 2 + (-fontMetrics.ascent), textPaint);

        // Take over style color
        textPaint.setColor(style.color.colorInt);
        textPaint.setStyle(Paint.Style.FILL);
        canvas.drawText(txt, 2, 2 + (-fontMetrics.ascent), textPaint);
        // This uses the same 3000x scale as TextInfo, so both report matching world sizes.
        return new TextureInfo(bitmap, tex, w * 0.006f * 500000.0f, h * 0.006f * 500000.0f);
    }

    /**
     * Release resources taken by the specified texture info object that was created via
     * {@link #createTextureInfo(String, TextStyle)} method.
     * 
     * @param textureInfo
     *            The text info
     */
    public static void releaseTextureInfo(final TextureInfo textureInfo) {
        if (textureInfo != null) {
            // The bitmap is recycled, so the TextureInfo must not be drawn after this call.
            textureInfo.bitmap.recycle();
        }
    }

    @Override
    public void calculateInternalState() {
        final Projection proj = getProjection();
        // This needs an attached layer. attachToLayer calls this only once the render projection
        // is set.
        final RenderProjection renderProjection = layer.getRenderProjection();

        // Recalculate base internal state
        if (baseElement != null) {
            // The base element is recalculated before this label's own state.
            baseElement.calculateInternalState(proj, renderProjection);
        }

        // Project internal state to render projection and calculate local transform matrix
        final Point3D renderPos = renderProjection.project(getProjection().toInternal(mapPos));
        final double[] localTransform = renderProjection.getLocalFrameMatrix(renderPos);
        // The style comes from the previous internal state. On the first calculation it is null,
        // so the size stays zero until setActiveStyle rebuilds the TextInfo.
        final TextInfo textInfo = new TextInfo(text, internalState != null ? (TextStyle) internalState.activeStyle : null);
        // This local shadows the field. setInternalState then carries over zoom and activeStyle
        // from the old state.
        final TextInternalState internalState = new TextInternalState(textInfo, renderPos, localTransform, rotationAngle,
                getInternalEnvelope());
        setInternalState(internalState);
    }

    /**
     * Does nothing.
     * 
     * @deprecated Kept for backward compatibility only
     */
    @Deprecated
    public void clearActiveStyle() {
        // Do nothing to maintain backward compatibility
    }

    @Override
    public Envelope getInternalEnvelope() {
        final MapPos internalPos = getProjection().toInternal(mapPos);
        return new Envelope(internalPos.x, internalPos.y);
    }

    /**
     * Returns the current internal state that is used when rendering.
     * 
     * @return current internal state that is used when rendering.
     */
    @Override
    public TextInternalState getInternalState() {
        return (TextInternalState) internalState;
    }

    @Override
    public StyleSet getStyleSet() {
        return styleSet;
    }

    /**
     * Returns the text of the label.
     * 
     * @return the text of the label.
     */
    public String getText() {
        return text;
    }

    /**
     * Sets internal active style according to current zoom level. This method is thread-safe and can be used
     * from any thread.
     * 
     * @param zoom
     *            current zoom level
     */
    @Override
    public synchronized void setActiveStyle(final int zoom) {
        final TextInternalState internalState = getInternalState();
        if (internalState != null) {
            final TextStyle oldStyle = (TextStyle) internalState.activeStyle;
            // A hidden element gets no style, and so it is marked invisible below.
            final TextStyle newStyle = visible ? (TextStyle) styleSet.getZoomStyle(zoom) : null;
            // Update internal state
            internalState.zoom = zoom;
            internalState.activeStyle = newStyle;

            if (newStyle == null) {
                internalState.visible = false;
            } else {
                // Do not update visibility, it is controlled by vector layer
                final boolean styleChanged = (oldStyle != null ? !(newStyle.color.equals(oldStyle.color)
                        && newStyle.font.equals(oldStyle.font) && newStyle.size == oldStyle.size) : true);
                // A style counts as changed when it is new or differs in color, font or size. The
                // text is compared by reference, and setText replaces the reference only when the
                // content differs.
                final boolean textChanged = !(internalState.textInfo != null && internalState.textInfo.text == text);
                // The TextInfo is re-measured only when text or style changed, to avoid a Paint
                // measurement on every zoom call.
                if (textChanged || styleChanged) {
                    internalState.textInfo = new TextInfo(text, newStyle);
                }

                // if overlap, then always show:
                if (newStyle.allowOverlap && baseElement == null) {
                    internalState.visible = true;
                }
            }
        }
    }

    /**
     * Sets the style of the label. Assigning a style set that is equal to current one
     * does nothing.
     * 
     * @param style
     *            the style to set
     */
    public void setStyle(final TextStyle style) {
        setStyleSet(new StyleSet(style));
    }

    /**
     * Sets the style set of the label. Assigning a style set that is equal to current one
     * does nothing.
     * 
     * @param styleSet
     *            the styleSet to set
     */
    public void setStyleSet(final StyleSet styleSet) {
        // A null style set throws here. An equal set causes no change notification.
        if (!styleSet.equals(this.styleSet)) {
            this.styleSet = styleSet;
            notifyElementChanged();
        }
    }

    /**
     * Sets the text of the label. Assigning a text that is equal to current one does nothing.
     * 
     * @param text
     *            the text to set
     */
    public void setText(final String text) {
        // A null text throws here. Equal text causes no change notification.
        if (!text.equals(this.text)) {
            this.text = text;
            notifyElementChanged();
        }
    }

    @Override
    public String toString() {
        return "Text [mapPos=" + mapPos + ", \"" + text + "\"]";
    }

    /**
     * Updates placement of the label on the screen. This method is thread-safe and can be used from any
     * thread.
     * 
     * @param screenPos
     *            position to use when rendering label
     * @param rotationAngle
     *            rotation factor around z axis used when rendering label
     */
    @Override
    public synchronized void updateInternalPlacement(final MapPos screenPos, final float rotationAngle) {
        final Layer layer = getLayer();
        // Check if layer and render projection are already set
        if (layer == null || layer.getRenderProjection() == null) {
            return;
        }
        // screenPos is in internal coordinates and is converted back to the projection. Listeners
        // are notified only when the position or angle actually changed.
        final MapPos newPos = getProjection().fromInternal(screenPos);
        if (!newPos.equals(mapPos) || rotationAngle != this.rotationAngle) {
            this.mapPos = newPos;
            this.rotationAngle = rotationAngle;
            notifyElementChanged();
        }
    }

}
