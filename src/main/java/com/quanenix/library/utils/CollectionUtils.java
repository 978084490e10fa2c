package com.quanenix.library.utils;

import java.util.Collection;

public final class CollectionUtils {
	
	/**
	 * 判断集合是否为空
	 * 
	 * @param collection
	 * @return true 为空 false 不为空
	 */
	public static boolean isEmpty(Collection<?> collection) {
		
		// Null counts as empty, so callers need no separate null check.
		return (collection == null) || collection.isEmpty();
		
	}

}
