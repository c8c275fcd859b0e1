package bravovel.MuslimBabyNames;

import android.app.Activity;
import android.os.Bundle;

/** About screen, started by the options menu for the action bravovel.MuslimBabyNames.ABOUT. */
public class AboutUs extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
