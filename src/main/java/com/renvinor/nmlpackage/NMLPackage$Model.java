package com.renvinor.nmlpackage;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

/**
 * Message with a string id, three repeated lists, a Bounds3 and two int32 footprints. Presence is
 * tracked in bitField0_ for the singular fields only; the repeated lists are present exactly when
 * non-empty.
 */
public final class NMLPackage$Model extends GeneratedMessageLite implements NMLPackage$ModelOrBuilder {
    public static final int BOUNDS_FIELD_NUMBER = 5;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int MESHES_FIELD_NUMBER = 3;
    public static final int MESH_FOOTPRINT_FIELD_NUMBER = 6;
    public static final int MESH_INSTANCES_FIELD_NUMBER = 2;
    public static final int TEXTURES_FIELD_NUMBER = 4;
    public static final int TEXTURE_FOOTPRINT_FIELD_NUMBER = 7;
    private static final NMLPackage$Model defaultInstance;
    private static final long serialVersionUID = 0;
    /**
     * Presence bits: 1 = id, 2 = bounds, 4 = meshFootprint, 8 = textureFootprint. isInitialized,
     * writeTo and getSerializedSize all test these same masks.
     */
    int bitField0_;
    NMLPackage$Bounds3 bounds_;
    /**
     * Holds either a String or a ByteString; getId and getIdBytes swap in whichever form was last
     * asked for.
     */
    Object id_;
    int meshFootprint_;
    List meshInstances_;
    List meshes_;
    int textureFootprint_;
    List textures_;
    /**
     * -1 = not yet checked, 0 = false, 1 = true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until first computed; after that it is never recomputed, so no field may change once the
     * size has been taken.
     */
    private int memoizedSerializedSize = -1;

    private NMLPackage$Model(NMLPackage$Model$Builder builder) {
        super(builder);
    }

    /**
     * Leaves every field null; only the static initializer uses it, and it calls initFields
     * straight after.
     */
    private NMLPackage$Model(boolean noInit) {
    }

    static {
        NMLPackage$Model defaultModel = new NMLPackage$Model(true);
        defaultInstance = defaultModel;
        defaultModel.initFields();
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static NMLPackage$Model getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public NMLPackage$Model getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public boolean hasId() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public String getId() {
        // If the bytes are not valid UTF-8, the decoded string is returned but not stored, so
        // getIdBytes still yields the original bytes rather than a lossy re-encoding.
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
     * Converts a cached String to UTF-8 once and keeps the bytes, so repeated size and write
     * passes do not re-encode.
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

    @Override
    public NMLPackage$MeshInstance getMeshInstances(int i) {
        // Throws IndexOutOfBoundsException unless 0 <= i < getMeshInstancesCount().
        return (NMLPackage$MeshInstance) this.meshInstances_.get(i);
    }

    public NMLPackage$MeshInstanceOrBuilder getMeshInstancesOrBuilder(int i) {
        return (NMLPackage$MeshInstanceOrBuilder) this.meshInstances_.get(i);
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

    @Override
    public NMLPackage$Mesh getMeshes(int i) {
        return (NMLPackage$Mesh) this.meshes_.get(i);
    }

    public NMLPackage$MeshOrBuilder getMeshesOrBuilder(int i) {
        return (NMLPackage$MeshOrBuilder) this.meshes_.get(i);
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

    @Override
    public NMLPackage$Texture getTextures(int i) {
        return (NMLPackage$Texture) this.textures_.get(i);
    }

    public NMLPackage$TextureOrBuilder getTexturesOrBuilder(int i) {
        return (NMLPackage$TextureOrBuilder) this.textures_.get(i);
    }

    @Override
    public boolean hasBounds() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public NMLPackage$Bounds3 getBounds() {
        // Starts as the Bounds3 default instance from initFields; use hasBounds to tell unset from
        // default.
        return this.bounds_;
    }

    @Override
    public boolean hasMeshFootprint() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public int getMeshFootprint() {
        // Returns 0 when unset; only hasMeshFootprint distinguishes that from an explicit 0.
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
     * Defaults: empty id, shared empty immutable lists, default Bounds3 and zero footprints.
     */
    private void initFields() {
        this.id_ = "";
        this.meshInstances_ = Collections.emptyList();
        this.meshes_ = Collections.emptyList();
        this.textures_ = Collections.emptyList();
        this.bounds_ = NMLPackage$Bounds3.getDefaultInstance();
        this.meshFootprint_ = 0;
        this.textureFootprint_ = 0;
    }

    /**
     * id, bounds, meshFootprint and textureFootprint are required, and every nested mesh instance,
     * mesh, texture and the bounds must be initialized too. The first failure and the final result
     * are both memoized.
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
            // Safe to dereference here because hasBounds was already checked above.
            if (!getBounds().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size caches of this message and, through computeMessageSize, of each nested
        // message, so the length prefixes written below reuse them.
        getSerializedSize();
        // Fields are written in field-number order 1 to 7, matching getSerializedSize.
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
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeInt32(6, this.meshFootprint_);
        }
        if ((this.bitField0_ & 8) == 8) {
            codedOutputStream.writeInt32(7, this.textureFootprint_);
        }
    }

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
            // A footprint of 300 costs 1 tag byte plus a 2-byte varint, 3 bytes in all; a negative
            // value takes a 10-byte varint.
            size += CodedOutputStream.computeInt32Size(6, this.meshFootprint_);
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeInt32Size(7, this.textureFootprint_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static NMLPackage$Model parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return ((NMLPackage$Model$Builder) newBuilder().mergeFrom(byteString)).buildParsed();
    }

    public static NMLPackage$Model parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return ((NMLPackage$Model$Builder) newBuilder().mergeFrom(byteString, extensionRegistryLite)).buildParsed();
    }

    public static NMLPackage$Model parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return ((NMLPackage$Model$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static NMLPackage$Model parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return ((NMLPackage$Model$Builder) newBuilder().mergeFrom(data, extensionRegistryLite)).buildParsed();
    }

    public static NMLPackage$Model parseFrom(InputStream inputStream) throws IOException {
        return ((NMLPackage$Model$Builder) newBuilder().mergeFrom(inputStream)).buildParsed();
    }

    public static NMLPackage$Model parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return ((NMLPackage$Model$Builder) newBuilder().mergeFrom(inputStream, extensionRegistryLite)).buildParsed();
    }

    /**
     * Returns null rather than throwing when mergeDelimitedFrom reports end of stream before any
     * message.
     */
    public static NMLPackage$Model parseDelimitedFrom(InputStream inputStream) throws IOException {
        NMLPackage$Model$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(inputStream)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static NMLPackage$Model parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        NMLPackage$Model$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(inputStream, extensionRegistryLite)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static NMLPackage$Model parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return newBuilder().mergeFrom(codedInputStream, extensionRegistryLite).buildParsed();
    }

    public static NMLPackage$Model parseFrom(CodedInputStream codedInputStream) throws IOException {
        return ((NMLPackage$Model$Builder) newBuilder().mergeFrom(codedInputStream)).buildParsed();
    }

    public static NMLPackage$Model$Builder newBuilder() {
        return NMLPackage$Model$Builder.create();
    }

    @Override
    public NMLPackage$Model$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts a builder holding a copy of the prototype's fields; toBuilder uses this.
     */
    public static NMLPackage$Model$Builder newBuilder(NMLPackage$Model prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public NMLPackage$Model$Builder toBuilder() {
        return newBuilder(this);
    }
}
