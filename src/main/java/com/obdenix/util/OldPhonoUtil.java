/*
 * Helpers for opening an HTTP image stream, decoding it and writing a bitmap to a file, each
 * called on its own with no shared state.
 */
package com.obdenix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class OldPhonoUtil {
	/**
	 * The caller owns the returned stream and must close it; the connection is neither configured
	 * nor disconnected here, and network failures surface as IOException.
	 */
	public InputStream getUrlInputStream(String urlPath) throws IOException {
		InputStream in = null;
		URL url = new URL(urlPath);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		in = conn.getInputStream();
		if (in == null)
			Log.i("test", "输入流对象为空");
		return in;
	}

	// 根据输入流对象，获取bitmap。
	public Bitmap getMyBitmap(InputStream in) {
		Bitmap bitmap = null;
		if (in != null) {
			bitmap = BitmapFactory.decodeStream(in); // 生成位图
		} else {
			Log.i("test", "输入流对象in为空");
		}
		return bitmap;
	}

	// 根据bitmap生成相应的ImageView。
	public void setWidgetImage(Context context, Bitmap bitmap) {
		ImageView img = new ImageView(context);
		if (bitmap != null) {
			img.setImageBitmap(bitmap); // 为img设置bitmap
		}
	}

	// 构建文件目录对象并读取sd卡状态，不创建文件。
	public void createSDFile() {
		File sdroot = Environment.getExternalStorageDirectory(); // 获取外存目录
		File dir = new File(sdroot + "/Android/date/包名/文件名");// 构建文件目录对象
		String sdcard = Environment.getExternalStorageState(); // 获取sd卡状态
		Environment.MEDIA_MOUNTED.equals(sdcard);
	}

	// 将位图写入SDCard
	public boolean readToSDCard(File file, Bitmap bt)
			throws FileNotFoundException {
		boolean flag = false;
		// The file is opened before compressing, so a missing directory throws
		// FileNotFoundException to the caller; a failed close turns the result into false even
		// when the write succeeded.
		FileOutputStream fos = new FileOutputStream(file);
		try {
			// PNG is lossless, so the quality value 90 has no effect.
			flag = bt.compress(Bitmap.CompressFormat.PNG, 90, fos); // 将位图写入文件中
		} finally {
			try {
				fos.close();
			} catch (IOException e) {
				flag = false;
			}
		}
		return flag;
	}
}
