package com.renvinor.geometry;

import com.renvinor.components.MapPos;
import com.renvinor.style.MarkerStyle;
import com.renvinor.style.StyleSet;
import com.renvinor.ui.Label;

/**
 * @deprecated Use Marker object instead.
 */
@Deprecated
public class DynamicMarker extends Marker {
  /**
   * @param mapPos position
   * @param label label (optional)
   * @param style style
   * @param userData user custom data object
   */
  public DynamicMarker(final MapPos mapPos, final Label label, final MarkerStyle style, final Object userData) {
    // Wraps the single style in a StyleSet; behaves exactly like Marker, only the constructors
    // differ.
    this(mapPos, label, new StyleSet(style), userData);
  }
  
  /**
   * @param mapPos position
   * @param label label (optional)
   * @param styleSet style set
   * @param userData user custom data object
   */
  public DynamicMarker(final MapPos mapPos, final Label label, final StyleSet styleSet, final Object userData) {
    super(mapPos, label, styleSet, userData);
  }
}
