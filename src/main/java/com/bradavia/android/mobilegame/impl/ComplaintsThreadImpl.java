package com.bradavia.android.mobilegame.impl;

/**
 * A page that can report a post: WebLinkRouter opens its complaint dialog for an act=jb link.
 */
public interface ComplaintsThreadImpl
{
	/**
	 * pid is the post's id, passed from the report link.
	 */
	void showComplaintsThreadDialog(int pid);
}
