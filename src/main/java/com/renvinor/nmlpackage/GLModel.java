package com.renvinor.nmlpackage;

import com.renvinor.nmlpackage.GLSubmesh.DrawMode;
import com.renvinor.nmlpackage.NMLPackage.Material;
import com.renvinor.nmlpackage.NMLPackage.Matrix4;
import com.renvinor.nmlpackage.NMLPackage.Mesh;
import com.renvinor.nmlpackage.NMLPackage.MeshInstance;
import com.renvinor.nmlpackage.NMLPackage.Model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * GL drawing of an NML model, part of the renderer: plain OpenGL ES 1.0. Each mesh instance is
 * drawn as its mesh's submeshes under the instance transform, with face culling from the
 * submesh's material. A material's colours and texture reference (ColorOrTexture) are not known
 * to this code, so a submesh is textured with the texture registered under its material id.
 */
public class GLModel {

	private static class GLMeshInstance {
		final List<GLSubmesh> submeshes;
		final Map<String, Material> materials = new HashMap<String, Material>();
		final float[] transform;

		GLMeshInstance(List<GLSubmesh> submeshes, MeshInstance meshInstance) {
			this.submeshes = submeshes;
			for (int i = 0; i < meshInstance.getMaterialsCount(); i++) {
				Material material = meshInstance.getMaterials(i);
				materials.put(material.getId(), material);
			}
			transform = meshInstance.hasTransform() ? toGLMatrix(meshInstance.getTransform()) : null;
		}
	}

	private final List<GLMeshInstance> meshInstances = new ArrayList<GLMeshInstance>();
	private final Map<String, GLTexture> textures = new HashMap<String, GLTexture>();

	public GLModel(Model model) {
		Map<String, List<GLSubmesh>> meshes = new HashMap<String, List<GLSubmesh>>();
		for (int i = 0; i < model.getMeshesCount(); i++) {
			Mesh mesh = model.getMeshes(i);
			List<GLSubmesh> submeshes = new ArrayList<GLSubmesh>();
			for (int j = 0; j < mesh.getSubmeshesCount(); j++) {
				submeshes.add(new GLSubmesh(mesh.getSubmeshes(j)));
			}
			meshes.put(mesh.getId(), submeshes);
		}
		for (int i = 0; i < model.getMeshInstancesCount(); i++) {
			MeshInstance meshInstance = model.getMeshInstances(i);
			List<GLSubmesh> submeshes = meshes.get(meshInstance.getMeshId());
			if (submeshes != null) {
				meshInstances.add(new GLMeshInstance(submeshes, meshInstance));
			}
		}
	}

	/**
	 * Column-major GL matrix from the row-major m00..m33 (mRC is row R, column C).
	 */
	private static float[] toGLMatrix(Matrix4 m) {
		return new float[] {
				m.getM00(), m.getM10(), m.getM20(), m.getM30(),
				m.getM01(), m.getM11(), m.getM21(), m.getM31(),
				m.getM02(), m.getM12(), m.getM22(), m.getM32(),
				m.getM03(), m.getM13(), m.getM23(), m.getM33() };
	}

	/**
	 * Uses the given texture (shared with other models) wherever this model refers to the id.
	 */
	public void replaceTexture(String id, GLTexture texture) {
		textures.put(id, texture);
	}

	public void draw(GL10 gl, DrawMode mode) {
		for (GLMeshInstance meshInstance : meshInstances) {
			if (meshInstance.transform != null) {
				gl.glPushMatrix();
				gl.glMultMatrixf(meshInstance.transform, 0);
			}
			for (GLSubmesh submesh : meshInstance.submeshes) {
				Material material = meshInstance.materials.get(submesh.getMaterialId());
				Material.Culling culling = material != null ? material.getCulling() : Material.Culling.NONE;
				if (culling == Material.Culling.NONE) {
					gl.glDisable(GL10.GL_CULL_FACE);
				} else {
					gl.glEnable(GL10.GL_CULL_FACE);
					gl.glCullFace(culling == Material.Culling.FRONT ? GL10.GL_FRONT : GL10.GL_BACK);
				}
				submesh.draw(gl, mode, textures.get(submesh.getMaterialId()));
			}
			if (meshInstance.transform != null) {
				gl.glPopMatrix();
			}
		}
		// The renderer culls back faces; its layer renderer re-enables culling after the models.
		gl.glCullFace(GL10.GL_BACK);
		gl.glDisable(GL10.GL_CULL_FACE);
	}
}
