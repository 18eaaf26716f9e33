/*
 * Turns each visible Line into triangles, two per segment of non-zero length. It draws them in the
 * style colour, optionally with the style bitmap repeated as a texture, or in a picking id colour.
 * draw and drawPicking both run drawLines and differ only in whether a PickingState is passed.
 * Pattern TextureInfo objects are kept per bitmap in patternTextures, so styleCache.get is given
 * the same object for a bitmap on every frame.
 */
package com.renvinor.renderers.layers;

import com.renvinor.cache.TextureInfoCache;
import com.renvinor.components.CameraState;
import com.renvinor.components.Color;
import com.renvinor.components.Point3D;
import com.renvinor.components.TextureInfo;
import com.renvinor.geometry.Line;
import com.renvinor.geometry.VectorElement;
import com.renvinor.renderers.components.PickingState;
import com.renvinor.renderprojections.RenderProjection;
import com.renvinor.style.LineStyle;
import com.renvinor.utils.ColorUtils;
import com.renvinor.utils.FloatVertexBuffer;
import com.renvinor.vectorlayers.GeometryLayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a geometry layer's lines as strips of quads of the style's width (kept on screen by
 * scaling with 1 / 2^zoom), coloured or textured with the style bitmap repeated along the line.
 * Plain OpenGL ES 1.0 calls; vertices relative to the camera.
 */
public class GeometryLayerRenderer extends FlatLayerRenderer implements VectorLayerRenderer {
	private final GeometryLayer layer;
	private final TextureInfoCache styleCache;
	/**
	 * Keyed by the style's bitmap. Entries are made on first use in drawLines and never removed.
	 */
	private final Map<Object, TextureInfo> patternTextures = new HashMap<Object, TextureInfo>();

	public GeometryLayerRenderer(GeometryLayer layer, RenderProjection renderProjection, TextureInfoCache styleCache) {
		this.layer = layer;
		this.styleCache = styleCache;
	}

	@Override
	public void draw(GL10 gl, CameraState camera) {
		drawLines(gl, camera, null);
	}

	@Override
	public void drawPicking(GL10 gl, CameraState camera, PickingState pickingState) {
		drawLines(gl, camera, pickingState);
	}

	private void drawLines(GL10 gl, CameraState camera, PickingState pickingState) {
		List elements = layer.getVisibleElements();
		if (elements == null) {
			return;
		}
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		byte[] pickColor = new byte[4];
		for (Object o : elements) {
			// Elements that are not Lines are skipped.
			if (!(o instanceof Line)) {
				continue;
			}
			Line line = (Line) o;
			Line.LineInternalState state = line.getInternalState();
			// A line needs a LineStyle and at least two points to produce a segment.
			if (state == null || !(state.activeStyle instanceof LineStyle) || state.points.length < 2) {
				continue;
			}
			LineStyle style = (LineStyle) state.activeStyle;
			// World width shrinks as zoomPow2 grows, so the width on screen stays constant; when
			// zoomPow2 goes from 4 to 8, the world width halves.
			double width = style.width * LineStyle.WIDTH_SCALE / camera.zoomPow2;
			FloatVertexBuffer verts = new FloatVertexBuffer();
			FloatVertexBuffer texCoords = new FloatVertexBuffer();
			double along = 0;
			for (int i = 0; i + 1 < state.points.length; i++) {
				Point3D p0 = state.points[i], p1 = state.points[i + 1];
				double dx = p1.x - p0.x, dy = p1.y - p0.y, len = Math.hypot(dx, dy);
				// A zero-length segment has no direction and would divide by zero below. It adds
				// no vertices and does not advance along.
				if (len == 0) {
					continue;
				}
				// (nx, ny) is the left-hand normal scaled to half the width. For a segment along
				// +x with width 2 it is (0, 1), so the edges run at y ± 1.
				double nx = -dy / len * width / 2, ny = dx / len * width / 2;
				// v measures distance along the line in widths, so the pattern repeats once per
				// width. With width 2, a segment from along 4 to 14 gets v from 2 to 7.
				float v0 = (float) (along / width), v1 = (float) ((along + len) / width);
				along += len;
				// Two triangles per segment: (p0+n, p0−n, p1+n) and (p1+n, p0−n, p1−n).
				addVertex(verts, p0, nx, ny, camera);
				addVertex(verts, p0, -nx, -ny, camera);
				addVertex(verts, p1, nx, ny, camera);
				addVertex(verts, p1, nx, ny, camera);
				addVertex(verts, p0, -nx, -ny, camera);
				addVertex(verts, p1, -nx, -ny, camera);
				// u is 0 on the +n edge and 1 on the −n edge. The third value pads texCoords to
				// the same three floats per vertex as verts.
				texCoords.add(0, v0, 0);
				texCoords.add(1, v0, 0);
				texCoords.add(0, v1, 0);
				texCoords.add(0, v1, 0);
				texCoords.add(1, v0, 0);
				texCoords.add(1, v1, 0);
			}
			int count = verts.size() / 3;
			// Zero when every segment had zero length.
			if (count == 0) {
				continue;
			}
			// 0 means untextured. It stays 0 in picking, without a bitmap, or when styleCache.get
			// returns 0.
			int texture = 0;
			if (pickingState != null) {
				ColorUtils.encodeIntAsColor(pickingState.bindElement(line), pickColor);
				gl.glColor4f((pickColor[0] & 0xFF) / 255f, (pickColor[1] & 0xFF) / 255f, (pickColor[2] & 0xFF) / 255f, 1);
			} else {
				Color color = style.color;
				gl.glColor4f(color.r * color.a, color.g * color.a, color.b * color.a, color.a);
				if (style.bitmap != null) {
					TextureInfo info = patternTextures.get(style.bitmap);
					if (info == null) {
						info = new TextureInfo(style.bitmap, new float[] { 0, 1, 1, 1, 0, 0, 1, 0 }, 1, 1);
						patternTextures.put(style.bitmap, info);
					}
					texture = styleCache.get(info);
				}
			}
			if (texture != 0) {
				gl.glEnable(GL10.GL_TEXTURE_2D);
				gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
				// Repeat along T lets v beyond 1 tile the bitmap along the line.
				gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
				gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
				// Drops the padding by copying the first two of every three floats, so (0, v0, 0)
				// becomes (0, v0).
				float[] tex = new float[count * 2];
				float[] tex3 = new float[count * 3];
				texCoords.build(0, count * 3).get(tex3);
				for (int i = 0; i < count; i++) {
					tex[i * 2] = tex3[i * 3];
					tex[i * 2 + 1] = tex3[i * 3 + 1];
				}
				gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, com.renvinor.utils.GLUtils.floatBuffer(tex));
			} else {
				// An earlier line in this loop may have left texturing on, so plain lines switch
				// it off.
				gl.glDisable(GL10.GL_TEXTURE_2D);
				gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			}
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verts.build(0, verts.size()));
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, count);
		}
		// Resets the colour so later drawing does not inherit the last line's colour.
		gl.glColor4f(1, 1, 1, 1);
	}

	private static void addVertex(FloatVertexBuffer verts, Point3D p, double ox, double oy, CameraState camera) {
		verts.add((float) (p.x + ox - camera.cameraPos.x), (float) (p.y + oy - camera.cameraPos.y), (float) (p.z - camera.cameraPos.z));
	}

	/** The label points at the clicked point of the line, or its first vertex. */
	@Override
	public Point3D calculateElementLabelPos(VectorElement element, CameraState camera, Point3D clickPos) {
		if (clickPos != null) {
			// A clicked point is preferred over any vertex.
			return clickPos;
		}
		Line.LineInternalState state = element instanceof Line ? ((Line) element).getInternalState() : null;
		// Null for a non-Line, a line without state, or a line with no points.
		return state != null && state.points.length > 0 ? state.points[0] : null;
	}
}
