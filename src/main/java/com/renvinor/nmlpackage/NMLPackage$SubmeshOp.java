package com.renvinor.nmlpackage;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Immutable message naming a submesh by index, with offset, count and texture scale and
 * translation. All seven fields are required: isInitialized fails if any presence bit is missing,
 * even when the value is zero.
 */
public final class NMLPackage$SubmeshOp extends GeneratedMessageLite implements NMLPackage$SubmeshOpOrBuilder
{
  // Properties
  private static final long serialVersionUID = 0L;
  /**
   * Created through the boolean constructor. The static block below fills it with zeros via
   * initFields and must stay after this line.
   */
  private static final NMLPackage$SubmeshOp defaultInstance = new NMLPackage$SubmeshOp(true);
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  public static final int SUBMESH_IDX_FIELD_NUMBER = 1;
  public static final int OFFSET_FIELD_NUMBER = 2;
  public static final int COUNT_FIELD_NUMBER = 3;
  public static final int TEX_U_SCALE_FIELD_NUMBER = 4;
  public static final int TEX_V_SCALE_FIELD_NUMBER = 5;
  public static final int TEX_U_TRANS_FIELD_NUMBER = 6;
  public static final int TEX_V_TRANS_FIELD_NUMBER = 7;
  int submeshIdx_;
  int offset_;
  int count_;
  float texUScale_;
  float texVScale_;
  float texUTrans_;
  float texVTrans_;
  /**
   * Presence bits: 1 submeshIdx, 2 offset, 4 count, 8 texUScale, 16 texVScale, 32 texUTrans, 64
   * texVTrans.
   */
  int bitField0_;

  // Constructors
  private NMLPackage$SubmeshOp(NMLPackage$SubmeshOp$Builder builder)
  {
    super(builder);
  }
  
  private NMLPackage$SubmeshOp(boolean isDefaultInstance)
  {
  }

  // Public getters/setters/etc.
  public boolean hasSubmeshIdx()
  {
    return (bitField0_ & 1) == 1;
  }

  public int getSubmeshIdx()
  {
    return submeshIdx_;
  }

  public boolean hasOffset()
  {
    return (bitField0_ & 2) == 2;
  }

  public int getOffset()
  {
    return offset_;
  }

  public boolean hasCount()
  {
    return (bitField0_ & 4) == 4;
  }

  public int getCount()
  {
    return count_;
  }

  public boolean hasTexUScale()
  {
    return (bitField0_ & 8) == 8;
  }

  public float getTexUScale()
  {
    return texUScale_;
  }

 public boolean hasTexVScale()
  {
    return (bitField0_ & 16) == 16;
  }

  public float getTexVScale()
  {
    return texVScale_;
  }

  public boolean hasTexUTrans()
  {
    return (bitField0_ & 32) == 32;
  }

  public float getTexUTrans()
  {
    return texUTrans_;
  }

  public boolean hasTexVTrans()
  {
    return (bitField0_ & 64) == 64;
  }

  public float getTexVTrans()
  {
    return texVTrans_;
  }

  
  // static methods / constructor
  public static NMLPackage$SubmeshOp getDefaultInstance()
  {
    return defaultInstance;
  }

  /**
   * All defaults are zero, but no presence bit is set, so the default instance does not pass
   * isInitialized.
   */
  private void initFields()
  {
    submeshIdx_ = 0;
    offset_ = 0;
    count_ = 0;
    texUScale_ = 0;
    texVScale_ = 0;
    texUTrans_ = 0;
    texVTrans_ = 0;
  }
  static
  {
    defaultInstance.initFields();
  }

  
  // Overridden methods
  public final boolean isInitialized()
  {
    // -1 means not yet checked. The answer is cached because a built message never changes.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1)
    {
      return isInitialized == 1;
    }
    
    if (!hasSubmeshIdx())
    {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasOffset())
    {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasCount())
    {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTexUScale())
    {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTexVScale())
    {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTexUTrans())
    {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTexVTrans())
    {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // The result is unused; the call caches the size before writing.
    getSerializedSize();
    if (((bitField0_ & 1) == 1))
    {
      // Varint encoding: values 0..127 take one byte, and a negative value takes 10.
      output.writeInt32(1, submeshIdx_);
    }
    if (((bitField0_ & 2) == 2))
    {
      output.writeInt32(2, offset_);
    }
    if (((bitField0_ & 4) == 4))
    {
      output.writeInt32(3, count_);
    }
    if (((bitField0_ & 8) == 8))
    {
      // Floats are fixed width: one tag byte plus 4 data bytes each, whatever the value.
      output.writeFloat(4, texUScale_);
    }
    if (((bitField0_ & 16) == 16))
    {
      output.writeFloat(5, texVScale_);
    }
    if (((bitField0_ & 32) == 32))
    {
      output.writeFloat(6, texUTrans_);
    }
    if (((bitField0_ & 64) == 64))
    {
      output.writeFloat(7, texVTrans_);
    }
  }

  public int getSerializedSize()
  {
    int size = memoizedSerializedSize;
    if (size != -1)
    {
      return size;
    }

    // Example: submeshIdx 0, offset 200, count 36 and four floats give 2 + 3 + 2 + 4 * 5 = 27
    // bytes.
    size = 0;
    if (((bitField0_ & 1) == 1))
    {
      size += CodedOutputStream
        .computeInt32Size(1, submeshIdx_);
    }
    if (((bitField0_ & 2) == 2))
    {
      size += CodedOutputStream
        .computeInt32Size(2, offset_);
    }
    if (((bitField0_ & 4) == 4))
    {
      size += CodedOutputStream
        .computeInt32Size(3, count_);
    }
    if (((bitField0_ & 8) == 8))
    {
      size += CodedOutputStream
        .computeFloatSize(4, texUScale_);
    }
    if (((bitField0_ & 16) == 16))
    {
      size += CodedOutputStream
        .computeFloatSize(5, texVScale_);
    }
    if (((bitField0_ & 32) == 32))
    {
      size += CodedOutputStream
        .computeFloatSize(6, texUTrans_);
    }
    if (((bitField0_ & 64) == 64))
    {
      size += CodedOutputStream
        .computeFloatSize(7, texVTrans_);
    }
    // Stored once; a later call returns this without recomputing.
    memoizedSerializedSize = size;
    return size;
  }

  
  protected Object writeReplace() throws ObjectStreamException
  {
    return super.writeReplace();
  }

  
  public static NMLPackage$SubmeshOp parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$SubmeshOp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  public static NMLPackage$SubmeshOp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$SubmeshOp$Builder)newBuilder().mergeFrom(data, extensionRegistry))
      .buildParsed();
  }
  public static NMLPackage$SubmeshOp parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$SubmeshOp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  public static NMLPackage$SubmeshOp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$SubmeshOp$Builder)newBuilder().mergeFrom(data, extensionRegistry))
      .buildParsed();
  }
  public static NMLPackage$SubmeshOp parseFrom(InputStream input)
    throws IOException
  {
    return ((NMLPackage$SubmeshOp$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }
  public static NMLPackage$SubmeshOp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((NMLPackage$SubmeshOp$Builder)newBuilder().mergeFrom(input, extensionRegistry))
      .buildParsed();
  }
  /**
   * Returns null when the stream ends before any message starts.
   */
  public static NMLPackage$SubmeshOp parseDelimitedFrom(InputStream input)
    throws IOException
  {
    NMLPackage$SubmeshOp$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input))
    {
      return builder.buildParsed();
    }
    return null;
  }
  public static NMLPackage$SubmeshOp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    NMLPackage$SubmeshOp$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry))
    {
      return builder.buildParsed();
    }
    return null;
  }
  public static NMLPackage$SubmeshOp parseFrom(CodedInputStream input)
    throws IOException
  {
    return ((NMLPackage$SubmeshOp$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }
  public static NMLPackage$SubmeshOp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((NMLPackage$SubmeshOp$Builder)newBuilder().mergeFrom(input, extensionRegistry))
      .buildParsed();
  }

  
  // Builder methods
  public NMLPackage$SubmeshOp$Builder newBuilderForType()
  {
    return newBuilder();
  }

  public NMLPackage$SubmeshOp$Builder toBuilder()
  {
    return newBuilder(this);
  }

  public static NMLPackage$SubmeshOp$Builder newBuilder()
  {
    return NMLPackage$SubmeshOp$Builder.create();
  }

  /**
   * Starts from a fresh builder, then merges the prototype into it.
   */
  public static NMLPackage$SubmeshOp$Builder newBuilder(NMLPackage$SubmeshOp prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }
  
  public NMLPackage$SubmeshOp getDefaultInstanceForType()
  {
    return defaultInstance;
  }

}
