package com.renvinor.style;

import com.renvinor.components.Color;

/**
 * Base of all element styles: a colour. Styles are built with their builders.
 */
public abstract class Style {
	public final Color color;

	protected Style(Builder<?> builder) {
		this.color = new Color(builder.color);
	}

	/** Fluent builder; each setter returns the builder itself. */
	public abstract static class Builder<T extends Builder<T>> {
		protected int color = 0xFFFFFFFF;

		protected abstract T self();

		public T setColor(int color) {
			this.color = color;
			return self();
		}

		public abstract Style build();
	}

	@Override
	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && ((Style) o).color.equals(color);
	}

	@Override
	public int hashCode() {
		return color.hashCode();
	}
}
