/*
 * Declares one action that takes no arguments and returns nothing.
 */
package com.quanenix.library.utils;

public interface Callback
{
	void run();
}
