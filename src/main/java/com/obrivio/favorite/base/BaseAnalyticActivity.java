/*
 * Base for activities that, when AnalyticsConfig.enabled is true, report each screen to the
 * Analytics library as it resumes and pauses. The page name is the runtime subclass's simple name.
 */
package com.obrivio.favorite.base;

import com.obrivio.favorite.config.AnalyticsConfig;
import com.quanenix.library.activity.BaseActivity;
import com.standin.analytics.Analytics;

/**
 * Class BaseAnalyticActivity
 * 所有Activity继承的基类
 *
 * 不使用统计，把基类改成正常的BaseActivity，其他代码不用更改
 */
public abstract class BaseAnalyticActivity extends BaseActivity {

    @Override
    protected void onResume() {
        super.onResume();
        Class<?> clazz = getClass();
        if (AnalyticsConfig.enabled) {
            // onPageStart here pairs with onPageEnd in onPause under the same page name.
            Analytics.onPageStart(clazz.getSimpleName());
            Analytics.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Class<?> clazz = getClass();
        if (AnalyticsConfig.enabled) {
            Analytics.onPageEnd(clazz.getSimpleName());
            Analytics.onPause(this);
        }
    }
}
