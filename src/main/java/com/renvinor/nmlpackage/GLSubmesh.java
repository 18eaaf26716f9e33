package com.renvinor.nmlpackage;

import com.google.protobuf.ByteString;
import com.renvinor.nmlpackage.NMLPackage.Submesh;
import com.renvinor.utils.ColorUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * GL drawing of one NML submesh, part of the renderer: plain OpenGL ES 1.0 vertex arrays, one
 * glDrawArrays call per run of vertex counts. Positions and normals are little-endian float
 * triples, uvs float pairs, colors RGBA bytes, one vertex id per vertex.
 */
public class GLSubmesh {

	/**
	 * What the vertices are coloured with: the submesh's own colours and texture, the current
	 * GL colour, or their vertex ids (for picking).
	 */
	public enum DrawMode {
		DRAW_NORMAL, DRAW_CONST, DRAW_VERTEX_IDS
	}

	private final int glType;
	private final String materialId;
	private final int[] vertexCounts;
	private final FloatBuffer positions;
	private final FloatBuffer normals;
	private final FloatBuffer uvs;
	private final ByteBuffer colors;
	private final ByteBuffer vertexIdColors;

	public GLSubmesh(Submesh submesh) {
		glType = getGLType(submesh.getType());
		materialId = submesh.getMaterialId();
		positions = floatBuffer(submesh.getPositions());
		normals = submesh.hasNormals() ? floatBuffer(submesh.getNormals()) : null;
		uvs = submesh.hasUvs() ? floatBuffer(submesh.getUvs()) : null;
		colors = submesh.hasColors() ? byteBuffer(submesh.getColors().toByteArray()) : null;
		if (submesh.getVertexCountsCount() > 0) {
			vertexCounts = new int[submesh.getVertexCountsCount()];
			for (int i = 0; i < vertexCounts.length; i++) {
				vertexCounts[i] = submesh.getVertexCounts(i);
			}
		} else {
			vertexCounts = new int[] { positions.capacity() / 3 };
		}
		if (submesh.getVertexIdsCount() > 0) {
			byte[] idColors = new byte[submesh.getVertexIdsCount() * 4];
			byte[] color = new byte[4];
			for (int i = 0; i < submesh.getVertexIdsCount(); i++) {
				ColorUtils.encodeIntAsColor((int) submesh.getVertexIds(i), color);
				System.arraycopy(color, 0, idColors, i * 4, 4);
			}
			vertexIdColors = byteBuffer(idColors);
		} else {
			vertexIdColors = null;
		}
	}

	private static int getGLType(Submesh.Type type) {
		switch (type) {
		case LINES:
			return GL10.GL_LINES;
		case LINE_STRIPS:
			return GL10.GL_LINE_STRIP;
		case TRIANGLES:
			return GL10.GL_TRIANGLES;
		case TRIANGLE_STRIPS:
			return GL10.GL_TRIANGLE_STRIP;
		case TRIANGLE_FANS:
			return GL10.GL_TRIANGLE_FAN;
		default:
			return GL10.GL_POINTS;
		}
	}

	private static ByteBuffer byteBuffer(byte[] data) {
		ByteBuffer buffer = ByteBuffer.allocateDirect(data.length).order(ByteOrder.nativeOrder());
		buffer.put(data);
		((Buffer) buffer).position(0);
		return buffer;
	}

	private static FloatBuffer floatBuffer(ByteString data) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(data.size() / 4 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(data.asReadOnlyByteBuffer().order(ByteOrder.LITTLE_ENDIAN).asFloatBuffer());
		((Buffer) buffer).position(0);
		return buffer;
	}

	public String getMaterialId() {
		return materialId;
	}

	/**
	 * Draws the submesh. The texture is used in DRAW_NORMAL mode only, when the submesh has uvs
	 * and the texture is uploaded.
	 */
	public void draw(GL10 gl, DrawMode mode, GLTexture texture) {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, positions);
		if (normals != null) {
			gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
			gl.glNormalPointer(GL10.GL_FLOAT, 0, normals);
		}
		ByteBuffer colorArray = mode == DrawMode.DRAW_NORMAL ? colors : mode == DrawMode.DRAW_VERTEX_IDS ? vertexIdColors : null;
		if (colorArray != null) {
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
			gl.glColorPointer(4, GL10.GL_UNSIGNED_BYTE, 0, colorArray);
		} else if (mode == DrawMode.DRAW_NORMAL) {
			gl.glColor4f(1, 1, 1, 1);
		}
		boolean textured = mode == DrawMode.DRAW_NORMAL && uvs != null && texture != null && texture.isBindable();
		if (textured) {
			gl.glEnable(GL10.GL_TEXTURE_2D);
			texture.bind(gl);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, uvs);
		}

		int offset = 0;
		for (int count : vertexCounts) {
			gl.glDrawArrays(glType, offset, count);
			offset += count;
		}

		if (textured) {
			texture.unbind(gl);
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisable(GL10.GL_TEXTURE_2D);
		}
		if (colorArray != null) {
			gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		}
		if (normals != null) {
			gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
		}
	}
}
