package com.renvinor.nmlpackage;

import android.annotation.TargetApi;
import android.opengl.ETC1Util;
import android.opengl.ETC1Util.ETC1Texture;

import com.google.protobuf.ByteString;
import com.renvinor.nmlpackage.NMLPackage.Sampler;
import com.renvinor.nmlpackage.NMLPackage.Sampler.WrapMode;
import com.renvinor.nmlpackage.NMLPackage.Texture;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;

/**
 * Class representing OpenGL texture and providing the needed functionality
 * for loading the mipmap set to OpenGL system.
 *
 */

@TargetApi(8)
public class GLTexture {
	private Texture mNMLTexture; // the NML texture this GLTexture represents
	/**
	 * Holds -1 until build and again after dispose; bind, isBindable and dispose all test for -1.
	 */
	private int mGLTextureId; // the texture ID received from OpenGL
	private int mSize; // the size of all mipmaps combined in bytes

	/**
	 * Creates new GLTexture. Initialization will not load anything to
	 * OpenGL, so it can be called from non-OpenGL context. 
	 * 
	 * @param texture the NML texture this GLTexture will represent
	 */
	public GLTexture(Texture texture) {
		mNMLTexture = texture;
		mGLTextureId = -1;
		mSize = 0;
	}

	/**
	 * Support function for converting NML texture wrap mode to OpenGL specific types.
	 * 
	 * @param wrapMode the NML wrap mode
	 * @return the same wrap mode represented using OpenGL specific types
	 */
	private int getSamplerWrapMode(WrapMode wrapMode) {
		// Only CLAMP maps to clamp-to-edge; every other wrap mode falls back to repeat.
		int glWrapMode = GL10.GL_REPEAT;
		switch (wrapMode) {
		case CLAMP:
			glWrapMode = GL10.GL_CLAMP_TO_EDGE;
			break;
		default:
			break;
		}
		return glWrapMode;
	}
	
	/**
	 * Updates texture sampler parameters on OpenGL.
	 * 
	 * @param gl the OpenGL instance to be used
	 * @param sampler the NML texture sampler to use
	 * @param hasMipmaps true if texture has mipmaps, false if there is only a single texture
	 */
	private void updateSampler(GL10 gl, Sampler sampler, boolean hasMipmaps) {
		switch (sampler.getFilter()) {
		case NEAREST:
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, hasMipmaps ? GL10.GL_NEAREST_MIPMAP_NEAREST : GL10.GL_NEAREST);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
			break;
		case BILINEAR:
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			break;
		case TRILINEAR:
			// A mipmapped min filter on a texture without a complete mip chain leaves it
			// incomplete in OpenGL, so plain linear filtering is used when no usable mipmaps
			// exist.
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, hasMipmaps ? GL10.GL_LINEAR_MIPMAP_LINEAR : GL10.GL_LINEAR);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			break;
		}
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, getSamplerWrapMode(sampler.getWrapS()));
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, getSamplerWrapMode(sampler.getWrapT()));
	}

	/**
	 * Updates one mipmap level in OpenGL texture.
	 * 
	 * @param gl the OpenGL instance to be used
	 * @param mipmapIndex the ID of mipmap to be updated
	 * @param texture the NML texture containing the mipmap as pixel data
	 */
	private void updateMipLevel(GL10 gl, int mipmapIndex, Texture texture) {
		ByteString mipmapData = texture.getMipmaps(mipmapIndex);
		int glInternalFormat = 0;
		switch (texture.getFormat()) {
		case LUMINANCE8:
			glInternalFormat = GL10.GL_LUMINANCE;
			break;
		case RGB8:
			glInternalFormat = GL10.GL_RGB;
			break;
		case RGBA8:
			glInternalFormat = GL10.GL_RGBA;
			break;
		case ETC1:
			// Load ETC1 from the input stream
			try {
				ETC1Texture etc1Texture = ETC1Util.createTexture(mipmapData.newInput());
				// Load ETC1 texture. With RGB8 internal format, we get the fallback support.
				ETC1Util.loadTexture(GL10.GL_TEXTURE_2D, mipmapIndex, 0, GL10.GL_RGB, GL10.GL_UNSIGNED_SHORT_5_6_5, etc1Texture);
				// Return here, as ETC1Util.loadTexture already uploaded the texture data
				return;
			} catch (IOException e) {
				throw new RuntimeException("Failed to load ETC1 texture");
			}
		default:
			throw new RuntimeException("Unsupported texture format (PVRTC?)");
		}
		if (mipmapData != null) {
			ByteBuffer buffer = ByteBuffer.allocateDirect(mipmapData.size());
			buffer.order(ByteOrder.nativeOrder());
			// The put advances the buffer position, so it is rewound to 0 before upload; otherwise
			// OpenGL would start reading at the end of the data.
			buffer.put(mipmapData.asReadOnlyByteBuffer());
			((Buffer) buffer).position(0);
			// Each level halves the base size, clamped at 1: a 256x64 texture gives 2x1 at level 7
			// and 1x1 at level 8.
			int mipWidth = Math.max(1, texture.getWidth() >> mipmapIndex);
			int mipHeight = Math.max(1, texture.getHeight() >> mipmapIndex);
			// An empty level is skipped and gets no pixel data.
			if (mipmapData.size() > 0) {
				gl.glTexImage2D(GL10.GL_TEXTURE_2D, mipmapIndex, glInternalFormat, mipWidth, mipHeight, 0, glInternalFormat, GL10.GL_UNSIGNED_BYTE, buffer);
			}
		}
	}

	/**
	 * Updates all mipmaps in OpenGL texture.
	 * 
	 * @param gl the OpenGL instance to be used
	 * @param texture the NML texture set containing the mipmaps as pixel data
	 */
	private void updateMipMaps(GL10 gl, Texture texture) {
		// Reset so a repeated build does not add the sizes twice. The sum counts bytes as stored,
		// so for ETC1 it is the compressed stream size.
		mSize = 0;
		for (int i = 0; i < texture.getMipmapsCount(); i++) {
			updateMipLevel(gl, i, texture);
			mSize += texture.getMipmaps(i).size();
		}
	}

	/**
	 * Binds OpenGL texture for rendering with it.
	 * 
	 * @param gl the OpenGL instance to be used
	 */
	public void bind(GL10 gl) {
		if (mGLTextureId != -1) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mGLTextureId);
		}
	}

	/**
	 * Builds OpenGL texture by loading the mipmap set to OpenGL system.
	 * 
	 * @param gl the OpenGL instance to be used
	 */
	public void build(GL10 gl) {
		if (mGLTextureId == -1) {
			int[] textureIds = new int[1];
			gl.glGenTextures(1, textureIds, 0);
			mGLTextureId = textureIds[0];
		}
		// Binding must come before the uploads and parameter calls, since they all act on the
		// currently bound texture.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mGLTextureId);
		updateMipMaps(gl, mNMLTexture);
		boolean hasMipMaps = true;
		// Mipmaps count as usable only when the level count matches a full chain down to 1x1. A
		// max side of 256 needs 9 levels, since 256 * 2 = 512 = 1 << 9. A non-power-of-two size
		// never matches.
		if (mNMLTexture.getMipmapsCount() <= 1 || // If we have only one mipmap, no more mipmaps are used
				(Math.max(mNMLTexture.getWidth(), mNMLTexture.getHeight()) * 2 != (1 << mNMLTexture.getMipmapsCount()))) { // Mipmap count has to match with texture size
			hasMipMaps = false;
		}
		updateSampler(gl, mNMLTexture.getSampler(), hasMipMaps);
	}

	/**
	 * Deletes OpenGL texture from OpenGL. After calling this method, GLTexture cannot be used
	 * again (bind does nothing). This method should be called from OpenGL context.
	 * 
	 * @param gl the OpenGL instance to be used
	 */
	public void dispose(GL10 gl) {	
		// Repeated calls are harmless, since the ID is already -1 after the first one. Build must
		// not be called afterwards, because the NML texture reference is cleared.
		if (mGLTextureId != -1) {
			gl.glDeleteTextures(1, new int[] { mGLTextureId }, 0);
		}
		mNMLTexture = null;
		mGLTextureId = -1;
		mSize = 0;
	}

	/**
	 * Returns the combined size of all mipmap levels in bytes. Returns 0 if there are no mipmaps.
	 * 
	 * @return the combined size of all mipmap levels in bytes. Returns 0 if there are no mipmaps.
	 */
	public int getTotalTextureSize() {
		return mSize;
	}

	/**
	 * Returns true if this GLTexture has an OpenGL texture ID and can be bound.
	 * Should be checked e.g. before calling bind()
	 * 
	 * @return true if this GLTexture can be bound
	 */
	public boolean isBindable() {
		return mGLTextureId != -1;
	}

	/**
	 * Unbinds this texture from OpenGL. For OpenGL 1.x, this is a no-op
	 * 
	 * @param gl the OpenGL instance to be used
	 */
	public void unbind(GL10 gl) {
		// This is no-op
	}
}
