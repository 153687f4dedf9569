/*
 * Shows the settings screen built from the setting XML resource, whose saved values MainActivity
 * reads.
 */
package pm.n.taroline.betacapsuls;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class SettingActivity extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.setting);
	}

}
