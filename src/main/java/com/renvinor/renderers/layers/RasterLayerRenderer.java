/*
 * Draws each visible tile whose texture is in textureMemoryCache as indexed triangles tinted with
 * the layer colour. Tiles without a loaded texture are skipped for this frame. Each tile's vertex
 * array is rebuilt every frame relative to the camera position, while its texture coordinates and
 * indices are used as given.
 */
package com.renvinor.renderers.layers;

import com.renvinor.cache.TextureMemoryCache;
import com.renvinor.components.CameraState;
import com.renvinor.components.Color;
import com.renvinor.components.Options;
import com.renvinor.rasterlayers.RasterLayer;
import com.renvinor.renderprojections.RenderProjection;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a raster layer's visible tiles with their textures from the tile texture cache. Plain
 * OpenGL ES 1.0 calls; vertices relative to the camera.
 */
public class RasterLayerRenderer extends FlatLayerRenderer {
	private final RasterLayer layer;
	private final TextureMemoryCache textureMemoryCache;

	public RasterLayerRenderer(RasterLayer layer, RenderProjection renderProjection, TextureMemoryCache textureMemoryCache, Options options) {
		this.layer = layer;
		this.textureMemoryCache = textureMemoryCache;
	}

	@Override
	public void draw(GL10 gl, CameraState camera) {
		List tiles = layer.getVisibleTiles();
		if (tiles == null) {
			return;
		}
		Color color = layer.getTileColor();
		// The tint is set once for all tiles, with RGB multiplied by alpha.
		gl.glColor4f(color.r * color.a, color.g * color.a, color.b * color.a, color.a);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		for (Object o : tiles) {
			RasterLayer.TileDrawData tile = (RasterLayer.TileDrawData) o;
			int texture = textureMemoryCache.get(tile.fullTileId);
			// 0 means the texture is not in the cache, so the tile is left out rather than drawn
			// blank.
			if (texture == 0) {
				continue;
			}
			// A direct buffer in native byte order, with 4 bytes per float, as GL reads client
			// arrays from native memory.
			FloatBuffer verts = ByteBuffer.allocateDirect(tile.tileVerts.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			// tileVerts holds x, y, z triples, shifted by the camera position in double before
			// narrowing.
			for (int i = 0; i < tile.tileVerts.length; i += 3) {
				verts.put((float) (tile.tileVerts[i] - camera.cameraPos.x));
				verts.put((float) (tile.tileVerts[i + 1] - camera.cameraPos.y));
				verts.put((float) (tile.tileVerts[i + 2] - camera.cameraPos.z));
			}
			// Rewinds after the puts so GL reads from the first vertex.
			verts.position(0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
			// Clamping stops samples at a tile edge from blending with the opposite edge of the
			// same texture.
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verts);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, tile.tileTexCoordBuf);
			// The index count is the buffer's capacity, so indexBuf must hold exactly this tile's
			// indices.
			gl.glDrawElements(GL10.GL_TRIANGLES, tile.indexBuf.capacity(), GL10.GL_UNSIGNED_SHORT, tile.indexBuf);
		}
		gl.glColor4f(1, 1, 1, 1);
	}
}
