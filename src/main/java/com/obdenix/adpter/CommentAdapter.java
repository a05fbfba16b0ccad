package com.obdenix.adpter;

import android.content.Context;

import com.obdenix.sdk.http.datamodel.CommentConfer;

import java.util.List;

/**
 * All replies to one news comment (CommentActivity). A reply carries only the user name, the time
 * and the text, so the rows are the same as the reply lines inside a comment row.
 */
public class CommentAdapter extends ConferenceCommentLAdapter {

	public CommentAdapter(Context context, List<CommentConfer> replys) {
		super(context, replys);
	}
}
