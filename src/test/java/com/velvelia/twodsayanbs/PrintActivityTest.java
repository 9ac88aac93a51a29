/*
 * Tests the print preview of a voucher. setUp saves settings, sells three entries to one buyer and
 * opens the vouchers screen; print() presses the print button of the first voucher row and opens
 * the PrintActivity that it starts. html() rebuilds the expected page from that activity's own
 * title and bottom extras, so only the table body, font size and weight are checked. The tests
 * cover the column layouts, the remembered font choice, and sending the page to the print app or,
 * failing that, its store page.
 */
package com.velvelia.twodsayanbs;

import static com.velvelia.twodsayanbs.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrintActivityTest {

	/**
	 * Two-column layout puts two entries in each row with a padded bar between them; the third
	 * entry, left over, sits alone in the next row.
	 */
	private static final String TWO_COLUMNS = "<table><tr><td>12 = 500</td><td>&nbsp;&nbsp;&nbsp;&nbsp;|&nbsp;&nbsp;&nbsp;&nbsp;</td><td>34 = 300</td></tr><tr><td>56 = 100</td></tr></table>";
	private static final String ONE_COLUMN = "<table><tr><td>12 = 500</td></tr><tr><td>34 = 300</td></tr><tr><td>56 = 100</td></tr></table>";

	private VounchersActivity vouchers;

	@Before
	public void setUp() {
		settings("Morning", "5000", "", "Ko Aung", "10", "80");
		sell(addBuyer(open(BuyerActivity.class, new Intent()), "Mg Mg"), "12 500", "34 300", "56 100");
		vouchers = open(VounchersActivity.class, new Intent().putExtra("bid", ""));
	}

	private PrintActivity print() {
		// The adapter builds a fresh view of the first row; its print button starts PrintActivity
		// from the vouchers screen, and next() opens that intent.
		row(vouchers, R.id.listview1, 0).findViewById(R.id.print).performClick();
		return next(vouchers, PrintActivity.class);
	}

	private String page(PrintActivity print) {
		// Reads the HTML last loaded into the WebView through loadDataWithBaseURL.
		return shadowOf((WebView) print.findViewById(R.id.webview1)).getLastLoadDataWithBaseURL().data;
	}

	private String html(PrintActivity print, String size, String style, String body) {
		return "<html><head><style>table tr td{font-size:" + size + "px;font-weight:" + style + ";}table{border:0;}</style></head><body>"
				+ print.getIntent().getStringExtra("title") + "<br>" + body + "<br>" + print.getIntent().getStringExtra("bottom") + "</body></html>";
	}

	@Test
	public void previewInOneOrTwoColumnsWithRememberedFont() {
		PrintActivity print = print();
		// By default the page uses 10px, normal weight and two columns.
		assertEquals(html(print, "10", "normal", TWO_COLUMNS), page(print));
		// This radio button switches the table to one column.
		click(print, R.id.radiobutton1);
		assertEquals(html(print, "10", "normal", ONE_COLUMN), page(print));
		((Spinner) print.findViewById(R.id.spinner1)).setSelection(4);
		// Idling lets the spinner's selection listener run; position 4 of the first spinner gives
		// 14px and position 1 of the second gives bold.
		idle();
		((Spinner) print.findViewById(R.id.spinner2)).setSelection(1);
		idle();
		assertEquals(html(print, "14", "bold", ONE_COLUMN), page(print));
		// A new print screen keeps 14px bold but goes back to two columns, so the font is
		// remembered and the column choice is not.
		PrintActivity again = print();
		assertEquals(html(again, "14", "bold", TWO_COLUMNS), page(again));
	}

	@Test
	public void printSendsEscapedPageToPrintAppOrOpensItsStorePage() {
		PrintActivity print = print();
		click(print, R.id.button1);
		Intent send = shadowOf(print).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("mate.bluetoothprint", send.getPackage());
		// The text sent adds three breaks before </body>, escapes every < and >, and starts with a
		// literal "<HTML>".
		String escaped = html(print, "10", "normal", TWO_COLUMNS).replace("</body>", "<br><br><br></body>").replace("<", "&lt;").replace(">", "&gt;");
		assertEquals("<HTML>" + escaped, send.getStringExtra(Intent.EXTRA_TEXT));
		// Without the print app the send fails; a store app takes the page that opens instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// checkActivities(true) makes a start fail when no app resolves the intent, so the send to
		// the print app fails and the fallback runs; a store activity is registered for exactly
		// this URL so the fallback view intent can start.
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "store";
		store.activityInfo.name = "store.Page";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=mate.bluetoothprint&referrer=utm_source%3Dshare%26utm_medium%3Dsharebtn")), store);
		click(print, R.id.button1);
		Intent page = shadowOf(print).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		// The store link carries the print app's package as its id parameter.
		assertEquals("mate.bluetoothprint", page.getData().getQueryParameter("id"));
	}
}
