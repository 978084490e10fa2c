// Stand-in for the analytics SDK (page start/end, resume/pause) that BaseAnalyticActivity and
// BaseAnalyticFragment call. It records nothing and sends nothing.
package com.b.a;

import android.content.Context;

public final class g {

	private g() {
	}

	/** A page starts (its name). */
	public static void a(String pageName) {
	}

	/** A page ends (its name). */
	public static void b(String pageName) {
	}

	/** An activity pauses. */
	public static void a(Context context) {
	}

	/** An activity resumes. */
	public static void b(Context context) {
	}
}
