package com.renvinor.cache;

import com.renvinor.components.TextureInfo;
import com.renvinor.utils.GLUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * Textures of style bitmaps (markers, line patterns) by TextureInfo. A texture asked for is
 * uploaded at the next createAndDeleteTextures; beyond the size limit (bytes) the least recently
 * used are deleted.
 */
public class TextureInfoCache {
	private final int maxSize;
	private final LinkedHashMap<TextureInfo, Integer> textures = new LinkedHashMap<TextureInfo, Integer>(16, 0.75f, true);
	private final List<TextureInfo> pending = new ArrayList<TextureInfo>();
	private int size;

	public TextureInfoCache(int maxSize) {
		this.maxSize = maxSize;
	}

	/** Texture name for the info, or 0 (and the upload is queued) if not uploaded yet. */
	public synchronized int get(TextureInfo textureInfo) {
		Integer name = textures.get(textureInfo);
		if (name != null) {
			return name;
		}
		if (textureInfo.bitmap != null && !pending.contains(textureInfo)) {
			pending.add(textureInfo);
		}
		return 0;
	}

	public synchronized void onSurfaceCreated(GL10 gl) {
		textures.clear();
		pending.clear();
		size = 0;
	}

	public synchronized void createAndDeleteTextures(GL10 gl) {
		for (TextureInfo info : pending) {
			textures.put(info, GLUtils.buildTexture(gl, info.bitmap));
			size += info.bitmap.getWidth() * info.bitmap.getHeight() * 4;
		}
		pending.clear();
		for (Iterator<Map.Entry<TextureInfo, Integer>> it = textures.entrySet().iterator(); size > maxSize && it.hasNext();) {
			Map.Entry<TextureInfo, Integer> e = it.next();
			size -= e.getKey().bitmap.getWidth() * e.getKey().bitmap.getHeight() * 4;
			GLUtils.deleteTexture(gl, e.getValue());
			it.remove();
		}
	}
}
