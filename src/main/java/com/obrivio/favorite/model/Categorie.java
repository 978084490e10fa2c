/*
 * Plain holder of four public string fields: ID, Sequence, Name and FileUrl.
 */
package com.obrivio.favorite.model;

public class Categorie {
	public String ID;
	
	public String Sequence;
	
	public String Name;
	public String FileUrl;
}
