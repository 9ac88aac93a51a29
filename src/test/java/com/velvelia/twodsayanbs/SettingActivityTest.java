/*
 * Robolectric tests that save values on the settings screen, then check both the shared
 * preferences that hold them and what other screens show from them. Each value sits in a
 * preferences file whose name matches its key, which is how `stored` reads it back. The settings
 * helper's arguments appear to be, in order: the paths text, the limit, the blocked numbers, the
 * name, the cor value and the asa value. The stored and shown values below show that order.
 */
package com.velvelia.twodsayanbs;

import static com.velvelia.twodsayanbs.Screens.*;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	/**
	 * Opens the preferences file named `word` and reads the key of the same name. It yields null
	 * when nothing was saved, so a null result means the save was refused.
	 */
	private String stored(String word) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(word, Context.MODE_PRIVATE).getString(word, null);
	}

	@Test
	public void savedSettingsAreShownAgainAndReachTheSaleEntry() {
		// The blank line and the trailing space in the paths text are dropped, leaving two paths.
		// The blocked text is split on commas and spaces into three two-digit entries.
		settings("Morning\n\nEvening ", "5000", "33, 44 05", "Ko Aung", "10", "80");
		assertEquals("[{\"path\":\"Morning\"},{\"path\":\"Evening\"}]", stored("timesdata"));
		assertEquals("[{\"twod\":\"33\"},{\"twod\":\"44\"},{\"twod\":\"05\"}]", stored("talthie"));
		assertEquals("5000", stored("limitdata"));
		assertEquals("Ko Aung", stored("name"));
		assertEquals("10", stored("corkey"));
		assertEquals("80", stored("asakey"));
		// Reopening shows the stored lists rejoined: paths one per line, and blocked numbers
		// separated by ", ".
		SettingActivity again = open(SettingActivity.class, new Intent());
		assertEquals("Morning\nEvening", text(again, R.id.paths));
		assertEquals("33, 44, 05", text(again, R.id.blocked));
		assertEquals("5000|Ko Aung|10|80", text(again, R.id.limit) + "|" + text(again, R.id.name) + "|" + text(again, R.id.cor) + "|" + text(again, R.id.asa));
		// The sale screen's path spinner lists the saved paths in stored order, so position 1 is
		// the second path.
		Selling2Activity sale = addBuyer(open(BuyerActivity.class, new Intent()), "Mg Mg");
		Spinner paths = sale.findViewById(R.id.spinner2);
		assertEquals(2, paths.getCount());
		assertEquals("Evening", paths.getItemAtPosition(1));
	}

	@Test
	public void numbersThatAreNotTwoDigitsAreRefused() {
		// "4" has one digit, so the whole save is refused and neither the blocked list nor the
		// paths are written.
		settings("Morning", "5000", "33, 4", "", "", "");
		assertEquals("Blocked numbers must be two digits", toast());
		assertEquals(null, stored("talthie"));
		assertEquals(null, stored("timesdata"));
		// A second settings screen, this time with valid input, is used to check the
		// winning-number check on its own.
		SettingActivity setting = settings("Morning\nEvening", "5000", "", "", "", "");
		type(setting, R.id.twod, "7");
		click(setting, R.id.addno);
		assertEquals("Winning number must be two digits", toast());
		assertEquals(null, stored("nodata"));
	}

	@Test
	public void winningNumberOfTodayIsFilledIntoTheNumberTable() {
		// Position 1 selects the second saved path, "Evening".
		SettingActivity setting = settings("Morning\nEvening", "5000", "", "", "", "");
		((Spinner) setting.findViewById(R.id.spinner1)).setSelection(1);
		type(setting, R.id.twod, "42");
		click(setting, R.id.addno);
		// The saved record holds today's date, the selected path and the number.
		assertEquals("[{date=" + TODAY + ", path=Evening, twod=42}]", json(stored("nodata")));
		TableActivity table = open(TableActivity.class, new Intent());
		// The table starts on the first path, which has no winning number, so the field is empty
		// until "Evening" is chosen.
		assertEquals("", text(table, R.id.rewards));
		((Spinner) table.findViewById(R.id.spinner1)).setSelection(1);
		// Lets the spinner's queued selection callback run before the view is read.
		idle();
		assertEquals("42", text(table, R.id.rewards));
		assertEquals("42|0", rowText(table, R.id.listview1, 0));
	}
}
