package com.bradavia.android.mobilegame.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bradavia.android.mobilegame.navigation.WebLinkRouter;
import com.renrelix.android.fw2.utils.StringUtils;

/**
 * @Description: ImageSetRunnable
 */
class ImageSetRunnable implements Runnable
{
	final Bitmap			bitmap;
	final ImageDownloadThread	downloadThread;

	ImageSetRunnable(ImageDownloadThread downloadThread, Bitmap bitmap)
	{
		this.downloadThread = downloadThread;
		this.bitmap = bitmap;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run()
	{
		// A bitmap that failed to decode falls back to the default splash; the ad's countdown keeps
		// running.
		if (StringUtils.isNotNull(bitmap))
		{
			downloadThread.activity.backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
			downloadThread.activity.backgroundView.setImageBitmap(bitmap);
			WebLinkRouter.fadeIn(downloadThread.activity.backgroundView);
		}
		else
		{
			downloadThread.activity.showDefaultSplash();
		}
	}
}
