package com.obrivio.favorite.model;

public enum StatusType {

	ISSUE("已发布"),
	SOLD_OUT("已下架"),
	;

	/**
	 * Matches the exact name text of ISSUE. Null or other text returns false.
	 */
	public static boolean isIssue(String status) {
		for (StatusType s:StatusType.values()) {
			if (s == ISSUE && s.getName().equals(status)){
				return true;
			}
		}
		return false;
	}

	private String name;

	private StatusType(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}
}
