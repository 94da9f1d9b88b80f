/*
 * Shows a centred loading dialog or a short result dialog on an activity. Both go through
 * createDialog, which keeps one shared static Dialog and first dismisses one that is showing, so a
 * new dialog replaces the old one. Result dialogs close themselves 1400 ms later through
 * DismissTask. Loading dialogs stay open until dismissDialog is called.
 */
package com.bradavia.android.mobilegame.navigation;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bradavia.android.luanshiqu.R;
import com.renrelix.android.fw2.utils.StringUtils;

public class DialogUtils
{
	/**
	 * The one dialog these methods track: createDialog replaces it and dismissDialog clears it.
	 */
	private static Dialog dialog=null;

	public static void dismissDialog()
	{
		try
		{
			if(StringUtils.isNotNull(dialog))
			{
				dialog.dismiss();
				dialog=null;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * TODO:显示LoadingDialog
	 * @param activity
	 */
	public static void showLoading(Activity activity)
	{
		if(!StringUtils.isNull(activity))
		{
			View contentView=LayoutInflater.from(activity).inflate(R.layout.dlg_loading_progress,null);
			Dialog loadingDialog=createDialog(activity);
			loadingDialog.setContentView(contentView);
			loadingDialog.getWindow().setGravity(Gravity.CENTER);
			// 80 dp is converted to pixels by screen density; for example, density 2.0 gives a 160
			// px square.
			int width=(int)(80*activity.getResources().getDisplayMetrics().density);
			int height=(int)(80*activity.getResources().getDisplayMetrics().density);
			WindowManager.LayoutParams layoutParams=loadingDialog.getWindow().getAttributes();
			layoutParams.width=width;
			layoutParams.height=height;
			loadingDialog.show();
		}
	}

	/**
	 * TODO:显示提示弹层
	 * @param activity
	 * @param resId
	 * @param resIcon
	 */
	public static void showResultRes(Activity activity,int resId,int resIcon)
	{
		if(!StringUtils.isNull(activity))
		{
			// Resolves the string resource to text and hands off to showResultText.
			showResultText(activity,activity.getResources().getString(resId),resIcon);
		}
	}

	/**
	 * TODO:显示提示弹层
	 * @param activity
	 * @param resultText
	 * @param resIcon
	 */
	public static void showResultText(Activity activity,String resultText,int resIcon)
	{
		if(!StringUtils.isNull(activity))
		{
			View contentView=LayoutInflater.from(activity).inflate(R.layout.dlg_operate_result,null);
			// Empty text keeps the layout's default text, and a resIcon of 0 leaves out the icon
			// drawn above the text.
			TextView resultTxs=(TextView)contentView.findViewById(R.id.txv_operate_result);
			/**处理文字*/
			if(StringUtils.isNotEmpty(resultText))
			{
				resultTxs.setText(resultText);
			}
			/**处理图标*/
			if(resIcon!=0)
			{
				resultTxs.setCompoundDrawablesWithIntrinsicBounds(0,resIcon,0,0);
			}
			Dialog resultDialog=createDialog(activity);
			resultDialog.setContentView(contentView);
			resultDialog.getWindow().setGravity(Gravity.CENTER);
			int width=(int)(120*activity.getResources().getDisplayMetrics().density);
			int height=(int)(40*activity.getResources().getDisplayMetrics().density);
			WindowManager.LayoutParams layoutParams=resultDialog.getWindow().getAttributes();
			layoutParams.width=width;
			layoutParams.height=height;
			resultDialog.show();
			// The Handler posts to the calling thread's looper; after 1400 ms DismissTask closes
			// this specific dialog.
			new Handler().postDelayed(new DismissTask(activity,resultDialog),1400);
		}
	}

	/**
	 * TODO:创建Dialog，先关闭正在显示的旧Dialog
	 * @param activity
	 */
	private static Dialog createDialog(Activity activity)
	{
		if(StringUtils.isNotNull(dialog)&&(dialog.isShowing()))
		{
			dialog.dismiss();
			dialog=null;
		}
		dialog=new Dialog(activity,R.style.CustomDialog);
		return dialog;
	}
}
