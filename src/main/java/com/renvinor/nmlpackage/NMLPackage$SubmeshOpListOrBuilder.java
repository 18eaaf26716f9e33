package com.renvinor.nmlpackage;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view of the list message. Type and material id are required, and every listed op must
 * be initialized before the message counts as initialized.
 */
public interface NMLPackage$SubmeshOpListOrBuilder extends
    MessageLiteOrBuilder{
  
  // required Submesh.Type type = 1;
  /**
   * <code>required Submesh.Type type = 1;</code>
   */
  boolean hasType();
  /**
   * <code>required Submesh.Type type = 1;</code>
   */
  NMLPackage$Submesh$Type getType();
  
  // required string material_id = 2;
  /**
   * <code>required string material_id = 2;</code>
   */
  boolean hasMaterialId();
  /**
   * <code>required string material_id = 2;</code>
   */
  String getMaterialId();
  
  // repeated SubmeshOp submesh_ops = 3;
  /**
   * <code>repeated SubmeshOp submesh_ops = 3;</code>
   */
  List<NMLPackage$SubmeshOp> 
      getSubmeshOpsList();
  /**
   * <code>repeated SubmeshOp submesh_ops = 3;</code>
   */
  NMLPackage$SubmeshOp getSubmeshOps(int index);
  /**
   * <code>repeated SubmeshOp submesh_ops = 3;</code>
   */
  int getSubmeshOpsCount();
}
