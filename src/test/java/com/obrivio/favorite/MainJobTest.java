/*
 * Exercises MainActivity: switching tabs, exiting on a double back press, the automatic version
 * check on wifi, and the home fragment's topic list and banner. The helpers topicList, topicTitles
 * and bannerPages read the pull-to-refresh list and the banner pager, so waitUntil can poll them
 * until the asynchronous loads land. Calls that should fail run inside offline, so the tests can
 * check error toasts and cached data and then go back online.
 */
package com.obrivio.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obrivio.favorite.activity.MainActivity;
import com.obrivio.favorite.activity.TopicDetailActivity;
import com.obrivio.favorite.fragment.HomeFragment;
import com.obrivio.favorite.fragment.LoginFragment;
import com.obrivio.favorite.fragment.SettingFragment;
import com.obrivio.favorite.fragment.ShakeFragment;
import com.obrivio.favorite.fragment.TaoFragment;
import com.obrivio.favorite.model.Topic;
import com.quanenix.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class MainJobTest extends AppTestBase {

	/**
	 * A single key-down event is reused for every press, because onKeyDown sees only the keycode
	 * and this event.
	 */
	private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

	@Test
	public void fiveTabsSwitchFragmentsThatStayAlive() {
		MainActivity main = start(MainActivity.class, null);
		assertEquals(5, ((RadioGroup) main.findViewById(R.id.group_tab)).getChildCount());
		// Clicks every tab once and ends on home, so all five fragments get created; the 100 ms
		// idle after each click lets each fragment transaction commit.
		for (int tab : new int[] { R.id.tab_shake, R.id.tab_like, R.id.tab_tao, R.id.tab_setting, R.id.tab_home }) {
			main.findViewById(tab).performClick();
			idleFor(100);
		}
		List<Class<?>> kinds = new ArrayList<>();
		List<Boolean> hidden = new ArrayList<>();
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			kinds.add(f.getClass());
			hidden.add(f.isHidden());
		}
		// The list follows creation order: home exists from the start and the rest appear in click
		// order, with tab_like yielding a LoginFragment.
		assertEquals(Arrays.asList(HomeFragment.class, ShakeFragment.class, LoginFragment.class, TaoFragment.class,
				SettingFragment.class), kinds);
		// Only home stays shown; the other four are hidden rather than removed, so they keep their
		// state between tab switches.
		assertEquals(Arrays.asList(false, true, true, true, true), hidden);
	}

	@Test
	public void backTwiceWithinThreeSecondsExits() {
		MainActivity main = start(MainActivity.class, null);
		// The first press is consumed (returns true) and shows the exit_hint toast instead of
		// finishing.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
		assertEquals(main.getString(R.string.exit_hint), ShadowToast.getTextOfLatestToast());
		// After 3100 ms the first press no longer counts, so the second press only shows the hint
		// again (toast count 2); the third press comes within three seconds of the second and
		// finishes the activity.
		idleFor(3100);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		assertFalse(main.isFinishing());
		assertEquals(2, ShadowToast.shownToastCount());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		assertTrue(main.isFinishing());
	}

	@Test
	public void onWifiTheVersionIsCheckedAutomatically() {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Reports a connected wifi network, so simply starting MainActivity triggers a version
		// check with no user action.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		start(MainActivity.class, null);
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("最爱 1.1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	private static ListView topicList(MainActivity main) {
		// The list id points at the pull-to-refresh wrapper, so the inner ListView is taken from
		// getRefreshableView.
		return (ListView) ((PullToRefreshListView) main.findViewById(R.id.list_view)).getRefreshableView();
	}

	private static List<String> topicTitles(ListView list) {
		List<String> titles = new ArrayList<>();
		// Skips header and footer rows so only adapter items, cast to Topic, are read; for
		// example, with 1 header, 3 topics and 1 footer the loop reads positions 1 to 3.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++)
			titles.add(((Topic) list.getItemAtPosition(i)).Title);
		return titles;
	}

	private static int bannerPages(MainActivity main) {
		ViewPager pager = main.findViewById(R.id.viewpager);
		// Returns 0 while the banner pager or its adapter is not there yet, so waitUntil can poll
		// before the first load lands.
		return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
	}

	@Test
	public void homeShowsTopicsAndBannersPagesAndOpensTopic() throws Exception {
		MainActivity main = start(MainActivity.class, null);
		HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
		ListView list = topicList(main);
		// Topics and banners load separately, so the test waits for both: 3 topics and 2 banner
		// pages.
		waitUntil(() -> topicTitles(list).size() == 3 && bannerPages(main) == 2);
		assertEquals(Arrays.asList("经典电影合集", "科幻之夜", "读书清单"), topicTitles(list));
		ViewPager banner = main.findViewById(R.id.viewpager);
		// The banner switcher holds one indicator child per banner page.
		assertEquals(2, ((ViewGroup) main.findViewById(R.id.home_layout_banner_change)).getChildCount());
		assertEquals("经典电影合集", ((TextView) main.findViewById(R.id.banner_title)).getText().toString());
		// The banner title follows the current page, so moving to page 1 shows the third topic's
		// title.
		banner.setCurrentItem(1);
		assertEquals("读书清单", ((TextView) main.findViewById(R.id.banner_title)).getText().toString());

		int toasts = ShadowToast.shownToastCount();
		// Offline, loading the next page adds exactly one toast and leaves the list as it was.
		offline(() -> {
			home.loadNextPage();
			waitUntil(() -> ShadowToast.shownToastCount() == toasts + 1);
		});
		// Online, the next page appends two topics, so the count goes from 3 to 5 and the new last
		// title sits at index 4.
		home.loadNextPage();
		waitUntil(() -> topicTitles(list).size() == 5);
		assertEquals("周末小店", topicTitles(list).get(4));
		// btn_reload drops the extra page and goes back to the first 3 topics.
		main.findViewById(R.id.btn_reload).performClick();
		waitUntil(() -> topicTitles(list).size() == 3);

		// List positions count header views, so header count + 1 is the second topic, ID 2002;
		// performItemClick is given that index as both position and id.
		int row = list.getHeaderViewsCount() + 1;
		list.performItemClick(null, row, row);
		Intent opened = nextStarted();
		assertEquals(TopicDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("2002", ((Topic) opened.getParcelableExtra("data")).ID);
		// Tapping the cover in the first banner page opens the first topic, 2001.
		banner.getChildAt(0).findViewById(R.id.topic_cover).performClick();
		assertEquals("2001", ((Topic) nextStarted().getParcelableExtra("data")).ID);
	}

	@Test
	public void homeShowsCachedTopicsAndBannersOnError() throws Exception {
		MainActivity first = start(MainActivity.class, null);
		// This first, online start fills the cache that the offline start below falls back on.
		waitUntil(() -> topicTitles(topicList(first)).size() == 3 && bannerPages(first) == 2);
		offline(() -> {
			ShadowToast.reset();
			MainActivity main = start(MainActivity.class, null);
			// Offline, the topic load and the banner load each fail with one toast, 2 in all,
			// while the cached 3 topics and 2 banner pages still fill the screen.
			waitUntil(() -> ShadowToast.shownToastCount() == 2);
			assertEquals(Arrays.asList("经典电影合集", "科幻之夜", "读书清单"), topicTitles(topicList(main)));
			assertEquals(2, bannerPages(main));
			// The toast text carries the connection error message, which contains "refused".
			assertTrue(ShadowToast.getTextOfLatestToast().contains("refused"));
		});
	}
}
