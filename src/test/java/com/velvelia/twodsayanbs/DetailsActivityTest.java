/*
 * Checks the details screen for one number. Two buyers buy 12 and one of them also buys 34, then
 * the first row of the table screen is tapped. The screen that opens should list only the buyers
 * of 12, with each payout and the column totals.
 */
package com.velvelia.twodsayanbs;

import static com.velvelia.twodsayanbs.Screens.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

	@Test
	public void buyersOfTheNumberWithPayoutCommissionAndProfit() {
		// Cor 10 and asa 80 drive the figures below: each payout is 80 times the amount (500 gives
		// 40000), and commission is 10 percent of the 1000 total, so 100.
		settings("Morning", "5000", "", "Ko Aung", "10", "80");
		BuyerActivity buyers = open(BuyerActivity.class, new Intent());
		sell(addBuyer(buyers, "Mg Mg"), "12 200");
		sell(addBuyer(buyers, "Ko Ko"), "12 500", "34 300");
		TableActivity table = open(TableActivity.class, new Intent());
		tap(table, R.id.listview1, 0);
		DetailsActivity details = next(table, DetailsActivity.class);
		assertEquals(2, count(details, R.id.listview1));
		// The newest buyer, Ko Ko with id 2, comes first; the sale of 34 adds no row, so there are
		// two rows.
		assertEquals("ID : |2|Name : |Ko Ko|Amount|500|Payout|40000", rowText(details, R.id.listview1, 0));
		assertEquals("ID : |1|Name : |Mg Mg|Amount|200|Payout|16000", rowText(details, R.id.listview1, 1));
		assertEquals("1000", text(details, R.id.ptotal));
		// The payout total sums the rows: 40000 + 16000 = 56000.
		assertEquals("56000", text(details, R.id.ppaymenttotal));
		assertEquals("100", text(details, R.id.pcortotal));
		// Payouts and commission both come off the total.
		assertEquals("-55100", text(details, R.id.pprofittotal));
	}
}
