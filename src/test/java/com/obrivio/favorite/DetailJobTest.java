/*
 * Drives the topic detail and article detail screens against the stub server. Each test opens an
 * activity with a Parcelable extra and waits for replies. It then reads views, adapter rows,
 * drawable resource ids and recorded intents to check content, favorite handling while logged out,
 * sharing and navigation. Helpers read the inner ListView of the pull-to-refresh widget, count
 * favorite POSTs in the server's request log and fake a pull-down gesture.
 */
package com.obrivio.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obrivio.favorite.activity.DetailActivity;
import com.obrivio.favorite.activity.TopicDetailActivity;
import com.obrivio.favorite.activity.WebViewActivity;
import com.obrivio.favorite.activity.WelcomeLoginActivity;
import com.obrivio.favorite.model.Article;
import com.obrivio.favorite.model.Topic;
import com.quanenix.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DetailJobTest extends AppTestBase {

	private static Bundle extra(String key, Parcelable value) {
		Bundle extras = new Bundle();
		extras.putParcelable(key, value);
		return extras;
	}

	private static TopicDetailActivity openTopic() {
		Topic topic = new Topic();
		topic.ID = "2001";
		// Only the topic ID is set in the extra, so every title shown comes from the server or
		// from the cache.
		return start(TopicDetailActivity.class, extra("data", topic));
	}

	private static ListView list(Activity activity) {
		return ((PullToRefreshListView) activity.findViewById(R.id.topic_listView)).getRefreshableView();
	}

	private static List<String> rows(ListView list) {
		List<String> titles = new ArrayList<>();
		// Header and footer rows are skipped, so index 0 in the result is the first article.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++)
			titles.add(((Article) list.getItemAtPosition(i)).Title);
		return titles;
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private static int background(View view) {
		// Compares backgrounds by the resource id that Robolectric recorded when the drawable was
		// loaded.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static void pullDown(View view) {
		long t = SystemClock.uptimeMillis();
		// The touch starts at y 10 and moves in 20 px steps to 600, a downward drag of 590 px,
		// which the offline test relies on to start a refresh.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		for (int y = 20; y <= 600; y += 20)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 600, 0));
	}

	private static long favoritePosts() {
		// Counts exact log entries, so only POSTs for article 1001 that got status 200 are
		// included.
		return server.requests().stream().filter("POST /api/article/favorite?id=1001 -> 200"::equals).count();
	}

	@Test
	public void topicDetailShowsHeaderArticlesAndFavoritesAndOpensArticle() {
		TopicDetailActivity topic = openTopic();
		ListView list = list(topic);
		waitUntil(() -> rows(list).size() == 3);
		assertEquals(Arrays.asList("肖申克的救赎", "盗梦空间", "星际穿越"), rows(list));
		assertEquals("经典电影合集", text(topic.findViewById(R.id.tv_content)));
		assertEquals("三部口碑之作，从监狱到梦境再到星际。", text(topic.findViewById(R.id.tv_desc)));
		assertEquals(R.drawable.bg_recommend_tag, background(topic.findViewById(R.id.iv_avatar)));

		// The header count is the adapter position of the first article row.
		int first = list.getHeaderViewsCount();
		long posted = favoritePosts();
		// With the app state just reset, the favorite click opens the login screen with welcome
		// extra 1, yet a freshly built row already shows the count raised to 13 and the on icon.
		list.getAdapter().getView(first, null, list).findViewById(R.id.favorite_button).performClick();
		Intent login = nextStarted();
		assertEquals(WelcomeLoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(1, login.getIntExtra("extra:welcome", 0));
		View row = list.getAdapter().getView(first, null, list);
		assertEquals("13", text(row.findViewById(R.id.favorite_count)));
		assertEquals(R.drawable.praise_on, background(row.findViewById(R.id.favorite_icon)));
		// The favorite request is still sent, since the count of matching POSTs goes up.
		waitUntil(() -> favoritePosts() > posted);

		// Position first + 1 is the second article, 1002.
		list.performItemClick(null, first + 1, 0);
		Intent article = nextStarted();
		assertEquals(DetailActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("1002", ((Article) article.getParcelableExtra("extra:article")).ID);
	}

	@Test
	public void topicDetailShowsCachedTopicOnErrorAndFinishesWithoutTopic() throws Exception {
		// Without the topic extra, the screen finishes at once.
		assertTrue(start(TopicDetailActivity.class, null).isFinishing());
		// This online visit fills the cache that the offline visit below displays.
		ListView online = list(openTopic());
		waitUntil(() -> rows(online).size() == 3);
		offline(() -> {
			TopicDetailActivity topic = openTopic();
			// Offline, the failed load shows one toast, while the header and rows come from the
			// earlier visit's cache.
			waitUntil(() -> ShadowToast.shownToastCount() == 1);
			assertEquals("经典电影合集", text(topic.findViewById(R.id.tv_content)));
			assertEquals(Arrays.asList("肖申克的救赎", "盗梦空间", "星际穿越"), rows(list(topic)));
			// A pull-down reloads, fails again with a second toast and leaves the cached rows in
			// place.
			pullDown(topic.findViewById(R.id.topic_listView));
			waitUntil(() -> ShadowToast.shownToastCount() == 2);
			assertEquals(Arrays.asList("肖申克的救赎", "盗梦空间", "星际穿越"), rows(list(topic)));
		});
	}

	@Test
	public void articleDetailShowsArticleFavoritesSharesAndOpensWebPage() {
		assertTrue(start(DetailActivity.class, null).isFinishing());
		Article extra = new Article();
		extra.ID = "1001";
		extra.Title = "肖申克的救赎";
		extra.FavoriteCount = "12";
		// The title and count appear straight from the extra; the body text needs a server reply.
		DetailActivity detail = start(DetailActivity.class, extra("extra:article", extra));
		assertEquals("肖申克的救赎", text(detail.findViewById(R.id.title_text)));
		assertEquals("12", text(detail.findViewById(R.id.favorite_count)));
		waitUntil(() -> text(detail.findViewById(R.id.body_text)).equals("希望是美好的东西，也许是最好的东西。"));
		assertEquals(detail.getString(R.string.webview_title), text(detail.findViewById(R.id.action_text)));
		ViewPager pager = detail.findViewById(R.id.viewpager);
		// There are two related-article pages, each holding a left title and a right title.
		assertEquals(2, pager.getAdapter().getCount());
		View page = pager.getChildAt(0);
		assertEquals("盗梦空间", text(page.findViewById(R.id.article_title)));
		assertEquals("星际穿越", text(page.findViewById(R.id.article_title_right)));

		// While logged out, the click still raises the count to 13 and switches the icon
		// background. It also broadcasts on the package's .broadcast action with intent extra
		// 279089 and opens the login screen.
		detail.findViewById(R.id.favorite_layout).performClick();
		assertEquals("13", text(detail.findViewById(R.id.favorite_count)));
		assertEquals(R.drawable.btn_detial_favorite_selector, background(detail.findViewById(R.id.favorite_icon)));
		assertTrue(shadowOf(app()).getBroadcastIntents().stream().anyMatch(i -> i.getIntExtra("intent", 0) == 279089
				&& i.getAction().equals(app().getPackageName() + ".broadcast")));
		Intent login = nextStarted();
		assertEquals(WelcomeLoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(1, login.getIntExtra("extra:welcome", 0));

		detail.findViewById(R.id.detail_share).performClick();
		List<String> targets = new ArrayList<>();
		// Each of the four share targets starts an ACTION_SEND whose text holds the share URL for
		// article 1001, and the first two use the same package.
		for (int mask : new int[] { R.id.share_wechat_mask, R.id.share_timeline_mask, R.id.share_qq_mask,
				R.id.share_pic_mask }) {
			detail.findViewById(mask).performClick();
			Intent share = nextStarted();
			assertEquals(Intent.ACTION_SEND, share.getAction());
			assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://open.52souluo.com/go/1001"));
			targets.add(share.getPackage());
		}
		assertEquals(Arrays.asList("com.tencent.mm", "com.tencent.mm", "com.tencent.mobileqq", "com.sina.weibo"), targets);

		// The action text opens the in-app web view with that same URL.
		detail.findViewById(R.id.action_text).performClick();
		Intent web = nextStarted();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://open.52souluo.com/go/1001", web.getStringExtra("extra:url"));

		extra.ID = "1003";
		// After its body loads, article 1003 shows a different action label, fav_item_to_buy.
		DetailActivity soldOut = start(DetailActivity.class, extra("extra:article", extra));
		waitUntil(() -> text(soldOut.findViewById(R.id.body_text)).equals("爱是唯一可以超越时空的东西。"));
		assertEquals(detail.getString(R.string.fav_item_to_buy), text(soldOut.findViewById(R.id.action_text)));
	}
}
