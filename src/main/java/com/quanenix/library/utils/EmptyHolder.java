/*
 * A final class with no members, fields or behavior.
 */
package com.quanenix.library.utils;

public final class EmptyHolder {
}
