package com.obdenix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Properties;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app from the manifest's launcher against the stand-in server, waits for the main
 * screen, prints what it shows and writes a picture of it to target/main-screen.png (or the
 * file named by -Dobdenix.picture).
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	@Test
	public void start() throws Exception {
		System.out.println("API server: " + AppTestSupport.server().getBaseUrl());
		final Activity main = AppTestSupport.startApp();
		final View root = main.getWindow().getDecorView();
		if (!AppTestSupport.waitFor(new AppTestSupport.Condition() {
			public boolean holds() {
				return AppTestSupport.listRows(root) > 0;
			}
		}, AppTestSupport.TIMEOUT)) {
			System.out.println("(no list rows arrived)");
		}
		// let the pictures of the first rows come in
		AppTestSupport.waitFor(new AppTestSupport.Condition() {
			public boolean holds() {
				return false;
			}
		}, 1500);

		System.out.println("Screen: " + main.getClass().getName());
		StringBuilder out = new StringBuilder();
		print(root, out);
		System.out.print(out);

		File png = new File(System.getProperty("obdenix.picture", new File(buildDir(), "main-screen.png").getPath()));
		png.getAbsoluteFile().getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream file = new FileOutputStream(png);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
		} finally {
			file.close();
		}
		System.out.println("Picture: " + png.getAbsolutePath());
	}

	/** The build folder (target/ unless chosen otherwise), where the test resources say it is. */
	private static File buildDir() throws Exception {
		Properties config = new Properties();
		InputStream in = AppStart.class.getResourceAsStream("/com/android/tools/test_config.properties");
		try {
			config.load(in);
		} finally {
			in.close();
		}
		return new File(config.getProperty("android_resource_apk")).getAbsoluteFile().getParentFile();
	}

	/** The texts on screen in layout order; each list row on one line. */
	private static void print(View view, StringBuilder out) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof AbsListView) {
			AbsListView list = (AbsListView) view;
			out.append("List, ").append(list.getCount()).append(" rows; first on screen:\n");
			for (int i = 0; i < list.getChildCount() && i < 6; i++) {
				StringBuilder row = new StringBuilder();
				texts(list.getChildAt(i), row);
				if (row.length() > 0) {
					out.append("  - ").append(row.substring(0, row.length() - 3)).append('\n');
				}
			}
		} else if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text.length() > 0) {
				out.append(text).append('\n');
			}
		} else if (view instanceof LinearLayout && ((LinearLayout) view).getOrientation() == LinearLayout.HORIZONTAL) {
			// a bar (tabs, bottom menu): its texts on one line
			StringBuilder bar = new StringBuilder();
			texts(view, bar);
			if (bar.length() > 0) {
				out.append(bar.substring(0, bar.length() - 3)).append('\n');
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	private static void texts(View view, StringBuilder out) {
		if (!view.isShown() || view.getHeight() == 0) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText().toString().replace('\n', ' ')).append(" | ");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
