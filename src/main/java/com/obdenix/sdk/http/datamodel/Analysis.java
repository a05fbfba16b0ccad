/*
 * Pairs a name with a double rate and a times string; times is kept as text, so any arithmetic on
 * it must parse it first.
 */
package com.obdenix.sdk.http.datamodel;

public class Analysis{
	private String name;
	private double rate;
	private String times;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getRate() {
		return rate;
	}
	public void setRate(double rate) {
		this.rate = rate;
	}
	public String getTimes() {
		return times;
	}
	public void setTimes(String times) {
		this.times = times;
	}
	
}
