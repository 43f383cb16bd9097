package com.norbetec.mobilesword;

/**
 * Reads the New Testament, Matthew to Revelation, in the same form as the first half.
 *
 */
public class GetSecondHalfOfBible extends GetFirstHalfOfBible {

	public GetSecondHalfOfBible() {
		super("kjv_new_testament.txt");
	}
}
