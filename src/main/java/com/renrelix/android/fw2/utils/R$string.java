package com.renrelix.android.fw2.utils;

/**
 * String resource ids. renrelix_pid and renrelix_ch hold the meta-data keys that DeviceUtils reads.
 */
public final class R$string {
	public static final int config_channel = 2131034113;
	public static final int config_dt = 2131034115;
	public static final int config_pid = 2131034112;
	public static final int config_pt = 2131034114;
	public static final int global_loading_error = 2131034119;
	public static final int global_loading_hint = 2131034118;
	public static final int renrelix_ch = 2131034117;
	public static final int renrelix_pid = 2131034116;
}
