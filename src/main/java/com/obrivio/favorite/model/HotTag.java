/*
 * Plain holder of public string fields for a tag with start and end times.
 */
package com.obrivio.favorite.model;

public class HotTag {
	public String ID;
	
	public String TagName;
	public String TagID;
	public String StartTime;
	public String EndTime;
}
