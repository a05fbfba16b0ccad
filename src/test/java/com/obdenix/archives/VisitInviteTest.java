/*
 * Robolectric tests of planning visits to a company or a staff member and of sending meeting
 * invitations, checked against tables of JSON rows that table and row expose. Company pages come
 * from a company tab row, staffRow reaches a person through a company's staff screen, and visits
 * reads back the names the visit-plan screen lists. Tests that depend on the shared tables first
 * delete clashing rows, or put removed rows back in finally blocks, so later tests see the same
 * data. Outcomes are checked through toast texts, dialog messages and the stored rows.
 */
package com.obdenix.archives;

import static com.obdenix.AppTestSupport.*;
import static com.obdenix.archives.ArchivesSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.obdenix.R;
import com.obdenix.sdk.http.datamodel.Vist;
import com.obdenix.ui.AboutUserActivity;
import com.obdenix.ui.MainActivity;
import com.obdenix.ui.NewCompanyActivity;
import com.obdenix.ui.PersonInfoActivity;
import com.obdenix.ui.VisitActivity;

/** C6 planning a visit to a company or a person, C7 inviting a person, and their checks. */
@RunWith(RobolectricTestRunner.class)
public class VisitInviteTest {

	/** The row 4 of the company tab: 云端网络 (nid 104). */
	private static final int YUNDUAN = 4;

	@Test
	public void visitToCompanyIsAddedToTheVisitList() {
		// Clears any earlier plan of member 2 for company 104, so a rerun cannot make the app
		// refuse this visit as already planned.
		table("visits").removeIf(v -> v.optInt("uid") == 2 && v.optInt("companyid") == 104);
		MainActivity main = startAs("lina");
		NewCompanyActivity page = openCompany(main, YUNDUAN, NewCompanyActivity.class);
		click(page.getWindow().getDecorView(), R.id.rl_adress);
		// The visit entry lives in the popup that tapping the address row opens, so popup(page) is
		// read only after the first click.
		click(popup(page), R.id.visit);
		awaitToast("添加拜访计划");

		// visits opens the plan screen from the main window and maps each plan to a company name
		// or a person's name.
		assertTrue(visits(main).contains("云端网络"));
	}

	@Test
	public void visitToPersonIsAddedToTheVisitList() {
		// Clears member 2's earlier plan for person 1, for the same reason as the company test
		// above.
		table("visits").removeIf(v -> v.optInt("uid") == 2 && v.optInt("vuid") == 1);
		MainActivity main = startAs("lina");
		View row = staffRow(main, "张伟");
		// The call button on a staff row adds a visit plan for that person.
		click(row, R.id.call);
		awaitToast("添加拜访计划");

		assertTrue(visits(main).contains("张伟"));
	}

	@Test
	public void invitationIsSentToThePerson() throws Exception {
		MainActivity main = startAs("lina");
		click(staffRow(main, "张伟"), R.id.invite);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("周五下午面谈");
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		awaitToast("添加会面邀请");

		// The message is found by its content. userid holds the inviting member's id 2 and uid the
		// invited person's id 1, the same ids the visit tests use.
		JSONObject sent = row("messages", "content", "周五下午面谈");
		assertNotNull(sent);
		assertEquals(2, sent.getInt("userid"));
		assertEquals(1, sent.getInt("uid"));
		assertEquals("meeting", sent.getString("typeid"));
	}

	@Test
	public void emptyInvitationIsNotSent() {
		MainActivity main = startAs("lina");
		int before = table("messages").size();
		click(staffRow(main, "张伟"), R.id.invite);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button is pressed with the field left empty.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		awaitToast("请输入邀请内容!");
		// The wait after the toast gives any send that went ahead anyway time to reach the table
		// before the counts are compared.
		settle(500);
		assertEquals(before, table("messages").size());
	}

	@Test
	public void oneCannotVisitOrInviteOneself() {
		// The signed-in user is the staff member picked below, so both actions target oneself.
		MainActivity main = startAs("zhangwei");
		int visits = table("visits").size();
		View row = staffRow(main, "张伟");
		click(row, R.id.call);
		awaitToast("不可以拜访自己！");
		click(row, R.id.invite);
		awaitToast("不可以邀请自己！");
		// A null latest dialog shows that the invite was refused before any input dialog opened.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(visits, table("visits").size());
	}

	@Test
	public void unverifiedUserIsAskedToGetVerified() {
		// startAs(null) starts without a verified member, which the visit check answers with a
		// dialog.
		MainActivity main = startAs(null);
		NewCompanyActivity page = openCompany(main, YUNDUAN, NewCompanyActivity.class);
		click(page.getWindow().getDecorView(), R.id.rl_adress);
		click(popup(page), R.id.visit);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("用户未认证！", shadowOf(dialog).getMessage().toString());
		// The negative button leads to PersonInfoActivity and finishes the company page.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(PersonInfoActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertTrue(page.isFinishing());
	}

	@Test
	public void visitToACompanyTheServerNoLongerHasIsRefused() throws Exception {
		MainActivity main = startAs("lina");
		NewCompanyActivity page = openCompany(main, YUNDUAN, NewCompanyActivity.class);
		// The company is removed only after its page is open, so the page still shows it while the
		// later visit request finds no company.
		JSONObject company = row("companies", "nid", 104);
		table("companies").remove(company);
		try {
			click(page.getWindow().getDecorView(), R.id.rl_adress);
			click(popup(page), R.id.visit);
			awaitToast("被拜访人或公司id错误");
		} finally {
			// The company row is restored even when the toast never shows.
			table("companies").add(company);
		}
	}

	@Test
	public void fiftyPlannedVisitsAreTheLimit() throws Exception {
		MainActivity main = startAs("lina");
		NewCompanyActivity page = openCompany(main, YUNDUAN, NewCompanyActivity.class);
		// lina's plans filled up to 50 (without one for 云端网络, which would count as already planned)
		List<JSONObject> removed = new ArrayList<JSONObject>(), filler = new ArrayList<JSONObject>();
		// Matching plans are collected first and removed afterwards, because removing from the
		// table while iterating over it would break the loop.
		for (JSONObject visit : table("visits")) {
			if (visit.getInt("uid") == 2 && visit.getInt("companyid") == 104) {
				removed.add(visit);
			}
		}
		table("visits").removeAll(removed);
		// count is re-read on each pass, so the loop stops at exactly 50. For example, 47 existing
		// plans get three fillers with company ids 9000, 9001 and 9002, and 50 or more plans get
		// none.
		for (int i = 0; count(2) < 50; i++) {
			JSONObject visit = new JSONObject().put("uid", 2).put("companyid", 9000 + i).put("vuid", 0)
					.put("addtime", "2014-01-01 00:00:00");
			table("visits").add(visit);
			filler.add(visit);
		}
		try {
			click(page.getWindow().getDecorView(), R.id.rl_adress);
			click(popup(page), R.id.visit);
			awaitToast("拜访计划不能超过50条");
		} finally {
			// Fillers are removed before the earlier plans return, so the table ends as it was
			// before the test.
			table("visits").removeAll(filler);
			table("visits").addAll(removed);
		}
	}

	private static int count(int uid) {
		int n = 0;
		for (JSONObject visit : table("visits")) {
			// Counts every row whose uid matches. A row without a uid reads as 0, so it counts
			// only when uid 0 is asked for.
			n += visit.optInt("uid") == uid ? 1 : 0;
		}
		return n;
	}

	/** The row of the person among the staff of 星河互娱 (company row 1), reached through its page. */
	private static View staffRow(MainActivity main, String name) {
		NewCompanyActivity page = openCompany(main, 1, NewCompanyActivity.class);
		// The staff screen is taken as the page's next started activity, which this click starts.
		click(page.getWindow().getDecorView(), R.id.users);
		AboutUserActivity staff = open(AboutUserActivity.class, shadowOf(page).getNextStartedActivity());
		final ListView list = (ListView) staff.findViewById(R.id.user_list);
		// Staff rows arrive after the screen opens; without this wait, the scan below would see an
		// empty list.
		await("no staff rows", () -> list.getChildCount() > 0);
		// Only rows laid out as children are scanned, so a person scrolled off screen ends in the
		// AssertionError below.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (name.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
				return row;
			}
		}
		throw new AssertionError("no staff row " + name);
	}

	/** The names in the member's visit plans, as VisitActivity (from the "me" panel) lists them. */
	private static List<String> visits(MainActivity main) {
		// Clicks the visit entry of the member panel and waits until the plan list shows a row.
		click(main.getWindow().getDecorView(), R.id.visit);
		VisitActivity visits = startNext(main, VisitActivity.class);
		final ListView list = (ListView) visits.findViewById(R.id.list);
		await("no visit rows", () -> listRows(list) > 0);
		List<String> names = new ArrayList<String>();
		// Adapter items are read rather than child views, so plans off screen are included too;
		// items that are not Vist are skipped.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof Vist) {
				// A companyid of "0" marks a visit to a person, whose user name is listed; any
				// other value lists the company's name.
				names.add("0".equals(((Vist) item).getCompanyid()) ? ((Vist) item).getUsername() : ((Vist) item).getCompanyname());
			}
		}
		return names;
	}
}
