/*
 * Lists baby names from a bundled SQLite database, filtered by first letter and by type, and shows
 * each row as a text block followed by a favourite toggle button. onCreate imports and opens the
 * database, then calls changeValue for letter "A" and type "1". Later spinner choices change one
 * filter and call changeValue again, which counts the matches, loads the first page through
 * getRecords and draws it with addResults. A scroll listener calls appendResults to load and draw
 * the next page as the user nears the bottom. Every listing path, the favourites list included,
 * shares the cursor cur, the paging fields and srnum.
 */
package bravovel.MuslimBabyNames;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.io.IOException;

/**
 * Serves as the listener for both spinners and for the three header image buttons; the favourite
 * buttons it creates get their own click listeners instead.
 */
public class MainActivity extends Activity implements AdapterView.OnItemSelectedListener,
View.OnClickListener {
	// initialize
	SQLiteDatabase db;
	/**
	 * cur holds the current page or favourites result and is closed and replaced by getRecords and
	 * showFav; cur2 is a single-row lookup opened and closed inside toggleFavourite.
	 */
	Cursor cur, cur2;
	// cursor to hold results from query
	Typeface font;
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private AdView adView;
	ScrollView svListOuter;
	/**
	 * Set by changeValue to the number of rows matching the current letter and type; appendResults
	 * clamps searchEnd to it and stops paging once the two are equal.
	 */
	long numRows;
	// total rows returned by query on database
	String strQueryString = "";
	String strResult = "";
	/**
	 * Matched against the type column with LIKE; onItemSelected sets "1" for "Boy" and "2" for
	 * "Girl".
	 */
	String strType = "";
	TextView tvResult, tvMeaning;
	// views
	Spinner spinner1, spinnerType;
	int spinnerselection = 1, counter = 1;
	int currentVersion;
	/**
	 * firstRunFlag counts onItemSelected calls, and selections only act once it exceeds 2. srnum
	 * is the running "# n" label, reset to 1 by emptyResultArea and raised by one per drawn row.
	 */
	int firstRunFlag = 1, srnum = 1;
	EditText etQueryString;
	ImageButton ibSearch, ibOptions, imgBtn_Fav;
	RelativeLayout rl_Meaning;
	ImageButton ibShare;
	Intent inte;
	int noofitems, lastPostion;
	Bundle basket;
	LinearLayout ll_smslistcontainer;
	private InterstitialAd interstitial;
	/**
	 * changeValue shows an interstitial when AdCounter equals ShowAdAfter and resets it to 1,
	 * otherwise it increments, so with 2 every second search that has results shows one.
	 */
	int AdCounter = 1;
	AdRequest adRequest1;
	int ShowAdAfter = 2;
	// for lazy loading
	int searchStart = 0, searchEnd = 50, searchOffset = 50;
	Thread timerad;
	/**
	 * When 1, appendResults loads nothing. It is set once the last page is reached or when
	 * favourites are shown, and cleared by emptyResultArea.
	 */
	int flagScroll = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Removing title Bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		// Track App
		((trackingClass) getApplication())
				.getTracker(trackingClass.TrackerName.APP_TRACKER);
		font = Typeface.createFromAsset(getAssets(), "swiss_bt.ttf");

		// display AD
		DisplayAd();

		// Create Interstitial Ad
		createInterstitialAd();
		// Raises the counter to 2, so the first search with results reaches ShowAdAfter and shows
		// an interstitial.
		AdCounter++;
		tvResult = (TextView) findViewById(R.id.tvResult);
		tvResult.setTypeface(font);

		ibShare = (ImageButton) findViewById(R.id.ibShareApp);
		ibOptions = (ImageButton) findViewById(R.id.ibOptions);
		imgBtn_Fav = (ImageButton) findViewById(R.id.ibFavList);

		ibShare.setOnClickListener(this);
		ibOptions.setOnClickListener(this);
		imgBtn_Fav.setOnClickListener(this);

		// Imports into the same file name that openTable later opens, so the import has to run
		// before openTable.
		AssetDatabaseHelper dbHelper = new AssetDatabaseHelper(
				getBaseContext(), "babynames.db");

		// An import failure is only printed; the activity still goes on to open the database.
		try {
			// Open and import database
			dbHelper.importIfNotExist();
		} catch (IOException e) {
			e.printStackTrace();
		}

		svListOuter = (ScrollView) findViewById(R.id.scrollView1);
		ll_smslistcontainer = (LinearLayout) findViewById(R.id.ll_smslistcontianer);

		// spinner ---------------
		addListenerOnSpinnerItemSelection();

		// Starting filter is names beginning with "A" of type "1", the value the "Boy" item maps
		// to.
		strQueryString = "A";
		strType = "1";

		// READING dATABASE
		openTable();
		changeValue();

		// Registered after the first page is drawn, so the listener sees a filled container.
		chkScrollPosition();
	}

	/**
	 * Posting to the scroll view defers registration until its queue runs the runnable. Each
	 * scroll change then compares the content height with the bottom edge of the visible area.
	 */
	private void chkScrollPosition() {

		svListOuter.post(new Runnable() {
			@Override
			public void run() {

				ViewTreeObserver vto = svListOuter.getViewTreeObserver();
				vto.addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

					@Override
					public void onScrollChanged() {
						// check if you need to add more names to the
						// ll_smslistcontianer
						int ll_totHeight = ll_smslistcontainer.getHeight();

						int sc_height = svListOuter.getHeight();
						sc_height += svListOuter.getScrollY();

						// Loads more when the visible bottom is within 400 px of the content's
						// end; e.g. content 3000, view 1200, scrollY 1500 gives 2700 + 400 = 3100
						// > 3000, so it loads.
						if (ll_totHeight < (sc_height + 400)) {
							// load more names
							appendResults();
						}

					}
				});

			}
		});
	}

	/**
	 * Moves the page window forward by searchOffset and clamps it to numRows. With 120 rows, the
	 * first page is 0–50, then 50–100, then 100–120; getRecords still asks for 50 rows, gets 20,
	 * and flagScroll becomes 1. With only 30 rows, the first call asks from offset 50, draws
	 * nothing and sets the flag.
	 */
	private void appendResults() {
		// append data to ll_smslistcontainer
		if (flagScroll == 0) {
			// The toast appears only when the match count exceeds one page.
			if (numRows > searchOffset) {
				Toast.makeText(getApplicationContext(), "Loading more name.. ",
						Toast.LENGTH_SHORT).show();
			}
			searchStart = searchEnd;
			searchEnd = searchEnd + searchOffset;

			if (searchEnd > numRows) {
				searchEnd = (int) numRows;
			}

			getRecords();
			addResults();
		}

		// Once the window has reached the last matching row, later scroll events do nothing until
		// emptyResultArea clears the flag.
		if (searchEnd == numRows) {
			flagScroll = 1;
		}
	}

	/**
	 * Clears the drawn list, returns to the top, restarts numbering and re-enables paging; the
	 * page window itself is reset separately by changeValue.
	 */
	private void emptyResultArea() {
		ll_smslistcontainer.removeAllViews();
		svListOuter.scrollTo(0, 0);
		srnum = 1;
		flagScroll = 0;
	}

	/**
	 * Walks cur from its first row and adds a numbered text view and a favourite button for each
	 * row. Columns are read by index from a SELECT *: 0 is _id, 1 the name, 2 the Urdu text, 3 the
	 * meaning and 5 the favourite flag, so the table's column order must stay the same.
	 */
	private void addResults() {

		cur.moveToFirst();

		for (int i = 0; i < cur.getCount(); i++) {

			// Dynamically create custom buttons
			Button btn = new Button(this);
			TextView tv = new Button(this);

			// Html.fromHtml treats "\n" as plain whitespace, so each label is replaced with a
			// coloured font tag that starts with <br> to get the line breaks.
			tv.setText(Html
					.fromHtml(("# " + srnum + "\nName: "
							+ cur.getString(1).trim() + "\nUrdu: "
							+ cur.getString(2).trim() + "\nMeaning: "
							+ cur.getString(3).trim())
							.replaceAll("Name:", "<font color='navy'><br>Name:</font>")
							.replaceAll("Meaning:","<font color='maroon'><br>Meaning:</font>")
							.replaceAll("Urdu:", "<font color='teal'><br>Urdu:</font>")));

			btn.setBackgroundResource(R.drawable.btnbg);

			// A favourite flag of 0 gives the empty heart and "Add" text; any other number gives
			// the filled heart and "Remove" text.
			if (Integer.parseInt(cur.getString(5).trim()) == 0) {
				btn.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.icon_heartempty, 0, 0, 0);
				btn.setText("Add to favourite");
			} else {
				btn.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.icon_heartfilled, 0, 0, 0);
				btn.setText("Remove from favourite");
			}

			btn.setCompoundDrawablePadding(10);
			// set alignment to Vertically center
			btn.setGravity(Gravity.CENTER_VERTICAL);
			// The button id is the row's _id, so the click handler can pass it to
			// toggleFavourite. There findViewById locates the same button again.
			btn.setId(Integer.parseInt(cur.getString(0).trim()));

			// The cursor is advanced here because the rest of the loop body no longer reads it.
			cur.moveToNext();

			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					int id = v.getId();
					toggleFavourite(id);

				}

			});

			// set options buttons layout
			LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			Params.setMargins(0, 2, 0, 0);
			btn.setPadding(15, 8, 15, 8);
			tv.setGravity(Gravity.TOP);
			tv.setBackgroundResource(R.drawable.tvbg);

			btn.setLayoutParams(Params);
			ll_smslistcontainer.addView(tv);
			ll_smslistcontainer.addView(btn);

			srnum += 1;

		}

	}

	/**
	 * Reads isFav for the row again instead of trusting the button's label, flips it between '0'
	 * and '1', updates the icon and text to match, then runs the UPDATE. The button is found
	 * through its id, which addResults set to the row's _id.
	 */
	private void toggleFavourite(int id) {

		Button b = (Button) findViewById(id);

		String strSQL = "select * from babynameslist WHERE _id=" + id;
		cur2 = db.rawQuery(strSQL, null);
		cur2.moveToFirst();

		if (Integer.parseInt(cur2.getString(5).trim()) == 0) {
			// set icon as heart & add text
			b.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_heartfilled, 0, 0, 0);

			// making it favourite = 1
			strSQL = "UPDATE babynameslist SET isFav = '1' WHERE _id=" + id;
			Toast.makeText(this, "Name added to favourite", Toast.LENGTH_LONG)
			.show();
			b.setText("Remove from favourite");

		} else {
			// set icon as clear heart and text

			b.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_heartempty, 0, 0, 0);
			// removing it from favourites by setting isFav = 0
			strSQL = "UPDATE babynameslist SET isFav = '0' WHERE _id=" + id;

			Toast.makeText(this, "Name removed from favourite",
					Toast.LENGTH_LONG).show();
			b.setText("Add to favourite");
		}

		// exec query
		db.execSQL(strSQL);
		cur2.close();
	}

	/**
	 * Starts over at the first page for the current filters, counts the matches, shows the count
	 * and fetches the page. With zero matches it only shows a dialog, leaving the previously drawn
	 * list on screen.
	 */
	private void changeValue() {

		searchStart=0;
		searchEnd=searchOffset;
		
		numRows = DatabaseUtils.longForQuery(db,"SELECT COUNT(*) FROM babynameslist where name like '"+ strQueryString+ "%' and type like '" + strType + "';", null);
        Toast.makeText(getApplicationContext(),
                "Found " + numRows
                + " names with " + strQueryString, Toast.LENGTH_LONG).show();
        getRecords();

        noofitems = cur.getCount();

		if (numRows == 0)

		{
			showMessage("Error", "No records found");
		} else {

			emptyResultArea();
			addResults(); // add result as button

			if (AdCounter == ShowAdAfter) {
				// display Interstitial AD
				displayInterstitial();
				AdCounter = 1; // reset adcounter
			} else {
				AdCounter++;
			}

		}
	}

	/**
	 * Closes the previous cursor, then runs LIMIT offset,count with searchStart as the offset and
	 * searchOffset as the count. Ordering by _id keeps the pages stable, so they neither overlap
	 * nor skip rows.
	 */
	private void getRecords() {
		if (cur != null) {
			cur.close();
		}
		cur = db.rawQuery("SELECT * FROM babynameslist where name like '"
				+ strQueryString  + "%' " + "and type like '" + strType
				+ "' order by _id LIMIT " + searchStart + "," + searchOffset + " ;",
				null);
	}

	// To display Interstiltial Ad
	private void createInterstitialAd() {
		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");

		adRequest1 = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR) // All
				// emulators
				.build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest1);
	}

	/** Called when leaving the activity */
	@Override
	protected void onPause() {

		super.onPause();
		if (adView != null) {
			adView.pause();
		}
	}

	/** Called when returning to the activity */
	@Override
	protected void onResume() {

		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		// Requests a new interstitial with the same request on every resume; displayInterstitial
		// shows it only once isLoaded reports true.
		interstitial.loadAd(adRequest1);

	}

	/** Called before the activity is destroyed */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
		}
	}

	// Invoke displayInterstitial() when you are ready to display an
	// interstitial.
	public void displayInterstitial() {
		// When no ad has loaded yet, nothing is shown and callers continue as normal.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/**
	 * Builds the banner in code and adds it to the layoutAd container; it stays zero-sized until
	 * an ad arrives.
	 */
	private void DisplayAd() {
		// Create an ad.
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		LinearLayout layout = (LinearLayout) findViewById(R.id.layoutAd);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR) // All
				// emulators
				.build();
		adView.loadAd(adRequest);

	}

	// To Add listener to spinner for onItem Selection // ---------
	public void addListenerOnSpinnerItemSelection() {
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		spinner1.setOnItemSelectedListener(this);

		spinnerType = (Spinner) findViewById(R.id.spinner2);
		spinnerType.setOnItemSelectedListener(this);
	}

	/**
	 * Opens the file named "babynames.db" in the app's private storage, the same name used by the
	 * import helper.
	 */
	private void openTable() {
		// open database with table
		db = openOrCreateDatabase("babynames.db",
				MODE_PRIVATE, null);

	}

	// Show Message in Dialog
	public void showMessage(String title, String message)

	{

		// The dialog has no buttons; setCancelable(true) lets the back key dismiss it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setCancelable(true);

		builder.setTitle(title);

		builder.setMessage(message);

		builder.show();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle menu item clicks here.
		int id = item.getItemId();

		// Each handled item still falls through to the superclass call after its action.
		switch (id) {
		case R.id.aboutUs:
			// Starts whichever activity declares this action string in the manifest.
			Intent i = new Intent("bravovel.MuslimBabyNames.ABOUT");
			startActivity(i);
			break;
		case R.id.ShareAppMenu:
			shareApp();
			break;
		case R.id.rateGame:
			ratetheApp();
			break;
		case R.id.exit:
			finish(); // exit
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Tries the market: scheme first, falls back to the web store page, and shows a toast only
	 * when neither intent can be handled.
	 */
	private void ratetheApp() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri
				.parse("market://details?id=bravovel.MuslimBabyNames"));
		if (!MyStartActivity(intent)) {
			intent.setData(Uri
					.parse("https://play.google.com/store/apps/details?id=bravovel.MuslimBabyNames"));
			if (!MyStartActivity(intent)) {
				Toast.makeText(
						this,
						"Could not open Android market, please install the market app.",
						Toast.LENGTH_SHORT).show();

			}
		}

	}

	/**
	 * Turns a missing handler into a false return instead of an exception, which lets ratetheApp
	 * try its fallback.
	 */
	private boolean MyStartActivity(Intent aIntent) {
		try {
			startActivity(aIntent);
			return true;
		} catch (ActivityNotFoundException e) {

			return false;
		}
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.ibOptions:
			openOptionsMenu();
			break;
		case R.id.ibShareApp:
			shareApp();
			break;
		case R.id.ibFavList:
			// show favourite list
			showFav();
			break;

		}
	}

	/**
	 * Lists every row with isFav = '1' in one query, with no paging. Setting flagScroll before
	 * addResults keeps the scroll listener from appending filtered pages under the favourites. An
	 * empty result leaves the cleared list and shows a hint dialog.
	 */
	private void showFav() {

		displayInterstitial();

		emptyResultArea();

		if (cur != null) {
			cur.close();
		}
		cur = db.rawQuery("SELECT * FROM babynameslist where isFav ='" + 1
				+ "'" + " order by _id ;", null);

		if (cur.getCount() == 0) {
			showMessage("Favourite List Empty",
					"Press \"Add to favourite\" button to add names to favourite list. ");

		} else {
			flagScroll = 1; // disables lazy loading
			addResults();
		}
	}

	private void shareApp() {
		// Open select app box to select the app and send a message

		Intent q = new Intent(
				android.content.Intent.ACTION_SEND);
		q.setType("text/plain");
		q.putExtra(android.content.Intent.EXTRA_SUBJECT,
				"Indian Baby Names");
		q.putExtra(
				android.content.Intent.EXTRA_TEXT,
				"Download List of Muslim Baby Names free for your Android Phone. https://play.google.com/store/apps/details?id=bravovel.MuslimBabyNames");
		startActivity(Intent.createChooser(q, "Share App via"));

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop so the analytics session tracks the visible
		// activity.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * Both spinners share this handler and it acts on the chosen item's text. "Boy" or "Girl"
	 * changes the type, and a single letter changes the name prefix. Either way changeValue reruns
	 * with the other filter kept. The first two calls are skipped, which the existing comment ties
	 * to the spinners' initial selections.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		// ignore the initial selection events of both spinners
		if (firstRunFlag > 2) {

			if (parent.getItemAtPosition(position).toString().equals("Boy")) {
				spinnerselection = 1;
				strType = "1";
				changeValue();
			} else if (parent.getItemAtPosition(position).toString()
					.equals("Girl")) {
				spinnerselection = 2;
				strType = "2";
				changeValue();
			}

			// This chain is a separate if, so a "Boy"/"Girl" item simply matches no letter here;
			// text that matches neither chain changes nothing.
			if (parent.getItemAtPosition(position).toString().equals("A")) {
				spinnerselection = 1;
				strQueryString = "A";
				changeValue();
			} else if (parent.getItemAtPosition(position).toString().equals("B")) {
				spinnerselection = 2;
				strQueryString = "B";
				changeValue();
			} else if (parent.getItemAtPosition(position).toString().equals("C")) {
				spinnerselection = 3;
				strQueryString = "C";
				changeValue();
			} else if (parent.getItemAtPosition(position).toString().equals("D")) {
				spinnerselection = 4;
				strQueryString = "D";
				changeValue();
			} else if (parent.getItemAtPosition(position).toString().equals("E")) {
				spinnerselection = 5;
				strQueryString = "E";
				changeValue();
			} else if (parent.getItemAtPosition(position).toString().equals("F")) {
				spinnerselection = 6;
				strQueryString = "F";
				changeValue();
			} else if (parent.getItemAtPosition(position).toString().equals("G")) {
				spinnerselection = 7;
				strQueryString = "G";
				changeValue();
			} else if (parent.getItemAtPosition(position).toString().equals("H")) {
				spinnerselection = 8;
				strQueryString = "H";
				changeValue();
			} else if (parent.getItemAtPosition(position).toString().equals("I")) {
				spinnerselection = 9;
				strQueryString = "I";
				changeValue();
			} else if (parent.getItemAtPosition(position).toString().equals("J")) {
				spinnerselection = 10;
				strQueryString = "J";
				changeValue();
			} else if (parent.getItemAtPosition(position).toString().equals("K")) {
				spinnerselection = 11;
				strQueryString = "K";
				changeValue();
			} else if (parent.getItemAtPosition(position).toString().equals("L")) {
				spinnerselection = 12;
				strQueryString = "L";
				changeValue();
			} else if (parent.getItemAtPosition(position).toString().equals("M")) {
				spinnerselection = 13;
				strQueryString = "M";
				changeValue();
			} else if (parent.getItemAtPosition(position).toString().equals("N")) {
				spinnerselection = 14;
				strQueryString = "N";
				changeValue();
			} else if (parent.getItemAtPosition(position).toString().equals("O")) {
				spinnerselection = 15;
				strQueryString = "O";
				changeValue();
			} else if (parent.getItemAtPosition(position).toString().equals("P")) {
				spinnerselection = 16;
				strQueryString = "P";
				changeValue();
			} else if (parent.getItemAtPosition(position).toString().equals("Q")) {
				spinnerselection = 17;
				strQueryString = "Q";
				changeValue();
			} else if (parent.getItemAtPosition(position).toString().equals("R")) {
				spinnerselection = 18;
				strQueryString = "R";
				changeValue();
			} else if (parent.getItemAtPosition(position).toString().equals("S")) {
				spinnerselection = 19;
				strQueryString = "S";
				changeValue();
			} else if (parent.getItemAtPosition(position).toString().equals("T")) {
				spinnerselection = 20;
				strQueryString = "T";
				changeValue();
			} else if (parent.getItemAtPosition(position).toString().equals("U")) {
				spinnerselection = 21;
				strQueryString = "U";
				changeValue();
			} else if (parent.getItemAtPosition(position).toString().equals("V")) {
				spinnerselection = 22;
				strQueryString = "V";
				changeValue();
			} else if (parent.getItemAtPosition(position).toString().equals("W")) {
				spinnerselection = 23;
				strQueryString = "W";
				changeValue();
			} else if (parent.getItemAtPosition(position).toString().equals("X")) {
				spinnerselection = 24;
				strQueryString = "X";
				changeValue();
			} else if (parent.getItemAtPosition(position).toString().equals("Y")) {
				spinnerselection = 25;
				strQueryString = "Y";
				changeValue();
			} else if (parent.getItemAtPosition(position).toString().equals("Z")) {
				spinnerselection = 26;
				strQueryString = "Z";
				changeValue();
			}
		}

		// Counted on every call, skipped ones included; e.g. the third call sees 3 > 2 and is the
		// first to act.
		firstRunFlag += 1;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
