/*
 * Returns a bitmap for an image path, decoding a file in fileCache when one exists and otherwise
 * downloading it and saving a PNG copy there for later calls.
 */
package com.obdenix.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PhonoUtil {
	//获取网络图片
	public static Bitmap getImageURI(String path, File fileCache) throws Exception {
		Bitmap bitmap = null;

		// The cache name is the path's MD5 plus its extension: a path ending in /pics/a.jpg keeps
		// .jpg, a last dot followed by a slash adds nothing, and a path with no dot throws.
		String ext = path.substring(path.lastIndexOf("."));
		String name = MD5.getMD5(path)+(ext.indexOf('/') < 0 ? ext : "");
		File file = new File(fileCache, name);
		if (file.exists()) {
			bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
		}else{
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			try {
				// Any status other than 200 returns null and caches nothing.
				if (conn.getResponseCode() == 200) {
					InputStream inputStream = conn.getInputStream();
					if (inputStream != null) {
						try {
							bitmap = BitmapFactory.decodeStream(inputStream);
						} finally {
							inputStream.close();
						}
						if (bitmap != null) {
							FileOutputStream out = new FileOutputStream(file);
							try {
								boolean bool = bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
								if(bool){
									Log.e("bool", "true");
								}else{
									Log.e("bool", "false");
								}
							} finally {
								out.close();
							}
						}
					}else {
						Log.i("test", "输入流对象in为空");
					}
				}
			} finally {
				conn.disconnect();
			}
		}
		return bitmap;
	}
}
