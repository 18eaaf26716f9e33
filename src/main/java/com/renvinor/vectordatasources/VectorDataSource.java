package com.renvinor.vectordatasources;

import com.renvinor.components.CullState;
import com.renvinor.components.Envelope;
import com.renvinor.geometry.VectorElement;
import com.renvinor.projections.Projection;

import java.util.Collection;

/**
 * Source of vector elements for a vector layer.
 */
public interface VectorDataSource {

	/** Told when elements of the source change. */
	interface OnChangeListener {
		void onElementChanged(VectorElement element);

		void onElementsChanged();
	}

	Projection getProjection();

	/** Extent of all elements in internal coordinates, or null if unknown. */
	Envelope getDataExtent();

	/** The elements within the cull state's envelope. */
	Collection loadElements(CullState cullState);

	/** Called by an element of this source when it has changed. */
	void onElementChanged(VectorElement element);

	void addOnChangeListener(OnChangeListener listener);

	void removeOnChangeListener(OnChangeListener listener);
}
