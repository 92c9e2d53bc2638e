/*
 * Launches the app as the launcher would and saves a PNG of each screen it reaches. start gets the
 * launch intent from the package manager, then builds and saves that activity. It then advances
 * the main looper two seconds so the splash's delayed start runs, and builds and saves the
 * activity the splash started. Native graphics mode makes drawing produce real pixels.
 */
package calnovia.he.hui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host, Robolectric: launches the manifest's launcher activity as Android does,
 * lets the splash open the next screen, and saves each screen as target/screens/NAME.png.
 * Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		save(splash, "splash");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// If the splash started nothing within the two seconds, getNextStartedActivity gives null
		// and launch fails on it.
		save(launch(shadowOf(splash).getNextStartedActivity()), "main");
	}

	private static Activity launch(Intent intent) throws Exception {
		// setup() takes the activity through create, start and resume, so its views are laid out
		// before save draws them.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void save(Activity activity, String name) throws Exception {
		View screen = activity.getWindow().getDecorView();
		// createBitmap throws if the decor view has zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File file = new File("target/screens", name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(file.getAbsolutePath());
	}
}
