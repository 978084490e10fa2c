/*
 * Base for fragments that, when analytics is enabled, report page start on resume and page end on
 * pause under the subclass's simple name. Unlike the activity base, it makes no session onResume
 * or onPause calls.
 */
package com.obrivio.favorite.base;

import com.obrivio.favorite.config.AnalyticsConfig;
import com.quanenix.library.activity.BaseFragment;
import com.standin.analytics.Analytics;

/**
 * Class BaseAnalyticFragment
 * <p/>
 * 所有Fragment继承的基类
 */
public abstract class BaseAnalyticFragment extends BaseFragment {

    @Override
    public void onResume() {
        super.onResume();
        if (AnalyticsConfig.enabled) {
            Analytics.onPageStart(getClass().getSimpleName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AnalyticsConfig.enabled) {
            Analytics.onPageEnd(getClass().getSimpleName());
        }
    }

}
