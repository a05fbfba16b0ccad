/*
 * Drives the screens shown after log out against the server prepared by fresh(): each test starts
 * the app, logs out through the me panel and works from the resulting NewLoginActivity. Tests type
 * into fields, tap buttons and check toasts, SettingManager values and which activity starts next,
 * so they rely on the server's seeded accounts and the app's exact toast texts. Field checks are
 * read right after the tap, while server replies are awaited because they arrive on background
 * threads.
 */
package com.obdenix.account;

import static com.obdenix.AppTestSupport.*;
import static com.obdenix.account.AccountSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.obdenix.R;
import com.obdenix.ui.ForgetActivity;
import com.obdenix.ui.MainActivity;
import com.obdenix.ui.ManualActivity;
import com.obdenix.ui.NewLoginActivity;
import com.obdenix.ui.RegisterActivity;
import com.obdenix.util.SettingManager;

/** A1–A4: the screens after log out (NewLoginActivity → quick login, log in, register, forgotten password). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private MainActivity main;
	private NewLoginActivity start;

	@Before
	public void setUp() {
		// Must precede startApp: it resets the server data and rebinds SettingManager to this
		// test's preferences, so no earlier test's account carries over.
		fresh();
		main = startApp();
		start = logout(main);
	}

	@Test
	public void quickLoginKeepsTheDeviceAccount() {
		int device = SettingManager.getMemberid();
		// Cleared so the assertion proves the quick login brings back the same member id; otherid
		// 1 follows a quick login, 2 a log in with a username.
		SettingManager.setMemberid(0);
		tap(start, R.id.fastlogin);
		startNext(start, MainActivity.class);
		assertTrue(start.isFinishing());
		assertEquals(device, SettingManager.getMemberid());
		assertEquals(1, SettingManager.getOtherid());
	}

	@Test
	public void logInWithUsernameAndPassword() {
		ManualActivity manual = openManual();
		login(manual, "zhangwei", "123456");
		// Member id and nickname come from the account the server holds for this username.
		assertEquals(1, SettingManager.getMemberid());
		assertEquals(2, SettingManager.getOtherid());
		assertEquals("张伟", SettingManager.getNichname());
		// NewLoginActivity finishes only once the manual screen's result reaches it.
		returnResult(manual, start);
		assertTrue(start.isFinishing());
	}

	@Test
	public void logInChecksItsFieldsAndTheServerRefusal() {
		ManualActivity manual = openManual();
		type(manual, R.id.username, "zhangwei");
		tap(manual, R.id.login);
		// With only the username filled the app shows this network-failure text, so the check
		// reads it exactly.
		assertEquals("网络连接失败，请检查网络！", ShadowToast.getTextOfLatestToast());
		// Length checks run before any request, so their toast is already the latest right after
		// the tap.
		type(manual, R.id.username, "z");
		type(manual, R.id.password, "123456");
		tap(manual, R.id.login);
		assertEquals("请输入2-16位的用户名！", ShadowToast.getTextOfLatestToast());
		type(manual, R.id.username, "zhangwei");
		type(manual, R.id.password, "12345");
		tap(manual, R.id.login);
		assertEquals("请输入6-16位的密码！", ShadowToast.getTextOfLatestToast());
		type(manual, R.id.password, "654321");
		tap(manual, R.id.login);
		// Valid lengths reach the server; its refusal arrives later, hence awaitToast, and the
		// screen stays open.
		awaitToast("用户名或密码错误！");
		assertFalse(manual.isFinishing());
	}

	@Test
	public void registerThenLogInWithTheNewAccount() {
		tap(start, R.id.register);
		RegisterActivity register = startNext(start, RegisterActivity.class);
		fillRegister(register, "newplayer", "secret88", "secret88", "new@example.com");
		tap(register, R.id.register);
		MainActivity home = startNext(register, MainActivity.class);
		assertTrue(ShadowToast.showedToast("注册成功！"));
		int member = SettingManager.getMemberid();
		// A positive id shows the server created the account; it is kept to check that the later
		// log in returns the same one.
		assertTrue(member > 0);
		assertEquals("newplayer", SettingManager.getUsername());

		ManualActivity manual = openManual(logout(home));
		login(manual, "newplayer", "secret88");
		assertEquals(member, SettingManager.getMemberid());
	}

	@Test
	public void registerChecksItsFields() {
		tap(start, R.id.register);
		RegisterActivity register = startNext(start, RegisterActivity.class);
		// Each row is username, password, repeat, email and expected toast; every row reuses the
		// one screen, since a rejected attempt leaves it open.
		String[][] cases = {
				{ "newplayer", "secret88", "secret88", "", "请填写信息！" },
				{ "n", "secret88", "secret88", "n@example.com", "请输入2-16位的用户名！" },
				{ "newplayer", "short", "short", "n@example.com", "请输入6-16位的密码！" },
				{ "newplayer", "secret88", "secret99", "n@example.com", "两次输入密码不同，请重新输入。" } };
		for (String[] c : cases) {
			fillRegister(register, c[0], c[1], c[2], c[3]);
			tap(register, R.id.register);
			assertEquals(c[4], ShadowToast.getTextOfLatestToast());
		}
		// Proves no attempt got past the checks to start another screen.
		assertNull(shadowOf(register).getNextStartedActivity());
	}

	@Test
	public void forgottenPasswordIsReplacedByAMailedOne() throws Exception {
		ManualActivity manual = openManual();
		tap(manual, R.id.forget);
		ForgetActivity forget = startNext(manual, ForgetActivity.class);
		tap(forget, R.id.reset);
		assertEquals("请填写信息！", ShadowToast.getTextOfLatestToast());
		type(forget, R.id.username, "zhangwei");
		type(forget, R.id.email, "other@example.com");
		tap(forget, R.id.reset);
		awaitToast("用户名或邮箱错误！");
		type(forget, R.id.email, "zhangwei@example.com");
		tap(forget, R.id.reset);
		awaitToast("临时密码已发送至您的邮箱,请查收!");
		assertTrue(forget.isFinishing());

		// the old password no longer opens the account, the mailed one does
		String mailed = server().find("mails", "to", "zhangwei@example.com").getString("content");
		// The mailed content is the whole temporary password, read from the server's mail records.
		ManualActivity again = openManual();
		type(again, R.id.username, "zhangwei");
		type(again, R.id.password, "123456");
		tap(again, R.id.login);
		awaitToast("用户名或密码错误！");
		login(again, "zhangwei", mailed);
		assertEquals(1, SettingManager.getMemberid());
	}

	private ManualActivity openManual() {
		return openManual(start);
	}

	/**
	 * Takes the login screen explicitly so one reached after a later log out can be used.
	 */
	private static ManualActivity openManual(NewLoginActivity from) {
		tap(from, R.id.login);
		return startNext(from, ManualActivity.class);
	}

	private static void fillRegister(Activity register, String user, String pw, String pw2, String email) {
		type(register, R.id.username, user);
		type(register, R.id.password, pw);
		type(register, R.id.password2, pw2);
		type(register, R.id.email, email);
	}

	/** Hands the finished screen's result to the one that started it for a result. */
	private static void returnResult(Activity finished, Activity caller) {
		// Robolectric delivers results only when asked; this hands the finished screen's code and
		// data to caller as if it had returned.
		shadowOf(caller).receiveResult(new Intent(caller, finished.getClass()), shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
	}
}
