package com.obdenix.account;

import static com.obdenix.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.ui.MainActivity;
import com.obdenix.ui.NewLoginActivity;
import com.obdenix.util.SettingManager;

/** Steps shared by the account tests: signing in and out, typing, toasts, the device's pictures. */
final class AccountSteps {

	private AccountSteps() {
	}

	/** The "me" panel's log out, confirmed: the app shows NewLoginActivity. */
	static NewLoginActivity logout(MainActivity main) {
		main.findViewById(R.id.loginout).performClick();
		latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		return startNext(main, NewLoginActivity.class);
	}

	static AlertDialog latestDialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static void tap(Activity activity, int id) {
		assertTrue(activity.findViewById(id).performClick());
		idle();
	}

	/** Waits until a toast with this text was shown. */
	static void awaitToast(final String text) {
		await("toast " + text, new Condition() {
			public boolean holds() {
				return ShadowToast.showedToast(text);
			}
		});
	}

	/** Fills the manual login screen and logs in; the app opens MainActivity. */
	static MainActivity login(Activity manual, String username, String password) {
		type(manual, R.id.username, username);
		type(manual, R.id.password, password);
		tap(manual, R.id.login);
		return startNext(manual, MainActivity.class);
	}

	/** Starts the app signed in with a username, as after an earlier log in (otherid 2). */
	static MainActivity signIn(String username, String password) {
		SettingManager.setOtherid(2);
		SettingManager.setUsername(username);
		SettingManager.setPassword(password);
		return startApp();
	}

	/** A picture file as the device's camera or album would leave it. */
	static File picture(File file) throws Exception {
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** The intent the activity started last for a result with this action. */
	static Intent startedForResult(Activity activity, String action) {
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(action, intent.getAction());
		return intent;
	}

	/**
	 * The device's media scanner: starting the camera with a file:// output asks it for the file's
	 * address (apps targeting old versions); it answers with the file itself.
	 */
	static void mediaScanner() {
		ContentProvider scanner = new ContentProvider() {
			@Override
			public Bundle call(String method, String arg, Bundle extras) {
				Bundle out = new Bundle();
				out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
				return out;
			}

			@Override
			public boolean onCreate() {
				return true;
			}

			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				return null;
			}

			@Override
			public String getType(Uri uri) {
				return null;
			}

			@Override
			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			@Override
			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			@Override
			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		};
		ProviderInfo info = new ProviderInfo();
		info.authority = MediaStore.AUTHORITY;
		scanner.attachInfo(context(), info);
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, scanner);
	}
}
