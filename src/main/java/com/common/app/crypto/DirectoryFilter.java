/*
 * Passes only directories through file listings, rejecting null paths and ordinary files.
 */
package com.common.app.crypto;

import java.io.File;
import java.io.FileFilter;

final class DirectoryFilter implements FileFilter{
	@Override
	public boolean accept(File pathname) {
		// isDirectory is also false when the path does not exist.
		if (pathname == null || !pathname.isDirectory()) {
			return false;
		}
        return true;
	}
	
}
