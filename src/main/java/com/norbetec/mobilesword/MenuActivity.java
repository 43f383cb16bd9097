/*
 * Runs the search screen: when the keyboard's search action fires, a doSearch task counts
 * case-insensitive literal matches of the typed text across every shared verse. The task keeps the
 * matching verses in savedList and their positions as a pipe-separated string in verseNumberList,
 * then shows the totals and reveals the View Results button. That button checks savedList and
 * opens the list screen with only the position string. The help button opens the help screen, and
 * any touch-down hides the soft keyboard through the gesture detector.
 */
package com.norbetec.mobilesword;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class MenuActivity extends Activity implements GestureDetector.OnGestureListener {

	private ImageButton btnHelp;
	private Button btnViewResults;
	private EditText editTextSearch;
	private TextView textViewNumberFound;
	private TextView textViewInVerses;

	Verses oneVerse;
	ProgressDialog progressDialog;

	/**
	 * These are written by the background search and read in onPostExecute; times holds the count
	 * for the current verse only.
	 */
	int times = 0;
	int numOccurances = 0;
	int numVerses = 0;

	int fileSize = 0;

	/**
	 * Replaced in onCreate by the shared list from KingJamesBible; its indices are what
	 * verseNumberList records.
	 */
	ArrayList<Verses> kjvVerses = new ArrayList<Verses>();
	ArrayList<Verses> savedList = new ArrayList<Verses>();
	String searchString = " ";
	/**
	 * Positions of matching verses in kjvVerses, each followed by '|', such as "3|17|"; empty
	 * until a search finds something.
	 */
	String verseNumberList = "";

	private GestureDetector gestureDetector;

	/* Your ad unit id. Replace with your actual ad unit id. */
	private String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);

		gestureDetector = new GestureDetector(this, this);

		// Create the adView
		adView = new AdView(this, AdSize.BANNER,
				MY_AD_UNIT_ID);

		// Lookup the LinearLayout that holds the ad
		LinearLayout layout = (LinearLayout) findViewById(R.id.menuLayout);

		// Add the adView to it
		layout.addView(adView);

		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());

		// The first call builds the whole verse set, so whichever screen calls this first pays
		// that cost.
		kjvVerses = KingJamesBible.get(MenuActivity.this).getVerses();

		textViewNumberFound = (TextView) findViewById(R.id.textViewNumberFound);
		textViewInVerses = (TextView) findViewById(R.id.textViewInVerses);

		btnViewResults = (Button) findViewById(R.id.btnViewResults);
		// set results back to blank
		textViewNumberFound.setText(" ");
		textViewInVerses.setText(" ");
		btnViewResults.setVisibility(View.GONE);

		// listen for some button clicks
		addListenerOnButtons();

	}

	
	/*
	 * Release the ad view before the activity is destroyed.
	 */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	private void addListenerOnButtons() {

		btnHelp = (ImageButton) findViewById(R.id.btnHelp);
		btnViewResults = (Button) findViewById(R.id.btnViewResults);
		editTextSearch = (EditText) findViewById(R.id.editTextSearch);
		textViewNumberFound = (TextView) findViewById(R.id.textViewNumberFound);
		textViewInVerses = (TextView) findViewById(R.id.textViewInVerses);

		editTextSearch
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean handled = false;
						// Only the keyboard's search action starts a search; any other action
						// returns false and keeps its default handling.
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {

							InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							inputManager
									.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
											InputMethodManager.HIDE_NOT_ALWAYS);

							// do the search
							new doSearch().execute();
							handled = true;
						}
						return handled;
					}
				});

		btnHelp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager
						.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
				goToHelpScreen();
			}
		});

		btnViewResults.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// savedList holds only the last search's matches, so empty means no match or no
				// search yet; only its size is checked, since the next screen rebuilds verses from
				// verseNumberList.
				if (savedList.size() == 0) {
					Toast.makeText(
							MenuActivity.this,
							String.format("No Verses To View. Verse Count is %d",
									savedList.size()), Toast.LENGTH_SHORT)
							.show();
				} else {
					// show the list of found verses
					goToVersesScreen();
				}
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager
						.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
	}

	private void goToHelpScreen() {
		// HelpActivity reads the Title and Text extras set below, so these keys must match there.
		String tx = "Using MobileSword is EASY!\n\n"
				+ "Just enter your word in the search box at the top and then "
				+ "on the soft keyboard be sure to click the magnifying icon to the right of the text edit field.\n\n"
				+ "The totals will be displayed and to view the list of verses click the 'View Results' button.\n\n"
				+ "From the list of verses you can click a verse and see the whole verse.\n\n"
				+ "Enjoy!";

		// go to the help screen
		Intent intent = new Intent(MenuActivity.this, HelpActivity.class);

		// set information to show
		intent.putExtra("Title", "Help");
		intent.putExtra("Text", tx);

		startActivity(intent);

	}

	private void goToVersesScreen() {
		// go to the verses screen
		Intent intent = new Intent(MenuActivity.this, VersesActivity.class);

		// pass the verse number string array
		intent.putExtra("VerseNumberList", verseNumberList);

		// Only the position string is passed; VersesActivity looks each verse up again in the
		// shared list.
		startActivity(intent);
	}

	/**
	 * Saves a matching verse to the list of found verses.
	 */
	private void createVerses(String book, String chapterVerse, String verse) {

		Verses oneVerse = new Verses();

		oneVerse.setBook(book);
		oneVerse.setChapterVerse(chapterVerse);
		oneVerse.setVerse(verse);

		savedList.add(oneVerse);
	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread and doInBackground off it, so widgets
	 * are touched only in the first and last steps.
	 */
	private class doSearch extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			btnViewResults.setEnabled(false);
			btnViewResults.setVisibility(View.GONE);
			textViewInVerses.setText(" ");
			textViewNumberFound.setText(" ");

			// drop the verses found by an earlier search
			savedList.clear();

			// get the user string, remove surrounding spaces and lower-case it
			searchString = editTextSearch.getText().toString().trim()
					.toLowerCase();

			progressDialog = new ProgressDialog(MenuActivity.this);
			progressDialog.setCancelable(false);
			progressDialog.setIndeterminate(true);
			progressDialog.setMessage(String.format(
					"Searching The King James Bible %d Verses",
					kjvVerses.size()));
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// This second style call replaces the first, so a spinner is shown.
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();

			fileSize = 0;
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			// Totals and the position string are reset here, so a new search never adds to the
			// previous one.
			times = 0;
			numOccurances = 0;
			numVerses = 0;
			verseNumberList = "";
			// A blank search matches nothing; an empty pattern would split every character apart.
			if (searchString.length() > 0) {
				// Going by index keeps i equal to the verse's position in the shared list, which
				// is what gets recorded below.
				for (int i = 0; i < kjvVerses.size(); i++) {

					Verses selVerse = kjvVerses.get(i);	
					// Both the verse and searchString are lower-cased, so matching ignores case.
					String verseString = selVerse.verse.toLowerCase();
		
					// search the line for the search term, taken literally
					times = verseString.split(Pattern.quote(searchString), -1).length - 1;
					// Matches are counted as pieces minus one: Pattern.quote makes the text
					// literal and limit -1 keeps trailing empty pieces, so a match at the end
					// still counts. For "the" in "the cat the" the pieces are "", " cat ", "" and
					// times is 2; matches do not overlap, so "aa" in "aaa" counts 1.
					numOccurances = numOccurances + times;
		
					if (times > 0) {
						numVerses = numVerses + 1;
						// save the verse
						createVerses(selVerse.book, selVerse.chapterVerse,
								selVerse.verse);
						
						// Appends the index and a separator, so matches at 3 and 17 give "3|17|";
						// the trailing '|' is dropped again by split on the list screen.
						verseNumberList = String.format("%s%d|", verseNumberList, i);
					}
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {

			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Void result) {
			// The counts are read here only after doInBackground has returned.
			progressDialog.dismiss();

			// display the results
			textViewInVerses.setText(String.format("In %d Verses", numVerses));
			textViewNumberFound.setText(String
					.format("%d Occurences", numOccurances));

			btnViewResults.setEnabled(true);
			btnViewResults.setVisibility(View.VISIBLE);
			super.onPostExecute(result);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {

		// hide the soft keyboard on any touch
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Hides the keyboard on every touch-down; returning false leaves the event unconsumed.
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		return false;
	}

}
