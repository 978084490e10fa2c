// Stands in for the phone (the host) in the README's start command: starts the app's server stand-in, launches the
// manifest's MAIN/LAUNCHER activity under Robolectric, runs the main looper, follows each activity the app starts and
// prints each screen's activity, visible texts, toasts and the requests the server saw. Not a test: the pom excludes it.
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		StubServer server = StubServer.start();
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
		launcher.setClassName(app.getPackageName(), found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		System.out.println("stub server on 127.0.0.1:" + server.port() + ", launching " + launcher.getComponent().getClassName());

		ActivityController<? extends Activity> screen = launch(launcher);
		int screens = 1, requestsShown = 0, toastsShown = 0;
		String shown = null;
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(30); // lets worker-thread HTTP replies arrive
			List<String> requests = server.requests();
			for (; requestsShown < requests.size(); requestsShown++)
				System.out.println("   server: " + requests.get(requestsShown));
			if (ShadowToast.shownToastCount() > toastsShown) {
				toastsShown = ShadowToast.shownToastCount();
				System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
			}
			String texts = texts(screen.get().getWindow().getDecorView(), new ArrayList<>()).toString();
			if (!texts.equals(shown))
				System.out.println("   texts: " + (shown = texts));
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next == null)
				continue;
			if (next.getComponent() == null) {
				System.out.println("   intent (not followed): " + next);
				continue;
			}
			if (screen.get().isFinishing())
				screen.pause().stop().destroy();
			else
				screen.pause().stop();
			if (++screens > 6)
				break;
			screen = launch(next);
			shown = null;
		}
		System.out.println("done: " + screens + " screen(s), " + server.tokenRequests() + " token request(s)");
		server.stop();
	}

	private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		System.out.println("== " + cls.getName());
		return Robolectric.buildActivity(cls, intent).setup();
	}

	private static List<String> texts(View view, List<String> out) {
		if (!view.isShown())
			return out;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), out);
		return out;
	}
}
