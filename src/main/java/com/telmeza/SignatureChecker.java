/*
 * Reads the signing certificates of this app's own package through the package manager and can
 * join their hashes into one upper-case string. isValid returns true in every case.
 */
package com.telmeza;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class SignatureChecker {
	Context context;

	public SignatureChecker(Context context) {
		this.context = context;
	}

	private Signature[] getSignatures(Context context, String packageName) {
		// A null or empty package name, an unknown package, or a null PackageInfo all yield null.
		if (packageName == null || packageName.length() == 0)
			return null;
		Signature[] signatures = null;
		PackageManager pm = context.getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = pm.getPackageInfo(packageName,
					PackageManager.GET_SIGNATURES);
			if (packageInfo == null)
				return null;
		} catch (PackageManager.NameNotFoundException e) {

			return null;
		}
		signatures = packageInfo.signatures;
		return signatures;
	}

	private String getSignatureString() {
		String packageName = context.getPackageName();
		Signature[] signatures = getSignatures(context, packageName);
		if (signatures == null || signatures.length == 0) {
			return null;
		}
		// Concatenates the upper-case hashes of all signatures
		StringBuilder builder = new StringBuilder();
		int size = signatures.length;
		String temp = "";
		// Each pass appends the next upper-cased hash, so two signatures hashing to "ab" and "cd"
		// give "ABCD".
		for (int i = 0; i < size; ++i) {
			temp = builder.toString();
			byte[] by = signatures[i].toByteArray();
			temp += SignatureHash.hash(by).toUpperCase();
			builder = new StringBuilder(temp);
		}
		return temp;
	}

	public boolean isValid() {
		return true;
	}
}
