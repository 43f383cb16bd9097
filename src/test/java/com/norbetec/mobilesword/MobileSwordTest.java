/*
 * Drives the app's screens under Robolectric, from a fresh MenuActivity through each screen it
 * starts. Most tests type a word with search(), which idles the main looper so the search
 * finishes, and then read the count views. next() takes the intent a screen last started, checks
 * its target and builds that screen from it, so moves between screens are followed one by one. The
 * setup hook runs background tasks inline, which every search here needs before its totals can be
 * read. bibleHoldsEveryVerseInOrder checks the verse list that the searches run over.
 */
package com.norbetec.mobilesword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * What each screen does, started from MenuActivity and carried on through the intents that the
 * screens start, then the search rules and the verse data that they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileSwordTest {

	@Before
	public void runSearchesOnTheTestThread() {
		// Runs each AsyncTask's background work inline on the calling thread, so idling the main
		// looper is enough to deliver the search result; otherwise the totals would not yet be set
		// when they are asserted.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@Test
	public void startShowsTheSearchScreen() {
		MenuActivity menu = startMenu();

		assertTrue(menu.findViewById(R.id.editTextSearch).hasFocus());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.btnHelp).getVisibility());
		// Before any search the count views hold a single space, not an empty string.
		assertEquals(" ", text(menu, R.id.textViewNumberFound));
		assertEquals(" ", text(menu, R.id.textViewInVerses));
		assertEquals(View.GONE, menu.findViewById(R.id.btnViewResults).getVisibility());
		LinearLayout layout = menu.findViewById(R.id.menuLayout);
		assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);
	}

	@Test
	public void searchCountsOccurrencesAndVerses() {
		MenuActivity menu = startMenu();
		EditText search = menu.findViewById(R.id.editTextSearch);
		search.setText("Jesus wept");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

		// The spinner is shown before the search runs, and its message carries the full verse
		// total, 31102, the same figure that bibleHoldsEveryVerseInOrder checks.
		ProgressDialog spinner = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Searching The King James Bible 31102 Verses",
				shadowOf(spinner).getMessage().toString());
		assertEquals(ProgressDialog.STYLE_SPINNER, shadowOf(spinner).getProgressStyle());
		// Idling runs the queued completion step, which dismisses the spinner and fills in the
		// totals.
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(spinner.isShowing());
		assertEquals("1 Occurences", text(menu, R.id.textViewNumberFound));
		assertEquals("In 1 Verses", text(menu, R.id.textViewInVerses));
		assertEquals(View.VISIBLE, menu.findViewById(R.id.btnViewResults).getVisibility());
	}

	@Test
	public void viewResultsListsEachMatch() {
		VersesActivity list = viewResults("Methuselah");

		ListAdapter rows = list.getListView().getAdapter();
		// Seven rows are the GO BACK row at position 0 plus six matches; the row texts shown, "And
		// Enoch lived sixty and five years, an" and "And all the days of Methuselah were nine",
		// are each 40 characters of their verse after "Book chapter:verse" and a newline.
		assertEquals(7, rows.getCount());
		assertEquals("GO BACK", rows.getItem(0));
		assertEquals("Genesis 5:21\nAnd Enoch lived sixty and five years, an", rows.getItem(1));
		assertEquals("Genesis 5:27\nAnd all the days of Methuselah were nine", rows.getItem(5));

		// A filtered row opens its own verse, even when it is the top row.
		list.getListView().setFilterText("Chronicles");
		shadowOf(Looper.getMainLooper()).idle();
		// After filtering, the one remaining row sits at position 0, where GO BACK normally is, so
		// the click below must open the filtered verse rather than go back.
		assertEquals(1, list.getListView().getAdapter().getCount());
		assertEquals("1 Chronicles 1:3", text(next(clickRow(list, 0), OneVerseActivity.class), R.id.textViewHelpTitle));
	}

	@Test
	public void viewResultsWithoutMatchesShowsAToast() {
		MenuActivity menu = startMenu();
		menu.findViewById(R.id.btnViewResults).performClick();
		// Before any search, viewing results only shows the toast.
		assertEquals("No Verses To View. Verse Count is 0", ShadowToast.getTextOfLatestToast());

		search(menu, "xyzzy");
		assertEquals("0 Occurences", text(menu, R.id.textViewNumberFound));
		menu.findViewById(R.id.btnViewResults).performClick();
		assertEquals("No Verses To View. Verse Count is 0", ShadowToast.getTextOfLatestToast());
		// Neither click started another screen.
		assertEquals(null, shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void rowOpensTheWholeVerseAndGoBackReturnsToTheList() {
		VersesActivity list = viewResults("Jesus wept");
		// Row 1 is the first match, since row 0 is GO BACK.
		OneVerseActivity verse = next(clickRow(list, 1), OneVerseActivity.class);

		assertEquals("John 11:35", text(verse, R.id.textViewHelpTitle));
		assertEquals("Jesus wept.", text(verse, R.id.textViewHelpInstructions));

		verse.findViewById(R.id.btnGoBack2).performClick();
		// The list is rebuilt from the intent the verse screen started, so the same results come
		// back; "Jesus wept." is short enough to show whole in the row.
		VersesActivity again = next(verse, VersesActivity.class);
		assertEquals("John 11:35\nJesus wept.", again.getListView().getAdapter().getItem(1));
	}

	@Test
	public void goBackRowOpensAFreshSearchScreen() {
		VersesActivity list = viewResults("Jesus wept");
		// The GO BACK row starts a new search screen, so its counts are back to their blank start
		// state.
		MenuActivity menu = next(clickRow(list, 0), MenuActivity.class);

		assertEquals(" ", text(menu, R.id.textViewNumberFound));
		assertEquals(View.GONE, menu.findViewById(R.id.btnViewResults).getVisibility());
	}

	@Test
	public void helpShowsTheInstructionsAndGoesBack() {
		MenuActivity menu = startMenu();
		menu.findViewById(R.id.btnHelp).performClick();
		HelpActivity help = next(menu, HelpActivity.class);

		assertEquals("Help", text(help, R.id.textViewHelpTitle));
		assertTrue(text(help, R.id.textViewHelpInstructions).startsWith("Using MobileSword is EASY!"));

		help.findViewById(R.id.btnGoBack2).performClick();
		next(help, MenuActivity.class);
	}

	@Test
	public void touchHidesTheKeyboard() {
		MenuActivity menu = startMenu();
		InputMethodManager keyboard = menu.getSystemService(InputMethodManager.class);
		keyboard.showSoftInput(menu.findViewById(R.id.editTextSearch), 0);
		assertTrue(shadowOf(keyboard).isSoftInputVisible());

		// A touch anywhere on the screen, here at (10, 10), is enough to hide the keyboard.
		menu.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));

		assertFalse(shadowOf(keyboard).isSoftInputVisible());
	}

	@Test
	public void searchIsLiteralCaseInsensitiveAndStartsAfresh() {
		MenuActivity menu = startMenu();

		// "?" is no pattern here, and a verse with two matches counts once among the verses.
		search(menu, "  LORD?  ");
		// The padding is trimmed and "?" is matched literally and without regard to case; 63
		// occurrences in 61 verses means some verses hold more than one match but count once.
		assertEquals("63 Occurences", text(menu, R.id.textViewNumberFound));
		assertEquals("In 61 Verses", text(menu, R.id.textViewInVerses));

		// Most of these matches end their verse; the totals of the search before are gone.
		search(menu, "wept.");
		// The period matches only a literal ".", and these totals replace the previous search's 63
		// and 61.
		assertEquals("15 Occurences", text(menu, R.id.textViewNumberFound));
		assertEquals("In 15 Verses", text(menu, R.id.textViewInVerses));

		// A blank search matches nothing.
		search(menu, "   ");
		// Spaces alone trim to nothing, which matches no verse.
		assertEquals("0 Occurences", text(menu, R.id.textViewNumberFound));
		assertEquals("In 0 Verses", text(menu, R.id.textViewInVerses));
	}

	@Test
	public void bibleHoldsEveryVerseInOrder() {
		ArrayList<Verses> verses = KingJamesBible.get(startMenu()).getVerses();

		// The two halves together give 31102 verses; index 23145 is Matthew 1:1, so the Old
		// Testament supplies 23145 verses and the New 7957.
		assertEquals(31102, verses.size());
		assertVerse(verses.get(0), "Genesis", "1:1", "In the beginning God created the heaven and the earth.");
		assertVerse(verses.get(7213), "1 Samuel", "1:1", "Now there was a certain man of Ramathaimzophim");
		assertVerse(verses.get(23145), "Matthew", "1:1", "The book of the generation of Jesus Christ");
		assertVerse(verses.get(31101), "Revelation", "22:21",
				"The grace of our Lord Jesus Christ be with you all. Amen.");
	}

	private static void assertVerse(Verses verse, String book, String chapterVerse, String start) {
		assertEquals(book, verse.getBook());
		assertEquals(chapterVerse, verse.getChapterVerse());
		// Only the start of each verse is compared, and the whole verse is the failure message.
		assertTrue(verse.getVerse(), verse.getVerse().startsWith(start));
	}

	private static MenuActivity startMenu() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		// Records the search box as the screen's current focus, so code asking the activity for
		// its focused view finds it.
		shadowOf(menu).setCurrentFocus(menu.findViewById(R.id.editTextSearch));
		return menu;
	}

	private static void search(MenuActivity menu, String word) {
		EditText search = menu.findViewById(R.id.editTextSearch);
		search.setText(word);
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// Lets the inline search finish and its results reach the views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static VersesActivity viewResults(String word) {
		MenuActivity menu = startMenu();
		search(menu, word);
		menu.findViewById(R.id.btnViewResults).performClick();
		return next(menu, VersesActivity.class);
	}

	private static Activity clickRow(VersesActivity list, int position) {
		ListView rows = list.getListView();
		// Builds the row's view at that position and passes the position as both position and row
		// id, as a real tap would.
		rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
		return list;
	}

	/** Opens the screen that the given one started, with the intent that it started it with. */
	private static <T extends Activity> T next(Activity from, Class<T> screen) {
		// Takes the most recently started intent off the screen's queue, so each started screen
		// can be followed only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails if the screen started is not the one expected.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// setup() runs the new screen through create, start and resume with that intent.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		// Only views that are TextViews, or subclasses such as EditText, can be read this way.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
