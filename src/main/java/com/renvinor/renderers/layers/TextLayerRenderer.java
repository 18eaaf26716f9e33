/*
 * Keeps one TextTexture per Text, built in getTexture from Text.createTextureInfo and
 * GLUtils.buildTexture, and rebuilds it when the text's textInfo or style object changes. draw
 * first lets the base class draw, then frees the entries of texts no longer in the visible list.
 * dispose frees all entries. The tint is white because the colour is in the texture.
 */
package com.renvinor.renderers.layers;

import com.renvinor.components.CameraState;
import com.renvinor.components.Color;
import com.renvinor.components.TextureInfo;
import com.renvinor.geometry.BillBoard;
import com.renvinor.geometry.Text;
import com.renvinor.renderprojections.RenderProjection;
import com.renvinor.style.TextStyle;
import com.renvinor.utils.GLUtils;
import com.renvinor.vectorlayers.TextLayer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a text layer: each text rendered into its own texture (remade when its text or style
 * changes, freed when it is no longer visible). Plain OpenGL ES 1.0 calls.
 */
public class TextLayerRenderer extends BillBoardLayerRenderer {
	private static class TextTexture {
		/**
		 * The textInfo and style the texture was made from, compared by reference to decide when
		 * to rebuild.
		 */
		Text.TextInfo textInfo;
		TextStyle style;
		TextureInfo textureInfo;
		int texture;
	}

	/**
	 * Returned by getTint in place of the style colour.
	 */
	private static final Color WHITE = new Color(0xFFFFFFFF);

	private final Map<Text, TextTexture> textures = new HashMap<Text, TextTexture>();

	public TextLayerRenderer(TextLayer layer, RenderProjection renderProjection) {
		super(layer);
	}

	@Override
	protected Object[] getTexture(GL10 gl, BillBoard billBoard) {
		Text text = (Text) billBoard;
		Text.TextInternalState state = text.getInternalState();
		TextStyle style = (TextStyle) state.activeStyle;
		TextTexture tt = textures.get(text);
		// A new entry has null textInfo and style, so the check below always builds its texture
		// the first time.
		if (tt == null) {
			tt = new TextTexture();
			textures.put(text, tt);
		}
		// The check compares references, so a new textInfo or style object causes a rebuild even
		// when its content is equal.
		if (tt.textInfo != state.textInfo || tt.style != style) {
			// The old texture is deleted and its TextureInfo released before the new ones replace
			// them.
			GLUtils.deleteTexture(gl, tt.texture);
			if (tt.textureInfo != null) {
				Text.releaseTextureInfo(tt.textureInfo);
			}
			tt.textInfo = state.textInfo;
			tt.style = style;
			tt.textureInfo = Text.createTextureInfo(text.getText(), style);
			tt.texture = GLUtils.buildTexture(gl, tt.textureInfo.bitmap);
		}
		return new Object[] { tt.texture, tt.textureInfo.texCoordBuf };
	}

	/** The text colour is in the texture already. */
	@Override
	protected Color getTint(BillBoard.BillBoardInternalState state) {
		return WHITE;
	}

	@Override
	public void draw(GL10 gl, CameraState camera) {
		super.draw(gl, camera);
		List elements = layer.getVisibleElements();
		// A set gives quick membership lookups. When the list is null the set is empty, so every
		// cached texture is freed.
		Set<Object> visible = elements != null ? new HashSet<Object>(elements) : new HashSet<Object>();
		// Removing through the iterator allows deleting entries while looping over the map.
		for (Iterator<Map.Entry<Text, TextTexture>> it = textures.entrySet().iterator(); it.hasNext();) {
			Map.Entry<Text, TextTexture> e = it.next();
			if (!visible.contains(e.getKey())) {
				GLUtils.deleteTexture(gl, e.getValue().texture);
				if (e.getValue().textureInfo != null) {
					Text.releaseTextureInfo(e.getValue().textureInfo);
				}
				it.remove();
			}
		}
	}

	@Override
	public void dispose(GL10 gl) {
		for (TextTexture tt : textures.values()) {
			GLUtils.deleteTexture(gl, tt.texture);
			if (tt.textureInfo != null) {
				Text.releaseTextureInfo(tt.textureInfo);
			}
		}
		// Cleared after freeing, so a later getTexture builds fresh entries.
		textures.clear();
	}
}
