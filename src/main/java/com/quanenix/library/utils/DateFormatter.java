/*
 * Formats dates with SimpleDateFormat in the GMT+8 zone and Chinese locale. Each thread reuses one
 * formatter per pattern, kept in its own softly referenced map.
 */
package com.quanenix.library.utils;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class DateFormatter {

	private static final TimeZone timeZone = TimeZone.getTimeZone("GMT+8");

	// 2000-01-01 00:00:00 GMT+8
	private static final Date epoch;
	static {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(DateFormatter.timeZone);
		calendar.set(2000, 0, 1, 0, 0, 0);
		// Calendar.getInstance carries the current milliseconds, so they are cleared to make the
		// instant exactly midnight; month 0 is January.
		calendar.set(Calendar.MILLISECOND, 0);

		epoch = calendar.getTime();
	}

	private static final ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>> formatCache = new SoftMapThreadLocal();

	/**
	 * 转化时间
	 * 
	 * @param date
	 *            需要转化的时间
	 * @param pattern
	 *            转化格式
	 * @return 格式化后的字符串
	 */
	public static String format(Date date, String pattern) {

		if (date == null)
			throw new IllegalArgumentException("date is null");

		if (pattern == null)
			throw new IllegalArgumentException("pattern is null");

		Map<String, SimpleDateFormat> cache = formatCache.get().get();

		// The garbage collector may clear the soft reference under memory pressure; a fresh map is
		// then built and stored for this thread.
		if (cache == null) {
			cache = new HashMap<String, SimpleDateFormat>();
			formatCache.set(new SoftReference<Map<String, SimpleDateFormat>>(
					cache));
		}

		SimpleDateFormat format = cache.get(pattern);

		// The first use of a pattern on this thread creates and caches its formatter.
		if (format == null) {
			format = new SimpleDateFormat(pattern, Locale.CHINA);
			format.setTimeZone(DateFormatter.timeZone);
			cache.put(pattern, format);
		}

		return format.format(date);
	}
}
