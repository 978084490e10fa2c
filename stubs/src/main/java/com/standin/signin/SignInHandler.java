// Stand-in for the Weibo and QQ sign-in SDKs: no other app or web page is opened. A sign-in
// completes on the main looper (like a real SDK's callback) with a token for a stand-in account;
// the QQ one also gives the user info in the shape of the QQ user info reply.
package com.standin.signin;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInHandler {

	public static final String WEIBO = "weibo";
	public static final String QQ = "qq";

	/** What the next sign-in does. */
	public enum Outcome {
		COMPLETE, FAIL, CANCEL
	}

	private static Outcome nextOutcome = Outcome.COMPLETE;

	/**
	 * Makes the NEXT sign-in (of either source) end this way; after it the default, COMPLETE,
	 * applies again.
	 */
	public static synchronized void setNextOutcome(Outcome outcome) {
		nextOutcome = outcome == null ? Outcome.COMPLETE : outcome;
	}

	private static synchronized Outcome takeOutcome() {
		Outcome outcome = nextOutcome;
		nextOutcome = Outcome.COMPLETE;
		return outcome;
	}

	private final String source;

	/**
	 * @param source WEIBO or QQ
	 */
	public SignInHandler(String source) {
		this.source = source;
	}

	/** Starts a sign-in; the listener hears the result on the main looper. */
	public void signIn(final SignInListener listener) {
		final Outcome outcome = takeOutcome();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				switch (outcome) {
				case FAIL:
					listener.onSignInFailed("stand-in " + source + " sign-in failed");
					break;
				case CANCEL:
					listener.onSignInCancelled();
					break;
				default:
					listener.onSignInComplete("standin-" + source + "-token", QQ.equals(source) ? qqUserInfo() : null);
					break;
				}
			}
		});
	}

	/**
	 * The screens forward their activity results here. The stand-in opens no other screen, so
	 * there is nothing to finish.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/** Ends the session: the stand-in keeps none, so there is nothing to end. */
	public void logout() {
	}

	private static String qqUserInfo() {
		JSONObject user = new JSONObject();
		try {
			user.put("ret", 0);
			user.put("msg", "");
			user.put("is_lost", 0);
			user.put("nickname", "Stand-in QQ user");
			user.put("gender", "男");
			user.put("province", "");
			user.put("city", "");
			user.put("figureurl", "http://qq.standin/img/avatar30.png");
			user.put("figureurl_1", "http://qq.standin/img/avatar50.png");
			user.put("figureurl_2", "http://qq.standin/img/avatar100.png");
			user.put("figureurl_qq_1", "http://qq.standin/img/avatar40.png");
			user.put("figureurl_qq_2", "http://qq.standin/img/avatar100.png");
			user.put("vip", 0);
			user.put("level", 0);
			user.put("yellow_vip_level", 0);
			user.put("is_yellow_vip", 0);
			user.put("is_yellow_year_vip", 0);
		} catch (JSONException e) {
			// only constant values are put
		}
		return user.toString();
	}
}
