/*
 * Drives the sale entry screen for one buyer: keypad entry of numbers and amounts, type keys that
 * expand to many numbers, the per-number limit and blocked numbers, pasted lists, and saving the
 * pending entries as a voucher. setUp saves two paths, a limit of 5000 and the blocked number 33,
 * then adds a buyer and keeps the sale screen that opens for that buyer. pending() reads the entry
 * list, and keys() presses keypad keys given as space-separated names.
 */
package com.velvelia.twodsayanbs;

import static com.velvelia.twodsayanbs.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.learn.twodmanageroffline.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class Selling2ActivityTest {

	private Selling2Activity sale;

	@Before
	public void setUp() {
		// The newline splits the paths into Morning and Evening; position 1 of spinner2 is
		// Evening, as the saved voucher later shows.
		settings("Morning\nEvening", "5000", "33", "Ko Aung", "10", "80");
		sale = addBuyer(open(BuyerActivity.class, new Intent()), "Mg Mg");
	}

	/** The pending entries as "number=amount", in list order. */
	private List<String> pending() {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < count(sale, R.id.dlistview); i++) {
			// Cell 0 of a row is skipped; cell 1 is the number and cell 2 the amount.
			String[] cells = rowText(sale, R.id.dlistview, i).split("\\|");
			rows.add(cells[1] + "=" + cells[2]);
		}
		return rows;
	}

	private void keys(String keys) {
		key(sale, keys);
	}

	@Test
	public void keypadEntersNumbersAmountsAndSplits() {
		// The first two digits fill the number and the rest go to the amount, so "1 2 5 00" gives
		// 12 at 500.
		keys("1 2 5 00 add");
		// R also adds the reversed number at the same amount: 12 and 21, each at 300.
		keys("1 2 R 3 00 add");
		// "/" splits the amounts: 45 takes 200 and its reverse 54 takes 100, so the total is 500 +
		// 300 + 300 + 200 + 100 = 1400.
		keys("4 5 2 00 / 1 00 add");
		assertEquals(Arrays.asList("12=500", "12=300", "21=300", "45=200", "54=100"), pending());
		assertEquals("1400", text(sale, R.id.totalvaue));
		// 789 then 00 gives number 78 and amount 900; del removes the last amount digit, leaving
		// 90.
		keys("7 8 9 00 del");
		assertEquals("78", text(sale, R.id.editdigit));
		assertEquals("90", text(sale, R.id.edittextamount));
		keys("del del del");
		assertEquals("", text(sale, R.id.editdigit));
		keys("3 4 5");
		// A long press on delete clears both the number and the amount.
		sale.findViewById(R.id.deletebtn).performLongClick();
		assertEquals("", text(sale, R.id.editdigit));
		assertEquals("", text(sale, R.id.edittextamount));
		// Adding with both fields empty shows a toast and adds nothing, so the five entries stay.
		keys("add");
		assertEquals("Invalid", toast());
		assertEquals(5, pending().size());
	}

	/** Each type key with a digit where it takes one, and the numbers it covers. */
	@Test
	public void everyTypeKeyCoversItsNumbers() {
		// Each case holds the digits pressed before the type key, the key, the sorted numbers it
		// should cover, and, for Khoe, the extra keys: 1, 2, 3 and enter give every ordered pair
		// of two different digits among them.
		Object[][] cases = {
			{"3", R.id.buttonT, "30 31 32 33 34 35 36 37 38 39"},
			{"3", R.id.buttonL, "03 13 23 33 43 53 63 73 83 93"},
			{"3", R.id.buttonA, "03 13 23 30 31 32 33 34 35 36 37 38 39 43 53 63 73 83 93"},
			{"", R.id.buttonPower, "05 16 27 38 49 50 61 72 83 94"},
			{"", R.id.buttonNat, "07 18 24 35 42 53 69 70 81 96"},
			{"", R.id.buttonApo, "00 11 22 33 44 55 66 77 88 99"},
			{"", R.id.buttonNyiKo, "01 09 10 12 21 23 32 34 43 45 54 56 65 67 76 78 87 89 90 98"},
			{"2", R.id.buttonMa, "21 23 25 27 29"},
			{"2", R.id.buttonSoa, "20 22 24 26 28"},
			{"5", R.id.buttonB, "05 14 23 32 41 50 69 78 87 96"},
			{"", R.id.buttonKhoe, "12 13 21 23 31 32", "1 2 3 enter"},
			{"", R.id.buttonNyi, "01 12 23 34 45 56 67 78 89 90"},
			{"", R.id.buttonKo, "09 10 21 32 43 54 65 76 87 98"},
			{"", R.id.buttonSoneSone, "00 02 04 06 08 20 22 24 26 28 40 42 44 46 48 60 62 64 66 68 80 82 84 86 88"},
			{"", R.id.buttonMaMa, "11 13 15 17 19 31 33 35 37 39 51 53 55 57 59 71 73 75 77 79 91 93 95 97 99"},
			{"", R.id.buttonSonema, "01 03 05 07 09 21 23 25 27 29 41 43 45 47 49 61 63 65 67 69 81 83 85 87 89"},
			{"", R.id.buttonMasone, "10 12 14 16 18 30 32 34 36 38 50 52 54 56 58 70 72 74 76 78 90 92 94 96 98"},
			{"", R.id.buttonSonepoe, "00 22 44 66 88"},
			{"", R.id.buttonMapoe, "11 33 55 77 99"},
		};
		// No blocked numbers and no limit to speak of, so every entry is taken whole.
		settings("Morning", "100000", "", "", "", "");
		sale = addBuyer(open(BuyerActivity.class, new Intent()), "Ma Ma");
		for (Object[] c : cases) {
			// Cancel empties the pending list, so each case collects only its own numbers.
			click(sale, R.id.cancel);
			for (char digit : ((String) c[0]).toCharArray()) click(sale, keyId(String.valueOf(digit)));
			click(sale, (Integer) c[1]);
			if (c.length > 3) keys((String) c[3]);
			keys("1 0 add");
			TreeMap<String, String> covered = new TreeMap<>();
			// The TreeMap sorts the numbers, so the check doesn't depend on the order of the list.
			for (String row : pending()) covered.put(row.split("=")[0], row.split("=")[1]);
			// The key's label is the failure message, so a failing case names its key.
			assertEquals(text(sale, (Integer) c[1]), c[2], String.join(" ", covered.keySet()));
			for (String amount : covered.values()) assertEquals("10", amount);
		}
	}

	@Test
	public void overTheLimitOrBlockedOpensDialogThatTakesOnlyWhatIsLeft() {
		// The saved sale leaves 200 of the 5000 limit for 12.
		sell(sale, "12 4800");
		keys("1 2 5 00 add");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The dialog reports the 200 still allowed, and the positive answer adds only 200.
		assertEquals("12 =>> 200 သာရမည်\n", shadowOf(dialog).getMessage().toString());
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("12=200"), pending());
		// Now 12 is full, because the pending 200 counts too; the dialog says nothing is left and
		// no row is added.
		keys("1 2 1 00 add");
		assertEquals("12 =>> မရတော့ပါ\n", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		answer(AlertDialog.BUTTON_POSITIVE);
		sale.findViewById(R.id.deletebtn).performLongClick();
		// 33 is blocked, so neither it nor its reverse is added, and the banner then lists it.
		keys("3 3 R 1 00 add");
		assertEquals("33 => ပြတ်သီး မရပါ\n", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("12=200"), pending());
		assertEquals(View.VISIBLE, sale.findViewById(R.id.mayathreeds).getVisibility());
		assertEquals("မရဂဏန်းများ => 33", text(sale, R.id.mayathreeds));
		// Another path has its own day totals.
		((Spinner) sale.findViewById(R.id.spinner2)).setSelection(1);
		idle();
		sale.findViewById(R.id.deletebtn).performLongClick();
		// The 4800 was saved under Morning, so on Evening 4700 more for 12 fits under the limit.
		keys("1 2 4 7 00 add");
		assertEquals(Arrays.asList("12=200", "12=4700"), pending());
	}

	private void paste(String lines) {
		// Opens the paste dialog, fills its text field with the lines and presses its add button.
		click(sale, R.id.textview12);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.times)).setText(lines);
		dialog.findViewById(R.id.add).performClick();
		idle();
	}

	@Test
	public void pasteCombinesRepeatsAndRefusesBadLines() {
		// A one-digit number fails the whole paste; no row is kept even from the good first line.
		paste("12=100\n1=200");
		assertEquals("Invalid format, try again!", toast());
		paste("12=100\n45\n");
		assertEquals("Invalid format, try again!", toast());
		assertEquals(0, pending().size());
		// Repeated numbers are merged in the order they first appear: 12 gets 100 + 200 = 300.
		paste("12=100\n45=50\n12=200");
		assertEquals(Arrays.asList("12=300", "45=50"), pending());
		// 45 already has 50 pending, so only 4950 is left; the dialog lists the blocked 33 and the
		// capped 45, and the answer adds 45 as a new row rather than merging it with the pending
		// one.
		paste("45=4990\n33=10");
		assertEquals("33 => ပြတ်သီး မရပါ\n45 =>> 4950 သာရမည်\n", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("12=300", "45=50", "45=4950"), pending());
	}

	@Test
	public void pendingListIsEditedThenSavedAsVoucher() {
		((Spinner) sale.findViewById(R.id.spinner2)).setSelection(1);
		idle();
		keys("1 2 5 00 add 3 4 2 00 add 5 6 1 00 add");
		// Long-pressing row 1 (34 at 200) and confirming removes it, so the total falls to 600.
		longPress(sale, R.id.dlistview, 1);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("12=500", "56=100"), pending());
		assertEquals("600", text(sale, R.id.totalvaue));
		click(sale, R.id.save);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, pending().size());
		assertEquals("0", text(sale, R.id.totalvaue));
		// Saving wrote one Twod row: buyer id, name, the entries as JSON, today's date, the path,
		// a time stamp and the total.
		Cursor twod = new DatabaseHelper(sale).getTwod();
		assertEquals(1, twod.getCount());
		twod.moveToFirst();
		assertEquals("1", twod.getString(1));
		assertEquals("Mg Mg", twod.getString(2));
		// json() sorts each entry's keys; plain entries store an empty type.
		assertEquals("[{amount=500, twod=12, type=}, {amount=100, twod=56, type=}]", json(twod.getString(3)));
		assertEquals(TODAY, twod.getString(4));
		assertEquals("Evening", twod.getString(5));
		assertTrue(twod.getString(6).matches("\\d{4}\\.\\d\\d\\.\\d\\d/\\d\\d:\\d\\d:\\d\\d"));
		assertEquals("600", twod.getString(7));
		// The path chosen at save is kept in shared preferences.
		assertEquals("Evening", RuntimeEnvironment.getApplication().getSharedPreferences("timeskey", Context.MODE_PRIVATE).getString("timeskey", ""));
		keys("3 4 1 00 add");
		// Dropping the table makes the next save fail; the toast shows and the pending 34 entry
		// stays.
		new DatabaseHelper(sale).getWritableDatabase().execSQL("DROP TABLE Twod");
		click(sale, R.id.save);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Fails, try again!", toast());
		assertEquals(Arrays.asList("34=100"), pending());
		click(sale, R.id.cancel);
		assertEquals(0, pending().size());
		// switch1 hides the keypad and shows the other entry layout.
		click(sale, R.id.switch1);
		assertEquals(View.VISIBLE, sale.findViewById(R.id.linear26).getVisibility());
		assertEquals(View.GONE, sale.findViewById(R.id.keyboard).getVisibility());
		// The system back press does not finish the screen; only the back button does.
		sale.onBackPressed();
		assertFalse(sale.isFinishing());
		click(sale, R.id.back);
		assertTrue(sale.isFinishing());
	}

	@Test
	public void deleteKeyTrimsTheAmountOfEveryTypeWithoutNumber() {
		// A type key with no digit still leaves the amount field to the keypad, so del trims 500
		// to 50 as with plain entry.
		click(sale, R.id.buttonSoneSone);
		keys("5 00 del");
		assertEquals("50", text(sale, R.id.edittextamount));
		click(sale, R.id.buttonMaMa);
		keys("5 00 del");
		assertEquals("50", text(sale, R.id.edittextamount));
	}
}
