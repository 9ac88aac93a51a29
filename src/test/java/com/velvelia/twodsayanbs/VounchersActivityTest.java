/*
 * Tests the voucher list for the first path. It covers filtering by buyer through the "bid" extra,
 * searching, switching paths, deleting, and copying, sharing and printing a voucher's text.
 */
package com.velvelia.twodsayanbs;

import static com.velvelia.twodsayanbs.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.SearchView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VounchersActivityTest {

	private VounchersActivity vouchers;

	@Before
	public void setUp() {
		settings("Morning\nEvening", "5000", "", "Ko Aung", "10", "80");
		BuyerActivity buyers = open(BuyerActivity.class, new Intent());
		sell(addBuyer(buyers, "Mg Mg"), "12 500", "34 300");
		sell(addBuyer(buyers, "Ko Ko"), "56 100");
		// An empty "bid" lists the vouchers of all buyers.
		vouchers = open(VounchersActivity.class, new Intent().putExtra("bid", ""));
	}

	/**
	 * The third field of a row is the voucher's time. Since it varies, tests read it back instead
	 * of fixing it.
	 */
	private String time(int position) {
		return rowText(vouchers, R.id.listview1, position).split("\\|")[2];
	}

	@Test
	public void vouchersOfDateAndPathForAllOrOneBuyerSearchedAndDeleted() {
		// Each row shows its list position as "No.", the buyer ID, the name, the sold lines and
		// the total (500 + 300 = 800).
		assertEquals(2, count(vouchers, R.id.listview1));
		assertEquals("No.1|Time : |" + time(0) + "|ID : |1|  Name : |Mg Mg|12 = 500\n34 = 300|Total| = |800", rowText(vouchers, R.id.listview1, 0));
		assertEquals("No.2|Time : |" + time(1) + "|ID : |2|  Name : |Ko Ko|56 = 100|Total| = |100", rowText(vouchers, R.id.listview1, 1));
		((SearchView) vouchers.findViewById(R.id.searchview1)).setQuery("ko", false);
		idle();
		assertEquals(1, count(vouchers, R.id.listview1));
		assertEquals("No.1", rowText(vouchers, R.id.listview1, 0).split("\\|")[0]);
		((SearchView) vouchers.findViewById(R.id.searchview1)).setQuery("", false);
		idle();
		((Spinner) vouchers.findViewById(R.id.spinner1)).setSelection(1);
		idle();
		assertEquals(0, count(vouchers, R.id.listview1));
		((Spinner) vouchers.findViewById(R.id.spinner1)).setSelection(0);
		idle();
		// Long-pressing and confirming deletes the first voucher, Mg Mg's.
		longPress(vouchers, R.id.listview1, 0);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Deleted", toast());
		assertEquals(1, count(vouchers, R.id.listview1));
		// Bid "2" shows only Ko Ko's voucher. Bid "1" shows none because Mg Mg's was deleted. With
		// no extra at all, every buyer's remaining voucher is listed.
		VounchersActivity one = open(VounchersActivity.class, new Intent().putExtra("bid", "2"));
		assertEquals(1, count(one, R.id.listview1));
		VounchersActivity none = open(VounchersActivity.class, new Intent().putExtra("bid", "1"));
		assertEquals(0, count(none, R.id.listview1));
		assertEquals(1, count(open(VounchersActivity.class, new Intent()), R.id.listview1));
	}

	@Test
	public void voucherIsCopiedSharedAndPrinted() {
		// The expected shared text is the number and buyer, the time, the sold lines, the total,
		// the path and the name saved in settings.
		String text = "No.1, Mg Mg\n" + time(0) + "\n\n12 = 500\n34 = 300\n\nထိုးကြေးငွေ = 800\nMorning.ထွက်လျော်မည်။\nအာမခံသူ = Ko Aung";
		row(vouchers, R.id.listview1, 0).findViewById(R.id.copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) vouchers.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Copy Vouncher", toast());
		row(vouchers, R.id.listview1, 0).findViewById(R.id.share).performClick();
		// Sharing starts a chooser that wraps an ACTION_SEND intent carrying the same text.
		Intent chooser = shadowOf(vouchers).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
		row(vouchers, R.id.listview1, 0).findViewById(R.id.print).performClick();
		PrintActivity print = next(vouchers, PrintActivity.class);
		// The print screen receives HTML tables for its header and footer, plus a JSON body with
		// one entry per sold number and an empty type.
		assertEquals("<table><tr><td>No.1 , Mg Mg</td></tr><tr><td>" + time(0) + "</td></tr></table>", print.getIntent().getStringExtra("title"));
		assertEquals("<table><tr><td>ထိုးကြေးငွေ = 800</td></tr><tr><td>Morning.ထွက်လျော်မည်။</td></tr><tr><td>အာမခံသူ = Ko Aung</td></tr></table>", print.getIntent().getStringExtra("bottom"));
		assertEquals("[{amount=500, twod=12, type=}, {amount=300, twod=34, type=}]", json(print.getIntent().getStringExtra("body")));
	}
}
