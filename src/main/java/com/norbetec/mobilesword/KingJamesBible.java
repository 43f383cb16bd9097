/*
 * Builds the full verse list once by appending the second half-bible loader's verses after the
 * first's, and shares that one list through a lazily created single instance whose list positions
 * serve as verse numbers on the other screens.
 */
package com.norbetec.mobilesword;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

/**
 * This build the King James Bible data set into an array
 *
 */
public class KingJamesBible {
	private static KingJamesBible kingJamesBible;
	private ArrayList<Verses> kjvVerses;
	private Context mAppContext;

	private KingJamesBible(Context appContext){
		mAppContext = appContext;
		kjvVerses = new ArrayList<Verses>();
		ArrayList<Verses> versesOne = new ArrayList<Verses>();
		ArrayList<Verses> versesTwo = new ArrayList<Verses>();
		
		GetFirstHalfOfBible oneHalfBible = new GetFirstHalfOfBible();
		GetSecondHalfOfBible twoHalfBible = new GetSecondHalfOfBible();
		
		versesOne = oneHalfBible.getAllVerses();
		versesTwo = twoHalfBible.getAllVerses();
		
		// addAll copies the references, so clearing the source lists below leaves kjvVerses whole.
		kjvVerses.addAll(versesOne);
		kjvVerses.addAll(versesTwo);
		
		versesOne.clear();
		versesTwo.clear();

		 Log.d("KingJamesBible:", String.format("%d records",kjvVerses.size()));

		
	}

	public static KingJamesBible get(Context c) {
      if (kingJamesBible == null) {
    	  kingJamesBible = new KingJamesBible(c.getApplicationContext());
         }
      return kingJamesBible;
      }
	

	/**
	 * Returns the live list, not a copy, so the order of its entries must stay fixed.
	 */
	public ArrayList<Verses> getVerses() {
		return kjvVerses;
	}
}
