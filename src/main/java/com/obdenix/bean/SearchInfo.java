package com.obdenix.bean;

/**
 * A search chip: its label and whether it is selected.
 */
public class SearchInfo {
	private String name;
	private boolean search;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public boolean isSearch() {
		return search;
	}
	public void setSearch(boolean search) {
		this.search = search;
	}
	
}
