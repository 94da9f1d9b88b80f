/*
 * Builds the screen for writing a new thread or a reply, and chooses the mode in onAttach from the
 * fragment arguments. initArguments sets typeId and puts a status tag (1000 post, 1001 reply to a
 * user, 1002 comment) on the top-bar send view, and handleResponse later reads that tag to pick
 * the parser and broadcast. Images come from a grid of up to ten recent gallery photos placed
 * between two special entries. Camera results (request 0) and picker results (request 1) pass
 * through onActivityResult into addSelectedImage, which keeps selectedImagePaths and the grid's
 * marks in step. A nonzero typeId allows three images, and otherwise one is kept.
 */
package com.bradavia.android.mobilegame.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.BaseFragment;
import com.bradavia.android.mobilegame.BaseFragmentActivity;
import com.bradavia.android.mobilegame.entity.GalleryImageEntity;
import com.bradavia.android.mobilegame.entity.req.PostThreadReqEntity;
import com.bradavia.android.mobilegame.entity.req.ReplyThreadReqEntity;
import com.bradavia.android.mobilegame.entity.resp.PostThreadRespEntity;
import com.bradavia.android.mobilegame.entity.resp.ReplyThreadRespEntity;
import com.bradavia.android.mobilegame.navigation.DialogUtils;
import com.bradavia.android.mobilegame.parser.ApiClient;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.renrelix.android.fw2.utils.DeviceUtils;
import com.renrelix.android.fw2.utils.PreferenceUtils;
import com.renrelix.android.fw2.utils.StringUtils;
import com.weibo.sdk.android.net.RequestListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 发贴/回帖页面
 *
 */
public class ReplyThreadFragment extends BaseFragment{
	/************************变量**************************/
	/*******************视图*******************/
	TextView postReplyView;													//发送按扭
	/**
	 * Shows the "n/3" selection counter, and is only written in post mode (typeId != 0).
	 */
	TextView selectedImageNum;
	TextView sinaShareText;
	ImageView sinaShareCheck;
	EditText replyInput;													//回复内容
	ReplyGalleryAdapter galleryAdapter;										//图片Adapter
	GridView galleryGrid;													//图片选择Grid
	RelativeLayout selectPicLayout;
	/**
	 * Grid cell most recently marked selected; in reply mode its mark is cleared before another
	 * image replaces the selection.
	 */
	View selectedImageView;
	/*******************List*******************/
	ArrayList<String> selectedImagePaths=new ArrayList<String>();			//用户选择的图片Paths
	/**
	 * Index 0 is a type-1 entry, the last index is a type-2 entry, and gallery photos sit in
	 * between, so a full list has 12 items.
	 */
	ArrayList<GalleryImageEntity>  galleryImages=new ArrayList<GalleryImageEntity>();			//图库中图片
	/*******************普通变量*******************/
	ImageLoader imageLoader;
	String detailUrl;
	/**
	 * Set by takePhoto before the camera starts, read and then reset to null in onActivityResult.
	 */
	private String cameraImagePath;
	/**
	 * Parsed from the "id" query parameter of the view-mode URL; any nonzero value switches on
	 * post mode (three images, counter, submitPost).
	 */
	int typeId=0;
	/**
	 * Taken from KEY_REPLY_ID; getInt gives 0 when the key is absent or when the view-mode branch
	 * returns early.
	 */
	private int actId=0;
	private String replyUsername;
	/************************系统Call***********************/
	@Override
	public void onAttach(Activity activity) {
		// initPostButton must run before initArguments, because initArguments stores the status
		// tag on postReplyView; in the other order the tag would never be set and handleResponse
		// would drop every response.
		super.onAttach(activity);
		//设置Fragment不可刷新
		((BaseFragmentActivity)activity).setRefreshEnabled(false);
		//初始化TopBar发送回复按纽
		initPostButton(activity);
		//初始化参数
		initArguments(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_post_reply, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The loader is set up before the views, so imageLoader is non-null once addSelectedImage
		// displays a chosen photo.
		super.onViewCreated(view, savedInstanceState);
		//初始化ImageLoader
		initImageLoader();
		//初始化控件
		initViews(view);
	}

	@Override
	protected boolean isPullToRefreshEnabled() {
		return false;
	}
	/************************Init***************************/
	/**
	 * 初始化控件
	 * @param view
	 */
	private void initViews(View view){
		//获取视图
		ImageButton selectPicButton= (ImageButton) view.findViewById(R.id.imb_reply_select_pic);
		ImageButton shareButton=(ImageButton) view.findViewById(R.id.imb_reply_share);
		selectPicLayout = (RelativeLayout) view.findViewById(R.id.rel_select_pic);
		replyInput=(EditText) view.findViewById(R.id.edt_reply_input);
		selectedImageNum=(TextView) view.findViewById(R.id.txv_selected_image_num);
		sinaShareText=(TextView) view.findViewById(R.id.txv_sina_share);
		sinaShareCheck=(ImageView) view.findViewById(R.id.imv_sina_share_check);
		galleryGrid=(GridView) view.findViewById(R.id.grd_gallery);
		
		//获取系统图库
		galleryImages=loadGalleryImages();
		
		//设置Adapter
		galleryAdapter=new ReplyGalleryAdapter(this);
		galleryGrid.setAdapter(galleryAdapter);
		
		//设置点击事件
		galleryGrid.setOnItemClickListener(itemClickListener);
		sinaShareText.setOnClickListener(clickListener);
		selectPicButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
		replyInput.setOnClickListener(clickListener);
		replyInput.addTextChangedListener(textWatcher);
		//获取绑定信息
		String sinaAccessToken = PreferenceUtils.getInstance().getString("KEY_SINA_ACCESSTOKEN");
		String bindNickname=PreferenceUtils.getInstance().getString("KEY_SINA_BIND_NICKNAME");
		if (StringUtils.isNotEmpty(sinaAccessToken)) {
			sinaShareText.setText(getString(R.string.label_sina_share).concat(getString(R.string.model_bind_nickname,bindNickname)));
		}else {
			sinaShareText.setText(getString(R.string.label_sina_share));
		}
		//发帖时显示已选图片数量
		if (typeId!=0) {
			selectedImageNum.setText(getString(R.string.model_page_indicator, 0,3));
		}
	}
	/**
	 *	处理返回数据
	 */
	private void handleResponse(String resp){
		// Empty responses are ignored, so the screen stays open.
		if (StringUtils.isEmpty(resp)) {
			return;
		}
		// A null tag means initArguments found no arguments or no send view, and nothing is
		// handled.
		Object tag = postReplyView.getTag();
		if (StringUtils.isNull(tag)) {
			return;
		}
		// If the tag is not an Integer, statusTag stays 0 and the switch falls to default.
		int statusTag=0;
		try {
			statusTag = (Integer) tag;
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		switch (statusTag) {
		case 1000:											//发帖回调
			PostThreadRespEntity postEntity=ApiClient.parsePostThread(resp);
			if (StringUtils.isNull(postEntity)) {
				break;
			}
			// Success means the status parses to a number above 0: "1" broadcasts
			// POST_THREAD_SUCCESS and closes the screen, while "0" leaves it open.
			if (Integer.parseInt(postEntity.getStatus()) > 0) {
				Intent intent = new Intent("POST_THREAD_SUCCESS");
				LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
				getActivity().finish();
			} 
			break;
		// Both reply cases broadcast the raw status as KEY_IS_REPLY_SUCCESS and finish whatever
		// its value, so the receiver decides success.
		case 1001:
			ReplyThreadRespEntity replyEntity=ApiClient.parseReplyThread(resp);
			if (StringUtils.isNull(replyEntity)) {
				break;
			}
			Intent intent = new Intent("THREAD_REPLY_STATUS");
			intent.putExtra("KEY_IS_REPLY_SUCCESS", replyEntity.getStatus());
			LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
			getActivity().finish();
			break;
		case 1002:
			ReplyThreadRespEntity entity=ApiClient.parseReplyThread(resp);
			if (StringUtils.isNull(entity)) {
				break;
			}
			Intent replyIntent = new Intent("THREAD_REPLY_STATUS");
			replyIntent.putExtra("KEY_IS_REPLY_SUCCESS", entity.getStatus());
			LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(replyIntent);
			getActivity().finish();
			break;
		default:
			break;
		}
	}
	/**
	 * 添加选中的图片
	 * @param path
	 */
	private void addSelectedImage(String path,int requestCode) {
		// Also covers a camera result when no file was written at cameraImagePath.
		if (StringUtils.isEmpty(path) || !new File(path).exists()) {
			Toast.makeText(getActivity(), R.string.hint_access_pic_fail, Toast.LENGTH_SHORT).show();
			return;
		}
		//重复选择不处理
		if (selectedImagePaths.contains(path)) {
			return;
		}
		//超出最大选择个数
		if (typeId != 0) {
			if (selectedImagePaths.size()==3) {
				Toast.makeText(getActivity(), R.string.hint_most_select_image_num, Toast.LENGTH_SHORT).show();
				return;
			}
		}else {
			// Reply mode keeps a single image: the previous cell's mark and the list are cleared
			// before the new path is added.
			if (StringUtils.isNotNull(selectedImageView)) {
				((GalleryViewHolder)selectedImageView.getTag()).selectBox.setSelected(false);
			}
			if (!selectedImagePaths.contains(path)) {
				selectedImagePaths.clear();
			}
			}
		//添加选中图片
		selectedImagePaths.add(path);
		
		// After adding a second image the counter reads "2/3".
		if (typeId != 0) {
			selectedImageNum.setText(getString(R.string.model_page_indicator, selectedImagePaths.size(),3));
		}
		
		//更新Grid
		if (galleryImages.size()==12 || requestCode == 1) {
			// For a picked image already shown in the grid, only that cell is marked and nothing
			// is replaced.
			if (requestCode == 1) {
				// Starts at 1 and stops before size-1, so the two special entries are never
				// matched.
				for (int i = 1; i < galleryImages.size()-1; i++) {
					GalleryImageEntity galleryImageEntity = galleryImages.get(i);
					String imagePath = galleryImageEntity.getImagePath();
					if (imagePath.equals(path)) {
						// getChildAt indexes visible children, so the position is taken from the first
						// visible one; a cell scrolled out of view is marked by the adapter when shown.
						View cView = galleryGrid.getChildAt(i - galleryGrid.getFirstVisiblePosition());
						if (StringUtils.isNotNull(cView)) {
							GalleryViewHolder cViewHolder = (GalleryViewHolder) cView.getTag();
							cViewHolder.selectBox.setSelected(true);
							selectedImageView = cView;
						}
						return;
					}
				}
				
			}
			// Reuses the first visible photo cell whose path is not selected: its entity takes the
			// new path, is marked and reloads. If every visible cell is selected or lacks a
			// holder, no cell shows the path, but it stays in the list.
			for (int i = 1; i < galleryImages.size()-1; i++) {
				View view=galleryGrid.getChildAt(i - galleryGrid.getFirstVisiblePosition());
				if (selectedImagePaths.contains(galleryImages.get(i).getImagePath())) {
					continue;
				}
				if (!StringUtils.isNotNull(view)||!StringUtils.isNotNull((GalleryViewHolder)view.getTag())) {
					continue;
				}
				galleryImages.get(i).setImagePath(path);
				((GalleryViewHolder)view.getTag()).selectBox.setSelected(true);
				selectedImageView = view;
				imageLoader.displayImage("file://"+galleryImages.get(i).getImagePath(), ((GalleryViewHolder)view.getTag()).image);
				break;
			}
		}else{
			// The entry goes in just before the last entry; e.g. with size 5 it is inserted at 4
			// and the type-2 entry moves to 5.
			GalleryImageEntity  entity=new GalleryImageEntity();
			entity.setImagePath(path);
			galleryImages.add(galleryImages.size()-1, entity);
			galleryAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * 显示或隐藏软键盘：true 弹出，false 隐藏
	 * @param isOpen
	 */
	private void toggleSoftInput(boolean isOpen){
		if (isOpen) {
			((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(replyInput, 0);
		}else{
			((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(replyInput.getWindowToken(), 0);
		}
 	}
	/**
	 * TopBar上的发送按纽
	 * @param activity
	 */
	private void initPostButton(Activity activity){
		try {
			// The send view belongs to the activity's top bar, not this fragment's layout; a
			// missing or wrongly typed view leaves postReplyView null, and the method returns
			// below.
			postReplyView=(TextView)activity.findViewById(R.id.txv_detail_post_reply);
			//设置title
			postReplyView.setText(R.string.menu_reply_send);
			// The button starts disabled.
			postReplyView.setEnabled(false);
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		if (StringUtils.isNull(postReplyView)) {
			return;
		}
		//设置按纽显示
		postReplyView.setVisibility(View.VISIBLE);
		//设置点击事件
		postReplyView.setOnClickListener(clickListener);
	}
	/**
	 * 初始化参数
	 * @param activity
	 */
	private void initArguments(Activity activity){
		// Without arguments no tag is set, so responses are ignored and submitReply sends nothing.
		Bundle args=getArguments();
		if (StringUtils.isNull(args)) {
			return;
		}
		// A view-mode URL means post mode; e.g. "...?typename=Guides&id=5" gives the title
		// "Guides" and typeId 5.
		String viewMode =args.getString("KEY_VIEW_MODE_URL");
		if (!StringUtils.isEmpty(viewMode)) {
			detailUrl=viewMode;
			
			Uri uri = Uri.parse(viewMode);
			String typeName=null;
			try {
				// typeName is read before the parse, so the title is still set when "id" is
				// missing and parseInt(null) throws NumberFormatException, leaving typeId at 0. An
				// opaque URI makes getQueryParameter throw UnsupportedOperationException.
				typeName= uri.getQueryParameter("typename");
				typeId=Integer.parseInt(uri.getQueryParameter("id"));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (UnsupportedOperationException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			try {
				//设置活动title
				((TextView)activity.findViewById(R.id.txv_detail_title)).setText(typeName); 
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (ClassCastException e) {
				e.printStackTrace();
			}
			//发送状态参数为 1000
			if (StringUtils.isNotNull(postReplyView)) {
				postReplyView.setTag(1000);
			}
			// Returning here skips the reply setup, so actId stays 0 in post mode.
			return;
		}
		
		//网页链接
		detailUrl=args.getString("KEY_WEB_DETAIL_URL");
		//Item评论
		replyUsername=getArguments().getString("KEY_REPLY_USERNAME");
		try {
			// A username gives the "reply to user" title and tag 1001; otherwise the default
			// comment title and tag 1002.
			if (StringUtils.isNotEmpty(replyUsername)) {
				((TextView)activity.findViewById(R.id.txv_detail_title)).setText(getString(R.string.model_reply_title, replyUsername));
				//设置回复状态
				if (StringUtils.isNotNull(postReplyView)) {
					postReplyView.setTag(1001);
				}
			}else {
				//默认标题
				((TextView)activity.findViewById(R.id.txv_detail_title)).setText(R.string.title_comment);
				//设置回复状态为评论回复
				if (StringUtils.isNotNull(postReplyView)) {
					postReplyView.setTag(1002);
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}catch (ClassCastException e) {
			e.printStackTrace();
		}
		actId=getArguments().getInt("KEY_REPLY_ID");
	}
	/************************Logic***************************/
	/**
	 * 初始化ImageLoader
	 */
	private void initImageLoader(){
		// RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, which halves grid bitmap
		// memory. The weak memory cache lets the collector reclaim bitmaps under pressure.
		DisplayImageOptions options=new DisplayImageOptions.Builder().cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		
		ImageLoaderConfiguration config=new ImageLoaderConfiguration.Builder(getActivity())
		.defaultDisplayImageOptions(options)
		.memoryCache(new WeakMemoryCache())
		.build();
				
		// The loader is a process-wide singleton, so this configuration is shared with other
		// screens that use it.
		imageLoader=ImageLoader.getInstance();
		imageLoader.init(config);
	}
	/**
	 * 回复
	 */
	final void submitReply(){
		// Mirrors the initArguments guard: with no arguments actId and the mode are unset, and
		// nothing is sent.
		if (StringUtils.isNull(getArguments())) {
			return;
		}
		String content=replyInput.getText().toString();
		ReplyThreadReqEntity.Builder replyBuilder=new ReplyThreadReqEntity.Builder()
											.setActid(actId)
											.setContent(StringUtils.encodeString(content));
		// The username is sent only for a reply to a specific user (tag 1001).
		if (StringUtils.isNotEmpty(replyUsername)) {
			replyBuilder.setUserName(replyUsername);
		}
		
		// Only the first path is uploaded, which matches the one-image limit of reply mode.
		if (StringUtils.isNotEmpty(selectedImagePaths)) {
			//处理上传图片逻辑
			sendRequest(0, ApiClient.getReplyUrl(actId), replyBuilder.getReplyThreadReqEntity(), true, new String[]{selectedImagePaths.get(0)});
		}else{
			sendRequest(0, ApiClient.getReplyUrl(actId), replyBuilder.getReplyThreadReqEntity(), true, new String[0]);
		}
	}

	/**
	 * 发贴
	 */
	final void submitPost(){
		String content=replyInput.getText().toString();
		PostThreadReqEntity postEntity=new PostThreadReqEntity.Builder()
										.setContent(StringUtils.encodeString(content))
										.setImageCount(selectedImagePaths.size())
										.setTypeID(typeId)
										.getPostThreadReqEntity();
		if (StringUtils.isNotEmpty(selectedImagePaths)) {
			//有照片
			sendRequest(0, ApiClient.getAddPostUrl(), postEntity, false, selectedImagePaths.toArray(new String[selectedImagePaths.size()]));
		}else{
			//无照片
			sendRequest(0, ApiClient.getAddPostUrl(), postEntity, false, new String[0]);
		}
	}
	/**
	 * 拍照
	 */
	final void takePhoto(){
		Intent intent=new Intent();
        // 指定开启系统相机的Action
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // A timestamped name in the cache directory gives each capture its own file; the path is
        // kept because the camera writes to EXTRA_OUTPUT and the result intent gives no path back.
        cameraImagePath = DeviceUtils.getCacheDirPath().concat(String.valueOf(System.currentTimeMillis())).concat(".jpg");
        // 根据文件地址创建文件
        File file=new File(cameraImagePath);
        // 把文件地址转换成Uri格式
        Uri uri=Uri.fromFile(file);
        // 设置系统相机拍摄照片完成后图片文件的存放地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Request code 0 is the camera branch in onActivityResult.
        startActivityForResult(intent, 0);
	}
	/**
	 * 选择图片
	 */
	final void pickImage(){
		Intent intent=new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// Request code 1 is the picker branch in onActivityResult.
		startActivityForResult(Intent.createChooser(intent, "选择图片"),1);
	}
	/**
	 * 获取相册图片
	 */
	ArrayList<GalleryImageEntity> loadGalleryImages(){
		ArrayList<GalleryImageEntity>  galleryImages=new ArrayList<GalleryImageEntity>();
		try
		{
			String[] IMAGE_PROJECTION={
	                MediaStore.Images.Media.DATA, 
	                MediaStore.Images.Media._ID};
			
			// Rows come sorted by ascending _ID and are reversed below, so higher IDs (later
			// inserts) come first.
			Cursor cur = getActivity().managedQuery(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
					IMAGE_PROJECTION, null, null, MediaStore.Images.Media._ID);
			
			if(cur != null && cur.getCount() > 0)
			{
				while (cur.moveToNext()) 
				{
					GalleryImageEntity  entity=new GalleryImageEntity();
					int index=cur.getColumnIndex(MediaStore.Images.Media.DATA);
					// Skip rows with no path or whose file has been deleted, so the grid never
					// points at a missing path.
					if (StringUtils.isEmpty(cur.getString(index)) || !new File(cur.getString(index)).exists()) {
						continue;
					}
					entity.setImagePath(cur.getString(index));
					galleryImages.add(entity);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		Collections.reverse(galleryImages);
		// Keeps at most ten photos; e.g. 25 found gives the first ten after the reverse. The copy
		// detaches the result from the larger list.
		if (StringUtils.isNotEmpty(galleryImages) && galleryImages.size()>=10) {
			galleryImages=new ArrayList<GalleryImageEntity>(galleryImages.subList(0, 10));
		}
		
		// The two special entries go at the ends, which is why addSelectedImage skips index 0 and
		// the last index and treats 12 as full.
		GalleryImageEntity cameraTile=new GalleryImageEntity();
		GalleryImageEntity pickTile=new GalleryImageEntity();
		cameraTile.setType(1);
		pickTile.setType(2);
		galleryImages.add(0, cameraTile);
		galleryImages.add(pickTile);
		
		return galleryImages;
	}
	/************************Callback***********************/
	/**
	 * Http请求出错
	 *
	 */
	@Override
	public boolean onRequestFailed(int requestId, String resp, Throwable t, Object... objects) {

		return super.onRequestFailed(requestId, resp, t, objects);
	}
	/**
	 * Http请求成功
	 *
	 */
	@Override
	public boolean onRequestSucceeded(int requestId, String resp,	Object... objects) {
		// Runs only when the base class reports the response as not handled: it closes the
		// progress dialog, broadcasts HAS_NEW_PUSH_MSG, and then dispatches by tag. The method
		// always returns true.
		if (!super.onRequestSucceeded(requestId, resp, objects)) {
			DialogUtils.dismissDialog();
			LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("HAS_NEW_PUSH_MSG"));
			handleResponse(resp);
		}
		return true;
	}
	/**
	 * 拍照或选图返回结果
	 *
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Cancelled or failed results select nothing, but cameraImagePath is still cleared below.
		if (resultCode==Activity.RESULT_OK) {
			switch (requestCode) {
			case 0:
				//相机
				addSelectedImage(cameraImagePath,requestCode);
				break;
			case 1:
				//图库
				if (!StringUtils.isNotNull(data) || !StringUtils.isNotNull(data.getData())) {
					Toast.makeText(getActivity(), R.string.hint_access_pic_fail, Toast.LENGTH_SHORT).show();
					break;
				}
				try {
					String[] imgs = { MediaStore.Images.Media.DATA };
					 
		            //是content类型的Uri
		            Cursor cursor = getActivity().managedQuery(data.getData(),imgs, null, null, null);
		            // 获取图片路径所在列的索引
		            int columnIndex=cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		            cursor.moveToFirst();
		            addSelectedImage(cursor.getString(columnIndex),requestCode);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getActivity(), R.string.hint_access_pic_fail, Toast.LENGTH_SHORT).show();
				}
				
				break;
			default:
				break;
			}
		}
		// Cleared on every result, so a later picker result never reuses an old camera path.
		cameraImagePath=null;
	}
	
	/**
	 * Fragment点击事件
	 */
	private View.OnClickListener clickListener=new ReplyThreadClickListener(this);
	/**
	 * 分享回调
	 */
	RequestListener shareCallback=new ReplyThreadWeiboListener(this);
	/**
	 * GridView点击事件
	 */
	private AdapterView.OnItemClickListener itemClickListener=new ReplyThreadItemClickListener(this);
	
	private TextWatcher textWatcher= new ReplyTextWatcher(this);
}
