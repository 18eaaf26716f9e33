package com.renvinor.nmlpackage;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

/**
 * Message whose only field is the repeated list of ModelLODTreeNode under field number 1. With no
 * singular fields it needs no presence bits.
 */
public final class NMLPackage$ModelLODTree extends GeneratedMessageLite implements NMLPackage$ModelLODTreeOrBuilder {
    public static final int NODES_FIELD_NUMBER = 1;
    private static final NMLPackage$ModelLODTree defaultInstance;
    private static final long serialVersionUID = 0;
    /**
     * Holds ModelLODTreeNode elements; an empty list means an empty tree.
     */
    List nodes_;
    /**
     * -1 = not yet checked, 0 = false, 1 = true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Computed once and never invalidated, so nodes_ must not change afterwards.
     */
    private int memoizedSerializedSize = -1;

    private NMLPackage$ModelLODTree(NMLPackage$ModelLODTree$Builder builder) {
        super(builder);
    }

    /**
     * Leaves nodes_ null; only the static initializer uses it before calling initFields.
     */
    private NMLPackage$ModelLODTree(boolean noInit) {
    }

    static {
        NMLPackage$ModelLODTree defaultTree = new NMLPackage$ModelLODTree(true);
        defaultInstance = defaultTree;
        defaultTree.initFields();
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static NMLPackage$ModelLODTree getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public NMLPackage$ModelLODTree getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public List getNodesList() {
        // Returns the field list itself; mutating it would leave the memoized size stale.
        return this.nodes_;
    }

    public List getNodesOrBuilderList() {
        return this.nodes_;
    }

    @Override
    public int getNodesCount() {
        return this.nodes_.size();
    }

    @Override
    public NMLPackage$ModelLODTreeNode getNodes(int i) {
        // Throws IndexOutOfBoundsException unless 0 <= i < getNodesCount().
        return (NMLPackage$ModelLODTreeNode) this.nodes_.get(i);
    }

    public NMLPackage$ModelLODTreeNodeOrBuilder getNodesOrBuilder(int i) {
        return (NMLPackage$ModelLODTreeNodeOrBuilder) this.nodes_.get(i);
    }

    private void initFields() {
        this.nodes_ = Collections.emptyList();
    }

    /**
     * The tree has no required fields of its own; it is initialized only when every node is, so an
     * empty tree is always initialized. The result is memoized.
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

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size caches of every node first, so each length prefix written by writeMessage
        // reuses them.
        getSerializedSize();
        for (int i = 0; i < this.nodes_.size(); i++) {
            codedOutputStream.writeMessage(1, (MessageLite) this.nodes_.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        int size = 0;
        for (int i = 0; i < this.nodes_.size(); i++) {
            // Each node costs a 1-byte tag, a length varint and its body; a 10-byte node adds 1 +
            // 1 + 10 = 12. An empty tree serializes to 0 bytes.
            size += CodedOutputStream.computeMessageSize(1, (MessageLite) this.nodes_.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static NMLPackage$ModelLODTree parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return ((NMLPackage$ModelLODTree$Builder) newBuilder().mergeFrom(byteString)).buildParsed();
    }

    public static NMLPackage$ModelLODTree parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return ((NMLPackage$ModelLODTree$Builder) newBuilder().mergeFrom(byteString, extensionRegistryLite)).buildParsed();
    }

    public static NMLPackage$ModelLODTree parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return ((NMLPackage$ModelLODTree$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static NMLPackage$ModelLODTree parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return ((NMLPackage$ModelLODTree$Builder) newBuilder().mergeFrom(data, extensionRegistryLite)).buildParsed();
    }

    public static NMLPackage$ModelLODTree parseFrom(InputStream inputStream) throws IOException {
        return ((NMLPackage$ModelLODTree$Builder) newBuilder().mergeFrom(inputStream)).buildParsed();
    }

    public static NMLPackage$ModelLODTree parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return ((NMLPackage$ModelLODTree$Builder) newBuilder().mergeFrom(inputStream, extensionRegistryLite)).buildParsed();
    }

    /**
     * Returns null rather than throwing when mergeDelimitedFrom reports end of stream before any
     * message.
     */
    public static NMLPackage$ModelLODTree parseDelimitedFrom(InputStream inputStream) throws IOException {
        NMLPackage$ModelLODTree$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(inputStream)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static NMLPackage$ModelLODTree parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        NMLPackage$ModelLODTree$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(inputStream, extensionRegistryLite)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static NMLPackage$ModelLODTree parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return newBuilder().mergeFrom(codedInputStream, extensionRegistryLite).buildParsed();
    }

    public static NMLPackage$ModelLODTree parseFrom(CodedInputStream codedInputStream) throws IOException {
        return ((NMLPackage$ModelLODTree$Builder) newBuilder().mergeFrom(codedInputStream)).buildParsed();
    }

    public static NMLPackage$ModelLODTree$Builder newBuilder() {
        return NMLPackage$ModelLODTree$Builder.create();
    }

    @Override
    public NMLPackage$ModelLODTree$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts a builder holding a copy of the prototype's nodes; toBuilder uses this.
     */
    public static NMLPackage$ModelLODTree$Builder newBuilder(NMLPackage$ModelLODTree prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public NMLPackage$ModelLODTree$Builder toBuilder() {
        return newBuilder(this);
    }
}
