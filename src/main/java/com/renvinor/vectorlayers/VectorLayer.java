package com.renvinor.vectorlayers;

import com.renvinor.components.Components;
import com.renvinor.components.CullState;
import com.renvinor.components.Envelope;
import com.renvinor.components.MutableEnvelope;
import com.renvinor.geometry.VectorElement;
import com.renvinor.layers.Layer;
import com.renvinor.projections.Projection;
import com.renvinor.renderers.MapRenderer;
import com.renvinor.renderprojections.RenderProjection;
import com.renvinor.tasks.Task;
import com.renvinor.vectordatasources.QuadTreeVectorDataSource;
import com.renvinor.vectordatasources.VectorDataSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Abstract base class for vector layers that perform vector rendering operations.
 */
public abstract class VectorLayer extends Layer {
    /**
     * Volatile so a reader on another thread always sees the latest list reference. It is null
     * between onStartMapping or a render projection change and the next completed cull, so
     * getVisibleElements can return null.
     */
    private volatile List visibleElementsList;

    /**
     * Elements from the external data source that were attached in the previous cull.
     * loadVisibleElements diffs against it and then swaps in a whole new set, so each element is
     * attached or detached only when it enters or leaves view.
     */
    private volatile Set dataSourceElements = new HashSet();

    /**
     * Guards reading, diffing and replacing dataSourceElements.
     */
    private final Object dataSourceElementsLock = new Object();

    /**
     * Null until the first calculateVisibleElements(CullState) call. After that it caches the
     * reflection result for this instance.
     */
    private Boolean calculateVisibleElementsOverridden = null;

    /**
     * @deprecated Unused
     **/
    protected final ReentrantLock modifyLock = new ReentrantLock();
    
    /**
     * These stay null while the layer has no components. setComponents treats a null
     * internalDataSourceListener as meaning "not registered".
     */
    protected DataSourceChangeListener dataSourceListener = null;
    protected DataSourceChangeListener internalDataSourceListener = null;

    /// data source of VectorLayer
    protected final VectorDataSource dataSource;
    /// internal vector data source
    protected final QuadTreeVectorDataSource internalDataSource;

    /**
     * Class constructor for a layer without external data source.
     * 
     * @param projection
     *            projection of this layer.
     */
    protected VectorLayer(final Projection projection) {
        super(projection);

        this.dataSource = null;
        // Elements added through add and addAll are kept here even when there is no external data
        // source.
        this.internalDataSource = new QuadTreeVectorDataSource(projection); 
    }

    /**
     * Class constructor.
     * 
     * @param dataSource
     *            vector data source.
     */
    protected VectorLayer(final VectorDataSource dataSource) {
        // use projection in data source
        super(dataSource.getProjection());
        
        // dataSource must be non-null, because its projection is read before this assignment.
        this.dataSource = dataSource;
        // internal data source uses the same projection as the layer
        this.internalDataSource = new QuadTreeVectorDataSource(super.projection);
    }

    /**
     * Adds new element to vector layer.
     * 
     * @param vectorElement
     *            element to add
     */
    public void add(final VectorElement vectorElement) {
        // A single element goes through addAll, so attaching and indexing follow one path.
        List elementList = new ArrayList();
        elementList.add(vectorElement);
        addAll(elementList);
    }

    /**
     * Adds a collection of elements to this vector layer.
     * 
     * @param elementList
     *            elements to add.
     */
    public void addAll(final Collection elementList) {
        // Every element is attached to this layer before the batch goes into the internal source.
        for (final Iterator it = elementList.iterator(); it.hasNext();) {
            final VectorElement element = (VectorElement) it.next();
            element.attachToLayer(this);

        }
        internalDataSource.addAll(elementList);
    }

    /**
     * Calculates visible elements of this layer for given map view state. Unless a subclass overrides
     * calculateVisibleElements(Envelope, int), this calculation is done in a separate task.
     * 
     * @param cullState
     *            current cull state.
     */
    public void calculateVisibleElements(final CullState cullState) {
        if (calculateVisibleElementsOverridden == null) {
            try {
                // getMethod resolves the public method up the hierarchy. The declaring class is
                // VectorLayer unless a subclass overrides the (Envelope, int) variant.
                calculateVisibleElementsOverridden = !VectorLayer.class.equals(this.getClass().getMethod(
                        "calculateVisibleElements", new Class[] { Envelope.class, int.class }).getDeclaringClass());
            } catch (SecurityException e) {
                // If reflection fails, the asynchronous cull task is used.
                calculateVisibleElementsOverridden = false;
            } catch (NoSuchMethodException e) {
                calculateVisibleElementsOverridden = false;
            }
        }

        if (!calculateVisibleElementsOverridden) {
            executeVisibilityCalculationTask(createCullTask(cullState));
        } else {
            // layer overrides the synchronous visibility calculation method, call it directly
            calculateVisibleElements(cullState.envelope, cullState.zoom);
        }
    }

    /**
     * Calculates visible elements of this layer for given map view state.
     * 
     * Called synchronously instead of the cull task only when a subclass overrides it.
     * 
     * @param viewEnvelope
     *            visible map bounds.
     * @param zoom
     *            current map zoom level.
     */
    public void calculateVisibleElements(final Envelope viewEnvelope, final int zoom) {
    }

    /**
     * Clears all elements from this vector layer.
     */
    public void clear() {
        // The snapshot is taken before clearing, so the removed elements can still be detached
        // afterwards.
        final Collection previouslyLoaded = internalDataSource.getAll();
        internalDataSource.clear();
        
        for (Iterator it = previouslyLoaded.iterator(); it.hasNext();) {
            VectorElement element = (VectorElement) it.next();
            element.detachFromLayer();
        }
        
    }

    protected Task createCullTask(final CullState cullState) {
        return new VectorCalcVisibleTask(this, cullState);
    }

    /**
     * @deprecated use onElementChanged instead.
     */
    public void elementUpdated(final VectorElement element) {
        onElementChanged(element);
    }

    /**
     * Without components the layer is not attached to a map view, and the task is dropped without
     * running.
     */
    protected void executeVisibilityCalculationTask(final Runnable task) {
        final Components components = getComponents();
        if (components != null) {
            components.vectorTaskPool.execute(task, 0, this);
        }
    }

    /**
     * Returns all elements added to this vector layer.
     * 
     * @return all elements added to this vector layer.
     */
    public Collection getAll() {
        return internalDataSource.getAll();
    }

    /**
     * Returns current zoom level of attached map view.
     * 
     * @return current zoom level of attached map view.
     */
    public int getCurrentZoomLevel() {
        final Components components = getComponents();
        if (components != null) {
            final MapRenderer mapRenderer = components.mapRenderers.getMapRenderer();
            mapRenderer.setGeneralLock(true);
            try {
                // The 0.001 offset absorbs float error before truncation. For example, 4.9995
                // becomes 5, while 4.5 stays 4. The general lock is held only for this read and is
                // released even if it throws.
                return (int) (mapRenderer.getCameraState().zoom + 0.001f);
            } finally {
                mapRenderer.setGeneralLock(false);
            }
        }
        // A layer without components reports zoom 0.
        return 0;
    }

    /**
     * Returns envelope containing all elements in this vector layer or null if extents are currently not know.
     * 
     * @return envelope containing all elements in this vector layer.
     */
    public Envelope getDataExtent() {
        // Builds the union of the internal and external extents.
        MutableEnvelope env = new MutableEnvelope();

        Envelope internalDataEnvelope = internalDataSource.getDataExtent();
        if (internalDataEnvelope != null) {
            env.add(internalDataEnvelope);
        }
        if (dataSource != null) {
            final Envelope datasourceEnvelope = dataSource.getDataExtent();
            if (datasourceEnvelope != null) {
                env.add(datasourceEnvelope);
            }
            else {
                // An unknown external extent makes the whole result null, even when internal
                // elements have bounds.
                return null;
                // if one datasource fails to give bounds, union is null as well
            }
        }
        return new Envelope(env);
    }

    /**
     * Returns data source of this layer.
     * 
     * @return datasource of this layer.
     */
    public VectorDataSource getDataSource() {
        return dataSource;
    }

    /**
     * Returns visible elements of this layer calculated for current map view bounds and zoom level.
     * 
     * @return visible elements of this layer.
     */
    public List getVisibleElements() {
        return visibleElementsList;
    }

    /**
     * Order: internal elements, then the selected internal element, then the external elements.
     * External elements are attached or detached by diffing with dataSourceElements.
     */
    protected List loadVisibleElements(final CullState cullState) {
        final Components components = getComponents();
        final List visibleElements = new ArrayList();
        
        visibleElements.addAll(internalDataSource.loadElements(cullState));

        // makes sure that even if object is not in view, but still is selected, it gets drawn
        if (components != null) {
            VectorElement currentSelection = components.mapRenderers.getMapRenderer().getSelectedVectorElement();
            // Identity checks limit this to a selection held by this layer's internal source. The
            // contains check avoids adding it twice.
            if (currentSelection != null && currentSelection.getLayer() == this && currentSelection.getDataSource() == internalDataSource && !visibleElements.contains(currentSelection)) {
                visibleElements.add(currentSelection);
            }
        }

        if (dataSource != null) {
            Collection dataSourceVisibleElement = dataSource.loadElements(cullState);
            
            // A null result is treated as empty, so every previously loaded external element gets
            // detached.
            if (dataSourceVisibleElement == null) {
                dataSourceVisibleElement = new ArrayList();
            }
            synchronized (dataSourceElementsLock) {
                // Attach to layer only if it was not in the last set of elements.
    
                final Set previouslyLoaded = dataSourceElements;
                // The extra slot leaves room for the selected element.
                final Set newVisible = new HashSet(dataSourceVisibleElement.size() + 1);
    
                
                for (Iterator it = dataSourceVisibleElement.iterator(); it.hasNext();) {
                    VectorElement element = (VectorElement) it.next();
                    // Only elements new since the last cull are attached. Elements that stay in
                    // view are not attached again.
                    if (!previouslyLoaded.contains(element)) {
                        element.attachToLayer(this);
                    }
                    newVisible.add(element);
                }

                // makes sure that even if object is not in view, but still is selected, it gets drawn
                if (components != null) {
                    VectorElement currentSelection = components.mapRenderers.getMapRenderer().getSelectedVectorElement();
                    if (currentSelection != null && currentSelection.getLayer() == this && currentSelection.getDataSource() == dataSource && !newVisible.contains(currentSelection)) {
                        newVisible.add(currentSelection);
                    }
                }
                
                // This runs after the selection is added, so a selected element outside the view
                // stays attached.
                for (Iterator it = previouslyLoaded.iterator(); it.hasNext(); ) {
                    VectorElement element = (VectorElement) it.next();
                    // detach elements that are no longer visible
                    if (!newVisible.contains(element)) {
                        element.detachFromLayer();
                    }
                }
    
                visibleElements.addAll(newVisible);
    
                // The next cull diffs against this set.
                dataSourceElements = newVisible;
            }
        }
        return visibleElements;
    }

    /**
     * Callback method that is called when VectorElement has been changed.
     * 
     * @param vectorElement
     *            element that was changed.
     */
    public void onElementChanged(final VectorElement vectorElement) {
        // Internal state is computed only once a render projection exists. setRenderProjection
        // recalculates every element when one is set.
        if (renderProjection != null) {
            vectorElement.calculateInternalState();
        }
    }

    /**
     * Callback method that is called right before map view starts to render.
     */
    public void onStartMapping() {
        visibleElementsList = null;
    }

    /**
     * Callback method that is called right after map view stops to render.
     */
    public void onStopMapping() {
    }

    /**
     * Called from setComponents when the layer gains components.
     */
    protected void registerDataSourceListeners() {
        if (dataSource != null) {
            dataSourceListener = new DataSourceChangeListener(this);
            dataSource.addOnChangeListener(dataSourceListener);
        }

        // internal datasource always exists, so register it unconditionally
        internalDataSourceListener = new DataSourceChangeListener(this);
        internalDataSource.addOnChangeListener(internalDataSourceListener);
    }

    /**
     * Removes element from this vector layer.
     * 
     * @param vectorElement
     *            element to remove.
     */
    public void remove(final VectorElement vectorElement) {
        final List elementList = new ArrayList();
        elementList.add(vectorElement);
        removeAll(elementList);
    }

    /**
     * Removes a collection of elements from this vector layer.
     * 
     * @param elementList
     *            elements to remove.
     */
    public void removeAll(final Collection elementList) {
        internalDataSource.removeAll(elementList);
        
        for (Iterator it = elementList.iterator(); it.hasNext();) {
            VectorElement element = (VectorElement) it.next();
            element.detachFromLayer();
        }
    }

    @Override
    public synchronized void setComponents(Components components) {
        super.setComponents(components);

        // Registers once on attach and unregisters on detach. Repeated calls with the same kind of
        // argument change nothing.
        if (components != null && internalDataSourceListener == null) {
            registerDataSourceListeners();
        } else if (components == null && internalDataSourceListener != null) {
            unregisterDataSourceListeners();
        }
    }

    /**
     * Unsupported. Projection of vector elements can not be changed.
     * 
     * @param projection
     *            new projection.
     */
    @Override
    public void setProjection(final Projection projection) {
        // Setting an equal projection is a no-op. Any other projection throws, and a null argument
        // fails on equals.
        if (!projection.equals(this.projection)) {
            throw new UnsupportedOperationException("Can not change projection of vector elements");
        }
    }

    /**
     * Sets the render projection used for rendering vector elements on map. All elements in this layer are notified
     * about this projection change and will perform relevant calculations. May be used with null to detach from map
     * view.
     * 
     * @param renderProjection
     *            render projection to set.
     */
    @Override
    public void setRenderProjection(final RenderProjection renderProjection) {
        // Compared by identity: passing the same instance does nothing.
        if (renderProjection != this.renderProjection) {
            this.renderProjection = renderProjection;
            visibleElementsList = null;
            if (renderProjection != null) {
                // internal states are only recalculated if there is a render projection
                synchronized (dataSourceElementsLock) {
                    for (Iterator it = dataSourceElements.iterator(); it.hasNext();) {
                        VectorElement vectorElement = (VectorElement) it.next();
                        vectorElement.calculateInternalState();
                    }
                }
        
                // The elements are recalculated, then cleared and re-added, so the quad tree
                // indexes them by their new internal state.
                Collection all = internalDataSource.getAll();
    
                for (Iterator it = all.iterator(); it.hasNext();) {
                    VectorElement vectorElement = (VectorElement) it.next();
                    vectorElement.calculateInternalState();
                }
                internalDataSource.clear();
                internalDataSource.addAll(all);
            }
            // The renderer is notified even when the projection is set to null.
            updateVisibleElements();
        }
    }

    /**
     * Sets the visibility of this vector layer.
     * 
     * @param visible
     *            true if this layer should be visible.
     */
    @Override
    public void setVisible(final boolean visible) {
        // Only an actual change triggers a renderer update.
        if (this.visible != visible) {
            this.visible = visible;
            updateVisibleElements();

        }
    }

    /**
     * Sets the visible elements of this layer and notifies the map renderer, so the visible elements must be fully
     * prepared before calling this method.
     * 
     * @param elements
     *            visible elements of this layer.
     */
    public void setVisibleElements(final List elements) {
        // The list is published before the renderer is notified, so the renderer reads the new
        // list.
        visibleElementsList = elements;
        final Components components = getComponents();
        if (components != null) {
            final MapRenderer mapRenderer = components.mapRenderers.getMapRenderer();
            mapRenderer.layerVisibleElementsChanged(this);
        }
    }

    /**
     * @deprecated use setVisibleElements instead.
     */
    public void setVisibleElementsList(final List newVisibleElementsList) {
        setVisibleElements(newVisibleElementsList);
    }
    
    /**
     * Internal source listener is removed first, the reverse of registration order.
     */
    protected void unregisterDataSourceListeners() {
        // internal datasource listener is always registered, so unregister it unconditionally
        internalDataSource.removeOnChangeListener(internalDataSourceListener);
        internalDataSourceListener = null;
        
        if (dataSource != null) {
            dataSource.removeOnChangeListener(dataSourceListener);
            dataSourceListener = null;
        }
    }

    /**
     * Notifies the map renderer that this layer has changed.
     */
    public void updateVisibleElements() {
        final Components components = getComponents();
        if (components != null) {
            final MapRenderer mapRenderer = components.mapRenderers.getMapRenderer();
            mapRenderer.layerChanged(this);
        }
    }

    /**
     * Both callbacks refresh the whole layer. Which element changed is not used.
     */
    public static class DataSourceChangeListener implements VectorDataSource.OnChangeListener {
        final VectorLayer owner;

        protected DataSourceChangeListener(VectorLayer owner) {
            this.owner = owner;

        }

        public void onElementChanged(VectorElement item) {
            owner.updateVisibleElements();
        }

        public void onElementsChanged() {
            owner.updateVisibleElements();
        }

    }

    static class VectorCalcVisibleTask implements Task {
        final VectorLayer owner;
        private final CullState cullState;

        public VectorCalcVisibleTask(final VectorLayer owner, final CullState cullState) {
            this.owner = owner;
            this.cullState = cullState;
        }

        public void cancel() {
        }

        public boolean isCancelable() {
            return true;
        }

        /**
         * Styles are set for the cull zoom before publishing, since setVisibleElements expects
         * prepared elements.
         */
        public void run() {
            final List visibleElements = owner.loadVisibleElements(cullState);
            for (final Iterator iterator = visibleElements.iterator(); iterator.hasNext();) {
                final VectorElement element = (VectorElement) iterator.next();
                element.setActiveStyle(cullState.zoom);
            }
            owner.setVisibleElements(visibleElements);
        }

    }

}
