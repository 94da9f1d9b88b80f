package com.renrelix.android.fw2.request;

import com.renrelix.android.fw2.utils.DeviceUtils;
import com.renrelix.android.fw2.utils.JsonUtils;
import com.renrelix.android.fw2.utils.R$string;
import com.renrelix.android.fw2.utils.ResourceUtils;
import com.renrelix.android.fw2.utils.app.RenrelixApplication;

/**
 * 请求工具
 */
public class RequestUtils {

	/**
	 * The framework's device string for the User-Agent1 header (product, channel, platform, device
	 * type, version and device id), wrapped the way HttpRequest's answers are.
	 */
	public static String getUserAgent() {
		// The fields are joined as key=value pairs with '&', and String.format does not encode the
		// values.
		String userAgent = String.format("pid=%s&ch=%s&pt=%s&dt=%s&ver=%s&openid=%s",
				DeviceUtils.getPid(), DeviceUtils.getChannel(),
				ResourceUtils.getString(R$string.config_pt), ResourceUtils.getString(R$string.config_dt),
				DeviceUtils.getVersionCode(), DeviceUtils.getOpenUdid(RenrelixApplication.getInstance()));
		// The wrapping uses whatever prefix and randomLength HttpRequest holds, so
		// RequestConfig.init must have run first for its values to apply.
		return JsonUtils.wrapWithRandom(HttpRequest.prefix, HttpRequest.randomLength, userAgent);
	}

}
