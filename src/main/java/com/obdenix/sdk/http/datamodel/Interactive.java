/*
 * A serializable bundle of four related lists: comments, guestbook entries, and two lists of
 * ConPerson. Each getter returns the stored list reference and each setter replaces it, with no
 * copying or merging.
 */
package com.obdenix.sdk.http.datamodel;

import java.io.Serializable;
import java.util.List;

public class Interactive implements Serializable{
	private List<CommentConfer> comments;
	private List<Guestbook> guestbooks;
	/**
	 * signs and attentions share the ConPerson type but are kept in separate fields, so one person
	 * may show up in both.
	 */
	private List<ConPerson> signs;
	public List<ConPerson> getAttentions() {
		return attentions;
	}
	public void setAttentions(List<ConPerson> attentions) {
		this.attentions = attentions;
	}
	private List<ConPerson> attentions;
	public List<CommentConfer> getComments() {
		return comments;
	}
	public void setComments(List<CommentConfer> comments) {
		this.comments = comments;
	}
	public List<Guestbook> getGuestbooks() {
		return guestbooks;
	}
	public void setGuestbooks(List<Guestbook> guestbooks) {
		this.guestbooks = guestbooks;
	}
	public List<ConPerson> getSigns() {
		return signs;
	}
	public void setSigns(List<ConPerson> signs) {
		this.signs = signs;
	}
	
}
