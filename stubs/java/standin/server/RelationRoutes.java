package standin.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.chat.ChatServer;

/**
 * Stand-in for the messaging app's relation server: friends, family, groups (qunType 1),
 * discussions (2) and classes (4) with their members, schools, invite codes, relation notices
 * (get_my_notice; a new notice is also pushed to its receiver through the chat stand-in as
 * message 1002), public accounts, the phone binding and users' albums. Everything lives in
 * ApiServer's shared state; the caller is the user of the request's token. Public accounts and
 * albums have no creating path among these: tests seed the tables "rel_publicnum" and
 * "rel_albums" / "rel_class_albums".
 */
public final class RelationRoutes {
    private RelationRoutes() {
    }

    /** Verification notices, the ones fetched on a first offline fetch (type 1). */
    private static final Set<Integer> VERIFY_TYPES = new LinkedHashSet<Integer>(List.of(103, 401, 402, 501, 901));
    /** Family relations as (male, female) pairs beside the pair that answers them: parents and children and so on; 7 answers itself. */
    private static final int[][] RELATION_PAIRS = {{1, 2, 104, 105}, {3, 4, 10, 11}, {5, 6, 12, 13}};

    /** The relation that a requester of the given sex (0 female) has to the one asked as role. */
    static int relationBack(int role, Object sex) {
        int female = sex == null || sex.equals(0) ? 1 : 0;
        for (int[] pair : RELATION_PAIRS)
            for (int i = 0; i < 4; i++)
                if (pair[i] == role)
                    return pair[i < 2 ? 2 + female : female];
        return role;
    }

    public static void register(final ApiServer s) {
        final Map<Long, Map<String, Object>> groups = s.table("rel_groups");
        final Map<Long, Map<Integer, Integer>> members = s.table("rel_members");
        final Map<Integer, Set<Integer>> friends = s.table("rel_friends");
        final Map<Integer, Map<Integer, Integer>> family = s.table("rel_family");
        final Map<String, Map<String, Object>> notices = s.table("rel_notices");
        final Map<Integer, Map<String, Object>> schools = s.table("rel_schools");
        final Map<String, Object[]> codes = s.table("rel_codes");
        final Map<Long, Map<String, Object>> publicnums = s.table("rel_publicnum");
        final Map<Integer, Set<Long>> follows = s.table("rel_follows");
        final Map<Integer, List<Map<String, Object>>> albums = s.table("rel_albums");
        final Map<Long, List<Map<String, Object>>> classAlbums = s.table("rel_class_albums");
        final Helper h = new Helper(s);

        // ---------- lists of the caller ----------
        s.route("/v2/friends/list", r -> h.users(friends.getOrDefault(h.me(r), Set.of()), null));
        s.route("/v2/familys/list", r -> {
            Map<Integer, Integer> mine = family.getOrDefault(h.me(r), Map.of());
            return h.users(mine.keySet(), mine);
        });
        s.route("/v2/groups/list", r -> h.groupsOf(h.me(r), 1));
        s.route("/v2/discu/list", r -> h.groupsOf(h.me(r), 2));
        s.route("/v3/classes/list", r -> h.groupsOf(h.me(r), 4));
        ApiServer.Route memberList = r -> {
            long id = r.longParam("groupId", r.longParam("classId", 0));
            Map<Integer, Integer> m = members.get(id);
            return m == null ? ApiServer.fail(1, 4404, "no such group") : h.users(m.keySet(), m);
        };
        s.route("/v2/discu/members", memberList);
        s.route("/v2/groups/members", memberList);
        s.route("/v2/classes/members", memberList);

        // ---------- users, friends, family ----------
        s.route("/v2/user/search", r -> {
            String name = h.text(r, "userName");
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> u : s.users().values())
                if (name != null && String.valueOf(u.get("userName")).contains(name))
                    found.add(u);
            return h.page(found, r.intParam("page", 1), r.intParam("pageSize", 20));
        });
        s.route("/v2/user/getmobiles", r -> {
            Integer me = h.me(r);
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
            for (String mobile : String.valueOf(r.param("mobile")).split(","))
                for (Map<String, Object> u : s.users().values())
                    if (!mobile.isEmpty() && (mobile.trim().equals(u.get("mobile")) || mobile.trim().equals(u.get("bindMobile")))
                            && !u.get("userId").equals(me)) {
                        Map<String, Object> copy = new LinkedHashMap<String, Object>(u);
                        copy.put("bindStatus", friends.getOrDefault(me, Set.of()).contains((Integer) u.get("userId")) ? 2 : 3);
                        found.add(copy);
                    }
            return found;
        });
        s.route("/v2/user/search/mobile", r -> {
            Map<String, Object> bean = new LinkedHashMap<String, Object>();
            bean.put("mobile", s.users().get(r.intParam("userId", h.me(r))).get("bindMobile"));
            return bean;
        });
        s.route("/v2/user/saveusermobile", r -> {
            Map<String, Object> me = s.users().get(h.me(r));
            String mobile = r.param("mobile");
            if (me.get("bindMobile") != null)
                return ApiServer.fail(1, 4113, "account already has a phone");
            for (Map<String, Object> u : s.users().values())
                if (mobile != null && mobile.equals(u.get("bindMobile")))
                    return ApiServer.fail(1, 4112, "phone already bound");
            me.put("bindMobile", mobile);
            return null;
        });
        s.route("/v2/user/unbind/mobile", r -> {
            s.users().get(h.me(r)).remove("bindMobile");
            return null;
        });
        s.route("/v2/friends/join", r -> {
            int to = r.intParam("userId", 0);
            if (!s.users().containsKey(to))
                return ApiServer.fail(1, 4404, "no such user");
            h.notice(to, 501, 3, h.me(r), to, h.desc(null, 0, h.text(r, "verifymsg")));
            return null;
        });
        s.route("/v2/friends/del", r -> {
            int me = h.me(r), other = r.intParam("userId", 0);
            friends.getOrDefault(me, new LinkedHashSet<Integer>()).remove(other);
            friends.getOrDefault(other, new LinkedHashSet<Integer>()).remove(me);
            h.notice(other, 503, 3, me, other, null);
            return null;
        });
        s.route("/v2/familys/bind", r -> {
            int to = r.intParam("userId", 0);
            if (!s.users().containsKey(to))
                return ApiServer.fail(1, 4404, "no such user");
            Map<String, Object> desc = h.desc(null, r.intParam("relationRole", 0), h.text(r, "verifyMsg"));
            desc.put("sex", s.users().get(h.me(r)).get("sex"));
            h.notice(to, 901, 4, h.me(r), to, desc);
            return null;
        });
        s.route("/v2/familys/del", r -> {
            int me = h.me(r), other = r.intParam("userId", 0);
            family.getOrDefault(me, new LinkedHashMap<Integer, Integer>()).remove(other);
            family.getOrDefault(other, new LinkedHashMap<Integer, Integer>()).remove(me);
            h.notice(other, 903, 4, me, other, null);
            return null;
        });

        // ---------- notices ----------
        s.route("/v3/notice/get_my_notice", r -> {
            int me = h.me(r), type = r.intParam("type", 0), count = r.intParam("count", 500);
            long time = r.longParam("time", 0);
            List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> n : notices.values())
                if (n.get("_to").equals(me) && (Long) n.get("_seq") > time
                        && (type != 1 || VERIFY_TYPES.contains(n.get("msgType"))))
                    mine.add(n);
            mine.sort((a, b) -> Long.compare((Long) a.get("_seq"), (Long) b.get("_seq")));
            List<Map<String, Object>> page = mine.subList(0, Math.min(count, mine.size()));
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("noticeLits", new ArrayList<Map<String, Object>>(page));
            // With nothing to hand over, the cursor moves to now, so older notices are not replayed.
            data.put("next_time", page.isEmpty() ? Math.max(time, s.nextId()) : page.get(page.size() - 1).get("_seq"));
            data.put("total", mine.size() - page.size());
            return data;
        });
        s.route("/v3/notice/del", r -> {
            notices.remove(r.param("noticeID"));
            return null;
        });
        // Accepting a request: friends, family or a group member, and the sender hears of it.
        s.route("/v3/notice/handle", r -> {
            Map<String, Object> n = notices.get(r.param("noticeId"));
            int me = h.me(r);
            if (n == null || !n.get("_to").equals(me))
                return ApiServer.fail(1, 4000, "no such notice");
            if (!Integer.valueOf(0).equals(n.get("isHandeln")))
                return ApiServer.fail(1, 4401, "already handled");
            int from = (Integer) n.get("_from");
            Map<String, Object> desc = (Map<String, Object>) n.get("msgDesc");
            int type = (Integer) n.get("msgType");
            n.put("isHandeln", 1);
            if (type == 501) {
                friends.computeIfAbsent(me, k -> new LinkedHashSet<Integer>()).add(from);
                friends.computeIfAbsent(from, k -> new LinkedHashSet<Integer>()).add(me);
                h.notice(from, 502, 3, me, from, null);
            } else if (type == 901) {
                int role = (Integer) desc.get("role");
                family.computeIfAbsent(from, k -> new LinkedHashMap<Integer, Integer>()).put(me, role);
                family.computeIfAbsent(me, k -> new LinkedHashMap<Integer, Integer>()).put(from, relationBack(role, desc.get("sex")));
                h.notice(from, 902, 4, me, from, desc);
            } else if (type == 103) {
                long groupId = ((Number) desc.get("qunId")).longValue();
                if (!groups.containsKey(groupId))
                    return ApiServer.fail(1, 4402, "group dissolved");
                members.get(groupId).put(from, 2);
                h.toMembers(groupId, 105, 1, me, from);
            } else {
                return ApiServer.fail(1, 4403, "nothing to accept");
            }
            return null;
        });

        // ---------- schools ----------
        s.route("/v3/school/create", r -> {
            int id = (int) s.nextId();
            Map<String, Object> school = new LinkedHashMap<String, Object>();
            school.put("schoolId", id);
            school.put("schoolName", h.text(r, "schoolName"));
            school.put("period", r.intParam("period", 0));
            school.put("areaCode", r.param("areaCode"));
            school.put("schoolMaster", h.text(r, "schoolMaster"));
            school.put("phone", r.param("phone"));
            schools.put(id, school);
            return school;
        });
        s.route("/v3/school/search", r -> {
            String wd = h.text(r, "wd");
            String area = r.param("areaCode");
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> school : schools.values())
                if ((wd == null || String.valueOf(school.get("schoolName")).contains(wd))
                        && (area == null || "0".equals(area) || area.equals(school.get("areaCode"))))
                    found.add(school);
            return h.page(found, r.intParam("page", 1), r.intParam("pagesize", 20));
        });
        s.route("/v3/school/get_my_school", r -> {
            Map<Object, Map<String, Object>> mine = new LinkedHashMap<Object, Map<String, Object>>();
            for (Map<String, Object> c : h.groupsOf(r.intParam("userId", h.me(r)), 4)) {
                Map<String, Object> school = (Map<String, Object>) c.get("school");
                if (school == null)
                    continue;
                Map<String, Object> detail = mine.computeIfAbsent(school.get("schoolId"), k -> new LinkedHashMap<String, Object>(school));
                ((List<Object>) detail.computeIfAbsent("classList", k -> new ArrayList<Object>())).add(c);
            }
            return new ArrayList<Map<String, Object>>(mine.values());
        });

        // ---------- classes ----------
        s.route("/v3/classes/create", r -> {
            int me = h.me(r);
            Map<String, Object> c = h.newGroup(4, h.text(r, "className"), me);
            c.put("period", r.intParam("period", 0));
            c.put("classType", r.intParam("classType", 6)); // a class made in the app is a custom one (6)
            c.put("school", schools.get(r.intParam("schoolId", 0)));
            members.get(c.get("groupId")).put(me, 2); // the creator teaches the class
            List<Map<String, Object>> code = new ArrayList<Map<String, Object>>();
            for (int role : new int[] {1, 2, 4}) {
                String applyCode = String.valueOf(100000 + s.nextId() % 900000);
                codes.put(applyCode, new Object[] {c.get("groupId"), role});
                Map<String, Object> one = new LinkedHashMap<String, Object>();
                one.put("userRole", role);
                one.put("applyCode", applyCode);
                code.add(one);
            }
            Map<String, Object> reply = h.group((Long) c.get("groupId"));
            reply.put("code", code);
            return reply;
        });
        s.route("/v2/classes/get_my_role", r -> {
            int me = h.me(r), role = 0;
            long classId = r.longParam("classId", 0);
            for (Map<String, Object> c : h.groupsOf(me, 4))
                if (classId == 0 || classId == (Long) c.get("groupId"))
                    role |= members.get(c.get("groupId")).get(me);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("role", role);
            return data;
        });
        s.route("/v3/classes/single", r -> h.groupOrFail(r.longParam("classId", 0)));
        s.route("/v3/classes/get_apply_code", r -> {
            long classId = r.longParam("classId", 0);
            int role = r.intParam("userRole", 0);
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map.Entry<String, Object[]> e : codes.entrySet())
                if (e.getValue()[0].equals(classId) && (role == 0 || e.getValue()[1].equals(role))) {
                    Map<String, Object> one = new LinkedHashMap<String, Object>();
                    one.put("userRole", e.getValue()[1]);
                    one.put("applyCode", e.getKey());
                    list.add(one);
                }
            return list;
        });
        s.route("/v3/classes/join_by_code", r -> {
            Object[] code = codes.get(r.param("applyCode"));
            if (code == null || !groups.containsKey(code[0]))
                return ApiServer.fail(1, 4216, "邀请码无效");
            if (!code[1].equals(r.intParam("userRole", 0)))
                return ApiServer.fail(1, 4217, "角色不符");
            int me = h.me(r);
            members.get(code[0]).put(me, (Integer) code[1]);
            h.toMembers((Long) code[0], 408, 2, me, me);
            return h.group((Long) code[0]);
        });
        // A class admin puts a user straight into the class with the given role.
        s.route("/v3/classes/apply", r -> {
            long classId = r.longParam("classId", 0);
            int userId = r.intParam("userId", 0);
            if (!groups.containsKey(classId) || !s.users().containsKey(userId))
                return ApiServer.fail(1, 4404, "no such class or user");
            members.get(classId).put(userId, r.intParam("role", 1));
            h.toMembers(classId, 407, 2, h.me(r), userId);
            return h.user(userId, r.intParam("role", 1));
        });
        s.route("/v3/classes/set_info", r -> {
            Map<String, Object> c = groups.get(r.longParam("classId", 0));
            if (c == null)
                return ApiServer.fail(1, 4404, "no such class");
            c.put("groupName", h.text(r, "className"));
            c.put("groupDesc", h.text(r, "classDesc"));
            c.put("groupAvatar", r.param("classAvatar"));
            return null;
        });
        s.route("/v3/classes/destroy", r -> h.dissolve(r, r.longParam("classId", 0), 410, 2));
        s.route("/v3/classes/quit", r -> h.leave(r, r.longParam("classId", 0), h.me(r), 405, 2));
        s.route("/v3/classes/out", r -> h.leave(r, r.longParam("classId", 0), r.intParam("userId", 0), 406, 2));

        // ---------- groups and discussions ----------
        s.route("/v2/groups/create", r -> {
            int me = h.me(r);
            Map<String, Object> g = h.newGroup(1, h.text(r, "groupName"), me);
            g.put("groupDesc", h.text(r, "groupDesc"));
            g.put("groupType", r.intParam("groupType", 0));
            g.put("groupArea", h.text(r, "groupArea"));
            g.put("maxMem", r.intParam("groupSize", 100));
            g.put("groupVerify", r.intParam("groupVerify", 1));
            g.put("groupDues", r.intParam("groupDues", 0));
            g.put("period", r.intParam("period", 0));
            g.put("school", schools.get(r.intParam("schoolId", 0)));
            members.get(g.get("groupId")).put(me, 3);
            return h.group((Long) g.get("groupId"));
        });
        s.route("/v2/groups/get_group_info", r -> h.groupOrFail(r.longParam("groupId", 0)));
        s.route("/v2/discu/get_discu_info", r -> h.groupOrFail(r.longParam("groupId", 0)));
        s.route("/v2/groups/search", r -> {
            String word = h.text(r, "search");
            int type = r.intParam("groupType", 0);
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
            for (Long id : groups.keySet()) {
                Map<String, Object> g = groups.get(id);
                if (Integer.valueOf(1).equals(g.get("qunType"))
                        && (word == null || String.valueOf(g.get("groupName")).contains(word) || String.valueOf(id).equals(word))
                        && (type == 0 || type == 13 || Integer.valueOf(type).equals(g.get("groupType"))))
                    found.add(h.group(id));
            }
            return h.page(found, r.intParam("page", 1), r.intParam("pagesize", 20));
        });
        // Whether the caller may join: a member already (4405), needs verification (4411).
        s.route("/v2/groups/is_join", r -> {
            Map<String, Object> g = groups.get(r.longParam("groupId", 0));
            if (g == null)
                return ApiServer.fail(1, 4406, "no such group");
            if (members.get(g.get("groupId")).containsKey(h.me(r)))
                return ApiServer.fail(1, 4405, "already a member");
            if (Integer.valueOf(2).equals(g.get("groupVerify")))
                return ApiServer.fail(1, 4411, "verification needed");
            return new LinkedHashMap<String, Object>();
        });
        s.route("/v2/groups/join", r -> {
            long groupId = r.longParam("groupId", 0);
            Map<String, Object> g = groups.get(groupId);
            int me = h.me(r);
            if (g == null)
                return ApiServer.fail(1, 4406, "no such group");
            if (members.get(groupId).containsKey(me))
                return ApiServer.fail(1, 4403, "already a member");
            if (Integer.valueOf(2).equals(g.get("groupVerify"))) {
                Map<String, Object> desc = h.groupDesc(groupId);
                desc.put("verifyMsg", h.text(r, "verifymsg"));
                for (Map.Entry<Integer, Integer> m : members.get(groupId).entrySet())
                    if (m.getValue() == 3 || m.getValue() == 1)
                        h.notice(m.getKey(), 103, 1, me, m.getKey(), desc);
                return null;
            }
            members.get(groupId).put(me, 2);
            h.toMembers(groupId, 105, 1, me, me);
            return null;
        });
        s.route("/v2/groups/destroy", r -> h.dissolve(r, r.longParam("groupId", 0), 108, 1));
        s.route("/v2/groups/quit", r -> {
            int who = r.intParam("userId", 0);
            return who > 0 ? h.leave(r, r.longParam("groupId", 0), who, 107, 1)
                    : h.leave(r, r.longParam("groupId", 0), h.me(r), 106, 1);
        });
        s.route("/v2/discu/quit", r -> h.leave(r, r.longParam("groupId", 0), h.me(r), 106, 1));
        s.route("/v2/discu/del", r -> h.leave(r, r.longParam("groupId", 0), r.intParam("userId", 0), 107, 1));
        // (a) a group's details, or (b) with userIds: users added to a discussion.
        s.route("/v2/groups/set_info", r -> {
            long groupId = r.longParam("groupId", 0);
            Map<String, Object> g = groups.get(groupId);
            if (g == null)
                return ApiServer.fail(1, 4404, "no such group");
            if (r.param("userIds") != null) {
                for (String id : r.param("userIds").split(","))
                    if (!id.isEmpty())
                        members.get(groupId).put(Integer.valueOf(id.trim()), 1);
                return null;
            }
            g.put("groupName", h.text(r, "groupName"));
            g.put("groupDesc", h.text(r, "groupDesc"));
            g.put("groupAvatar", r.param("groupAvatar"));
            g.put("groupVerify", r.intParam("groupVerify", 1));
            g.put("groupArea", h.text(r, "groupArea"));
            h.toMembers(groupId, 102, 1, h.me(r), h.me(r));
            return null;
        });
        s.route("/v2/discu/set_info", r -> {
            Map<String, Object> g = groups.get(r.longParam("groupId", 0));
            if (g == null)
                return ApiServer.fail(1, 4404, "no such discussion");
            g.put("groupName", h.text(r, "groupName"));
            return null;
        });
        // (a) a member's card and role, or (b) with userIds: a new discussion of them and me.
        s.route("/v2/groups/set_nickName", r -> {
            int me = h.me(r);
            if (r.param("userIds") != null) {
                Map<String, Object> d = h.newGroup(2, "", me);
                members.get(d.get("groupId")).put(me, 3);
                for (String id : r.param("userIds").split(","))
                    if (!id.isEmpty())
                        members.get(d.get("groupId")).put(Integer.valueOf(id.trim()), 1);
                h.toMembers((Long) d.get("groupId"), 101, 1, me, me);
                return h.group((Long) d.get("groupId"));
            }
            Map<Integer, Integer> m = members.get(r.longParam("groupId", 0));
            int userId = r.intParam("userId", 0);
            if (m == null || !m.containsKey(userId))
                return ApiServer.fail(1, 4404, "no such member");
            m.put(userId, r.intParam("role", m.get(userId)));
            return null;
        });

        // ---------- public accounts ----------
        s.route("/v2/publicnum/list", r -> h.accounts(follows.getOrDefault(h.me(r), Set.of()), null, 0));
        s.route("/v2/publicnum/search", r -> h.page(h.accounts(publicnums.keySet(), h.text(r, "keyWord"),
                r.intParam("type", 0)), r.intParam("page", 1), r.intParam("pagesize", 20)));
        s.route("/v2/publicnum/get_info", r -> {
            Map<String, Object> a = publicnums.get(r.longParam("publicId", 0));
            return a == null ? ApiServer.fail(1, 4404, "no such account") : a;
        });
        s.route("/v2/publicnum/menu", r -> {
            Map<String, Object> a = publicnums.get(r.longParam("publicId", 0));
            return a == null ? ApiServer.fail(1, 4404, "no such account")
                    : ApiServer.GSON.fromJson(String.valueOf(a.getOrDefault("menuJson", "[]")), List.class);
        });
        s.route("/v2/publicnum/add_follow", r -> {
            if (!publicnums.containsKey(r.longParam("publicId", 0)))
                return ApiServer.fail(1, 4404, "no such account");
            follows.computeIfAbsent(h.me(r), k -> new LinkedHashSet<Long>()).add(r.longParam("publicId", 0));
            return null;
        });
        s.route("/v2/publicnum/del_follow", r -> {
            follows.getOrDefault(h.me(r), new LinkedHashSet<Long>()).remove(r.longParam("publicId", 0));
            return null;
        });
        s.route("/v2/publicnum/cancelfollow", r -> {
            Map<String, Object> a = publicnums.get(r.longParam("publicId", 0));
            if (a == null)
                return ApiServer.fail(1, 4404, "no such account");
            a.put("msgStus", r.intParam("type", 0));
            return null;
        });

        // ---------- albums ----------
        s.route("/v2/albums", r -> {
            List<Map<String, Object>> all = albums.getOrDefault(r.intParam("userId", 0), List.of());
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> a : h.page(all, r.intParam("page", 1), r.intParam("pageSize", 15))) {
                Map<String, Object> info = new LinkedHashMap<String, Object>(a);
                info.remove("photoList");
                list.add(info);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("albumList", list);
            data.put("albumCount", all.size());
            return data;
        });
        ApiServer.Route photos = r -> {
            List<Map<String, Object>> owner = r.param("classId") != null
                    ? classAlbums.getOrDefault(r.longParam("classId", 0), List.of())
                    : albums.getOrDefault(r.intParam("userId", 0), List.of());
            for (Map<String, Object> a : owner)
                if (String.valueOf(a.get("albumId")).equals(r.param("albumId"))) {
                    Map<String, Object> data = new LinkedHashMap<String, Object>();
                    data.put("photoList", h.page((List<Map<String, Object>>) a.getOrDefault("photoList", List.of()),
                            r.intParam("page", 1), r.intParam("pageSize", 1000)));
                    return data;
                }
            return ApiServer.fail(1, 4404, "no such album");
        };
        s.route("/v2/albums/photos", photos);
        s.route("/class/list_class_photo", photos);
    }

    /** Shared look-ups and the notice sender. */
    static final class Helper {
        final ApiServer s;

        Helper(ApiServer s) {
            this.s = s;
        }

        Map<Long, Map<String, Object>> groups() {
            return s.table("rel_groups");
        }

        Map<Long, Map<Integer, Integer>> members() {
            return s.table("rel_members");
        }

        int me(ApiServer.Request r) {
            Integer id = s.currentUserId(r);
            if (id == null)
                throw new IllegalStateException("not logged in");
            return id;
        }

        /** A parameter, URL-decoded once more where the app encoded it before sending. */
        String text(ApiServer.Request r, String name) {
            String v = r.param(name);
            try {
                return v != null && v.contains("%") ? java.net.URLDecoder.decode(v, "UTF-8") : v;
            } catch (Exception e) {
                return v;
            }
        }

        <T> List<T> page(List<T> all, int page, int size) {
            int from = Math.max(0, (page - 1) * size);
            return new ArrayList<T>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
        }

        Map<String, Object> user(int id, Integer role) {
            Map<String, Object> u = new LinkedHashMap<String, Object>(s.users().get(id));
            if (role != null)
                u.put("role", role);
            return u;
        }

        List<Map<String, Object>> users(Set<Integer> ids, Map<Integer, Integer> roles) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Integer id : ids)
                if (s.users().containsKey(id))
                    list.add(user(id, roles == null ? null : roles.get(id)));
            return list;
        }

        Map<String, Object> newGroup(int qunType, String name, int owner) {
            long id = s.nextId();
            Map<String, Object> g = new LinkedHashMap<String, Object>();
            g.put("groupId", id);
            g.put("qunType", qunType);
            g.put("groupName", name);
            g.put("owner", owner);
            g.put("createDate", System.currentTimeMillis() / 1000);
            groups().put(id, g);
            members().put(id, Collections.synchronizedMap(new LinkedHashMap<Integer, Integer>()));
            return g;
        }

        /** A group as the app reads it, with its member count and owner. */
        Map<String, Object> group(long id) {
            Map<String, Object> g = new LinkedHashMap<String, Object>(groups().get(id));
            int count = members().get(id).size();
            g.put("count", count);
            g.put("classMemberNum", count);
            g.put("roomUserID", g.get("owner"));
            return g;
        }

        Object groupOrFail(long id) {
            return groups().containsKey(id) ? group(id) : ApiServer.fail(1, 4404, "no such group");
        }

        List<Map<String, Object>> groupsOf(int userId, int qunType) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Long id : groups().keySet())
                if (Integer.valueOf(qunType).equals(groups().get(id).get("qunType"))
                        && members().get(id).containsKey(userId))
                    list.add(group(id));
            return list;
        }

        Map<String, Object> groupDesc(long id) {
            Map<String, Object> g = groups().get(id);
            Map<String, Object> desc = new LinkedHashMap<String, Object>();
            desc.put("qunId", id);
            desc.put("qunType", g.get("qunType"));
            desc.put("qunName", g.get("groupName"));
            desc.put("qunAvatar", g.get("groupAvatar"));
            return desc;
        }

        Map<String, Object> desc(Long groupId, int role, String verifyMsg) {
            Map<String, Object> desc = groupId == null ? new LinkedHashMap<String, Object>() : groupDesc(groupId);
            desc.put("role", role);
            desc.put("verifyMsg", verifyMsg);
            return desc;
        }

        Map<String, Object> brief(int id) {
            Map<String, Object> u = s.users().get(id);
            Map<String, Object> b = new LinkedHashMap<String, Object>();
            b.put("userId", id);
            b.put("userName", u == null ? null : u.get("userName"));
            b.put("avatar", u == null ? null : u.get("avatar"));
            return b;
        }

        /** Stores a notice for one user and pushes it to him when he is signed in to chat. */
        void notice(int to, int msgType, int msgGroup, int operator, int reoperated, Map<String, Object> desc) {
            long seq = s.nextId();
            Map<String, Object> n = new LinkedHashMap<String, Object>();
            n.put("msgId", "n" + seq);
            n.put("msgType", msgType);
            n.put("msgGroup", msgGroup);
            n.put("msgTime", System.currentTimeMillis() / 1000);
            n.put("optUsers", List.of(brief(operator)));
            n.put("reoptUsers", List.of(brief(reoperated)));
            n.put("msgDesc", desc);
            n.put("isRead", 0);
            n.put("isHandeln", 0);
            n.put("_to", to);
            n.put("_from", operator);
            n.put("_seq", seq);
            s.<String, Map<String, Object>>table("rel_notices").put((String) n.get("msgId"), n);
            ChatServer chat = ChatServer.get();
            if (chat != null)
                chat.push(to, 1002, ApiServer.GSON.toJson(n).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }

        /** The same notice to every member of a group. */
        void toMembers(long groupId, int msgType, int msgGroup, int operator, int reoperated) {
            Map<String, Object> desc = groupDesc(groupId);
            Map<Integer, Integer> m = members().get(groupId);
            if (m.containsKey(reoperated))
                desc.put("role", m.get(reoperated));
            for (Integer member : new ArrayList<Integer>(m.keySet()))
                notice(member, msgType, msgGroup, operator, reoperated, desc);
        }

        /** The owner ends a group; its members hear of it. */
        Object dissolve(ApiServer.Request r, long id, int msgType, int msgGroup) {
            Map<Integer, Integer> m = members().get(id);
            if (m == null)
                return ApiServer.fail(1, 4404, "no such group");
            if (!Integer.valueOf(me(r)).equals(groups().get(id).get("owner")))
                return ApiServer.fail(1, 4403, "not the owner");
            toMembers(id, msgType, msgGroup, me(r), me(r));
            groups().remove(id);
            members().remove(id);
            return null;
        }

        /** A member leaves (or is put out by an admin); the others and he hear of it. */
        Object leave(ApiServer.Request r, long id, int userId, int msgType, int msgGroup) {
            Map<Integer, Integer> m = members().get(id);
            if (m == null || !m.containsKey(userId))
                return ApiServer.fail(1, 4404, "no such member");
            toMembers(id, msgType, msgGroup, me(r), userId);
            m.remove(userId);
            return null;
        }

        List<Map<String, Object>> accounts(Set<Long> ids, String word, int type) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Long id : ids) {
                Map<String, Object> a = s.<Long, Map<String, Object>>table("rel_publicnum").get(id);
                if (a != null && (word == null || String.valueOf(a.get("publicName")).contains(word))
                        && (type == 0 || Integer.valueOf(type).equals(a.get("type"))))
                    list.add(a);
            }
            return list;
        }
    }
}
