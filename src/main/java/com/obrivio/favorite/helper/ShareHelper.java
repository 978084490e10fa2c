/*
 * Builds plain-text ACTION_SEND intents limited to one chat or social app's package. Article
 * shares join title, body and link into one message, with the title also as the subject. The app
 * shares send only the website_url string. A missing target app makes the share do nothing instead
 * of throwing.
 */
package com.obrivio.favorite.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obrivio.favorite.R;

/**
 * Shares an article, or the app's own site, as a plain ACTION_SEND to the target app.
 */
public final class ShareHelper {

	/**
	 * Package names the intents are limited to; WECHAT serves both chat and Moments.
	 */
	private static final String WECHAT = "com.tencent.mm";
	private static final String QQ = "com.tencent.mobileqq";
	private static final String QZONE = "com.qzone";
	private static final String WEIBO = "com.sina.weibo";

	private ShareHelper() {
	}

	public static void shareToWeChat(Context context, String title, String body, String link, String cover) {
		send(context, WECHAT, title, join(title, body, link));
	}

	public static void shareToMoments(Context context, String title, String body, String link, String cover) {
		send(context, WECHAT, title, join(title, body, link));
	}

	public static void shareToQq(Context context, String title, String body, String link, String cover) {
		send(context, QQ, title, join(title, body, link));
	}

	/**
	 * Shares the cover picture's address with the text.
	 */
	public static void shareCover(Context context, String body, String link, String cover) {
		// No subject here: body, link and cover address become one text.
		send(context, WEIBO, null, join(body, link, cover));
	}

	public static void shareToWeixin(Context context) {
		send(context, WECHAT, null, context.getString(R.string.website_url));
	}

	public static void shareToQQ(Context context) {
		send(context, QQ, null, context.getString(R.string.website_url));
	}

	public static void shareToQzone(Context context) {
		send(context, QZONE, null, context.getString(R.string.website_url));
	}

	public static void shareToSina(Context context) {
		send(context, WEIBO, null, context.getString(R.string.website_url));
	}

	/**
	 * Joins the non-empty parts with newlines and skips null or empty ones: ("T", "", "L") gives
	 * "T\nL", and all empty gives "".
	 */
	private static String join(String... parts) {
		StringBuilder text = new StringBuilder();
		for (String part : parts) {
			if (!TextUtils.isEmpty(part)) {
				if (text.length() > 0) {
					text.append('\n');
				}
				text.append(part);
			}
		}
		return text.toString();
	}

	private static void send(Context context, String targetPackage, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.setPackage(targetPackage);
		// A null subject leaves the extra out of the intent.
		if (subject != null) {
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		}
		intent.putExtra(Intent.EXTRA_TEXT, text);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// the target app is not installed: nothing is shared
		}
	}
}
