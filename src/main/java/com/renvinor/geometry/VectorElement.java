package com.renvinor.geometry;

import com.renvinor.components.Envelope;
import com.renvinor.components.Point3D;
import com.renvinor.projections.Projection;
import com.renvinor.style.Style;
import com.renvinor.style.StyleSet;
import com.renvinor.ui.Label;
import com.renvinor.vectordatasources.VectorDataSource;
import com.renvinor.vectorlayers.VectorLayer;

/**
 * An abstract base class for elements on a vector layer.
 */
public abstract class VectorElement {

    /**
     * Represents internal state of the element. Each concrete vector element class has a subclass of this class.
     * Internal state is a snapshot of all data used by the element during rendering. Internal state is updated
     * when element relevant part changes.
     */
    public static class InternalState {

        /** The current active style. */
        public Style activeStyle;

        /** The current zoom level. */
        public int zoom;

        /** The element's envelope. */
        public final Envelope envelope;

        /**
         * Construct a new InternalState object.
         *
         * @param envelope the element's envelope.
         */
        public InternalState(final Envelope envelope) {
            this.envelope = envelope;
        }

    }

    /** The identifier of the element. */
    protected long id = -1;

    /** The visibility knob of the element. */
    protected boolean visible = true;

    /** The layer to which this element is attached to. */
    protected VectorLayer layer = null;

    /** The data source to which this element is attached to. */
    protected VectorDataSource dataSource = null;

    /** The label associated with the element. */
    protected Label label;

    /** The style of the element. */
    protected StyleSet styleSet;

    /** The user data associated with the element. */
    public Object userData;

    /** The internal state of the element. */
    protected volatile InternalState internalState;

    /**
     * Constructs a new instance of a map object. Subclasses normally use this in the constructor to initialize
     * the common fields.
     * 
     * @param label
     *            the label associated with the element. May be <code>null</code>.
     * @param styleSet
     *            the styleSet of the object. Must not be <code>null</code>.
     * @param userData
     *            the user data associated with the element. May be <code>null</code>.
     */
    public VectorElement(final Label label, final StyleSet styleSet, final Object userData) {
        this.label = label;
        this.styleSet = styleSet;
        this.userData = userData;
    }

    public void attachToDataSource(final VectorDataSource dataSource) {
        // Re-attaching to the same data source is a no-op. A different one throws until
        // detachFromDataSource is called.
        if (dataSource != this.dataSource) {
            // Element must be detached from data source before it can be
            // moved to other data source
            if (this.dataSource != null) {
                throw new UnsupportedOperationException("Element already attached to data source");
            }
            this.dataSource = dataSource;
        }
    }

    public void attachToLayer(final VectorLayer layer) {
        // Re-attaching to the same layer is a no-op. A different one throws until detachFromLayer
        // is called.
        if (layer != this.layer) {
            // Element must be detached from layer before it can be
            // moved to other layer
            if (this.layer != null) {
                throw new UnsupportedOperationException("Element already attached to layer");
            }
            this.layer = layer;
            // Calculate internal state if renderProjection is set
            if (layer.getRenderProjection() != null) {
                calculateInternalState();
            }
        }
    }

    public abstract Point3D calculateInternalClickPos(Point3D renderPos);

    public abstract void calculateInternalState();

    public void detachFromDataSource() {
        this.dataSource = null;
    }

    public void detachFromLayer() {
        // Update internal state
        if (internalState != null) {
            // Clearing the style stops the element from being rendered while detached. The rest of
            // the state is kept.
            internalState.activeStyle = null;
        }
        this.layer = null;
    }

    /**
     * Returns the data source to which the element is attached.
     * 
     * @return the data source to which the element is attached, or <code>null</code> if not attached.
     */
    public VectorDataSource getDataSource() {
        return dataSource;
    }

    /**
     * Returns the identifier of the element on parent layer.
     * 
     * @return the identifier of the element on parent layer.
     */
    public long getId() {
        return id;
    }

    public abstract Envelope getInternalEnvelope();

    /**
     * Returns the internal state of the element. Internal state is used by concrete element and layer
     * implementations.
     * 
     * @return the internal state of the element.
     */
    public InternalState getInternalState() {
        return internalState;
    }

    /**
     * Returns the label of the element.
     * 
     * @return the label of the element.
     */
    public Label getLabel() {
        return label;
    }

    /**
     * Returns the layer to which the element is attached.
     * 
     * @return the layer to which the element is attached, or <code>null</code> if not attached.
     */
    public VectorLayer getLayer() {
        return layer;
    }

    // For convenience
    protected Projection getProjection() {
        // The layer's projection wins over the data source's. With neither attached this is null,
        // and callers that project will fail.
        return layer != null ? layer.getProjection() : (dataSource != null ? dataSource.getProjection() : null);
    }

    /**
     * Returns the style set of the element.
     * 
     * @return the style set of the element.
     */
    public StyleSet getStyleSet() {
        return styleSet;
    }

    /**
     * Returns the visibility knob of the element.
     * 
     * @return the visibility knob of the element.
     */
    public boolean isVisible() {
        return visible;
    }

    protected void notifyElementChanged() {
        // Copying the field to a local keeps the null check and the call on the same reference.
        final VectorLayer layer = this.layer;
        if (layer != null) {
            layer.elementUpdated(this);
        }
        final VectorDataSource dataSource = this.dataSource;
        if (dataSource != null) {
            dataSource.onElementChanged(this);
        }
    }

    /**
     * Sets internal active style according to current zoom level. This method is thread-safe and can be used
     * from any thread.
     * 
     * @param zoom
     *            current zoom level
     */
    public synchronized void setActiveStyle(final int zoom) {
        if (internalState != null) {
            internalState.zoom = zoom;
            // An invisible element gets a null style, which the layer treats as not drawn.
            internalState.activeStyle = (visible ? styleSet.getZoomStyle(zoom) : null);
        }
    }

    public void setId(final long id) {
        this.id = id;
    }

    protected synchronized void setInternalState(final InternalState internalState) {
        // Update internal state
        if (this.internalState != null) {
            // A recalculated state keeps the zoom and style chosen by setActiveStyle, so
            // recalculation does not reset styling.
            internalState.zoom = this.internalState.zoom;
            internalState.activeStyle = this.internalState.activeStyle;
        }
        // The field is assigned last, so readers of the volatile field never see the new state
        // without its copied zoom and style.
        this.internalState = internalState;
    }

    /**
     * Sets the label of the element.
     * 
     * @param label
     *            the label to set. Must not be <code>null</code>.
     */
    public void setLabel(final Label label) {
        // Labels are compared by reference, not by equals.
        if (label != this.label) {
            this.label = label;
            notifyElementChanged();
        }
    }

    /**
     * Sets the visibility knob of the element.
     * 
     * @param visible
     *            the visibility knob of the element.
     */
    public void setVisible(final boolean visible) {
        if (visible != this.visible) {
            this.visible = visible;
            notifyElementChanged();
        }
    }

    @Deprecated
    protected void updateInternalState() {
        // For backward compatibility only. Use notifyElementChanged() instead.
        notifyElementChanged();
    }

}
