/*
 * Defines the protocol-buffer messages of the NML 3D model format on the lite runtime, as static
 * nested types of one holder class that is never instantiated. Each message has a family of static
 * parseFrom methods. These fill a Builder through mergeFrom(CodedInputStream,
 * ExtensionRegistryLite) and finish with buildParsed, which rejects a result whose required fields
 * are missing; the check runs recursively through child messages. For output, writeTo and a
 * memoized getSerializedSize emit the present fields in field-number order. Presence is tracked in
 * a bitField0_ in each message and builder, while repeated fields have no bit and count as present
 * when non-empty. A Model holds meshes, mesh instances and textures, a Mesh holds submeshes, and a
 * MeshInstance names its mesh by id and carries materials and an optional Matrix4; GLModel and
 * GLSubmesh turn a parsed Model into GL draws, and Bounds3 and ColorOrTexture parse by skipping
 * every field.
 */
package com.renvinor.nmlpackage;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Messages of the NML 3D model format (protocol buffers, lite runtime), each a nested class:
 * models and their LOD trees, meshes, submeshes, materials and textures.
 */
public final class NMLPackage {
  /**
   * No instance is ever made. The outer class only groups the message, builder, enum and read-only
   * interface types, so every member reached through it is static.
   */
  private NMLPackage() {
  }

  /**
   * Message type of the bounds fields of Mesh, MeshOp, Model and ModelLODTreeNode. Its own fields are not known to this code, so a
   * parsed Bounds3 skips them: it keeps and writes none.
   */
  public static final class Bounds3 extends GeneratedMessageLite {
    private static final long serialVersionUID = 0L;
    /**
     * The one Bounds3 object that exists. The constructor is private and only this initializer
     * calls it, so every Bounds3 handed out here, whether parsed, built or merged, is this same
     * instance.
     */
    private static final Bounds3 defaultInstance = new Bounds3();

    private Bounds3() {
    }

    public static Bounds3 getDefaultInstance() {
      return defaultInstance;
    }

    public static Bounds3.Builder newBuilder() {
      return Bounds3.Builder.create();
    }

    /**
     * Because mergeFrom(Bounds3) ignores its argument, the prototype contributes nothing, and this
     * returns a fresh empty builder exactly like newBuilder().
     */
    public static Bounds3.Builder newBuilder(Bounds3 prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Bounds3 getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Always true. The bounds checks in Mesh, MeshOp, Model and ModelLODTreeNode isInitialized
     * therefore depend only on whether the parent's bounds has-bit is set, never on what the
     * bounds field contained.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Zero bytes. A parent that writes its bounds field therefore emits only the tag and a zero
     * length: computeMessageSize(2, bounds) gives one tag byte plus one length byte, 2 bytes in
     * all.
     */
    @Override
    public int getSerializedSize() {
      return 0;
    }

    /**
     * Writes nothing, matching the zero size above. A parse-then-write round trip therefore drops
     * whatever bytes the bounds field carried on input.
     */
    @Override
    public void writeTo(CodedOutputStream output) {
    }

    @Override
    public Bounds3.Builder newBuilderForType() {
      return newBuilder();
    }

    @Override
    public Bounds3.Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * Builds the one (empty) Bounds3; the parser skips every field.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Bounds3, Bounds3.Builder> {
      private Builder() {
      }

      static Bounds3.Builder create() {
        return new Bounds3.Builder();
      }

      /**
       * A Bounds3 builder holds no state, so a new empty builder is an exact clone.
       */
      @Override
      public Bounds3.Builder clone() {
        return create();
      }

      @Override
      public Bounds3 getDefaultInstanceForType() {
        return defaultInstance;
      }

      @Override
      public boolean isInitialized() {
        return true;
      }

      /**
       * build and buildPartial both return the shared default instance. The identity test against
       * Bounds3.getDefaultInstance() in every parent's mergeBounds is therefore always false, and
       * the merge just stores the new value while setting the has-bit.
       */
      @Override
      public Bounds3 build() {
        return defaultInstance;
      }

      @Override
      public Bounds3 buildPartial() {
        return defaultInstance;
      }

      /**
       * Nothing to copy, since a Bounds3 holds no field values.
       */
      @Override
      public Bounds3.Builder mergeFrom(Bounds3 other) {
        return this;
      }

      @Override
      public Bounds3.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Consumes the whole message body. readTag returns 0 at the end of input or at the limit
        // pushed by the parent's readMessage, and skipField returns false on an end-group tag. Any
        // other tag's payload is skipped according to its wire type.
        while (true) {
          int tag = input.readTag();
          if (tag == 0 || !input.skipField(tag)) {
            return this;
          }
        }
      }
    }
  }

  /**
   * Message type of the emission, ambient and diffuse fields of Material. Its own fields are not known to this code, so a
   * parsed ColorOrTexture skips them: it keeps and writes none.
   */
  public static final class ColorOrTexture extends GeneratedMessageLite {
    private static final long serialVersionUID = 0L;
    /**
     * The single shared instance, as for Bounds3. Every ColorOrTexture that a Material holds after
     * parsing or merging is this object.
     */
    private static final ColorOrTexture defaultInstance = new ColorOrTexture();

    private ColorOrTexture() {
    }

    public static ColorOrTexture getDefaultInstance() {
      return defaultInstance;
    }

    public static ColorOrTexture.Builder newBuilder() {
      return ColorOrTexture.Builder.create();
    }

    public static ColorOrTexture.Builder newBuilder(ColorOrTexture prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    @Override
    public ColorOrTexture getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Always true, so Material.isInitialized passes its emission, ambient and diffuse checks
     * whenever those has-bits are set, whatever the input held.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Zero. Material therefore writes each present colour field as a tag and a zero length byte, 2
     * bytes, regardless of the bytes that were parsed.
     */
    @Override
    public int getSerializedSize() {
      return 0;
    }

    @Override
    public void writeTo(CodedOutputStream output) {
    }

    @Override
    public ColorOrTexture.Builder newBuilderForType() {
      return newBuilder();
    }

    @Override
    public ColorOrTexture.Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * Builds the one (empty) ColorOrTexture; the parser skips every field.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ColorOrTexture, ColorOrTexture.Builder> {
      private Builder() {
      }

      static ColorOrTexture.Builder create() {
        return new ColorOrTexture.Builder();
      }

      @Override
      public ColorOrTexture.Builder clone() {
        return create();
      }

      @Override
      public ColorOrTexture getDefaultInstanceForType() {
        return defaultInstance;
      }

      @Override
      public boolean isInitialized() {
        return true;
      }

      /**
       * Returns the shared default. Material's mergeEmission, mergeAmbient and mergeDiffuse
       * therefore always end up storing this same instance, while still setting their presence
       * bits.
       */
      @Override
      public ColorOrTexture build() {
        return defaultInstance;
      }

      @Override
      public ColorOrTexture buildPartial() {
        return defaultInstance;
      }

      @Override
      public ColorOrTexture.Builder mergeFrom(ColorOrTexture other) {
        return this;
      }

      @Override
      public ColorOrTexture.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Reads tags until the enclosing length limit or the end of input yields 0, skipping each
        // field's payload by wire type. An end-group tag, for which skipField returns false, also
        // ends the loop.
        while (true) {
          int tag = input.readTag();
          if (tag == 0 || !input.skipField(tag)) {
            return this;
          }
        }
      }
    }
  }

/**
 * A drawing material identified by id within a MeshInstance. Id, type and culling are required;
 * the three colour fields and translucent are optional. GLModel finds a material by the submesh's
 * material id and reads only getCulling from it, treating a missing material as NONE.
 */
public static final class Material extends GeneratedMessageLite
  implements MaterialOrBuilder
{
  /**
   * Wire field numbers, listed alphabetically rather than by number. A tag is number << 3 | wire
   * type, so ID 1 as bytes gives tag 10, TYPE 2 as a varint 16, CULLING 3 gives 24, and AMBIENT 5
   * as a message 42; these are the cases the builder's parser switches on.
   */
  public static final int AMBIENT_FIELD_NUMBER = 5;
  public static final int CULLING_FIELD_NUMBER = 3;
  public static final int DIFFUSE_FIELD_NUMBER = 6;
  public static final int EMISSION_FIELD_NUMBER = 4;
  public static final int ID_FIELD_NUMBER = 1;
  public static final int TRANSLUCENT_FIELD_NUMBER = 7;
  public static final int TYPE_FIELD_NUMBER = 2;
  private static final long serialVersionUID = 0L;
  /**
   * Created with the no-init constructor. Its fields are filled by the static block below, which
   * runs after this initializer because static initializers run in textual order.
   */
  private static final Material defaultInstance = new Material(true);
  ColorOrTexture ambient_;
  /**
   * Presence bits: 0x1 id, 0x2 type, 0x4 culling, 0x8 emission, 0x10 ambient, 0x20 diffuse, 0x40
   * translucent. getSerializedSize, writeTo and the has-methods read only these bits, so a field
   * whose value equals its default is still written when its bit is set.
   */
  int bitField0_;
  Material.Culling culling_;
  ColorOrTexture diffuse_;
  ColorOrTexture emission_;
  /**
   * Holds either a String or a ByteString. Parsing stores the raw bytes, getId swaps in the
   * decoded String, and getIdBytes swaps back to bytes, so the field changes form without changing
   * content.
   */
  Object id_;
  /**
   * Cache of isInitialized: -1 not yet computed, 0 false, 1 true. It is never reset, so it relies
   * on the message's fields not changing after buildPartial has filled them.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Cache of getSerializedSize, -1 until first computed. After that the stored total is returned
   * without walking the fields again.
   */
  private int memoizedSerializedSize = -1;
  boolean translucent_;
  Material.Type type_;
  
  /**
   * Fills the default instance's fields. Until this block runs, its id_, enum and colour
   * references are null.
   */
  static
  {
    defaultInstance.initFields();
  }
  
  private Material(Material.Builder builder)
  {
    super(builder);
  }
  
  /**
   * Used only for the default instance. The flag value is ignored and no builder is involved.
   */
  private Material(boolean noInit) {}
  
  public static Material getDefaultInstance()
  {
    return defaultInstance;
  }
  
  /**
   * Turns a String id into UTF-8 bytes and keeps the bytes in id_, so repeated writes reuse one
   * ByteString. A ByteString id is returned as stored, unchanged even when it is not valid UTF-8.
   */
  private ByteString getIdBytes()
  {
    Object id = this.id_;
    if ((id instanceof String))
    {
      id = ByteString.copyFromUtf8((String)id);
      this.id_ = id;
      return (ByteString)id;
    }
    return (ByteString)id;
  }
  
  /**
   * Same defaults as Builder.clear: empty id, CONSTANT type, NONE culling, the shared empty
   * colours and false, with no presence bits set.
   */
  private void initFields()
  {
    this.id_ = "";
    this.type_ = Material.Type.CONSTANT;
    this.culling_ = Material.Culling.NONE;
    this.emission_ = ColorOrTexture.getDefaultInstance();
    this.ambient_ = ColorOrTexture.getDefaultInstance();
    this.diffuse_ = ColorOrTexture.getDefaultInstance();
    this.translucent_ = false;
  }
  
  public static Material.Builder newBuilder()
  {
    return Material.Builder.create();
  }
  
  public static Material.Builder newBuilder(Material material)
  {
    return newBuilder().mergeFrom(material);
  }
  
  /**
   * Reads a varint length prefix and then that many bytes as one Material. It returns null when
   * the stream is already at its end, and throws InvalidProtocolBufferException through
   * buildParsed when a required field is missing.
   */
  public static Material parseDelimitedFrom(InputStream stream)
    throws IOException
  {
    Material.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(stream)) {
      return builder.buildParsed();
    }
    return null;
  }
  
  public static Material parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    Material.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(stream, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }
  
  /**
   * Every parseFrom overload ends in buildParsed. A Material lacking id, type or culling is
   * therefore rejected with InvalidProtocolBufferException rather than returned.
   */
  public static Material parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((Material.Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  
  public static Material parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((Material.Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }
  
  public static Material parseFrom(CodedInputStream input)
    throws IOException
  {
    return ((Material.Builder)newBuilder().mergeFrom(input)).buildParsed();
  }
  
  /**
   * No cast is needed here because Material.Builder declares mergeFrom(CodedInputStream,
   * ExtensionRegistryLite) with its own return type. The other overloads go through the library
   * base builder, whose methods return the generic builder type.
   */
  public static Material parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }
  
  public static Material parseFrom(InputStream stream)
    throws IOException
  {
    return ((Material.Builder)newBuilder().mergeFrom(stream)).buildParsed();
  }
  
  public static Material parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((Material.Builder)newBuilder().mergeFrom(stream, extensionRegistry)).buildParsed();
  }
  
  public static Material parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((Material.Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  
  public static Material parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((Material.Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }
  
  /**
   * When hasAmbient is false this is the shared empty ColorOrTexture set by initFields or
   * Builder.clear, never null.
   */
  @Override
  public ColorOrTexture getAmbient()
  {
    return this.ambient_;
  }
  
  /**
   * NONE when unset. GLModel disables face culling for NONE and enables it with GL_FRONT for FRONT
   * and GL_BACK otherwise.
   */
  @Override
  public Material.Culling getCulling()
  {
    return this.culling_;
  }
  
  @Override
  public Material getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  @Override
  public ColorOrTexture getDiffuse()
  {
    return this.diffuse_;
  }
  
  @Override
  public ColorOrTexture getEmission()
  {
    return this.emission_;
  }
  
  /**
   * Decodes a ByteString id on first use. The String replaces the bytes only when they are valid
   * UTF-8, so invalid input keeps its raw bytes for writeTo, and each getId call decodes them
   * again with replacement characters.
   */
  @Override
  public String getId()
  {
    Object id = this.id_;
    if ((id instanceof String)) {
      return (String)id;
    }
    ByteString bytes = (ByteString)id;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.id_ = str;
    }
    return str;
  }
  
  /**
   * Sums the tag, length and payload of every present field. For id "a", type CONSTANT and culling
   * NONE only: computeBytesSize(1) = 1 + 1 + 1 = 3, computeEnumSize(2, 1) = 2 and
   * computeEnumSize(3, 1) = 2, 7 bytes in total.
   */
  @Override
  public int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      size = 0 + CodedOutputStream.computeBytesSize(1, getIdBytes());
    }
    if ((0x2 & this.bitField0_) == 2) {
      size += CodedOutputStream.computeEnumSize(2, this.type_.getNumber());
    }
    if ((0x4 & this.bitField0_) == 4) {
      size += CodedOutputStream.computeEnumSize(3, this.culling_.getNumber());
    }
    // A present colour field always adds 2 bytes, a tag and a zero length, because every
    // ColorOrTexture serializes to nothing.
    if ((0x8 & this.bitField0_) == 8) {
      size += CodedOutputStream.computeMessageSize(4, this.emission_);
    }
    if ((0x10 & this.bitField0_) == 16) {
      size += CodedOutputStream.computeMessageSize(5, this.ambient_);
    }
    if ((0x20 & this.bitField0_) == 32) {
      size += CodedOutputStream.computeMessageSize(6, this.diffuse_);
    }
    if ((0x40 & this.bitField0_) == 64) {
      size += CodedOutputStream.computeBoolSize(7, this.translucent_);
    }
    // Stored so that later calls, including the one at the start of writeTo, return at once.
    this.memoizedSerializedSize = size;
    return size;
  }
  
  @Override
  public boolean getTranslucent()
  {
    return this.translucent_;
  }
  
  @Override
  public Material.Type getType()
  {
    return this.type_;
  }
  
  @Override
  public boolean hasAmbient()
  {
    return (0x10 & this.bitField0_) == 16;
  }
  
  @Override
  public boolean hasCulling()
  {
    return (0x4 & this.bitField0_) == 4;
  }
  
  @Override
  public boolean hasDiffuse()
  {
    return (0x20 & this.bitField0_) == 32;
  }
  
  @Override
  public boolean hasEmission()
  {
    return (0x8 & this.bitField0_) == 8;
  }
  
  @Override
  public boolean hasId()
  {
    return (0x1 & this.bitField0_) == 1;
  }
  
  @Override
  public boolean hasTranslucent()
  {
    return (0x40 & this.bitField0_) == 64;
  }
  
  @Override
  public boolean hasType()
  {
    return (0x2 & this.bitField0_) == 2;
  }
  
  /**
   * Required fields are id, type and culling. An optional colour is checked only when present, and
   * translucent needs nothing. The first failure is cached as 0, and later calls return it without
   * checking again.
   */
  @Override
  public final boolean isInitialized()
  {
    byte initialized = this.memoizedIsInitialized;
    if (initialized != -1) {
      return initialized == 1;
    }
    if (!hasId())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasType())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasCulling())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    // Always passes once emission is present, since ColorOrTexture.isInitialized returns true.
    if ((hasEmission()) && (!getEmission().isInitialized()))
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if ((hasAmbient()) && (!getAmbient().isInitialized()))
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if ((hasDiffuse()) && (!getDiffuse().isInitialized()))
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public Material.Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  @Override
  public Material.Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  /**
   * Hands Java serialization to the GeneratedMessageLite replacement logic.
   */
  @Override
  protected Object writeReplace() throws ObjectStreamException
  {
    return super.writeReplace();
  }
  
  /**
   * Writes the present fields in field-number order 1 to 7, the same set and order that
   * getSerializedSize counts.
   */
  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Computes and caches the size before writing; the returned value itself is not used here.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeBytes(1, getIdBytes());
    }
    if ((0x2 & this.bitField0_) == 2) {
      output.writeEnum(2, this.type_.getNumber());
    }
    if ((0x4 & this.bitField0_) == 4) {
      output.writeEnum(3, this.culling_.getNumber());
    }
    if ((0x8 & this.bitField0_) == 8) {
      output.writeMessage(4, this.emission_);
    }
    if ((0x10 & this.bitField0_) == 16) {
      output.writeMessage(5, this.ambient_);
    }
    if ((0x20 & this.bitField0_) == 32) {
      output.writeMessage(6, this.diffuse_);
    }
    if ((0x40 & this.bitField0_) == 64) {
      output.writeBool(7, this.translucent_);
    }
  }

/**
 * Face culling on the wire: NONE 1, FRONT 2, BACK 3. The first constructor argument is a position
 * index that is not stored; getNumber returns the second.
 */
public enum Culling
  implements Internal.EnumLite
{
  NONE(0, 1),
  FRONT(1, 2),
  BACK(2, 3);
  
  /**
   * Wire numbers as int constants, each equal to getNumber() of the matching constant.
   */
  public static final int BACK_VALUE = 3;
  public static final int FRONT_VALUE = 2;
  public static final int NONE_VALUE = 1;
  /**
   * Lookup object handed to the library through internalGetValueMap. It maps a number to a
   * constant by calling valueOf.
   */
  private static Internal.EnumLiteMap internalValueMap = new Material.Culling.ValueMap();
  private final int value;
  
  Culling(int index, int value)
  {
    this.value = value;
  }
  
  public static Internal.EnumLiteMap internalGetValueMap()
  {
    return internalValueMap;
  }
  
  /**
   * Maps a wire number to a constant, or to null for any number other than 1, 2 or 3, including 0.
   * The builder's parser treats null as a dropped field, so an unknown culling number leaves
   * hasCulling as it was.
   */
  public static Material.Culling valueOf(int number)
  {
    switch (number)
    {
    default: 
      return null;
    case 1: 
      return NONE;
    case 2: 
      return FRONT;
    case 3: 
      return BACK;
    }
  }
  
  @Override
  public final int getNumber()
  {
    return this.value;
  }

/**
 * Adapter from the library's enum lookup interface to valueOf. It returns null for unknown
 * numbers.
 */
static final class ValueMap implements Internal.EnumLiteMap
{
  @Override
  public Material.Culling findValueByNumber(int number)
  {
    return Material.Culling.valueOf(number);
  }
}
}

/**
 * Material type on the wire: CONSTANT 1 and LAMBERT 2. The first constructor argument is an index
 * that is not stored.
 */
public enum Type
  implements Internal.EnumLite
{
  CONSTANT(0, 1),
  LAMBERT(1, 2);
  
  public static final int CONSTANT_VALUE = 1;
  public static final int LAMBERT_VALUE = 2;
  private static Internal.EnumLiteMap internalValueMap = new Material.Type.ValueMap();
  private final int value;
  
  Type(int index, int value)
  {
    this.value = value;
  }
  
  public static Internal.EnumLiteMap internalGetValueMap()
  {
    return internalValueMap;
  }
  
  /**
   * Returns null for numbers other than 1 and 2. The parser then drops the field, so a material
   * whose only type record is unknown fails isInitialized, because type is required.
   */
  public static Material.Type valueOf(int number)
  {
    switch (number)
    {
    default: 
      return null;
    case 1: 
      return CONSTANT;
    case 2: 
      return LAMBERT;
    }
  }
  
  @Override
  public final int getNumber()
  {
    return this.value;
  }

static final class ValueMap implements Internal.EnumLiteMap
{
  @Override
  public Material.Type findValueByNumber(int number)
  {
    return Material.Type.valueOf(number);
  }
}
}

  /**
   * Builds a Material: the setters write one, and mergeFrom(CodedInputStream, ExtensionRegistryLite)
   * reads every field that writeTo writes (repeated numbers also packed) and skips unknown fields.
   */
  public static final class Builder extends GeneratedMessageLite.Builder<Material, Material.Builder> {
    /**
     * Same bit layout as Material.bitField0_; buildPartial copies it unchanged into the message.
     */
    private int bitField0_;
    private Object id_;
    private Material.Type type_;
    private Material.Culling culling_;
    private ColorOrTexture emission_;
    private ColorOrTexture ambient_;
    private ColorOrTexture diffuse_;
    private boolean translucent_;

    /**
     * clear() sets every field to its default, so a new builder and a cleared one are in the same
     * state.
     */
    private Builder() {
      clear();
    }

    static Material.Builder create() {
      return new Material.Builder();
    }

    @Override
    public Material.Builder clear() {
      super.clear();
      bitField0_ = 0;
      id_ = "";
      type_ = Material.Type.CONSTANT;
      culling_ = Material.Culling.NONE;
      emission_ = ColorOrTexture.getDefaultInstance();
      ambient_ = ColorOrTexture.getDefaultInstance();
      diffuse_ = ColorOrTexture.getDefaultInstance();
      translucent_ = false;
      return this;
    }

    /**
     * Snapshots the current fields into a message and merges them into a fresh builder. mergeFrom
     * copies only fields whose bits are set, and the unset ones already hold the same defaults, so
     * the clone matches this builder.
     */
    @Override
    public Material.Builder clone() {
      return create().mergeFrom(buildPartial());
    }

    @Override
    public Material getDefaultInstanceForType() {
      return Material.getDefaultInstance();
    }

    /**
     * Builds a throwaway partial Material on each call and asks it. The answer therefore always
     * reflects the current fields, at the cost of one allocation per call.
     */
    @Override
    public boolean isInitialized() {
      return buildPartial().isInitialized();
    }

    /**
     * Throws the library's UninitializedMessageException when id, type or culling is missing;
     * buildParsed below converts the same failure into a parse error.
     */
    @Override
    public Material build() {
      Material result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Like build, but a missing required field is reported as a parse error.
     */
    Material buildParsed() throws InvalidProtocolBufferException {
      Material result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
      }
      return result;
    }

    /**
     * Copies the fields into a new Material without any required-field check. The nested
     * ColorOrTexture references are shared, and the id keeps whichever form, String or ByteString,
     * the builder holds.
     */
    @Override
    public Material buildPartial() {
      Material result = new Material(this);
      result.bitField0_ = bitField0_;
      result.id_ = id_;
      result.type_ = type_;
      result.culling_ = culling_;
      result.emission_ = emission_;
      result.ambient_ = ambient_;
      result.diffuse_ = diffuse_;
      result.translucent_ = translucent_;
      return result;
    }

    /**
     * Copies only the fields present in other. The id is copied as stored, String or ByteString,
     * so merging never decodes it; a present colour field goes through the merge helpers, while
     * scalars and enums overwrite.
     */
    @Override
    public Material.Builder mergeFrom(Material other) {
      if (other.hasId()) {
        bitField0_ |= 0x1;
        id_ = other.id_;
      }
      if (other.hasType()) {
        setType(other.getType());
      }
      if (other.hasCulling()) {
        setCulling(other.getCulling());
      }
      if (other.hasEmission()) {
        mergeEmission(other.getEmission());
      }
      if (other.hasAmbient()) {
        mergeAmbient(other.getAmbient());
      }
      if (other.hasDiffuse()) {
        mergeDiffuse(other.getDiffuse());
      }
      if (other.hasTranslucent()) {
        setTranslucent(other.getTranslucent());
      }
      return this;
    }

    /**
     * Reads tag after tag until readTag gives 0 at the end of input or of a limit pushed by an
     * enclosing readMessage. A later occurrence of a scalar field overwrites an earlier one, while
     * colour fields merge.
     */
    @Override
    public Material.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 10 is field 1 with wire type 2. The bytes are kept raw and decoded lazily by getId.
        case 10:
          bitField0_ |= 0x1;
          id_ = input.readBytes();
          break;
        // Tag 16, field 2 as a varint. An unknown number is consumed and dropped rather than kept
        // as an unknown field, leaving the previous type and its bit untouched.
        case 16: {
          Material.Type value = Material.Type.valueOf(input.readEnum());
          if (value != null) {
            setType(value);
          }
          break;
        }
        // Tag 24, field 3. An unknown culling number such as 7 is dropped; if no valid culling was
        // read before, the material fails its required-field check when it, or the MeshInstance
        // holding it, is checked.
        case 24: {
          Material.Culling value = Material.Culling.valueOf(input.readEnum());
          if (value != null) {
            setCulling(value);
          }
          break;
        }
        // Tag 34, field 4 as a nested message. readMessage reads the length, limits input to it
        // and lets the sub-builder skip the contents, and the result is then merged in.
        case 34: {
          ColorOrTexture.Builder subBuilder = ColorOrTexture.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          mergeEmission(subBuilder.buildPartial());
          break;
        }
        case 42: {
          ColorOrTexture.Builder subBuilder = ColorOrTexture.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          mergeAmbient(subBuilder.buildPartial());
          break;
        }
        case 50: {
          ColorOrTexture.Builder subBuilder = ColorOrTexture.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          mergeDiffuse(subBuilder.buildPartial());
          break;
        }
        // Tag 56, field 7 as a varint; readBool treats any non-zero varint as true.
        case 56:
          setTranslucent(input.readBool());
          break;
        // Any other tag is skipped according to its wire type. skipField returns false only for an
        // end-group tag, which ends this message.
        default:
          if (!input.skipField(tag)) {
            return this;
          }
          break;
        }
      }
    }

    /**
     * Each setter stores the value and sets its presence bit. A String id stays a String until
     * getIdBytes converts it on the first write of the built message.
     */
    public Material.Builder setId(String value) {
      bitField0_ |= 0x1;
      id_ = value;
      return this;
    }

    public Material.Builder setType(Material.Type value) {
      bitField0_ |= 0x2;
      type_ = value;
      return this;
    }

    public Material.Builder setCulling(Material.Culling value) {
      bitField0_ |= 0x4;
      culling_ = value;
      return this;
    }

    public Material.Builder setEmission(ColorOrTexture value) {
      bitField0_ |= 0x8;
      emission_ = value;
      return this;
    }

    /**
     * Merges into the existing emission only when one is set and differs from the shared default;
     * otherwise the new value replaces it. With ColorOrTexture both branches store the shared
     * default, so only the has-bit changes.
     */
    private Material.Builder mergeEmission(ColorOrTexture value) {
      if ((bitField0_ & 0x8) != 0 && emission_ != ColorOrTexture.getDefaultInstance()) {
        value = ColorOrTexture.newBuilder(emission_).mergeFrom(value).buildPartial();
      }
      return setEmission(value);
    }

    public Material.Builder setAmbient(ColorOrTexture value) {
      bitField0_ |= 0x10;
      ambient_ = value;
      return this;
    }

    /**
     * Same rule as mergeEmission, applied to the ambient field and bit 0x10.
     */
    private Material.Builder mergeAmbient(ColorOrTexture value) {
      if ((bitField0_ & 0x10) != 0 && ambient_ != ColorOrTexture.getDefaultInstance()) {
        value = ColorOrTexture.newBuilder(ambient_).mergeFrom(value).buildPartial();
      }
      return setAmbient(value);
    }

    public Material.Builder setDiffuse(ColorOrTexture value) {
      bitField0_ |= 0x20;
      diffuse_ = value;
      return this;
    }

    private Material.Builder mergeDiffuse(ColorOrTexture value) {
      if ((bitField0_ & 0x20) != 0 && diffuse_ != ColorOrTexture.getDefaultInstance()) {
        value = ColorOrTexture.newBuilder(diffuse_).mergeFrom(value).buildPartial();
      }
      return setDiffuse(value);
    }

    /**
     * Sets bit 0x40 even for false, so an explicit false is written by writeTo while an unset flag
     * is not.
     */
    public Material.Builder setTranslucent(boolean value) {
      bitField0_ |= 0x40;
      translucent_ = value;
      return this;
    }
  }
}

/**
 * Read accessors implemented by Material. Each has-method tells whether the matching getter
 * returns a set value or a default.
 */
public abstract interface MaterialOrBuilder
  extends MessageLiteOrBuilder
{
  public abstract ColorOrTexture getAmbient();
  
  public abstract Material.Culling getCulling();
  
  public abstract ColorOrTexture getDiffuse();
  
  public abstract ColorOrTexture getEmission();
  
  public abstract String getId();
  
  public abstract boolean getTranslucent();
  
  public abstract Material.Type getType();
  
  public abstract boolean hasAmbient();
  
  public abstract boolean hasCulling();
  
  public abstract boolean hasDiffuse();
  
  public abstract boolean hasEmission();
  
  public abstract boolean hasId();
  
  public abstract boolean hasTranslucent();
  
  public abstract boolean hasType();
}

/**
 * A 4x4 float matrix with one required field per element, named mRC for row R and column C and
 * numbered row by row. GLModel uses it as a mesh instance transform and transposes it into GL
 * column-major order.
 */
public static final class Matrix4 extends GeneratedMessageLite implements Matrix4OrBuilder {
  /**
   * Assigned in the static block near the end of the class, which also sets all sixteen elements
   * to 0.
   */
  private static final Matrix4 defaultInstance;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  // presence bits of the sixteen matrix elements, one per field number
  int bitField0_;
  /**
   * The field number of mRC is 4R + C + 1, and its presence bit is 1 << (number - 1). For m21 that
   * is 4*2 + 1 + 1 = 10, with bit 0x200.
   */
  public static final int M00_FIELD_NUMBER = 1;
  float m00_;
  public static final int M01_FIELD_NUMBER = 2;
  float m01_;
  public static final int M02_FIELD_NUMBER = 3;
  float m02_;
  public static final int M03_FIELD_NUMBER = 4;
  float m03_;
  public static final int M10_FIELD_NUMBER = 5;
  float m10_;
  public static final int M11_FIELD_NUMBER = 6;
  float m11_;
  public static final int M12_FIELD_NUMBER = 7;
  float m12_;
  public static final int M13_FIELD_NUMBER = 8;
  float m13_;
  public static final int M20_FIELD_NUMBER = 9;
  float m20_;
  public static final int M21_FIELD_NUMBER = 10;
  float m21_;
  public static final int M22_FIELD_NUMBER = 11;
  float m22_;
  public static final int M23_FIELD_NUMBER = 12;
  float m23_;
  public static final int M30_FIELD_NUMBER = 13;
  float m30_;
  public static final int M31_FIELD_NUMBER = 14;
  float m31_;
  public static final int M32_FIELD_NUMBER = 15;
  float m32_;
  public static final int M33_FIELD_NUMBER = 16;
  float m33_;

  private Matrix4(Matrix4.Builder builder) {
    super(builder);
  }
  private Matrix4(boolean noInit) { }

  /**
   * All elements zero and no bits set, so the default instance itself is not initialized.
   * MeshInstance only checks its transform when hasTransform is true.
   */
  private void initFields() {
    m00_ = 0F;
    m01_ = 0F;
    m02_ = 0F;
    m03_ = 0F;
    m10_ = 0F;
    m11_ = 0F;
    m12_ = 0F;
    m13_ = 0F;
    m20_ = 0F;
    m21_ = 0F;
    m22_ = 0F;
    m23_ = 0F;
    m30_ = 0F;
    m31_ = 0F;
    m32_ = 0F;
    m33_ = 0F;
  }
  public static Matrix4 getDefaultInstance() {
    return defaultInstance;
  }

  public Matrix4 getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Presence of m00, bit 0x1. Each hasMRC below tests the bit belonging to its own field number.
   */
  public boolean hasM00() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public float getM00() {
    return m00_;
  }

  public boolean hasM01() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public float getM01() {
    return m01_;
  }

  public boolean hasM02() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public float getM02() {
    return m02_;
  }

  public boolean hasM03() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  public float getM03() {
    return m03_;
  }

  public boolean hasM10() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }

  public float getM10() {
    return m10_;
  }

  public boolean hasM11() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }

  public float getM11() {
    return m11_;
  }

  public boolean hasM12() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }

  public float getM12() {
    return m12_;
  }

  public boolean hasM13() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }

  public float getM13() {
    return m13_;
  }

  public boolean hasM20() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }

  public float getM20() {
    return m20_;
  }

  public boolean hasM21() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }

  public float getM21() {
    return m21_;
  }

  public boolean hasM22() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }

  public float getM22() {
    return m22_;
  }

  public boolean hasM23() {
    return ((bitField0_ & 0x00000800) == 0x00000800);
  }

  public float getM23() {
    return m23_;
  }

  public boolean hasM30() {
    return ((bitField0_ & 0x00001000) == 0x00001000);
  }

  public float getM30() {
    return m30_;
  }

  public boolean hasM31() {
    return ((bitField0_ & 0x00002000) == 0x00002000);
  }

  public float getM31() {
    return m31_;
  }

  public boolean hasM32() {
    return ((bitField0_ & 0x00004000) == 0x00004000);
  }

  public float getM32() {
    return m32_;
  }

  public boolean hasM33() {
    return ((bitField0_ & 0x00008000) == 0x00008000);
  }

  public float getM33() {
    return m33_;
  }

  /**
   * All sixteen elements are required. A transform in which, say, m33 was never sent fails here,
   * and since MeshInstance checks a present transform, the enclosing Model's buildParsed then
   * throws InvalidProtocolBufferException.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (!hasM00()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM01()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM02()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM03()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM10()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM11()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM12()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM13()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM20()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM21()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM22()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM23()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM30()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM31()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM32()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM33()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Each element is a fixed32 float. Fields 1 to 15 take a 1-byte tag plus 4 bytes, field 16 a
   * 2-byte tag plus 4.
   */
  public void writeTo(CodedOutputStream output) throws java.io.IOException {
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeFloat(1, m00_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeFloat(2, m01_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeFloat(3, m02_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeFloat(4, m03_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeFloat(5, m10_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeFloat(6, m11_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeFloat(7, m12_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeFloat(8, m13_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      output.writeFloat(9, m20_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      output.writeFloat(10, m21_);
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      output.writeFloat(11, m22_);
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      output.writeFloat(12, m23_);
    }
    if (((bitField0_ & 0x00001000) == 0x00001000)) {
      output.writeFloat(13, m30_);
    }
    if (((bitField0_ & 0x00002000) == 0x00002000)) {
      output.writeFloat(14, m31_);
    }
    if (((bitField0_ & 0x00004000) == 0x00004000)) {
      output.writeFloat(15, m32_);
    }
    if (((bitField0_ & 0x00008000) == 0x00008000)) {
      output.writeFloat(16, m33_);
    }
  }

  private static final long serialVersionUID = 0L;
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * A full matrix is 15 * 5 + 6 = 81 bytes, since tag 133 for field 16 needs two varint bytes. The
   * total is cached, so the elements are summed only once.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeFloatSize(1, m00_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeFloatSize(2, m01_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeFloatSize(3, m02_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeFloatSize(4, m03_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeFloatSize(5, m10_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeFloatSize(6, m11_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .computeFloatSize(7, m12_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream
        .computeFloatSize(8, m13_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      size += CodedOutputStream
        .computeFloatSize(9, m20_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      size += CodedOutputStream
        .computeFloatSize(10, m21_);
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      size += CodedOutputStream
        .computeFloatSize(11, m22_);
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      size += CodedOutputStream
        .computeFloatSize(12, m23_);
    }
    if (((bitField0_ & 0x00001000) == 0x00001000)) {
      size += CodedOutputStream
        .computeFloatSize(13, m30_);
    }
    if (((bitField0_ & 0x00002000) == 0x00002000)) {
      size += CodedOutputStream
        .computeFloatSize(14, m31_);
    }
    if (((bitField0_ & 0x00004000) == 0x00004000)) {
      size += CodedOutputStream
        .computeFloatSize(15, m32_);
    }
    if (((bitField0_ & 0x00008000) == 0x00008000)) {
      size += CodedOutputStream
        .computeFloatSize(16, m33_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Every parse path finishes in buildParsed, so a matrix missing any element is rejected with
   * InvalidProtocolBufferException.
   */
  public static Matrix4 parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Matrix4 parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static Matrix4 parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Matrix4 parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static Matrix4 parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Matrix4 parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  /**
   * Returns null when the stream is at its end before a length prefix; otherwise it reads one
   * length-prefixed matrix.
   */
  public static Matrix4 parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    Matrix4.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static Matrix4 parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Matrix4.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static Matrix4 parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Matrix4 parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }

  public static Matrix4.Builder newBuilder() { return Matrix4.Builder.create(); }
  public Matrix4.Builder newBuilderForType() { return newBuilder(); }
  public static Matrix4.Builder newBuilder(Matrix4 prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Matrix4.Builder toBuilder() { return newBuilder(this); }

  static {
    // Creates and fills the default instance when the class is initialized, before any outside
    // code can reach getDefaultInstance.
    defaultInstance = new Matrix4(true);
    defaultInstance.initFields();
  }

  /**
   * Builds a Matrix4: the setters write one, and mergeFrom(CodedInputStream, ExtensionRegistryLite)
   * reads every field that writeTo writes (repeated numbers also packed) and skips unknown fields.
   */
  public static final class Builder extends GeneratedMessageLite.Builder<Matrix4, Matrix4.Builder> {
    /**
     * Presence bits in the same layout as Matrix4.bitField0_, one per element.
     */
    private int bitField0_;
    private float m00_;
    private float m01_;
    private float m02_;
    private float m03_;
    private float m10_;
    private float m11_;
    private float m12_;
    private float m13_;
    private float m20_;
    private float m21_;
    private float m22_;
    private float m23_;
    private float m30_;
    private float m31_;
    private float m32_;
    private float m33_;

    private Builder() {
      clear();
    }

    static Matrix4.Builder create() {
      return new Matrix4.Builder();
    }

    /**
     * Resets all elements to 0 and clears every bit, leaving a builder that would fail
     * isInitialized.
     */
    @Override
    public Matrix4.Builder clear() {
      super.clear();
      bitField0_ = 0;
      m00_ = 0F;
      m01_ = 0F;
      m02_ = 0F;
      m03_ = 0F;
      m10_ = 0F;
      m11_ = 0F;
      m12_ = 0F;
      m13_ = 0F;
      m20_ = 0F;
      m21_ = 0F;
      m22_ = 0F;
      m23_ = 0F;
      m30_ = 0F;
      m31_ = 0F;
      m32_ = 0F;
      m33_ = 0F;
      return this;
    }

    /**
     * Copies through a partial build and mergeFrom, which transfers only the elements whose bits
     * are set; the others are already 0 in the new builder.
     */
    @Override
    public Matrix4.Builder clone() {
      return create().mergeFrom(buildPartial());
    }

    @Override
    public Matrix4 getDefaultInstanceForType() {
      return Matrix4.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
      return buildPartial().isInitialized();
    }

    @Override
    public Matrix4 build() {
      Matrix4 result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Like build, but a missing required field is reported as a parse error.
     */
    Matrix4 buildParsed() throws InvalidProtocolBufferException {
      Matrix4 result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
      }
      return result;
    }

    /**
     * Copies the bits and all sixteen values into a new Matrix4 without checking that every
     * element is set.
     */
    @Override
    public Matrix4 buildPartial() {
      Matrix4 result = new Matrix4(this);
      result.bitField0_ = bitField0_;
      result.m00_ = m00_;
      result.m01_ = m01_;
      result.m02_ = m02_;
      result.m03_ = m03_;
      result.m10_ = m10_;
      result.m11_ = m11_;
      result.m12_ = m12_;
      result.m13_ = m13_;
      result.m20_ = m20_;
      result.m21_ = m21_;
      result.m22_ = m22_;
      result.m23_ = m23_;
      result.m30_ = m30_;
      result.m31_ = m31_;
      result.m32_ = m32_;
      result.m33_ = m33_;
      return result;
    }

    /**
     * Overwrites each element present in other and keeps the rest. Merging two partial matrices
     * therefore fills elements from both, and other wins where both set one.
     */
    @Override
    public Matrix4.Builder mergeFrom(Matrix4 other) {
      if (other.hasM00()) {
        setM00(other.getM00());
      }
      if (other.hasM01()) {
        setM01(other.getM01());
      }
      if (other.hasM02()) {
        setM02(other.getM02());
      }
      if (other.hasM03()) {
        setM03(other.getM03());
      }
      if (other.hasM10()) {
        setM10(other.getM10());
      }
      if (other.hasM11()) {
        setM11(other.getM11());
      }
      if (other.hasM12()) {
        setM12(other.getM12());
      }
      if (other.hasM13()) {
        setM13(other.getM13());
      }
      if (other.hasM20()) {
        setM20(other.getM20());
      }
      if (other.hasM21()) {
        setM21(other.getM21());
      }
      if (other.hasM22()) {
        setM22(other.getM22());
      }
      if (other.hasM23()) {
        setM23(other.getM23());
      }
      if (other.hasM30()) {
        setM30(other.getM30());
      }
      if (other.hasM31()) {
        setM31(other.getM31());
      }
      if (other.hasM32()) {
        setM32(other.getM32());
      }
      if (other.hasM33()) {
        setM33(other.getM33());
      }
      return this;
    }

    /**
     * Each case tag is field number << 3 | 5, wire type 5 being fixed32: m00 is 1 << 3 | 5 = 13,
     * m01 is 21, and so on up to m33 at 16 << 3 | 5 = 133.
     */
    @Override
    public Matrix4.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 13:
          setM00(input.readFloat());
          break;
        case 21:
          setM01(input.readFloat());
          break;
        case 29:
          setM02(input.readFloat());
          break;
        case 37:
          setM03(input.readFloat());
          break;
        case 45:
          setM10(input.readFloat());
          break;
        case 53:
          setM11(input.readFloat());
          break;
        case 61:
          setM12(input.readFloat());
          break;
        case 69:
          setM13(input.readFloat());
          break;
        case 77:
          setM20(input.readFloat());
          break;
        case 85:
          setM21(input.readFloat());
          break;
        case 93:
          setM22(input.readFloat());
          break;
        case 101:
          setM23(input.readFloat());
          break;
        case 109:
          setM30(input.readFloat());
          break;
        case 117:
          setM31(input.readFloat());
          break;
        case 125:
          setM32(input.readFloat());
          break;
        // 133 does not fit in one varint byte, but readTag decodes both bytes back to 133, so the
        // switch still matches.
        case 133:
          setM33(input.readFloat());
          break;
        // A known field number that arrives with another wire type, such as field 1 as a varint
        // (tag 8), is not matched. It is skipped, and that element's bit stays unset.
        default:
          if (!input.skipField(tag)) {
            return this;
          }
          break;
        }
      }
    }

    /**
     * Each setter sets its element's bit, from 0x1 for m00 up to 0x8000 for m33, and returns the
     * builder for chaining.
     */
    public Matrix4.Builder setM00(float value) {
      bitField0_ |= 0x1;
      m00_ = value;
      return this;
    }

    public Matrix4.Builder setM01(float value) {
      bitField0_ |= 0x2;
      m01_ = value;
      return this;
    }

    public Matrix4.Builder setM02(float value) {
      bitField0_ |= 0x4;
      m02_ = value;
      return this;
    }

    public Matrix4.Builder setM03(float value) {
      bitField0_ |= 0x8;
      m03_ = value;
      return this;
    }

    public Matrix4.Builder setM10(float value) {
      bitField0_ |= 0x10;
      m10_ = value;
      return this;
    }

    public Matrix4.Builder setM11(float value) {
      bitField0_ |= 0x20;
      m11_ = value;
      return this;
    }

    public Matrix4.Builder setM12(float value) {
      bitField0_ |= 0x40;
      m12_ = value;
      return this;
    }

    public Matrix4.Builder setM13(float value) {
      bitField0_ |= 0x80;
      m13_ = value;
      return this;
    }

    public Matrix4.Builder setM20(float value) {
      bitField0_ |= 0x100;
      m20_ = value;
      return this;
    }

    public Matrix4.Builder setM21(float value) {
      bitField0_ |= 0x200;
      m21_ = value;
      return this;
    }

    public Matrix4.Builder setM22(float value) {
      bitField0_ |= 0x400;
      m22_ = value;
      return this;
    }

    public Matrix4.Builder setM23(float value) {
      bitField0_ |= 0x800;
      m23_ = value;
      return this;
    }

    public Matrix4.Builder setM30(float value) {
      bitField0_ |= 0x1000;
      m30_ = value;
      return this;
    }

    public Matrix4.Builder setM31(float value) {
      bitField0_ |= 0x2000;
      m31_ = value;
      return this;
    }

    public Matrix4.Builder setM32(float value) {
      bitField0_ |= 0x4000;
      m32_ = value;
      return this;
    }

    public Matrix4.Builder setM33(float value) {
      bitField0_ |= 0x8000;
      m33_ = value;
      return this;
    }
  }
}

/**
 * Read-only view of a Matrix4. A getter can return a default value, so use the matching has-method
 * to tell whether a field was set.
 */
public interface Matrix4OrBuilder extends MessageLiteOrBuilder {
  /**
   * The sixteen has and get pairs follow field-number order, m00 to m33, row by row.
   */
  boolean hasM00();

  float getM00();

  boolean hasM01();

  float getM01();

  boolean hasM02();

  float getM02();

  boolean hasM03();

  float getM03();

  boolean hasM10();

  float getM10();

  boolean hasM11();

  float getM11();

  boolean hasM12();

  float getM12();

  boolean hasM13();

  float getM13();

  boolean hasM20();

  float getM20();

  boolean hasM21();

  float getM21();

  boolean hasM22();

  float getM22();

  boolean hasM23();

  float getM23();

  boolean hasM30();

  float getM30();

  boolean hasM31();

  float getM31();

  boolean hasM32();

  float getM32();

  boolean hasM33();

  float getM33();
}

/**
 * A named mesh made of its id, required bounds and a list of submeshes. GLModel indexes meshes by
 * getId and turns each submesh into a GLSubmesh; mesh instances then find their geometry through
 * this id.
 */
public static final class Mesh extends GeneratedMessageLite implements MeshOrBuilder {
  private static final Mesh defaultInstance;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  // presence bits: 1 = id, 2 = bounds
  int bitField0_;
  public static final int ID_FIELD_NUMBER = 1;
  Object id_;
  /**
   * Caches the UTF-8 encoding of a String id back into id_. A ByteString id from parsing is
   * returned as read.
   */
  private ByteString getIdBytes() {
    Object ref = id_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
        id_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public static final int BOUNDS_FIELD_NUMBER = 2;
  Bounds3 bounds_;
  public static final int SUBMESHES_FIELD_NUMBER = 3;
  /**
   * Raw list whose elements are Submesh. getSubmeshes casts on each access, and an
   * index outside 0 to count - 1 throws from List.get.
   */
  List submeshes_;

  private Mesh(Mesh.Builder builder) {
    super(builder);
  }
  private Mesh(boolean noInit) { }

  /**
   * Defaults: empty id, shared empty bounds and an immutable empty list, with no presence bits
   * set.
   */
  private void initFields() {
    id_ = "";
    bounds_ = Bounds3.getDefaultInstance();
    submeshes_ = Collections.emptyList();
  }
  public static Mesh getDefaultInstance() {
    return defaultInstance;
  }

  public Mesh getDefaultInstanceForType() {
    return defaultInstance;
  }

  public boolean hasId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  /**
   * Decodes parsed id bytes on the first call and keeps the String only when the bytes are valid
   * UTF-8. GLModel uses this String as the key that MeshInstance.getMeshId must equal.
   */
  public String getId() {
    Object ref = id_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (com.google.protobuf.Internal.isValidUtf8(bs)) {
        id_ = s;
      }
      return s;
    }
  }

  /**
   * Only presence matters for bounds: Bounds3 carries no content, so getBounds always returns the
   * shared instance.
   */
  public boolean hasBounds() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public Bounds3 getBounds() {
    return bounds_;
  }

  /**
   * Returns the unmodifiable copy made in buildPartial, or the immutable empty list of the default
   * instance. The raw and OrBuilder variants return the same list.
   */
  public List getSubmeshesList() {
    return submeshes_;
  }
  public List getSubmeshesOrBuilderList() {
    return submeshes_;
  }
  /**
   * GLModel loops from 0 to this count and creates one GLSubmesh per entry.
   */
  public int getSubmeshesCount() { return submeshes_.size(); }
  public Submesh getSubmeshes(int index) {
    return (Submesh) submeshes_.get(index);
  }
  public SubmeshOrBuilder getSubmeshesOrBuilder(
      int index) {
    return (SubmeshOrBuilder) submeshes_.get(index);
  }

  /**
   * Requires id and bounds, then checks each submesh, so a submesh lacking type, material id or
   * positions invalidates the whole mesh. The bounds check after hasBounds always passes.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (!hasId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasBounds()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!getBounds().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    for (int i = 0; i < getSubmeshesCount(); i++) {
      if (!getSubmeshes(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes id, bounds, then each submesh as its own field-3 record in list order; parsing appends
   * them back in that order.
   */
  public void writeTo(CodedOutputStream output) throws java.io.IOException {
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getIdBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, bounds_);
    }
    for (int i = 0; i < submeshes_.size(); i++) {
      output.writeMessage(3, (MessageLite) submeshes_.get(i));
    }
  }

  private static final long serialVersionUID = 0L;
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * Sums id, bounds and each submesh with its tag and length prefix; each submesh's own size is
   * cached in that submesh.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, getIdBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeMessageSize(2, bounds_);
    }
    for (int i = 0; i < submeshes_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(3, (MessageLite) submeshes_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Parses a whole Mesh and rejects it through buildParsed if the mesh or any of its submeshes
   * lacks a required field.
   */
  public static Mesh parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Mesh parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static Mesh parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Mesh parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static Mesh parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Mesh parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  /**
   * Reads one length-prefixed Mesh, or returns null when the stream has nothing left.
   */
  public static Mesh parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    Mesh.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static Mesh parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Mesh.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static Mesh parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Mesh parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }

  public static Mesh.Builder newBuilder() { return Mesh.Builder.create(); }
  public Mesh.Builder newBuilderForType() { return newBuilder(); }
  public static Mesh.Builder newBuilder(Mesh prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Mesh.Builder toBuilder() { return newBuilder(this); }

  static {
    // Creates the shared default instance and fills its defaults when the class is initialized.
    defaultInstance = new Mesh(true);
    defaultInstance.initFields();
  }

  /**
   * Builds a Mesh: the setters write one, and mergeFrom(CodedInputStream, ExtensionRegistryLite)
   * reads every field that writeTo writes (repeated numbers also packed) and skips unknown fields.
   */
  public static final class Builder extends GeneratedMessageLite.Builder<Mesh, Mesh.Builder> {
    /**
     * Presence bits 0x1 id and 0x2 bounds. The submesh list is mutable here and copied on every
     * buildPartial.
     */
    private int bitField0_;
    private Object id_;
    private Bounds3 bounds_;
    private List<Submesh> submeshes_;

    private Builder() {
      clear();
    }

    static Mesh.Builder create() {
      return new Mesh.Builder();
    }

    /**
     * Gives the builder a fresh ArrayList, so a list already copied into a built message is never
     * touched.
     */
    @Override
    public Mesh.Builder clear() {
      super.clear();
      bitField0_ = 0;
      id_ = "";
      bounds_ = Bounds3.getDefaultInstance();
      submeshes_ = new ArrayList<Submesh>();
      return this;
    }

    /**
     * Copies through buildPartial and mergeFrom; the submeshes are appended to the new builder's
     * empty list, so the clone has the same entries in the same order.
     */
    @Override
    public Mesh.Builder clone() {
      return create().mergeFrom(buildPartial());
    }

    @Override
    public Mesh getDefaultInstanceForType() {
      return Mesh.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
      return buildPartial().isInitialized();
    }

    @Override
    public Mesh build() {
      Mesh result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Like build, but a missing required field is reported as a parse error.
     */
    Mesh buildParsed() throws InvalidProtocolBufferException {
      Mesh result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
      }
      return result;
    }

    /**
     * Wraps a copy of the submesh list as unmodifiable. Adding submeshes afterward changes neither
     * this result nor earlier ones.
     */
    @Override
    public Mesh buildPartial() {
      Mesh result = new Mesh(this);
      result.bitField0_ = bitField0_;
      result.id_ = id_;
      result.bounds_ = bounds_;
      result.submeshes_ = Collections.unmodifiableList(new ArrayList<Submesh>(submeshes_));
      return result;
    }

    /**
     * Takes id and bounds only when they are present in other, and appends all of other's
     * submeshes after the current ones. Merging a mesh into a builder that already holds it
     * therefore doubles its submesh list.
     */
    @Override
    public Mesh.Builder mergeFrom(Mesh other) {
      if (other.hasId()) {
        bitField0_ |= 0x1;
        id_ = other.id_;
      }
      if (other.hasBounds()) {
        mergeBounds(other.getBounds());
      }
      submeshes_.addAll(other.submeshes_);
      return this;
    }

    /**
     * Tags 10, 18 and 26 are fields 1, 2 and 3, each length-delimited. The loop ends when readTag
     * gives 0 at the end of the input or of the enclosing limit.
     */
    @Override
    public Mesh.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10:
          bitField0_ |= 0x1;
          id_ = input.readBytes();
          break;
        // The bounds contents are skipped by the Bounds3 parser; only the has-bit changes.
        case 18: {
          Bounds3.Builder subBuilder = Bounds3.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          mergeBounds(subBuilder.buildPartial());
          break;
        }
        // Each record becomes one submesh, built without a required-field check. Those checks
        // happen when the finished mesh, or the Model holding it, is checked.
        case 26: {
          Submesh.Builder subBuilder = Submesh.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addSubmeshes(subBuilder.buildPartial());
          break;
        }
        // Unknown tags are skipped by wire type, and an end-group tag ends the message.
        default:
          if (!input.skipField(tag)) {
            return this;
          }
          break;
        }
      }
    }

    public Mesh.Builder setId(String value) {
      bitField0_ |= 0x1;
      id_ = value;
      return this;
    }

    public Mesh.Builder setBounds(Bounds3 value) {
      bitField0_ |= 0x2;
      bounds_ = value;
      return this;
    }

    /**
     * Replaces the bounds unless a non-default one is already set. With Bounds3 the result is
     * always the shared instance.
     */
    private Mesh.Builder mergeBounds(Bounds3 value) {
      if ((bitField0_ & 0x2) != 0 && bounds_ != Bounds3.getDefaultInstance()) {
        value = Bounds3.newBuilder(bounds_).mergeFrom(value).buildPartial();
      }
      return setBounds(value);
    }

    /**
     * Appends at the end, keeping parse order, which GLModel preserves in its submesh lists.
     */
    public Mesh.Builder addSubmeshes(Submesh value) {
      submeshes_.add(value);
      return this;
    }
  }
}

/**
 * Read-only view of a Mesh. A getter can return a default value, so use the matching has-method
 * to tell whether a field was set.
 */
public interface MeshOrBuilder extends MessageLiteOrBuilder {
  boolean hasId();

  String getId();

  boolean hasBounds();

  Bounds3 getBounds();

  List getSubmeshesList();

  int getSubmeshesCount();

  Submesh getSubmeshes(int index);
}

/**
 * A placement of one mesh: the id of a Mesh in the same Model, the materials its submeshes refer
 * to by id, and an optional transform. GLModel skips an instance whose mesh id matches no mesh and
 * draws the rest under the transform when one is present.
 */
public static final class MeshInstance extends GeneratedMessageLite implements MeshInstanceOrBuilder
{
  /**
   * Field numbers. The tags are 10 for the mesh id, 18 for each material and 26 for the transform,
   * all length-delimited.
   */
  public static final int MATERIALS_FIELD_NUMBER = 2;
  public static final int MESH_ID_FIELD_NUMBER = 1;
  public static final int TRANSFORM_FIELD_NUMBER = 3;
  private static final long serialVersionUID = 0L;
  private static final MeshInstance defaultInstance = new MeshInstance(true);
  /**
   * Presence bits 0x1 mesh id and 0x2 transform. Materials have no bit; an empty list means none.
   */
  int bitField0_;
  /**
   * Raw list whose elements are Material; getMaterials casts each one on access.
   */
  List materials_;
  Object meshId_;
  Matrix4 transform_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  
  /**
   * Fills the default instance, which the field initializer above has already created.
   */
  static
  {
    defaultInstance.initFields();
  }
  
  private MeshInstance(MeshInstance.Builder builder)
  {
    super(builder);
  }
  
  // Used only for the shared default instance.
  private MeshInstance(boolean noInit) {}
  
  public static MeshInstance getDefaultInstance()
  {
    return defaultInstance;
  }
  
  /**
   * Converts a String mesh id to UTF-8 bytes once and keeps the bytes for later writes.
   */
  private ByteString getMeshIdBytes()
  {
    Object value = this.meshId_;
    if ((value instanceof String))
    {
      value = ByteString.copyFromUtf8((String)value);
      this.meshId_ = value;
      return (ByteString)value;
    }
    return (ByteString)value;
  }
  
  /**
   * Defaults: empty id, immutable empty material list, and the all-zero Matrix4 default with no
   * transform bit.
   */
  private void initFields()
  {
    this.meshId_ = "";
    this.materials_ = Collections.emptyList();
    this.transform_ = Matrix4.getDefaultInstance();
  }
  
  public static MeshInstance.Builder newBuilder()
  {
    return MeshInstance.Builder.create();
  }
  
  public static MeshInstance.Builder newBuilder(MeshInstance instance)
  {
    return newBuilder().mergeFrom(instance);
  }
  
  /**
   * Returns null when the stream is at its end; otherwise it reads one length-prefixed instance
   * and checks it with buildParsed.
   */
  public static MeshInstance parseDelimitedFrom(InputStream stream)
    throws IOException
  {
    MeshInstance.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(stream)) {
      return builder.buildParsed();
    }
    return null;
  }
  
  public static MeshInstance parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    MeshInstance.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(stream, registry)) {
      return builder.buildParsed();
    }
    return null;
  }
  
  /**
   * Rejects an instance without a mesh id, or whose materials or present transform are incomplete.
   */
  public static MeshInstance parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((MeshInstance.Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  
  public static MeshInstance parseFrom(ByteString data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return ((MeshInstance.Builder)newBuilder().mergeFrom(data, registry)).buildParsed();
  }
  
  public static MeshInstance parseFrom(CodedInputStream stream)
    throws IOException
  {
    return ((MeshInstance.Builder)newBuilder().mergeFrom(stream)).buildParsed();
  }
  
  public static MeshInstance parseFrom(CodedInputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    return newBuilder().mergeFrom(stream, registry).buildParsed();
  }
  
  public static MeshInstance parseFrom(InputStream stream)
    throws IOException
  {
    return ((MeshInstance.Builder)newBuilder().mergeFrom(stream)).buildParsed();
  }
  
  public static MeshInstance parseFrom(InputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    return ((MeshInstance.Builder)newBuilder().mergeFrom(stream, registry)).buildParsed();
  }
  
  public static MeshInstance parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((MeshInstance.Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  
  public static MeshInstance parseFrom(byte[] data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return ((MeshInstance.Builder)newBuilder().mergeFrom(data, registry)).buildParsed();
  }
  
  @Override
  public MeshInstance getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  /**
   * The index runs from 0 to getMaterialsCount() - 1. GLModel reads every material into a map
   * keyed by material id, so when an id is duplicated the later material wins.
   */
  @Override
  public Material getMaterials(int index)
  {
    return (Material)this.materials_.get(index);
  }
  
  @Override
  public int getMaterialsCount()
  {
    return this.materials_.size();
  }
  
  @Override
  public List getMaterialsList()
  {
    return this.materials_;
  }
  
  public MaterialOrBuilder getMaterialsOrBuilder(int index)
  {
    return (MaterialOrBuilder)this.materials_.get(index);
  }
  
  public List getMaterialsOrBuilderList()
  {
    return this.materials_;
  }
  
  /**
   * Decoded lazily, as in Mesh.getId. GLModel looks this string up among the mesh ids, and an id
   * with no match means the instance is not drawn.
   */
  @Override
  public String getMeshId()
  {
    Object value = this.meshId_;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.meshId_ = str;
    }
    return str;
  }
  
  /**
   * j starts as the mesh id size and gains each material's tagged size, then i adds the transform.
   * With id "m" (3 bytes), no materials and a full 81-byte transform: computeMessageSize(3) = 1 +
   * 1 + 81 = 83, so the total is 86.
   */
  @Override
  public int getSerializedSize()
  {
    int j = this.memoizedSerializedSize;
    if (j != -1) {
      return j;
    }
    int i;
    if ((this.bitField0_ & 0x1) == 1) {
      i = CodedOutputStream.computeBytesSize(1, getMeshIdBytes()) + 0;
    } else {
      i = 0;
    }
    j = i;
    for (i = 0; i < this.materials_.size(); i++) {
      j += CodedOutputStream.computeMessageSize(2, (MessageLite)this.materials_.get(i));
    }
    i = j;
    if ((this.bitField0_ & 0x2) == 2) {
      i = j + CodedOutputStream.computeMessageSize(3, this.transform_);
    }
    this.memoizedSerializedSize = i;
    return i;
  }
  
  /**
   * When hasTransform is false this is the all-zero default Matrix4. GLModel checks hasTransform
   * and pushes no matrix in that case.
   */
  @Override
  public Matrix4 getTransform()
  {
    return this.transform_;
  }
  
  @Override
  public boolean hasMeshId()
  {
    return (this.bitField0_ & 0x1) == 1;
  }
  
  @Override
  public boolean hasTransform()
  {
    return (this.bitField0_ & 0x2) == 2;
  }
  
  /**
   * The mesh id is required, each material must have id, type and culling, and a present transform
   * must have all sixteen elements. An absent transform is not checked.
   */
  @Override
  public final boolean isInitialized()
  {
    byte state = this.memoizedIsInitialized;
    if (state != -1) {
      return state == 1;
    }
    if (!hasMeshId())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    for (int i = 0; i < getMaterialsCount(); i++) {
      if (!getMaterials(i).isInitialized())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
    }
    if ((hasTransform()) && (!getTransform().isInitialized()))
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public MeshInstance.Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  @Override
  public MeshInstance.Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  @Override
  protected Object writeReplace() throws ObjectStreamException
  {
    return super.writeReplace();
  }
  
  /**
   * Writes the mesh id, each material in list order, then the transform, the same order that
   * getSerializedSize counts.
   */
  @Override
  public void writeTo(CodedOutputStream stream)
    throws IOException
  {
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      stream.writeBytes(1, getMeshIdBytes());
    }
    for (int i = 0; i < this.materials_.size(); i++) {
      stream.writeMessage(2, (MessageLite)this.materials_.get(i));
    }
    if ((this.bitField0_ & 0x2) == 2) {
      stream.writeMessage(3, this.transform_);
    }
  }

  /**
   * Builds a MeshInstance: the setters write one, and mergeFrom(CodedInputStream, ExtensionRegistryLite)
   * reads every field that writeTo writes (repeated numbers also packed) and skips unknown fields.
   */
  public static final class Builder extends GeneratedMessageLite.Builder<MeshInstance, MeshInstance.Builder> {
    /**
     * Presence bits 0x1 mesh id and 0x2 transform. The materials are kept in a mutable list that
     * buildPartial copies.
     */
    private int bitField0_;
    private Object meshId_;
    private List<Material> materials_;
    private Matrix4 transform_;

    private Builder() {
      clear();
    }

    static MeshInstance.Builder create() {
      return new MeshInstance.Builder();
    }

    /**
     * A fresh material list and the default transform, with no bits set.
     */
    @Override
    public MeshInstance.Builder clear() {
      super.clear();
      bitField0_ = 0;
      meshId_ = "";
      materials_ = new ArrayList<Material>();
      transform_ = Matrix4.getDefaultInstance();
      return this;
    }

    @Override
    public MeshInstance.Builder clone() {
      return create().mergeFrom(buildPartial());
    }

    @Override
    public MeshInstance getDefaultInstanceForType() {
      return MeshInstance.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
      return buildPartial().isInitialized();
    }

    @Override
    public MeshInstance build() {
      MeshInstance result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Like build, but a missing required field is reported as a parse error.
     */
    MeshInstance buildParsed() throws InvalidProtocolBufferException {
      MeshInstance result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
      }
      return result;
    }

    /**
     * Snapshots the materials into an unmodifiable copy; the transform Matrix4 reference is shared
     * with the builder.
     */
    @Override
    public MeshInstance buildPartial() {
      MeshInstance result = new MeshInstance(this);
      result.bitField0_ = bitField0_;
      result.meshId_ = meshId_;
      result.materials_ = Collections.unmodifiableList(new ArrayList<Material>(materials_));
      result.transform_ = transform_;
      return result;
    }

    /**
     * Takes the mesh id as stored when present, appends other's materials, and merges a present
     * transform element by element.
     */
    @Override
    public MeshInstance.Builder mergeFrom(MeshInstance other) {
      if (other.hasMeshId()) {
        bitField0_ |= 0x1;
        meshId_ = other.meshId_;
      }
      materials_.addAll(other.materials_);
      if (other.hasTransform()) {
        mergeTransform(other.getTransform());
      }
      return this;
    }

    /**
     * Reads tags until 0. The nested materials and transform are built partially here; their
     * required fields are checked later by the instance's isInitialized.
     */
    @Override
    public MeshInstance.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 10: the raw id bytes, decoded lazily by getMeshId.
        case 10:
          bitField0_ |= 0x1;
          meshId_ = input.readBytes();
          break;
        // Tag 18: one material per record, appended in order.
        case 18: {
          Material.Builder subBuilder = Material.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addMaterials(subBuilder.buildPartial());
          break;
        }
        // Tag 26: a transform. When two transform records arrive, the second is merged into the
        // first, so its present elements overwrite and the rest are kept.
        case 26: {
          Matrix4.Builder subBuilder = Matrix4.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          mergeTransform(subBuilder.buildPartial());
          break;
        }
        default:
          if (!input.skipField(tag)) {
            return this;
          }
          break;
        }
      }
    }

    public MeshInstance.Builder setMeshId(String value) {
      bitField0_ |= 0x1;
      meshId_ = value;
      return this;
    }

    public MeshInstance.Builder addMaterials(Material value) {
      materials_.add(value);
      return this;
    }

    public MeshInstance.Builder setTransform(Matrix4 value) {
      bitField0_ |= 0x2;
      transform_ = value;
      return this;
    }

    /**
     * Merges into a transform that is already set and differs from the shared default; otherwise
     * it stores value as it is. Example: the first record sets all 16 elements and the second only
     * m03, so the result is the first matrix with m03 replaced.
     */
    private MeshInstance.Builder mergeTransform(Matrix4 value) {
      if ((bitField0_ & 0x2) != 0 && transform_ != Matrix4.getDefaultInstance()) {
        value = Matrix4.newBuilder(transform_).mergeFrom(value).buildPartial();
      }
      return setTransform(value);
    }
  }
}

/**
 * Read-only view of a MeshInstance. A getter can return a default value, so use the matching has-method
 * to tell whether a field was set.
 */
public interface MeshInstanceOrBuilder extends MessageLiteOrBuilder {
  boolean hasMeshId();

  String getMeshId();

  List getMaterialsList();

  int getMaterialsCount();

  Material getMaterials(int index);

  boolean hasTransform();

  Matrix4 getTransform();
}

/**
 * An operation record for a mesh: id, bounds and a list of SubmeshOpList, with id and bounds
 * required. Parsing, merging and writing follow the same pattern as Mesh, with submesh op lists in
 * place of submeshes.
 */
public static final class MeshOp extends GeneratedMessageLite implements MeshOpOrBuilder
{
  public static final int BOUNDS_FIELD_NUMBER = 2;
  public static final int ID_FIELD_NUMBER = 1;
  public static final int SUBMESH_OP_LISTS_FIELD_NUMBER = 3;
  private static final long serialVersionUID = 0L;
  private static final MeshOp defaultInstance = new MeshOp(true);
  /**
   * Presence bits 0x1 id and 0x2 bounds; the op lists have none.
   */
  int bitField0_;
  Bounds3 bounds_;
  Object id_;
  /**
   * Raw list whose elements are SubmeshOpList; getSubmeshOpLists casts each on access.
   */
  List submeshOpLists_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  
  static
  {
    defaultInstance.initFields();
  }
  
  private MeshOp(MeshOp.Builder builder)
  {
    super(builder);
  }
  
  // Used only for the shared default instance.
  private MeshOp(boolean noInit) {}
  
  public static MeshOp getDefaultInstance()
  {
    return defaultInstance;
  }
  
  /**
   * Encodes a String id to UTF-8 once and stores the bytes for reuse.
   */
  private ByteString getIdBytes()
  {
    Object value = this.id_;
    if ((value instanceof String))
    {
      value = ByteString.copyFromUtf8((String)value);
      this.id_ = value;
      return (ByteString)value;
    }
    return (ByteString)value;
  }
  
  /**
   * Defaults: empty id, shared bounds and an immutable empty list.
   */
  private void initFields()
  {
    this.id_ = "";
    this.bounds_ = Bounds3.getDefaultInstance();
    this.submeshOpLists_ = Collections.emptyList();
  }
  
  public static MeshOp.Builder newBuilder()
  {
    return MeshOp.Builder.create();
  }
  
  public static MeshOp.Builder newBuilder(MeshOp op)
  {
    return newBuilder().mergeFrom(op);
  }
  
  /**
   * Returns null at the end of the stream; otherwise it reads a length-prefixed op and checks its
   * required fields.
   */
  public static MeshOp parseDelimitedFrom(InputStream stream)
    throws IOException
  {
    MeshOp.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(stream)) {
      return builder.buildParsed();
    }
    return null;
  }
  
  public static MeshOp parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    MeshOp.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(stream, registry)) {
      return builder.buildParsed();
    }
    return null;
  }
  
  public static MeshOp parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((MeshOp.Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  
  public static MeshOp parseFrom(ByteString data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return ((MeshOp.Builder)newBuilder().mergeFrom(data, registry)).buildParsed();
  }
  
  public static MeshOp parseFrom(CodedInputStream stream)
    throws IOException
  {
    return ((MeshOp.Builder)newBuilder().mergeFrom(stream)).buildParsed();
  }
  
  public static MeshOp parseFrom(CodedInputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    return newBuilder().mergeFrom(stream, registry).buildParsed();
  }
  
  public static MeshOp parseFrom(InputStream stream)
    throws IOException
  {
    return ((MeshOp.Builder)newBuilder().mergeFrom(stream)).buildParsed();
  }
  
  public static MeshOp parseFrom(InputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    return ((MeshOp.Builder)newBuilder().mergeFrom(stream, registry)).buildParsed();
  }
  
  public static MeshOp parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((MeshOp.Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  
  public static MeshOp parseFrom(byte[] data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return ((MeshOp.Builder)newBuilder().mergeFrom(data, registry)).buildParsed();
  }
  
  @Override
  public Bounds3 getBounds()
  {
    return this.bounds_;
  }
  
  @Override
  public MeshOp getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  /**
   * Decodes the id bytes lazily and caches the String only for valid UTF-8.
   */
  @Override
  public String getId()
  {
    Object value = this.id_;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.id_ = str;
    }
    return str;
  }
  
  /**
   * i is the id size, and j adds the bounds and then each op list with its tag and length. For id
   * "x" (3 bytes), bounds (2 bytes) and no lists the total is 5.
   */
  @Override
  public int getSerializedSize()
  {
    int j = this.memoizedSerializedSize;
    if (j != -1) {
      return j;
    }
    int i;
    if ((this.bitField0_ & 0x1) == 1) {
      i = CodedOutputStream.computeBytesSize(1, getIdBytes()) + 0;
    } else {
      i = 0;
    }
    j = i;
    if ((this.bitField0_ & 0x2) == 2) {
      j = i + CodedOutputStream.computeMessageSize(2, this.bounds_);
    }
    for (i = 0; i < this.submeshOpLists_.size(); i++) {
      j += CodedOutputStream.computeMessageSize(3, (MessageLite)this.submeshOpLists_.get(i));
    }
    this.memoizedSerializedSize = j;
    return j;
  }
  
  /**
   * Casts the stored element; an index outside 0 to count - 1 throws from List.get.
   */
  @Override
  public SubmeshOpList getSubmeshOpLists(int index)
  {
    return (SubmeshOpList)this.submeshOpLists_.get(index);
  }
  
  @Override
  public int getSubmeshOpListsCount()
  {
    return this.submeshOpLists_.size();
  }
  
  @Override
  public List getSubmeshOpListsList()
  {
    return this.submeshOpLists_;
  }
  
  public SubmeshOpListOrBuilder getSubmeshOpListsOrBuilder(int index)
  {
    return (SubmeshOpListOrBuilder)this.submeshOpLists_.get(index);
  }
  
  public List getSubmeshOpListsOrBuilderList()
  {
    return this.submeshOpLists_;
  }
  
  @Override
  public boolean hasBounds()
  {
    return (this.bitField0_ & 0x2) == 2;
  }
  
  @Override
  public boolean hasId()
  {
    return (this.bitField0_ & 0x1) == 1;
  }
  
  /**
   * Requires id, bounds and every op list to be initialized. That in turn requires each list's
   * type and material id and all seven fields of every SubmeshOp in it.
   */
  @Override
  public final boolean isInitialized()
  {
    byte state = this.memoizedIsInitialized;
    if (state != -1) {
      return state == 1;
    }
    if (!hasId())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasBounds())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!getBounds().isInitialized())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    for (int i = 0; i < getSubmeshOpListsCount(); i++) {
      if (!getSubmeshOpLists(i).isInitialized())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public MeshOp.Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  @Override
  public MeshOp.Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  @Override
  protected Object writeReplace() throws ObjectStreamException
  {
    return super.writeReplace();
  }
  
  /**
   * Writes the id, the bounds, and then each op list as its own field-3 record.
   */
  @Override
  public void writeTo(CodedOutputStream stream)
    throws IOException
  {
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      stream.writeBytes(1, getIdBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      stream.writeMessage(2, this.bounds_);
    }
    for (int i = 0; i < this.submeshOpLists_.size(); i++) {
      stream.writeMessage(3, (MessageLite)this.submeshOpLists_.get(i));
    }
  }

  /**
   * Builds a MeshOp: the setters write one, and mergeFrom(CodedInputStream, ExtensionRegistryLite)
   * reads every field that writeTo writes (repeated numbers also packed) and skips unknown fields.
   */
  public static final class Builder extends GeneratedMessageLite.Builder<MeshOp, MeshOp.Builder> {
    /**
     * Bits 0x1 id and 0x2 bounds. The op lists go into a mutable list that is copied on build.
     */
    private int bitField0_;
    private Object id_;
    private Bounds3 bounds_;
    private List<SubmeshOpList> submeshOpLists_;

    private Builder() {
      clear();
    }

    static MeshOp.Builder create() {
      return new MeshOp.Builder();
    }

    /**
     * A new list each time, so messages built earlier keep their own copies.
     */
    @Override
    public MeshOp.Builder clear() {
      super.clear();
      bitField0_ = 0;
      id_ = "";
      bounds_ = Bounds3.getDefaultInstance();
      submeshOpLists_ = new ArrayList<SubmeshOpList>();
      return this;
    }

    @Override
    public MeshOp.Builder clone() {
      return create().mergeFrom(buildPartial());
    }

    @Override
    public MeshOp getDefaultInstanceForType() {
      return MeshOp.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
      return buildPartial().isInitialized();
    }

    @Override
    public MeshOp build() {
      MeshOp result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Like build, but a missing required field is reported as a parse error.
     */
    MeshOp buildParsed() throws InvalidProtocolBufferException {
      MeshOp result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
      }
      return result;
    }

    /**
     * An unmodifiable copy of the op lists; the id form and the bounds reference carry over.
     */
    @Override
    public MeshOp buildPartial() {
      MeshOp result = new MeshOp(this);
      result.bitField0_ = bitField0_;
      result.id_ = id_;
      result.bounds_ = bounds_;
      result.submeshOpLists_ = Collections.unmodifiableList(new ArrayList<SubmeshOpList>(submeshOpLists_));
      return result;
    }

    /**
     * Appends other's op lists after the current ones; id and bounds are taken only when set in
     * other.
     */
    @Override
    public MeshOp.Builder mergeFrom(MeshOp other) {
      if (other.hasId()) {
        bitField0_ |= 0x1;
        id_ = other.id_;
      }
      if (other.hasBounds()) {
        mergeBounds(other.getBounds());
      }
      submeshOpLists_.addAll(other.submeshOpLists_);
      return this;
    }

    /**
     * Tags 10, 18 and 26 map to id, bounds and op lists; unknown tags are skipped.
     */
    @Override
    public MeshOp.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10:
          bitField0_ |= 0x1;
          id_ = input.readBytes();
          break;
        case 18: {
          Bounds3.Builder subBuilder = Bounds3.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          mergeBounds(subBuilder.buildPartial());
          break;
        }
        // Each record is parsed into a partial SubmeshOpList and appended; its required fields are
        // checked together with the whole MeshOp.
        case 26: {
          SubmeshOpList.Builder subBuilder = SubmeshOpList.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addSubmeshOpLists(subBuilder.buildPartial());
          break;
        }
        default:
          if (!input.skipField(tag)) {
            return this;
          }
          break;
        }
      }
    }

    public MeshOp.Builder setId(String value) {
      bitField0_ |= 0x1;
      id_ = value;
      return this;
    }

    public MeshOp.Builder setBounds(Bounds3 value) {
      bitField0_ |= 0x2;
      bounds_ = value;
      return this;
    }

    /**
     * A bounds merge always leaves the shared Bounds3 instance and sets the has-bit.
     */
    private MeshOp.Builder mergeBounds(Bounds3 value) {
      if ((bitField0_ & 0x2) != 0 && bounds_ != Bounds3.getDefaultInstance()) {
        value = Bounds3.newBuilder(bounds_).mergeFrom(value).buildPartial();
      }
      return setBounds(value);
    }

    public MeshOp.Builder addSubmeshOpLists(SubmeshOpList value) {
      submeshOpLists_.add(value);
      return this;
    }
  }
}

/**
 * Read accessors of MeshOp. A getter can return a default when the matching has-method is false.
 */
public abstract interface MeshOpOrBuilder extends MessageLiteOrBuilder
{
  public abstract Bounds3 getBounds();
  
  public abstract String getId();
  
  public abstract SubmeshOpList getSubmeshOpLists(int index);
  
  public abstract int getSubmeshOpListsCount();
  
  public abstract List getSubmeshOpListsList();
  
  public abstract boolean hasBounds();
  
  public abstract boolean hasId();
}

/**
 * One complete model: mesh instances, meshes and textures, plus a required id, bounds and two
 * int32 footprints. GLModel builds GL submeshes from getMeshes and draws getMeshInstances,
 * matching them by mesh id.
 */
public static final class Model extends GeneratedMessageLite implements ModelOrBuilder {
    /**
     * Field numbers in alphabetical order. Tags: id 10, mesh instances 18, meshes 26, textures 34,
     * bounds 42, mesh footprint 48, texture footprint 56.
     */
    public static final int BOUNDS_FIELD_NUMBER = 5;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int MESHES_FIELD_NUMBER = 3;
    public static final int MESH_FOOTPRINT_FIELD_NUMBER = 6;
    public static final int MESH_INSTANCES_FIELD_NUMBER = 2;
    public static final int TEXTURES_FIELD_NUMBER = 4;
    public static final int TEXTURE_FOOTPRINT_FIELD_NUMBER = 7;
    private static final Model defaultInstance;
    private static final long serialVersionUID = 0;
    /**
     * Presence bits follow the declaration order rather than the field numbers: 0x1 id, 0x2
     * bounds, 0x4 mesh footprint, 0x8 texture footprint. The three lists have no bits.
     */
    int bitField0_;
    Bounds3 bounds_;
    Object id_;
    int meshFootprint_;
    /**
     * Raw lists of MeshInstance, Mesh and Texture respectively, unmodifiable once built; the typed
     * getters cast on each access.
     */
    List meshInstances_;
    List meshes_;
    int textureFootprint_;
    List textures_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    private Model(Model.Builder builder) {
        super(builder);
    }

    /**
     * Used only for the default instance; the fields stay null until initFields runs in the static
     * block.
     */
    private Model(boolean noInit) {
    }

    static {
        // The static block creates the default instance and fills it; getDefaultInstance returns
        // it from then on.
        Model defaultModel = new Model(true);
        defaultInstance = defaultModel;
        defaultModel.initFields();
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static Model getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Model getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public boolean hasId() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public String getId() {
        Object id = this.id_;
        if (id instanceof String) {
            return (String) id;
        }
        ByteString byteString = (ByteString) id;
        String stringUtf8 = byteString.toStringUtf8();
        // Cache the decoded string only when the bytes are valid UTF-8
        if (Internal.isValidUtf8(byteString)) {
            this.id_ = stringUtf8;
        }
        return stringUtf8;
    }

    /**
     * Converts a String id to UTF-8 bytes on the first write and keeps them in id_.
     */
    private ByteString getIdBytes() {
        Object id = this.id_;
        if (id instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) id);
            this.id_ = bytes;
            return bytes;
        }
        return (ByteString) id;
    }

    @Override
    public List getMeshInstancesList() {
        return this.meshInstances_;
    }

    public List getMeshInstancesOrBuilderList() {
        return this.meshInstances_;
    }

    @Override
    public int getMeshInstancesCount() {
        return this.meshInstances_.size();
    }

    /**
     * Casts the stored element. GLModel reads these from 0 to getMeshInstancesCount() - 1.
     */
    @Override
    public MeshInstance getMeshInstances(int i) {
        return (MeshInstance) this.meshInstances_.get(i);
    }

    public MeshInstanceOrBuilder getMeshInstancesOrBuilder(int i) {
        return (MeshInstanceOrBuilder) this.meshInstances_.get(i);
    }

    @Override
    public List getMeshesList() {
        return this.meshes_;
    }

    public List getMeshesOrBuilderList() {
        return this.meshes_;
    }

    @Override
    public int getMeshesCount() {
        return this.meshes_.size();
    }

    /**
     * Each mesh is parsed and checked with the model. GLModel registers it under getId, so when
     * two meshes share an id the later one replaces the earlier in its map.
     */
    @Override
    public Mesh getMeshes(int i) {
        return (Mesh) this.meshes_.get(i);
    }

    public MeshOrBuilder getMeshesOrBuilder(int i) {
        return (MeshOrBuilder) this.meshes_.get(i);
    }

    @Override
    public List getTexturesList() {
        return this.textures_;
    }

    public List getTexturesOrBuilderList() {
        return this.textures_;
    }

    @Override
    public int getTexturesCount() {
        return this.textures_.size();
    }

    /**
     * A parsed texture. NMLModel.Texture wraps an NMLPackage.Texture together with a long id.
     */
    @Override
    public Texture getTextures(int i) {
        return (Texture) this.textures_.get(i);
    }

    public TextureOrBuilder getTexturesOrBuilder(int i) {
        return (TextureOrBuilder) this.textures_.get(i);
    }

    @Override
    public boolean hasBounds() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public Bounds3 getBounds() {
        return this.bounds_;
    }

    /**
     * Bit 0x4. A footprint of 0 that was actually sent still counts as present.
     */
    @Override
    public boolean hasMeshFootprint() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public int getMeshFootprint() {
        return this.meshFootprint_;
    }

    @Override
    public boolean hasTextureFootprint() {
        return (this.bitField0_ & 8) == 8;
    }

    @Override
    public int getTextureFootprint() {
        return this.textureFootprint_;
    }

    /**
     * Defaults: empty id, three immutable empty lists, shared bounds and zero footprints, with no
     * bits set.
     */
    private void initFields() {
        this.id_ = "";
        this.meshInstances_ = Collections.emptyList();
        this.meshes_ = Collections.emptyList();
        this.textures_ = Collections.emptyList();
        this.bounds_ = Bounds3.getDefaultInstance();
        this.meshFootprint_ = 0;
        this.textureFootprint_ = 0;
    }

    /**
     * Checks the four required scalars in order, then every mesh instance, mesh and texture, then
     * the bounds. The first failure is cached as 0, and success as 1, which is never rechecked.
     */
    @Override
    public final boolean isInitialized() {
        byte state = this.memoizedIsInitialized;
        if (state != -1) {
            return state == 1;
        } else if (!hasId()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasBounds()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasMeshFootprint()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasTextureFootprint()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else {
            for (int i = 0; i < getMeshInstancesCount(); i++) {
                if (!getMeshInstances(i).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            for (int i = 0; i < getMeshesCount(); i++) {
                if (!getMeshes(i).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            for (int i = 0; i < getTexturesCount(); i++) {
                if (!getTextures(i).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            if (!getBounds().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    /**
     * Writes in field-number order 1 to 7: id, each instance, each mesh, each texture, bounds,
     * then the two footprints.
     */
    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeBytes(1, getIdBytes());
        }
        for (int i = 0; i < this.meshInstances_.size(); i++) {
            codedOutputStream.writeMessage(2, (MessageLite) this.meshInstances_.get(i));
        }
        for (int i = 0; i < this.meshes_.size(); i++) {
            codedOutputStream.writeMessage(3, (MessageLite) this.meshes_.get(i));
        }
        for (int i = 0; i < this.textures_.size(); i++) {
            codedOutputStream.writeMessage(4, (MessageLite) this.textures_.get(i));
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeMessage(5, this.bounds_);
        }
        // An int32 is written as a varint: a footprint of 300 takes 1 tag byte plus 2 data bytes,
        // while a negative value takes 10 data bytes because int32 varints are sign-extended to 64
        // bits.
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeInt32(6, this.meshFootprint_);
        }
        if ((this.bitField0_ & 8) == 8) {
            codedOutputStream.writeInt32(7, this.textureFootprint_);
        }
    }

    /**
     * Sums every present field and list entry with its tag and length; the nested sizes come from
     * each child's own cache.
     */
    @Override
    public int getSerializedSize() {
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        int size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeBytesSize(1, getIdBytes());
        }
        for (int i = 0; i < this.meshInstances_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(2, (MessageLite) this.meshInstances_.get(i));
        }
        for (int i = 0; i < this.meshes_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(3, (MessageLite) this.meshes_.get(i));
        }
        for (int i = 0; i < this.textures_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(4, (MessageLite) this.textures_.get(i));
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeMessageSize(5, this.bounds_);
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeInt32Size(6, this.meshFootprint_);
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeInt32Size(7, this.textureFootprint_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * All parse entry points finish in buildParsed, so a required field missing anywhere in the
     * model, down to a submesh's positions, raises InvalidProtocolBufferException.
     */
    public static Model parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return ((Model.Builder) newBuilder().mergeFrom(byteString)).buildParsed();
    }

    public static Model parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return ((Model.Builder) newBuilder().mergeFrom(byteString, extensionRegistryLite)).buildParsed();
    }

    public static Model parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return ((Model.Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static Model parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return ((Model.Builder) newBuilder().mergeFrom(data, extensionRegistryLite)).buildParsed();
    }

    public static Model parseFrom(InputStream inputStream) throws IOException {
        return ((Model.Builder) newBuilder().mergeFrom(inputStream)).buildParsed();
    }

    public static Model parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return ((Model.Builder) newBuilder().mergeFrom(inputStream, extensionRegistryLite)).buildParsed();
    }

    /**
     * Returns null at the end of the stream; otherwise it parses one length-prefixed model.
     */
    public static Model parseDelimitedFrom(InputStream inputStream) throws IOException {
        Model.Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(inputStream)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static Model parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Model.Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(inputStream, extensionRegistryLite)) {
            return builder.buildParsed();
        }
        return null;
    }

    /**
     * Model.Builder's own mergeFrom returns Model.Builder, so no cast is needed before
     * buildParsed.
     */
    public static Model parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return newBuilder().mergeFrom(codedInputStream, extensionRegistryLite).buildParsed();
    }

    public static Model parseFrom(CodedInputStream codedInputStream) throws IOException {
        return ((Model.Builder) newBuilder().mergeFrom(codedInputStream)).buildParsed();
    }

    public static Model.Builder newBuilder() {
        return Model.Builder.create();
    }

    @Override
    public Model.Builder newBuilderForType() {
        return newBuilder();
    }

    public static Model.Builder newBuilder(Model prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Model.Builder toBuilder() {
        return newBuilder(this);
    }

  /**
   * Builds a Model: the setters write one, and mergeFrom(CodedInputStream, ExtensionRegistryLite)
   * reads every field that writeTo writes (repeated numbers also packed) and skips unknown fields.
   */
  public static final class Builder extends GeneratedMessageLite.Builder<Model, Model.Builder> {
    /**
     * Bits 0x1 id, 0x2 bounds, 0x4 mesh footprint and 0x8 texture footprint. The lists are mutable
     * and copied on build.
     */
    private int bitField0_;
    private Object id_;
    private List<MeshInstance> meshInstances_;
    private List<Mesh> meshes_;
    private List<Texture> textures_;
    private Bounds3 bounds_;
    private int meshFootprint_;
    private int textureFootprint_;

    private Builder() {
      clear();
    }

    static Model.Builder create() {
      return new Model.Builder();
    }

    /**
     * New lists on every clear, so models already built never see later additions.
     */
    @Override
    public Model.Builder clear() {
      super.clear();
      bitField0_ = 0;
      id_ = "";
      meshInstances_ = new ArrayList<MeshInstance>();
      meshes_ = new ArrayList<Mesh>();
      textures_ = new ArrayList<Texture>();
      bounds_ = Bounds3.getDefaultInstance();
      meshFootprint_ = 0;
      textureFootprint_ = 0;
      return this;
    }

    /**
     * Round-trips through buildPartial and mergeFrom: the list entries are appended to the clone's
     * empty lists and the present scalars are copied.
     */
    @Override
    public Model.Builder clone() {
      return create().mergeFrom(buildPartial());
    }

    @Override
    public Model getDefaultInstanceForType() {
      return Model.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
      return buildPartial().isInitialized();
    }

    @Override
    public Model build() {
      Model result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Like build, but a missing required field is reported as a parse error.
     */
    Model buildParsed() throws InvalidProtocolBufferException {
      Model result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
      }
      return result;
    }

    /**
     * Copies each list into an unmodifiable ArrayList; the message entries themselves are shared.
     */
    @Override
    public Model buildPartial() {
      Model result = new Model(this);
      result.bitField0_ = bitField0_;
      result.id_ = id_;
      result.meshInstances_ = Collections.unmodifiableList(new ArrayList<MeshInstance>(meshInstances_));
      result.meshes_ = Collections.unmodifiableList(new ArrayList<Mesh>(meshes_));
      result.textures_ = Collections.unmodifiableList(new ArrayList<Texture>(textures_));
      result.bounds_ = bounds_;
      result.meshFootprint_ = meshFootprint_;
      result.textureFootprint_ = textureFootprint_;
      return result;
    }

    /**
     * Appends all three of other's lists and copies the present id, bounds and footprints. Merging
     * two partial models therefore concatenates their meshes, instances and textures.
     */
    @Override
    public Model.Builder mergeFrom(Model other) {
      if (other.hasId()) {
        bitField0_ |= 0x1;
        id_ = other.id_;
      }
      meshInstances_.addAll(other.meshInstances_);
      meshes_.addAll(other.meshes_);
      textures_.addAll(other.textures_);
      if (other.hasBounds()) {
        mergeBounds(other.getBounds());
      }
      if (other.hasMeshFootprint()) {
        setMeshFootprint(other.getMeshFootprint());
      }
      if (other.hasTextureFootprint()) {
        setTextureFootprint(other.getTextureFootprint());
      }
      return this;
    }

    /**
     * Length-delimited tags 10 to 42 carry the id, instances, meshes, textures and bounds; varint
     * tags 48 and 56 carry the footprints; everything else is skipped.
     */
    @Override
    public Model.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10:
          bitField0_ |= 0x1;
          id_ = input.readBytes();
          break;
        // Each record becomes one mesh instance, appended in order; its materials and transform
        // were parsed by MeshInstance.Builder.
        case 18: {
          MeshInstance.Builder subBuilder = MeshInstance.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addMeshInstances(subBuilder.buildPartial());
          break;
        }
        case 26: {
          Mesh.Builder subBuilder = Mesh.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addMeshes(subBuilder.buildPartial());
          break;
        }
        // Tag 34: one Texture per record, appended in order.
        case 34: {
          Texture.Builder subBuilder = Texture.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addTextures(subBuilder.buildPartial());
          break;
        }
        case 42: {
          Bounds3.Builder subBuilder = Bounds3.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          mergeBounds(subBuilder.buildPartial());
          break;
        }
        // Tag 48: field 6 as an int32 varint. A repeated occurrence overwrites the earlier value.
        case 48:
          setMeshFootprint(input.readInt32());
          break;
        case 56:
          setTextureFootprint(input.readInt32());
          break;
        default:
          if (!input.skipField(tag)) {
            return this;
          }
          break;
        }
      }
    }

    public Model.Builder setId(String value) {
      bitField0_ |= 0x1;
      id_ = value;
      return this;
    }

    public Model.Builder addMeshInstances(MeshInstance value) {
      meshInstances_.add(value);
      return this;
    }

    public Model.Builder addMeshes(Mesh value) {
      meshes_.add(value);
      return this;
    }

    public Model.Builder addTextures(Texture value) {
      textures_.add(value);
      return this;
    }

    public Model.Builder setBounds(Bounds3 value) {
      bitField0_ |= 0x2;
      bounds_ = value;
      return this;
    }

    /**
     * Always leaves the shared Bounds3 in place and sets bit 0x2.
     */
    private Model.Builder mergeBounds(Bounds3 value) {
      if ((bitField0_ & 0x2) != 0 && bounds_ != Bounds3.getDefaultInstance()) {
        value = Bounds3.newBuilder(bounds_).mergeFrom(value).buildPartial();
      }
      return setBounds(value);
    }

    /**
     * Sets bit 0x4 even for 0, so isInitialized sees the footprint as present.
     */
    public Model.Builder setMeshFootprint(int value) {
      bitField0_ |= 0x4;
      meshFootprint_ = value;
      return this;
    }

    public Model.Builder setTextureFootprint(int value) {
      bitField0_ |= 0x8;
      textureFootprint_ = value;
      return this;
    }
  }
}

/**
 * Read-only view of a Model. A getter can return a default value, so use the matching has-method
 * to tell whether a field was set.
 */
public interface ModelOrBuilder extends MessageLiteOrBuilder {
  boolean hasId();

  String getId();

  List getMeshInstancesList();

  int getMeshInstancesCount();

  MeshInstance getMeshInstances(int index);

  List getMeshesList();

  int getMeshesCount();

  Mesh getMeshes(int index);

  List getTexturesList();

  int getTexturesCount();

  Texture getTextures(int index);

  boolean hasBounds();

  Bounds3 getBounds();

  boolean hasMeshFootprint();

  int getMeshFootprint();

  boolean hasTextureFootprint();

  int getTextureFootprint();
}

/**
 * A list of ModelLODTreeNode records with no fields of its own. The tree is initialized when every
 * node is.
 */
public static final class ModelLODTree extends GeneratedMessageLite implements ModelLODTreeOrBuilder {
    public static final int NODES_FIELD_NUMBER = 1;
    private static final ModelLODTree defaultInstance;
    private static final long serialVersionUID = 0;
    /**
     * Raw list of ModelLODTreeNode, unmodifiable once built.
     */
    List nodes_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    private ModelLODTree(ModelLODTree.Builder builder) {
        super(builder);
    }

    private ModelLODTree(boolean noInit) {
    }

    static {
        // Creates and fills the default instance when the class is initialized.
        ModelLODTree defaultTree = new ModelLODTree(true);
        defaultInstance = defaultTree;
        defaultTree.initFields();
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static ModelLODTree getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public ModelLODTree getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public List getNodesList() {
        return this.nodes_;
    }

    public List getNodesOrBuilderList() {
        return this.nodes_;
    }

    @Override
    public int getNodesCount() {
        return this.nodes_.size();
    }

    /**
     * Casts the stored element; the index must lie in 0 to getNodesCount() - 1.
     */
    @Override
    public ModelLODTreeNode getNodes(int i) {
        return (ModelLODTreeNode) this.nodes_.get(i);
    }

    public ModelLODTreeNodeOrBuilder getNodesOrBuilder(int i) {
        return (ModelLODTreeNodeOrBuilder) this.nodes_.get(i);
    }

    private void initFields() {
        this.nodes_ = Collections.emptyList();
    }

    /**
     * An empty tree is initialized. Otherwise each node must have an id, bounds and a complete
     * model, and the result is cached after the first call.
     */
    @Override
    public final boolean isInitialized() {
        byte state = this.memoizedIsInitialized;
        if (state == -1) {
            for (int i = 0; i < getNodesCount(); i++) {
                if (!getNodes(i).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
        return state == 1;
    }

    /**
     * Writes each node as its own field-1 record in list order.
     */
    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        getSerializedSize();
        for (int i = 0; i < this.nodes_.size(); i++) {
            codedOutputStream.writeMessage(1, (MessageLite) this.nodes_.get(i));
        }
    }

    /**
     * Example: two nodes of 100 and 200 bytes give 1 + 1 + 100 plus 1 + 2 + 200, 305 bytes in all,
     * since a length of 200 needs two varint bytes.
     */
    @Override
    public int getSerializedSize() {
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        int size = 0;
        for (int i = 0; i < this.nodes_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, (MessageLite) this.nodes_.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Parses all the nodes and rejects the tree if any node or nested model is incomplete.
     */
    public static ModelLODTree parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return ((ModelLODTree.Builder) newBuilder().mergeFrom(byteString)).buildParsed();
    }

    public static ModelLODTree parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return ((ModelLODTree.Builder) newBuilder().mergeFrom(byteString, extensionRegistryLite)).buildParsed();
    }

    public static ModelLODTree parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return ((ModelLODTree.Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static ModelLODTree parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return ((ModelLODTree.Builder) newBuilder().mergeFrom(data, extensionRegistryLite)).buildParsed();
    }

    public static ModelLODTree parseFrom(InputStream inputStream) throws IOException {
        return ((ModelLODTree.Builder) newBuilder().mergeFrom(inputStream)).buildParsed();
    }

    public static ModelLODTree parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return ((ModelLODTree.Builder) newBuilder().mergeFrom(inputStream, extensionRegistryLite)).buildParsed();
    }

    public static ModelLODTree parseDelimitedFrom(InputStream inputStream) throws IOException {
        ModelLODTree.Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(inputStream)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static ModelLODTree parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        ModelLODTree.Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(inputStream, extensionRegistryLite)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static ModelLODTree parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return newBuilder().mergeFrom(codedInputStream, extensionRegistryLite).buildParsed();
    }

    public static ModelLODTree parseFrom(CodedInputStream codedInputStream) throws IOException {
        return ((ModelLODTree.Builder) newBuilder().mergeFrom(codedInputStream)).buildParsed();
    }

    public static ModelLODTree.Builder newBuilder() {
        return ModelLODTree.Builder.create();
    }

    @Override
    public ModelLODTree.Builder newBuilderForType() {
        return newBuilder();
    }

    public static ModelLODTree.Builder newBuilder(ModelLODTree prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public ModelLODTree.Builder toBuilder() {
        return newBuilder(this);
    }

  /**
   * Builds a ModelLODTree: the setters write one, and mergeFrom(CodedInputStream, ExtensionRegistryLite)
   * reads every field that writeTo writes (repeated numbers also packed) and skips unknown fields.
   */
  public static final class Builder extends GeneratedMessageLite.Builder<ModelLODTree, ModelLODTree.Builder> {
    /**
     * A mutable node list, copied into an unmodifiable list by buildPartial.
     */
    private List<ModelLODTreeNode> nodes_;

    private Builder() {
      clear();
    }

    static ModelLODTree.Builder create() {
      return new ModelLODTree.Builder();
    }

    @Override
    public ModelLODTree.Builder clear() {
      super.clear();
      nodes_ = new ArrayList<ModelLODTreeNode>();
      return this;
    }

    @Override
    public ModelLODTree.Builder clone() {
      return create().mergeFrom(buildPartial());
    }

    @Override
    public ModelLODTree getDefaultInstanceForType() {
      return ModelLODTree.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
      return buildPartial().isInitialized();
    }

    @Override
    public ModelLODTree build() {
      ModelLODTree result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Like build, but a missing required field is reported as a parse error.
     */
    ModelLODTree buildParsed() throws InvalidProtocolBufferException {
      ModelLODTree result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
      }
      return result;
    }

    /**
     * Snapshots the node list; the node messages themselves are shared.
     */
    @Override
    public ModelLODTree buildPartial() {
      ModelLODTree result = new ModelLODTree(this);
      result.nodes_ = Collections.unmodifiableList(new ArrayList<ModelLODTreeNode>(nodes_));
      return result;
    }

    /**
     * Appends other's nodes after the current ones.
     */
    @Override
    public ModelLODTree.Builder mergeFrom(ModelLODTree other) {
      nodes_.addAll(other.nodes_);
      return this;
    }

    @Override
    public ModelLODTree.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 10: each record is one node, parsed partially and appended; the checks wait for the
        // tree's buildParsed.
        case 10: {
          ModelLODTreeNode.Builder subBuilder = ModelLODTreeNode.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addNodes(subBuilder.buildPartial());
          break;
        }
        default:
          if (!input.skipField(tag)) {
            return this;
          }
          break;
        }
      }
    }

    public ModelLODTree.Builder addNodes(ModelLODTreeNode value) {
      nodes_.add(value);
      return this;
    }
  }
}

/**
 * Read-only view of a ModelLODTree. A getter can return a default value, so use the matching has-method
 * to tell whether a field was set.
 */
public interface ModelLODTreeOrBuilder extends MessageLiteOrBuilder {
  List getNodesList();

  int getNodesCount();

  ModelLODTreeNode getNodes(int index);
}

/**
 * One node of a LOD tree: a required int32 id, bounds and model, plus a repeated int32 list named
 * children ids. writeTo emits that list unpacked, while the parser accepts both the unpacked and
 * the packed encodings.
 */
public static final class ModelLODTreeNode extends GeneratedMessageLite
    implements ModelLODTreeNodeOrBuilder {
  // Use ModelLODTreeNode.newBuilder() to construct.
  private ModelLODTreeNode(ModelLODTreeNode.Builder builder) {
    super(builder);
  }
  private ModelLODTreeNode(boolean noInit) {}
  
  /**
   * Created by this initializer with its fields unset. The static block at the end of the class
   * fills them, after which getDefaultInstance returns a usable default.
   */
  private static final ModelLODTreeNode defaultInstance = new ModelLODTreeNode(true);
  public static ModelLODTreeNode getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public ModelLODTreeNode getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Presence bits 0x1 id, 0x2 bounds and 0x4 model; the children ids have none.
   */
  int bitField0_;
  
  // required int32 id = 1;
  public static final int ID_FIELD_NUMBER = 1;
  int id_;
  @Override
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  @Override
  public int getId() {
    return id_;
  }
  
  // required Bounds3 bounds = 2;
  public static final int BOUNDS_FIELD_NUMBER = 2;
  Bounds3 bounds_;
  @Override
  public boolean hasBounds() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  @Override
  public Bounds3 getBounds() {
    return bounds_;
  }
  
  // required Model model = 3;
  public static final int MODEL_FIELD_NUMBER = 3;
  /**
   * When unset this is the default Model, which fails Model.isInitialized because it has no id.
   */
  Model model_;
  @Override
  public boolean hasModel() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  @Override
  public Model getModel() {
    return model_;
  }
  
  // repeated int32 children_ids = 4;
  public static final int CHILDREN_IDS_FIELD_NUMBER = 4;
  /**
   * Boxed ints. getChildrenIds unboxes on access, and buildPartial makes the list unmodifiable.
   */
  List<Integer> childrenIds_;
  @Override
  public List<Integer> getChildrenIdsList() {
    return childrenIds_;
  }
  @Override
  public int getChildrenIdsCount() {
    return childrenIds_.size();
  }
  @Override
  public int getChildrenIds(int index) {
    return childrenIds_.get(index);
  }
  
  /**
   * Defaults: id 0, shared bounds, the default Model and an immutable empty list.
   */
  private void initFields() {
    id_ = 0;
    bounds_ = Bounds3.getDefaultInstance();
    model_ = Model.getDefaultInstance();
    childrenIds_ = Collections.emptyList();
  }
  private byte memoizedIsInitialized = -1;
  /**
   * Requires id, bounds and model, then checks the bounds, which always pass, and the model, which
   * recursively checks its meshes, submeshes, instances and textures.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    if (!hasId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasBounds()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasModel()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!getBounds().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!getModel().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  /**
   * Writes the id, bounds and model, then one field-4 varint record per child id.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt32(1, id_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, bounds_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(3, model_);
    }
    for (int i = 0; i < childrenIds_.size(); i++) {
      output.writeInt32(4, childrenIds_.get(i));
    }
  }
  
  private int memoizedSerializedSize = -1;
  /**
   * The children ids are counted unpacked: each value's varint size plus one tag byte, since tag
   * 32 fits in one byte. For ids 1 and 300 the data is 1 + 2 = 3 bytes and the tags 2, so 5 bytes.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeInt32Size(1, id_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeMessageSize(2, bounds_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeMessageSize(3, model_);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < childrenIds_.size(); i++) {
        dataSize += CodedOutputStream
          .computeInt32SizeNoTag(childrenIds_.get(i));
      }
      size += dataSize;
      size += 1 * getChildrenIdsList().size();
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }
  
  /**
   * Parses one node; its model and all nested messages are checked by buildParsed.
   */
  public static ModelLODTreeNode parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static ModelLODTreeNode parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static ModelLODTreeNode parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static ModelLODTreeNode parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static ModelLODTreeNode parseFrom(InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static ModelLODTreeNode parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  /**
   * Returns null at the end of the stream; otherwise it reads one length-prefixed node.
   */
  public static ModelLODTreeNode parseDelimitedFrom(InputStream input)
      throws IOException {
    ModelLODTreeNode.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static ModelLODTreeNode parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    ModelLODTreeNode.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static ModelLODTreeNode parseFrom(
      CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static ModelLODTreeNode parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  
  /**
   * newBuilder, newBuilderForType and toBuilder all return Builders; toBuilder copies this node's
   * present fields into the new one.
   */
  public static ModelLODTreeNode.Builder newBuilder() { return ModelLODTreeNode.Builder.create(); }
  @Override
  public ModelLODTreeNode.Builder newBuilderForType() { return newBuilder(); }
  public static ModelLODTreeNode.Builder newBuilder(ModelLODTreeNode prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public ModelLODTreeNode.Builder toBuilder() { return newBuilder(this); }
  
  static {
    // Fills the default instance created by the field initializer declared earlier in the class.
    defaultInstance.initFields();
  }

  /**
   * Builds a ModelLODTreeNode: the setters write one, and mergeFrom(CodedInputStream, ExtensionRegistryLite)
   * reads every field that writeTo writes (repeated numbers also packed) and skips unknown fields.
   */
  public static final class Builder extends GeneratedMessageLite.Builder<ModelLODTreeNode, ModelLODTreeNode.Builder> {
    /**
     * Bits 0x1 id, 0x2 bounds and 0x4 model. The children ids are appended to a mutable list.
     */
    private int bitField0_;
    private int id_;
    private Bounds3 bounds_;
    private Model model_;
    private List<Integer> childrenIds_;

    private Builder() {
      clear();
    }

    static ModelLODTreeNode.Builder create() {
      return new ModelLODTreeNode.Builder();
    }

    /**
     * A fresh list and the defaults; the model reference returns to the shared default Model.
     */
    @Override
    public ModelLODTreeNode.Builder clear() {
      super.clear();
      bitField0_ = 0;
      id_ = 0;
      bounds_ = Bounds3.getDefaultInstance();
      model_ = Model.getDefaultInstance();
      childrenIds_ = new ArrayList<Integer>();
      return this;
    }

    @Override
    public ModelLODTreeNode.Builder clone() {
      return create().mergeFrom(buildPartial());
    }

    @Override
    public ModelLODTreeNode getDefaultInstanceForType() {
      return ModelLODTreeNode.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
      return buildPartial().isInitialized();
    }

    @Override
    public ModelLODTreeNode build() {
      ModelLODTreeNode result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Like build, but a missing required field is reported as a parse error.
     */
    ModelLODTreeNode buildParsed() throws InvalidProtocolBufferException {
      ModelLODTreeNode result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
      }
      return result;
    }

    /**
     * Copies the children ids into an unmodifiable list; the model message is shared with the
     * builder.
     */
    @Override
    public ModelLODTreeNode buildPartial() {
      ModelLODTreeNode result = new ModelLODTreeNode(this);
      result.bitField0_ = bitField0_;
      result.id_ = id_;
      result.bounds_ = bounds_;
      result.model_ = model_;
      result.childrenIds_ = Collections.unmodifiableList(new ArrayList<Integer>(childrenIds_));
      return result;
    }

    /**
     * Copies a present id, merges a present bounds and model, and appends the children ids.
     */
    @Override
    public ModelLODTreeNode.Builder mergeFrom(ModelLODTreeNode other) {
      if (other.hasId()) {
        setId(other.getId());
      }
      if (other.hasBounds()) {
        mergeBounds(other.getBounds());
      }
      if (other.hasModel()) {
        mergeModel(other.getModel());
      }
      childrenIds_.addAll(other.childrenIds_);
      return this;
    }

    /**
     * Tags: 8 for the id, 18 bounds, 26 model, 32 a single child id, and 34 a packed run of child
     * ids.
     */
    @Override
    public ModelLODTreeNode.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8:
          setId(input.readInt32());
          break;
        case 18: {
          Bounds3.Builder subBuilder = Bounds3.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          mergeBounds(subBuilder.buildPartial());
          break;
        }
        // Tag 26: a second model record is merged into the first, which concatenates their mesh,
        // instance and texture lists.
        case 26: {
          Model.Builder subBuilder = Model.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          mergeModel(subBuilder.buildPartial());
          break;
        }
        // Tag 32: field 4 as a single varint, the form that writeTo produces.
        case 32:
          addChildrenIds(input.readInt32());
          break;
        // Tag 34: field 4 packed. The length is pushed as a limit and values are read until it is
        // used up, and popLimit then restores the outer limit. The bytes 03 01 AC 02 give length 3
        // and the ids 1 and 300.
        case 34: {
          int limit = input.pushLimit(input.readRawVarint32());
          while (input.getBytesUntilLimit() > 0) {
            addChildrenIds(input.readInt32());
          }
          input.popLimit(limit);
          break;
        }
        default:
          if (!input.skipField(tag)) {
            return this;
          }
          break;
        }
      }
    }

    public ModelLODTreeNode.Builder setId(int value) {
      bitField0_ |= 0x1;
      id_ = value;
      return this;
    }

    public ModelLODTreeNode.Builder setBounds(Bounds3 value) {
      bitField0_ |= 0x2;
      bounds_ = value;
      return this;
    }

    private ModelLODTreeNode.Builder mergeBounds(Bounds3 value) {
      if ((bitField0_ & 0x2) != 0 && bounds_ != Bounds3.getDefaultInstance()) {
        value = Bounds3.newBuilder(bounds_).mergeFrom(value).buildPartial();
      }
      return setBounds(value);
    }

    public ModelLODTreeNode.Builder setModel(Model value) {
      bitField0_ |= 0x4;
      model_ = value;
      return this;
    }

    /**
     * Merges into an already set, non-default model by building from it and merging value in;
     * otherwise value replaces it.
     */
    private ModelLODTreeNode.Builder mergeModel(Model value) {
      if ((bitField0_ & 0x4) != 0 && model_ != Model.getDefaultInstance()) {
        value = Model.newBuilder(model_).mergeFrom(value).buildPartial();
      }
      return setModel(value);
    }

    /**
     * Appends one id; duplicates are kept.
     */
    public ModelLODTreeNode.Builder addChildrenIds(Integer value) {
      childrenIds_.add(value);
      return this;
    }
  }
}

/**
 * Read-only view of a ModelLODTreeNode. A getter can return a default value, so use the matching has-method
 * to tell whether a field was set.
 */
public interface ModelLODTreeNodeOrBuilder extends MessageLiteOrBuilder {
  boolean hasId();

  int getId();

  boolean hasBounds();

  Bounds3 getBounds();

  boolean hasModel();

  Model getModel();

  List getChildrenIdsList();

  int getChildrenIdsCount();

  int getChildrenIds(int index);
}

/**
 * Texture sampling settings: a filter and the S and T wrap modes, all optional, defaulting to
 * NEAREST and CLAMP.
 */
public static final class Sampler extends GeneratedMessageLite
    implements SamplerOrBuilder {
  // Use Sampler.newBuilder() to construct.
  private Sampler(Sampler.Builder builder) {
    super(builder);
  }
  private Sampler(boolean noInit) {}
  
  /**
   * The default instance, filled by the static block at the end of the class.
   */
  private static final Sampler defaultInstance = new Sampler(true);
  public static Sampler getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public Sampler getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Presence bits 0x1 filter, 0x2 wrap S and 0x4 wrap T.
   */
  int bitField0_;
  
  // optional Sampler.Filter filter = 1;
  public static final int FILTER_FIELD_NUMBER = 1;
  Sampler.Filter filter_;
  @Override
  public boolean hasFilter() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  @Override
  public Sampler.Filter getFilter() {
    return filter_;
  }
  
  // optional Sampler.WrapMode wrap_s = 2;
  public static final int WRAP_S_FIELD_NUMBER = 2;
  Sampler.WrapMode wrapS_;
  @Override
  public boolean hasWrapS() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  @Override
  public Sampler.WrapMode getWrapS() {
    return wrapS_;
  }
  
  // optional Sampler.WrapMode wrap_t = 3;
  public static final int WRAP_T_FIELD_NUMBER = 3;
  Sampler.WrapMode wrapT_;
  @Override
  public boolean hasWrapT() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  @Override
  public Sampler.WrapMode getWrapT() {
    return wrapT_;
  }
  
  /**
   * Defaults without presence bits, so the getters give NEAREST and CLAMP for an empty sampler.
   */
  private void initFields() {
    filter_ = Sampler.Filter.NEAREST;
    wrapS_ = Sampler.WrapMode.CLAMP;
    wrapT_ = Sampler.WrapMode.CLAMP;
  }
  private byte memoizedIsInitialized = -1;
  /**
   * There are no required fields, so this is always true once the first call has cached 1.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    memoizedIsInitialized = 1;
    return true;
  }
  
  /**
   * Writes only the enums whose bits are set; an empty sampler writes nothing.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeEnum(1, filter_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeEnum(2, wrapS_.getNumber());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeEnum(3, wrapT_.getNumber());
    }
  }
  
  private int memoizedSerializedSize = -1;
  /**
   * Each present enum takes 2 bytes, a tag and a one-byte number, so a full sampler is 6 bytes.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeEnumSize(1, filter_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeEnumSize(2, wrapS_.getNumber());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeEnumSize(3, wrapT_.getNumber());
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }
  
  /**
   * buildParsed cannot fail on required fields here; only malformed bytes throw.
   */
  public static Sampler parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Sampler parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static Sampler parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Sampler parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static Sampler parseFrom(InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Sampler parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  public static Sampler parseDelimitedFrom(InputStream input)
      throws IOException {
    Sampler.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static Sampler parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Sampler.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static Sampler parseFrom(
      CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Sampler parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  
  public static Sampler.Builder newBuilder() { return Sampler.Builder.create(); }
  @Override
  public Sampler.Builder newBuilderForType() { return newBuilder(); }
  public static Sampler.Builder newBuilder(Sampler prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public Sampler.Builder toBuilder() { return newBuilder(this); }
  
  static {
    defaultInstance.initFields();
  }

/**
 * Filter modes on the wire: NEAREST 1, BILINEAR 2, TRILINEAR 3. The first constructor argument is
 * not stored.
 */
public enum Filter
    implements Internal.EnumLite {
  NEAREST(0, 1),
  BILINEAR(1, 2),
  TRILINEAR(2, 3),
  ;
  
  public static final int NEAREST_VALUE = 1;
  public static final int BILINEAR_VALUE = 2;
  public static final int TRILINEAR_VALUE = 3;
  
  
  @Override
  public final int getNumber() { return value; }
  
  /**
   * Returns null for numbers outside 1 to 3, and the parser then drops the field.
   */
  public static Sampler.Filter valueOf(int value) {
    switch (value) {
      case 1: return NEAREST;
      case 2: return BILINEAR;
      case 3: return TRILINEAR;
      default: return null;
    }
  }
  
  public static Internal.EnumLiteMap<Sampler.Filter>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * A static field of the enum, set after the constants are constructed; its lookups delegate to
   * valueOf.
   */
  private static Internal.EnumLiteMap<Sampler.Filter>
      internalValueMap = new Sampler.Filter.ValueMap();
  
  private final int value;
  
  private Filter(int index, int value) {
    this.value = value;
  }

static final class ValueMap implements Internal.EnumLiteMap<Sampler.Filter> {
  @Override
  public Sampler.Filter findValueByNumber(int number) {
    return Sampler.Filter.valueOf(number);
  }
}
}

/**
 * Wrap modes on the wire: CLAMP 1, REPEAT 2, MIRROR 3.
 */
public enum WrapMode
    implements Internal.EnumLite {
  CLAMP(0, 1),
  REPEAT(1, 2),
  MIRROR(2, 3),
  ;
  
  public static final int CLAMP_VALUE = 1;
  public static final int REPEAT_VALUE = 2;
  public static final int MIRROR_VALUE = 3;
  
  
  @Override
  public final int getNumber() { return value; }
  
  /**
   * Returns null for numbers outside 1 to 3.
   */
  public static Sampler.WrapMode valueOf(int value) {
    switch (value) {
      case 1: return CLAMP;
      case 2: return REPEAT;
      case 3: return MIRROR;
      default: return null;
    }
  }
  
  public static Internal.EnumLiteMap<Sampler.WrapMode>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static Internal.EnumLiteMap<Sampler.WrapMode>
      internalValueMap = new Sampler.WrapMode.ValueMap();
  
  private final int value;
  
  private WrapMode(int index, int value) {
    this.value = value;
  }

static final class ValueMap implements Internal.EnumLiteMap<Sampler.WrapMode> {
  @Override
  public Sampler.WrapMode findValueByNumber(int number) {
    return Sampler.WrapMode.valueOf(number);
  }
}
}

  /**
   * Builds a Sampler: the setters write one, and mergeFrom(CodedInputStream, ExtensionRegistryLite)
   * reads every field that writeTo writes (repeated numbers also packed) and skips unknown fields.
   */
  public static final class Builder extends GeneratedMessageLite.Builder<Sampler, Sampler.Builder> {
    /**
     * The same bit layout as Sampler.bitField0_.
     */
    private int bitField0_;
    private Sampler.Filter filter_;
    private Sampler.WrapMode wrapS_;
    private Sampler.WrapMode wrapT_;

    private Builder() {
      clear();
    }

    static Sampler.Builder create() {
      return new Sampler.Builder();
    }

    /**
     * Resets the filter and both wraps to their defaults and clears the bits.
     */
    @Override
    public Sampler.Builder clear() {
      super.clear();
      bitField0_ = 0;
      filter_ = Sampler.Filter.NEAREST;
      wrapS_ = Sampler.WrapMode.CLAMP;
      wrapT_ = Sampler.WrapMode.CLAMP;
      return this;
    }

    @Override
    public Sampler.Builder clone() {
      return create().mergeFrom(buildPartial());
    }

    @Override
    public Sampler getDefaultInstanceForType() {
      return Sampler.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
      return buildPartial().isInitialized();
    }

    @Override
    public Sampler build() {
      Sampler result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Like build, but a missing required field is reported as a parse error.
     */
    Sampler buildParsed() throws InvalidProtocolBufferException {
      Sampler result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
      }
      return result;
    }

    /**
     * Copies the three enums and the bits; there is nothing required to check.
     */
    @Override
    public Sampler buildPartial() {
      Sampler result = new Sampler(this);
      result.bitField0_ = bitField0_;
      result.filter_ = filter_;
      result.wrapS_ = wrapS_;
      result.wrapT_ = wrapT_;
      return result;
    }

    /**
     * Overwrites each enum that other has set.
     */
    @Override
    public Sampler.Builder mergeFrom(Sampler other) {
      if (other.hasFilter()) {
        setFilter(other.getFilter());
      }
      if (other.hasWrapS()) {
        setWrapS(other.getWrapS());
      }
      if (other.hasWrapT()) {
        setWrapT(other.getWrapT());
      }
      return this;
    }

    /**
     * Tags 8, 16 and 24 are fields 1 to 3 as varints. An unknown enum number is read and dropped.
     */
    @Override
    public Sampler.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          Sampler.Filter value = Sampler.Filter.valueOf(input.readEnum());
          if (value != null) {
            setFilter(value);
          }
          break;
        }
        case 16: {
          Sampler.WrapMode value = Sampler.WrapMode.valueOf(input.readEnum());
          if (value != null) {
            setWrapS(value);
          }
          break;
        }
        // Tag 24: wrap T. An unknown number leaves the previous value and bit as they were.
        case 24: {
          Sampler.WrapMode value = Sampler.WrapMode.valueOf(input.readEnum());
          if (value != null) {
            setWrapT(value);
          }
          break;
        }
        default:
          if (!input.skipField(tag)) {
            return this;
          }
          break;
        }
      }
    }

    public Sampler.Builder setFilter(Sampler.Filter value) {
      bitField0_ |= 0x1;
      filter_ = value;
      return this;
    }

    public Sampler.Builder setWrapS(Sampler.WrapMode value) {
      bitField0_ |= 0x2;
      wrapS_ = value;
      return this;
    }

    public Sampler.Builder setWrapT(Sampler.WrapMode value) {
      bitField0_ |= 0x4;
      wrapT_ = value;
      return this;
    }
  }
}

/**
 * Read-only view of a Sampler. A getter can return a default value, so use the matching has-method
 * to tell whether a field was set.
 */
public interface SamplerOrBuilder extends MessageLiteOrBuilder {
  boolean hasFilter();

  Sampler.Filter getFilter();

  boolean hasWrapS();

  Sampler.WrapMode getWrapS();

  boolean hasWrapT();

  Sampler.WrapMode getWrapT();
}

/**
 * One drawable part of a mesh: primitive type, material id, vertex counts, vertex attribute bytes
 * and vertex ids. Type, material id and positions are required. GLSubmesh reads positions and
 * normals as float triples, uvs as float pairs, colors as RGBA bytes, and turns each vertex id
 * into a colour.
 */
public static final class Submesh extends GeneratedMessageLite implements SubmeshOrBuilder
{
  // Properties
  private static final long serialVersionUID = 0L;
  private static final Submesh defaultInstance = new Submesh(true);
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  public static final int TYPE_FIELD_NUMBER = 1;
  public static final int MATERIAL_ID_FIELD_NUMBER = 2;
  public static final int VERTEX_COUNTS_FIELD_NUMBER = 3;
  public static final int POSITIONS_FIELD_NUMBER = 4;
  public static final int NORMALS_FIELD_NUMBER = 5;
  public static final int UVS_FIELD_NUMBER = 6;
  public static final int COLORS_FIELD_NUMBER = 7;
  public static final int VERTEX_IDS_FIELD_NUMBER = 8;
  Submesh.Type type_;
  Object materialId_;
  /**
   * Raw lists of Integer and Long respectively; the typed getters unbox on access.
   */
  List vertexCounts_;
  /**
   * The vertex attribute arrays as raw bytes, an empty ByteString when unset.
   */
  ByteString positions_;
  ByteString normals_;
  ByteString uvs_;
  ByteString colors_;
  List vertexIds_;
  /**
   * Presence bits: 1 type, 2 material id, 4 positions, 8 normals, 16 uvs, 32 colors; the vertex
   * counts and ids have none. GLSubmesh uses hasNormals, hasUvs and hasColors to decide which GL
   * arrays to build.
   */
  int bitField0_;

  // Constructors
  private Submesh(Submesh.Builder builder)
  {
    super(builder);
  }
  
  /**
   * Used only for the default instance; its fields are set by the static block.
   */
  private Submesh(boolean isDefaultInstance)
  {
  }

  // Public getters/setters/etc.
  public boolean hasType()
  {
    return (bitField0_ & 1) == 1;
  }

  /**
   * POINTS when unset. GLSubmesh maps each type to a GL primitive and falls back to GL_POINTS.
   */
  public Submesh.Type getType()
  {
    return type_;
  }

  public boolean hasMaterialId()
  {
    return (bitField0_ & 2) == 2;
  }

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
   * The UTF-8 bytes of a String material id, stored for reuse.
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
   * Unboxes the Integer at index. GLSubmesh draws these as consecutive glDrawArrays runs, and when
   * the list is empty it draws all positions as one run.
   */
  public int getVertexCounts(int index)
  {
    return (Integer)vertexCounts_.get(index);
  }

  public boolean hasPositions()
  {
    return (bitField0_ & 4) == 4;
  }

  /**
   * Raw bytes. GLSubmesh reads them as little-endian floats, three per vertex, so 36 bytes hold 3
   * vertices.
   */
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

  /**
   * Unboxes the Long; GLSubmesh narrows it to int before encoding it as a colour.
   */
  public long getVertexIds(int index)
  {
    return (Long)vertexIds_.get(index);
  }

  // static methods / constructor
  public static Submesh getDefaultInstance()
  {
    return defaultInstance;
  }
  
  /**
   * Defaults: POINTS, an empty id, empty lists and empty ByteStrings, with no bits set.
   */
  private void initFields()
  {
    type_ = Submesh.Type.POINTS;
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
    // Requires type, material id and positions; normals, uvs, colors and the two lists are
    // optional.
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

  /**
   * Writes fields 1 to 8 in order; the vertex counts and ids go unpacked, one tagged varint per
   * value.
   */
  public void writeTo(CodedOutputStream output) throws IOException
  {
    getSerializedSize();
    if (((bitField0_ & 1) == 1))
    {
      output.writeEnum(1, type_.getNumber());
    }
    if (((bitField0_ & 2) == 2))
    {
      output.writeBytes(2, getMaterialIdBytes());
    }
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
      // One int64 varint per id: small non-negative ids take one or a few bytes, negative ones 10.
      output.writeInt64(8, (Long)vertexIds_.get(i));
    }
  }

  /**
   * Sums the present fields; the two inner blocks count the repeated ints as unpacked.
   */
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
      // Each count adds its varint size plus one tag byte for tag 24. The counts 3 and 3 give 1 +
      // 1 data bytes and 2 tag bytes, 4 in all.
      int dataSize = 0;
      for (int i = 0; i < vertexCounts_.size(); i++)
      {
        dataSize += CodedOutputStream
          .computeInt32SizeNoTag((Integer)vertexCounts_.get(i));
      }
      size += dataSize;
      size += 1 * getVertexCountsList().size();
    }
    // computeBytesSize adds the tag, the length varint and the payload, so 36 position bytes take
    // 1 + 1 + 36 = 38.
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
      // Same as for the counts, with tag 64 for field 8 and int64 varint sizes.
      int dataSize = 0;
      for (int i = 0; i < vertexIds_.size(); i++)
      {
        dataSize += CodedOutputStream
          .computeInt64SizeNoTag((Long)vertexIds_.get(i));
      }
      size += dataSize;
      size += 1 * getVertexIdsList().size();
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  protected Object writeReplace() throws ObjectStreamException
  {
    return super.writeReplace();
  }


  /**
   * Parses one submesh; buildParsed rejects it without type, material id or positions.
   */
  public static Submesh parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((Submesh.Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  public static Submesh parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((Submesh.Builder)newBuilder().mergeFrom(data, extensionRegistry))
      .buildParsed();
  }
  public static Submesh parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((Submesh.Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  public static Submesh parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((Submesh.Builder)newBuilder().mergeFrom(data, extensionRegistry))
      .buildParsed();
  }
  public static Submesh parseFrom(InputStream input)
    throws IOException
  {
    return ((Submesh.Builder)newBuilder().mergeFrom(input)).buildParsed();
  }
  public static Submesh parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((Submesh.Builder)newBuilder().mergeFrom(input, extensionRegistry))
      .buildParsed();
  }
  /**
   * Returns null at the end of the stream; otherwise it reads one length-prefixed submesh.
   */
  public static Submesh parseDelimitedFrom(InputStream input)
    throws IOException
  {
    Submesh.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input))
    {
      return builder.buildParsed();
    }
    return null;
  }

  public static Submesh parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    Submesh.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry))
    {
      return builder.buildParsed();
    }
    return null;
  }

  public static Submesh parseFrom(CodedInputStream input)
    throws IOException
  {
    return ((Submesh.Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static Submesh parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((Submesh.Builder)newBuilder()
      .mergeFrom(input, extensionRegistry)).buildParsed();
  }

  
  // Builder methods
  public Submesh.Builder newBuilderForType()
  {
    return newBuilder();
  }

  public Submesh.Builder toBuilder()
  {
    return newBuilder(this);
  }

  public static Submesh.Builder newBuilder()
  {
    return Submesh.Builder.create();
  }

  public static Submesh.Builder newBuilder(Submesh prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }
  
  public Submesh getDefaultInstanceForType()
  {
    return defaultInstance;
  }

/**
 * Primitive types on the wire, 1 to 6. GLSubmesh maps LINES, LINE_STRIPS, TRIANGLES,
 * TRIANGLE_STRIPS and TRIANGLE_FANS to their GL modes and POINTS to GL_POINTS through its default
 * branch.
 */
public enum Type
    implements Internal.EnumLite {
  POINTS(0, 1),
  LINES(1, 2),
  LINE_STRIPS(2, 3),
  TRIANGLES(3, 4),
  TRIANGLE_STRIPS(4, 5),
  TRIANGLE_FANS(5, 6),
  ;
  
  public static final int POINTS_VALUE = 1;
  public static final int LINES_VALUE = 2;
  public static final int LINE_STRIPS_VALUE = 3;
  public static final int TRIANGLES_VALUE = 4;
  public static final int TRIANGLE_STRIPS_VALUE = 5;
  public static final int TRIANGLE_FANS_VALUE = 6;
  
  
  @Override
  public final int getNumber() { return value; }
  
  /**
   * Returns null for numbers outside 1 to 6, and the parser then drops the field.
   */
  public static Submesh.Type valueOf(int value) {
    switch (value) {
      case 1: return POINTS;
      case 2: return LINES;
      case 3: return LINE_STRIPS;
      case 4: return TRIANGLES;
      case 5: return TRIANGLE_STRIPS;
      case 6: return TRIANGLE_FANS;
      default: return null;
    }
  }
  
  public static Internal.EnumLiteMap<Submesh.Type>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static Internal.EnumLiteMap<Submesh.Type>
      internalValueMap = new Submesh.Type.ValueMap();
  
  private final int value;
  
  private Type(int index, int value) {
    this.value = value;
  }

static final class ValueMap implements Internal.EnumLiteMap<Submesh.Type> {
  @Override
  public Submesh.Type findValueByNumber(int number) {
    return Submesh.Type.valueOf(number);
  }
}
}

  /**
   * Builds a Submesh: the setters write one, and mergeFrom(CodedInputStream, ExtensionRegistryLite)
   * reads every field that writeTo writes (repeated numbers also packed) and skips unknown fields.
   */
  public static final class Builder extends GeneratedMessageLite.Builder<Submesh, Submesh.Builder> {
    /**
     * The same bits as Submesh.bitField0_. The two lists are mutable and copied on build.
     */
    private int bitField0_;
    private Submesh.Type type_;
    private Object materialId_;
    private List<Integer> vertexCounts_;
    private ByteString positions_;
    private ByteString normals_;
    private ByteString uvs_;
    private ByteString colors_;
    private List<Long> vertexIds_;

    private Builder() {
      clear();
    }

    static Submesh.Builder create() {
      return new Submesh.Builder();
    }

    /**
     * New lists, empty ByteStrings and the POINTS type, with no bits set.
     */
    @Override
    public Submesh.Builder clear() {
      super.clear();
      bitField0_ = 0;
      type_ = Submesh.Type.POINTS;
      materialId_ = "";
      vertexCounts_ = new ArrayList<Integer>();
      positions_ = ByteString.EMPTY;
      normals_ = ByteString.EMPTY;
      uvs_ = ByteString.EMPTY;
      colors_ = ByteString.EMPTY;
      vertexIds_ = new ArrayList<Long>();
      return this;
    }

    @Override
    public Submesh.Builder clone() {
      return create().mergeFrom(buildPartial());
    }

    @Override
    public Submesh getDefaultInstanceForType() {
      return Submesh.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
      return buildPartial().isInitialized();
    }

    @Override
    public Submesh build() {
      Submesh result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Like build, but a missing required field is reported as a parse error.
     */
    Submesh buildParsed() throws InvalidProtocolBufferException {
      Submesh result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
      }
      return result;
    }

    /**
     * Copies both lists into unmodifiable ones; the ByteString attribute arrays are immutable and
     * shared.
     */
    @Override
    public Submesh buildPartial() {
      Submesh result = new Submesh(this);
      result.bitField0_ = bitField0_;
      result.type_ = type_;
      result.materialId_ = materialId_;
      result.vertexCounts_ = Collections.unmodifiableList(new ArrayList<Integer>(vertexCounts_));
      result.positions_ = positions_;
      result.normals_ = normals_;
      result.uvs_ = uvs_;
      result.colors_ = colors_;
      result.vertexIds_ = Collections.unmodifiableList(new ArrayList<Long>(vertexIds_));
      return result;
    }

    /**
     * Overwrites the type and the byte arrays that other has set, keeps the material id in its
     * stored form, and appends the counts and ids. Byte arrays are replaced, not concatenated.
     */
    @Override
    public Submesh.Builder mergeFrom(Submesh other) {
      if (other.hasType()) {
        setType(other.getType());
      }
      if (other.hasMaterialId()) {
        bitField0_ |= 0x2;
        materialId_ = other.materialId_;
      }
      vertexCounts_.addAll(other.vertexCounts_);
      if (other.hasPositions()) {
        setPositions(other.getPositions());
      }
      if (other.hasNormals()) {
        setNormals(other.getNormals());
      }
      if (other.hasUvs()) {
        setUvs(other.getUvs());
      }
      if (other.hasColors()) {
        setColors(other.getColors());
      }
      vertexIds_.addAll(other.vertexIds_);
      return this;
    }

    /**
     * The bytes fields use tags 18 to 58, wire type 2. Counts and ids accept both single varints
     * (24, 64) and packed runs (26, 66).
     */
    @Override
    public Submesh.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 8: an unknown type number is dropped; if no valid type was read, the submesh later
        // fails its type check.
        case 8: {
          Submesh.Type value = Submesh.Type.valueOf(input.readEnum());
          if (value != null) {
            setType(value);
          }
          break;
        }
        // Tag 18: the material id is kept as raw bytes; GLSubmesh reads it through getMaterialId.
        case 18:
          bitField0_ |= 0x2;
          materialId_ = input.readBytes();
          break;
        // Tag 24: one vertex count, the form that writeTo produces.
        case 24:
          addVertexCounts(input.readInt32());
          break;
        // Tag 26: packed counts. The limit confines reading to the run's length, so for the bytes
        // 02 03 03 the counts 3 and 3 are appended.
        case 26: {
          int limit = input.pushLimit(input.readRawVarint32());
          while (input.getBytesUntilLimit() > 0) {
            addVertexCounts(input.readInt32());
          }
          input.popLimit(limit);
          break;
        }
        // Tags 34 to 58 replace the earlier value when a field occurs again.
        case 34:
          setPositions(input.readBytes());
          break;
        case 42:
          setNormals(input.readBytes());
          break;
        case 50:
          setUvs(input.readBytes());
          break;
        case 58:
          setColors(input.readBytes());
          break;
        // Tag 64: one vertex id.
        case 64:
          addVertexIds(input.readInt64());
          break;
        // Tag 66: a packed run of vertex ids, read until the pushed limit is reached and then
        // popped.
        case 66: {
          int limit = input.pushLimit(input.readRawVarint32());
          while (input.getBytesUntilLimit() > 0) {
            addVertexIds(input.readInt64());
          }
          input.popLimit(limit);
          break;
        }
        default:
          if (!input.skipField(tag)) {
            return this;
          }
          break;
        }
      }
    }

    public Submesh.Builder setType(Submesh.Type value) {
      bitField0_ |= 0x1;
      type_ = value;
      return this;
    }

    public Submesh.Builder setMaterialId(String value) {
      bitField0_ |= 0x2;
      materialId_ = value;
      return this;
    }

    /**
     * Appends one count; GLSubmesh issues one glDrawArrays call per count.
     */
    public Submesh.Builder addVertexCounts(Integer value) {
      vertexCounts_.add(value);
      return this;
    }

    /**
     * Sets bit 0x4, which isInitialized requires.
     */
    public Submesh.Builder setPositions(ByteString value) {
      bitField0_ |= 0x4;
      positions_ = value;
      return this;
    }

    public Submesh.Builder setNormals(ByteString value) {
      bitField0_ |= 0x8;
      normals_ = value;
      return this;
    }

    public Submesh.Builder setUvs(ByteString value) {
      bitField0_ |= 0x10;
      uvs_ = value;
      return this;
    }

    public Submesh.Builder setColors(ByteString value) {
      bitField0_ |= 0x20;
      colors_ = value;
      return this;
    }

    /**
     * Appends one id; GLSubmesh turns each id into 4 colour bytes.
     */
    public Submesh.Builder addVertexIds(Long value) {
      vertexIds_.add(value);
      return this;
    }
  }
}

/**
 * Read-only view of a Submesh. A getter can return a default value, so use the matching has-method
 * to tell whether a field was set.
 */
public interface SubmeshOrBuilder extends MessageLiteOrBuilder {
  boolean hasType();

  Submesh.Type getType();

  boolean hasMaterialId();

  String getMaterialId();

  List getVertexCountsList();

  int getVertexCountsCount();

  int getVertexCounts(int index);

  boolean hasPositions();

  ByteString getPositions();

  boolean hasNormals();

  ByteString getNormals();

  boolean hasUvs();

  ByteString getUvs();

  boolean hasColors();

  ByteString getColors();

  List getVertexIdsList();

  int getVertexIdsCount();

  long getVertexIds(int index);
}

/**
 * A record of seven required values: a submesh index, an offset and a count, plus U and V scale
 * and translation floats.
 */
public static final class SubmeshOp extends GeneratedMessageLite implements SubmeshOpOrBuilder
{
  // Properties
  private static final long serialVersionUID = 0L;
  private static final SubmeshOp defaultInstance = new SubmeshOp(true);
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  public static final int SUBMESH_IDX_FIELD_NUMBER = 1;
  public static final int OFFSET_FIELD_NUMBER = 2;
  public static final int COUNT_FIELD_NUMBER = 3;
  public static final int TEX_U_SCALE_FIELD_NUMBER = 4;
  public static final int TEX_V_SCALE_FIELD_NUMBER = 5;
  public static final int TEX_U_TRANS_FIELD_NUMBER = 6;
  public static final int TEX_V_TRANS_FIELD_NUMBER = 7;
  /**
   * The values of fields 1 to 7 in order.
   */
  int submeshIdx_;
  int offset_;
  int count_;
  float texUScale_;
  float texVScale_;
  float texUTrans_;
  float texVTrans_;
  /**
   * Presence bits 1, 2, 4, 8, 16, 32 and 64 for fields 1 to 7.
   */
  int bitField0_;

  // Constructors
  private SubmeshOp(SubmeshOp.Builder builder)
  {
    super(builder);
  }
  
  /**
   * Used only for the default instance.
   */
  private SubmeshOp(boolean isDefaultInstance)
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
  public static SubmeshOp getDefaultInstance()
  {
    return defaultInstance;
  }

  /**
   * All values zero with no bits set, so the default SubmeshOp is not initialized.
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
    // All seven fields are required. An op lacking any one of them makes its SubmeshOpList, and
    // the MeshOp holding that list, fail too.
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

  /**
   * Fields in number order: three int32 varints, then four fixed32 floats.
   */
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    getSerializedSize();
    if (((bitField0_ & 1) == 1))
    {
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

  /**
   * Example: index 0, offset 0, count 3 and four floats give 2 + 2 + 2 + 4 * 5 = 26 bytes.
   */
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
    memoizedSerializedSize = size;
    return size;
  }

  
  protected Object writeReplace() throws ObjectStreamException
  {
    return super.writeReplace();
  }

  
  /**
   * Parses a single op; buildParsed rejects it unless all seven fields arrived.
   */
  public static SubmeshOp parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((SubmeshOp.Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  public static SubmeshOp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((SubmeshOp.Builder)newBuilder().mergeFrom(data, extensionRegistry))
      .buildParsed();
  }
  public static SubmeshOp parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((SubmeshOp.Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  public static SubmeshOp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((SubmeshOp.Builder)newBuilder().mergeFrom(data, extensionRegistry))
      .buildParsed();
  }
  public static SubmeshOp parseFrom(InputStream input)
    throws IOException
  {
    return ((SubmeshOp.Builder)newBuilder().mergeFrom(input)).buildParsed();
  }
  public static SubmeshOp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((SubmeshOp.Builder)newBuilder().mergeFrom(input, extensionRegistry))
      .buildParsed();
  }
  /**
   * Returns null at the end of the stream; otherwise it reads one length-prefixed op.
   */
  public static SubmeshOp parseDelimitedFrom(InputStream input)
    throws IOException
  {
    SubmeshOp.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input))
    {
      return builder.buildParsed();
    }
    return null;
  }
  public static SubmeshOp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    SubmeshOp.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry))
    {
      return builder.buildParsed();
    }
    return null;
  }
  public static SubmeshOp parseFrom(CodedInputStream input)
    throws IOException
  {
    return ((SubmeshOp.Builder)newBuilder().mergeFrom(input)).buildParsed();
  }
  public static SubmeshOp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((SubmeshOp.Builder)newBuilder().mergeFrom(input, extensionRegistry))
      .buildParsed();
  }

  
  // Builder methods
  public SubmeshOp.Builder newBuilderForType()
  {
    return newBuilder();
  }

  public SubmeshOp.Builder toBuilder()
  {
    return newBuilder(this);
  }

  public static SubmeshOp.Builder newBuilder()
  {
    return SubmeshOp.Builder.create();
  }

  public static SubmeshOp.Builder newBuilder(SubmeshOp prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }
  
  public SubmeshOp getDefaultInstanceForType()
  {
    return defaultInstance;
  }


  /**
   * Builds a SubmeshOp: the setters write one, and mergeFrom(CodedInputStream, ExtensionRegistryLite)
   * reads every field that writeTo writes (repeated numbers also packed) and skips unknown fields.
   */
  public static final class Builder extends GeneratedMessageLite.Builder<SubmeshOp, SubmeshOp.Builder> {
    /**
     * The same bit layout as SubmeshOp.bitField0_.
     */
    private int bitField0_;
    private int submeshIdx_;
    private int offset_;
    private int count_;
    private float texUScale_;
    private float texVScale_;
    private float texUTrans_;
    private float texVTrans_;

    private Builder() {
      clear();
    }

    static SubmeshOp.Builder create() {
      return new SubmeshOp.Builder();
    }

    /**
     * Zeroes all the values and clears the bits.
     */
    @Override
    public SubmeshOp.Builder clear() {
      super.clear();
      bitField0_ = 0;
      submeshIdx_ = 0;
      offset_ = 0;
      count_ = 0;
      texUScale_ = 0F;
      texVScale_ = 0F;
      texUTrans_ = 0F;
      texVTrans_ = 0F;
      return this;
    }

    @Override
    public SubmeshOp.Builder clone() {
      return create().mergeFrom(buildPartial());
    }

    @Override
    public SubmeshOp getDefaultInstanceForType() {
      return SubmeshOp.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
      return buildPartial().isInitialized();
    }

    @Override
    public SubmeshOp build() {
      SubmeshOp result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Like build, but a missing required field is reported as a parse error.
     */
    SubmeshOp buildParsed() throws InvalidProtocolBufferException {
      SubmeshOp result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
      }
      return result;
    }

    /**
     * Copies the values and bits without a check.
     */
    @Override
    public SubmeshOp buildPartial() {
      SubmeshOp result = new SubmeshOp(this);
      result.bitField0_ = bitField0_;
      result.submeshIdx_ = submeshIdx_;
      result.offset_ = offset_;
      result.count_ = count_;
      result.texUScale_ = texUScale_;
      result.texVScale_ = texVScale_;
      result.texUTrans_ = texUTrans_;
      result.texVTrans_ = texVTrans_;
      return result;
    }

    /**
     * Overwrites each field that other has set.
     */
    @Override
    public SubmeshOp.Builder mergeFrom(SubmeshOp other) {
      if (other.hasSubmeshIdx()) {
        setSubmeshIdx(other.getSubmeshIdx());
      }
      if (other.hasOffset()) {
        setOffset(other.getOffset());
      }
      if (other.hasCount()) {
        setCount(other.getCount());
      }
      if (other.hasTexUScale()) {
        setTexUScale(other.getTexUScale());
      }
      if (other.hasTexVScale()) {
        setTexVScale(other.getTexVScale());
      }
      if (other.hasTexUTrans()) {
        setTexUTrans(other.getTexUTrans());
      }
      if (other.hasTexVTrans()) {
        setTexVTrans(other.getTexVTrans());
      }
      return this;
    }

    /**
     * Tags 8, 16 and 24 are the int32 fields as varints; 37, 45, 53 and 61 are fields 4 to 7 as
     * fixed32 floats, for example 4 << 3 | 5 = 37.
     */
    @Override
    public SubmeshOp.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8:
          setSubmeshIdx(input.readInt32());
          break;
        case 16:
          setOffset(input.readInt32());
          break;
        case 24:
          setCount(input.readInt32());
          break;
        case 37:
          setTexUScale(input.readFloat());
          break;
        case 45:
          setTexVScale(input.readFloat());
          break;
        case 53:
          setTexUTrans(input.readFloat());
          break;
        case 61:
          setTexVTrans(input.readFloat());
          break;
        // Anything else, including a float field sent as a varint, is skipped.
        default:
          if (!input.skipField(tag)) {
            return this;
          }
          break;
        }
      }
    }

    /**
     * Each setter sets its field's bit; isInitialized needs all seven.
     */
    public SubmeshOp.Builder setSubmeshIdx(int value) {
      bitField0_ |= 0x1;
      submeshIdx_ = value;
      return this;
    }

    public SubmeshOp.Builder setOffset(int value) {
      bitField0_ |= 0x2;
      offset_ = value;
      return this;
    }

    public SubmeshOp.Builder setCount(int value) {
      bitField0_ |= 0x4;
      count_ = value;
      return this;
    }

    public SubmeshOp.Builder setTexUScale(float value) {
      bitField0_ |= 0x8;
      texUScale_ = value;
      return this;
    }

    public SubmeshOp.Builder setTexVScale(float value) {
      bitField0_ |= 0x10;
      texVScale_ = value;
      return this;
    }

    public SubmeshOp.Builder setTexUTrans(float value) {
      bitField0_ |= 0x20;
      texUTrans_ = value;
      return this;
    }

    public SubmeshOp.Builder setTexVTrans(float value) {
      bitField0_ |= 0x40;
      texVTrans_ = value;
      return this;
    }
  }
}

public interface SubmeshOpOrBuilder extends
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
   * The translation and scale accessors for the U and V texture coordinates, each paired with its
   * has-method.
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

/**
 * A list of SubmeshOp under a required primitive type and material id; MeshOp holds these lists.
 */
public static final class SubmeshOpList extends
    GeneratedMessageLite implements SubmeshOpListOrBuilder {
  // Use SubmeshOpList.newBuilder() to construct.
  private SubmeshOpList(SubmeshOpList.Builder builder) {
    super(builder);
  }
  private SubmeshOpList(boolean noInit) {}
  
  /**
   * Assigned in the static block near the end of the class.
   */
  private static final SubmeshOpList defaultInstance;
  public static SubmeshOpList getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public SubmeshOpList getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Presence bits 0x1 type and 0x2 material id; the op list has none.
   */
  int bitField0_;
  // required Submesh.Type type = 1;
  public static final int TYPE_FIELD_NUMBER = 1;
  Submesh.Type type_;
  /**
   * <code>required Submesh.Type type = 1;</code>
   */
  @Override
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>required Submesh.Type type = 1;</code>
   */
  @Override
  public Submesh.Type getType() {
    return type_;
  }
  
  // required string material_id = 2;
  public static final int MATERIAL_ID_FIELD_NUMBER = 2;
  Object materialId_;
  /**
   * <code>required string material_id = 2;</code>
   */
  @Override
  public boolean hasMaterialId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * <code>required string material_id = 2;</code>
   */
  @Override
  public String getMaterialId() {
    // Decodes raw bytes on demand and caches the String only when they are valid UTF-8.
    Object ref = materialId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        materialId_ = s;
      }
      return s;
    }
  }
  /**
   * <code>required string material_id = 2;</code>
   */
  private ByteString getMaterialIdBytes() {
    // Encodes a String material id once and keeps the bytes.
    Object ref = materialId_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      materialId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  // repeated SubmeshOp submesh_ops = 3;
  public static final int SUBMESH_OPS_FIELD_NUMBER = 3;
  /**
   * A typed list, so getSubmeshOps needs no cast; it is unmodifiable once built.
   */
  List<SubmeshOp> submeshOps_;
  /**
   * <code>repeated SubmeshOp submesh_ops = 3;</code>
   */
  @Override
  public List<SubmeshOp> getSubmeshOpsList() {
    return submeshOps_;
  }
  /**
   * <code>repeated SubmeshOp submesh_ops = 3;</code>
   */
  public List<? extends SubmeshOpOrBuilder> 
      getSubmeshOpsOrBuilderList() {
    return submeshOps_;
  }
  /**
   * <code>repeated SubmeshOp submesh_ops = 3;</code>
   */
  @Override
  public int getSubmeshOpsCount() {
    return submeshOps_.size();
  }
  /**
   * <code>repeated SubmeshOp submesh_ops = 3;</code>
   */
  @Override
  public SubmeshOp getSubmeshOps(int index) {
    return submeshOps_.get(index);
  }
  /**
   * <code>repeated SubmeshOp submesh_ops = 3;</code>
   */
  public SubmeshOpOrBuilder getSubmeshOpsOrBuilder(
      int index) {
    return submeshOps_.get(index);
  }
  
  /**
   * Defaults: POINTS, an empty material id and an immutable empty list.
   */
  private void initFields() {
    type_ = Submesh.Type.POINTS;
    materialId_ = "";
    submeshOps_ = Collections.emptyList();
  }
  private byte memoizedIsInitialized = -1;
  /**
   * Requires type and material id, then all seven fields of every op.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    if (!hasType()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasMaterialId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    for (int i = 0; i < getSubmeshOpsCount(); i++) {
      if (!getSubmeshOps(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  /**
   * Writes the type, the material id, then each op as a field-3 record.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeEnum(1, type_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getMaterialIdBytes());
    }
    for (int i = 0; i < submeshOps_.size(); i++) {
      output.writeMessage(3, submeshOps_.get(i));
    }
  }
  
  private int memoizedSerializedSize = -1;
  /**
   * Each op adds 1 tag byte, its length varint and its cached size, so a full 26-byte op adds 28.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeEnumSize(1, type_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, getMaterialIdBytes());
    }
    for (int i = 0; i < submeshOps_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(3, submeshOps_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  /**
   * Parses one list and checks it together with its ops.
   */
  public static SubmeshOpList parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static SubmeshOpList parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static SubmeshOpList parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static SubmeshOpList parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static SubmeshOpList parseFrom(InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static SubmeshOpList parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  public static SubmeshOpList parseDelimitedFrom(InputStream input)
      throws IOException {
    SubmeshOpList.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static SubmeshOpList parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    SubmeshOpList.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static SubmeshOpList parseFrom(
      CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static SubmeshOpList parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  
  public static SubmeshOpList.Builder newBuilder() { return SubmeshOpList.Builder.create(); }
  @Override
  public SubmeshOpList.Builder newBuilderForType() { return newBuilder(); }
  public static SubmeshOpList.Builder newBuilder(SubmeshOpList prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public SubmeshOpList.Builder toBuilder() { return newBuilder(this); }
  
  static {
    // Created and filled when the class is initialized.
    defaultInstance = new SubmeshOpList(true);
    defaultInstance.initFields();
  }

  /**
   * Builds a SubmeshOpList: the setters write one, and mergeFrom(CodedInputStream, ExtensionRegistryLite)
   * reads every field that writeTo writes (repeated numbers also packed) and skips unknown fields.
   */
  public static final class Builder extends GeneratedMessageLite.Builder<SubmeshOpList, SubmeshOpList.Builder> {
    /**
     * Bits 0x1 type and 0x2 material id; the ops are kept in a mutable list.
     */
    private int bitField0_;
    private Submesh.Type type_;
    private Object materialId_;
    private List<SubmeshOp> submeshOps_;

    private Builder() {
      clear();
    }

    static SubmeshOpList.Builder create() {
      return new SubmeshOpList.Builder();
    }

    /**
     * A fresh list, the POINTS type and an empty id.
     */
    @Override
    public SubmeshOpList.Builder clear() {
      super.clear();
      bitField0_ = 0;
      type_ = Submesh.Type.POINTS;
      materialId_ = "";
      submeshOps_ = new ArrayList<SubmeshOp>();
      return this;
    }

    @Override
    public SubmeshOpList.Builder clone() {
      return create().mergeFrom(buildPartial());
    }

    @Override
    public SubmeshOpList getDefaultInstanceForType() {
      return SubmeshOpList.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
      return buildPartial().isInitialized();
    }

    @Override
    public SubmeshOpList build() {
      SubmeshOpList result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Like build, but a missing required field is reported as a parse error.
     */
    SubmeshOpList buildParsed() throws InvalidProtocolBufferException {
      SubmeshOpList result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
      }
      return result;
    }

    /**
     * An unmodifiable copy of the ops; the op messages themselves are shared.
     */
    @Override
    public SubmeshOpList buildPartial() {
      SubmeshOpList result = new SubmeshOpList(this);
      result.bitField0_ = bitField0_;
      result.type_ = type_;
      result.materialId_ = materialId_;
      result.submeshOps_ = Collections.unmodifiableList(new ArrayList<SubmeshOp>(submeshOps_));
      return result;
    }

    /**
     * Copies a present type and material id and appends other's ops.
     */
    @Override
    public SubmeshOpList.Builder mergeFrom(SubmeshOpList other) {
      if (other.hasType()) {
        setType(other.getType());
      }
      if (other.hasMaterialId()) {
        bitField0_ |= 0x2;
        materialId_ = other.materialId_;
      }
      submeshOps_.addAll(other.submeshOps_);
      return this;
    }

    /**
     * Tag 8 is the type as a varint, 18 the material id bytes, and 26 one op per record.
     */
    @Override
    public SubmeshOpList.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // An unknown type number is dropped, keeping any earlier value.
        case 8: {
          Submesh.Type value = Submesh.Type.valueOf(input.readEnum());
          if (value != null) {
            setType(value);
          }
          break;
        }
        case 18:
          bitField0_ |= 0x2;
          materialId_ = input.readBytes();
          break;
        // Each op is parsed partially and appended; its required fields are checked with the list.
        case 26: {
          SubmeshOp.Builder subBuilder = SubmeshOp.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addSubmeshOps(subBuilder.buildPartial());
          break;
        }
        default:
          if (!input.skipField(tag)) {
            return this;
          }
          break;
        }
      }
    }

    public SubmeshOpList.Builder setType(Submesh.Type value) {
      bitField0_ |= 0x1;
      type_ = value;
      return this;
    }

    public SubmeshOpList.Builder setMaterialId(String value) {
      bitField0_ |= 0x2;
      materialId_ = value;
      return this;
    }

    public SubmeshOpList.Builder addSubmeshOps(SubmeshOp value) {
      submeshOps_.add(value);
      return this;
    }
  }
}

public interface SubmeshOpListOrBuilder extends
    MessageLiteOrBuilder{
  
  // required Submesh.Type type = 1;
  /**
   * <code>required Submesh.Type type = 1;</code>
   */
  boolean hasType();
  /**
   * <code>required Submesh.Type type = 1;</code>
   */
  Submesh.Type getType();
  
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
  List<SubmeshOp> 
      getSubmeshOpsList();
  /**
   * <code>repeated SubmeshOp submesh_ops = 3;</code>
   */
  SubmeshOp getSubmeshOps(int index);
  /**
   * <code>repeated SubmeshOp submesh_ops = 3;</code>
   */
  int getSubmeshOpsCount();
}

/**
 * <pre>
 * texture related data
 * </pre>
 */
public static final class Texture extends
    GeneratedMessageLite implements TextureOrBuilder {
  // Use Texture.newBuilder() to construct.
  private Texture(Texture.Builder builder) {
    // The builder-based constructor; buildPartial then assigns every field directly.
    super(builder);
  }
  private Texture(boolean noInit) {}
  
  /**
   * Assigned in the static block, which fills it with JPEG, zero sizes, the default sampler and no
   * mipmaps.
   */
  private static final Texture defaultInstance;
  public static Texture getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public Texture getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Presence bits 0x1 id, 0x2 format, 0x4 width, 0x8 height and 0x10 sampler; the mipmaps have
   * none.
   */
  int bitField0_;
  // required string id = 1;
  public static final int ID_FIELD_NUMBER = 1;
  /**
   * A String or a ByteString, switching form lazily as in the other messages.
   */
  Object id_;
  /**
   * <code>required string id = 1;</code>
   */
  @Override
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>required string id = 1;</code>
   */
  @Override
  public String getId() {
    Object ref = id_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        id_ = s;
      }
      return s;
    }
  }
  /**
   * <code>required string id = 1;</code>
   */
  private ByteString getIdBytes() {
    Object ref = id_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      id_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  // required Texture.Format format = 2;
  public static final int FORMAT_FIELD_NUMBER = 2;
  /**
   * JPEG when unset, because initFields and Builder.clear use it as the default.
   */
  Texture.Format format_;
  /**
   * <code>required Texture.Format format = 2;</code>
   */
  @Override
  public boolean hasFormat() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * <code>required Texture.Format format = 2;</code>
   */
  @Override
  public Texture.Format getFormat() {
    return format_;
  }
  
  // required int32 width = 3;
  public static final int WIDTH_FIELD_NUMBER = 3;
  int width_;
  /**
   * <code>required int32 width = 3;</code>
   */
  @Override
  public boolean hasWidth() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * <code>required int32 width = 3;</code>
   */
  @Override
  public int getWidth() {
    return width_;
  }
  
  // required int32 height = 4;
  public static final int HEIGHT_FIELD_NUMBER = 4;
  int height_;
  /**
   * <code>required int32 height = 4;</code>
   */
  @Override
  public boolean hasHeight() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  /**
   * <code>required int32 height = 4;</code>
   */
  @Override
  public int getHeight() {
    return height_;
  }
  
  // required Sampler sampler = 5;
  public static final int SAMPLER_FIELD_NUMBER = 5;
  Sampler sampler_;
  /**
   * <code>required Sampler sampler = 5;</code>
   */
  @Override
  public boolean hasSampler() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  /**
   * <code>required Sampler sampler = 5;</code>
   */
  @Override
  public Sampler getSampler() {
    return sampler_;
  }
  
  // repeated bytes mipmaps = 6;
  public static final int MIPMAPS_FIELD_NUMBER = 6;
  /**
   * A typed list of byte arrays, one per record in parse order, unmodifiable once built.
   */
  List<ByteString> mipmaps_;
  /**
   * <code>repeated bytes mipmaps = 6;</code>
   *
   * <pre>
   * mipmap, sub-lod images
   * </pre>
   */
  @Override
  public List<ByteString>
      getMipmapsList() {
    return mipmaps_;
  }
  /**
   * <code>repeated bytes mipmaps = 6;</code>
   *
   * <pre>
   * mipmap, sub-lod images
   * </pre>
   */
  @Override
  public int getMipmapsCount() {
    return mipmaps_.size();
  }
  /**
   * <code>repeated bytes mipmaps = 6;</code>
   *
   * <pre>
   * mipmap, sub-lod images
   * </pre>
   */
  @Override
  public ByteString getMipmaps(int index) {
    return mipmaps_.get(index);
  }
  
  /**
   * Defaults without bits, so a default Texture fails isInitialized.
   */
  private void initFields() {
    id_ = "";
    format_ = Texture.Format.JPEG;
    width_ = 0;
    height_ = 0;
    sampler_ = Sampler.getDefaultInstance();
    mipmaps_ = Collections.emptyList();
  }
  private byte memoizedIsInitialized = -1;
  /**
   * Requires id, format, width, height and sampler; the mipmaps may be empty. The sampler is not
   * checked further, and Sampler.isInitialized is always true in any case.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    if (!hasId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasFormat()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasWidth()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasHeight()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasSampler()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  /**
   * Writes fields 1 to 5 when present, then each mipmap as its own field-6 record.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getIdBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      // An enum is written as an int32 varint, so JPEG's -2 and PNG's -1 take 10 bytes each, while
      // RGBA8's 3 takes one.
      output.writeEnum(2, format_.getNumber());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeInt32(3, width_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeInt32(4, height_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeMessage(5, sampler_);
    }
    for (int i = 0; i < mipmaps_.size(); i++) {
      output.writeBytes(6, mipmaps_.get(i));
    }
  }
  
  private int memoizedSerializedSize = -1;
  /**
   * Example: id "t" takes 3 bytes, format RGBA8 2, width and height of 256 take 3 each, and an
   * empty sampler 2, so 13 bytes before any mipmaps.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, getIdBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeEnumSize(2, format_.getNumber());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeInt32Size(3, width_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeInt32Size(4, height_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeMessageSize(5, sampler_);
    }
    {
      // Each mipmap adds its length varint and bytes through computeBytesSizeNoTag, plus one tag
      // byte for tag 50, so a 1000-byte mipmap adds 2 + 1000 + 1 = 1003.
      int dataSize = 0;
      for (int i = 0; i < mipmaps_.size(); i++) {
        dataSize += CodedOutputStream
          .computeBytesSizeNoTag(mipmaps_.get(i));
      }
      size += dataSize;
      size += 1 * getMipmapsList().size();
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  /**
   * Parses one texture and rejects it without the five required fields.
   */
  public static Texture parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Texture parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static Texture parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Texture parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static Texture parseFrom(InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Texture parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  /**
   * Returns null at the end of the stream; otherwise it reads one length-prefixed texture.
   */
  public static Texture parseDelimitedFrom(InputStream input)
      throws IOException {
    Texture.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static Texture parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Texture.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static Texture parseFrom(
      CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Texture parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  
  public static Texture.Builder newBuilder() { return Texture.Builder.create(); }
  @Override
  public Texture.Builder newBuilderForType() { return newBuilder(); }
  public static Texture.Builder newBuilder(Texture prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public Texture.Builder toBuilder() { return newBuilder(this); }
  
  static {
    // Creates and fills the default instance when the class is initialized.
    defaultInstance = new Texture(true);
    defaultInstance.initFields();
  }

/**
 * Image formats with wire numbers JPEG -2, PNG -1, LUMINANCE8 1, RGB8 2, RGBA8 3, ETC1 4 and PVRTC
 * 5. The first constructor argument is not stored.
 */
public enum Format
    implements Internal.EnumLite {
  /**
   * <pre>
   * encoded image file format
   * </pre>
   *
   * <code>JPEG = -2;</code>
   */
  JPEG(0, -2),
  /**
   * <code>PNG = -1;</code>
   */
  PNG(1, -1),
  /**
   * <pre>
   * raw pixel format
   * </pre>
   *
   * <code>LUMINANCE8 = 1;</code>
   */
  LUMINANCE8(2, 1),
  /**
   * <code>RGB8 = 2;</code>
   */
  RGB8(3, 2),
  /**
   * <code>RGBA8 = 3;</code>
   */
  RGBA8(4, 3),
  /**
   * <pre>
   * compression format
   * </pre>
   *
   * <code>ETC1 = 4;</code>
   */
  ETC1(5, 4),
  /**
   * <code>PVRTC = 5;</code>
   */
  PVRTC(6, 5),
  ;
  
  /**
   * <pre>
   * encoded image file format
   * </pre>
   *
   * <code>JPEG = -2;</code>
   */
  public static final int JPEG_VALUE = -2;
  /**
   * <code>PNG = -1;</code>
   */
  public static final int PNG_VALUE = -1;
  /**
   * <pre>
   * raw pixel format
   * </pre>
   *
   * <code>LUMINANCE8 = 1;</code>
   */
  public static final int LUMINANCE8_VALUE = 1;
  /**
   * <code>RGB8 = 2;</code>
   */
  public static final int RGB8_VALUE = 2;
  /**
   * <code>RGBA8 = 3;</code>
   */
  public static final int RGBA8_VALUE = 3;
  /**
   * <pre>
   * compression format
   * </pre>
   *
   * <code>ETC1 = 4;</code>
   */
  public static final int ETC1_VALUE = 4;
  /**
   * <code>PVRTC = 5;</code>
   */
  public static final int PVRTC_VALUE = 5;
  
  
  /**
   * The wire number, negative for the two encoded file formats.
   */
  @Override
  public final int getNumber() { return value; }
  
  /**
   * Returns null for 0 and any number not listed, and the parser then drops the format.
   */
  public static Texture.Format valueOf(int value) {
    switch (value) {
      case -2: return JPEG;
      case -1: return PNG;
      case 1: return LUMINANCE8;
      case 2: return RGB8;
      case 3: return RGBA8;
      case 4: return ETC1;
      case 5: return PVRTC;
      default: return null;
    }
  }
  
  public static Internal.EnumLiteMap<Texture.Format>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * A lookup that delegates to valueOf.
   */
  private static Internal.EnumLiteMap<Texture.Format>
      internalValueMap = new Texture.Format.ValueMap();
  
  private final int value;
  
  private Format(int index, int value) {
    this.value = value;
  }

static final class ValueMap implements Internal.EnumLiteMap<Texture.Format> {
  
  @Override
  public Texture.Format findValueByNumber(int number) {
    return Texture.Format.valueOf(number);
  }
}
}

  /**
   * Builds a Texture: the setters write one, and mergeFrom(CodedInputStream, ExtensionRegistryLite)
   * reads every field that writeTo writes (repeated numbers also packed) and skips unknown fields.
   */
  public static final class Builder extends GeneratedMessageLite.Builder<Texture, Texture.Builder> {
    /**
     * The same bits as Texture.bitField0_; the mipmaps are kept in a mutable list.
     */
    private int bitField0_;
    private Object id_;
    private Texture.Format format_;
    private int width_;
    private int height_;
    private Sampler sampler_;
    private List<ByteString> mipmaps_;

    private Builder() {
      clear();
    }

    static Texture.Builder create() {
      return new Texture.Builder();
    }

    /**
     * Resets to JPEG, zero size, the default sampler and an empty list, with no bits set.
     */
    @Override
    public Texture.Builder clear() {
      super.clear();
      bitField0_ = 0;
      id_ = "";
      format_ = Texture.Format.JPEG;
      width_ = 0;
      height_ = 0;
      sampler_ = Sampler.getDefaultInstance();
      mipmaps_ = new ArrayList<ByteString>();
      return this;
    }

    @Override
    public Texture.Builder clone() {
      return create().mergeFrom(buildPartial());
    }

    @Override
    public Texture getDefaultInstanceForType() {
      return Texture.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
      return buildPartial().isInitialized();
    }

    @Override
    public Texture build() {
      Texture result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Like build, but a missing required field is reported as a parse error.
     */
    Texture buildParsed() throws InvalidProtocolBufferException {
      Texture result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
      }
      return result;
    }

    /**
     * An unmodifiable copy of the mipmaps; the ByteStrings and the sampler are shared.
     */
    @Override
    public Texture buildPartial() {
      Texture result = new Texture(this);
      result.bitField0_ = bitField0_;
      result.id_ = id_;
      result.format_ = format_;
      result.width_ = width_;
      result.height_ = height_;
      result.sampler_ = sampler_;
      result.mipmaps_ = Collections.unmodifiableList(new ArrayList<ByteString>(mipmaps_));
      return result;
    }

    /**
     * Copies the present scalars, merges a present sampler and appends the mipmaps.
     */
    @Override
    public Texture.Builder mergeFrom(Texture other) {
      if (other.hasId()) {
        bitField0_ |= 0x1;
        id_ = other.id_;
      }
      if (other.hasFormat()) {
        setFormat(other.getFormat());
      }
      if (other.hasWidth()) {
        setWidth(other.getWidth());
      }
      if (other.hasHeight()) {
        setHeight(other.getHeight());
      }
      if (other.hasSampler()) {
        mergeSampler(other.getSampler());
      }
      mipmaps_.addAll(other.mipmaps_);
      return this;
    }

    /**
     * Tags: 10 id, 16 format, 24 width, 32 height, 42 sampler and 50 one mipmap.
     */
    @Override
    public Texture.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10:
          bitField0_ |= 0x1;
          id_ = input.readBytes();
          break;
        // readEnum reads an int32 varint, so the 10-byte encoding of -2 decodes back to JPEG.
        case 16: {
          Texture.Format value = Texture.Format.valueOf(input.readEnum());
          if (value != null) {
            setFormat(value);
          }
          break;
        }
        case 24:
          setWidth(input.readInt32());
          break;
        case 32:
          setHeight(input.readInt32());
          break;
        // A repeated sampler record is merged into the earlier one, enum by enum.
        case 42: {
          Sampler.Builder subBuilder = Sampler.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          mergeSampler(subBuilder.buildPartial());
          break;
        }
        // Each record appends one mipmap; bytes fields are never packed.
        case 50:
          addMipmaps(input.readBytes());
          break;
        default:
          if (!input.skipField(tag)) {
            return this;
          }
          break;
        }
      }
    }

    public Texture.Builder setId(String value) {
      bitField0_ |= 0x1;
      id_ = value;
      return this;
    }

    public Texture.Builder setFormat(Texture.Format value) {
      bitField0_ |= 0x2;
      format_ = value;
      return this;
    }

    public Texture.Builder setWidth(int value) {
      bitField0_ |= 0x4;
      width_ = value;
      return this;
    }

    public Texture.Builder setHeight(int value) {
      bitField0_ |= 0x8;
      height_ = value;
      return this;
    }

    public Texture.Builder setSampler(Sampler value) {
      bitField0_ |= 0x10;
      sampler_ = value;
      return this;
    }

    /**
     * Merges into a sampler that is set and not the default, so a later record's present enums
     * overwrite; otherwise value replaces it.
     */
    private Texture.Builder mergeSampler(Sampler value) {
      if ((bitField0_ & 0x10) != 0 && sampler_ != Sampler.getDefaultInstance()) {
        value = Sampler.newBuilder(sampler_).mergeFrom(value).buildPartial();
      }
      return setSampler(value);
    }

    /**
     * Appends one mipmap without changing any presence bit.
     */
    public Texture.Builder addMipmaps(ByteString value) {
      mipmaps_.add(value);
      return this;
    }
  }
}

/**
 * Read-only view of a Texture. A getter can return a default value, so use the matching has-method
 * to tell whether a field was set.
 */
public interface TextureOrBuilder extends MessageLiteOrBuilder {
  boolean hasId();

  String getId();

  boolean hasFormat();

  Texture.Format getFormat();

  boolean hasWidth();

  int getWidth();

  boolean hasHeight();

  int getHeight();

  boolean hasSampler();

  Sampler getSampler();

  List getMipmapsList();

  int getMipmapsCount();

  ByteString getMipmaps(int index);
}
}
