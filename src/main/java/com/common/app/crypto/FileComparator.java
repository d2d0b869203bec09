/*
 * Orders File objects for sorting: directories come before plain files, and within each group
 * names compare ignoring case, so a directory "A" and files "b" and "a.txt" sort as A, a.txt, b.
 */
package com.common.app.crypto;

import java.io.File;
import java.util.Comparator;

final class FileComparator implements Comparator{

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareFiles((File) lhs, (File) rhs);
	}
	
	// 目录排在文件之前，同类按名称忽略大小写排序
	public int compareFiles(File file1, File file2){
		if (file1 == null || file2 == null) {
            // A null argument sorts ahead of a non-null one.
            return (file1 != null ? 1 : -1);
        }
        if (file1.isDirectory() && file2.isDirectory()) {
        	return file1.getName().compareToIgnoreCase(file2.getName());
        } else if (file1.isDirectory() && !file2.isDirectory()) {
        	return -1;
        } else if (file2.isDirectory() && !file1.isDirectory()) {
            return 1;
        }
        return file1.getName().compareToIgnoreCase(file2.getName());
	}
}
