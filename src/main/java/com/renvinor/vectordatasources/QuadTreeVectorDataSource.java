/*
 * Keeps every added element with a cached envelope in an insertion-ordered map, and rebuilds a
 * quadtree from that map after each add, remove or change; loadElements then walks only the nodes
 * whose bounds meet the view. The map and the tree are touched only under the object's monitor.
 * Listeners run after the lock is released, from a copy-on-write list that tolerates adds and
 * removes during a notification.
 */
package com.renvinor.vectordatasources;

import com.renvinor.components.CullState;
import com.renvinor.components.Envelope;
import com.renvinor.components.MutableEnvelope;
import com.renvinor.geometry.VectorElement;
import com.renvinor.projections.Projection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-memory element store of a vector layer, indexed by a quadtree over the elements' internal
 * envelopes, so that culling only visits elements near the view.
 */
public class QuadTreeVectorDataSource implements VectorDataSource {
	/**
	 * A leaf splits once an insert finds it already holding 8 elements; at depth 16 leaves stop
	 * splitting and grow without limit.
	 */
	private static final int MAX_ELEMENTS = 8;
	private static final int MAX_DEPTH = 16;

	private final Projection projection;
	private final List<OnChangeListener> listeners = new CopyOnWriteArrayList<OnChangeListener>();
	/**
	 * A duplicate add replaces the cached envelope but keeps the element's first place in
	 * iteration order, which is also the rebuild order.
	 */
	private final Map<VectorElement, Envelope> elements = new LinkedHashMap<VectorElement, Envelope>();
	private Node root;

	public QuadTreeVectorDataSource(Projection projection) {
		this.projection = projection;
	}

	private static class Node {
		final Envelope bounds;
		final int depth;
		final List<VectorElement> items = new ArrayList<VectorElement>();
		final List<Envelope> envelopes = new ArrayList<Envelope>();
		Node[] children;

		Node(Envelope bounds, int depth) {
			this.bounds = bounds;
			this.depth = depth;
		}

		void insert(VectorElement element, Envelope env) {
			if (children == null && (items.size() < MAX_ELEMENTS || depth >= MAX_DEPTH)) {
				items.add(element);
				envelopes.add(env);
				return;
			}
			// Splits at the centre into four quadrants; for example, the root, -180..180 by
			// -90..90, splits at 0,0. The old items then go back through insert, which now sends
			// each one to a child or keeps it here.
			if (children == null) {
				double cx = (bounds.minX + bounds.maxX) / 2, cy = (bounds.minY + bounds.maxY) / 2;
				children = new Node[] { new Node(new Envelope(bounds.minX, cx, bounds.minY, cy), depth + 1),
						new Node(new Envelope(cx, bounds.maxX, bounds.minY, cy), depth + 1),
						new Node(new Envelope(bounds.minX, cx, cy, bounds.maxY), depth + 1),
						new Node(new Envelope(cx, bounds.maxX, cy, bounds.maxY), depth + 1) };
				List<VectorElement> oldItems = new ArrayList<VectorElement>(items);
				List<Envelope> oldEnvs = new ArrayList<Envelope>(envelopes);
				items.clear();
				envelopes.clear();
				for (int i = 0; i < oldItems.size(); i++) {
					insert(oldItems.get(i), oldEnvs.get(i));
				}
			}
			// An element goes to the first child that fully contains its envelope. One crossing a
			// centre line, such as x from -1 to 1 at the root, stays at this node, as does one
			// outside the root bounds.
			for (Node child : children) {
				if (contains(child.bounds, env)) {
					child.insert(element, env);
					return;
				}
			}
			items.add(element);
			envelopes.add(env);
		}

		/**
		 * Tests this node's own items, then descends only into children whose bounds meet env;
		 * each element sits at one node, so results hold no duplicates.
		 */
		void query(Envelope env, Collection<VectorElement> result) {
			for (int i = 0; i < items.size(); i++) {
				if (envelopes.get(i).intersects(env)) {
					result.add(items.get(i));
				}
			}
			if (children != null) {
				for (Node child : children) {
					if (child.bounds.intersects(env)) {
						child.query(env, result);
					}
				}
			}
		}

		private static boolean contains(Envelope outer, Envelope inner) {
			return inner.minX >= outer.minX && inner.maxX <= outer.maxX && inner.minY >= outer.minY && inner.maxY <= outer.maxY;
		}
	}

	private Envelope envelopeOf(VectorElement element) {
		VectorElement.InternalState state = element.getInternalState();
		return state != null && state.envelope != null ? state.envelope : element.getInternalEnvelope();
	}

	private void rebuild() {
		// Root bounds are fixed; elements outside them are still found, since they stay in the
		// root's own list.
		root = new Node(new Envelope(-180, 180, -90, 90), 0);
		for (Map.Entry<VectorElement, Envelope> e : elements.entrySet()) {
			root.insert(e.getKey(), e.getValue());
		}
	}

	public void addAll(Collection elementList) {
		synchronized (this) {
			for (Object o : elementList) {
				VectorElement element = (VectorElement) o;
				element.attachToDataSource(this);
				elements.put(element, envelopeOf(element));
			}
			rebuild();
		}
		notifyElementsChanged();
	}

	public void removeAll(Collection elementList) {
		synchronized (this) {
			for (Object o : elementList) {
				VectorElement element = (VectorElement) o;
				if (elements.remove(element) != null) {
					element.detachFromDataSource();
				}
			}
			rebuild();
		}
		notifyElementsChanged();
	}

	public void clear() {
		synchronized (this) {
			for (VectorElement element : elements.keySet()) {
				element.detachFromDataSource();
			}
			elements.clear();
			// With no root, loadElements returns an empty list until the next add.
			root = null;
		}
		notifyElementsChanged();
	}

	public synchronized Collection getAll() {
		return new ArrayList<VectorElement>(elements.keySet());
	}

	@Override
	public Projection getProjection() {
		return projection;
	}

	@Override
	public synchronized Envelope getDataExtent() {
		// Null for an empty source; otherwise the union of the cached envelopes, not a fresh read
		// of the elements.
		if (elements.isEmpty()) {
			return null;
		}
		MutableEnvelope env = new MutableEnvelope();
		for (Envelope e : elements.values()) {
			env.add(e);
		}
		return new Envelope(env);
	}

	@Override
	public synchronized Collection loadElements(CullState cullState) {
		List<VectorElement> result = new ArrayList<VectorElement>();
		if (root != null) {
			root.query(cullState.envelope, result);
		}
		return result;
	}

	@Override
	public void onElementChanged(VectorElement element) {
		synchronized (this) {
			// Non-members leave the tree untouched, yet listeners below are still told about them.
			if (elements.containsKey(element)) {
				elements.put(element, envelopeOf(element));
				rebuild();
			}
		}
		for (OnChangeListener listener : listeners) {
			listener.onElementChanged(element);
		}
	}

	private void notifyElementsChanged() {
		for (OnChangeListener listener : listeners) {
			listener.onElementsChanged();
		}
	}

	@Override
	public void addOnChangeListener(OnChangeListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeOnChangeListener(OnChangeListener listener) {
		listeners.remove(listener);
	}
}
