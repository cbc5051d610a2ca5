/*
 * Requests enter through handle(), which folds repeated slashes out of the raw path, logs the path
 * in calls, merges query and form parameters, and takes the token from the header before the
 * parameter. Failing paths and img/ are answered there. Every other request is computed under the
 * server's lock by answer(), which serves the public paths itself and passes app/ and snapUpNew/
 * paths to withUser() only once the token names a user. A null answer becomes 404 and a
 * RuntimeException becomes 500. start() seeds products only on its first run, so users, records
 * and draws survive a restart on a new port.
 */
package com.pritania.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's backend: a small in-memory HTTP API server on the JDK's
 * com.sun.net.httpserver. Tests and the local start command run it on the loopback address and point
 * HttpConfig.BASE_URL at it. Not the real service: every answer is computed from the state below
 * (users by wxId, tokens, products per welfare type, snap-up rounds and draws, the last KS report).
 *
 * Envelopes: Result {resultCode, resultMsg, resultBody} for app/*; Result2 {code, message, data} for
 * config/*, snapUpNew/*, behaviors/*. "+token" paths read the token from the header or parameter
 * "token"; an unknown token answers code 0 with a message. fail(path) makes a path answer HTTP 500.
 *
 * Paths (method, params -> answer; GET params in the query, POST form-encoded):
 *   config/show_ad_new POST channel, childChannel?, appId, version_code -> Result2<OpenAdBean>
 *   config/get_preload_config GET pkg, channel, childChannel? -> Result2<PreloadConfigBean>
 *   app/appLogin POST appId, wxId, name, imgUrl, type, channel, ... -> Result<LoginBean> (new token)
 *   app/getWelfareType GET appId, channel? -> Result<List<Type>>
 *   app/getIntegralCacheActivities GET id, page, pageSize, token? (collect) -> Result<WelfareProductBean>
 *   app/searchActivities GET keyword, token? -> Result<WelfareProductBean>
 *   app/getMarquee GET -> Result<List<MarqueeBean>>
 *   app/getCommonConfig GET -> Result<CommonConfigBean> (the fragment currency's image and name)
 *   app/getVersionInfo GET -> Result<VersionBean>
 *   app/updatePhone POST+token telephone (or phone) -> Result<Object>
 *   app/signIn POST+token, once a day, adds fragments -> Result<SignResultBean>
 *   app/addScore POST+token id, score, type (type 1 starts a hit round) -> Result<ScoreBean>
 *   app/getUserScore GET+token -> Result<UserScoreBean>
 *   app/getUserActivity GET+token -> Result<UserActiveBean>
 *   app/getHitRecord GET+token -> Result<GetHitBean> (null: none running)
 *   app/getExchangeHistory GET+token -> Result<ExchangeHistoryBean>
 *   app/receiveOlderReward POST+token id (record status 1 -> 2) -> Result<Object>
 *   app/getTowerPop GET+token -> Result<TowerPopEntity> (first unclaimed record, else null)
 *   app/hasTowerCount GET+token -> Result<Integer> (code 0 when none unclaimed)
 *   app/getMyExchangeList GET+token -> Result<MyExchangeBean>
 *   app/collect POST+token pid, collect (current state) -> Result<Boolean> (the new state)
 *   app/getLastExchangeFragment GET+token -> Result<LastExchangeFragmentBean> (null: no fragments)
 *   app/getLastDrawInfo GET+token -> Result<LastDrawInfoBean> (null: no draw yet)
 *   app/getFragmentList GET+token -> Result<MoneyFragmentBean>
 *   app/getBiddingList GET+token -> Result<List<Product>> (products the user drew on)
 *   snapUpNew/getSnapUpDetails GET token? (own draw counts) -> Result2<SnapUpDetailsBean>
 *   snapUpNew/takeDrawNew GET+token id (running round's items only) -> Result2<TakeDrawBean>
 *   behaviors/app/submitInfo POST JSON (KsApiReport's body, see lastKsReport()) -> Result2<Object>
 *   img/NAME.png GET -> a 1x1 PNG (every image URL handed out points here)
 */
public class ApiServer {

    public static class User {
        public int id;
        public String wxId, name, telephone = "", signDay;
        public double integral;
        public int activity, signDays, lastDrawPid;
        public long fragmentsAt;
        public Hit hit;
        public final Map<String, Integer> fragments = new LinkedHashMap<>();
        public final Set<Integer> collected = new LinkedHashSet<>();
        public final List<Record> records = new ArrayList<>();
        public final Map<Integer, Integer> draws = new HashMap<>();
    }

    /** An exchange record; status 1 = unclaimed, 2 = claimed. */
    public static class Record {
        public int id, pid, status;
        public String name, img, time;
    }

    /** A critical-hit split round; status 1 waits for the split, 2 can be taken. */
    public static class Hit {
        public int id, typeId, status = 1;
        public String name, img;
        public long endAt;
    }

    public static class Prod {
        public int pid, convertCount;
        public String typeId, name, img, imgs;
        public double amount;
    }

    private static final String[][] TYPES = {{"1", "皮肤"}, {"2", "数码"}, {"3", "生活"}, {"4", "美食"}};
    private static final String[][] KINDS = {{"f1", "现金碎片", "10"}, {"f2", "皮肤碎片", "8"}, {"f3", "手机碎片", "20"}};
    private static final int PER_TYPE = 30, ROUNDS = 3, ROUND_ITEMS = 4;
    private static final long HOUR = 3600_000L, DAY = 24 * HOUR;
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private final Gson gson = new Gson();
    private final Map<String, User> byWx = new HashMap<>(), byToken = new HashMap<>();
    private final List<Prod> products = new ArrayList<>();
    private final Map<Integer, Integer> allDraws = new HashMap<>();
    private final Set<String> failing = Collections.synchronizedSet(new HashSet<>());
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private String base;
    private String lastKsReport;
    private int nextUser = 1, nextRecord = 1, nextHit = 1;

    /** State the tests may change directly. */
    public volatile boolean openAd = true;
    public volatile String notice = "欢迎来到福利中心", fragmentName = "点券";
    public volatile int versionCode = 1;
    public volatile String versionName = "1.0", versionContent = "修复已知问题";

    /** Starts on an ephemeral loopback port and returns the base URL ("http://HOST:PORT/"). */
    public synchronized String start() {
        try {
            InetAddress host = InetAddress.getLoopbackAddress();
            server = HttpServer.create(new InetSocketAddress(host, 0), 0);
            server.createContext("/", this::handle);
            server.start();
            base = "http://" + host.getHostAddress() + ":" + server.getAddress().getPort() + "/";
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (products.isEmpty()) {
            for (int t = 0; t < TYPES.length; t++) {
                for (int i = 1; i <= PER_TYPE; i++) {
                    Prod p = new Prod();
                    p.pid = (t + 1) * 100 + i;
                    p.typeId = TYPES[t][0];
                    p.name = TYPES[t][1] + "福利" + i + "号";
                    p.img = img("p" + p.pid);
                    p.imgs = i % 3 == 0 ? img("d" + p.pid + "a") + "," + img("d" + p.pid + "b") : "";
                    p.amount = 100 * i;
                    p.convertCount = i * 7 % 50;
                    products.add(p);
                }
            }
        }
        return base;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public String baseUrl() {
        return base;
    }

    /** Makes the path (e.g. "app/getWelfareType") answer HTTP 500 until ok(path). */
    public void fail(String path) {
        failing.add(path);
    }

    public void ok(String path) {
        failing.remove(path);
    }

    /** Paths requested so far, in order. */
    public List<String> calls() {
        return new ArrayList<>(calls);
    }

    public synchronized User user(String token) {
        return byToken.get(token);
    }

    public synchronized String lastKsReport() {
        return lastKsReport;
    }

    public synchronized List<Prod> products(String typeId) {
        List<Prod> out = new ArrayList<>();
        for (Prod p : products) if (p.typeId.equals(typeId)) out.add(p);
        return out;
    }

    /** Adds an exchange record of product pid for the user (status 1 unclaimed, 2 claimed). */
    public synchronized Record addRecord(User u, int pid, int status) {
        Prod p = prod(pid);
        Record r = new Record();
        r.id = nextRecord++;
        r.pid = pid;
        r.status = status;
        r.name = p == null ? "福利" + pid : p.name;
        r.img = p == null ? img("p" + pid) : p.img;
        r.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        u.records.add(0, r);
        return r;
    }

    // ---------------------------------------------------------------- routing

    private void handle(HttpExchange ex) throws IOException {
        try {
            // From the raw request target: "//snapUpNew/x" must not read "snapUpNew" as a host.
            String path = ex.getRequestURI().toString().replaceFirst("[?#].*", "").replaceAll("/+", "/").replaceFirst("^/", "");
            calls.add(path);
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> p = parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("x-www-form-urlencoded")) {
                p.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            }
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null || token.isEmpty()) token = p.get("token");
            if (failing.contains(path)) {
                send(ex, 500, "text/plain", "failing on purpose".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("img/")) {
                send(ex, 200, "image/png", PNG);
            } else {
                Object out;
                synchronized (this) {
                    out = answer(path, new Req(path, p, token, new String(body, StandardCharsets.UTF_8)));
                }
                if (out == null) send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private final class Req {
        final String path, body;
        final Map<String, String> p;
        final User user;
        final boolean two;

        Req(String path, Map<String, String> p, String token, String body) {
            this.path = path;
            this.p = p;
            this.body = body;
            this.user = token == null ? null : byToken.get(token);
            this.two = !path.startsWith("app/");
        }

        String get(String key, String def) {
            String v = p.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(get(key, String.valueOf(def)).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        Object ok(Object body) {
            return two ? m("code", 1, "message", "成功", "data", body) : m("resultCode", 1, "resultMsg", "成功", "resultBody", body);
        }

        Object fail(String msg) {
            return two ? m("code", 0, "message", msg) : m("resultCode", 0, "resultMsg", msg);
        }
    }

    private Object answer(String path, Req q) {
        switch (path) {
            case "config/show_ad_new":
                return q.ok(m("open", openAd, "cpm", 20.0, "keepAlive", false, "videoCount", 2,
                        "keepShowRewardCount", 3, "randomCount", 30.0));
            case "config/get_preload_config":
                return q.ok(m("reward", "reward-" + q.get("channel", "default"), "flow", "flow-" + q.get("channel", "default"),
                        "parallelNum", 2, "interval", 30));
            case "app/appLogin":
                return login(q);
            case "app/getWelfareType": {
                List<Object> types = new ArrayList<>();
                for (String[] t : TYPES) types.add(m("id", t[0], "name", t[1]));
                return q.ok(types);
            }
            case "app/getIntegralCacheActivities": {
                List<Prod> all = products(q.get("id", ""));
                int size = Math.max(1, q.num("pageSize", 10)), from = Math.max(0, (q.num("page", 1) - 1) * size);
                return q.ok(m("list", items(q.user, all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())))));
            }
            case "app/searchActivities": {
                String key = q.get("keyword", "").trim();
                List<Prod> found = new ArrayList<>();
                for (Prod p : products) if (!key.isEmpty() && p.name.contains(key)) found.add(p);
                return q.ok(m("list", items(q.user, found)));
            }
            case "app/getMarquee": {
                List<Object> lines = new ArrayList<>();
                for (User u : byWx.values()) {
                    for (Record r : u.records) lines.add(m("content", u.name + " 兑换了 " + r.name));
                }
                if (lines.isEmpty()) lines.add(m("content", notice));
                return q.ok(lines.subList(0, Math.min(10, lines.size())));
            }
            case "app/getCommonConfig":
                return q.ok(m("fragmentImg", img("currency"), "fragmentName", fragmentName));
            case "app/getVersionInfo":
                return q.ok(m("versionCode", versionCode, "versionName", versionName, "url", base + "app.apk", "content", versionContent));
            case "snapUpNew/getSnapUpDetails":
                return q.ok(m("goods", rounds(q.user == null ? new User() : q.user, System.currentTimeMillis())));
            case "behaviors/app/submitInfo":
                lastKsReport = q.body;
                return q.ok(null);
            default:
                if (!path.startsWith("app/") && !path.startsWith("snapUpNew/")) return null;
                if (q.user == null) return q.fail("登录已失效，请重新登录");
                return withUser(path, q, q.user);
        }
    }

    private Object withUser(String path, Req q, User u) {
        long now = System.currentTimeMillis();
        switch (path) {
            case "app/updatePhone": {
                String phone = q.get("telephone", q.get("phone", ""));
                if (phone.isEmpty()) return q.fail("手机号不能为空");
                u.telephone = phone;
                return q.ok(null);
            }
            case "app/signIn": {
                String today = LocalDate.now().toString();
                if (today.equals(u.signDay)) return q.fail("今天已经签到过了");
                u.signDay = today;
                u.signDays++;
                List<Object> got = new ArrayList<>();
                for (int k = 0; k < KINDS.length; k++) {
                    int count = k == 0 ? 2 : (u.signDays % (k + 1) == 0 ? 1 : 0);
                    if (count == 0) continue;
                    u.fragments.merge(KINDS[k][0], count, Integer::sum);
                    got.add(m("name", KINDS[k][1], "count", count));
                }
                u.fragmentsAt = now;
                return q.ok(m("fragments", got));
            }
            case "app/addScore": {
                double score;
                try {
                    score = Double.parseDouble(q.get("score", ""));
                } catch (NumberFormatException e) {
                    return q.fail("积分无效");
                }
                if (score < 0 || Double.isNaN(score) || Double.isInfinite(score)) return q.fail("积分无效");
                u.integral = Math.round((u.integral + score) * 100) / 100.0;
                if ("1".equals(q.get("type", "")) && (u.hit == null || u.hit.endAt <= now)) {
                    Prod p = products.get(0);
                    u.hit = new Hit();
                    u.hit.id = nextHit++;
                    u.hit.name = p.name;
                    u.hit.img = p.img;
                    u.hit.typeId = Integer.parseInt(p.typeId);
                    u.hit.endAt = now + HOUR;
                }
                return q.ok(m("integral", u.integral));
            }
            case "app/getUserScore":
                return q.ok(m("integral", u.integral));
            case "app/getUserActivity":
                return q.ok(m("activity", u.activity));
            case "app/getHitRecord": {
                if (u.hit == null || u.hit.endAt <= now) {
                    u.hit = null;
                    return q.ok(null);
                }
                Hit h = u.hit;
                return q.ok(m("id", h.id, "name", h.name, "img", h.img, "typeId", h.typeId,
                        "countDown", (int) (h.endAt - now), "status", h.status));
            }
            case "app/getExchangeHistory": {
                List<Object> list = new ArrayList<>();
                for (Record r : u.records) list.add(m("id", r.id, "name", r.name, "img", r.img, "status", r.status, "time", r.time));
                return q.ok(m("list", list));
            }
            case "app/receiveOlderReward": {
                int id = q.num("id", -1);
                for (Record r : u.records) {
                    if (r.id != id) continue;
                    if (r.status != 1) return q.fail("本次补偿已发放");
                    r.status = 2;
                    return q.ok(null);
                }
                return q.fail("记录不存在");
            }
            case "app/getTowerPop": {
                Record r = null;
                for (Record x : u.records) if (r == null && x.status == 1) r = x;
                return q.ok(r == null ? null : m("id", String.valueOf(r.id), "pid", String.valueOf(r.pid), "name", r.name, "img", r.img));
            }
            case "app/hasTowerCount": {
                int count = 0;
                for (Record r : u.records) if (r.status == 1) count++;
                return count > 0 ? q.ok(count) : q.fail("暂无待领取的记录");
            }
            case "app/getMyExchangeList": {
                List<Object> list = new ArrayList<>();
                for (Record r : u.records) {
                    list.add(m("name", r.name, "status", r.status, "canTake", r.status == 1, "num", 1, "img", r.img));
                }
                return q.ok(m("list", list));
            }
            case "app/collect": {
                int pid = q.num("pid", -1);
                if (prod(pid) == null) return q.fail("商品不存在");
                boolean state = !Boolean.parseBoolean(q.get("collect", "false"));
                if (state) u.collected.add(pid);
                else u.collected.remove(pid);
                return q.ok(state);
            }
            case "app/getLastExchangeFragment": {
                String most = null;
                for (Map.Entry<String, Integer> e : u.fragments.entrySet()) {
                    if (e.getValue() > 0 && (most == null || e.getValue() > u.fragments.get(most))) most = e.getKey();
                }
                return q.ok(most == null ? null : m("countDown", u.fragmentsAt + 7 * DAY - now, "pid", most));
            }
            case "app/getLastDrawInfo": {
                Prod p = prod(u.lastDrawPid);
                return q.ok(p == null ? null : m("type", 1, "img", p.img, "fragmentId", String.valueOf(p.pid)));
            }
            case "app/getFragmentList": {
                List<Object> list = new ArrayList<>();
                for (String[] k : KINDS) {
                    int count = u.fragments.getOrDefault(k[0], 0);
                    if (count > 0) {
                        list.add(m("fragmentId", k[0], "name", k[1], "img", img(k[0]), "count", count, "amount", Integer.parseInt(k[2])));
                    }
                }
                return q.ok(m("list", list));
            }
            case "app/getBiddingList": {
                List<Prod> list = new ArrayList<>();
                for (Prod p : products) if (u.draws.getOrDefault(p.pid, 0) > 0) list.add(p);
                return q.ok(items(u, list));
            }
            case "snapUpNew/takeDrawNew": {
                int pid = q.num("id", -1), at = products.indexOf(prod(pid));
                if (at < 0 || at >= ROUND_ITEMS) return q.fail("本场抽奖还未开始");
                u.draws.merge(pid, 1, Integer::sum);
                allDraws.merge(pid, 1, Integer::sum);
                u.lastDrawPid = pid;
                return q.ok(m("drawCount", u.draws.get(pid)));
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- state helpers

    private Object login(Req q) {
        String wxId = q.get("wxId", "");
        if (wxId.isEmpty()) return q.fail("缺少用户标识");
        User u = byWx.get(wxId);
        if (u == null) {
            u = new User();
            u.id = nextUser++;
            u.wxId = wxId;
            u.name = q.get("name", "用户" + u.id);
            byWx.put(wxId, u);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(token, u);
        return q.ok(m("name", u.name, "telephone", u.telephone, "token", token, "integral", u.integral, "activity", u.activity));
    }

    /** Round 0 runs until the next full hour; each later round starts when the one before ends. */
    private List<Object> rounds(User u, long now) {
        long hourEnd = (now / HOUR + 1) * HOUR;
        List<Object> goods = new ArrayList<>();
        for (int r = 0; r < ROUNDS; r++) {
            List<Object> item = new ArrayList<>();
            for (int k = 0; k < ROUND_ITEMS; k++) {
                Prod p = products.get(r * ROUND_ITEMS + k);
                item.add(m("id", p.pid, "name", p.name, "img", p.img, "drawCount", u.draws.getOrDefault(p.pid, 0),
                        "allDrawCount", allDraws.getOrDefault(p.pid, 0)));
            }
            List<Object> jackpot = new ArrayList<>();
            for (String[] k : KINDS) jackpot.add(m("name", k[1], "img", img(k[0])));
            long end = hourEnd + r * HOUR;
            goods.add(m("countdown", (int) Math.max(1, (end - now) / 1000), "time", (int) ((end - HOUR) / HOUR % 24),
                    "item", item, "jackpot", jackpot));
        }
        return goods;
    }

    private List<Object> items(User u, List<Prod> list) {
        List<Object> out = new ArrayList<>();
        for (Prod p : list) {
            out.add(m("pid", p.pid, "name", p.name, "img", p.img, "imgs", p.imgs, "amount", p.amount,
                    "convertCount", p.convertCount, "collect", u != null && u.collected.contains(p.pid)));
        }
        return out;
    }

    private Prod prod(int pid) {
        for (Prod p : products) if (p.pid == pid) return p;
        return null;
    }

    private String img(String name) {
        return base + "img/" + name + ".png";
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
