/*
 * Robolectric tests that launch the app the way the launcher does, through StartApp.launch, and
 * check the first screen, the letter and gender filters, paging on scroll, favourites, the header
 * buttons, the options menu, and the ad and analytics setup. Each test gets a fresh activity from
 * start(). The helpers read the result list as alternating children: a name TextView, then its
 * favourite Button. Interactions go through pick, tap, scrollToEnd and chooseMenuItem, and each of
 * these idles the main looper so posted work finishes before anything is asserted. Favourite state
 * is checked both on screen and by counting rows in the activity's database.
 */
package bravovel.MuslimBabyNames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final String PACKAGE = "bravovel.MuslimBabyNames";
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private LinearLayout list;

	@Before
	public void start() throws Exception {
		// Also called again in the middle of a test to relaunch after the old activity is
		// destroyed, which replaces all three fields.
		controller = StartApp.launch();
		activity = controller.get();
		list = activity.findViewById(R.id.ll_smslistcontianer);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Each row takes two children, a name TextView and its Button, so 100 children give 50 rows.
	 */
	private int rows() {
		return list.getChildCount() / 2;
	}

	/**
	 * Row i is child 2*i and its button is child 2*i+1, so row 0 is child 0 and its button is
	 * child 1.
	 */
	private String row(int index) {
		return ((TextView) list.getChildAt(2 * index)).getText().toString();
	}

	private Button favouriteButton(int index) {
		return (Button) list.getChildAt(2 * index + 1);
	}

	private void pick(int spinnerId, int position) {
		((Spinner) activity.findViewById(spinnerId)).setSelection(position);
		idle();
	}

	private void tap(int viewId) {
		activity.findViewById(viewId).performClick();
		idle();
	}

	/** Scrolls to the list's end; the frame after a scroll would report it to the tree's listeners. */
	private void scrollToEnd() {
		ScrollView scrollView = activity.findViewById(R.id.scrollView1);
		scrollView.scrollTo(0, list.getHeight());
		// Reports the scroll to the tree's scroll listeners right away, so any work it posts is
		// queued before idle() runs it.
		ReflectionHelpers.callInstanceMethod(scrollView.getViewTreeObserver(), "dispatchOnScrollChanged");
		idle();
	}

	/** Opens the options menu with the header button and taps the item. */
	private void chooseMenuItem(int itemId) {
		tap(R.id.ibOptions);
		// Selects the item by its id on the options panel that the tap opened.
		activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, itemId, 0);
		idle();
	}

	private static String dialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Joins the title and the message, so an Error title with the message No records found
		// gives "Error: No records found".
		return shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
	}

	private long favourites() {
		// Counts favourites straight from the activity's open database, where a favourite row has
		// isFav set to 1.
		return DatabaseUtils.longForQuery(activity.db,
				"SELECT COUNT(*) FROM babynameslist WHERE isFav = ?", new String[] {"1"});
	}

	@Test
	public void launchShowsFirstPageOfBoysWithA() {
		assertTrue(activity.getApplication() instanceof trackingClass);
		assertTrue(activity.getDatabasePath("babynames.db").exists());
		assertTrue(activity.findViewById(R.id.ibShareApp).isShown());
		assertEquals("A", ((Spinner) activity.findViewById(R.id.spinner1)).getSelectedItem());
		assertEquals("Boy", ((Spinner) activity.findViewById(R.id.spinner2)).getSelectedItem());
		// 62 names start with A, but only the first page of 50 is shown.
		assertEquals(50, rows());
		// (?s) lets \s+ match the line breaks between the row's fields.
		assertTrue(row(0).matches("(?s)# 1\\s+Name: Aadil\\s+Urdu: عادل\\s+Meaning: Just, fair"));
		assertTrue(row(49).startsWith("# 50"));
		assertEquals("Add to favourite", favouriteButton(0).getText());
		assertEquals("Found 62 names with A", ShadowToast.getTextOfLatestToast());
		// the spinners' two first selection events search nothing
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void pickingALetterListsItsNamesOrKeepsTheListWhenNoneMatch() {
		pick(R.id.spinner1, 1);
		assertEquals("Found 4 names with B", ShadowToast.getTextOfLatestToast());
		assertEquals(4, rows());
		assertTrue(row(0).matches("(?s)# 1\\s+Name: Babar.*"));

		// Position 23 finds no names, so a dialog is shown and the four B rows stay on screen.
		pick(R.id.spinner1, 23);
		assertEquals("Error: No records found", dialog());
		assertEquals(4, rows());
	}

	@Test
	public void pickingGirlListsGirlsNames() {
		pick(R.id.spinner2, 1);
		assertEquals("Found 7 names with A", ShadowToast.getTextOfLatestToast());
		assertEquals(7, rows());
		assertTrue(row(0).matches("(?s)# 1\\s+Name: Aisha.*"));
	}

	@Test
	public void scrollingToTheEndAppendsTheNextPageUntilTheLast() {
		scrollToEnd();
		assertEquals("Loading more name.. ", ShadowToast.getTextOfLatestToast());
		// One scroll appends the remaining 12 names (50 + 12 = 62), numbered on from 51.
		assertEquals(62, rows());
		assertTrue(row(50).startsWith("# 51"));
		assertTrue(row(50).contains("Aslam"));
		int toasts = ShadowToast.shownToastCount();
		// At the last page, a further scroll adds no rows and shows no loading toast.
		scrollToEnd();
		assertEquals(62, rows());
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void favouriteFlipsAndSurvivesARestart() throws Exception {
		favouriteButton(0).performClick();
		assertEquals("Remove from favourite", favouriteButton(0).getText());
		assertEquals(R.drawable.icon_heartfilled,
				shadowOf(favouriteButton(0).getCompoundDrawables()[0]).getCreatedFromResId());
		assertEquals("Name added to favourite", ShadowToast.getTextOfLatestToast());
		assertEquals(1, favourites());

		// Destroys the activity and relaunches it, so the filled state must come from the database
		// and not from memory.
		controller.pause().stop().destroy();
		start();
		assertEquals("Remove from favourite", favouriteButton(0).getText());
		favouriteButton(0).performClick();
		assertEquals("Add to favourite", favouriteButton(0).getText());
		assertEquals("Name removed from favourite", ShadowToast.getTextOfLatestToast());
		assertEquals(0, favourites());
	}

	@Test
	public void favouriteTapLeavesTheFilterAlone() {
		favouriteButton(0).performClick();
		pick(R.id.spinner2, 1);
		assertEquals("Found 7 names with A", ShadowToast.getTextOfLatestToast());
		// Back on Boy, paging still reaches all 62 A names, which shows the favourite tap changed
		// neither the letter nor the gender.
		pick(R.id.spinner2, 0);
		scrollToEnd();
		assertEquals(62, rows());
	}

	@Test
	public void favouritesButtonListsFavouritesWithoutPaging() {
		tap(R.id.ibFavList);
		// Only the title is fixed; the message may be anything.
		assertTrue(dialog().startsWith("Favourite List Empty: "));

		pick(R.id.spinner1, 1);
		// Favourites rows 2 and 0 of the B list, where row 0 is Babar.
		favouriteButton(2).performClick();
		favouriteButton(0).performClick();
		tap(R.id.ibFavList);
		assertEquals(2, rows());
		assertTrue(row(0).contains("Babar"));
		assertEquals("Remove from favourite", favouriteButton(1).getText());
		// The favourites list is not paged, so scrolling adds nothing.
		scrollToEnd();
		assertEquals(2, rows());
	}

	@Test
	public void shareOpensAChooserFromHeaderAndMenu() {
		tap(R.id.ibShareApp);
		chooseMenuItem(R.id.ShareAppMenu);
		// The header tap and the menu item each start a chooser, and the two are read back in that
		// order.
		for (int i = 0; i < 2; i++) {
			Intent chooser = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals("Share App via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals("text/plain", share.getType());
			assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + PACKAGE));
		}
	}

	@Test
	public void optionsButtonOpensTheMenu() {
		tap(R.id.ibOptions);
		List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager()))
				.getViews();
		// The most recently added window is taken as the menu popup, and its non-empty texts are
		// joined, each followed by |.
		assertEquals("About us|Share app|Rate app|Exit|", texts(windows.get(windows.size() - 1)));
	}

	/**
	 * Collects the non-empty texts of a view tree depth first, each followed by |. A Button counts
	 * as a TextView, and a view that is neither a TextView nor a ViewGroup adds nothing.
	 */
	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().length() == 0 ? "" : ((TextView) view).getText() + "|";
		}
		StringBuilder texts = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts.toString();
	}

	@Test
	public void aboutUsOpensTheAboutScreen() {
		// With activity checking on, starting an intent that no activity resolves fails instead of
		// being recorded, so the menu action must resolve.
		shadowOf(activity.getApplication()).checkActivities(true);
		chooseMenuItem(R.id.aboutUs);
		Intent about = shadowOf(activity).getNextStartedActivity();
		assertEquals(PACKAGE + ".ABOUT", about.getAction());
		assertEquals(AboutUs.class.getName(),
				activity.getPackageManager().resolveActivity(about, 0).activityInfo.name);
		AboutUs screen = Robolectric.buildActivity(AboutUs.class, about).setup().get();
		assertTrue(texts(screen.getWindow().getDecorView()).startsWith("Muslim Baby Names"));
	}

	private void installViewer(String uri) {
		// A fake activity registered for exactly this VIEW intent, so the package manager resolves
		// only that one URI.
		ResolveInfo viewer = new ResolveInfo();
		viewer.activityInfo = new ActivityInfo();
		viewer.activityInfo.packageName = "viewer";
		viewer.activityInfo.name = "viewer.View";
		shadowOf(activity.getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), viewer);
	}

	@Test
	public void rateTriesTheMarketThenTheWebThenToasts() {
		shadowOf(activity.getApplication()).checkActivities(true);
		chooseMenuItem(R.id.rateGame);
		// No viewer is installed yet, so both the market link and the web link fail and a toast is
		// shown instead.
		assertEquals("Could not open Android market, please install the market app.",
				ShadowToast.getTextOfLatestToast());

		installViewer("https://play.google.com/store/apps/details?id=" + PACKAGE);
		chooseMenuItem(R.id.rateGame);
		assertEquals("https", shadowOf(activity).getNextStartedActivity().getData().getScheme());

		// Once both links resolve, the market link is taken first.
		installViewer("market://details?id=" + PACKAGE);
		chooseMenuItem(R.id.rateGame);
		assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());
	}

	@Test
	public void exitClosesTheScreen() {
		chooseMenuItem(R.id.exit);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void adsLoadAndTakeTurnsOnSearchesThatFindNames() {
		AdView banner = (AdView) ((LinearLayout) activity.findViewById(R.id.layoutAd)).getChildAt(0);
		assertTrue(banner.isLoading());
		InterstitialAd interstitial = ReflectionHelpers.getField(activity, "interstitial");
		assertTrue(interstitial.isLoading());
		// the first search, at start, was the first turn
		assertEquals(1, activity.AdCounter);
		// A search that finds B names moves the counter from 1 to 2. The empty search at position
		// 23 leaves it at 2, and the next search that finds names takes it back to 1.
		pick(R.id.spinner1, 1);
		assertEquals(2, activity.AdCounter);
		pick(R.id.spinner1, 23);
		assertEquals(2, activity.AdCounter);
		pick(R.id.spinner1, 3);
		assertEquals(1, activity.AdCounter);
		// Runs the remaining lifecycle callbacks with ads loaded, so the test fails if any of them
		// throws.
		controller.pause().resume().pause().stop().destroy();
	}

	@Test
	public void analyticsTrackerIsMadeAtStart() {
		trackingClass app = (trackingClass) activity.getApplication();
		// The field is already set after launch, and getTracker must hand back that same instance
		// rather than make a new one.
		Tracker tracker = ReflectionHelpers.getField(app, "appTracker");
		assertSame(tracker, app.getTracker(trackingClass.TrackerName.APP_TRACKER));
		// &tid is the tracker's property id parameter.
		assertEquals("UA-XXXXXXXX-X", tracker.get("&tid"));
		controller.pause().stop().restart().start();
	}
}
