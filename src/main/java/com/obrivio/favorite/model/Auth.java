/*
 * Holds access_token, token_type, a long expires_in and userName as public fields.
 */
package com.obrivio.favorite.model;

public class Auth {
	public String access_token;

	public String token_type;

	public long expires_in;

	public String userName;


}
