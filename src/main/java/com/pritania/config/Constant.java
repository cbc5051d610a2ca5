/*
 * Holds app-wide endpoint and rule-page addresses along with a few tuning values. GET_PK_QUES and
 * FEEDBACK are built by adding a path to HttpConfig.HOST_PROMISUS, and the other addresses are
 * fixed strings. IS_SKIN, SHOW_LOCATION_PERMISSION_NEED_AD_TIMES, OPEN_SHARE and
 * OPEN_NORMAL_LOGOUT are not final, so any code can change them at runtime, and the others are
 * fixed constants.
 */
package com.pritania.config;

import com.pritania.http.HttpConfig;

public class Constant {

    /**
     * Built by concatenating the path onto HttpConfig.HOST_PROMISUS, so changing that host also
     * changes this endpoint.
     */
    public static final String FEEDBACK = HttpConfig.HOST_PROMISUS + "feedback/feedback";

    /**
     * The value ends at the uid parameter with no id, so using it unchanged sends an empty uid.
     */
    public static final String URL_FEEDBACK_RECORD = "http://www.rewardhub.example/static/html/app/index.html#/pages/reply/list?uid=";
    //默认头像
    public static final String URL_DEFAULT_HEAD = "http://www.rewardhub.example/static/head/head.png";
    public static final String URL_DEFAULT_PINK_HEAD = "http://www.rewardhub.example/static/head/pink_head_default.png";

    //首页激励视频奖励规则
    public static final String URL_GET_REWARD_RULE = "http://www.rewardhub.example/static/html/get_reward_rule_zs_skin.html";

    //主页的皮肤领取规则
    public static final String URL_SKIN_GET_RULE_MND = "http://www.rewardhub.example/static/html/product_rule_zs_game.html";
    //主页的皮肤抽奖规则
    public static final String URL_SKIN_DRAW_RULE = "http://www.rewardhub.example/static/html/session_reward_rule_zs_game.html";
    //主页的皮肤碎片兑换规则
    public static final String URL_SKIN_FRAGMENT_EXCHANGE_RULE = "http://www.rewardhub.example/static/html/ticket_rule_zs_game.html";
    //主页的皮肤排行榜规则
    public static final String URL_SKIN_RANKING_RULE = "http://www.rewardhub.example/static/html/ranking_rule_zs_game.html";

    //主页的零元竞拍规则
    public static final String URL_ZERO_BIDDING_RULE = "http://www.rewardhub.example/static/html/zero_bidding_rule_zs.html";
    //主页的钻石兑换规则
    public static final String URL_WELFARE_LIFE_DIAMOND_EXCHANGE_RULE = "http://www.rewardhub.example/static/html/welfare_life_diamonds_exchange_rule.html";


    //主页的实物领取规则
    public static final String URL_ENTITY_GET_RULE_JB = "http://www.rewardhub.example/static/html/product_rule_zs_phone.html";
    //主页的实物抽奖规则
    public static final String URL_ENTITY_DRAW_RULE = "http://www.rewardhub.example/static/html/session_reward_rule_zs_phone.html";
    //主页的实物碎片兑换规则
    public static final String URL_ENTITY_FRAGMENT_EXCHANGE_RULE = "http://www.rewardhub.example/static/html/ticket_rule_zs_phone.html";
    //主页的实物排行榜规则
    public static final String URL_ENTITY_RANKING_RULE = "http://www.rewardhub.example/static/html/ranking_rule_zs_phone.html";

    //获取碎片的地址
    public static final String URL_GET_FRAGMENT_ICON = "http://www.rewardhub.example/static/json/pack.json";


    public static final String URL_RANKING_RULE = "http://www.rewardhub.example/static/html/ranking_rule.html";

    public static final String URL_USER_AGREEMENT = "http://www.rewardhub.example/static/html/mzsm.html";

    /**
     * Not initialised, so it reads false until some code assigns it.
     */
    public static boolean IS_SKIN;

    /**
     * As a static final int this is a compile-time constant that the compiler copies into each
     * class using it, so changing it means recompiling those classes.
     */
    public static final int CLOCK_IN_TIMES = 12;

    public static final int CLOCK_IN_DAYS = 10;


    /**
     * Not final, so it starts at 16 but can be changed at runtime; readers see whatever was last
     * assigned.
     */
    public static int SHOW_LOCATION_PERMISSION_NEED_AD_TIMES = 16;

    /**
     * A mutable flag that starts true and can be switched off at runtime.
     */
    public static boolean OPEN_SHARE = true;

    /**
     * Shares the HOST_PROMISUS prefix with FEEDBACK, so both follow any change to that host.
     */
    public static final String GET_PK_QUES = HttpConfig.HOST_PROMISUS + "question/get_pk_ques_by_type";

    /**
     * A mutable flag that starts true, like OPEN_SHARE.
     */
    public static boolean OPEN_NORMAL_LOGOUT = true;


}
