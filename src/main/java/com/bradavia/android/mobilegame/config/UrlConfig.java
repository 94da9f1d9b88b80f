/*
 * Holds the server endpoint addresses as constants; each one joins a host to a script path.
 */
package com.bradavia.android.mobilegame.config;

final public class UrlConfig
{
	/**PHP网关地址*/
	public static final String indexUrl=("http://forum.example"+"/IOS/index.php");
	public static final String gactUrl=("http://track.example"+"/gact.aspx");
	public static final String jxUrl=("http://forum.example"+"/jx.php");
	public static final String sqListUrl=("http://forum.example"+"/sq_list.php");
	/**搜索地址*/
	public static final String searchUrl=("http://forum.example"+"/search.php?keys=%s");
	/**
	 * The %s in this address, and in the search and hot-list addresses, must be filled before use,
	 * for example with String.format; uid 7 here yields the list script with uid=7.
	 */
	public static final String userListUrl=("http://forum.example"+"/list.php?uid=%s");
	public static final String hotListUrl=("http://forum.example"+"/htlist.php?uid=%s");
	/**全局通知*/
	public static final String globalNotiListUrl=("http://forum.example"+"/index.php?act=globalnotilist");
	/**个人通知*/
	public static final String memberNotiListUrl=("http://forum.example"+"/index.php?act=membernotilist");
}
