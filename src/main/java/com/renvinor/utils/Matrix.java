/*
 * Static helpers for 4x4 matrices stored as 16-element arrays in column-major order, so element
 * (row i, column j) sits at index j*4+i. project and unProject chain the others: they widen the
 * float projection to double, multiply it by the model-view matrix, and then apply it, or its
 * inverse from invertM, to a point and the viewport. multiplyMM, multiplyMV and invertM build
 * their result in a temporary first, so the output array may be the same as an input.
 */
package com.renvinor.utils;

/**
 * 4x4 matrix operations in column-major order (the OpenGL layout), mostly in double precision.
 */
public class Matrix {

	public static void copyM(float[] dst, int dstOffset, float[] src, int srcOffset) {
		System.arraycopy(src, srcOffset, dst, dstOffset, 16);
	}

	public static void doubleToFloatM(float[] dst, int dstOffset, double[] src, int srcOffset) {
		for (int i = 0; i < 16; i++) {
			dst[dstOffset + i] = (float) src[srcOffset + i];
		}
	}

	public static void floatToDoubleM(double[] dst, int dstOffset, float[] src, int srcOffset) {
		for (int i = 0; i < 16; i++) {
			dst[dstOffset + i] = src[srcOffset + i];
		}
	}

	/**
	 * Writes the frustum terms into m, whose other entries (0, and -1 at index 11) are already
	 * in place.
	 */
	public static void frustumReinitializeM(float[] m, double left, double right, double bottom, double top, float near, float far) {
		// Only the terms that depend on the bounds are written. A symmetric frustum (left =
		// -right) gives m[8] = 0.
		m[0] = (float) (2 * near / (right - left));
		m[5] = (float) (2 * near / (top - bottom));
		m[8] = (float) ((right + left) / (right - left));
		m[9] = (float) ((top + bottom) / (top - bottom));
		// With near 1 and far 3, m[10] = -(3+1)/(3-1) = -2 and m[14] = -2*3*1/2 = -3.
		m[10] = -(far + near) / (far - near);
		m[14] = -2 * far * near / (far - near);
	}

	public static void orthoM(float[] m, float left, float right, float bottom, float top, float near, float far) {
		// Zeroing is needed because only the diagonal and the translation entries are set below.
		// For left 0 and right 800: m[0] = 2/800, m[12] = -1.
		java.util.Arrays.fill(m, 0);
		m[0] = 2 / (right - left);
		m[5] = 2 / (top - bottom);
		m[10] = -2 / (far - near);
		m[12] = -(right + left) / (right - left);
		m[13] = -(top + bottom) / (top - bottom);
		m[14] = -(far + near) / (far - near);
		m[15] = 1;
	}

	public static void multiplyMM(double[] result, int resultOffset, double[] lhs, int lhsOffset, double[] rhs, int rhsOffset) {
		double[] r = new double[16];
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				double s = 0;
				for (int k = 0; k < 4; k++) {
					// Row i of lhs times column j of rhs gives result = lhs × rhs in column-major
					// layout.
					s += lhs[lhsOffset + k * 4 + i] * rhs[rhsOffset + j * 4 + k];
				}
				r[j * 4 + i] = s;
			}
		}
		System.arraycopy(r, 0, result, resultOffset, 16);
	}

	public static void multiplyMV(double[] result, int resultOffset, double[] lhs, int lhsOffset, double[] rhs, int rhsOffset) {
		double[] r = new double[4];
		for (int i = 0; i < 4; i++) {
			// Each output component is row i of lhs dotted with the 4-vector rhs.
			r[i] = lhs[lhsOffset + i] * rhs[rhsOffset] + lhs[lhsOffset + 4 + i] * rhs[rhsOffset + 1]
					+ lhs[lhsOffset + 8 + i] * rhs[rhsOffset + 2] + lhs[lhsOffset + 12 + i] * rhs[rhsOffset + 3];
		}
		System.arraycopy(r, 0, result, resultOffset, 4);
	}

	/** Inverts m by cofactors; a singular matrix leaves inv unchanged. */
	public static void invertM(double[] inv, int invOffset, double[] m, int mOffset) {
		// Working on a copy lets inv and m share storage.
		double[] a = new double[16];
		System.arraycopy(m, mOffset, a, 0, 16);
		double[] r = new double[16];
		// Each r entry is a signed 3x3 cofactor, placed transposed so that r is the adjugate.
		r[0] = a[5] * a[10] * a[15] - a[5] * a[11] * a[14] - a[9] * a[6] * a[15] + a[9] * a[7] * a[14] + a[13] * a[6] * a[11] - a[13] * a[7] * a[10];
		r[4] = -a[4] * a[10] * a[15] + a[4] * a[11] * a[14] + a[8] * a[6] * a[15] - a[8] * a[7] * a[14] - a[12] * a[6] * a[11] + a[12] * a[7] * a[10];
		r[8] = a[4] * a[9] * a[15] - a[4] * a[11] * a[13] - a[8] * a[5] * a[15] + a[8] * a[7] * a[13] + a[12] * a[5] * a[11] - a[12] * a[7] * a[9];
		r[12] = -a[4] * a[9] * a[14] + a[4] * a[10] * a[13] + a[8] * a[5] * a[14] - a[8] * a[6] * a[13] - a[12] * a[5] * a[10] + a[12] * a[6] * a[9];
		r[1] = -a[1] * a[10] * a[15] + a[1] * a[11] * a[14] + a[9] * a[2] * a[15] - a[9] * a[3] * a[14] - a[13] * a[2] * a[11] + a[13] * a[3] * a[10];
		r[5] = a[0] * a[10] * a[15] - a[0] * a[11] * a[14] - a[8] * a[2] * a[15] + a[8] * a[3] * a[14] + a[12] * a[2] * a[11] - a[12] * a[3] * a[10];
		r[9] = -a[0] * a[9] * a[15] + a[0] * a[11] * a[13] + a[8] * a[1] * a[15] - a[8] * a[3] * a[13] - a[12] * a[1] * a[11] + a[12] * a[3] * a[9];
		r[13] = a[0] * a[9] * a[14] - a[0] * a[10] * a[13] - a[8] * a[1] * a[14] + a[8] * a[2] * a[13] + a[12] * a[1] * a[10] - a[12] * a[2] * a[9];
		r[2] = a[1] * a[6] * a[15] - a[1] * a[7] * a[14] - a[5] * a[2] * a[15] + a[5] * a[3] * a[14] + a[13] * a[2] * a[7] - a[13] * a[3] * a[6];
		r[6] = -a[0] * a[6] * a[15] + a[0] * a[7] * a[14] + a[4] * a[2] * a[15] - a[4] * a[3] * a[14] - a[12] * a[2] * a[7] + a[12] * a[3] * a[6];
		r[10] = a[0] * a[5] * a[15] - a[0] * a[7] * a[13] - a[4] * a[1] * a[15] + a[4] * a[3] * a[13] + a[12] * a[1] * a[7] - a[12] * a[3] * a[5];
		r[14] = -a[0] * a[5] * a[14] + a[0] * a[6] * a[13] + a[4] * a[1] * a[14] - a[4] * a[2] * a[13] - a[12] * a[1] * a[6] + a[12] * a[2] * a[5];
		r[3] = -a[1] * a[6] * a[11] + a[1] * a[7] * a[10] + a[5] * a[2] * a[11] - a[5] * a[3] * a[10] - a[9] * a[2] * a[7] + a[9] * a[3] * a[6];
		r[7] = a[0] * a[6] * a[11] - a[0] * a[7] * a[10] - a[4] * a[2] * a[11] + a[4] * a[3] * a[10] + a[8] * a[2] * a[7] - a[8] * a[3] * a[6];
		r[11] = -a[0] * a[5] * a[11] + a[0] * a[7] * a[9] + a[4] * a[1] * a[11] - a[4] * a[3] * a[9] - a[8] * a[1] * a[7] + a[8] * a[3] * a[5];
		r[15] = a[0] * a[5] * a[10] - a[0] * a[6] * a[9] - a[4] * a[1] * a[10] + a[4] * a[2] * a[9] + a[8] * a[1] * a[6] - a[8] * a[2] * a[5];
		// The determinant is the first column of m dotted with the first row of the adjugate.
		double det = a[0] * r[0] + a[1] * r[4] + a[2] * r[8] + a[3] * r[12];
		// Only an exact zero is rejected, and the output array is then left untouched.
		if (det == 0) {
			return;
		}
		for (int i = 0; i < 16; i++) {
			inv[invOffset + i] = r[i] / det;
		}
	}

	public static void setLookAtM(double[] rm, double eyeX, double eyeY, double eyeZ, double centerX, double centerY, double centerZ,
			double upX, double upY, double upZ) {
		// f is the unit viewing direction from the eye towards the centre.
		double fx = centerX - eyeX, fy = centerY - eyeY, fz = centerZ - eyeZ;
		double rlf = 1 / Math.sqrt(fx * fx + fy * fy + fz * fz);
		fx *= rlf;
		fy *= rlf;
		fz *= rlf;
		// s = f × up, normalised, is the camera's right axis; up only needs to be non-parallel to
		// f.
		double sx = fy * upZ - fz * upY, sy = fz * upX - fx * upZ, sz = fx * upY - fy * upX;
		double rls = 1 / Math.sqrt(sx * sx + sy * sy + sz * sz);
		sx *= rls;
		sy *= rls;
		sz *= rls;
		// u = s × f is already unit length, because s and f are orthonormal.
		double ux = sy * fz - sz * fy, uy = sz * fx - sx * fz, uz = sx * fy - sy * fx;
		// The rotation rows are s, u and -f, so the camera looks down its negative z axis.
		rm[0] = sx; rm[1] = ux; rm[2] = -fx; rm[3] = 0;
		rm[4] = sy; rm[5] = uy; rm[6] = -fy; rm[7] = 0;
		rm[8] = sz; rm[9] = uz; rm[10] = -fz; rm[11] = 0;
		// The translation is minus the rotated eye; the third term has a plus sign because that
		// row is -f.
		rm[12] = -(sx * eyeX + sy * eyeY + sz * eyeZ);
		rm[13] = -(ux * eyeX + uy * eyeY + uz * eyeZ);
		rm[14] = fx * eyeX + fy * eyeY + fz * eyeZ;
		rm[15] = 1;
	}

	/** Rotation by angle degrees around the axis (x, y, z). */
	public static void setRotationM(double[] rm, double x, double y, double z, float angle) {
		// Zeroing leaves the translation and the last row as zero, apart from rm[15].
		java.util.Arrays.fill(rm, 0);
		double a = Math.toRadians(angle);
		double s = Math.sin(a), c = Math.cos(a);
		double len = Math.sqrt(x * x + y * y + z * z);
		// Normalising is skipped for a unit or zero axis.
		if (len != 1 && len != 0) {
			x /= len;
			y /= len;
			z /= len;
		}
		double nc = 1 - c;
		// Rodrigues' rotation formula. For the axis (0,0,1) at 90°, rm[0]=0, rm[1]=1, rm[4]=-1, so
		// (1,0,0) maps to (0,1,0).
		rm[0] = x * x * nc + c;
		rm[4] = x * y * nc - z * s;
		rm[8] = z * x * nc + y * s;
		rm[1] = x * y * nc + z * s;
		rm[5] = y * y * nc + c;
		rm[9] = y * z * nc - x * s;
		rm[2] = z * x * nc - y * s;
		rm[6] = y * z * nc + x * s;
		rm[10] = z * z * nc + c;
		rm[15] = 1;
	}

	/** Maps an object point to window coordinates; false if w is zero. */
	public static boolean project(double objX, double objY, double objZ, double[] model, int modelOffset, float[] project, int projectOffset,
			int[] view, int viewOffset, double[] win, int winOffset) {
		double[] proj = new double[16];
		floatToDoubleM(proj, 0, project, projectOffset);
		double[] mvp = new double[16];
		multiplyMM(mvp, 0, proj, 0, model, modelOffset);
		double[] v = new double[] { objX, objY, objZ, 1 };
		double[] r = new double[4];
		multiplyMV(r, 0, mvp, 0, v, 0);
		// A w of zero cannot be divided through, so no window point exists.
		if (r[3] == 0) {
			return false;
		}
		double rw = 1 / r[3];
		// Maps NDC [-1,1] onto the viewport. With view (0,0,800,600), an NDC x of 0 gives 400, and
		// depth is mapped to [0,1].
		win[winOffset] = view[viewOffset] + view[viewOffset + 2] * (r[0] * rw + 1) * 0.5;
		win[winOffset + 1] = view[viewOffset + 1] + view[viewOffset + 3] * (r[1] * rw + 1) * 0.5;
		win[winOffset + 2] = (r[2] * rw + 1) * 0.5;
		return true;
	}

	/** Maps window coordinates back to an object point; false if that fails. */
	public static boolean unProject(double winX, double winY, double winZ, double[] model, int modelOffset, float[] project, int projectOffset,
			int[] view, double[] obj, int objOffset) {
		double[] proj = new double[16];
		floatToDoubleM(proj, 0, project, projectOffset);
		double[] mvp = new double[16];
		multiplyMM(mvp, 0, proj, 0, model, modelOffset);
		double[] inv = new double[16];
		// The NaN sentinel detects a singular matrix, because invertM then leaves inv unchanged.
		inv[0] = Double.NaN;
		invertM(inv, 0, mvp, 0);
		if (Double.isNaN(inv[0])) {
			return false;
		}
		// Reverses project's viewport mapping back to NDC. Here view is read from index 0, without
		// an offset.
		double[] v = new double[] { (winX - view[0]) * 2 / view[2] - 1, (winY - view[1]) * 2 / view[3] - 1, 2 * winZ - 1, 1 };
		double[] r = new double[4];
		multiplyMV(r, 0, inv, 0, v, 0);
		if (r[3] == 0) {
			return false;
		}
		// The perspective divide by w gives the object point.
		obj[objOffset] = r[0] / r[3];
		obj[objOffset + 1] = r[1] / r[3];
		obj[objOffset + 2] = r[2] / r[3];
		return true;
	}
}
