/*
 * Drives MainActivity under Robolectric after Phone.start has registered each raw sound's length.
 * It checks three things: the capsule image, the tap that plays a sound and fades a flash over the
 * capsule, and the options menu that opens the settings. Each test starts its own activity, so no
 * state carries from one test to the next.
 */
package pm.n.taroline.betacapsuls;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsTheCapsuleWithTheFlashHidden() throws Exception {
		MainActivity activity = Phone.<MainActivity>start().get();
		// getCreatedFromResId reports which drawable resource the button's image was loaded from.
		assertEquals(R.drawable.betacapsule, shadowOf(activity.button.getDrawable()).getCreatedFromResId());
		assertEquals(ImageView.ScaleType.FIT_CENTER, activity.button.getScaleType());
		assertEquals(View.INVISIBLE, activity.capsule2.getVisibility());
	}

	@Test
	public void tapPlaysTheSoundOnceWhileTheFlashFades() throws Exception {
		ActivityController<MainActivity> controller = Phone.start();
		MainActivity activity = controller.get();
		// The first tap starts the sound from position 0 and shows the flash with a 600 ms fade
		// repeated 4 more times, 3000 ms in all.
		activity.button.performClick();
		assertEquals(Phone.sound(R.raw.metamol), shadowOf(activity.mp).getDataSource());
		assertTrue(activity.mp.isPlaying());
		assertEquals(0, activity.mp.getCurrentPosition());
		assertEquals(View.VISIBLE, activity.capsule2.getVisibility());
		Animation fade = activity.capsule2.getAnimation();
		assertEquals(600, fade.getDuration());
		assertEquals(4, fade.getRepeatCount());
		assertTrue(fade.getFillAfter());
		Transformation alpha = new Transformation();
		// The first getTransformation call fixes the start time at 0, so time 600 is the end of
		// one pass, where alpha has gone from 1 to 0.
		fade.getTransformation(0, alpha);
		assertEquals(1f, alpha.getAlpha(), 0);
		fade.getTransformation(600, alpha);
		assertEquals(0f, alpha.getAlpha(), 0);

		// At 1000 ms the sound is still playing, so a second tap must neither restart it nor
		// replace the fade.
		ShadowLooper.idleMainLooper(1000, MILLISECONDS);
		activity.button.performClick();
		assertTrue(activity.mp.getCurrentPosition() > 0);
		assertSame(fade, activity.capsule2.getAnimation());

		// At 4000 ms the sound has ended, so a tap must restart it from 0 with a new fade.
		ShadowLooper.idleMainLooper(3000, MILLISECONDS);
		assertFalse(activity.mp.isPlaying());
		activity.button.performClick();
		assertTrue(activity.mp.isPlaying());
		assertEquals(0, activity.mp.getCurrentPosition());
		assertNotSame(fade, activity.capsule2.getAnimation());

		// Pausing must hide the flash again.
		controller.pause();
		assertEquals(View.INVISIBLE, activity.capsule2.getVisibility());
	}

	@Test
	public void menuItemOpensTheSettings() throws Exception {
		MainActivity activity = Phone.<MainActivity>start().get();
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals(1, menu.size());
		assertEquals(activity.getString(R.string.button_1), menu.getItem(0).getTitle());
		shadowOf(activity).clickMenuItem(menu.getItem(0).getItemId());
		assertEquals(SettingActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
