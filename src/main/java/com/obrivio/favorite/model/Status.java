/*
 * Plain holder pairing an ID string with a Status string.
 */
package com.obrivio.favorite.model;

public class Status {
	
	public String ID;
	
	public String Status;
}
