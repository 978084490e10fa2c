/*
 * Drives the tao tab: its category grid loads, an upward drag loads another page, the shop switch
 * swaps in shop categories, and the search button and a grid tap open search and results for the
 * shop type. touch feeds raw MotionEvents at the horizontal centre of the pull view, and
 * assertStarted, shared from WebShakeJobTest, checks each started Intent.
 */
package com.obrivio.favorite;

import static com.obrivio.favorite.WebShakeJobTest.assertStarted;
import static org.junit.Assert.*;

import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.obrivio.favorite.activity.*;
import com.obrivio.favorite.model.Categorie;
import com.quanenix.library.widget.pulltorefresh.PullToRefreshGridView;

import org.junit.Test;

public class TaoJobTest extends AppTestBase {

	static void touch(View v, int action, int y) {
		// Every event uses time 0 and meta state 0; only the action and y vary.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, v.getWidth() / 2, y, 0));
	}

	@Test
	public void taoTabPagesCategoriesSwitchesToShopsAndOpensSearchAndResults() {
		MainActivity main = start(MainActivity.class, null);
		main.findViewById(R.id.tab_tao).performClick();
		settle(0);
		PullToRefreshGridView pull = main.findViewById(R.id.gridview);
		GridView grid = pull.getRefreshableView();
		waitUntil(() -> grid.getCount() == 3);
		assertEquals("电影周边", ((Categorie) grid.getItemAtPosition(0)).Name);
		// The drag starts 10 px above the bottom edge of the pull view and moves upward.
		int y = pull.getHeight() - 10;
		touch(pull, MotionEvent.ACTION_DOWN, y);
		// Move offsets grow 20, 60, 180, 540; the next, 1620, passes 1200 and ends the loop. The
		// release at y − 540 matches the last move, so the gesture ends where it stopped, far
		// enough up to trigger loading the next page.
		for (int dy = 20; dy <= 1200; dy *= 3)
			touch(pull, MotionEvent.ACTION_MOVE, y - dy);
		touch(pull, MotionEvent.ACTION_UP, y - 540);
		waitUntil(() -> grid.getCount() == 4);
		assertEquals("家居", ((Categorie) grid.getItemAtPosition(3)).Name);
		main.findViewById(R.id.tao_shop_rl).performClick();
		waitUntil(() -> grid.getCount() == 3 && "旗舰店".equals(((Categorie) grid.getItemAtPosition(0)).Name));
		assertTrue(main.findViewById(R.id.tao_shop_rl).isSelected());
		main.findViewById(R.id.search_btn).performClick();
		assertStarted(SearchActivity.class, "extra:type", "shop");
		grid.performItemClick(null, 1, 0);
		// Position 1 in the shop grid opens TaoDetailActivity with extra:detail_id "22" and
		// extra:type "shop".
		assertEquals("shop", assertStarted(TaoDetailActivity.class, "extra:detail_id", "22").getStringExtra("extra:type"));
	}
}
