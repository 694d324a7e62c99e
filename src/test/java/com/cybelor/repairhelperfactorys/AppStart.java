/*
 * Smoke run of the app's first screen. AppTestBase's @Before has already pointed the app at the
 * BackendServer, so the launcher activity is created and resumed against it. Every visible text on
 * the screen is then printed depth-first, and the whole window is rendered into a PNG.
 */
package com.cybelor.repairhelperfactorys;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.uesr.activity.LoginRegisterActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: `mvn -q test -Dtest=AppStart`. The stand-in backend runs, the app is pointed at it
 * by its setting file, Robolectric creates the manifest's Application and the launcher activity,
 * and the first screen's texts are printed and drawn to target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

	@Test
	public void start() throws Exception {
		Activity launcher = Robolectric.setupActivity(LoginRegisterActivity.class);
		View screen = launcher.getWindow().getDecorView();
		System.out.println("Backend stand-in: " + backend.baseUrl());
		System.out.println("First screen (" + launcher.getClass().getSimpleName() + "):");
		printTexts(screen);
		// The bitmap takes the decor view's laid-out size, so it holds the whole window; NATIVE
		// graphics mode lets draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// FileOutputStream throws if the target directory does not exist; the quality argument of
		// 100 is ignored for PNG, which is lossless.
		FileOutputStream png = new FileOutputStream("target/start-screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		png.close();
		System.out.println("Screenshot: target/start-screen.png");
	}

	private static void printTexts(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  " + ((TextView) view).getText());
		}
		// The instanceof test sits in the loop condition, so a leaf view skips the loop and
		// recursion ends there; each view is printed before its children, which gives screen
		// order.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			printTexts(((ViewGroup) view).getChildAt(i));
		}
	}
}
