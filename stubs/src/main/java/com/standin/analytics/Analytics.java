// Stand-in for the analytics SDK (page start/end, resume/pause) that BaseAnalyticActivity and
// BaseAnalyticFragment call. It records nothing and sends nothing.
package com.standin.analytics;

import android.content.Context;

public final class Analytics {

	private Analytics() {
	}

	/** A page starts (its name). */
	public static void onPageStart(String pageName) {
	}

	/** A page ends (its name). */
	public static void onPageEnd(String pageName) {
	}

	/** An activity pauses. */
	public static void onPause(Context context) {
	}

	/** An activity resumes. */
	public static void onResume(Context context) {
	}
}
