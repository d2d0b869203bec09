/*
 * Reports storage paths and free or used space. Byte counts come from StatFs as block count times
 * block size, for the data partition, external storage or a given path. The used figures subtract
 * available from total. Every *Text method passes its byte count to formatSize for display. The
 * available and total external counts check the mounted state first and give -1 when it is not
 * mounted.
 */
package com.common.app.crypto;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils
{

	/**
	 * Static variable that is assigned with a value if a file size can not be determined.
	 */
	static final int UNKNOWN_SIZE = -1;

	private final static String TAG = "MemoryStatus";

		/**获取下载文件缓存路径
		 * @param context
		 * @return
		 */
		public static String getDownloadCacheDir(Context context){
			// When external storage is mounted the download cache goes under its root; otherwise
			// the same subpath is placed under the app's internal cache directory.
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				return Environment.getExternalStorageDirectory().toString() + "/jingui/cache/download";
			}
			return context.getCacheDir()+"/jingui/cache/download";
		}

	public static String resolvePath(String path)
	{
		// A null or blank path, such as "  ", falls back to the external storage root, so callers
		// can pass no path and still query the external volume.
		if (path == null || path.trim().length() == 0)
		{
			File file = Environment.getExternalStorageDirectory();
			return file.toString();
		}
		return path;
	}

	public static boolean isExternalStorageMounted()
	{
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public static String getAvailableInternalText()
	{
		return formatSize(getAvailableInternalBytes());
	}

	public static long getAvailableInternalBytes()
	{
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		// Holding the block size in a long before multiplying keeps the product from overflowing
		// int on large volumes.
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}

	public static String getTotalInternalText()
	{
		return formatSize(getTotalInternalBytes());
	}

	public static long getTotalInternalBytes()
	{
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getBlockCount();
		return availableBlocks * blockSize;
	}

	public static String getAvailableExternalText()
	{
		return formatSize(getAvailableExternalBytes());
	}

	public static long getAvailableExternalBytes()
	{
		long availableBlocks = -1;
		try
		{
			if (isExternalStorageMounted())
			{
				File path = Environment.getExternalStorageDirectory();
				StatFs stat = new StatFs(path.getPath());
				long blockSize = stat.getBlockSize();
				availableBlocks = stat.getAvailableBlocks();
				return availableBlocks * blockSize;
			}
		}
		catch (Exception e)
		{

		}
		return availableBlocks;
	}

	public static String getAvailablePathText(String path)
	{
		return formatSize(getAvailablePathBytes(path));
	}

	public static long getAvailablePathBytes(String path)
	{
		// If the StatFs constructor throws, the result stays -1.
		long availableBlocks = -1;
		try
		{
			StatFs stat = new StatFs(resolvePath(path));
			long blockSize = stat.getBlockSize();
			availableBlocks = stat.getAvailableBlocks();
			return availableBlocks * blockSize;
		}
		catch (Exception e)
		{

		}
		return availableBlocks;
	}

	public static String getUsedExternalText()
	{
		return formatSize(getUsedExternalBytes());
	}

	public static long getUsedExternalBytes()
	{
		long totalBytes = getTotalExternalBytes();
		long availBytes = getAvailableExternalBytes();
		// When external storage is not mounted both calls return -1, so the used size comes out as
		// 0 rather than a negative value.
		return totalBytes-availBytes;
	}

	public static String getUsedPathText(String path)
	{
		return formatSize(getUsedPathBytes(path));
	}

	public static long getUsedPathBytes(String path)
	{
		long totalBytes = getTotalPathBytes(path);
		long availBytes = getAvailablePathBytes(path);
		return totalBytes-availBytes;
	}
	
	public static String getTotalExternalText()
	{
		return formatSize(getTotalExternalBytes());
	}

	public static long getTotalExternalBytes()
	{
		long totalBlocks = -1;
		// Unlike the available-space variant, this has no try block, so a StatFs failure
		// propagates to the caller.
		if (isExternalStorageMounted())
		{
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			totalBlocks = stat.getBlockCount();

			return totalBlocks * blockSize;
		}
		return totalBlocks;
	}
	
	public static String getTotalPathText(String path)
	{
		return formatSize(getTotalPathBytes(path));
	}

	public static long getTotalPathBytes(String path)
	{
		long totalBlocks = -1;
		try
		{
			StatFs stat = new StatFs(resolvePath(path));
			long blockSize = stat.getBlockSize();
			totalBlocks = stat.getBlockCount();
			return totalBlocks * blockSize;
		}
		catch (Exception e)
		{

		}
		return totalBlocks;
	}

	/**
	 * 格式化文件大小
	 * 
	 * @param size
	 *            存储空间的大小
	 * @return 带单位的存储空间大小
	 */
	public static String formatSize(long size)
	{
		String suffix = "B";
		boolean hasGB = false;
		// Each step divides by 1024 with integer division, which truncates: 1536 bytes becomes 1
		// and yields "1KB".
		if (size >= 1024)
		{
			suffix = "KB";
			size /= 1024;
			if (size >= 1024)
			{
				suffix = "MB";
				size /= 1024;
				if (size >= 1024)
				{
					suffix = "GB";
					hasGB = true;
					// Above 1024 MB the value is kept in tenths of a GB: 3072 MB gives
					// 3072*10/1024 = 30.
					size = size * 10 / 1024;
				}
			}
		}

		StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

		String resultStr = "";

		// GB 时 size 以 0.1GB 计，插入小数点后保留一位
		if (hasGB)
		{

			int commaOffset = resultBuffer.length() - 1;
			// The dot goes before the last digit, so "30" becomes "3.0" and the result is "3.0GB";
			// the smallest GB value, 10, gives "1.0GB".
			resultBuffer.insert(commaOffset, '.');

			resultStr = resultBuffer.substring(0, commaOffset + 2);
		} else
			resultStr = resultBuffer.toString();

		return resultStr + suffix;
	}
	

	/**
	 * 格式化文件大小（四舍五入）
	 *
	 * @param size
	 *            存储空间的大小
	 * @return 带单位的存储空间大小
	 */
	public static String formatSizeRounded(long size)
	{
		String suffix = "B";
		Double doubleSize = (double) size;
		String resultStr = "";
		
		try
		{
			if (size >= 1024)
			{
				suffix = "KB";
				// Division here is in floating point, so fractions survive: 1536 bytes gives 1.5
				// before rounding.
				doubleSize = size / 1024.0;
				
				if (doubleSize >= 1024)
				{
					suffix = "MB";
					doubleSize = doubleSize / 1024.0;
										
					if (doubleSize >= 1024)
					{
						suffix = "GB";
						doubleSize = doubleSize / 1024.0;
					}
				}
			}
			
			doubleSize = StringUtils.round(doubleSize, 1);
			
			// A whole number such as 2.0, from 2048 bytes, is shown without its fraction, giving
			// "2KB".
			if (doubleSize.toString().endsWith(".0"))
			{
				resultStr = doubleSize.toString().substring(0, doubleSize.toString().indexOf(".0"));
			}
			else {
				resultStr = doubleSize.toString();
			}
				
			
		} catch(Exception ex)
		{
			// On failure the unit already chosen is kept, paired with a zero value.
			return "0" + suffix;
		}
		
		return resultStr + suffix;
	}
}
