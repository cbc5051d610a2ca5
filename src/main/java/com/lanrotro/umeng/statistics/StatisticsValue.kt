/*
 * Gathers the names of statistics events as compile-time string constants, loosely grouped by the
 * screen or feature their prefix names. Because each is a const val, the compiler copies the
 * string into every caller, so a changed value reaches only code that is recompiled. Every value
 * is distinct, and all but two equal the lower-case form of the constant's name.
 */
package com.lanrotro.umeng.statistics

object StatisticsValue {

    /**
     * The index_ group shares the suffixes clock_in, card_collect and one_line with the game_list_
     * group below, and each prefix gives its own separate event string.
     */
    const val INDEX_CLOCK_IN = "index_clock_in"
    const val INDEX_NEW_USER = "index_new_user"
    const val INDEX_CARD_COLLECT = "index_card_collect"
    const val INDEX_ONE_LINE = "index_one_line"
    const val INDEX_SEARCH = "index_search"

    const val GAME_LIST_CLOCK_IN = "game_list_clock_in"
    const val GAME_LIST_DA_TI = "game_list_da_ti"
    const val GAME_LIST_CARD_COLLECT = "game_list_card_collect"
    const val GAME_LIST_ONE_LINE = "game_list_one_line"
    const val GAME_LIST_LUCK_WHEEL = "game_list_luck_wheel"
    const val GAME_LIST_MIAO_SHA = "game_list_miao_sha"

    /**
     * Bare feature names such as card_collect and luck_draw below differ from their index_,
     * game_list_ and reward_ad_ variants, so each spelling is its own event.
     */
    const val RETAINED_AD_REWARD = "retained_ad_reward"
    const val AD_REWARD = "ad_reward"
    const val CLOCK_IN_TEN_DAYS = "clock_in_ten_days"
    const val CARD_COLLECT = "card_collect"
    const val LUCK_DRAW = "luck_draw"
    const val SEARCH = "search"
    const val PRODUCT_DETAIL = "product_detail"
    const val OPEN_SHARE_PAGE = "open_share_page"
    const val EXCHANGE_GOODS = "exchange_goods"
    /**
     * 暴击
     */
    const val EXCHANGE_GOODS_BAO_JI = "exchange_goods_bao_ji"
    const val EXCHANGE_GOODS_ZERO_BIDDING = "exchange_goods_zero_bidding"
    const val OPEN_NEW_USER_WELFARE = "open_new_user_welfare"
    const val GET_STRATEGY = "get_strategy"
    /**
     * Most reward_ad_ keys are that prefix plus a feature suffix used elsewhere in this object,
     * for example reward_ad_clock_in beside index_clock_in and game_list_clock_in.
     */
    const val REWARD_AD_DA_TI = "reward_ad_da_ti"
    const val REWARD_AD_ZERO_BIDDING = "reward_ad_zero_bidding"
    const val REWARD_AD_CUI_DAN = "reward_ad_cui_dan"
    const val REWARD_AD_ONE_LINE = "reward_ad_one_line"
    const val REWARD_AD_CLOCK_IN = "reward_ad_clock_in"
    const val REWARD_AD_CARD_COLLECT = "reward_ad_card_collect"
    const val REWARD_AD_LUCK_DRAW = "reward_ad_luck_draw"
    /**
     * The ranking keys from here to RANKING_FRAGMENT_DRAW all contain ranking;
     * ENTER_RANKING_FRAGMENT_DRAW and RANKING_FRAGMENT_DRAW differ only by the enter_ prefix.
     */
    const val MAIN_RANKING_NOTICE_DIALOG = "main_ranking_notice_dialog"
    const val MAIN_RANKING_NOTICE_CLICK_CONTINUE = "main_ranking_notice_click_continue"
    const val ENTER_RANKING = "enter_ranking"
    const val ENTER_RANKING_FRAGMENT_DRAW = "enter_ranking_fragment_draw"
    const val ENTER_RANKING_LUCK_DRAW_CAN_OPEN_NEXT_RANKING = "enter_ranking_luck_draw_can_open_next_ranking"
    const val RANKING_WATCH_REWARD_VIDEO_ONCE = "ranking_watch_reward_video_once"
    const val OPEN_NEXT_RANKING_BY_TEN_VIDEO = "open_next_ranking_by_ten_video"
    const val OPEN_NEXT_RANKING_BY_COIN = "open_next_ranking_by_coin"
    const val RANKING_FRAGMENT_DRAW = "ranking_fragment_draw"
    const val INDEX_FLOAT_SHOW_DRAW_FRAGMENT = "index_float_show_draw_fragment"
    const val INDEX_FLOAT_SHOW_GO_DRAW = "index_float_show_go_draw"
    /**
     * Unlike the rest, this value drops show from the name: CLICK_INDEX_FLOAT_SHOW_DRAW_FRAGMENT
     * holds click_index_float_draw_fragment, so searching for the name's lower-case form will not
     * find it.
     */
    const val CLICK_INDEX_FLOAT_SHOW_DRAW_FRAGMENT = "click_index_float_draw_fragment"
    /**
     * The value has the same gap as the line above: it is click_index_float_go_draw, without show.
     */
    const val CLICK_INDEX_FLOAT_SHOW_GO_DRAW = "click_index_float_go_draw"
    /**
     *   暴击次数奖励 点击连接恭喜获得的 按钮
     */
    const val TEN_CRITICAL_HIT_FLOAT_CLICK = "ten_critical_hit_float_click"
    /**
     *   暴击次数奖励 领取
     */
    const val TWENTY_CRITICAL_HIT_RECEIVE = "twenty_critical_hit_receive"
    const val RANKING_20_SEND_SKIN = "ranking_20_send_skin"
    /**
     *   点击兑换记录页面某一条按钮
     */
    const val CLICK_EXCHANGE_RECORD_ITEM = "click_exchange_record_item"
    /**
     *   兑换成功弹窗
     */
    const val ENTER_EXCHANGE_SUCCESS_DIALOG = "enter_exchange_success_dialog"
    /**
     *   进入兑换记录页面且有兑换记录
     */
    const val ENTER_EXCHANGE_RECORD_HAVE_RECORD_ONCE = "enter_exchange_record_have_record_once"
    /**
     *   兑换成功弹窗 点击查看
     */
    const val EXCHANGE_SUCCESS_TO_CHECK = "exchange_success_to_check"
    /**
     *   兑换成功弹窗 点击关闭
     */
    const val EXCHANGE_SUCCESS_TO_DISMISS = "exchange_success_to_dismiss"
    /**
     * 保活插屏广告关闭
     */
    const val INSERT_AD_CLOSE_KEEP_ALIVE = "insert_ad_close_keep_alive"
    /**
     * 保活激励广告关闭
     */
    const val REWARD_AD_CLOSE_KEEP_ALIVE = "reward_ad_close_keep_alive"

    /**
     * 保活插屏广告展示
     */
    const val INSERT_AD_SHOW_KEEP_ALIVE = "insert_ad_show_keep_alive"
    /**
     * 保活激励广告展示
     */
    const val REWARD_AD_SHOW_KEEP_ALIVE = "reward_ad_show_keep_alive"

    /**
     * 保活插屏广告完成
     */
    const val INSERT_AD_COMPLETE_KEEP_ALIVE = "insert_ad_complete_keep_alive"
    /**
     * 保活激励广告完成
     */
    const val REWARD_AD_COMPLETE_KEEP_ALIVE = "reward_ad_complete_keep_alive"

    /**
     * 保活插屏广告错误
     */
    const val INSERT_AD_ERROR_KEEP_ALIVE = "insert_ad_error_keep_alive"
    /**
     * 保活激励广告错误
     */
    const val REWARD_AD_ERROR_KEEP_ALIVE = "reward_ad_error_keep_alive"

    /**
     * 进入保活界面
     */
    const val ENTER_KEEP_ALIVE = "enter_keep_alive"
    /**
     * 分享页点击分享
     */
    const val SHARE_PAGE_CLICK_SHARE = "share_page_click_share"

    /**
     * 金币足够时点击兑换按钮
     */
    const val COIN_ENOUGH_CLICK_EXCHANGE_BTN = "coin_enough_click_exchange_btn"
    /**
     * 投放激活上报
     */
    const val TOU_FANG_REPORT_ACTIVE = "tou_fang_report_active"

    /**
     * The three new_user_welfare keys from here down stand apart from OPEN_NEW_USER_WELFARE above;
     * all four values differ, so none can take the place of another.
     */
    const val SHOW_NEW_USER_WELFARE_SVGA = "show_new_user_welfare_svga"

    const val ENTER_NEW_USER_WELFARE = "enter_new_user_welfare"

    const val LEAVE_NEW_USER_WELFARE = "leave_new_user_welfare"

}
