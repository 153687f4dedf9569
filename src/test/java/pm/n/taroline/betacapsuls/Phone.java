package pm.n.taroline.betacapsuls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/**
 * Stand-in for the phone under Robolectric: its media decoder tells the media player each raw
 * sound's length, and its launcher starts the app through the launcher intent of the manifest.
 * {@code mvn -q test -Dtest=Phone} starts the app and draws its screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

	/** The data source that MediaPlayer.create(context, id) plays. */
	static DataSource sound(int id) {
		// ShadowMediaPlayer looks up media info by data source, so registering and asserting must
		// both use this URI; the package name must match the app's.
		return DataSource.toDataSource("android.resource://pm.n.taroline.betacapsuls/" + id);
	}

	/** Starts the app as the phone's launcher does, once its media decoder has read the sounds. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Every raw resource is registered, so each must be an audio format that AudioSystem can
		// read, or start() throws.
		for (Field raw : R.raw.class.getFields()) {
			int id = raw.getInt(null);
			try (AudioInputStream in = AudioSystem.getAudioInputStream(
					new BufferedInputStream(context.getResources().openRawResource(id)))) {
				// For example, 88200 frames at 44100 frames per second gives 2000 ms.
				float ms = in.getFrameLength() * 1000 / in.getFormat().getFrameRate();
				// A preparation delay of 0 lets prepare finish at once.
				ShadowMediaPlayer.addMediaInfo(sound(id), new MediaInfo((int) ms, 0));
			}
		}
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The caller's type must be the launcher activity, or get() fails with a
		// ClassCastException.
		Class<T> activity = (Class<T>) Class.forName(launch.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, so it is laid out and
		// visible.
		return Robolectric.buildActivity(activity, launch).setup();
	}

	@Test
	public void screen() throws Exception {
		View screen = Phone.<Activity>start().get().getWindow().getDecorView();
		// The window has a size only because setup() made it visible.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target directory must exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
