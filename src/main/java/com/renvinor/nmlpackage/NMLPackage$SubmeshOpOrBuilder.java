package com.renvinor.nmlpackage;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Each getter pairs with a has-method. The getter alone cannot tell an unset field from its
 * default value.
 */
public interface NMLPackage$SubmeshOpOrBuilder extends
    MessageLiteOrBuilder{
  
  /**
   * <pre>
   * submesh index to impose operation to
   * </pre>
   */
  boolean hasSubmeshIdx();
  /**
   * <pre>
   * submesh index to impose operation to
   * </pre>
   */
  int getSubmeshIdx();
  
  /**
   * <pre>
   * offset in full submesh
   * </pre>
   */
  boolean hasOffset();
  /**
   * <pre>
   * offset in full submesh
   * </pre>
   */
  int getOffset();
  
  /**
   * <pre>
   * number of elements affected by this operation
   * </pre>
   */
  boolean hasCount();
  /**
   * <pre>
   * number of elements affected by this operation
   * </pre>
   */
  int getCount();
  
  /**
   * Texture coordinate translation and scale. Check the has-method before trusting a zero value.
   */
  boolean hasTexUTrans();
  float getTexUTrans();
  
  boolean hasTexVTrans();
  float getTexVTrans();
  
  boolean hasTexUScale();
  float getTexUScale();
  
  boolean hasTexVScale();
  float getTexVScale();
}
