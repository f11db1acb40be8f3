package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.chat.ChatServer;

/**
 * Stand-in for the location service of GPS parenting (paths under /location): parents bind
 * children, a child's phone uploads its positions (and, with sendUserIds, its safe-zone alerts for
 * those parents, pushed to them through the chat stand-in), parents read footprints, set safe zones,
 * alert settings and location sharing.
 * Registered by DeskRoutes. Times are epoch seconds.
 */
final class ParentingRoutes {
    private ParentingRoutes() {
    }

    static void register(final ApiServer s) {
        final Map<Integer, Set<Integer>> binds = s.table("loc_binds");
        final Map<Integer, List<Map<String, Object>>> positions = s.table("loc_positions");
        final Map<Integer, List<Map<String, Object>>> alerts = s.table("loc_alerts");
        final Map<String, Map<String, Object>> zones = s.table("loc_zones");
        final Map<String, String> config = s.table("loc_config");
        final Map<Integer, Integer> auth = s.table("loc_auth");

        s.route("/location/get_bind_child", r -> ApiServer.envelope(0, 0, "success",
                new ArrayList<Integer>(binds.getOrDefault(r.intParam("userId", 0), Set.of()))));
        s.route("/location/bind", r -> {
            Set<Integer> children = binds.computeIfAbsent(r.intParam("userId", 0),
                    k -> Collections.synchronizedSet(new LinkedHashSet<Integer>()));
            for (String id : String.valueOf(r.param("bindUserIds")).split(","))
                if (s.users().containsKey(parse(id)))
                    children.add(parse(id));
            return null;
        });
        s.route("/location/del_bind", r -> {
            Set<Integer> children = binds.get(r.intParam("userId", 0));
            boolean removed = false;
            for (String id : String.valueOf(r.param("bindUserIds")).split(","))
                removed |= children != null && children.remove(parse(id));
            return removed ? null : ApiServer.fail(1, 4404, "not bound");
        });
        s.route("/location/upload", r -> {
            int child = r.intParam("userId", 0);
            long now = System.currentTimeMillis() / 1000;
            Map<String, Object> p = new LinkedHashMap<String, Object>();
            p.put("latitude", Double.parseDouble(r.param("latitude")));
            p.put("longitude", Double.parseDouble(r.param("longitude")));
            p.put("address", r.param("address"));
            p.put("startTime", String.valueOf(now));
            p.put("endTime", String.valueOf(now));
            positions.computeIfAbsent(child, k -> Collections.synchronizedList(new ArrayList<Map<String, Object>>())).add(0, p);
            if (r.param("sendUserIds") != null) {
                for (String parent : r.param("sendUserIds").split(",")) {
                    Map<String, Object> alert = new LinkedHashMap<String, Object>();
                    alert.put("userId", child);
                    alert.put("actionType", r.intParam("type", 0));
                    alert.put("latitude", p.get("latitude"));
                    alert.put("longitude", p.get("longitude"));
                    alert.put("phone", s.users().getOrDefault(child, Map.of()).getOrDefault("bindMobile", "")); // the phone bound under 账号与安全, or none
                    alert.put("distance", zones.getOrDefault(parse(parent) + ":" + child, Map.of()).get("distance"));
                    alert.put("createTime", now);
                    alerts.computeIfAbsent(parse(parent), k -> Collections.synchronizedList(new ArrayList<Map<String, Object>>())).add(alert);
                    ChatServer chat = ChatServer.get();
                    if (chat != null) // the parent's app stores it (command 1011)
                        chat.push(parse(parent), 1011, ApiServer.GSON.toJson(alert).getBytes(StandardCharsets.UTF_8));
                }
            }
            return null;
        });
        s.route("/location/footprint", r -> {
            int child = r.intParam("childUserId", 0);
            if (!binds.getOrDefault(r.intParam("userId", 0), Set.of()).contains(child))
                return ApiServer.fail(1, 4403, "not bound");
            long from = r.longParam("startTime", 0);
            long to = r.longParam("endTime", Long.MAX_VALUE);
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> p : positions.getOrDefault(child, List.of())) {
                long t = Long.parseLong((String) p.get("startTime"));
                if (t >= from && t <= to && list.size() < r.intParam("pageSize", 100))
                    list.add(p);
            }
            return list;
        });
        s.route("/location/safe_scope", r -> {
            Map<String, Object> zone = new LinkedHashMap<String, Object>();
            zone.put("parentId", r.intParam("userId", 0));
            zone.put("childId", r.intParam("childUserId", 0));
            zone.put("latitude", Double.parseDouble(r.param("latitude")));
            zone.put("longitude", Double.parseDouble(r.param("longitude")));
            zone.put("distance", r.intParam("distance", 0));
            zones.put(zone.get("parentId") + ":" + zone.get("childId"), zone);
            return null;
        });
        // getType 0: the zones a parent set (userId = the child); 1: the zones set for a child
        // (userId = the parent to alert).
        s.route("/location/get_safe_scope", r -> {
            int user = r.intParam("userId", 0);
            boolean forChild = r.intParam("getType", 0) == 1;
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> zone : zones.values()) {
                if (((Integer) zone.get(forChild ? "childId" : "parentId")) != user)
                    continue;
                Map<String, Object> z = new LinkedHashMap<String, Object>();
                z.put("userId", zone.get(forChild ? "parentId" : "childId"));
                z.put("latitude", zone.get("latitude"));
                z.put("longitude", zone.get("longitude"));
                z.put("distance", zone.get("distance"));
                list.add(z);
            }
            return list;
        });
        s.route("/location/location_set_config", r -> {
            config.put(r.param("userId") + ":" + r.param("configType"), r.param("isNotify"));
            return null;
        });
        s.route("/location/location_get_config", r -> {
            Map<String, String> mine = new LinkedHashMap<String, String>();
            for (Map.Entry<String, String> e : config.entrySet())
                if (e.getKey().startsWith(r.param("userId") + ":"))
                    mine.put(e.getKey().substring(e.getKey().indexOf(':') + 1), e.getValue());
            return mine;
        });
        s.route("/location/set_location_auth", r -> {
            auth.put(r.intParam("userId", 0), r.intParam("auth", 0));
            return null;
        });
    }

    private static int parse(String id) {
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
