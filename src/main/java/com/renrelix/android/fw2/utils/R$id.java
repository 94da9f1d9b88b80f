/*
 * View ids used by the global loading and error views.
 */
package com.renrelix.android.fw2.utils;

public final class R$id {
	public static final int lin_global_error = 2131165336;
	public static final int lin_global_loading = 2131165335;
	public static final int txv_global_error = 2131165337;
}
