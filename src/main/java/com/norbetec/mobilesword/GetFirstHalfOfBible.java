package com.norbetec.mobilesword;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads the Old Testament, Genesis to Malachi, from the text that the build writes beside this
 * class: "Book chapter" header lines, blank lines, and one "  N verse text" line a verse.
 *
 */
public class GetFirstHalfOfBible {

	private String fileName;

	public GetFirstHalfOfBible() {
		this("kjv_old_testament.txt");
	}

	GetFirstHalfOfBible(String fileName) {
		this.fileName = fileName;
	}

	public ArrayList<Verses> getAllVerses() {
		ArrayList<Verses> verses = new ArrayList<Verses>();
		String book = "";
		String chapter = "";

		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				getClass().getResourceAsStream(fileName), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.isEmpty()) {
					continue;
				}
				if (line.startsWith(" ")) {
					// a verse: its number, then its text
					String numberAndText = line.trim();
					int space = numberAndText.indexOf(' ');
					verses.add(new Verses(book, String.format("%s:%s", chapter,
							numberAndText.substring(0, space)), numberAndText.substring(space + 1)));
				} else {
					// a header such as "1 Samuel 1": the book, then the chapter
					int space = line.lastIndexOf(' ');
					book = line.substring(0, space);
					chapter = line.substring(space + 1);
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(fileName, e);
		}
		return verses;
	}
}
