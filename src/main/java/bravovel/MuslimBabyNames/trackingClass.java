package bravovel.MuslimBabyNames;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The application, named in the manifest. It makes the app's analytics tracker once and hands the
 * same tracker back on later calls.
 */
public class trackingClass extends Application {
	// Placeholder property id, like the ad unit ids in MainActivity.
	private static final String PROPERTY_ID = "UA-XXXXXXXX-X";

	public enum TrackerName {
		APP_TRACKER // tracker used only in this app
	}

	private Tracker appTracker;

	synchronized Tracker getTracker(TrackerName trackerId) {
		if (appTracker == null) {
			appTracker = GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID);
		}
		return appTracker;
	}
}
