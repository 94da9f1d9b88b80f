/*
 * Downloads the splash ad image on its own thread. It reads the whole response into memory in 1 KB
 * chunks, decodes it to a Bitmap, and posts an ImageSetRunnable to the loading activity's UI
 * thread, which applies it. A malformed URL or a read error is only printed, so nothing is posted,
 * and the ad countdown started alongside this thread still moves on to the home page.
 */
package com.bradavia.android.mobilegame.activity;

import android.graphics.Bitmap;

import com.renrelix.android.fw2.utils.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * @Description: 加载图片的线程
 */
class ImageDownloadThread extends Thread
{
	final LoadingActivity	activity;
	private String			imageUrl;

	/**
	 * 构造函数
	 */
	public ImageDownloadThread(LoadingActivity activity, String imageUrl)
	{
		this.activity = activity;
		this.imageUrl = imageUrl;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run()
	{
		InputStream inStream = null;
		try
		{
			URLConnection conn = new URL(imageUrl).openConnection();
			inStream = conn.getInputStream();
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = -1;
			while ((len = conn.getInputStream().read(buffer)) != -1)
			{
				outStream.write(buffer, 0, len);
			}
			outStream.close();
			// A null bitmap is still posted; the runnable then shows the default splash instead.
			Bitmap bitmap = BitmapUtils.decodeBitmap(outStream.toByteArray(), null);
			activity.runOnUiThread(new ImageSetRunnable(this, bitmap));
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Closed on every path, so a read that fails partway does not leave the connection open.
			try
			{
				if (inStream != null)
				{
					inStream.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
}
