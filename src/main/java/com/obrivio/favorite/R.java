package com.obrivio.favorite;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
        /**
         * gif图片路径
         */
        public static final int gif = 0x7f010000;
        /**
         * 终止点
         */
        public static final int paused = 0x7f010001;
        /**
         * gifview样式
         */
        public static final int gifMoviewViewStyle = 0x7f010002;
        public static final int ptrRefreshableViewBackground = 0x7f010003;
        /**
         * Reference to a background drawable for the Drawable HeaderView.
         */
        public static final int ptrHeaderBackground = 0x7f010004;
        /**
         * Text Color of the Header View.
         */
        public static final int ptrHeaderTextColor = 0x7f010005;
        /**
         * Text Color of the Header View's Sub Header.
         */
        public static final int ptrHeaderSubTextColor = 0x7f010006;
        /**
         * Mode of Pull-to-Refresh that should be used.
         */
        public static final int ptrMode = 0x7f010007;
        /**
         * Whether the Indicator overlay(s) should be used.
         */
        public static final int ptrShowIndicator = 0x7f010008;
        /**
         * A drawable to use as the whole Refreshable View. This allows you to have complete control over the
         * look of the Pull-to-Refresh.
         */
        public static final int ptrDrawable = 0x7f010009;
        /**
         * A drawable to use for the Drawable on the Start edge. For example on a Horizontal Layout this will be on
         * the left.
         */
        public static final int ptrDrawableStart = 0x7f01000a;
        /**
         * A drawable to use for the Drawable on the End edge. For example on a Horizontal Layout this will be on the
         * right.
         */
        public static final int ptrDrawableEnd = 0x7f01000b;
        /**
         * Sets the up scrolling overscroll behavior.
         */
        public static final int ptrOverScroll = 0x7f01000c;
        /**
         * Base text color, typeface, size, and style for Header and Sub Header
         */
        public static final int ptrHeaderTextAppearance = 0x7f01000d;
        /**
         * Base text color, typeface, size, and style for Header and Sub Header
         */
        public static final int ptrSubHeaderTextAppearance = 0x7f01000e;
        /**
         * Style of Animation should be used displayed when pulling.
         */
        public static final int ptrAnimationStyle = 0x7f01000f;
        /**
         * Whether the user can scroll while the View is Refreshing.
         */
        public static final int ptrScrollingWhileRefreshingEnabled = 0x7f010010;
        public static final int ptrListViewExtrasEnabled = 0x7f010011;
        /**
         * Whether the Drawable should be continually rotated as you pull. This only takes effect when using the
         * 'Flip'
         * Animation Style.
         */
        public static final int ptrRotateDrawableWhilePulling = 0x7f010012;
        /**
         * Drawable to display as Background of the Adapter View. Allows you to keep a common background to the
         * Adapter View whilst the Header and Footer Views have no background set.
         */
        public static final int ptrAdapterViewBackground = 0x7f010013;
        public static final int ptrDrawableTop = 0x7f010014;
        public static final int ptrDrawableBottom = 0x7f010015;
        public static final int handle = 0x7f010016;
        public static final int hide = 0x7f010017;
        public static final int content = 0x7f010018;
    }
    public static final class color {
        /**
         * 透明
         */
        public static final int transparent = 0x7f070000;
        public static final int default_selector_selected = 0x7f070001;
        public static final int default_selector_deep_selected = 0x7f070002;
        public static final int app_background = 0x7f070003;
        public static final int black = 0x7f070004;
        public static final int white = 0x7f070005;
        public static final int blue = 0x7f070006;
        public static final int blue_selected = 0x7f070007;
        public static final int gray = 0x7f070008;
        public static final int gray_delete = 0x7f070009;
        public static final int dark_gray = 0x7f07000a;
        public static final int red = 0x7f07000b;
        public static final int line_small = 0x7f07000c;
        public static final int title_color = 0x7f07000d;
        public static final int subtitle_color = 0x7f07000e;
        public static final int green = 0x7f07000f;
        public static final int light = 0x7f070010;
        public static final int yellow = 0x7f070011;
        public static final int blue_bg = 0x7f070012;
        public static final int red_light = 0x7f070013;
        public static final int orange = 0x7f070014;
        public static final int yellow_dark = 0x7f070015;
        public static final int title_text_color = 0x7f070016;
        public static final int title_right_text_color = 0x7f070017;
        public static final int main_bottom_bg = 0x7f070018;
        public static final int shake_remind = 0x7f070019;
        public static final int share_bg = 0x7f07001a;
        public static final int about_shadow = 0x7f07001b;
        public static final int version_update = 0x7f07001c;
        public static final int search_pink = 0x7f07001d;
        public static final int detail_share = 0x7f07001e;
        public static final int shadow = 0x7f07001f;
        public static final int common_color = 0x7f070020;
        public static final int home_banner_select_color = 0x7f070021;
        public static final int splash_bg = 0x7f070022;
        public static final int title_bg = 0x7f070023;
        /**
         * 首页的item背景颜色
         */
        public static final int home_item_bg_color = 0x7f070024;
        public static final int home_item_title_text_color = 0x7f070025;
        /**
         * 首页的date颜色
         */
        public static final int home_item_date_text_color = 0x7f070026;
        /**
         * 首页的item中的content文字颜色
         */
        public static final int home_item_content_text_color = 0x7f070027;
        /**
         * 首页的item中的线分开的颜色
         */
        public static final int home_item_spilt_color = 0x7f070028;
        public static final int tao_spilt_color = 0x7f070029;
        public static final int contents_text = 0x7f07002a;
        public static final int encode_view = 0x7f07002b;
        public static final int possible_result_points = 0x7f07002c;
        public static final int result_minor_text = 0x7f07002d;
        public static final int result_points = 0x7f07002e;
        public static final int result_text = 0x7f07002f;
        public static final int result_view = 0x7f070030;
        public static final int status_text = 0x7f070031;
        public static final int viewfinder_laser = 0x7f070032;
        public static final int viewfinder_mask = 0x7f070033;
        public static final int menu_bg = 0x7f070034;
        public static final int menu_top_bg = 0x7f070035;
        public static final int menu_split_color = 0x7f070036;
        public static final int item_text_color = 0x7f070037;
        public static final int main_bottom_radio_bg_color = 0x7f070038;
        public static final int tao_title_bg = 0x7f070039;
    }
    public static final class drawable {
        public static final int default_selector = 0x7f02000e;
        public static final int default_selector_deep = 0x7f02000f;
        public static final int loading = 0x7f020028;
        public static final int round_bg = 0x7f02003e;
        /**
         * 扫一扫的描线图
         */
        public static final int kakalib_scan_ray = 0x7f020027;
        public static final int split = 0x7f02006c;
        /**
         * 收藏界面删除图片
         */
        public static final int setting_del_ic = 0x7f02004e;
        /**
         * 设置界面的title的bg
         */
        public static final int setting_title_bg = 0x7f020051;
        public static final int setting_content_bg = 0x7f02004d;
        /**
         * 设置界面的关于图
         */
        public static final int setting_about_ic = 0x7f02004c;
        /**
         * 设置界面的版本图
         */
        public static final int setting_version_ic = 0x7f020053;
        public static final int setting_share_ic = 0x7f020050;
        public static final int setting_title_remind_bg = 0x7f020052;
        /**
         * splash的screen图
         */
        public static final int splash_bg = 0x7f02006b;
        public static final int skip_login_bg = 0x7f02006a;
        public static final int search = 0x7f020042;
        public static final int search_bg = 0x7f020043;
        public static final int search_tag_bg = 0x7f02004b;
        public static final int search_edit_bg = 0x7f020046;
        public static final int tao_item_bg = 0x7f020071;
        public static final int tao_shop_bg = 0x7f020072;
        public static final int tao_shop_default_ic = 0x7f020073;
        public static final int tao_shop_selected_ic = 0x7f020074;
        public static final int tao_single_product_bg = 0x7f020075;
        public static final int arraw_down_ic = 0x7f020007;
        /**
         * 购买界面图标
         */
        public static final int detail_buy_btn = 0x7f020010;
        /**
         * 界面底部的分享按钮图
         */
        public static final int detail_share_btn = 0x7f020017;
        public static final int search_btn = 0x7f020044;
        public static final int welcome_ic = 0x7f020078;
        public static final int welcome_login_bg = 0x7f020079;
        public static final int welcome_login_prompt_ic = 0x7f02007a;
        public static final int scan_btn_bg = 0x7f02003f;
        public static final int about_logo_ic = 0x7f020000;
        /**
         * 新浪图
         */
        public static final int about_sina_ic = 0x7f020001;
        /**
         * 微信图
         */
        public static final int about_weixin_ic = 0x7f020005;
        /**
         * 微信二维码图
         */
        public static final int about_weixin_qcode_ic = 0x7f020006;
        public static final int arraw_right_ic = 0x7f020008;
        public static final int share_circle_ic = 0x7f020067;
        public static final int login_handbag_ic = 0x7f02002a;
        public static final int login_prompt_ic = 0x7f02002b;
        /**
         * Login中的QQ图
         */
        public static final int login_qq_ic = 0x7f02002c;
        /**
         * Login中的weibo图
         */
        public static final int login_weibo_ic = 0x7f02002d;
        /**
         * Login中的weixin图
         */
        public static final int login_weixin_ic = 0x7f02002e;
        public static final int shake_phone_ic = 0x7f020061;
        /**
         * 摇一摇首页雷达转动背景
         */
        public static final int home_rotation = 0x7f02001f;
        public static final int gradual_change_ic = 0x7f020018;
        /**
         * 详情界面中推荐位上的品牌图
         */
        public static final int detail_recommend_ic = 0x7f020014;
        public static final int default_ptr_rotate = 0x7f02000d;
        public static final int default_ptr_flip = 0x7f02000c;
        public static final int indicator_bg_top = 0x7f020023;
        public static final int indicator_bg_bottom = 0x7f020022;
        public static final int indicator_arrow = 0x7f020021;
        /**
         * 底部loading背景图
         */
        public static final int loading_bg = 0x7f020029;
        /**
         * 购买界面底部按钮图标
         */
        public static final int detail_buy_selected_btn = 0x7f020012;
        /**
         * 购买界面底部按钮图标
         */
        public static final int detail_buy_default_btn = 0x7f020011;
        public static final int scanning_selected_ic = 0x7f020041;
        public static final int scanning_ic = 0x7f020040;
        public static final int item_default_bg = 0x7f020025;
        public static final int item_selected_bg = 0x7f020026;
        public static final int item_bg = 0x7f020024;
        public static final int search_hot_ic = 0x7f020047;
        public static final int search_last_ic = 0x7f020048;
        /**
         * 卖单品的默认图标
         */
        public static final int single_product_default_ic = 0x7f020068;
        /**
         * 卖单品的选择时图标
         */
        public static final int single_product_selected_ic = 0x7f020069;
        public static final int search_selected_btn = 0x7f020049;
        public static final int search_selected_ic = 0x7f02004a;
        /**
         * 进入页面的引导页面图片
         */
        public static final int guide_1 = 0x7f020019;
        /**
         * 进入页面的引导页面图片
         */
        public static final int guide_2 = 0x7f02001a;
        /**
         * 进入页面的引导页面图片
         */
        public static final int guide_3 = 0x7f02001b;
        public static final int tao_title_choose_selected = 0x7f020077;
        public static final int tao_title_bg = 0x7f020076;
        public static final int search_default_btn = 0x7f020045;
        public static final int back_btn = 0x7f020009;
        public static final int back_selected_btn = 0x7f02000b;
        public static final int back_default_btn = 0x7f02000a;
        public static final int about_url_btn = 0x7f020002;
        public static final int about_url_selected_btn = 0x7f020004;
        public static final int about_url_default_btn = 0x7f020003;
        public static final int setting_version_left_default_btn = 0x7f020055;
        public static final int setting_version_left_selected_btn = 0x7f020056;
        public static final int setting_version_left_btn = 0x7f020054;
        public static final int setting_version_right_default_btn = 0x7f020058;
        public static final int setting_version_right_selected_btn = 0x7f020059;
        public static final int setting_version_right_btn = 0x7f020057;
        public static final int setting_version_title = 0x7f02005a;
        public static final int setting_logout_btn = 0x7f02004f;
        public static final int shake_not_shake_default_btn = 0x7f02005f;
        public static final int shake_not_shake_selected_btn = 0x7f020060;
        public static final int shake_not_shake_btn = 0x7f02005e;
        public static final int shake_history_default_btn = 0x7f02005c;
        public static final int shake_history_selected_btn = 0x7f02005d;
        public static final int shake_history_btn = 0x7f02005b;
        /**
         * 看上背景图
         */
        public static final int shake_recommend_like_bg = 0x7f020062;
        /**
         * 看上图标
         */
        public static final int shake_recommend_like_ic = 0x7f020063;
        /**
         * 看上阴影背景图
         */
        public static final int shake_recommend_shadow_bg = 0x7f020064;
        /**
         * 摇一摇标志图标
         */
        public static final int shake_recommend_shake_ic = 0x7f020065;
        /**
         * 看下图标
         */
        public static final int shake_recommend_unlike_ic = 0x7f020066;
        public static final int sweep_explain_btn = 0x7f02006d;
        public static final int sweep_explain_default_btn = 0x7f02006e;
        public static final int sweep_explain_selected_btn = 0x7f020070;
        public static final int sweep_explain_ic = 0x7f02006f;
        public static final int detail_pulled_shelves_bg = 0x7f020013;
        public static final int detail_shake_selected_btn = 0x7f020016;
        public static final int detail_shake_default_btn = 0x7f020015;
        /**
         * 底部收藏背景
         */
        public static final int main_bottom_like_btn = 0x7f020032;
        /**
         * 底部首页背景
         */
        public static final int main_bottom_home_btn = 0x7f02002f;
        /**
         * 底部实惠淘背景
         */
        public static final int main_bottom_tao_btn = 0x7f02003b;
        /**
         * 底部摇一摇背景
         */
        public static final int main_bottom_shake_btn = 0x7f020038;
        /**
         * 底部更多背景
         */
        public static final int main_bottom_setting_btn = 0x7f020035;
        /**
         * 底部收藏背景
         */
        public static final int main_bottom_like_default_btn = 0x7f020034;
        /**
         * 底部首页背景
         */
        public static final int main_bottom_home_default_btn = 0x7f020031;
        /**
         * 底部实惠淘背景
         */
        public static final int main_bottom_tao_default_btn = 0x7f02003d;
        /**
         * 底部摇一摇背景
         */
        public static final int main_bottom_shake_default_btn = 0x7f02003a;
        /**
         * 底部更多背景
         */
        public static final int main_bottom_setting_default_btn = 0x7f020037;
        /**
         * 底部收藏背景
         */
        public static final int main_bottom_like_checked_btn = 0x7f020033;
        /**
         * 底部首页背景
         */
        public static final int main_bottom_home_checked_btn = 0x7f020030;
        /**
         * 底部实惠淘背景
         */
        public static final int main_bottom_tao_checked_btn = 0x7f02003c;
        /**
         * 底部摇一摇背景
         */
        public static final int main_bottom_shake_checked_btn = 0x7f020039;
        /**
         * 底部更多背景
         */
        public static final int main_bottom_setting_checked_btn = 0x7f020036;
        /**
         * 日期的标签
         */
        public static final int home_item_date_ic = 0x7f02001c;
        /**
         * 单篇的标签
         */
        public static final int home_item_single_ic = 0x7f02001d;
        /**
         * 店铺的标签
         */
        public static final int home_item_type_shop_ic = 0x7f02001e;
        public static final int ic_launcher = 0x7f020020;
    }
    public static final class id {
        public static final int disabled = 0x7f060000;
        public static final int pullFromStart = 0x7f060001;
        public static final int pullFromEnd = 0x7f060002;
        public static final int both = 0x7f060003;
        public static final int manualOnly = 0x7f060004;
        public static final int pullDownFromTop = 0x7f060005;
        public static final int pullUpFromBottom = 0x7f060006;
        public static final int flip = 0x7f060008;
        public static final int rotate = 0x7f060007;
        public static final int base_progress_bar = 0x7f060009;
        public static final int base_progress_iv = 0x7f06000a;
        public static final int base_progress_gif_iv = 0x7f06000b;
        public static final int webview = 0x7f06000d;
        public static final int gridview = 0x7f06000c;
        public static final int scrollview = 0x7f06000e;
        public static final int auto_focus = 0x7f06000f;
        public static final int decode = 0x7f060010;
        public static final int decode_failed = 0x7f060011;
        public static final int decode_succeeded = 0x7f060012;
        public static final int encode_failed = 0x7f060013;
        public static final int encode_succeeded = 0x7f060014;
        public static final int launch_product_query = 0x7f060015;
        public static final int quit = 0x7f060016;
        public static final int restart_preview = 0x7f060017;
        public static final int return_scan_result = 0x7f060018;
        public static final int search_book_contents_failed = 0x7f060019;
        public static final int search_book_contents_succeeded = 0x7f06001a;
        public static final int title_rl = 0x7f06001b;
        public static final int version_tv = 0x7f06001c;
        public static final int url_btn = 0x7f06001d;
        /**
         * sinaBtn
         */
        public static final int sina_btn = 0x7f06001e;
        public static final int weixin_btn = 0x7f06001f;
        /**
         * 扫一扫View的布局
         */
        public static final int scan_ll = 0x7f060020;
        /**
         * 扫一扫
         */
        public static final int scan_iv = 0x7f060021;
        /**
         * 保存按钮
         */
        public static final int save_btn = 0x7f060022;
        /**
         * 半透扫一扫预览view
         */
        public static final int preview_view = 0x7f060023;
        public static final int viewfinder_view = 0x7f060024;
        /**
         * header的bg，用于设置半透明
         */
        public static final int rlLayoutHeader = 0x7f060025;
        /**
         * 回退键
         */
        public static final int back_btn = 0x7f060026;
        /**
         * 分享按钮
         */
        public static final int share_btn = 0x7f060027;
        /**
         * 缩略图
         */
        public static final int thumbnail_iv = 0x7f060028;
        /**
         * 购买按钮
         */
        public static final int buy_btn = 0x7f06002f;
        public static final int pulled_shelves_tv = 0x7f060029;
        /**
         * 收藏的图标
         */
        public static final int like_iv = 0x7f06002b;
        public static final int subtitle_tv = 0x7f06002e;
        public static final int title_tv = 0x7f06002d;
        /**
         * 包含图标和字的收藏界面布局
         */
        public static final int like_ll = 0x7f06002a;
        /**
         * 项目总的布局
         */
        public static final int item_ll = 0x7f060036;
        /**
         * share layout
         */
        public static final int share_ll = 0x7f060031;
        public static final int item_pager = 0x7f060030;
        public static final int share_circle_tv = 0x7f060032;
        /**
         * 数目
         */
        public static final int sum_tv = 0x7f06002c;
        public static final int share_weixin_tv = 0x7f060033;
        public static final int share_qq_tv = 0x7f060034;
        public static final int share_weibo_tv = 0x7f060035;
        /**
         * 收藏的名字
         */
        public static final int name_tv = 0x7f060038;
        public static final int picture_iv = 0x7f060037;
        /**
         * 商家商品搭配项目布局
         */
        public static final int item2_ll = 0x7f060039;
        /**
         * 商品图片
         */
        public static final int picture2_iv = 0x7f06003a;
        public static final int name2_tv = 0x7f06003b;
        public static final int viewPager = 0x7f06003e;
        public static final int listView = 0x7f06003d;
        public static final int guide_vp = 0x7f06003c;
        public static final int topic_title_tv = 0x7f06003f;
        /**
         * 首页的topic的标签布局(里面放有单篇和店铺)
         */
        public static final int mark_ll = 0x7f060040;
        public static final int imageView = 0x7f060041;
        /**
         * 首页店铺条目内的标题
         */
        public static final int home_topic_title_tv = 0x7f060043;
        public static final int home_type_iv = 0x7f060042;
        /**
         * 首页的topic的标签布局(里面放有日期)
         */
        public static final int home_date_iv = 0x7f060044;
        public static final int home_topic_date_tv = 0x7f060045;
        public static final int home_topic_content_tv = 0x7f060046;
        public static final int home_topic_browse_num_tv = 0x7f060047;
        public static final int me_scan_ib = 0x7f060048;
        public static final int header_ll = 0x7f060049;
        public static final int tao_single_rl = 0x7f06004a;
        public static final int tao_single_title_tv = 0x7f06004b;
        public static final int tao_shop_rl = 0x7f06004c;
        public static final int tao_shop_title_tv = 0x7f06004d;
        public static final int empty_show_ll = 0x7f06004e;
        public static final int login_prompt = 0x7f06004f;
        public static final int frameLayout = 0x7f060053;
        public static final int qq = 0x7f060051;
        public static final int weixin = 0x7f060050;
        public static final int weibo = 0x7f060052;
        public static final int radioGroup = 0x7f060054;
        public static final int home_rb = 0x7f060055;
        public static final int shake_rb = 0x7f060056;
        public static final int tao_rb = 0x7f060058;
        public static final int my_rb = 0x7f060057;
        public static final int setting_rb = 0x7f060059;
        public static final int fl_inner = 0x7f06005a;
        public static final int pull_to_refresh_image = 0x7f06005b;
        public static final int pull_to_refresh_progress = 0x7f06005c;
        public static final int pull_to_refresh_text = 0x7f06005d;
        public static final int pull_to_refresh_sub_text = 0x7f06005e;
        public static final int title_ll = 0x7f06005f;
        public static final int cancel_btn = 0x7f060062;
        public static final int search_btn = 0x7f060061;
        public static final int search_et = 0x7f060060;
        /**
         * 最近搜索列表
         */
        public static final int last_lv = 0x7f060063;
        /**
         * 热门搜索列表
         */
        public static final int hot_lv = 0x7f060064;
        public static final int tag_name = 0x7f060065;
        public static final int login_ll = 0x7f060067;
        public static final int setting_login_ll = 0x7f060066;
        public static final int qq_tv = 0x7f060068;
        public static final int weibo_tv = 0x7f060069;
        public static final int sliding_menu_round_fl = 0x7f06006b;
        public static final int avatar_iv = 0x7f06006c;
        public static final int avatar_ll = 0x7f06006a;
        public static final int userName_tv = 0x7f06006d;
        public static final int slide_sv = 0x7f06006e;
        public static final int content_ll = 0x7f06006f;
        public static final int content_tv = 0x7f060074;
        public static final int check_btn = 0x7f060071;
        public static final int about_btn = 0x7f060072;
        public static final int logout_btn = 0x7f060073;
        public static final int clean_btn = 0x7f060070;
        public static final int update_btn = 0x7f060076;
        public static final int next_btn = 0x7f060075;
        public static final int history_btn = 0x7f060077;
        public static final int not_shake_btn = 0x7f060078;
        public static final int item_lv = 0x7f060079;
        public static final int shake_iv = 0x7f06007a;
        public static final int web_view = 0x7f06007d;
        public static final int sweep_btn = 0x7f06007b;
        public static final int title_btn = 0x7f06007c;
        public static final int jump_btn = 0x7f06007f;
        public static final int parmpt_ll = 0x7f06007e;
    }
    public static final class layout {
        public static final int include_progressbar = 0x7f03000a;
        /**
         * 扫描界面
         */
        public static final int activity_zxing = 0x7f030001;
        public static final int topic_detail = 0x7f030022;
        public static final int topic_detail_header = 0x7f030023;
        /**
         * 首页标签
         */
        public static final int home_header_item = 0x7f030008;
        /**
         * 首页条目
         */
        public static final int home_item = 0x7f030009;
        public static final int web = 0x7f030024;
        public static final int like_item = 0x7f03000d;
        public static final int home_header = 0x7f030007;
        public static final int home = 0x7f030006;
        public static final int detail_item = 0x7f030003;
        /**
         * 细节界面布局
         */
        public static final int detail = 0x7f030002;
        public static final int like_gridview = 0x7f03000c;
        public static final int like_shop_item = 0x7f03000e;
        public static final int like = 0x7f03000b;
        /**
         * 关于界面
         */
        public static final int about = 0x7f030000;
        public static final int setting_version_dialog = 0x7f030016;
        public static final int shake = 0x7f030017;
        public static final int guide_item = 0x7f030005;
        /**
         * 更多界面中摇一摇的历史界面
         */
        public static final int shake_history = 0x7f030018;
        /**
         * 摇一摇的条目
         */
        public static final int shake_recommend_item = 0x7f03001b;
        /**
         * 摇一摇的底部框
         */
        public static final int shake_recommend_footer = 0x7f03001a;
        /**
         * 摇一摇的推荐界面
         */
        public static final int shake_recommend = 0x7f030019;
        /**
         * 更多界面的主界面
         */
        public static final int setting = 0x7f030015;
        /**
         * 搜索界面各个条目
         */
        public static final int search_item = 0x7f030014;
        /**
         * 搜索界面
         */
        public static final int search = 0x7f030013;
        public static final int tao_item = 0x7f030021;
        public static final int tao_gridview = 0x7f030020;
        /**
         * 实惠淘的主界面
         */
        public static final int tao = 0x7f03001e;
        public static final int guide = 0x7f030004;
        /**
         * mainactivity的activity
         */
        public static final int main = 0x7f030010;
        public static final int pull_to_refresh_header_horizontal = 0x7f030011;
        public static final int pull_to_refresh_header_vertical = 0x7f030012;
        /**
         * splash界面的布局
         */
        public static final int splash = 0x7f03001c;
        /**
         * 进入界面的布局
         */
        public static final int welcome_login = 0x7f030025;
        public static final int sweep_explain = 0x7f03001d;
        /**
         * Login界面
         */
        public static final int login = 0x7f03000f;
        public static final int tao_detail = 0x7f03001f;
    }
    public static final class raw {
        /**
         * 默认扫描成功提示音
         */
        public static final int beep = 0x7f050000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f080000;
        public static final int activity_vertical_margin = 0x7f080001;
        public static final int dp_0 = 0x7f080002;
        public static final int dp_less = 0x7f080004;
        public static final int dp_tiny = 0x7f080003;
        public static final int dp_2 = 0x7f080006;
        public static final int dp_1 = 0x7f080005;
        public static final int dp_3 = 0x7f080007;
        public static final int dp_5 = 0x7f080008;
        public static final int dp_6 = 0x7f080009;
        public static final int dp_8 = 0x7f08000a;
        public static final int dp_10 = 0x7f08000b;
        public static final int dp_12 = 0x7f08000c;
        public static final int dp_14 = 0x7f08000d;
        public static final int dp_15 = 0x7f08000e;
        public static final int dp_20 = 0x7f08000f;
        public static final int dp_25 = 0x7f080010;
        public static final int dp_30 = 0x7f080011;
        public static final int dp_n30 = 0x7f080012;
        public static final int dp_35 = 0x7f080013;
        public static final int dp_36 = 0x7f080014;
        public static final int dp_40 = 0x7f080015;
        public static final int dp_45 = 0x7f080016;
        public static final int dp_50 = 0x7f080017;
        public static final int dp_55 = 0x7f080018;
        public static final int dp_60 = 0x7f080019;
        public static final int dp_65 = 0x7f08001a;
        public static final int dp_70 = 0x7f08001b;
        public static final int dp_75 = 0x7f08001c;
        public static final int dp_80 = 0x7f08001d;
        public static final int dp_85 = 0x7f08001e;
        public static final int dp_90 = 0x7f08001f;
        public static final int dp_95 = 0x7f080020;
        public static final int dp_100 = 0x7f080021;
        public static final int dp_110 = 0x7f080022;
        public static final int dp_120 = 0x7f080023;
        public static final int dp_140 = 0x7f080024;
        public static final int dp_160 = 0x7f080025;
        public static final int dp_180 = 0x7f080026;
        public static final int dp_200 = 0x7f080027;
        public static final int dp_225 = 0x7f080028;
        public static final int dp_240 = 0x7f080029;
        public static final int dp_300 = 0x7f08002a;
        /**
         * 首页整体的标题
         */
        public static final int title_height = 0x7f08002b;
        /**
         * 首页整体的标题水平padding
         */
        public static final int title_horizontal_padding = 0x7f08002c;
        /**
         * 首页整体的标题垂直padding
         */
        public static final int title_vertical_padding = 0x7f08002d;
        /**
         * 底部整体的高度
         */
        public static final int bottom_height = 0x7f08002e;
        /**
         * very_small字体大小
         */
        public static final int font_size_tiny = 0x7f08002f;
        /**
         * small字体大小
         */
        public static final int font_size_small = 0x7f080030;
        /**
         * 正常字体大小
         */
        public static final int font_size_normal = 0x7f080031;
        /**
         * large字体大小
         */
        public static final int font_size_large = 0x7f080032;
        /**
         * xlarge字体大小
         */
        public static final int font_size_xlarge = 0x7f080033;
        /**
         * xxlarge字体大小
         */
        public static final int font_size_xxlarge = 0x7f080034;
        /**
         * 扩展：xlarge字体大小
         */
        public static final int font_size_xxxlarge = 0x7f080035;
        public static final int indicator_right_padding = 0x7f080036;
        public static final int indicator_corner_radius = 0x7f080037;
        public static final int indicator_internal_padding = 0x7f080038;
        public static final int header_footer_left_right_padding = 0x7f080039;
        public static final int header_footer_top_bottom_padding = 0x7f08003a;
    }
    public static final class anim {
        public static final int anim_disappear = 0x7f040000;
        public static final int anim_show = 0x7f040001;
        public static final int rotate = 0x7f040002;
        public static final int rotate_progress = 0x7f040003;
        public static final int slide_in_from_bottom = 0x7f040004;
        public static final int slide_in_from_top = 0x7f040005;
        public static final int slide_out_to_bottom = 0x7f040006;
        public static final int slide_out_to_top = 0x7f040007;
    }
}
