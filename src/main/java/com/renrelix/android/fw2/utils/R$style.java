/*
 * Style id that DialogUtils.createCustomDialog builds its dialogs with.
 */
package com.renrelix.android.fw2.utils;

public final class R$style {
	public static final int FW2_Custom_Dialog = 2131099648;
}
