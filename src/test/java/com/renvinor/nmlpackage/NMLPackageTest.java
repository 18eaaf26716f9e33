/*
 * Checks the generated protobuf classes of NMLPackage: a full LOD tree round-trips, unknown fields
 * are skipped, packed repeated numbers are read and a message missing required fields is refused.
 * model() builds one model touching most message types, and the tree test places it in two nodes,
 * serialises, parses and compares both the bytes and chosen fields. The other tests write wire
 * data by hand, with CodedOutputStream or a raw byte array, so the parser meets input the builders
 * would not produce.
 */
package com.renvinor.nmlpackage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class NMLPackageTest {

  /**
   * Builds a house model with one mesh, one submesh, one material instance and one texture,
   * filling enough fields for build() to succeed.
   */
  private static NMLPackage.Model model() {
    NMLPackage.Matrix4.Builder transform = NMLPackage.Matrix4.newBuilder();
    // Values are read in rows, so 5, 6 and 7 land in m03, m13 and m23, the last column; the tree
    // test reads m23 back as 7.
    float[] m = {1, 0, 0, 5, 0, 1, 0, 6, 0, 0, 1, 7, 0, 0, 0, 1};
    transform.setM00(m[0]).setM01(m[1]).setM02(m[2]).setM03(m[3]).setM10(m[4]).setM11(m[5]).setM12(m[6])
        .setM13(m[7]).setM20(m[8]).setM21(m[9]).setM22(m[10]).setM23(m[11]).setM30(m[12]).setM31(m[13])
        .setM32(m[14]).setM33(m[15]);
    NMLPackage.Submesh submesh = NMLPackage.Submesh.newBuilder().setType(NMLPackage.Submesh.Type.TRIANGLES)
        .setMaterialId("roof").addVertexCounts(3).setPositions(ByteString.copyFrom(new byte[36]))
        .setUvs(ByteString.copyFrom(new byte[24])).addVertexIds(-2L).addVertexIds(1L << 40).build();
    NMLPackage.Texture texture = NMLPackage.Texture.newBuilder().setId("tex").setFormat(NMLPackage.Texture.Format.RGB8)
        .setWidth(2).setHeight(1).setSampler(NMLPackage.Sampler.newBuilder().setFilter(NMLPackage.Sampler.Filter.TRILINEAR)
            .setWrapS(NMLPackage.Sampler.WrapMode.REPEAT).build())
        .addMipmaps(ByteString.copyFrom(new byte[] {1, 2, 3, 4, 5, 6})).addMipmaps(ByteString.copyFrom(new byte[] {7, 8, 9}))
        .build();
    NMLPackage.Material material = NMLPackage.Material.newBuilder().setId("roof").setType(NMLPackage.Material.Type.LAMBERT)
        .setCulling(NMLPackage.Material.Culling.BACK).setDiffuse(NMLPackage.ColorOrTexture.getDefaultInstance())
        .setTranslucent(true).build();
    return NMLPackage.Model.newBuilder().setId("house").setBounds(NMLPackage.Bounds3.getDefaultInstance())
        .addMeshes(NMLPackage.Mesh.newBuilder().setId("walls").setBounds(NMLPackage.Bounds3.getDefaultInstance())
            .addSubmeshes(submesh).build())
        .addMeshInstances(NMLPackage.MeshInstance.newBuilder().setMeshId("walls").addMaterials(material)
            .setTransform(transform.build()).build())
        .addTextures(texture).setMeshFootprint(100).setTextureFootprint(9).build();
  }

  @Test
  public void lodTreeWrittenWithBuildersParsesBackEqual() throws Exception {
    // Node 0 lists children 1 and 2, and both nodes carry a full copy of the model.
    NMLPackage.ModelLODTree tree = NMLPackage.ModelLODTree.newBuilder()
        .addNodes(NMLPackage.ModelLODTreeNode.newBuilder().setId(0).setBounds(NMLPackage.Bounds3.getDefaultInstance())
            .setModel(model()).addChildrenIds(1).addChildrenIds(2).build())
        .addNodes(NMLPackage.ModelLODTreeNode.newBuilder().setId(1).setBounds(NMLPackage.Bounds3.getDefaultInstance())
            .setModel(model()).build())
        .build();
    byte[] data = tree.toByteArray();

    NMLPackage.ModelLODTree parsed = NMLPackage.ModelLODTree.parseFrom(data);

    // Re-serialising the parsed tree must give identical bytes, so no field is lost or reordered.
    assertArrayEquals(data, parsed.toByteArray());
    assertEquals(2, parsed.getNodesCount());
    // The second child id of node 0 is 2.
    assertEquals(2, parsed.getNodes(0).getChildrenIds(1));
    NMLPackage.Model model = parsed.getNodes(1).getModel();
    assertEquals("house", model.getId());
    NMLPackage.Submesh submesh = model.getMeshes(0).getSubmeshes(0);
    assertEquals(NMLPackage.Submesh.Type.TRIANGLES, submesh.getType());
    assertEquals(36, submesh.getPositions().size());
    assertEquals(1L << 40, submesh.getVertexIds(1));
    assertEquals(7f, model.getMeshInstances(0).getTransform().getM23(), 0f);
    assertEquals(NMLPackage.Material.Culling.BACK, model.getMeshInstances(0).getMaterials(0).getCulling());
    NMLPackage.Texture texture = model.getTextures(0);
    assertEquals(NMLPackage.Sampler.Filter.TRILINEAR, texture.getSampler().getFilter());
    assertEquals(ByteString.copyFrom(new byte[] {7, 8, 9}), texture.getMipmaps(1));
  }

  @Test
  public void unknownFieldsAreSkippedAndPackedNumbersRead() throws Exception {
    NMLPackage.Texture texture = model().getTextures(0);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    CodedOutputStream out = CodedOutputStream.newInstance(bytes);
    // Fields 15, 16 and 17 are unknown to Texture; they cover string, fixed64 and nested message
    // wire types before the real texture bytes follow.
    out.writeString(15, "from a newer writer");
    out.writeFixed64(16, 42L);
    out.writeMessage(17, texture);
    out.flush();
    bytes.write(texture.toByteArray());

    NMLPackage.Texture parsed = NMLPackage.Texture.parseFrom(new ByteArrayInputStream(bytes.toByteArray()));

    // The parsed texture keeps none of the unknown fields, so its bytes equal the plain texture's.
    assertArrayEquals(texture.toByteArray(), parsed.toByteArray());

    // field 3 of a submesh (vertex counts) written packed: 3 and 300
    byte[] submesh = {8, 4, 18, 1, 'r', 26, 3, 3, (byte) 0xAC, 2, 34, 0};
    // Tag 26 is field 3 with wire type 2 and length 3, holding varints 3 and 0xAC 0x02, which is
    // 44 + 2·128 = 300.
    assertEquals(300, NMLPackage.Submesh.parseFrom(submesh).getVertexCounts(1));
  }

  @Test(expected = InvalidProtocolBufferException.class)
  public void textureMissingRequiredFieldIsRejected() throws Exception {
    // buildPartial skips the required-field check that build() makes, giving a texture that is not
    // initialised.
    NMLPackage.Texture partial = NMLPackage.Texture.newBuilder().setId("tex").setWidth(1).setHeight(1).buildPartial();
    assertFalse(partial.isInitialized());
    // Parsing its bytes must throw, since the parser checks required fields.
    NMLPackage.Texture.parseFrom(partial.toByteString());
  }
}
