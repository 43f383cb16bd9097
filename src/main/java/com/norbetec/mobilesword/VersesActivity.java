/*
 * Lists the verses whose shared-list positions arrive as a pipe-separated string, with a GO BACK
 * row first, and opens a tapped verse in OneVerseActivity with its full text. Each verse is also
 * copied into verseList, so row i+1 matches verseList index i.
 */
package com.norbetec.mobilesword;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

public class VersesActivity extends ListActivity {

	String verseNumberList;
	ArrayList<Verses> verseList = new ArrayList<Verses>();
	ArrayList<Verses> kjvVerses = new ArrayList<Verses>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		kjvVerses = KingJamesBible.get(VersesActivity.this).getVerses();

		Intent intent = getIntent();
		verseNumberList = intent.getStringExtra("VerseNumberList");
		// split drops trailing empty strings, so "3|17|" gives "3" and "17".
		String[] verseNumbers = verseNumberList.split("\\|");
		// The extra slot holds the GO BACK row at index 0 and shifts every verse down by one.
		String[] VERSES = new String[verseNumbers.length + 1];
		VERSES[0] = "GO BACK";
		for (int i = 0; i < verseNumbers.length; i++) {
			int verseNumber = Integer.valueOf(verseNumbers[i]);
			Verses selVse = kjvVerses.get(verseNumber);
			String verseText = "";
			// Rows show at most the first 40 characters of the text.
			if (selVse.verse.length() >= 40) {
				verseText = selVse.verse.substring(0, 40);
			} else {
				verseText = selVse.verse;
			}
			VERSES[i + 1] = String.format("%s %s\n%s", selVse.book,
					selVse.chapterVerse, verseText);

			// save the verses list for later
			Verses oneVerse = new Verses();

			oneVerse.setBook(selVse.book);
			oneVerse.setChapterVerse(selVse.chapterVerse);
			oneVerse.setVerse(selVse.verse);

			verseList.add(oneVerse);
		}

		setListAdapter(new ArrayAdapter<String>(this,
				R.layout.activity_verses, VERSES));

		ListView listView = getListView();
		listView.setTextFilterEnabled(true);

		// With text filtering on, a row's position can differ from its index in VERSES, so the
		// handler looks the tapped label up in the full array.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
				// go back to the menu if this is the GO BACK text
				if(String.format("%s", ((TextView) view).getText()).equals("GO BACK")){
					GoBack();
				}else{
					//go to this verse, by its row in the unfiltered list
					goToVerse(Arrays.asList(VERSES).indexOf(parent.getItemAtPosition(position)));
				}
			}
		});
	}

	public void GoBack() {

		Intent intent = new Intent(VersesActivity.this,
				MenuActivity.class);
		startActivity(intent);

	}

	public void goToVerse(int pos) {

		
		// Subtracts one for the GO BACK row; VERSES index 2 gives verseList.get(1).
		Verses selVse = verseList.get(pos - 1);

		// The position string goes along so OneVerseActivity can reopen this list.
		Intent intent = new Intent(VersesActivity.this,
				OneVerseActivity.class);

		// pass the verse number string array
		intent.putExtra("VerseNumberList", verseNumberList);

		intent.putExtra("Title", String.format("%s %s", selVse.book,
				selVse.chapterVerse));
		intent.putExtra("Text", selVse.verse);

		startActivity(intent);

	}

}
