package com.obdenix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Push helpers: the bind flag, the push api key from the manifest and tag input parsing.
 */
public class Utils {

	private static final String BIND_FLAG = "bind_flag";

	/**
	 * True once the push service has reported a successful bind for this device.
	 */
	public static boolean hasBind(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getBoolean(BIND_FLAG, false);
	}

	public static void setBind(Context context, boolean flag) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(BIND_FLAG, flag);
		editor.commit();
	}

	/**
	 * Reads a &lt;meta-data&gt; value of the application from the manifest, or null when it is
	 * missing.
	 */
	public static String getMetaValue(Context context, String metaKey) {
		if (context == null || metaKey == null) {
			return null;
		}
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = ai.metaData;
			if (metaData != null) {
				Object value = metaData.get(metaKey);
				return value == null ? null : value.toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Splits tags typed with English commas between them; blanks around a tag and empty tags are
	 * dropped.
	 */
	public static List<String> getTagsList(String originalText) {
		List<String> tags = new ArrayList<String>();
		if (originalText == null) {
			return tags;
		}
		for (String tag : originalText.split(",")) {
			String t = tag.trim();
			if (t.length() > 0) {
				tags.add(t);
			}
		}
		return tags;
	}
}
