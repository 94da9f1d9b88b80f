/*
 * Wrapper holding one nested splash-screen response; Gson maps it from the key screenSplash
 * because no annotation renames the field.
 */
package com.bradavia.android.mobilegame.entity.resp;

public class LoadingPicRespEntity {
	private ScreenSplashRespEntity screenSplash;

	public ScreenSplashRespEntity getScreenSplash() {
		return screenSplash;
	}

	public void setScreenSplash(ScreenSplashRespEntity screenSplash) {
		this.screenSplash = screenSplash;
	}

}
