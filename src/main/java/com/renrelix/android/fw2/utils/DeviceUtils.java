/*
 * Reads device and app facts: manifest meta-data, an OpenUDID, screen size, package version,
 * telephony device id, Wi-Fi MAC address and a cache directory path. Most methods reach the system
 * through RenrelixApplication.getInstance(), so the application object must exist before they run.
 * Screen size, pid and channel are kept in static fields after the first read that finds a value;
 * the rest are looked up on every call. Several lookups catch their exceptions, print the stack
 * trace and return a fallback instead of throwing.
 */
package com.renrelix.android.fw2.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.renrelix.android.fw2.utils.app.RenrelixApplication;

import java.io.File;

import org.OpenUDID.OpenUDID_manager;

public class DeviceUtils {

	/**
	 * Cached meta-data values. Each stays null until a read finds an entry, so a missing entry is
	 * looked up again on each call.
	 */
	private static String pid;
	private static String channel;

    private static float density = -1;

	/**
	 * Width and height in pixels, filled on the first getScreenSize call; the same array is
	 * returned afterwards.
	 */
	private static int[] screenSize = null;
	
    public static Object getMetaData(Context context, String key) {
        Object value = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest has no meta-data; the NullPointerException is
            // caught and null is returned.
            value = appInfo.metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
        	e.printStackTrace();
        }
    
        return value;
    }
	
    public static String getOpenUdid(Context context) {
        // OpenUDID is synced on first use, before the id is read.
        if (!OpenUDID_manager.isInitialized()) {
            OpenUDID_manager.sync(context);
        }
        return OpenUDID_manager.getOpenUDID();
    }

    public static int[] getScreenSize() {

        if (screenSize == null) {
            screenSize = new int[2];

            Resources resources = RenrelixApplication.getInstance().getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            screenSize[0] = metrics.widthPixels;
            screenSize[1] = metrics.heightPixels;
        }
        return screenSize;
    }

	public static int getScreenWidth() {
		return getScreenSize()[0];
	}

	public static int getScreenHeight() {
		return getScreenSize()[1];
	}

    public static int getVersionCode() {
        // Stays 0 when the package lookup throws.
        int versionCode = 0;

        try {
            versionCode = RenrelixApplication.getInstance()
                    .getPackageManager()
                    .getPackageInfo(RenrelixApplication.getInstance().getPackageName(), 0)
                    .versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }
    
    public static String getVersionName() {
    	String versionName = "";
    	
    	try {
    		versionName = RenrelixApplication.getInstance()
    	        .getPackageManager()
    	        .getPackageInfo(RenrelixApplication.getInstance().getPackageName(), 0)
    	        .versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	return versionName;
    }
	/**
	 * 获取pid，首先从类变量中获取，不存在则从AndroidManifest的meta中获取，如果还没有，则使用默认值。
	 * 
	 * @return
	 */
	public static String getPid() {
		if (StringUtils.isNull(pid)) {
			// The meta-data key itself comes from the renrelix_pid string resource. A found value
			// is cached as text; otherwise "" is returned and the next call reads the manifest
			// again.
			Object value = getMetaData(RenrelixApplication.getInstance(),
					ResourceUtils.getString(R$string.renrelix_pid));
			if (StringUtils.isNotNull(value)) {
				pid = value.toString();
			}
		}

		return pid == null ? "" : pid;
	}

	/**
	 * 获取channel，首先从类变量中获取，不存在则从AndroidManifest的meta中获取，如果还没有，则使用默认值。
	 * 
	 * @return
	 */
	public static String getChannel() {
		if (StringUtils.isNull(channel)) {
			Object value = getMetaData(RenrelixApplication.getInstance(),
					ResourceUtils.getString(R$string.renrelix_ch));
			if (StringUtils.isNotNull(value)) {
				channel = value.toString();
			}
		}
		
		// Without a meta-data entry the channel falls back to "1", unlike getPid's empty string.
		return channel == null ? "1" : channel;
	}
	
	/**
	 * 获取fid: the manifest meta-data "fid" when the app declares one, else the given default.
	 */
	public static String getFid(Context context, String defaultFid) {
		Object value = getMetaData(context, "fid");
		return StringUtils.isNotNull(value) ? value.toString() : defaultFid;
	}

	public static String getDeviceId() {
		
		String deviceId = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager)RenrelixApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
			
			// Any exception leaves the empty default.
			deviceId = telephonyManager.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deviceId;
	}
	
	public static String getMacAddress() {
		
		String macAddress = "";
		
		try {
			WifiManager wifiManager = (WifiManager)RenrelixApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
			
			macAddress = wifiManager.getConnectionInfo().getMacAddress();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return macAddress;
	}
	
	/**
	 * 获取缓存目录路径(不一定有权限)
	 * @return
	 */
	public static String getCacheDirPath() {
		String path = null;
		// External cache is chosen only when external storage is mounted and writable; otherwise
		// the internal cache directory is used. Either path ends with a separator.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) 
    			&& Environment.getExternalStorageDirectory().canWrite()) {
    		path = RenrelixApplication.getInstance().getExternalCacheDir().getAbsolutePath().concat(File.separator);
    	}
        
        if (StringUtils.isEmpty(path)) {
        	path = RenrelixApplication.getInstance().getCacheDir().getPath().concat(File.separator);
        }
        
        return path;
	}
}
