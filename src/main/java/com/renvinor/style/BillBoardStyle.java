package com.renvinor.style;

/**
 * Style of elements drawn as billboards (markers, texts): placement and overlap rules.
 */
public abstract class BillBoardStyle extends Style {
	/** Orientation: faces the camera. */
	public static final int CAMERA_BILLBOARD_ORIENTATION = 0;
	/** Orientation: stands upright, turned with the map. */
	public static final int GROUND_BILLBOARD_ORIENTATION = 1;
	/** Orientation: lies flat on the ground. */
	public static final int GROUND_ORIENTATION = 2;

	public final boolean allowOverlap;
	public final int placementPriority;
	public final float anchorX;
	public final float anchorY;
	public final int orientation;
	public final float offset3DZ;

	protected BillBoardStyle(Builder<?> builder) {
		super(builder);
		this.allowOverlap = builder.allowOverlap;
		this.placementPriority = builder.placementPriority;
		this.anchorX = builder.anchorX;
		this.anchorY = builder.anchorY;
		this.orientation = builder.orientation;
		this.offset3DZ = builder.offset3DZ;
	}

	public abstract static class Builder<T extends Builder<T>> extends Style.Builder<T> {
		protected boolean allowOverlap = true;
		protected int placementPriority = 0;
		protected float anchorX = 0;
		protected float anchorY = 0;
		protected int orientation = CAMERA_BILLBOARD_ORIENTATION;
		protected float offset3DZ = 0;

		public T setAllowOverlap(boolean allowOverlap) {
			this.allowOverlap = allowOverlap;
			return self();
		}

		public T setPlacementPriority(int placementPriority) {
			this.placementPriority = placementPriority;
			return self();
		}

		/** Shift from the position in half widths: 1 puts the billboard right of it, -1 left. */
		public T setAnchorX(float anchorX) {
			this.anchorX = anchorX;
			return self();
		}

		/** Shift from the position in half heights: 1 puts the billboard above it, -1 below. */
		public T setAnchorY(float anchorY) {
			this.anchorY = anchorY;
			return self();
		}

		public T setOrientation(int orientation) {
			this.orientation = orientation;
			return self();
		}

		public T setOffset3DZ(float offset3DZ) {
			this.offset3DZ = offset3DZ;
			return self();
		}
	}

	@Override
	public boolean equals(Object o) {
		if (!super.equals(o)) {
			return false;
		}
		BillBoardStyle s = (BillBoardStyle) o;
		return allowOverlap == s.allowOverlap && placementPriority == s.placementPriority && anchorX == s.anchorX && anchorY == s.anchorY
				&& orientation == s.orientation && offset3DZ == s.offset3DZ;
	}

	@Override
	public int hashCode() {
		return super.hashCode() * 31 + placementPriority;
	}
}
