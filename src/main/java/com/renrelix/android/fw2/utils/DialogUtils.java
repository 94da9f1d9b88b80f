package com.renrelix.android.fw2.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

public class DialogUtils {

	/**
	 * 创建提示框Builder
	 * @param context
	 * @param iconResId 图标ID
	 * @param title 标题
	 * @param message 消息
	 * @param cancelable 是否可以取消
	 * 			
	 */
	public static AlertDialog.Builder newDialogBuilder(Context context, int iconResId, String title, String message, boolean cancelable) {
		// 创建一个Builder
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
		.setTitle(title)
		.setCancelable(cancelable);
		
		// 图标
		if (iconResId != 0) {
			// An icon id of 0 means no icon.
			builder.setIcon(iconResId);
		}
		
		// 消息
		if (StringUtils.isNotEmpty(message)) {
			// An empty message leaves the dialog without a message area.
			builder.setMessage(message);
		}

		return builder;
	}

	/**
	 * 创建带按钮提示框Builder
	 * @param context
	 * @param iconResId 图标ID
	 * @param title 标题
	 * @param message 消息
	 * @param cancelable 是否可以取消
	 * @param positiveButtonText 确定按钮文字(如果为null, 则默认为"确定")
	 * @param positiveButtonListener 确定按钮监听器(如果为null则单纯的关闭对话框)
	 * @param negativeButtonText 取消按钮文字(如果为null, 则默认为"取消")
	 * @param negativeButtonListener 取消按钮监听器(如果为null则单纯的关闭对话框)
	 * @param neutralButtonText 中间按钮文字(如果为null, 则无Button)
	 * @param neutralButtonListener 中间按钮监听器(如果为null则单纯的关闭对话框)
	 */
	public static AlertDialog.Builder newDialogBuilderWithButtons(Context context, int iconResId, String title, String message, boolean cancelable,
					   String positiveButtonText, DialogInterface.OnClickListener positiveButtonListener, 
					   String negativeButtonText, DialogInterface.OnClickListener negativeButtonListener,
					   String neutralButtonText, DialogInterface.OnClickListener neutralButtonListener) {

		AlertDialog.Builder newDialogBuilder = newDialogBuilder(context, iconResId, title, message, cancelable);
		
		// 确定按钮
		newDialogBuilder.setPositiveButton(StringUtils.isEmpty(positiveButtonText) ? context.getString(android.R.string.ok) : positiveButtonText,  
		        StringUtils.isNull(positiveButtonListener) ? new DismissClickListener() : positiveButtonListener);
		// 取消按钮
		newDialogBuilder.setNegativeButton(StringUtils.isEmpty(negativeButtonText) ? context.getString(android.R.string.cancel) : negativeButtonText,  
				StringUtils.isNull(negativeButtonListener) ? new DismissClickListener() : negativeButtonListener);
		// 中间按钮
		if (StringUtils.isNotEmpty(neutralButtonText)) {
			newDialogBuilder.setNeutralButton(neutralButtonText,
					StringUtils.isNull(neutralButtonListener) ? new NeutralDismissListener() : neutralButtonListener);
		}
				
		return newDialogBuilder;
	}

	/**
	 * 创建一个对话框<br />
	 * @param context
	 * @param themeId
	 * @param contentView
	 * @param gravity
	 * @param sizeRatio
	 * @param canceledOnTouchOutside
	 * @param cancelable
	 */
	public static Dialog createDialog(Context context, int themeId, View contentView,
			int gravity, float sizeRatio, boolean canceledOnTouchOutside, boolean cancelable) {

		Dialog dialog = new Dialog(context, themeId);
		// A null view leaves the dialog with the theme's empty content.
		if (contentView != null) {
			dialog.setContentView(contentView);
		}
		
		Window window = dialog.getWindow();
		window.setGravity(gravity);

		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		dialog.setCancelable(cancelable);

		DisplayMetrics dm = new DisplayMetrics();
		dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		android.view.WindowManager.LayoutParams lParams = dialog.getWindow().getAttributes();
		// Width is a fraction of the screen width, e.g. 1080 px × 0.8 gives 864 px.
		lParams.width = (int)(dm.widthPixels * sizeRatio);
		
		// The dialog is shown before it is returned, so callers get one that is already visible.
		dialog.show();
		return dialog;
	}
	
	/**
	 * 创建一个自定义对话框<br />
	 * @param context
	 * @param contentView 内容视图
	 * @param gravity
	 * @param sizeRatio
	 */
	public static Dialog createCustomDialog(Context context, View contentView,
			int gravity, float sizeRatio) {
		// Always cancelable, both by touching outside and by BACK.
		return createDialog(context, R$style.FW2_Custom_Dialog, contentView, 
				gravity, sizeRatio, true, true);
	}
	
	/**
	 * 显示提示框
	 * @param context 上下文
	 * @param iconResId 图标资源ID
	 * @param title 标题
	 * @param message 消息
	 * @param cancelable 是否可取消(TRUE:可以通过BACK键关闭)
	 * @param positiveBtnResId 确定按钮文字id
	 * @param positiveButtonListener 确定按钮监听器
	 * @param negativeBtnResId 取消按钮文字id
	 * @param negativeButtonListener 取消按钮监听器
	 * @param neutralBtnResId 中间button文字id(0则无button)
	 * @param neutralButtonListener 中间监听器
	 */
	public static void showDialogWithResources(Context context, int iconResId, String title, String message, boolean cancelable,
			int positiveBtnResId, DialogInterface.OnClickListener positiveButtonListener,
			int negativeBtnResId, DialogInterface.OnClickListener negativeButtonListener, 
			int neutralBtnResId, DialogInterface.OnClickListener neutralButtonListener) {
		
		showDialog(context,
				iconResId,
				title,
				message,
				cancelable,
				positiveBtnResId == 0 ? null : context.getString(positiveBtnResId),
				positiveButtonListener,
				negativeBtnResId == 0 ? null : context.getString(negativeBtnResId),
				negativeButtonListener,
				neutralBtnResId == 0 ? null : context.getString(neutralBtnResId),
				neutralButtonListener);
	}
	
    /**
     * 显示Alert类似对话框(每次都新建NewDialogBuilder)<br />
     * 带确定和取消按钮
     * @param context
     * @param title
     * @param message
     * @param cancelable 是否可以通过BACK关闭
     * @param positiveBtnResId 确定按钮资源id
     * @param positiveBtnListener 
     * @param negativeBtnResId
     * @param negativeBtnListener
     */
    public static void showSimpleDialog(Context context, String title, String message, boolean cancelable,
            int positiveBtnResId, DialogInterface.OnClickListener positiveBtnListener, int negativeBtnResId,
            DialogInterface.OnClickListener negativeBtnListener) {
        // No icon and no neutral button.
        showDialogWithResources(context, 0, title, message, cancelable, 
                positiveBtnResId, positiveBtnListener, 
                negativeBtnResId, negativeBtnListener, 
                0, null);
    }
	
	/**
	 * 显示提示框
	 * @param context 上下文
	 * @param iconResId 图标资源ID
	 * @param title 标题
	 * @param message 消息
	 * @param cancelable 是否可取消(TRUE:可以通过BACK键关闭)
	 * @param positiveButtonText 确定按钮文字
	 * @param positiveButtonListener 确定按钮监听器
	 * @param negativeButtonText 取消按钮文字
	 * @param negativeButtonListener 取消按钮监听器
	 * @param neutralButtonText 中间button文字
	 * @param neutralButtonListener 中间监听器
	 */
	public static void showDialog(Context context, int iconResId, String title, String message, boolean cancelable,
			String positiveButtonText, DialogInterface.OnClickListener positiveButtonListener,
			String negativeButtonText, DialogInterface.OnClickListener negativeButtonListener, 
			String neutralButtonText, DialogInterface.OnClickListener neutralButtonListener) {

		// Any failure while building or showing is printed and swallowed, so callers get no
		// signal.
		try {
			AlertDialog.Builder newDialogBuilder = newDialogBuilderWithButtons(context, iconResId, title, message, cancelable, 
														positiveButtonText, positiveButtonListener, 
														negativeButtonText, negativeButtonListener, 
														neutralButtonText, neutralButtonListener);

			final AlertDialog dialog = newDialogBuilder.create();
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
