/*
 * Tests the offline database helper on its six tables: each one inserts a row, reads it back
 * through its getter and deletes it by row id. A buyer row is updated by id, then every table is
 * cleared and cleared again to see what the clear calls report. An upgrade from version 1 to 2 is
 * run, and every table must still take new rows afterwards. The row helper turns the newest row of
 * a cursor into a "|" string, so each check is one string comparison.
 */
package com.velvelia.twodsayanbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.learn.twodmanageroffline.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	/**
	 * The helper is built on the Robolectric application, so it opens the app's own database
	 * inside the test sandbox.
	 */
	private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

	/**
	 * Asserts the cursor has a row and moves to its last one, then joins columns from index 1 on;
	 * column 0, the generated row id, is left out so expected strings don't depend on it.
	 */
	private String row(Cursor cursor) {
		assertTrue(cursor.moveToLast());
		StringBuilder row = new StringBuilder();
		// A "|" goes before every column except the first one joined; for example, buyer columns 1
		// to 5 give "1|Mg Mg|none|0|0".
		for (int i = 1; i < cursor.getColumnCount(); i++) row.append(i == 1 ? "" : "|").append(cursor.getString(i));
		return row.toString();
	}

	@Test
	public void eachTableInsertsReadsInColumnOrderAndDeletesById() {
		assertTrue(db.insertBuyer("1", "Mg Mg", "none", "0", "0"));
		assertTrue(db.insertTwod("1", "Mg Mg", "[]", "2026-12-17", "Morning", "t", "500"));
		assertTrue(db.insertTin("[]", "2026-12-17", "Morning", "t", "900"));
		assertTrue(db.insertPayment("1", "2026-12-17", "Morning", "t", "400"));
		assertTrue(db.insertSayan("1", "2026-12-17", "Morning", "a", "b", "c", "d", "e"));
		assertTrue(db.insertFive("2026-12-17", "Morning", "700"));
		assertEquals("1|Mg Mg|none|0|0", row(db.getBuyer()));
		assertEquals("1|Mg Mg|[]|2026-12-17|Morning|t|500", row(db.getTwod()));
		assertEquals("[]|2026-12-17|Morning|t|900", row(db.getTin()));
		assertEquals("1|2026-12-17|Morning|t|400", row(db.getPayment()));
		assertEquals("1|2026-12-17|Morning|a|b|c|d|e", row(db.getSayan()));
		assertEquals("2026-12-17|Morning|700", row(db.getFive()));
		// The delete takes the row id; the first call removes the single buyer (1) and the repeat
		// finds nothing (0).
		assertEquals(1, db.deleteBuyer("1"));
		assertEquals(0, db.deleteBuyer("1"));
		// Every other table holds exactly one row, with id 1, so the five deletes add up to 5.
		assertEquals(5, db.deleteTwod("1") + db.deleteTin("1") + db.deletePayment("1") + db.deleteSayan("1") + db.deleteFive("1"));
		// Ids are not reused after a delete.
		db.insertBuyer("2", "Ko Ko", "none", "0", "0");
		Cursor buyer = db.getBuyer();
		assertTrue(buyer.moveToFirst());
		// Column 0 is the row id: the new buyer reads "2" because id 1, freed by the delete above,
		// is not given out again.
		assertEquals("2", buyer.getString(0));
	}

	@Test
	public void updateChangesAllButTheBidAndClearingReportsWhetherRowsWentAway() {
		db.insertBuyer("7", "Mg Mg", "none", "0", "0");
		// The update matches on row id "1", not on the stored "7"; the read below shows "7" kept
		// and the other four columns replaced.
		assertEquals(1, db.updateBuyer("1", "Mg Mg Gyi", "pic", "5", "80"));
		assertEquals(0, db.updateBuyer("9", "X", "none", "0", "0"));
		assertEquals("7|Mg Mg Gyi|pic|5|80", row(db.getBuyer()));
		db.insertTwod("7", "Mg Mg Gyi", "[]", "d", "p", "t", "1");
		db.insertTin("[]", "d", "p", "t", "1");
		db.insertPayment("7", "d", "p", "t", "1");
		db.insertSayan("7", "d", "p", "a", "b", "c", "d", "e");
		db.insertFive("d", "p", "1");
		assertTrue(db.deleteBuyerTable() && db.deleteTwodTable() && db.deleteTinTable() && db.deletePaymentTable() && db.deleteSayanTable() && db.deleteFiveTable());
		// The || stops only on a true result, so this passes only if each of the six clears, now
		// run on empty tables, returns false.
		assertFalse(db.deleteBuyerTable() || db.deleteTwodTable() || db.deleteTinTable() || db.deletePaymentTable() || db.deleteSayanTable() || db.deleteFiveTable());
		assertEquals(0, db.getBuyer().getCount());
	}

	@Test
	public void upgradeLeavesEveryTableReadyForNewRows() {
		// Runs the upgrade by hand on the open database; the inserts that follow prove each of the
		// six tables exists afterwards.
		db.onUpgrade(db.getWritableDatabase(), 1, 2);
		assertTrue(db.insertBuyer("1", "Mg Mg", "none", "0", "0"));
		assertTrue(db.insertTwod("1", "Mg Mg", "[]", "d", "p", "t", "1"));
		assertTrue(db.insertTin("[]", "d", "p", "t", "1"));
		assertTrue(db.insertPayment("1", "d", "p", "t", "1"));
		assertTrue(db.insertSayan("1", "d", "p", "a", "b", "c", "d", "e"));
		assertTrue(db.insertFive("d", "p", "1"));
	}
}
