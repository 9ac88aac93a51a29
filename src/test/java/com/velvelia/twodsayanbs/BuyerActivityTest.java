/*
 * Robolectric tests of the buyer list and the screens it opens, driven through the Screens
 * helpers. setUp stores settings with two paths before each test opens a fresh buyer list. sales()
 * records vouchers for two buyers on the first path. The expected rows and totals trace the
 * arithmetic of the buyer, sell and payment screens.
 */
package com.velvelia.twodsayanbs;

import static com.velvelia.twodsayanbs.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.Spinner;

import com.learn.twodmanageroffline.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class BuyerActivityTest {

	private BuyerActivity buyers;

	@Before
	public void setUp() {
		settings("Morning\nEvening", "5000", "", "Ko Aung", "10", "80");
		buyers = open(BuyerActivity.class, new Intent());
	}

	/** Two buyers with vouchers of today on the first path, then the list opened anew. */
	private void sales() {
		// Mg Mg gets 500 + 300 + 200 = 1000 over two vouchers; Ko Ko gets 100 over one.
		Selling2Activity sale = addBuyer(buyers, "Mg Mg");
		sell(sale, "12 500", "34 300");
		sell(sale, "12 200");
		sell(addBuyer(buyers, "Ko Ko"), "56 100");
		buyers = open(BuyerActivity.class, new Intent());
	}

	@Test
	public void addBuyerProposesIdsAndRefusesEmptyOrTakenNames() {
		// The proposed id is 1 while the list is empty and 2 once a buyer exists.
		assertEquals("1", text(buyers, R.id.markerID));
		click(buyers, R.id.save);
		assertEquals("Fill data", toast());
		Selling2Activity sale = addBuyer(buyers, "Mg Mg");
		assertEquals("Added Successful", toast());
		assertEquals("Mg Mg", text(sale, R.id.buyername));
		assertEquals("1", sale.getIntent().getStringExtra("bid"));
		assertEquals("2", text(buyers, R.id.markerID));
		// " mg " is refused as taken, so the name check ignores case and surrounding spaces.
		type(buyers, R.id.name, " mg ");
		click(buyers, R.id.save);
		assertEquals("Exist Seller Name, try again!", toast());
		assertEquals(1, new DatabaseHelper(buyers).getBuyer().getCount());
	}

	@Test
	public void listShowsTotalsPaymentsAndCreditForDateAndPath() {
		sales();
		// Credit is total minus payment. With no payments, each row's credit equals its total.
		assertEquals("ID : |1|Name : |Mg Mg|Vouchers|2|Total|1000|Payment|0|Credit|1000", rowText(buyers, R.id.listview1, 0));
		assertEquals("ID : |2|Name : |Ko Ko|Vouchers|1|Total|100|Payment|0|Credit|100", rowText(buyers, R.id.listview1, 1));
		// Typing ko keeps only Ko Ko, so the filter ignores case.
		type(buyers, R.id.name, "ko");
		assertEquals(1, count(buyers, R.id.listview1));
		assertTrue(rowText(buyers, R.id.listview1, 0).contains("Ko Ko"));
		type(buyers, R.id.name, "");
		((Spinner) buyers.findViewById(R.id.spinner1)).setSelection(1);
		idle();
		// The second path has no vouchers, so the first row shows zeros.
		assertTrue(rowText(buyers, R.id.listview1, 0).endsWith("Vouchers|0|Total|0|Payment|0|Credit|0"));
		((Spinner) buyers.findViewById(R.id.spinner1)).setSelection(0);
		idle();
		click(buyers, R.id.selectsmdatebtn);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
		answer(AlertDialog.BUTTON_POSITIVE);
		// The chosen date is shown as java.sql.Date text, and yesterday has no vouchers.
		assertEquals(new java.sql.Date(yesterday.getTimeInMillis()).toString(), text(buyers, R.id.date));
		assertTrue(rowText(buyers, R.id.listview1, 0).endsWith("Total|0|Payment|0|Credit|0"));
	}

	@Test
	public void withoutPathsBuyersAreAddedAndTheNameFieldCleared() {
		buyers.getSharedPreferences("timesdata", 0).edit().clear().commit();
		buyers = open(BuyerActivity.class, new Intent());
		addBuyer(buyers, "Mg Mg");
		assertEquals("2", text(buyers, R.id.markerID));
		type(buyers, R.id.name, "Ko");
		type(buyers, R.id.name, "");
		// With no paths saved, the list stays empty even after the filter is cleared.
		assertEquals(0, count(buyers, R.id.listview1));
	}

	@Test
	public void longPressEditsOrDeletesTheBuyer() {
		sales();
		longPress(buyers, R.id.listview1, 0);
		// In this dialog the positive button opens the editor, while the negative button, used
		// further down, deletes.
		answer(AlertDialog.BUTTON_POSITIVE);
		EditActivity edit = next(buyers, EditActivity.class);
		// A newly added buyer's cor and asa both read 0.
		assertEquals("Mg Mg|0|0", text(edit, R.id.name) + "|" + text(edit, R.id.cor) + "|" + text(edit, R.id.asa));
		type(edit, R.id.name, "");
		click(edit, R.id.save);
		assertEquals("Fill data", toast());
		type(edit, R.id.name, "Mg Mg Gyi");
		type(edit, R.id.cor, "5");
		click(edit, R.id.save);
		assertTrue(edit.isFinishing());
		buyers = open(BuyerActivity.class, new Intent());
		assertTrue(rowText(buyers, R.id.listview1, 0).contains("|Mg Mg Gyi|"));
		android.database.Cursor buyer = new DatabaseHelper(buyers).getBuyer();
		buyer.moveToFirst();
		// The image column keeps its stored value through the edit, while cor changes to 5.
		assertEquals("none|5|0", buyer.getString(3) + "|" + buyer.getString(4) + "|" + buyer.getString(5));
		longPress(buyers, R.id.listview1, 1);
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Deleted", toast());
		assertEquals(1, new DatabaseHelper(buyers).getBuyer().getCount());
		assertEquals(1, count(buyers, R.id.listview1));
		// After Ko Ko, id 2, is deleted, 2 is proposed again.
		assertEquals("2", text(buyers, R.id.markerID));
	}

	@Test
	public void rowLinksOpenSalesPaymentsEntryAndVouchers() {
		sales();
		row(buyers, R.id.listview1, 0).findViewById(R.id.lineartotal).performClick();
		SellActivity sell = next(buyers, SellActivity.class);
		// Number 12 sums 500 + 200 = 700 and sorts above 34 at 300.
		assertEquals("12|700", rowText(sell, R.id.listview1, 0));
		assertEquals("34|300", rowText(sell, R.id.listview1, 1));
		assertEquals(2, count(sell, R.id.listview1));
		assertEquals("1000", text(sell, R.id.total));

		row(buyers, R.id.listview1, 0).findViewById(R.id.linearpayment).performClick();
		PaymentActivity payment = next(buyers, PaymentActivity.class);
		click(payment, R.id.save);
		assertEquals("Fill data", toast());
		type(payment, R.id.amount, "400");
		click(payment, R.id.save);
		assertEquals("Added Successful", toast());
		type(payment, R.id.amount, "150");
		click(payment, R.id.save);
		assertEquals(2, count(payment, R.id.listview1));
		assertTrue(rowText(payment, R.id.listview1, 0).matches("\\d{4}\\.\\d\\d\\.\\d\\d/\\d\\d:\\d\\d:\\d\\d\\|400"));
		// Payments of 400 and 150 are listed in insertion order and total 550. Deleting the second
		// leaves 400.
		assertEquals("550", text(payment, R.id.total));
		longPress(payment, R.id.listview1, 1);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, count(payment, R.id.listview1));
		assertEquals("400", text(payment, R.id.total));
		buyers = open(BuyerActivity.class, new Intent());
		// Credit becomes 1000 − 400 = 600.
		assertTrue(rowText(buyers, R.id.listview1, 0).endsWith("Total|1000|Payment|400|Credit|600"));

		row(buyers, R.id.listview1, 0).findViewById(R.id.imageviewadd).performClick();
		Selling2Activity sale = next(buyers, Selling2Activity.class);
		assertEquals("1", sale.getIntent().getStringExtra("bid"));
		assertEquals("Mg Mg", text(sale, R.id.buyername));
		row(buyers, R.id.listview1, 0).findViewById(R.id.linearvouncher).performClick();
		// The vouchers link passes the buyer's id as bid, so only Mg Mg's two vouchers are listed.
		assertEquals("1", shadowOf(buyers).peekNextStartedActivity().getStringExtra("bid"));
		VounchersActivity vouchers = next(buyers, VounchersActivity.class);
		assertEquals(2, count(vouchers, R.id.listview1));
	}
}
