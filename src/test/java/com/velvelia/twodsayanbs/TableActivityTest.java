/*
 * Tests the number table after two buyers have made sales on the first path. It checks the
 * per-number totals, their order, the winning number's highlight and tap-through to the details
 * screen.
 */
package com.velvelia.twodsayanbs;

import static com.velvelia.twodsayanbs.Screens.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TableActivityTest {

	private TableActivity table;

	@Before
	public void setUp() {
		// No blocked numbers are set, so every number can be sold.
		settings("Morning\nEvening", "5000", "", "Ko Aung", "10", "80");
		BuyerActivity buyers = open(BuyerActivity.class, new Intent());
		// Each sale string is a number followed by an amount. Number 12 gets 500 here and 200
		// below, for a total of 700.
		sell(addBuyer(buyers, "Mg Mg"), "12 500", "34 300");
		sell(addBuyer(buyers, "Ko Ko"), "12 200", "56 100");
		table = open(TableActivity.class, new Intent());
	}

	/**
	 * Returns 0 for a row with no background. Otherwise it casts the background to a ColorDrawable
	 * and returns its colour.
	 */
	private int colour(View row) {
		return row.getBackground() == null ? 0 : ((ColorDrawable) row.getBackground()).getColor();
	}

	@Test
	public void totalsOfEveryNumberLargestFirstWithTheWinningNumberOnTop() {
		// There is one row for each number from 00 to 99. Sold numbers come first, largest total
		// first, then unsold numbers at 0 starting from 00.
		assertEquals(100, count(table, R.id.listview1));
		assertEquals("12|700", rowText(table, R.id.listview1, 0));
		assertEquals("34|300", rowText(table, R.id.listview1, 1));
		assertEquals("56|100", rowText(table, R.id.listview1, 2));
		assertEquals("00|0", rowText(table, R.id.listview1, 3));
		// 700 + 300 + 100 = 1100.
		assertEquals("1100", text(table, R.id.totaltxt));
		// Typing a winning number moves its row to the top and gives only that row a yellow
		// background.
		type(table, R.id.rewards, "56");
		assertEquals("56|100", rowText(table, R.id.listview1, 0));
		assertEquals("12|700", rowText(table, R.id.listview1, 1));
		assertEquals(0xFFFFEB3B, colour(row(table, R.id.listview1, 0)));
		assertEquals(0, colour(row(table, R.id.listview1, 1)));
		tap(table, R.id.listview1, 0);
		DetailsActivity details = next(table, DetailsActivity.class);
		// The details screen shows the winning number, the table total, today's date and the
		// current path.
		assertEquals("56|1100|" + TODAY + "|Morning", text(details, R.id.twodtext) + "|" + text(details, R.id.ptotal) + "|" + text(details, R.id.date) + "|" + text(details, R.id.path));
		// Clearing the winning number restores the order by total.
		type(table, R.id.rewards, "");
		assertEquals("12|700", rowText(table, R.id.listview1, 0));
	}
}
