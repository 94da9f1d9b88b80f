/*
 * Measures, formats and clears the app's internal and external cache folders. getTotalCacheSize
 * sums getFolderSize over both folders and turns the byte count into an SI string. clearAllCache
 * empties both folders through deleteFolderContents, which deletes files but keeps every folder.
 */
package com.bradavia.android.mobilegame.navigation;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheUtils
{
	public static long getFolderSize(File file)
	{
		long size=0;
		if(file!=null&&file.isDirectory())
		{
			File[] fileList=file.listFiles();
			for(File tempFile:fileList)
			{
				/**累计文件长度*/
				if(tempFile.isFile())
				{
					size+=tempFile.length();
				}
				/**累计目录长度*/
				else if(tempFile.isDirectory())
				{
					// A subfolder adds its own length entry plus everything under it, which the
					// recursive call finds.
					size+=(tempFile.length()+getFolderSize(tempFile));
				}
			}
		}
		return size;
	}

	/**
	 * format fileSize by SI\IEC 1024
	 */
	public static String formatFileSize(long bytes,boolean si)
	{
		int unit=si?1000:1024;

		String sizeString;
		/**Size小于1K*/
		if(bytes<unit)
		{
			sizeString=bytes+" B";
		}
		/**Size大于1K*/
		else
		{
			// exp picks the unit power: with si true, 1500 bytes gives log(1500)/log(1000)≈1.06,
			// so exp=1, the prefix is k and the output is 1.5 kB.
			int exp=(int)(Math.log(bytes)/Math.log(unit));
			/**单位*/
			String prefix=(si?"kMGTPE":"KMGTPE").charAt(exp-1)+"";
			/**保留一位小数*/
			sizeString=String.format("%.1f %sB",bytes/Math.pow(unit,exp),prefix);
		}
		return sizeString;
	}

	/**清除内部缓存*/
	public static void clearInternalCache(Context context)
	{
		File cacheDir=context.getCacheDir();
		deleteFolderContents(cacheDir);
	}

	/**清除外部缓存*/
	public static void clearExternalCache(Context context)
	{
		// The external cache is cleared only while storage reports that it is mounted.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			File cacheDir=context.getExternalCacheDir();
			deleteFolderContents(cacheDir);
		}
	}

	/**递归删除目录下的文件，目录本身保留*/
	private static void deleteFolderContents(File file)
	{
		if(file!=null&&file.isDirectory())
		{
			File[] fileList=file.listFiles();
			for(File tempFile:fileList)
			{
				/**删除文件*/
				if(tempFile.isFile())
				{
					tempFile.delete();
				}
				/**递归处理子目录*/
				else if(tempFile.isDirectory())
				{
					deleteFolderContents(tempFile);
				}
			}
		}
	}

	/**清除所有缓存*/
	public static void clearAllCache(Context context)
	{
		clearInternalCache(context);
		clearExternalCache(context);
	}

	/**获取缓存大小*/
	public static String getTotalCacheSize(Context context)
	{
		long fileSize=getFolderSize(context.getCacheDir());
		// getFolderSize returns 0 for a null folder, so a missing external cache adds nothing to
		// the total.
		fileSize+=getFolderSize(context.getExternalCacheDir());
		return formatFileSize(fileSize,true);
	}
}
