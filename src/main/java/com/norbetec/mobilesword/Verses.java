/*
 * Holds one verse as three strings: book, chapter-and-verse label and text. The fields are
 * package-private and read directly by the search and list screens, so the accessors are not the
 * only way in.
 */
package com.norbetec.mobilesword;

/**
 * 
 * The java class used to hold a Verse
 *
 */
public class Verses {

	String book;
	String chapterVerse;
	String verse;
	
	public Verses() {
		
	}
	
	public Verses(String book, String chapterVerse, String verse){
		this.book = book;
		this.chapterVerse = chapterVerse;
		this.verse = verse;
	}
	
	public String getBook() {
		return book;
	}

	public void setBook(String book) {
		this.book = book;
	}

	public String getChapterVerse() {
		return chapterVerse;
	}

	public void setChapterVerse(String chapterVerse) {
		this.chapterVerse = chapterVerse;
	}

	public String getVerse() {
		return verse;
	}

	public void setVerse(String verse) {
		this.verse = verse;
	}
}
