package com.obrivio.favorite.config;

/**
 * 统计配置常量类
 */
public final class AnalyticsConfig {
    /**
     * 是否开启统计
     */
    public static final Boolean enabled = true;
}
