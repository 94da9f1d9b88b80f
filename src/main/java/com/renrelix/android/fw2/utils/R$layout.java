/*
 * Resource id of the global loading layout.
 */
package com.renrelix.android.fw2.utils;

public final class R$layout {
	public static final int global_loading = 2130903083;
}
