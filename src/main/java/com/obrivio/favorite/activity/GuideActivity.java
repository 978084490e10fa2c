/*
 * Runs the first-run guide: three full-screen image pages plus one blank trailing page in a
 * ViewPager. When a swipe settles on the blank page, the guide ends and WelcomeLoginActivity
 * opens. The back key skips straight to MainActivity and passes on this activity's extras.
 */
package com.obrivio.favorite.activity;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.obrivio.favorite.R;
import com.obrivio.favorite.adapter.ViewPagerAdapter;
import com.obrivio.favorite.base.BaseAnalyticActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseAnalyticActivity implements ViewPager.OnPageChangeListener {

    private final int[] guideImages = new int[] {
            R.drawable.welcome1, R.drawable.welcome2, R.drawable.welcome3
    };

    private ViewPager pager;
    private List<View> pageViews;
    private ViewPagerAdapter pagerAdapter;

    @Override
    protected final void initLayout() {
        setContentView(R.layout.guide);
    }

    @Override
    protected final void initViews() {
        pager = (ViewPager) findViewById(R.id.vp_guide);
    }

    @Override
    protected final void initData() {
        pageViews = new ArrayList<View>();
        View view = null;
        ImageView image = null;
        // The loop runs length + 1 times; the extra pass (i == length) inflates guide_item without
        // a background, so three images give four pages, at indices 0 to 3.
        for (int i = 0; i <= guideImages.length; i++) {
            if (i != guideImages.length) {
                view = getLayoutInflater().inflate(R.layout.guide_item, null);
                image = (ImageView) view.findViewById(R.id.cover_image);
                image.setBackgroundResource(guideImages[i]);
            } else {
                view = getLayoutInflater().inflate(R.layout.guide_item, null);
            }

            pageViews.add(view);
        }

        pagerAdapter = new ViewPagerAdapter(pageViews);
        pager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every page attached, so no page is rebuilt while
        // swiping.
        pager.setOffscreenPageLimit(pageViews.size());
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true and never reaches the default handling; other keys go
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 进入主界面
            launch(MainActivity.class, getIntent().getExtras());
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            // Once a swipe settles on the last, imageless page, the guide ends and the login
            // welcome opens.
            case ViewPager.SCROLL_STATE_IDLE:
                // With four pages, this compares against index 3, the blank page.
                if (pager.getCurrentItem() == pager.getAdapter().getCount() - 1) {
                    launch(WelcomeLoginActivity.class);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {}

}
