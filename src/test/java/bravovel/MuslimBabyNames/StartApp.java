/*
 * Launches the app from its manifest launch intent in Robolectric, and provides that launch as
 * launch() for MainActivityTest. launch() builds the activity through setup() and then drains the
 * main looper, so callers see the screen only after posted startup work has run. The start test
 * reuses the same launch, then dumps the screen to the console and to an image.
 */
package bravovel.MuslimBabyNames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric, its host here, the way the launcher does, prints what its first
 * screen shows and draws the window into target/screen.png. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/** Starts the manifest's MAIN/LAUNCHER activity with the launcher's intent, set up and shown. */
	@SuppressWarnings("unchecked")
	static ActivityController<MainActivity> launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager()
				.getLaunchIntentForPackage(context.getPackageName());
		// The launcher class is known only by name from the manifest, so it is loaded by
		// reflection and checked to be an Activity.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// The cast is unchecked: it assumes the launcher is MainActivity, and a caller assigning
		// get() to a MainActivity would otherwise fail with a ClassCastException.
		ActivityController<MainActivity> controller = (ActivityController<MainActivity>) Robolectric
				.buildActivity(launcher, intent).setup();
		// Runs the work posted to the main looper during setup before callers inspect the screen.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	@Test
	public void start() throws Exception {
		MainActivity activity = launch().get();
		System.out.println("Title: " + ((TextView) activity.findViewById(R.id.tvResult)).getText());
		System.out.println("Letter: " + ((Spinner) activity.findViewById(R.id.spinner1)).getSelectedItem()
				+ "  Type: " + ((Spinner) activity.findViewById(R.id.spinner2)).getSelectedItem());
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		LinearLayout list = activity.findViewById(R.id.ll_smslistcontianer);
		// Steps by two over name/button pairs. Newlines inside a row become two spaces, so each
		// row prints on one line.
		for (int i = 0; i < list.getChildCount(); i += 2) {
			System.out.println(((TextView) list.getChildAt(i)).getText().toString().trim()
					.replace("\n", "  ") + "  [" + ((TextView) list.getChildAt(i + 1)).getText() + "]");
		}
		View window = activity.getWindow().getDecorView();
		// The bitmap matches the decor view's laid-out size, and the native graphics mode lets
		// draw produce real pixels.
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
				Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		// The path is relative, so a target folder must exist under the working directory.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen drawn into target/screen.png");
	}
}
