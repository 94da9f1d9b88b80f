package com.renrelix.android.fw2.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.renrelix.android.fw2.utils.app.RenrelixApplication;

/**
 * 资源工具: reads the application's resources.
 */
public class ResourceUtils {

	/**
	 * Works only after RenrelixApplication.onCreate has run; before that getInstance returns null.
	 */
	public static String getString(int resId) {
		return RenrelixApplication.getInstance().getString(resId);
	}

	/**
	 * Looks a drawable up by its resource name, e.g. "bg_actionbar"; an unknown name gives null.
	 */
	public static Drawable getDrawableByName(String name) {
		Resources resources = RenrelixApplication.getInstance().getResources();
		// getIdentifier returns 0 when the app's package has no drawable of that name, hence the
		// check below.
		int resId = resources.getIdentifier(name, "drawable", RenrelixApplication.getInstance().getPackageName());
		return resId == 0 ? null : resources.getDrawable(resId);
	}

}
