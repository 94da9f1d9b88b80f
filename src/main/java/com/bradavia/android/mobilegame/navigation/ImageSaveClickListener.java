/*
 * Click handler for the image browser's download button that passes the image view's current
 * drawing-cache bitmap to WebLinkRouter.saveImage, which inserts it into the media store and shows
 * a toast.
 */
package com.bradavia.android.mobilegame.navigation;

import android.content.Context;
import android.view.View;

import com.bradavia.android.mobilegame.widget.ZoomableImageView;

final class ImageSaveClickListener implements View.OnClickListener {

	final Context context;
	final ZoomableImageView imageView;

	ImageSaveClickListener(Context context,ZoomableImageView imageView) {
		this.context = context;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		WebLinkRouter.saveImage(context,imageView.getDrawingCache());// 将当前图片存到本地相册
	}
}
