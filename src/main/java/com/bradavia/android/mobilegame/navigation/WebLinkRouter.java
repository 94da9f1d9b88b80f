/*
 * Routes links tapped inside web pages to app screens, and builds the device and session
 * parameters sent with web requests. handleUrl tests a URL in a fixed order: image extension, tgt,
 * islogin, viewmode, act, then the last path segment. It hands the URL to one of the open helpers,
 * and the fragment-opening ones pass through openFragment to start DetailFragmentActivity with a
 * fragment class name and an argument bundle. buildRequestHeaders wraps buildQueryString, which
 * reads device data, getNetworkType and the cached UserSession. The image browser dialog links
 * ImageSaveClickListener and ImageBrowserCloseListener to one ZoomableImageView, whose drawing
 * cache feeds saveImage.
 */
package com.bradavia.android.mobilegame.navigation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.activity.DetailFragmentActivity;
import com.bradavia.android.mobilegame.app.MobileGameApplication;
import com.bradavia.android.mobilegame.fragment.CommonWebViewFragment;
import com.bradavia.android.mobilegame.fragment.CommunityDetailFragment;
import com.bradavia.android.mobilegame.fragment.MyCenterToLoginFragment;
import com.bradavia.android.mobilegame.fragment.OtherUserInfoFragment;
import com.bradavia.android.mobilegame.fragment.ReplyThreadFragment;
import com.bradavia.android.mobilegame.fragment.ViewModeFragment;
import com.bradavia.android.mobilegame.impl.ComplaintsThreadImpl;
import com.bradavia.android.mobilegame.parser.UserSession;
import com.bradavia.android.mobilegame.widget.ZoomableImageView;
import com.renrelix.android.fw2.utils.DeviceUtils;
import com.renrelix.android.fw2.utils.JsonUtils;
import com.renrelix.android.fw2.utils.ResourceUtils;
import com.renrelix.android.fw2.utils.StringUtils;
import com.renrelix.android.fw2.utils.ToastUtils;
import com.renrelix.android.fw2.utils.app.RenrelixApplication;

import net.tsz.afinal.FinalBitmap;

import java.util.HashMap;
import java.util.Locale;

/**
 * 导航器(线规定所有跳转相关方法封装 在统一处理)
 * 
 */
public class WebLinkRouter {
	
	/**
	 * Same as buildRequestHeaders(true), so the query string goes through the random-insertion
	 * step.
	 */
	public static HashMap<String,String> buildRequestHeaders(){
		return buildRequestHeaders(true);
	}
	
	/**
	 * The device query string is sent under the custom key User-Agent1, and a Uid header is added
	 * only when the user session can be restored from cache, so logged-out requests carry no Uid.
	 */
	public static HashMap<String,String> buildRequestHeaders(boolean needEncrypt){
		HashMap<String,String>  headers = new HashMap<String, String>();
		headers.put("User-Agent1", buildQueryString(needEncrypt));
		if(UserSession.getInstance().restoreFromCache()){
			headers.put("Uid", UserSession.getInstance().getUserId());
		}
		return headers;
	}
	
	/**
	 * 根据URL中的Resource判断资源类型，采用对应的处理方式
	 * 
	 * 
	 * @return 是否已经处理
	 */
	public static boolean handleUrl(WebView webView,String url){
		return handleUrl(webView, url,"");
	}
	/**
	 * 根据URL中的Resource判断资源类型，采用对应的处理方式
	 * 
	 * 
	 * @return 是否已经处理
	 */
	public static boolean handleUrl(WebView webView,String url,String originUrl){
		// Stays false when no rule matches, leaving the caller to fall back to its own loading;
		// for example, a URL whose last path segment is index.php with no recognised parameters
		// returns false.
		boolean hasHandle = false;
		if(StringUtils.isNull(webView)||StringUtils.isEmpty(url)||url.equals("about:blank")){//无需处理 about:blank
			return hasHandle;
		}
		if(url.endsWith(".jpg")||url.endsWith(".jpeg")||url.endsWith(".png")||
				url.endsWith(".gif")||url.endsWith(".bmp")||url.endsWith(".bite")){
			//图片链接用图片浏览器显示
			showImageBrowser(webView.getContext(),url);
			hasHandle = true;
		}else{
			 Uri uri = Uri.parse(url);
			 // Integer.parseInt(null) throws NumberFormatException, and getQueryParameter throws
			 // UnsupportedOperationException on opaque URIs such as mailto:, so a missing or bad
			 // tgt leaves -1 and moves on to the next rule.
			 int tgt = -1;
			 try {
				tgt = Integer.parseInt(uri.getQueryParameter("tgt"));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}catch(UnsupportedOperationException e){
				e.printStackTrace();
			}catch(NullPointerException e){
				e.printStackTrace();
			}
			 // tgt is tested before any other parameter: 1 opens an in-app web screen, 2 swallows
			 // the tap, 3 hands off to the system browser.
			 if(tgt == 1){//在应用内网页打开
				openCommonWebView(webView.getContext(),url);
				hasHandle = true;
			 }else if(tgt == 2){//不跳转，视为已处理
				 hasHandle =  true;
			 }else if(tgt == 3){//打开系统浏览器
				 openInBrowser(webView.getContext(),url);
				 hasHandle =  true;
			 }else{
				 int islogin = -1;
				 try {
					islogin = Integer.parseInt(uri.getQueryParameter("islogin"));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}catch(UnsupportedOperationException e){
					e.printStackTrace();
				}catch(NullPointerException e){
					e.printStackTrace();
				}
				 if(islogin == 1){//islogin=1 时不跳转，视为已处理
					 hasHandle =  true;
				 }else{
					 String viewMode = null;
					 try {
						 viewMode = uri.getQueryParameter("viewmode");//是否以ViewMode界面打开
					}catch(NumberFormatException e){
						e.printStackTrace();
					}catch(UnsupportedOperationException e){
						e.printStackTrace();
					}catch(NullPointerException e){
						e.printStackTrace();
					}
					 // Any non-empty viewmode value opens the view-mode screen with the whole URL;
					 // the value itself is not read further.
					 if(StringUtils.isNotEmpty(viewMode)){
						 openViewMode(webView.getContext(),url);
						 hasHandle = true;
					 }else{
						 String action = null;
						 try{
							 action = uri.getQueryParameter("act");//是否点击回复操作
						 }catch(UnsupportedOperationException e){
								e.printStackTrace();
						 }catch(NullPointerException e){
								e.printStackTrace();
						 }
						 // act=hf opens the reply screen and act=jb the complaint dialog; both are
						 // reported as handled even when nothing ends up shown.
						 if("hf".equals(action)){
							 String replyUsername = "";
							 int tid = 0;
							 // tid and userName share one try block, so if tid fails to parse,
							 // userName is never read and stays empty.
							 try {
								 tid = Integer.parseInt(uri.getQueryParameter("tid")) ;
								 replyUsername = uri.getQueryParameter("userName");
							}catch(UnsupportedOperationException e){
								e.printStackTrace();
							}catch(NullPointerException e){
								e.printStackTrace();
							}catch(NumberFormatException e){
								e.printStackTrace();
							}
							 if(tid==0&&StringUtils.isNotEmpty(originUrl)){
								 try {
									tid = Integer.parseInt(Uri.parse(originUrl).getQueryParameter("id"));
								 }catch(UnsupportedOperationException e){
										e.printStackTrace();
								 }catch(NullPointerException e){
										e.printStackTrace();
								 }catch(NumberFormatException e){
										e.printStackTrace();
								 }
							 }
							 openReplyThread(webView.getContext(), tid, replyUsername,url);
							 hasHandle = true;
						 }else if("jb".equals(action)){
							 // commentId stays 0 when it is missing or not numeric.
							 int commentId = 0;
							 try{
								 commentId = Integer.parseInt(uri.getQueryParameter("commentId"));
							 } catch(UnsupportedOperationException e){
									e.printStackTrace();
							 } catch(NullPointerException e){
									e.printStackTrace();
							 } catch(NumberFormatException e){
									e.printStackTrace();
							 }
							 // The dialog appears only when the WebView's context is
							 // DetailFragmentActivity and its current fragment implements
							 // ComplaintsThreadImpl; otherwise the tap is swallowed without any
							 // visible effect.
							 if(webView.getContext() instanceof DetailFragmentActivity &&(((DetailFragmentActivity)webView.getContext()).getCurrentFragment() instanceof ComplaintsThreadImpl)){
								 ((ComplaintsThreadImpl)(((DetailFragmentActivity)webView.getContext()).getCurrentFragment())).showComplaintsThreadDialog(commentId);
							 }
							 hasHandle = true;
						 }else{
							 // Path rules use prefix matching, so a segment like detail.php5 also
							 // counts as detail.php.
							 String lastPathSegment = uri.getLastPathSegment();
							 if(StringUtils.isEmpty(lastPathSegment)){//没有路径的HTML页面直接跳转显示
								 // A URL with no path segment is loaded in the same WebView,
								 // carrying the device and login headers from buildRequestHeaders.
								 webView.loadUrl(url,buildRequestHeaders());
								 hasHandle = true;
							 }else if(lastPathSegment.startsWith("detail.php")){
								 openCommunityDetail(webView.getContext(),url);
								 hasHandle = true;
							 }else if(lastPathSegment.startsWith("userinfo.php")){
								 // A missing or non-numeric uid still opens the profile screen,
								 // with uid 0.
								 int uid = 0;
								 try {
									uid = Integer.parseInt(uri.getQueryParameter("uid")) ;
								}catch(UnsupportedOperationException e){
									e.printStackTrace();
								}catch(NullPointerException e){
									e.printStackTrace();
								}catch(NumberFormatException e){
									e.printStackTrace();
								}
								 openUserInfo(webView.getContext(),uid);
								 hasHandle = true;
							 }else if(lastPathSegment.startsWith("gact.aspx")){
									openCommonWebView(webView.getContext(),url);
									hasHandle = true;
							 }
						 }
					 }
				 }
			 }
		}
		return hasHandle;
	}
	
	/**
	 * 收集设备信息，拼接为请求参数
	 */
	public static String buildQueryString(){
		return buildQueryString(true);
	}
	
	/**
	 * 收集设备信息，拼接为请求参数
	 */
	public static String buildQueryString(boolean needEncrypt){
		// Values are appended as they are, without URL encoding, and each call constructs a new
		// WebView on the application context just to read its default user agent string.
		StringBuilder sb = new StringBuilder();
	 	sb.append("sid=").append(DeviceUtils.getDeviceId())
	 	.append("&dt=").append(51)
	 	.append("&mtype=").append(Build.MANUFACTURER.concat(" ").concat(Build.MODEL))
	 	.append("&lang=").append(Locale.getDefault().getLanguage())
		.append("&net=").append(getNetworkType())
	 	.append("&mac=").append(DeviceUtils.getMacAddress())
	 	.append("&osver=").append(Build.VERSION.RELEASE)
	 	.append("&openid=").append(DeviceUtils.getOpenUdid(MobileGameApplication.getAppContext()))
	 	.append("&pid=").append(DeviceUtils.getPid())
	 	.append("&pt=").append(11)
	 	.append("&ch=").append(DeviceUtils.getChannel())
	 	.append("&ver=").append(DeviceUtils.getVersionCode())
	 	.append("&ua=").append(new WebView(MobileGameApplication.getAppContext()).getSettings().getUserAgentString())
	 	.append("&uno=").append("")
	 	.append("&login=").append(UserSession.getInstance().restoreFromCache()?UserSession.getInstance().getUserId():"")
	 	.append("&loginkey=").append("")
	 	.append("&nickname=").append(UserSession.getInstance().restoreFromCache()?UserSession.getInstance().getUserName():"")
	 	.append("&mode=").append("")
	 	.append("&isbbsbind=").append("")
	 	.append("&usertoken=").append("")
			.append("&fid=")
			.append(DeviceUtils.getFid(MobileGameApplication.getAppContext(), ResourceUtils.getString(R.string.app_fid)));
		// With encryption, wrapWithRandom gets an empty first argument, then every occurrence of
		// the result's first three characters is followed by three random characters
		// (String.replace replaces all matches); the wrapped string must be at least three
		// characters or substring throws. Without it, the first argument is 0 and nothing is
		// inserted.
		if(needEncrypt){
			String wrappedString = JsonUtils.wrapWithRandom("", 0, sb.toString());
			String subString = wrappedString.substring(0, 3);
			return wrappedString.replace(subString, subString.concat(StringUtils.randomString(3)));
		}else{
			return JsonUtils.wrapWithRandom("0", 0, sb.toString());
		}
	}
	
	/**
	 * 获得网络类型
	 *
	 * @return 0 无网络，1 WIFI，2 其他网络
	 */
	public static int getNetworkType(){
		// Maps the active network to 0 for none, 1 for Wi-Fi and 2 for everything else, including
		// mobile, Ethernet and any other type.
		int netType = 0;
		ConnectivityManager connectivityManager = (ConnectivityManager) RenrelixApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (StringUtils.isNull(activeNetInfo)) {
			netType = 0;
		} else {
			int nType = activeNetInfo.getType();
			if (nType == ConnectivityManager.TYPE_MOBILE||nType == ConnectivityManager.TYPE_ETHERNET) {
				netType = 2;
			} else if (nType == ConnectivityManager.TYPE_WIFI) {
				netType = 1;
			} else {
				netType = 2;
			}
		}
		return netType;
	}
	
	/**
	* 显示指定图片的图片浏览器
	* @param url 图片地址
	*/
	private static void showImageBrowser(Context context,String url){
		if(StringUtils.isNull(context)){
			return;
		}
		final Dialog dialog = new Dialog(context, R.style.CustomDialog);
		View contentView= LayoutInflater.from(context)
				.inflate(R.layout.web_image_browse, null);
		ZoomableImageView imageView = (ZoomableImageView)contentView
				.findViewById(R.id.imv_web_image);
		ImageButton downloadBtn = (ImageButton)contentView
				.findViewById(R.id.imb_download);
		// The drawing cache is enabled before the listeners are attached, so the download button
		// can read the displayed bitmap and a single tap can close the dialog and disable the
		// cache again.
		imageView.setDrawingCacheEnabled(true);
		downloadBtn.setOnClickListener(new ImageSaveClickListener(context,imageView));
		imageView.setSingleTagListener(new ImageBrowserCloseListener(dialog, imageView));
		FinalBitmap finalBitmap;
		// A new FinalBitmap is created on each call, set to use 60% for its memory cache with disk
		// caching off, and then loads url into the view.
		finalBitmap = FinalBitmap.create(context);
		finalBitmap.configMemoryCachePercent(0.6f);// 内存缓存比例
		finalBitmap.configDiskCache(false);
		finalBitmap.display(imageView, url);
		dialog.setContentView(contentView);
		
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		// Screen width and height are written into the window's attributes before the dialog is
		// shown.
		lp.width = DeviceUtils.getScreenWidth();
		lp.height = DeviceUtils.getScreenHeight();
		dialog.show();
	}
	
	/**
	* 保存当前显示图片 供ImageBrowser使用
	* 
	* 
	* @return 是否保存成功
	*/
	public static boolean saveImage(Context context,Bitmap bitmap){
		// A null context returns false without any toast.
		if(StringUtils.isNull(context)){
			return false;
		}
		if(StringUtils.isNull(bitmap)){
			ToastUtils.show("图片保存失败！");
		}else{
			// insertImage returns null when the media store does not store the bitmap, which leads
			// to the failure toast; empty strings are passed as title and description.
			String imageUri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "",
			"");
			if(StringUtils.isEmpty(imageUri)){
				ToastUtils.show("图片保存失败！");
			}else{
				// Returns true once the media store gives back a URI; the success toast appears
				// only when that URI resolves to a file path, so a true result can come with no
				// toast.
				String realPath= getRealPathFromUri(context, Uri.parse(imageUri));
				if(StringUtils.isNotEmpty(realPath)){
					ToastUtils.show("图片保存成功！");
				}
				return true;
			}
		}
		return false;
	}
	
	private static String getRealPathFromUri(Context context, Uri contentUri) {
	    String result = null;
	    if(StringUtils.isNull(contentUri)||StringUtils.isNull(context)){
	    	return result;
	    }
	    // A null cursor throws IllegalArgumentException, which saveImage does not catch.
	    Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
	    if (StringUtils.isNull(cursor)) {
	        throw new IllegalArgumentException("Query on " + contentUri + " returns null result.");
	    }
	    try {
	        // The DATA column is read only when exactly one row comes back; zero or several rows
	        // give null. The finally block closes the cursor on every path, the early return
	        // included.
	        if ((cursor.getCount() != 1) || !cursor.moveToFirst()) {
	            return result;
	        }
	        result = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
	    } finally {
	        cursor.close();
	    }
	    return result;
	}
	/**
	 * 打开回复界面，未登录时跳转登录
	 */
	public static void openReplyThread(Context context,int id,String userName,String webDetailUrl) {
		// Logged in, it opens ReplyThreadFragment with the thread id, the user being replied to
		// and the page URL; logged out, it shows a toast and opens MyCenterToLoginFragment with
		// KEY_IS_OTHER_LOGIN set, and a null context does nothing.
		if(UserSession.getInstance().restoreFromCache()){
			Bundle args = new Bundle();
			args.putInt("KEY_REPLY_ID", id);
			args.putString("KEY_REPLY_USERNAME", userName);
			args.putString("KEY_WEB_DETAIL_URL", webDetailUrl);
			openFragment(context,
					ReplyThreadFragment.class.getName(), args);
		}else{
			if(StringUtils.isNotNull(context)){
				Toast.makeText(context, "还未登录", Toast.LENGTH_SHORT).show();
				Bundle args = new Bundle();
				args.putBoolean("KEY_IS_OTHER_LOGIN", true);
				openFragment(context, MyCenterToLoginFragment.class.getName(), args);
			}
		}
	}
	
	/**
	 * 打开回复界面，未登录时跳转登录
	 */
	public static void openReplyThreadByUrl(Context context,String webDetailUrl) {
		// Same login gate as openReplyThread, but the reply screen gets only the URL, under
		// KEY_VIEW_MODE_URL instead of KEY_WEB_DETAIL_URL.
		if(UserSession.getInstance().restoreFromCache()){
			Bundle args = new Bundle();
			args.putString("KEY_VIEW_MODE_URL", webDetailUrl);
			openFragment(context,
					ReplyThreadFragment.class.getName(), args);
		}else{
			if(StringUtils.isNotNull(context)){
				Toast.makeText(context, "还未登录", Toast.LENGTH_SHORT).show();
				Bundle args = new Bundle();
				args.putBoolean("KEY_IS_OTHER_LOGIN", true);
				openFragment(context, MyCenterToLoginFragment.class.getName(), args);
			}
		}
	}
	/**
	 * 打开其他用户信息页
	 */
	public static void openUserInfo(Context context,int uid) {
		// The uid is passed as is, so 0 from a failed parse in handleUrl reaches
		// OtherUserInfoFragment unchanged.
		Bundle args = new Bundle();
		args.putInt("KEY_USER_UID", uid);
		openFragment(context,
				OtherUserInfoFragment.class.getName(), args);
	}
	
	public static void openViewMode(Context context,String webDetailUrl) {
		if(StringUtils.isEmpty(webDetailUrl))return;
		Bundle args = new Bundle();
		args.putString("KEY_WEB_DETAIL_URL", webDetailUrl);
		openFragment(context,
				ViewModeFragment.class.getName(), args);
	}
	
	public static void openCommunityDetail(Context context ,String webDetailUrl){
		if(StringUtils.isEmpty(webDetailUrl))return;
		Bundle args = new Bundle();
		args.putString("KEY_WEB_DETAIL_URL", webDetailUrl);
		openFragment(context,
				CommunityDetailFragment.class.getName(), args);
	}
	
	
	
	public static void openCommonWebView(Context context,String url){
		// openViewMode, openCommunityDetail and openCommonWebView differ only in the fragment they
		// name; each passes the URL under KEY_WEB_DETAIL_URL and opens nothing for an empty URL.
		if(StringUtils.isEmpty(url))return;
		Bundle args = new Bundle();
		args.putString("KEY_WEB_DETAIL_URL", url);
		openFragment(context,
				CommonWebViewFragment.class.getName(), args);
	}
	
	public static void openInBrowser(Context context,String url){
		if(StringUtils.isEmpty(context)||StringUtils.isEmpty(url))return;
		// ACTION_VIEW lets the system choose the app that opens the URL.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		context.startActivity(intent);
	}
	
	/**
	 * Fragment screens are started as DetailFragmentActivity, which gets the class name under
	 * KEY_FRAGMENT_NAME and the bundle under KEY_FRAGMENT_ARGUMENTS; a null context or empty class
	 * name starts nothing.
	 */
	public static void openFragment(Context context,String fragmentClassName,Bundle args){
		if (StringUtils.isNull(context)||StringUtils.isEmpty(fragmentClassName)) {
			return;
		}
		Intent intent = new Intent(context,
				DetailFragmentActivity.class);
		intent.putExtra(
				"KEY_FRAGMENT_NAME",
				fragmentClassName);
		intent.putExtra("KEY_FRAGMENT_ARGUMENTS", args);
		context.startActivity(intent);
	}
	
	public static void fadeIn(View view){
		if(StringUtils.isNull(view)){
			return;
		}
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
	    alphaAnimation.setDuration(800);
		// Made visible before the animation starts, so the 800 ms fade from alpha 0 to 1 can be
		// seen.
		view.setVisibility(View.VISIBLE);
		view.startAnimation(alphaAnimation);
	}
	
	public static void fadeOut(View view){
		if(StringUtils.isNull(view)){
			return;
		}
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
	    alphaAnimation.setDuration(800);
	    // The view stays visible while it fades from 1 to 0 over 800 ms; FadeOutAnimationListener
	    // sets it INVISIBLE at the end, so it keeps its layout space.
	    alphaAnimation.setAnimationListener(new FadeOutAnimationListener(view));
		view.startAnimation(alphaAnimation);
	}
}
