package com.renvinor.nmlpackage;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

/**
 * Immutable message for one submesh. Type, material id and positions must be set for isInitialized
 * to pass. Normals, uvs and colors are optional byte blobs. Vertex counts and vertex ids are
 * repeated and written unpacked.
 */
public final class NMLPackage$Submesh extends GeneratedMessageLite implements NMLPackage$SubmeshOrBuilder
{
  // Properties
  private static final long serialVersionUID = 0L;
  /**
   * Built through the boolean constructor, so its fields stay unset until the static block below
   * calls initFields. That block must stay after this line.
   */
  private static final NMLPackage$Submesh defaultInstance = new NMLPackage$Submesh(true);
  /**
   * Cache for isInitialized: -1 means not yet checked, 0 means a required field is missing, 1
   * means complete.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed. The cache holds only because a built message is never changed.
   */
  private int memoizedSerializedSize = -1;
  public static final int TYPE_FIELD_NUMBER = 1;
  public static final int MATERIAL_ID_FIELD_NUMBER = 2;
  public static final int VERTEX_COUNTS_FIELD_NUMBER = 3;
  public static final int POSITIONS_FIELD_NUMBER = 4;
  public static final int NORMALS_FIELD_NUMBER = 5;
  public static final int UVS_FIELD_NUMBER = 6;
  public static final int COLORS_FIELD_NUMBER = 7;
  public static final int VERTEX_IDS_FIELD_NUMBER = 8;
  NMLPackage$Submesh$Type type_;
  Object materialId_;
  List vertexCounts_;
  ByteString positions_;
  ByteString normals_;
  ByteString uvs_;
  ByteString colors_;
  List vertexIds_;
  /**
   * Presence bits: 1 type, 2 materialId, 4 positions, 8 normals, 16 uvs, 32 colors. The repeated
   * lists have no bit; an empty list simply writes nothing.
   */
  int bitField0_;

  // Constructors
  private NMLPackage$Submesh(NMLPackage$Submesh$Builder builder)
  {
    super(builder);
  }
  
  private NMLPackage$Submesh(boolean isDefaultInstance)
  {
  }

  // Public getters/setters/etc.
  public boolean hasType()
  {
    return (bitField0_ & 1) == 1;
  }

  public NMLPackage$Submesh$Type getType()
  {
    return type_;
  }

  public boolean hasMaterialId()
  {
    return (bitField0_ & 2) == 2;
  }

  /**
   * materialId_ holds either a String or the raw ByteString read from the wire.
   */
  public String getMaterialId()
  {
    Object ref = materialId_;
    if (ref instanceof String)
    {
      return (String)ref;
    }
    else
    {
      // Decoded string is cached only if the bytes are valid UTF-8
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs))
      {
        materialId_ = s;
      }
      return s;
    }
  }
  /**
   * Converts a String value to UTF-8 once and stores the bytes, so later size and write calls
   * reuse them instead of encoding again.
   */
  private ByteString getMaterialIdBytes()
  {
    Object ref = materialId_;
    if (ref instanceof String)
    {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      materialId_ = b;
      return b;
    }
    else
    {
      return (ByteString)ref;
    }
  }
  
  public List getVertexCountsList()
  {
    return vertexCounts_;
  }

  public int getVertexCountsCount()
  {
    return vertexCounts_.size();
  }

  /**
   * Throws IndexOutOfBoundsException for an index outside 0..count-1.
   */
  public int getVertexCounts(int index)
  {
    return (Integer)vertexCounts_.get(index);
  }

  public boolean hasPositions()
  {
    return (bitField0_ & 4) == 4;
  }

  public ByteString getPositions()
  {
    return positions_;
  }

  public boolean hasNormals()
  {
    return (bitField0_ & 8) == 8;
  }

  public ByteString getNormals()
  {
    return normals_;
  }

  public boolean hasUvs()
  {
    return (bitField0_ & 16) == 16;
  }

  public ByteString getUvs()
  {
    return uvs_;
  }

  public boolean hasColors()
  {
    return (bitField0_ & 32) == 32;
  }

  public ByteString getColors()
  {
    return colors_;
  }

  public List getVertexIdsList()
  {
    return vertexIds_;
  }
  public int getVertexIdsCount()
  {
    return vertexIds_.size();
  }

  public long getVertexIds(int index)
  {
    return (Long)vertexIds_.get(index);
  }

  // static methods / constructor
  public static NMLPackage$Submesh getDefaultInstance()
  {
    return defaultInstance;
  }
  
  /**
   * Defaults for every field: POINTS, an empty id, shared empty lists and EMPTY byte strings. No
   * presence bit is set here, so every hasX method still reports false.
   */
  private void initFields()
  {
    type_ = NMLPackage$Submesh$Type.POINTS;
    materialId_ = "";
    vertexCounts_ = Collections.emptyList();
    positions_ = ByteString.EMPTY;
    normals_ = ByteString.EMPTY;
    uvs_ = ByteString.EMPTY;
    colors_ = ByteString.EMPTY;
    vertexIds_ = Collections.emptyList();
  }

  static
  {
    defaultInstance.initFields();
  }

  
  // Overridden methods
  public final boolean isInitialized()
  {
    // Checked only once per instance; later calls return the cached answer.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1)
    {
      return isInitialized == 1;
    }
    
    if (!hasType())
    {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasMaterialId())
    {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasPositions())
    {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException
  {
    // The result is unused; the call fills memoizedSerializedSize before any bytes are written.
    getSerializedSize();
    if (((bitField0_ & 1) == 1))
    {
      output.writeEnum(1, type_.getNumber());
    }
    if (((bitField0_ & 2) == 2))
    {
      output.writeBytes(2, getMaterialIdBytes());
    }
    // One tag per element, so a list of n values writes n separate field-3 entries.
    for (int i = 0; i < vertexCounts_.size(); i++)
    {
      output.writeInt32(3, (Integer)vertexCounts_.get(i));
    }
    if (((bitField0_ & 4) == 4))
    {
      output.writeBytes(4, positions_);
    }
    if (((bitField0_ & 8) == 8))
    {
      output.writeBytes(5, normals_);
    }
    if (((bitField0_ & 16) == 16))
    {
      output.writeBytes(6, uvs_);
    }
    if (((bitField0_ & 32) == 32))
    {
      output.writeBytes(7, colors_);
    }
    for (int i = 0; i < vertexIds_.size(); i++)
    {
      output.writeInt64(8, (Long)vertexIds_.get(i));
    }
  }

  public int getSerializedSize()
  {
    int size = memoizedSerializedSize;
    if (size != -1)
    {
      return size;
    }

    size = 0;
    if (((bitField0_ & 1) == 1))
    {
      size += CodedOutputStream
        .computeEnumSize(1, type_.getNumber());
    }
    if (((bitField0_ & 2) == 2))
    {
      size += CodedOutputStream
        .computeBytesSize(2, getMaterialIdBytes());
    }
    {
      int dataSize = 0;
      for (int i = 0; i < vertexCounts_.size(); i++)
      {
        dataSize += CodedOutputStream
          .computeInt32SizeNoTag((Integer)vertexCounts_.get(i));
      }
      size += dataSize;
      // Each tag costs one byte because field numbers 3 and 8 are below 16. Example: counts [3,
      // 300] give 1 + 2 data bytes plus 2 tag bytes, 5 in all. A negative count costs 10 data
      // bytes.
      size += 1 * getVertexCountsList().size();
    }
    if (((bitField0_ & 4) == 4))
    {
      size += CodedOutputStream
        .computeBytesSize(4, positions_);
    }
    if (((bitField0_ & 8) == 8))
    {
      size += CodedOutputStream
        .computeBytesSize(5, normals_);
    }
    if (((bitField0_ & 16) == 16))
    {
      size += CodedOutputStream
        .computeBytesSize(6, uvs_);
    }
    if (((bitField0_ & 32) == 32))
    {
      size += CodedOutputStream
        .computeBytesSize(7, colors_);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < vertexIds_.size(); i++)
      {
        dataSize += CodedOutputStream
          .computeInt64SizeNoTag((Long)vertexIds_.get(i));
      }
      size += dataSize;
      // Field 8 still has a one-byte tag, so the count of elements equals the tag bytes.
      size += 1 * getVertexIdsList().size();
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  protected Object writeReplace() throws ObjectStreamException
  {
    return super.writeReplace();
  }


  public static NMLPackage$Submesh parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$Submesh$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  public static NMLPackage$Submesh parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$Submesh$Builder)newBuilder().mergeFrom(data, extensionRegistry))
      .buildParsed();
  }
  public static NMLPackage$Submesh parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$Submesh$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  public static NMLPackage$Submesh parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$Submesh$Builder)newBuilder().mergeFrom(data, extensionRegistry))
      .buildParsed();
  }
  public static NMLPackage$Submesh parseFrom(InputStream input)
    throws IOException
  {
    return ((NMLPackage$Submesh$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }
  public static NMLPackage$Submesh parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((NMLPackage$Submesh$Builder)newBuilder().mergeFrom(input, extensionRegistry))
      .buildParsed();
  }
  /**
   * Returns null when the stream ends before any message starts.
   */
  public static NMLPackage$Submesh parseDelimitedFrom(InputStream input)
    throws IOException
  {
    NMLPackage$Submesh$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input))
    {
      return builder.buildParsed();
    }
    return null;
  }

  public static NMLPackage$Submesh parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    NMLPackage$Submesh$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry))
    {
      return builder.buildParsed();
    }
    return null;
  }

  public static NMLPackage$Submesh parseFrom(CodedInputStream input)
    throws IOException
  {
    return ((NMLPackage$Submesh$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static NMLPackage$Submesh parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((NMLPackage$Submesh$Builder)newBuilder()
      .mergeFrom(input, extensionRegistry)).buildParsed();
  }

  
  // Builder methods
  public NMLPackage$Submesh$Builder newBuilderForType()
  {
    return newBuilder();
  }

  public NMLPackage$Submesh$Builder toBuilder()
  {
    return newBuilder(this);
  }

  public static NMLPackage$Submesh$Builder newBuilder()
  {
    return NMLPackage$Submesh$Builder.create();
  }

  /**
   * Starts from a fresh builder, then merges the prototype into it.
   */
  public static NMLPackage$Submesh$Builder newBuilder(NMLPackage$Submesh prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }
  
  public NMLPackage$Submesh getDefaultInstanceForType()
  {
    return defaultInstance;
  }
}
