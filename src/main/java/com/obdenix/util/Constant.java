package com.obdenix.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.application.MyApplication;
import com.obdenix.sdk.utils.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * App-wide helpers: request keys, network state, version info and a few shared dialogs/views.
 */
public class Constant {

	/**
	 * The request key: md5(KEY + USER + md5(type)), where type is the request type sent as the
	 * first argument of the call, USER the stored user and KEY the API key (system property
	 * obdenix.key).
	 */
	public static String getCenterkey(String type) {
		String key = System.getProperty("obdenix.key", "YOUR_API_KEY");
		return StringUtil.md5(key + SettingManager.getUser() + StringUtil.md5(type));
	}

	/**
	 * Escapes the characters that end or split a query value in a map link (%, &, #, ?, ; and
	 * space). Other text, Chinese included, stays as it is; null gives "null", as concatenation.
	 */
	public static String escapeQueryValue(String value) {
		return String.valueOf(value).replace("%", "%25").replace("&", "%26").replace("#", "%23")
				.replace("?", "%3F").replace(";", "%3B").replace(" ", "%20");
	}

	/**
	 * -1 when there is no connected network, 1 wifi (or any other non-mobile network), 2 mobile
	 * wap/other, 3 mobile cmnet.
	 */
	public static int getAPNType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return -1;
		}
		if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			String extra = info.getExtraInfo();
			if (extra != null && "cmnet".equalsIgnoreCase(extra)) {
				return 3;
			}
			return 2;
		}
		return 1;
	}

	/**
	 * Confirmation dialog. The sure button runs onSure; the cancel button runs onCancel, or just
	 * closes the dialog when it is null.
	 */
	public static void MyDialog(Context context, String message, String title, String sure,
			String cancel, DialogInterface.OnClickListener onSure,
			DialogInterface.OnClickListener onCancel) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setNegativeButton(sure, onSure);
		builder.setPositiveButton(cancel, onCancel);
		builder.create().show();
	}

	/**
	 * One selectable keyword chip for a horizontal row.
	 */
	public static View createTextView(Context context, String text) {
		TextView tv = new TextView(context);
		int pad = dip(context, 8);
		tv.setPadding(pad, pad / 2, pad, pad / 2);
		tv.setGravity(Gravity.CENTER);
		tv.setSingleLine(true);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tv.setTextColor(context.getResources().getColor(R.color.menu));
		tv.setBackgroundResource(R.color.color_trans);
		tv.setText(text);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
		lp.gravity = Gravity.CENTER_VERTICAL;
		tv.setLayoutParams(lp);
		return tv;
	}

	/**
	 * Re-encodes the bitmap as JPEG, lowering the quality until it fits in about 100 KB.
	 */
	public static Bitmap compressImage(Bitmap image) {
		if (image == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		while (baos.toByteArray().length / 1024 > 100 && quality > 10) {
			baos.reset();
			quality -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		return BitmapFactory.decodeStream(isBm, null, null);
	}

	public static int getVerCode(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	}

	public static String getVersionName(Context context)
			throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}

	/**
	 * Parses str with the given SimpleDateFormat pattern; null when it does not parse.
	 */
	public static Date StrToDate(String str, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		try {
			return sdf.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Offers the installed map apps (Baidu and/or Gaode) for a route from the current position to
	 * address. context must be an Activity; the popup is shown at the bottom of its window.
	 */
	@SuppressWarnings("deprecation")
	public static void initPopupWindow(final Context context, final String address,
			final String city, boolean hasBaidu, boolean hasGaode) {
		if (!(context instanceof Activity)) {
			return;
		}
		View popView = LayoutInflater.from(context).inflate(R.layout.maps_popupwindows_item, null);
		View root = popView.findViewById(R.id.popupwindows);
		Button baidu = (Button) popView.findViewById(R.id.baidu);
		Button gaode = (Button) popView.findViewById(R.id.gaode);
		Button cancel = (Button) popView.findViewById(R.id.cancel);
		baidu.setVisibility(hasBaidu ? View.VISIBLE : View.GONE);
		gaode.setVisibility(hasGaode ? View.VISIBLE : View.GONE);

		final PopupWindow popupWindow = new PopupWindow(popView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				int id = v.getId();
				if (id == R.id.baidu) {
					try {
						Intent intent = Intent.getIntent("intent://map/direction?origin=latlng:"
								+ MyApplication.mLat + "," + MyApplication.mLon + "|name:当前位置"
								+ "&destination=" + escapeQueryValue(address) + "&mode=driving&region="
								+ escapeQueryValue(city)
								+ "&src=yourCompanyName|yourAppName#Intent;"
								+ "scheme=bdapp;package=com.baidu.BaiduMap;end");
						context.startActivity(intent);
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				} else if (id == R.id.gaode) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?"
							+ "sourceApplication=softname&slat=" + MyApplication.mLat + "&slon="
							+ MyApplication.mLon + "&sname=当前位置&dname=" + escapeQueryValue(address)
							+ "&dev=0&m=0&t=2&showType=1"));
					intent.setPackage("com.autonavi.minimap");
					context.startActivity(intent);
				}
			}
		};
		if (root != null) {
			root.setOnClickListener(listener);
		}
		baidu.setOnClickListener(listener);
		gaode.setOnClickListener(listener);
		cancel.setOnClickListener(listener);

		View anchor = ((Activity) context).getWindow().getDecorView();
		popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	private static int dip(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
