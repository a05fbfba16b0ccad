package com.obdenix.util;

import android.content.Context;
import android.os.Environment;

import com.obdenix.application.MyApplication;

import java.io.File;

/**
 * File cache of downloaded images: gameImage on external storage when it is mounted, else the
 * app's cache dir (the application's when no context is given). A file is named by the MD5 of its URL.
 */
public class FileCache {

	private File cacheDir;

	public FileCache(Context context) {
		if (context == null) {
			// a screen's delayed work may run after its fragment was detached
			context = MyApplication.getInstance();
		}
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			cacheDir = new File(Environment.getExternalStorageDirectory(), "gameImage");
		} else {
			cacheDir = context.getCacheDir();
		}
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}

	public File getFile(String url) {
		return new File(cacheDir, MD5.getMD5(url));
	}

	/**
	 * Deletes every cached image file.
	 */
	public void clear() {
		File[] files = cacheDir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isFile()) {
				f.delete();
			}
		}
	}
}
