package com.renvinor.nmlpackage;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of a material's fields. A getter can return a default value, so use the matching
 * has-method to tell whether a field was set.
 */
public abstract interface NMLPackage$MaterialOrBuilder
  extends MessageLiteOrBuilder
{
  public abstract NMLPackage$ColorOrTexture getAmbient();
  
  public abstract NMLPackage$Material$Culling getCulling();
  
  public abstract NMLPackage$ColorOrTexture getDiffuse();
  
  public abstract NMLPackage$ColorOrTexture getEmission();
  
  public abstract String getId();
  
  public abstract boolean getTranslucent();
  
  public abstract NMLPackage$Material$Type getType();
  
  public abstract boolean hasAmbient();
  
  public abstract boolean hasCulling();
  
  public abstract boolean hasDiffuse();
  
  public abstract boolean hasEmission();
  
  public abstract boolean hasId();
  
  public abstract boolean hasTranslucent();
  
  public abstract boolean hasType();
}
