package com.renvinor.geometry;

import com.renvinor.components.Envelope;
import com.renvinor.components.MapPos;
import com.renvinor.components.Point3D;
import com.renvinor.layers.Layer;
import com.renvinor.projections.Projection;
import com.renvinor.renderprojections.RenderProjection;
import com.renvinor.style.MarkerStyle;
import com.renvinor.style.StyleSet;
import com.renvinor.ui.Label;

public class Marker extends BillBoard {
  protected int displayOrder;

  public static class MarkerInternalState extends BillBoardInternalState {
    public MarkerInternalState(final Point3D pos, final double[] localFrameMatrix, final float rotationDeg, final Envelope envelope) {
      super(pos, localFrameMatrix, rotationDeg, envelope);
    }

    @Override
    public float getTextureHeight() {
      MarkerStyle style = (MarkerStyle) activeStyle;
      // Zero size while no style is active, for example when hidden or out of the style set's zoom
      // range.
      return style != null ? style.textureInfo.height : 0;
    }
    
    @Override
    public float getTextureWidth() {
      MarkerStyle style = (MarkerStyle) activeStyle;
      return style != null ? style.textureInfo.width : 0;
    }
  }
  
  /**
   * @param mapPos position
   * @param label label (optional)
   * @param markerStyle style
   * @param userData user custom data object
   */
  public Marker(final MapPos mapPos, final Label label, final MarkerStyle markerStyle, final Object userData) {
    this(mapPos, label, new StyleSet(markerStyle), userData);
  }
  
  /**
   * @param mapPos position
   * @param label label (optional)
   * @param styleSet style set
   * @param userData user custom data object
   */
  public Marker(final MapPos mapPos, final Label label, final StyleSet styleSet, final Object userData) {
    super(label, mapPos, styleSet, userData);
  }

  /**
   * @param baseElement base element
   * @param markerStyle style
   * @param userData user custom data object
   */
  public Marker(final BaseElement baseElement, final MarkerStyle markerStyle, final Object userData) {
    this(baseElement, new StyleSet(markerStyle), userData);
  }
  
  /**
   * @param baseElement base element
   * @param styleSet style set
   * @param userData user custom data object
   */
  public Marker(final BaseElement baseElement, final StyleSet styleSet, final Object userData) {
    super(null, baseElement, styleSet, userData);
  }

  @Override
  public void calculateInternalState() {
    Projection proj = getProjection();
    RenderProjection renderProj = layer.getRenderProjection();
    
    if (baseElement != null) {
      baseElement.calculateInternalState(proj, renderProj);
    }
    
    // The marker itself is always placed at mapPos; the base element state is only computed
    // alongside it.
    Point3D pos = renderProj.project(getProjection().toInternal(mapPos));
    double[] localFrameMatrix = renderProj.getLocalFrameMatrix(pos);
    // The current rotationAngle is captured so setInternalState can compare it with the previous
    // state.
    setInternalState(new MarkerInternalState(pos, localFrameMatrix, rotationAngle, getInternalEnvelope()));
  }
  
  /**
   * Returns the display order of this marker. See setDisplayOrder.
   * @return display order
   */
  public int getDisplayOrder() {
    return displayOrder;
  }

  @Override
  public Envelope getInternalEnvelope() {
    // Single-point envelope at mapPos; the base element's extent is not included.
    MapPos internalPos = getProjection().toInternal(mapPos);
    return new Envelope(internalPos.x, internalPos.y);
  }
  
  @Override
  public MarkerInternalState getInternalState() {
    return (MarkerInternalState) internalState;
  }

  /**
   * Returns the marker style set.
   * @return style set object
   */
  @Override
  public StyleSet getStyleSet() {
    return styleSet;
  }

  @Override
  public synchronized void setActiveStyle(final int zoom) {
    MarkerInternalState internalState = getInternalState();
    if (internalState != null) {
      // A hidden element gets no active style, and no active style forces the state invisible.
      MarkerStyle activeStyle = visible ? (MarkerStyle) styleSet.getZoomStyle(zoom) : null;
      internalState.zoom = zoom;
      internalState.activeStyle = activeStyle;
      if (activeStyle == null) {
        internalState.visible = false;
      }
      else if (activeStyle.allowOverlap && baseElement == null) {
        internalState.visible = true;
      }
    }
  }
  
  /**
   * Sets the new display order for this marker.
   * @param index The new display order
   */
  public void setDisplayOrder(final int index) {
    if (index == displayOrder) {
      return;
    }
    
    displayOrder = index;
    notifyElementChanged();
  }
  
  /**
   * Sets the new marker style.
   * @param style style object
   */
  public void setStyle(final MarkerStyle style) {
    setStyleSet(new StyleSet(style));
  }
  
  /**
   * Sets the new marker style set.
   * @param styleSet style set object
   */
  public void setStyleSet(final StyleSet styleSet) {
    // A null style set throws here; equal sets cause no notification.
    if (styleSet.equals(this.styleSet)) {
      return;
    }

    this.styleSet = styleSet;
    notifyElementChanged();
  }

  @Override
  public String toString() {
    return "Marker [mapPos=" + mapPos + "]";
  }

  @Override
  public synchronized void updateInternalPlacement(MapPos internalMapPos, float angle) {
    Layer layer = getLayer();
    // Without a layer or render projection there is no projection to convert with, so the call is
    // ignored.
    if (layer == null || layer.getRenderProjection() == null) {
      return;
    }

    MapPos mapPos = getProjection().fromInternal(internalMapPos);
    if (mapPos.equals(this.mapPos) && angle == this.rotationAngle) {
      return;
    }

    this.mapPos = mapPos;
    this.rotationAngle = angle;
    notifyElementChanged();
  }
}
