package com.renvinor.nmlpackage;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view. hasId and hasBounds tell whether a field was set, regardless of its value.
 */
public abstract interface NMLPackage$MeshOpOrBuilder extends MessageLiteOrBuilder
{
  public abstract NMLPackage$Bounds3 getBounds();
  
  public abstract String getId();
  
  public abstract NMLPackage$SubmeshOpList getSubmeshOpLists(int index);
  
  public abstract int getSubmeshOpListsCount();
  
  public abstract List getSubmeshOpListsList();
  
  public abstract boolean hasBounds();
  
  public abstract boolean hasId();
}
