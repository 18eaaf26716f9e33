package com.renvinor.nmlpackage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;
import com.renvinor.nmlpackage.GLSubmesh.DrawMode;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;

public class GLModelTest {

  @Test
  public void drawsEachVertexRunUnderTheInstanceTransformWithItsTexture() {
    NMLPackage.Matrix4 move = NMLPackage.Matrix4.newBuilder().setM00(1).setM01(0).setM02(0).setM03(5)
        .setM10(0).setM11(1).setM12(0).setM13(6).setM20(0).setM21(0).setM22(1).setM23(7)
        .setM30(0).setM31(0).setM32(0).setM33(1).build();
    NMLPackage.Submesh strip = NMLPackage.Submesh.newBuilder().setType(NMLPackage.Submesh.Type.TRIANGLE_STRIPS)
        .setMaterialId("wall").addVertexCounts(4).addVertexCounts(3)
        .setPositions(ByteString.copyFrom(new byte[7 * 12])).setUvs(ByteString.copyFrom(new byte[7 * 8])).build();
    NMLPackage.Model model = NMLPackage.Model.newBuilder().setId("m").setBounds(NMLPackage.Bounds3.getDefaultInstance())
        .addMeshes(NMLPackage.Mesh.newBuilder().setId("box").setBounds(NMLPackage.Bounds3.getDefaultInstance())
            .addSubmeshes(strip).build())
        .addMeshInstances(NMLPackage.MeshInstance.newBuilder().setMeshId("box").setTransform(move).build())
        .setMeshFootprint(1).setTextureFootprint(1).build();
    GLTexture texture = new GLTexture(NMLPackage.Texture.newBuilder().setId("wall")
        .setFormat(NMLPackage.Texture.Format.RGB8).setWidth(1).setHeight(1)
        .setSampler(NMLPackage.Sampler.getDefaultInstance()).addMipmaps(ByteString.copyFrom(new byte[3])).build());
    final List<String> calls = new ArrayList<String>();
    GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
        (proxy, method, args) -> {
          if (method.getName().equals("glGenTextures")) {
            ((int[]) args[1])[0] = 9;
          }
          if (method.getName().equals("glMultMatrixf")) {
            float[] m = (float[]) args[0];
            calls.add("glMultMatrixf " + m[12] + " " + m[13] + " " + m[14] + " " + m[3]);
          } else if (method.getName().equals("glDrawArrays") || method.getName().equals("glBindTexture")) {
            calls.add(method.getName() + " " + Arrays.toString(args));
          }
          return null;
        });
    texture.build(gl);
    calls.clear();
    GLModel glModel = new GLModel(model);
    glModel.replaceTexture("wall", texture);

    glModel.draw(gl, DrawMode.DRAW_NORMAL);

    assertArrayEquals(new String[] {"glMultMatrixf 5.0 6.0 7.0 0.0", "glBindTexture [" + GL10.GL_TEXTURE_2D + ", 9]",
        "glDrawArrays [" + GL10.GL_TRIANGLE_STRIP + ", 0, 4]", "glDrawArrays [" + GL10.GL_TRIANGLE_STRIP + ", 4, 3]"},
        calls.toArray());
    calls.clear();
    glModel.draw(gl, DrawMode.DRAW_CONST);
    assertEquals(3, calls.size());
  }
}
