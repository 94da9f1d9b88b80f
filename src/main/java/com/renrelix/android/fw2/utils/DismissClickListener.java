package com.renrelix.android.fw2.utils;

import android.content.DialogInterface;

/**
 * Default positive/negative-button action: just dismiss the dialog.
 */
final class DismissClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
