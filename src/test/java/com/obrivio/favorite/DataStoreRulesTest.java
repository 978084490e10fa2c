/*
 * Checks the storage rules of DatabaseManager and ConfigPrefs directly, with no screens or
 * network. It covers favorite toggling and its cached id set, search history order, how topic,
 * banner and article lists are merged or replaced, and the token prefix. Helpers build minimal
 * Topic and Article objects and turn results into sorted sets, so the comparisons ignore storage
 * order.
 */
package com.obrivio.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obrivio.favorite.db.ConfigPrefs;
import com.obrivio.favorite.db.DatabaseManager;
import com.obrivio.favorite.model.Article;
import com.obrivio.favorite.model.Collect;
import com.obrivio.favorite.model.HotTag;
import com.obrivio.favorite.model.Topic;
import com.obrivio.favorite.ui.GsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

public class DataStoreRulesTest extends AppTestBase {

	@Test
	public void favoriteToggleKeepsCachedIdsAndJoinedIds() throws Exception {
		DatabaseManager ds = app().getDataStore();
		// An empty id is rejected, so the toggle reports false.
		assertFalse(ds.setFavorite(""));
		// The set is read only once here, and it gains a after the toggle without being read
		// again, which shows it is the live cache.
		Set<String> ids = ds.getFavoriteIds();
		assertTrue(ds.setFavorite("a"));
		assertEquals(Collections.singleton("a"), ids);
		assertEquals("a", ds.getCollects());
		// Toggling the same id a second time removes it and still returns true.
		assertTrue(ds.setFavorite("a"));
		assertTrue(ds.getFavoriteIds().isEmpty());
		assertEquals("", ds.getCollects());
		// The duplicated a collapses to one id, so three rows give the two ids joined as a,b.
		ds.saveCollects(Arrays.asList(GsonUtil.fromJson("[{ID:'a',CreateTime:'2015-03-01 10:00:00'},"
				+ "{ID:'b',CreateTime:'2015-03-02 10:00:00'},{ID:'a',CreateTime:'2015-03-03 10:00:00'}]", Collect[].class)));
		assertEquals("a,b", ds.getCollects());
		assertEquals(new TreeSet<>(Arrays.asList("a", "b")), new TreeSet<>(ds.getFavoriteIds()));
		ds.clearCollects();
		assertTrue(ds.getFavoriteIds().isEmpty());
		assertEquals("", ds.getCollects());
		ds.setFavorite("a");
		// resetAppState clears only the in-memory ids; b ending up alongside a shows that the
		// cache reloads stored ids before toggling.
		resetAppState();
		ds.setFavorite("b");
		assertEquals(new TreeSet<>(Arrays.asList("a", "b")), new TreeSet<>(ds.getFavoriteIds()));
	}

	@Test
	public void searchHistoryKeepsEachKeyOnceNewestFirst() throws Exception {
		DatabaseManager ds = app().getDataStore();
		ds.saveSearchKey("a");
		ds.saveSearchKey("b");
		// The pause puts more than a second between the first saves and the repeated save of a.
		Thread.sleep(1100);
		ds.saveSearchKey("a");
		List<String> names = new ArrayList<>();
		for (HotTag t : ds.getSearchHistory())
			names.add(t.TagName);
		// Saving a again moves it to the front instead of adding a second entry.
		assertEquals(Arrays.asList("a", "b"), names);
	}

	@Test
	public void topicListUpsertsWhileBannersAreReplacedApart() {
		DatabaseManager ds = app().getDataStore();
		ds.saveTopics(Arrays.asList(topic("t1", "old"), topic("t2", "two")));
		ds.saveBannerTopics(Arrays.asList(topic("b1", "banner")));
		ds.saveTopics(Arrays.asList(topic("t1", "new")));
		ds.saveBannerTopics(Arrays.asList(topic("b2", "banner2")));
		// Saving an empty banner list keeps the previous banners instead of clearing them.
		ds.saveBannerTopics(new ArrayList<Topic>());
		// t1 was updated in place and t2 was kept, while no banner appears in the topic list.
		assertEquals("[t1 new, t2 two]", ids(ds.getTopics()));
		assertEquals("[b2 banner2]", ids(ds.getBannerTopics()));
	}

	@Test
	public void articlesAreCachedPerTopicAndTopicIsReplacedById() {
		DatabaseManager ds = app().getDataStore();
		ds.saveTopicArticles(Arrays.asList(article("1"), article("2")), "T1");
		ds.saveTopicArticles(Arrays.asList(article("3")), "T2");
		assertEquals(new TreeSet<>(Arrays.asList("1", "2")), articleIds(ds.loadTopicArticles("T1")));
		assertEquals(Collections.singleton("3"), articleIds(ds.loadTopicArticles("T2")));
		assertTrue(ds.loadTopicArticles("T3").isEmpty());
		Topic t = topic("t1", "first");
		ds.saveTopic(t);
		t.Title = "second";
		t.Type = "专题";
		t.Descript = "d";
		// Saving the same ID again replaces the title, type and description.
		ds.saveTopic(t);
		Topic back = ds.loadTopic("t1");
		assertEquals("second 专题 d", back.Title + " " + back.Type + " " + back.Descript);
		assertNull(ds.loadTopic("t9"));
	}

	@Test
	public void tokenIsStoredWithOneBearerPrefix() {
		ConfigPrefs.getInstance().setCurrentToken("abc");
		assertEquals("Bearer abc", ConfigPrefs.getInstance().getCurrentToken());
		// A token that already carries the prefix is stored unchanged rather than with a second
		// prefix.
		ConfigPrefs.getInstance().setCurrentToken("Bearer xyz");
		assertEquals("Bearer xyz", ConfigPrefs.getInstance().getCurrentToken());
	}

	private static Topic topic(String id, String title) {
		Topic t = new Topic();
		t.ID = id;
		t.Title = title;
		return t;
	}

	private static Article article(String id) {
		Article a = new Article();
		a.ID = id;
		a.Title = "title " + id;
		return a;
	}

	private static String ids(List<Topic> topics) {
		// TreeSet sorts the entries, and its toString gives the bracketed form, for example [t1
		// new, t2 two].
		Set<String> out = new TreeSet<>();
		for (Topic t : topics)
			out.add(t.ID + " " + t.Title);
		return out.toString();
	}

	private static Set<String> articleIds(List<Article> articles) {
		Set<String> out = new TreeSet<>();
		for (Article a : articles)
			out.add(a.ID);
		return out;
	}
}
