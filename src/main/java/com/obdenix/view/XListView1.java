package com.obdenix.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh list of the conference pages, where several of them are stacked in one
 * scrolling page with heights set in code.
 */
public class XListView1 extends XListView {

	public interface IXListViewListener1 extends IXListViewListener {
	}

	public XListView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setXListViewListener1(IXListViewListener1 l) {
		setXListViewListener(l);
	}
}
