package com.obdenix.account;

import static com.obdenix.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
}
