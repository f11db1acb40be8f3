package standin.server;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the servers behind the messaging app's study desk: the app store (hot, school and
 * added apps, adding, removing and buying an app), the pay service (习币 balance and pay password,
 * UnionPay orders: an order is never paid here, as no bank answers), and the media server and
 * 中国好孩子 portal that take a video. The apps of the store and the school lists have no creating
 * path among these: tests seed "desk_apps" (appId to {appId, appName, type, url, icon,
 * appStartName, charge}) and "desk_school_apps" (schoolId to appIds). ParentingRoutes (location
 * service) and ContestRoutes (contests, account settings) are registered from here.
 */
public final class DeskRoutes {
    private DeskRoutes() {
    }

    public static void register(final ApiServer s) {
        final Map<Integer, Map<String, Object>> apps = s.table("desk_apps");
        final Map<Integer, List<Integer>> schoolApps = s.table("desk_school_apps");
        final Map<Integer, Set<Integer>> userApps = s.table("desk_user_apps");
        final Map<Integer, Set<Integer>> paid = s.table("desk_paid");
        final Map<Integer, Double> balances = s.table("pay_balance");
        final Map<String, Map<String, Object>> orders = s.table("pay_orders");
        final Map<Long, Map<String, Object>> videos = s.table("goodchild_videos");

        // ---------- app store ----------
        s.route("/appstore/getHotsApps", r -> {
            int user = r.intParam("userId", 0);
            int page = Math.max(1, r.intParam("currentPage", 1));
            int size = r.intParam("pageSize", 20);
            List<Integer> ids = new ArrayList<Integer>(apps.keySet());
            Collections.sort(ids);
            List<Object> list = new ArrayList<Object>();
            for (int i = (page - 1) * size; i < ids.size() && i < page * size; i++)
                list.add(view(apps.get(ids.get(i)), user, paid));
            return list;
        });
        s.route("/appstore/getNewAddApps", r -> {
            int user = r.intParam("userId", 0);
            List<Object> list = new ArrayList<Object>();
            for (Integer id : userApps.getOrDefault(user, Set.of()))
                if (apps.containsKey(id) && list.size() < r.intParam("size", 100))
                    list.add(view(apps.get(id), user, paid));
            return list;
        });
        s.route("/appstore/getSchoolRecommendApp", r -> {
            List<Object> list = new ArrayList<Object>();
            for (Integer id : schoolApps.getOrDefault(r.intParam("schoolId", 0), List.of()))
                if (apps.containsKey(id))
                    list.add(view(apps.get(id), 0, paid));
            return list;
        });
        s.route("/appstore/addRecordApp", r -> {
            int user = r.intParam("userId", 0);
            Map<String, Object> app = apps.get(r.intParam("appId", 0));
            if (app == null)
                return ApiServer.fail(1, 4404, "no such app");
            if (((Number) view(app, user, paid).get("payStatus")).intValue() == 0)
                return ApiServer.fail(1, 4402, "not paid");
            userApps.computeIfAbsent(user, k -> Collections.synchronizedSet(new LinkedHashSet<Integer>()))
                    .add(r.intParam("appId", 0));
            return null;
        });
        s.route("/appstore/delAddApp", r -> {
            Set<Integer> mine = userApps.get(r.intParam("userId", 0));
            return mine != null && mine.remove(r.intParam("appId", 0)) ? null : ApiServer.fail(1, 4404, "not on the desk");
        });
        // The order's notify URL when paid with 习币: the pay password is in the URL.
        s.route("/appstore/payApp", r -> {
            int user = r.intParam("userId", 0);
            Map<String, Object> app = apps.get(r.intParam("appId", 0));
            if (app == null)
                return ApiServer.fail(1, 4401, "pay refused");
            ApiServer.Reply refused = charge(s, user, r.param("payPassword"), ((Number) app.get("charge")).doubleValue());
            if (refused == null)
                paid.computeIfAbsent(user, k -> Collections.synchronizedSet(new LinkedHashSet<Integer>())).add(r.intParam("appId", 0));
            return refused;
        });

        // ---------- pay service ----------
        s.route("/v2/pay/user/Balance", r -> Map.of("balance", balances.getOrDefault(r.intParam("userId", 0), 0.0)));
        s.route("/UnionPay/passwordAuth", r -> payPasswordOk(s, r.intParam("userId", 0), r.param("payPassword"))
                ? null : ApiServer.fail(1, 4401, "wrong pay password"));
        s.route("/UnionPay/purchase", r -> {
            Map<String, Object> order = new LinkedHashMap<String, Object>();
            order.put("orderNum", "CW" + s.nextId());
            order.put("orderTime", String.valueOf(System.currentTimeMillis() / 1000));
            order.put("tn", "tn" + s.nextId());
            order.put("orderAmount", Double.parseDouble(r.param("orderAmount")));
            order.put("userId", r.intParam("userId", 0));
            order.put("notifyUrl", r.param("notifyUrl"));
            order.put("payStatus", 0);
            orders.put((String) order.get("orderNum"), order);
            return Map.of("orderNum", order.get("orderNum"), "orderTime", order.get("orderTime"), "tn", order.get("tn"));
        });
        s.route("/UnionPay/query", r -> {
            Map<String, Object> order = orders.get(r.param("orderNum"));
            if (order == null || !order.get("orderTime").equals(r.param("orderTime")))
                return ApiServer.fail(1, 4404, "no such order");
            return Map.of("orderNum", order.get("orderNum"), "orderTime", order.get("orderTime"),
                    "orderAmount", order.get("orderAmount"), "payStatus", order.get("payStatus"));
        });

        // ---------- media server and 中国好孩子 portal ----------
        s.route("/service/api/", r -> "signin".equals(r.param("do"))
                ? ApiServer.json(Map.of("token", "vt" + s.nextId(), "success", true)) : ApiServer.status(404));
        s.route("/api/upload", r -> {
            if (r.files.isEmpty() || r.param("token") == null)
                return ApiServer.fail(1, 4400, "no video");
            long id = s.nextId();
            byte[] video = r.files.values().iterator().next();
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("duration", 0);
            data.put("sourceid", "src" + id);
            data.put("url", s.baseUrl() + "/video/" + id + ".mp4");
            data.put("size", video.length);
            data.put("pic", s.baseUrl() + "/video/" + id + ".jpg");
            return data;
        });
        s.route("/api/mobileapi/AddVideoInfo", r -> {
            Map<String, Object> video = new LinkedHashMap<String, Object>();
            for (String key : new String[] { "userId", "userName", "videoName", "categoryId", "videoIntro", "sourceId",
                    "videoUrl", "coverUrl", "duration", "size" })
                video.put(key, r.param(key));
            videos.put(s.nextId(), video);
            return Map.of("videoUrl", String.valueOf(video.get("videoUrl")));
        });

        ParentingRoutes.register(s);
        ContestRoutes.register(s);
    }

    /** The app as the user sees it: payStatus 3 free, 1 bought, 0 to buy. */
    static Map<String, Object> view(Map<String, Object> app, int user, Map<Integer, Set<Integer>> paid) {
        Map<String, Object> v = new LinkedHashMap<String, Object>(app);
        double charge = app.get("charge") == null ? 0 : ((Number) app.get("charge")).doubleValue();
        v.put("payStatus", charge <= 0 ? 3 : paid.getOrDefault(user, Set.of()).contains(app.get("appId")) ? 1 : 0);
        return v;
    }

    /** The pay password is the login password unless "pay_passwords" holds another one. */
    static boolean payPasswordOk(ApiServer s, int user, String password) {
        Object expected = s.table("pay_passwords").get(user);
        if (expected == null)
            expected = s.table("passwords").get(user);
        return expected != null && expected.equals(password);
    }

    /**
     * Takes the price from the user's 习币 balance when the pay password is right and the balance
     * enough: null when paid, else the refusal.
     */
    static ApiServer.Reply charge(ApiServer s, int user, String password, double price) {
        Map<Integer, Double> balances = s.table("pay_balance");
        if (!payPasswordOk(s, user, password))
            return ApiServer.fail(1, 4401, "pay refused");
        double balance = balances.getOrDefault(user, 0.0);
        if (balance < price)
            return ApiServer.fail(1, 4402, "balance too low");
        balances.put(user, balance - price);
        return null;
    }

    static String decode(String text) {
        try {
            return text == null ? null : URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
