/*
 * Represents a map element drawn at a position with a rotation angle, optionally anchored to a
 * base point or polyline whose internal geometry is computed from the projection and render
 * projection. Setters call notifyElementChanged only when the value differs, leaving recalculation
 * to the change handling. Subclasses build a BillBoardInternalState and pass it through
 * setInternalState, which carries visibility over from the previous state before storing it.
 */
package com.renvinor.geometry;

import java.util.ArrayList;
import java.util.List;

import com.renvinor.components.Envelope;
import com.renvinor.components.MapPos;
import com.renvinor.components.Point3D;
import com.renvinor.projections.Projection;
import com.renvinor.renderprojections.RenderProjection;
import com.renvinor.style.BillBoardStyle;
import com.renvinor.style.StyleSet;
import com.renvinor.ui.Label;

public abstract class BillBoard extends VectorElement {
  protected float rotationAngle;
  protected BaseElement baseElement;
  protected MapPos mapPos;

  /**
   * Each base element gives its envelope in internal coordinates and computes render-space state
   * that it keeps in its own public field.
   */
  public abstract static class BaseElement {
    protected abstract Envelope calculateInternalEnvelope(Projection projection, RenderProjection renderProjection);
    protected abstract void calculateInternalState(Projection projection, RenderProjection renderProjection);
  }

  public static class BaseLine extends BaseElement {
    /**
     * Raw list filled by Line.buildEdges; it is replaced as a whole on each recalculation, never
     * edited in place.
     */
    public List edges;
    
    public final List<MapPos> mapPoses;
    
    public BaseLine(final List<MapPos> mapPoses) {
      // Copies the caller's list, so later changes to that list do not move this base line.
      this.mapPoses = new ArrayList<MapPos>(mapPoses);
    }
    
    @Override
    protected Envelope calculateInternalEnvelope(final Projection projection, final RenderProjection renderProjection) {
      List<MapPos> internalMapPoses = new ArrayList<MapPos>(mapPoses.size() + 1);
      Line.projectVertices(projection, mapPoses, internalMapPoses);
      Envelope envelope = Line.calculateEnvelope(renderProjection, internalMapPoses, false);
      return envelope;
    }

    @Override
    protected void calculateInternalState(final Projection projection, final RenderProjection renderProjection) {
      // Each map position is converted to internal coordinates, in input order, before the edges
      // are built.
      List<MapPos> internalPoses = new ArrayList<MapPos>(mapPoses.size() + 1);
      for (MapPos mapPos : mapPoses) {
        MapPos internalPos = projection.toInternal(mapPos);
        internalPoses.add(internalPos);
      }
      List newEdges = new ArrayList(internalPoses.size() + 1);
      Line.buildEdges(renderProjection, internalPoses, newEdges, false);
      // The new list is assigned only after it is fully built, so a reader of edges sees either
      // the old or the new edges, not a partial list.
      edges = newEdges;
    }
  }

  public static class BasePoint extends BaseElement {
    public Point.PointInfo point;
    
    public final MapPos mapPos;
    
    public BasePoint(final MapPos mapPos) {
      this.mapPos = mapPos;
    }
    
    @Override
    protected Envelope calculateInternalEnvelope(final Projection projection, final RenderProjection renderProjection) {
      MapPos internalPos = projection.toInternal(mapPos);
      // A single point gives a zero-size envelope at its internal position.
      return new Envelope(internalPos.x, internalPos.y);
    }

    @Override
    protected void calculateInternalState(final Projection projection, final RenderProjection renderProjection) {
      MapPos internalPos = projection.toInternal(mapPos);
      Point3D pos = renderProjection.project(internalPos);
      double[] localFrameMatrix = renderProjection.getLocalFrameMatrix(pos);
      point = new Point.PointInfo(pos, localFrameMatrix);
    }
  }

  public abstract static class BillBoardInternalState extends VectorElement.InternalState {
    public final Point3D pos;
    public final double[] localFrameMatrix;
    public final float rotationDeg;
    
    /**
     * Volatile so that writes from one thread are seen by others without locking.
     */
    public volatile boolean visible;
    public volatile long timestamp;

    public BillBoardInternalState(final Point3D pos, final double[] localFrameMatrix, final float rotationDeg, final Envelope envelope) {
      super(envelope);
      this.pos = pos;
      this.localFrameMatrix = localFrameMatrix;
      this.rotationDeg = rotationDeg;
    }
    
    public abstract float getTextureHeight();
    public abstract float getTextureWidth();
  }
  
  protected BillBoard(final Label label, final MapPos mapPos, final StyleSet styleSet, final Object userData) {
    super(label, styleSet, userData);

    this.baseElement = null;
    this.mapPos = mapPos;
  }

  protected BillBoard(final Label label, final BaseElement baseElement, final StyleSet styleSet, final Object userData) {
    super(label, styleSet, userData);
    
    this.baseElement = baseElement;
    // With a base element, mapPos starts with NaN coordinates.
    this.mapPos = new MapPos(Double.NaN, Double.NaN);
  }

  @Override
  public Point3D calculateInternalClickPos(Point3D displayPos) {
    // Ignores displayPos: the click position is the billboard's projected position, or null before
    // any internal state exists.
    BillBoardInternalState internalState = getInternalState();
    if (internalState == null) {
      return null;
    }

    return internalState.pos;
  }

  public BaseElement getBaseElement() {
    return baseElement;
  }

  @Override
  public BillBoardInternalState getInternalState() {
    return (BillBoardInternalState) internalState;
  }

  public MapPos getMapPos() {
    return mapPos;
  }

  public float getRotation() {
    return rotationAngle;
  }

  public void setBaseElement(final BaseElement baseElement) {
    // Compared by reference, so passing the same object again does not trigger a change
    // notification.
    if (baseElement == this.baseElement) {
      return;
    }

    this.baseElement = baseElement;
    notifyElementChanged();
  }
  
  protected void setInternalState(final BillBoardInternalState internalState) {
    // Check for visibility updates
    BillBoardInternalState oldState = getInternalState();
    internalState.timestamp = System.currentTimeMillis();
    if (oldState != null) {
      // For example, if the old active style allows overlap and the old state was visible, the new
      // state starts visible too.
      if (oldState.activeStyle != null && ((BillBoardStyle) oldState.activeStyle).allowOverlap) {
        // Always accept previous visibility state for styles that allow overlap
        internalState.visible = oldState.visible;
      }
      // For example, a new state marked hidden whose position and rotation equal the old state's
      // keeps the old visibility, so recalculating an unmoved billboard does not hide it.
      if (!internalState.visible && internalState.pos.equals(oldState.pos) && internalState.rotationDeg == oldState.rotationDeg) {
        // Always accept previous visibility if position and rotation did not change
        internalState.visible = oldState.visible;
      }
    }

    super.setInternalState(internalState);
  }

  public void setMapPos(final MapPos mapPos) {
    // A null mapPos throws NullPointerException here.
    if (mapPos.equals(this.mapPos)) {
      return;
    }

    this.mapPos = mapPos;
    notifyElementChanged();
  }

  public void setRotation(final float rotationAngle) {
    // Exact float comparison; any difference, however small, notifies a change.
    if (rotationAngle == this.rotationAngle) {
      return;
    }

    this.rotationAngle = rotationAngle;
    notifyElementChanged();
  }

  /**
   * Receives the new position in internal coordinates, so implementations must convert it back
   * through the projection.
   */
  public abstract void updateInternalPlacement(MapPos internalMapPos, float angle);
}
