package com.bradavia.android.mobilegame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.navigation.DialogUtils;
import com.bradavia.android.mobilegame.navigation.WebLinkRouter;
import com.bradavia.android.mobilegame.parser.ApiClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;
import com.renrelix.android.fw2.request.HttpRequest;
import com.renrelix.android.fw2.utils.JsonUtils;
import com.renrelix.android.fw2.utils.R$id;
import com.renrelix.android.fw2.utils.R$string;
import com.renrelix.android.fw2.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

/**
 * @Description: Fragment基类. Sends request entities to the forum gateway with the device string,
 * hands results back through onRequestSucceeded / onRequestFailed, and drives the global
 * loading/error overlay (layout global_loading, included as inc_global_view) when the layout has
 * one.
 */
public class BaseFragment extends Fragment
{
	/**
	 * The overlay fields stay null when the layout has no inc_global_view, and every show method
	 * and setEmptyHint then does nothing.
	 */
	private View		globalView;		// 全局view
	private View		loadingView;	// 加载view
	private View		errorView;		// 错误view
	private TextView	errorText;		// 错误内容

	/**
	 * Whether the page loads by itself once its views exist (refreshData is called); pages that
	 * load from onViewCreated turn it off. The loading view is shown either way.
	 */
	protected boolean isAutoLoad()
	{
		return true;
	}

	/**
	 * On unless the hosting activity has turned refreshing off.
	 */
	protected boolean isPullToRefreshEnabled()
	{
		return !(getActivity() instanceof BaseFragmentActivity) || ((BaseFragmentActivity) getActivity()).refreshEnabled;
	}

	/**
	 * Whether the page is only for a logged in user.
	 */
	protected boolean isLoginRequired()
	{
		return false;
	}

	/**
	 * Whether the page uses the action bar.
	 */
	protected boolean isActionBarEnabled()
	{
		return true;
	}

	/**
	 * 刷新数据; pages that load something override it.
	 */
	public void refreshData()
	{
	}

	/**
	 * 发送请求: the entity's fields go to the gateway as request parameters.
	 */
	public void sendRequest(int requestCode, Object entity)
	{
		// The entity goes as JSON to ApiClient.getBaseUrl() with the WebLinkRouter query string;
		// the answer comes back through FragmentRequestCallback to onRequestSucceeded or
		// onRequestFailed.
		HttpRequest.sendWithJsonParams(getActivity(), requestCode, WebLinkRouter.buildQueryString(), ApiClient.getBaseUrl(),
				JsonUtils.toJson(entity), new FragmentRequestCallback(this));
	}

	/**
	 * 上传请求: the entity's fields and the images as a multipart request to url; the images go
	 * under "image" when singleImage, else under "images".
	 */
	public void sendRequest(int requestCode, String url, Object entity, boolean singleImage, String[] imagePaths)
	{
		RequestParams params = new RequestParams();
		// The entity must serialize to a JSON object; for anything else getAsJsonObject throws
		// before a request is made.
		JsonObject fields = JsonUtils.getGson().toJsonTree(entity).getAsJsonObject();
		for (Map.Entry<String, JsonElement> field : fields.entrySet())
		{
			// Each field must be a JSON primitive, because a nested object or array cannot be read
			// as a single string.
			params.put(field.getKey(), field.getValue().getAsString());
		}
		// An empty imagePaths sends an empty file array, and a null imagePaths throws here.
		File[] images = new File[imagePaths.length];
		for (int i = 0; i < imagePaths.length; i++)
		{
			images[i] = new File(imagePaths[i]);
		}
		try
		{
			// RequestParams checks that each file exists. A missing file is reported to
			// onRequestFailed with an empty result, and no request is sent.
			params.put(singleImage ? "image" : "images", images);
		}
		catch (FileNotFoundException e)
		{
			onRequestFailed(requestCode, "", e);
			return;
		}
		HttpRequest.sendRequest(getActivity(), requestCode, WebLinkRouter.buildQueryString(), url, params, new FragmentRequestCallback(this));
	}

	/**
	 * 请求成功
	 * @return true when the result has been handled here
	 */
	public boolean onRequestSucceeded(int requestCode, String result, Object... args)
	{
		return false;
	}

	/**
	 * 请求失败: closes the loading dialog; a failure while the loading view shows turns it into the
	 * error view, any other failure is told by a toast.
	 * @return true when the failure has been handled here
	 */
	public boolean onRequestFailed(int requestCode, String result, Throwable error, Object... args)
	{
		// The dialog is closed first so that neither branch leaves it over the error view or the
		// toast.
		DialogUtils.dismissDialog();
		// A visible overlay means the page has not shown content yet, so the error goes into the
		// overlay. Otherwise the content stays and only a toast tells of the failure.
		if (globalView != null && globalView.getVisibility() == View.VISIBLE)
		{
			showEmptyView();
			setEmptyHint(R$string.global_loading_error);
		}
		else
		{
			ToastUtils.show(R.string.hint_request_fail);
		}
		return false;
	}

	public void showLoadingView()
	{
		if (globalView != null)
		{
			globalView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);
		}
	}

	public void showContentView()
	{
		if (globalView != null)
		{
			globalView.setVisibility(View.GONE);
		}
	}

	public void showEmptyView()
	{
		if (globalView != null)
		{
			globalView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
		}
	}

	public void setEmptyHint(int resId)
	{
		if (errorText != null)
		{
			errorText.setText(resId);
		}
	}

	/**
	 * The global overlay as a whole.
	 */
	public View getLoadingView()
	{
		return globalView;
	}

	/**
	 * The overlay's loading part (progress and hint).
	 */
	public View getProgressView()
	{
		return loadingView;
	}

	/**
	 * The overlay's error part.
	 */
	public View getErrorView()
	{
		return errorView;
	}

	/**
	 * The error text, which asks the user to pull to retry.
	 */
	public TextView getRetryView()
	{
		return errorText;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// The include id is the app's own, while the parts inside it carry the framework's ids.
		globalView = view.findViewById(R.id.inc_global_view);
		loadingView = view.findViewById(R$id.lin_global_loading);
		errorView = view.findViewById(R$id.lin_global_error);
		errorText = (TextView) view.findViewById(R$id.txv_global_error);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The loading view is shown before refreshData, so a failure during the first load finds
		// the overlay visible and turns it into the error view.
		showLoadingView();
		if (isAutoLoad())
		{
			refreshData();
		}
	}
}
