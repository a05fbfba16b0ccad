/*
 * Narrows XListView's listener setter to the news listener type, which adds nothing to
 * IXListViewListener, so the list behaves exactly like its parent.
 */
package com.obdenix.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh list of the news channels.
 */
public class XListViewNews extends XListView {

	public interface IXListViewListenerNews extends IXListViewListener {
	}

	public XListViewNews(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setXListViewListenerNews(IXListViewListenerNews l) {
		setXListViewListener(l);
	}
}
