/*
 * Tests saving the open amounts per number as a "tin" through a dialog, then listing and deleting
 * saved tins. The open total is 500 + 300 + 100 = 900.
 */
package com.velvelia.twodsayanbs;

import static com.velvelia.twodsayanbs.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;

import com.learn.twodmanageroffline.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TintableActivityTest {

	private TintableActivity tintable;

	@Before
	public void setUp() {
		settings("Morning\nEvening", "5000", "", "Ko Aung", "10", "80");
		BuyerActivity buyers = open(BuyerActivity.class, new Intent());
		sell(addBuyer(buyers, "Mg Mg"), "12 500", "34 300");
		sell(addBuyer(buyers, "Ko Ko"), "56 100");
		tintable = open(TintableActivity.class, new Intent());
	}

	/**
	 * Opens the save dialog, clicks the given button in the latest dialog, then lets queued work
	 * run.
	 */
	private void saveTin(int button) {
		click(tintable, R.id.linear85);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(button).performClick();
		idle();
	}

	@Test
	public void openAmountsAreSavedAsTinsThatTheTinListShowsAndDeletes() {
		// Rows are sorted by amount, so 12, 34 and 56 take positions 0 to 2.
		assertEquals("12|500", rowText(tintable, R.id.listview3, 0));
		assertEquals("56|100", rowText(tintable, R.id.listview3, 2));
		assertEquals("900", text(tintable, R.id.textviewovertotal));
		// The close button stores no tin.
		saveTin(R.id.close);
		assertEquals(0, new DatabaseHelper(tintable).getTin().getCount());
		// "yes" stores a tin and resets the open amounts, so the total drops to 0 and unsold 00
		// leads.
		saveTin(R.id.yes);
		assertEquals("Added Successful", toast());
		assertEquals("0", text(tintable, R.id.textviewovertotal));
		assertEquals("00|0", rowText(tintable, R.id.listview3, 0));
		Cursor tin = new DatabaseHelper(tintable).getTin();
		tin.moveToFirst();
		// Splitting on "twod=" and subtracting one counts the entries in the saved body. Column 5
		// holds the total.
		assertEquals(30, json(tin.getString(1)).split("twod=").length - 1);
		assertEquals("900", tin.getString(5));

		// Opens the saved-tin list. Each row shows a number, a timestamp, the "number = amount"
		// lines and the total.
		click(tintable, R.id.linear75);
		TinActivity tins = next(tintable, TinActivity.class);
		assertEquals(1, count(tins, R.id.listview1));
		String row = rowText(tins, R.id.listview1, 0);
		assertTrue(row, row.matches("No\\.1\\|Time : \\|\\d{4}\\.\\d\\d\\.\\d\\d/\\d\\d:\\d\\d:\\d\\d\\|12 = 500\n34 = 300\n56 = 100\n00 = 0\n[^|]*\\|Total\\| = \\|900"));
		longPress(tins, R.id.listview1, 0);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, count(tins, R.id.listview1));
		// After the tin is deleted, a freshly opened screen shows the sold amounts again.
		tintable = open(TintableActivity.class, new Intent());
		assertEquals("12|500", rowText(tintable, R.id.listview3, 0));
		// "no" also stores a tin, but its body holds one entry for each of the 100 numbers.
		saveTin(R.id.no);
		tin = new DatabaseHelper(tintable).getTin();
		tin.moveToFirst();
		assertEquals(100, json(tin.getString(1)).split("twod=").length - 1);
		assertEquals("900", tin.getString(5));
	}

	@Test
	public void tinButtonWithoutPathsStaysOnTheTable() {
		// Clearing the "timesdata" preferences removes all paths, so the tin-list button then
		// starts no screen.
		tintable.getSharedPreferences("timesdata", 0).edit().clear().commit();
		tintable = open(TintableActivity.class, new Intent());
		click(tintable, R.id.linear75);
		assertNull(shadowOf(tintable).getNextStartedActivity());
	}
}
