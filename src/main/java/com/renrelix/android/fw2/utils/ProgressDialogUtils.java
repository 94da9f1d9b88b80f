package com.renrelix.android.fw2.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 进度框工具: one progress dialog at a time; showing a new one closes the old one.
 */
public class ProgressDialogUtils {

	private static ProgressDialog dialog;

	public static void show(Context context, int messageResId) {
		// Closing first keeps at most one dialog on screen; overwriting the field would leave the
		// old one showing with nothing left to close it.
		dismiss();
		dialog = ProgressDialog.show(context, null, context.getString(messageResId), true, false);
	}

	public static void dismiss() {
		if (StringUtils.isNotNull(dialog)) {
			dialog.dismiss();
			dialog = null;
		}
	}

}
