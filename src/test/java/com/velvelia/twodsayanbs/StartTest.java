/*
 * Checks that the package's launch intent targets MainActivity, and that each main-menu button
 * starts its own screen.
 */
package com.velvelia.twodsayanbs;

import static com.velvelia.twodsayanbs.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensEveryScreen() {
		// Resolved from the app's manifest.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.velvelia.twodsayanbs");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity main = open(MainActivity.class, launch);
		click(main, R.id.buyer);
		next(main, BuyerActivity.class);
		click(main, R.id.table);
		next(main, TableActivity.class);
		click(main, R.id.tintable);
		next(main, TintableActivity.class);
		click(main, R.id.vounchers);
		// `peekNextStartedActivity` leaves the intent queued, so the following `next` call can
		// still check it. From the menu, the voucher screen gets an empty "bid".
		Intent vouchers = shadowOf(main).peekNextStartedActivity();
		assertEquals("", vouchers.getStringExtra("bid"));
		next(main, VounchersActivity.class);
		click(main, R.id.setting);
		next(main, SettingActivity.class);
	}
}
