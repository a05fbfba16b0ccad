package com.obdenix.conference;

import static com.obdenix.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.obdenix.R;
import com.obdenix.ui.ConferenceActivity;
import com.obdenix.ui.MainActivity;

/** The steps the conference tests share: the lists of section 4 and a conference's page. */
final class ConferenceSteps {

	/** nid 501: guests, exhibitors, schedule, interaction, news, downloads, notices and related. */
	static final String YEARLY = "2030中国游戏产业年会";
	/** nid 503: no address to navigate to and no venue image. */
	static final String SUMMIT = "2030游戏开发者峰会";

	private ConferenceSteps() {
	}

	/** Section 4, the upcoming tab: taps the conference and waits for its page to show its detail. */
	static ConferenceActivity openConference(MainActivity main, String name) {
		openSection(main, 4);
		ListView list = (ListView) main.findViewById(R.id.conference_list);
		tapRow(list, R.id.name, name);
		final ConferenceActivity page = startNext(main, ConferenceActivity.class);
		await("conference detail", new Condition() {
			public boolean holds() {
				return text(page, R.id.conference_sponsor).length() > 0 && listRows(page.findViewById(R.id.conference_list)) > 0;
			}
		});
		return page;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Texts of the view with this id in the list's rows on screen. */
	static List<String> rowTexts(ListView list, int id) {
		settle(50);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View view = list.getChildAt(i).findViewById(id);
			if (view instanceof TextView && view.isShown()) {
				out.add(((TextView) view).getText().toString());
			}
		}
		return out;
	}

	/** Waits for the row whose view with this id shows the text, and taps the row. */
	static void tapRow(final ListView list, final int id, final String text) {
		await("row " + text, new Condition() {
			public boolean holds() {
				return rowTexts(list, id).contains(text);
			}
		});
		View row = rowWith(list, id, text);
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		idle();
	}

	/** The row on screen whose view with this id shows the text. */
	static View rowWith(ListView list, int id, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View view = list.getChildAt(i).findViewById(id);
			if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
				return list.getChildAt(i);
			}
		}
		fail("no row " + text + " in " + rowTexts(list, id));
		return null;
	}

	/** Waits until the list shows a row whose view with this id has the text. */
	static void awaitRow(final ListView list, final int id, final String text) {
		await("row " + text, new Condition() {
			public boolean holds() {
				return rowTexts(list, id).contains(text);
			}
		});
	}

	static void awaitToast(final String text) {
		assertTrue("toast " + text + ", last: " + ShadowToast.getTextOfLatestToast(), waitFor(new Condition() {
			public boolean holds() {
				return ShadowToast.showedToast(text);
			}
		}, TIMEOUT));
	}

	/** Types the text into the shown input dialog and presses its button with that label. */
	static void answerDialog(String text, String button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("no dialog", dialog);
		((EditText) shadowOf(dialog).getView()).setText(text);
		press(dialog, button);
	}

	static void press(AlertDialog dialog, String label) {
		for (int which : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE }) {
			if (dialog.getButton(which) != null && label.equals(dialog.getButton(which).getText().toString())) {
				dialog.getButton(which).performClick();
				idle();
				return;
			}
		}
		fail("no button " + label);
	}

	/** All views with this id under the view, in layout order. */
	static List<View> all(View view, int id) {
		List<View> out = new ArrayList<View>();
		if (view.getId() == id) {
			out.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(all(((ViewGroup) view).getChildAt(i), id));
			}
		}
		return out;
	}
}
