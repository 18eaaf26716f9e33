package com.melmera;

import java.io.File;

final class PrefsFiles {
	private PrefsFiles() {
	}

	/** The backup kept beside the file while it is rewritten. */
	static File backupFileFor(File file) {
		return new File(file.getPath() + ".bak");
	}
}
