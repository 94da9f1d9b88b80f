/*
 * Single-tap handler for the image browser dialog: when the dialog reference is non-null, it
 * dismisses the dialog and turns off the image view's drawing cache, which was turned on so the
 * shown picture could be saved.
 */
package com.bradavia.android.mobilegame.navigation;

import android.app.Dialog;

import com.bradavia.android.mobilegame.widget.SingleTagListener;
import com.bradavia.android.mobilegame.widget.ZoomableImageView;
import com.renrelix.android.fw2.utils.StringUtils;

final class ImageBrowserCloseListener implements SingleTagListener{
	final Dialog dialog;
	final ZoomableImageView imageView;
	ImageBrowserCloseListener(Dialog dialog,ZoomableImageView imageView){
		this.dialog = dialog;
		this.imageView = imageView;
	}
	@Override
	public void onSingleTag() {
		if(StringUtils.isNotNull(dialog)){
			dialog.dismiss();
			imageView.setDrawingCacheEnabled(false);// 关闭绘图缓存
		}
	}
}
