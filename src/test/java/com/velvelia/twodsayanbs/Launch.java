/*
 * Finds the launcher activity through the package manager, opens it with Screens.open, draws its
 * decor view into an ARGB bitmap and saves the bitmap as a PNG. Native graphics mode and the fixed
 * screen qualifiers are set so the drawing has real pixels and a set size.
 */
package com.velvelia.twodsayanbs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: launches the app as the launcher does, under Robolectric, and writes what its first
 * screen shows to target/main.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.velvelia.twodsayanbs");
		// The launch intent names the activity class, which is loaded by reflection, so the test
		// follows whichever screen the manifest marks for the launcher.
		Class<?> screen = Class.forName(launch.getComponent().getClassName());
		android.app.Activity activity = Screens.open(screen.asSubclass(android.app.Activity.class), launch);
		View decor = activity.getWindow().getDecorView();
		// The bitmap takes the decor's laid-out width and height, so the whole window is captured.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// A "screen" system property overrides the output path; without it the file goes to
		// target/main.png.
		File png = new File(System.getProperty("screen", "target/main.png"));
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value of 100 has no effect here.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen of " + screen.getSimpleName() + " written to " + png.getAbsolutePath());
	}
}
