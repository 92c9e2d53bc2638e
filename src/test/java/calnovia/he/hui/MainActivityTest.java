/*
 * Checks MainActivity's behaviour as a user meets it. Each test starts the app at the splash and
 * lets it open MainActivity, then clicks buttons or options-menu items. It then inspects captions,
 * pictures, toasts, started intents, dialogs and saved files. The helpers compare views by the
 * drawable resource they were loaded from and pictures by pixel colour, so tests that read pixels
 * run in native graphics mode.
 */
package calnovia.he.hui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wooboo.adlib_android.WoobooAdView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the app at its splash and returns the MainActivity that the splash opens. */
	private static MainActivity startMain() {
		WellcomeActivity splash = Robolectric.buildActivity(WellcomeActivity.class).setup().get();
		// Idling two seconds lets the splash's delayed start run; MainActivity is then built from
		// the very intent the splash started, as in the app.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
	}

	private static int resId(View v) {
		// ImageViews are compared by their image drawable and everything else, such as the
		// buttons, by its background; the shadow reports which resource id that drawable was
		// created from.
		return shadowOf(v instanceof ImageView ? ((ImageView) v).getDrawable() : v.getBackground()).getCreatedFromResId();
	}

	private static void assertEntry(MainActivity main, int string, int picture) {
		assertEquals(main.getString(string), ((TextView) main.findViewById(R.id.txtinfo)).getText().toString());
		assertEquals(picture, resId(main.findViewById(R.id.picview)));
	}

	@Test
	public void adStripHoldsTheAdView() {
		LinearLayout strip = startMain().findViewById(R.id.guangao);
		// The ad view must be the strip's only child.
		assertEquals(1, strip.getChildCount());
		assertTrue(strip.getChildAt(0) instanceof WoobooAdView);
	}

	@Test
	public void nextAndPrevStepCaptionAndPictureTogetherAndStopAtBothEnds() {
		MainActivity main = startMain();
		Button prev = main.findViewById(R.id.prverbtn);
		Button next = main.findViewById(R.id.nextbtn);
		assertEntry(main, R.string.pict1, R.drawable.o1);
		assertFalse(prev.isEnabled());
		assertEquals(R.drawable.prevbuttone, resId(prev));

		next.performClick();
		assertEntry(main, R.string.pict2, R.drawable.o2);
		assertTrue(prev.isEnabled());
		assertEquals(R.drawable.prevbutton, resId(prev));

		prev.performClick();
		assertEntry(main, R.string.pict1, R.drawable.o1);
		assertFalse(prev.isEnabled());
		assertEquals(R.drawable.prevbuttone, resId(prev));
		// The toast shows when the list reaches its first entry, so it is checked right after the
		// click that lands there.
		assertEquals(main.getString(R.string.error2), ShadowToast.getTextOfLatestToast());

		// From the first entry, 58 clicks reach the last one, so the test expects the list to hold
		// 59 entries; next must stay enabled before each of those clicks.
		for (int i = 0; i < 58; i++) {
			assertTrue(next.isEnabled());
			next.performClick();
		}
		assertEntry(main, R.string.pictxt50, R.drawable.pj8);
		assertFalse(next.isEnabled());
		assertEquals(R.drawable.nextbuttone, resId(next));
		assertEquals(main.getString(R.string.error1), ShadowToast.getTextOfLatestToast());

		prev.performClick();
		assertEntry(main, R.string.pictxt49, R.drawable.pj7);
		assertTrue(next.isEnabled());
		assertEquals(R.drawable.nextbutton, resId(next));
	}

	@Test
	public void menuHasFourItemsWithTheirTitlesAndIcons() {
		MainActivity main = startMain();
		main.openOptionsMenu();
		Menu menu = shadowOf(main).getOptionsMenu();
		int[] titles = {R.string.fengxiang, R.string.openpic, R.string.exit, R.string.about};
		int[] icons = {R.drawable.ic_menu_share, R.drawable.ic_menu_gallery, R.drawable.ic_menu_directions, R.drawable.ic_menu_help};
		assertEquals(4, menu.size());
		for (int i = 0; i < 4; i++) {
			MenuItem item = menu.getItem(i);
			// Item ids run 1 to 4 in menu order, which the later tests rely on when they call
			// clickMenuItem: 1 share, 2 open picture, 3 exit, 4 about.
			assertEquals(i + 1, item.getItemId());
			assertEquals(main.getString(titles[i]), item.getTitle().toString());
			assertEquals(icons[i], shadowOf(item.getIcon()).getCreatedFromResId());
		}
	}

	/** Asserts that the middle of the shown bitmap has the colour of the given picture resource. */
	private static void assertSameColour(MainActivity main, int picture, Bitmap shown) {
		// The resource's top-left pixel is taken as its colour and compared with the centre of the
		// shown bitmap. Each channel may differ by up to 7, so small changes such as those from
		// JPEG compression still pass.
		int want = BitmapFactory.decodeResource(main.getResources(), picture).getPixel(0, 0);
		int got = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
		assertTrue(Math.abs(Color.red(want) - Color.red(got)) < 8 && Math.abs(Color.green(want) - Color.green(got)) < 8
				&& Math.abs(Color.blue(want) - Color.blue(got)) < 8);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void shareSavesTheShownPictureAndSendsItWithTheCaption() {
		MainActivity main = startMain();
		// Two clicks move to the third entry, so the shared caption must be pict3 and the saved
		// picture must be o3.
		main.findViewById(R.id.nextbtn).performClick();
		main.findViewById(R.id.nextbtn).performClick();
		shadowOf(main).clickMenuItem(1);

		File saved = new File(Environment.getExternalStorageDirectory(), "WonderPic/Wonder.jpg");
		Intent sent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.android.mms/.ui.ComposeMessageActivity", sent.getComponent().flattenToShortString());
		assertEquals("image/jpeg", sent.getType());
		assertEquals(main.getString(R.string.pict3), sent.getStringExtra("sms_body"));
		assertEquals(Uri.fromFile(saved), sent.getParcelableExtra(Intent.EXTRA_STREAM));
		assertSameColour(main, R.drawable.o3, BitmapFactory.decodeFile(saved.getPath()));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void openPictureShowsTheSavedPictureFullScreen() {
		MainActivity main = startMain();
		// One click moves to the second entry, so ShowPicture must show o2.
		main.findViewById(R.id.nextbtn).performClick();
		shadowOf(main).clickMenuItem(2);

		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(ShowPicture.class.getName(), started.getComponent().getClassName());
		ShowPicture show = Robolectric.buildActivity(ShowPicture.class, started).setup().get();
		ImageView view = show.findViewById(R.id.showpic);
		assertSameColour(main, R.drawable.o2, ((BitmapDrawable) view.getDrawable()).getBitmap());
	}

	@Test
	public void saveFailureShowsError() throws Exception {
		// A plain file named WonderPic takes the place of the folder the picture is saved into, so
		// saving fails and the error toast shows; assertTrue checks that the file was newly
		// created.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "WonderPic").createNewFile());
		MainActivity main = startMain();
		shadowOf(main).clickMenuItem(2);
		assertEquals(main.getString(R.string.error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitFinishes() {
		MainActivity main = startMain();
		shadowOf(main).clickMenuItem(3);
		assertTrue(main.isFinishing());
	}

	@Test
	public void aboutShowsDialog() {
		MainActivity main = startMain();
		shadowOf(main).clickMenuItem(4);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.about), shadowOf(dialog).getTitle().toString());
		assertEquals(main.getString(R.string.abouttxt), shadowOf(dialog).getMessage().toString());
		assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}
}
