package com.obrivio.favorite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrivio.favorite.AppTestBase;
import com.obrivio.favorite.R;
import com.obrivio.favorite.adapter.DetailAdapter;
import com.obrivio.favorite.adapter.ProductAdapter;
import com.obrivio.favorite.adapter.TopicAdapter;
import com.obrivio.favorite.db.ConfigPrefs;
import com.obrivio.favorite.model.Article;
import com.obrivio.favorite.model.Auth;
import com.obrivio.favorite.model.Topic;
import com.obrivio.favorite.widget.HomeBannerChangeLayout;
import com.obrivio.favorite.widget.SlideExtendView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScreenRulesTest extends AppTestBase {

	@Test
	public void splashTimeoutPicksGuideThenWaitsOnceThenMain() {
		SplashActivity splash = start(SplashActivity.class, null);
		splash.handler.removeCallbacks(splash.timeoutTask);
		splash.timeoutTask.run();
		assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
		ConfigPrefs.getInstance().setFirstLoginDone();
		splash.auth = null;
		splash.splashPending = true;
		splash.timeoutTask.run();
		assertNull(nextStarted());
		assertFalse(splash.splashPending);
		idleFor(3900);
		assertNull(nextStarted());
		idleFor(200);
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		splash.auth = new Auth();
		splash.splashPending = true;
		splash.timeoutTask.run();
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void detailPagesHoldTwoArticlesAndTopicDateIsCut() {
		List<Article> articles = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			articles.add(new Article());
			articles.get(i).Title = "a" + i;
		}
		DetailAdapter detail = new DetailAdapter(app());
		detail.setArticles(articles);
		assertEquals(2, detail.getCount());
		View last = (View) detail.instantiateItem(new FrameLayout(app()), 1);
		assertSame(articles.get(2), last.findViewById(R.id.article_layout_left).getTag());
		assertNull(last.findViewById(R.id.article_layout_right).getTag());
		assertEquals(View.GONE, last.findViewById(R.id.article_title_right).getVisibility());

		Topic topic = new Topic();
		topic.PublishTime = "/Date(1425902400000)/";
		TopicAdapter topics = new TopicAdapter(app());
		topics.setItems(Arrays.asList(topic));
		View row = topics.getView(0, null, new FrameLayout(app()));
		assertEquals("2015/03/09", ((TextView) row.findViewById(R.id.topic_date)).getText().toString());
		topics.setItems(Arrays.asList(topic, new Topic()));
		assertEquals("", ((TextView) topics.getView(1, row, null).findViewById(R.id.topic_date)).getText().toString());
	}

	@Test
	public void bannerDotsFollowTheLastCountAndSlidePaneNeedsNoMenu() {
		HomeBannerChangeLayout dots = new HomeBannerChangeLayout(app(), null);
		dots.setCount(2);
		dots.setCount(3);
		dots.setCurrentIndex(1);
		assertEquals(3, dots.getChildCount());
		for (int i = 0; i < 3; i++)
			assertEquals(i == 1 ? R.drawable.ad_banner_indicator_pressed : R.drawable.ad_banner_indicator_selector,
					shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId());

		SlideExtendView pane = new SlideExtendView(app(), Robolectric.buildAttributeSet()
				.addAttribute(R.attr.handle, "@id/content_tv").addAttribute(R.attr.content, "@id/content_ll").build());
		TextView handle = new TextView(app());
		handle.setId(R.id.content_tv);
		pane.addView(handle);
		RelativeLayout content = new RelativeLayout(app());
		content.setId(R.id.content_ll);
		pane.addView(content);
		pane.measure(0, 0);
		pane.layout(0, 0, 100, 100);
		assertTrue(handle.hasOnClickListeners());
	}

	@Test
	public void firstPageReplacesAndNextPageAppends() throws Exception {
		Bundle extras = new Bundle();
		extras.putString("extra:type", "product");
		TaoDetailActivity tao = start(TaoDetailActivity.class, extras);
		ProductAdapter adapter = (ProductAdapter) getField(tao, "adapter");
		waitUntil(() -> adapter.getCount() == 4);
		tao.loadNextPage();
		waitUntil(() -> adapter.getCount() == 6);
		tao.loadFirstPage();
		waitUntil(() -> adapter.getCount() == 4);
	}
}
