/*
 * Robolectric tests that drive the profile screens reached from the main screen's profile row:
 * password change, edits to profile fields, a new avatar through camera and crop, and real-name
 * verification with an album photo. Each test signs in or starts the app, then moves from screen
 * to screen by tapping views and building the next started activity with startNext. When a screen
 * hands a result back, the test replays it by passing that activity's result code and intent to
 * the caller's shadow receiveResult. Assertions check toasts and dialogs on the client, and the
 * users table of the stub server through server().find.
 */
package com.obdenix.account;

import static com.obdenix.AppTestSupport.*;
import static com.obdenix.account.AccountSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.obdenix.R;
import com.obdenix.ui.AuthenticateActivity;
import com.obdenix.ui.CityActivity;
import com.obdenix.ui.MainActivity;
import com.obdenix.ui.ManualActivity;
import com.obdenix.ui.ModfPasswdActivity;
import com.obdenix.ui.NewLoginActivity;
import com.obdenix.ui.OtherInfoActivity;
import com.obdenix.ui.PersonInfoActivity;
import com.obdenix.ui.UpdateUserInfoActivity;
import com.obdenix.ui.UserInfoActivity;
import com.obdenix.util.SettingManager;

/** A5, A9, A10: the "me" panel's profile, password change and real-name verification. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	@Before
	public void setUp() {
		// Runs before every test; the later asserts on member id 1 and on the seeded password rely
		// on the state it sets.
		fresh();
	}

	@Test
	public void changePasswordThenOnlyTheNewOneLogsIn() {
		MainActivity main = signIn("zhangwei", "123456");
		UserInfoActivity info = openProfile(main);
		tap(info, R.id.modfpasswd);
		ModfPasswdActivity modf = startNext(info, ModfPasswdActivity.class);
		// Arguments are old, new and confirmation password; the new pair matches and is long
		// enough, so the request gets past the client checks and reaches the server.
		changePassword(modf, "123456", "newpass9", "newpass9");
		awaitToast("修改成功！");
		// The stored password changes along with the server's, not only the server copy.
		assertEquals("newpass9", SettingManager.getPassword());

		// manualLogin logs out first, so this login starts with no session and the old password is
		// tried against the server.
		ManualActivity manual = manualLogin(main);
		type(manual, R.id.username, "zhangwei");
		type(manual, R.id.password, "123456");
		tap(manual, R.id.login);
		awaitToast("用户名或密码错误！");
		login(manual, "zhangwei", "newpass9");
		// Logging in with the new password gives member id 1 again, which shows the server row
		// itself was changed.
		assertEquals(1, SettingManager.getMemberid());
	}

	@Test
	public void changePasswordChecks() {
		MainActivity main = signIn("zhangwei", "123456");
		UserInfoActivity info = openProfile(main);
		tap(info, R.id.modfpasswd);
		ModfPasswdActivity modf = startNext(info, ModfPasswdActivity.class);
		// An empty confirmation is refused with no toast at all, so the latest toast is still null
		// here.
		changePassword(modf, "123456", "newpass9", "");
		assertNull(ShadowToast.getLatestToast());
		// The two new passwords match, so only the 6–16 length rule rejects this 3-character one;
		// the toast is read at once, without await, because these checks run on the client before
		// any request.
		changePassword(modf, "123456", "new", "new");
		assertEquals("请输入6-16位的密码！", ShadowToast.getTextOfLatestToast());
		changePassword(modf, "123456", "newpass9", "newpass8");
		assertEquals("两次输入密码不同，请重新输入。", ShadowToast.getTextOfLatestToast());
		// Every client check passes but the old password is wrong, so the refusal comes from the
		// server as the generic http_error text, which has to be awaited.
		changePassword(modf, "654321", "newpass9", "newpass9");
		awaitToast(modf.getString(R.string.http_error));
		// After the refused attempt the server row still holds the seeded password.
		assertEquals("123456", server().find("users", "memberid", 1).optString("password"));
	}

	@Test
	public void realNameVerificationWithAnAlbumPhoto() throws Exception {
		// Started without signIn, the app runs as its own device account; its member id is kept to
		// find its server row at the end.
		MainActivity main = startApp();
		int member = SettingManager.getMemberid();
		// a member's page, as a list row's avatar opens it; writing to them asks an unverified user to verify
		OtherInfoActivity other = Robolectric.buildActivity(OtherInfoActivity.class,
				new Intent(main, OtherInfoActivity.class).putExtra("memberid", 1)).setup().get();
		// For this unverified account, the private-message button raises the attest dialog instead
		// of opening a message screen.
		tap(other, R.id.sixin);
		assertEquals(other.getString(R.string.attest), shadowOf(latestDialog()).getTitle());
		// The negative button of that dialog leads on to the verification form.
		latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		PersonInfoActivity person = startNext(other, PersonInfoActivity.class);

		type(person, R.id.name, "赵六");
		type(person, R.id.post, "策划");
		type(person, R.id.company_name, "星河互娱");
		type(person, R.id.phone, "13900000000");
		type(person, R.id.email, "zhao@example.com");
		type(person, R.id.address, "长安街1号");
		// Every text field is filled but no area is chosen yet, so submit is refused with the
		// auth_info toast.
		tap(person, R.id.submit);
		assertEquals(person.getString(R.string.auth_info), ShadowToast.getTextOfLatestToast());

		// Province position 2 and city position 1; the province chosen here is the text asserted
		// next and the province later stored on the server row.
		pickArea(person, 2, 1);
		String area = ((Button) person.findViewById(R.id.area)).getText().toString();
		assertTrue(area, area.startsWith("河北省"));
		// With the area set, an address without '@' now fails the email check with the mail toast.
		type(person, R.id.email, "zhao.example.com");
		tap(person, R.id.submit);
		assertEquals(person.getString(R.string.mail), ShadowToast.getTextOfLatestToast());
		type(person, R.id.email, "zhao@example.com");
		tap(person, R.id.submit);
		AuthenticateActivity auth = startNext(person, AuthenticateActivity.class);

		tap(auth, R.id.album);
		// The album button starts ACTION_PICK for a result; the test writes a picture into the
		// cache directory and returns its file Uri as the picked item.
		Intent pick = startedForResult(auth, Intent.ACTION_PICK);
		File photo = picture(new File(auth.getCacheDir(), "card.png"));
		shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// Once an image is picked, the hint is hidden and the image view holds a drawable.
		assertEquals(View.GONE, auth.findViewById(R.id.tip).getVisibility());
		assertNotNull(((ImageView) auth.findViewById(R.id.image)).getDrawable());

		tap(auth, R.id.submit);
		// Submitting works in the background; the wait ends when the latest dialog shows the
		// authing message.
		await("verification sent", new Condition() {
			public boolean holds() {
				return auth.getString(R.string.authing).equals(String.valueOf(shadowOf(latestDialog()).getMessage()));
			}
		});
		latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		startNext(auth, MainActivity.class);

		JSONObject saved = server().find("users", "memberid", member);
		// The server row records the submission: states becomes 3, and the form's name, job and
		// area land in truename, duty and province.
		assertEquals(3, saved.getInt("states"));
		assertEquals("赵六", saved.getString("truename"));
		assertEquals("策划", saved.getString("duty"));
		assertEquals("河北省", saved.getString("province"));
		// The uploaded ID photo is stored under a path that starts with the member id.
		assertTrue(saved.getString("idphoto").startsWith("upload/attest-" + member));
	}

	@Test
	public void editProfileAndChangeAvatarWithTheCamera() throws Exception {
		MainActivity main = signIn("zhangwei", "123456");
		UserInfoActivity info = openProfile(main);
		assertEquals("张伟", text(info, R.id.name));

		tap(info, R.id.name_layout);
		UpdateUserInfoActivity update = startNext(info, UpdateUserInfoActivity.class);
		assertEquals("张伟", text(update, R.id.content01));
		// Submitting the unchanged value is refused with the no-change toast.
		tap(update, R.id.submit);
		assertEquals("没有修改！", ShadowToast.getTextOfLatestToast());
		type(update, R.id.content01, "张大伟");
		tap(update, R.id.submit);
		awaitToast("修改成功！");
		// Replaying the update screen's result into the profile screen refreshes the shown name
		// from it.
		shadowOf(info).receiveResult(new Intent(info, UpdateUserInfoActivity.class), shadowOf(update).getResultCode(),
				shadowOf(update).getResultIntent());
		assertEquals("张大伟", text(info, R.id.name));
		// nickname is the server field behind the name row.
		assertEquals("张大伟", server().find("users", "memberid", 1).getString("nickname"));

		mediaScanner();
		tap(info, R.id.head);
		// Item 0 of the avatar dialog starts ACTION_IMAGE_CAPTURE with an output Uri in
		// EXTRA_OUTPUT.
		shadowOf(latestDialog()).clickOnItem(0);
		idle();
		Intent capture = startedForResult(info, MediaStore.ACTION_IMAGE_CAPTURE);
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The test writes the photo to that output path itself and returns RESULT_OK with a null
		// intent, because the screen reads the capture from the file.
		picture(new File(output.getPath()));
		shadowOf(info).receiveResult(capture, Activity.RESULT_OK, null);
		// The camera result is followed by a crop request on the same Uri, checked next.
		Intent crop = startedForResult(info, "com.android.camera.action.CROP");
		assertEquals(output, crop.getData());
		Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		// The crop result carries a 150x150 ARGB bitmap in its data extra, which the screen then
		// uploads.
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		await("avatar uploaded", new Condition() {
			public boolean holds() {
				// The upload is finished once the latest dialog's title is the update_ok text.
				return info.getString(R.string.update_ok).equals(String.valueOf(shadowOf(latestDialog()).getTitle()));
			}
		});
		// For member 1 the avatar is stored under a path starting with head-1.
		assertTrue(server().find("users", "memberid", 1).getString("headpic").startsWith("upload/head-1"));
		// leaving the profile hands the new name and picture back to the "me" panel
		tap(info, R.id.back);
		shadowOf(main).receiveResult(new Intent(main, UserInfoActivity.class), shadowOf(info).getResultCode(),
				shadowOf(info).getResultIntent());
		assertEquals("张大伟", text(main, R.id.name));
	}

	@Test
	public void profileEditChecks() {
		MainActivity main = signIn("zhangwei", "123456");
		UserInfoActivity info = openProfile(main);
		tap(info, R.id.email_layout);
		UpdateUserInfoActivity update = startNext(info, UpdateUserInfoActivity.class);
		type(update, R.id.content01, "not-an-address");
		tap(update, R.id.submit);
		// An address without '@' fails the email check, and the screen stays open so the value can
		// be corrected.
		awaitToast("邮箱格式错误！");
		assertFalse(update.isFinishing());

		// a verified member is asked before changing the job title
		tap(info, R.id.post_layout);
		// Tapping the job-title row shows the resauth question and starts no screen yet.
		assertEquals(info.getString(R.string.resauth), String.valueOf(shadowOf(latestDialog()).getMessage()));
		assertNull(shadowOf(info).getNextStartedActivity());
		latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Only the positive button goes on to the editor, which is started with type "post".
		assertEquals("post", startNext(info, UpdateUserInfoActivity.class).getIntent().getStringExtra("type"));

		// and cannot ask to be verified again
		tap(info, R.id.submit);
		// This account is already verified, so asking again is refused with a toast.
		assertEquals("该用户已认证！", ShadowToast.getTextOfLatestToast());
	}

	/** The "me" panel's profile row; waits until the profile is shown. */
	private static UserInfoActivity openProfile(MainActivity main) {
		tap(main, R.id.userinfo);
		final UserInfoActivity info = startNext(main, UserInfoActivity.class);
		await("profile shown", new Condition() {
			public boolean holds() {
				// Callers read the profile's views right after this returns, so it first waits for
				// content_layout to become visible.
				return info.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE;
			}
		});
		return info;
	}

	private static ManualActivity manualLogin(MainActivity main) {
		// Logging out returns the start screen, whose login button opens the manual form.
		NewLoginActivity start = logout(main);
		tap(start, R.id.login);
		return startNext(start, ManualActivity.class);
	}

	private static void changePassword(Activity modf, String old, String pw, String pw2) {
		type(modf, R.id.oldpassword, old);
		type(modf, R.id.password, pw);
		type(modf, R.id.password2, pw2);
		// Nothing is awaited here, so each caller checks the outcome itself, using await when a
		// server reply is involved.
		tap(modf, R.id.sure);
	}

	/** The area button: province and city chosen in CityActivity, the whole city as county. */
	private static void pickArea(PersonInfoActivity person, int province, int city) {
		tap(person, R.id.area);
		CityActivity picker = startNext(person, CityActivity.class);
		// The area button opens the picker with typeid 1.
		assertEquals(1, picker.getIntent().getIntExtra("typeid", 0));
		((Spinner) picker.findViewById(R.id.province_spinner)).setSelection(province);
		// idle between the two selections lets the city spinner follow the chosen province before
		// a city position is set.
		idle();
		((Spinner) picker.findViewById(R.id.city_spinner)).setSelection(city);
		idle();
		tap(picker, R.id.confirm);
		assertTrue(picker.isFinishing());
		// confirm finishes the picker; its result is then replayed into the form, which sets the
		// area button's text from it.
		shadowOf(person).receiveResult(new Intent(person, CityActivity.class), shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
	}

	private static String text(Activity activity, int id) {
		// The view is cast to TextView; an id that is missing from the layout throws a
		// NullPointerException at getText.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
