package com.bradavia.android.mobilegame.impl;

/**
 * A page of the home pager: its tab icon, tab text and the title shown while it is selected.
 */
public interface PagerFragmentImpl
{
	/**
	 * This is a drawable resource id for the pager's tab.
	 */
	int getFragmentIconResId();

	String getFragmentIndicator();

	String getFragmentTitle();
}
