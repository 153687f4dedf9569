/*
 * Checks that choices saved in SettingActivity reach MainActivity when it comes back. The main
 * screen is paused, and two list preferences are set through their dialogs. Resuming the same
 * activity must then show the new image and scale and play the other sound through a new player.
 */
package pm.n.taroline.betacapsuls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	@Test
	public void choicesMadeInTheSettingsApplyOnTheMainScreen() throws Exception {
		ActivityController<MainActivity> main = Phone.start();
		MediaPlayer before = main.get().mp;
		// Pausing first mirrors leaving the main screen for the settings, and the test expects the
		// later resume to apply what was saved.
		main.pause();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals(3, ((ListPreference) settings.findPreference("list1")).getEntries().length);
		assertEquals(2, ((ListPreference) settings.findPreference("list2")).getEntries().length);
		// These pick the third entry of list1 and the second of list2, whose stored values are "3"
		// and "2".
		pick(settings, 0, 2);
		pick(settings, 1, 1);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(settings);
		assertEquals("3", sp.getString("list1", null));
		assertEquals("2", sp.getString("list2", null));

		MainActivity activity = main.resume().get();
		assertEquals(R.drawable.spoon, shadowOf(activity.button.getDrawable()).getCreatedFromResId());
		assertEquals(ImageView.ScaleType.CENTER_INSIDE, activity.button.getScaleType());
		assertEquals(Phone.sound(R.raw.metamol2), shadowOf(activity.mp).getDataSource());
		// The player from before the pause must be in END, so it was released rather than reused.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
	}

	/** Taps a list preference of the screen, then a choice in the dialog that it opens. */
	private static void pick(SettingActivity settings, int preference, int choice) {
		// Idling the main looper after each click lets the dialog open, and then lets the choice
		// be stored before the next step.
		settings.getListView().performItemClick(null, preference, 0);
		ShadowLooper.idleMainLooper();
		ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		choices.performItemClick(choices.getChildAt(choice), choice, 0);
		ShadowLooper.idleMainLooper();
	}
}
