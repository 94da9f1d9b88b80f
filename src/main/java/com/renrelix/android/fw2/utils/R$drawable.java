/*
 * Integer ids for the framework's loading, loading-more and loading-error drawables.
 */
package com.renrelix.android.fw2.utils;

public final class R$drawable {
	public static final int global_loading_error = 2130837640;
	public static final int global_loading_more = 2130837641;
	public static final int global_loading_progress = 2130837642;
}
