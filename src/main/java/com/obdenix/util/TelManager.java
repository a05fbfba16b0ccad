/*
 * Static read-only wrappers around the platform TelephonyManager: each method looks the service up
 * from the given context and returns one value, with no caching between calls. Only getDeviceId
 * adds logic, falling back from the telephony id to ANDROID_ID and then to an id kept in its own
 * preferences file named device. Several values need phone-state or location permission and may
 * come back null when no SIM or network is present.
 */
package com.obdenix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.UUID;

public class TelManager {

	/**
	 * Returns one of the TelephonyManager CALL_STATE constants: idle, ringing or off-hook.
	 */
	public static int getCallState(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getCallState();
	}

	/**
	 * Needs location permission and may return null when no cell is known.
	 */
	public static CellLocation getCellLocation(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getCellLocation();
	}

	/**
	 * Needs READ_PHONE_STATE, as do getLine1Number, getSimSerialNumber, getSubscriberId and
	 * getVoiceMailNumber. Each of them may return null when the value is unavailable; for the
	 * device id (refused to apps on newer systems) the system's ANDROID_ID stands in, or else an
	 * id made once for this install.
	 */
	public static String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String id = null;
		// A SecurityException from a missing permission is swallowed so the fallbacks below run.
		try {
			id = tm.getDeviceId();
		} catch (SecurityException e) {
		}
		if (id == null) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		if (id == null) {
			SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
			id = sp.getString("id", null);
			if (id == null) {
				// A random UUID without its four dashes gives 32 hex characters; storing it makes
				// every later call on this install return the same id.
				id = UUID.randomUUID().toString().replace("-", "");
				sp.edit().putString("id", id).commit();
			}
		}
		return id;
	}

	public static String getDeviceSoftwareVersion(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceSoftwareVersion();
	}

	public static String getLine1Number(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getLine1Number();
	}

	/**
	 * May return null or an empty list.
	 */
	public static List<NeighboringCellInfo> getNeighboringCellInfo(
			Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getNeighboringCellInfo();
	}

	/**
	 * Returns a lowercase ISO country code.
	 */
	public static String getNetworkCountryIso(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getNetworkCountryIso();
	}

	/**
	 * Returns the network's MCC followed by its MNC as one string of digits.
	 */
	public static String getNetworkOperator(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getNetworkOperator();
	}

	public static String getNetworkOperatorName(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getNetworkOperatorName();
	}

	/**
	 * Returns one of the TelephonyManager NETWORK_TYPE constants.
	 */
	public static int getNetworkType(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getNetworkType();
	}

	/**
	 * Returns one of the PHONE_TYPE constants: GSM, CDMA, SIP or none.
	 */
	public static int getPhoneType(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getPhoneType();
	}

	public static String getSimCountryIso(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimCountryIso();
	}

	/**
	 * Returns the SIM's MCC and MNC, usable only when getSimState reports the SIM as ready.
	 */
	public static String getSimOperator(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimOperator();
	}

	public static String getSimOperatorName(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimOperatorName();
	}

	public static String getSimSerialNumber(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimSerialNumber();
	}

	/**
	 * Returns one of the TelephonyManager SIM_STATE constants.
	 */
	public static int getSimState(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimState();
	}

	public static String getSubscriberId(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}

	public static String getVoiceMailAlphaTag(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getVoiceMailAlphaTag();
	}

	public static String getVoiceMailNumber(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getVoiceMailNumber();
	}

	/**
	 * 如果手机没有SIM卡就返回false
	 * 
	 * @param context
	 * @return
	 */
	public static boolean hasIccCard(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.hasIccCard();
	}

	public static boolean isNetworkRoaming(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.isNetworkRoaming();
	}

}
