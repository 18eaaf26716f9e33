package com.renvinor.renderers.layers;

import com.renvinor.cache.TextureInfoCache;
import com.renvinor.components.TextureInfo;
import com.renvinor.geometry.BillBoard;
import com.renvinor.renderprojections.RenderProjection;
import com.renvinor.style.MarkerStyle;
import com.renvinor.vectorlayers.MarkerLayer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a marker layer: each marker's style bitmap on a quad, through the style texture cache.
 * Plain OpenGL ES 1.0 calls.
 */
public class MarkerLayerRenderer extends BillBoardLayerRenderer {
	private final TextureInfoCache styleCache;

	public MarkerLayerRenderer(MarkerLayer layer, RenderProjection renderProjection, TextureInfoCache styleCache) {
		super(layer);
		this.styleCache = styleCache;
	}

	@Override
	protected Object[] getTexture(GL10 gl, BillBoard billBoard) {
		TextureInfo info = ((MarkerStyle) billBoard.getInternalState().activeStyle).textureInfo;
		int texture = styleCache.get(info);
		return texture == 0 ? null : new Object[] { texture, info.texCoordBuf };
	}
}
