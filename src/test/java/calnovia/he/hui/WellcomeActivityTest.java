/*
 * Checks the splash screen. It runs full screen, starts nothing and keeps running for the first
 * 1.8 seconds, and by 2 seconds has started MainActivity and is finishing.
 */
package calnovia.he.hui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WellcomeActivityTest {

	@Test
	public void splashOpensMainAfterTwoSecondsAndFinishes() {
		WellcomeActivity splash = Robolectric.buildActivity(WellcomeActivity.class).setup().get();
		assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		// idleFor runs only the tasks due within the given time, so splitting it into 1800 and 200
		// ms bounds the splash's delay to more than 1.8 s and at most 2 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
