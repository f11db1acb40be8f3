package standin.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the contest server (/v2/comp/...) and the account settings of the messaging app
 * (/v2/user/set_info, passwords, email binding, avatar upload, the feedback form and
 * its captcha). Registered by DeskRoutes. Contests, their scores and the desk's adverts have no
 * creating path among these (the scores come from the contest web pages): tests seed
 * "comp_contests" (compId to {compId, compName, name, avatar, compUrl, startDate, endDate,
 * startTime, endtime, areaCode, schoolId}), "comp_scores" (a list of {compId, userId, userName,
 * avatar, classId, score, time}) and "comp_ads" (areaCode to [{adPhoto, adUrl}]). Emails: the
 * user's "email" field; "emailVerified" false until the mail link is followed. Captchas sent are
 * kept in "captchas" by cookie.
 */
final class ContestRoutes {
    private ContestRoutes() {
    }

    static void register(final ApiServer s) {
        final Map<Integer, Map<String, Object>> contests = s.table("comp_contests");
        final List<Map<String, Object>> scores = s.list("comp_scores");
        final Map<String, List<Object>> ads = s.table("comp_ads");
        final Map<String, String> captchas = s.table("captchas");
        final List<Map<String, Object>> feedback = s.list("feedback");

        // ---------- contests ----------
        s.route("/v2/comp/advertisements", r -> ads.getOrDefault(String.valueOf(r.param("areaCode")).trim(), List.of()));
        s.route("/v2/comp/competition", r -> {
            Map<String, Object> c = contests.get(r.intParam("compId", 0));
            return c == null ? ApiServer.fail(1, 4404, "no such contest") : detail(c, scores);
        });
        s.route("/v2/comp/competitionins", r -> {
            Map<String, Map<String, Object>> groups = new LinkedHashMap<String, Map<String, Object>>();
            String area = String.valueOf(r.param("areaCode")).trim();
            for (Map<String, Object> c : contests.values()) {
                if (!area.equals(String.valueOf(c.get("areaCode"))))
                    continue;
                Map<String, Object> g = groups.computeIfAbsent((String) c.get("compName"), k -> {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("compName", k);
                    m.put("compMembers", new ArrayList<Object>());
                    return m;
                });
                ((List<Object>) g.get("compMembers")).add(detail(c, scores));
            }
            return new ArrayList<Object>(groups.values());
        });
        s.route("/v2/comp/scoredetail", r -> {
            List<Object> list = new ArrayList<Object>();
            for (String id : String.valueOf(r.param("compId")).split(",")) {
                Map<String, Object> c = contests.get(Integer.parseInt(id.trim().isEmpty() ? "0" : id.trim()));
                if (c != null) {
                    Map<String, Object> d = detail(c, scores);
                    list.add(Map.of("compId", d.get("compId"), "number", d.get("number"), "highScore", d.get("highScore")));
                }
            }
            return list;
        });
        s.route("/v2/comp/myhighscore", r -> {
            double best = 0;
            for (Map<String, Object> sc : scores)
                if (num(sc.get("compId")) == r.intParam("compId", 0) && num(sc.get("userId")) == r.intParam("userId", 0))
                    best = Math.max(best, ((Number) sc.get("score")).doubleValue());
            return Map.of("myScore", best);
        });
        s.route("/v2/comp/competitions_school", r -> {
            List<Object> list = new ArrayList<Object>();
            for (Map<String, Object> c : contests.values())
                if (num(c.get("schoolId")) == r.intParam("schoolId", -1))
                    list.add(Map.of("compId", c.get("compId"), "name", c.get("name"), "number", detail(c, scores).get("number")));
            return list;
        });
        // The best score of each user of the class, highest first, ranked 1, 2, ...
        s.route("/v2/comp/compranks", r -> {
            Map<Integer, Map<String, Object>> best = new LinkedHashMap<Integer, Map<String, Object>>();
            for (Map<String, Object> sc : scores) {
                if (num(sc.get("compId")) != r.intParam("compId", 0) || (r.param("classId") != null
                        && num(sc.get("classId")) != r.intParam("classId", 0)))
                    continue;
                Map<String, Object> old = best.get(num(sc.get("userId")));
                if (old == null || ((Number) old.get("score")).doubleValue() < ((Number) sc.get("score")).doubleValue())
                    best.put(num(sc.get("userId")), sc);
            }
            List<Map<String, Object>> sorted = new ArrayList<Map<String, Object>>(best.values());
            sorted.sort(Comparator.comparingDouble(m -> -((Number) m.get("score")).doubleValue()));
            List<Object> ranks = new ArrayList<Object>();
            for (Map<String, Object> sc : sorted) {
                Map<String, Object> rank = new LinkedHashMap<String, Object>();
                rank.put("userName", sc.get("userName"));
                rank.put("avatar", sc.get("avatar"));
                rank.put("rank", ranks.size() + 1);
                rank.put("highScore", sc.get("score"));
                rank.put("time", sc.get("time"));
                ranks.add(rank);
            }
            return ranks;
        });

        // ---------- account settings (the caller is the token's user) ----------
        s.route("/v2/user/set_info", r -> {
            Map<String, Object> me = s.currentUser(r);
            if (me == null)
                return ApiServer.fail(1, 4401, "not logged in");
            put(me, "sex", r.param("sex") == null ? null : r.intParam("sex", 0));
            put(me, "myselfIntroduce", r.param("introduce"));
            put(me, "nowAddress", r.param("address"));
            put(me, "realName", DeskRoutes.decode(r.param("userName")));
            put(me, "birthday", r.param("birthday") == null ? null : r.longParam("birthday", 0));
            put(me, "avatar", r.param("avatar"));
            return null;
        });
        s.route("/v2/user/verify_pwd", r -> {
            Integer me = s.currentUserId(r);
            return me != null && String.valueOf(r.param("pwd")).equals(s.table("passwords").get(me))
                    ? null : ApiServer.fail(0, 10004, "wrong password");
        });
        s.route("/v2/user/set_pwd", r -> {
            Integer me = s.currentUserId(r);
            if (me == null || !String.valueOf(r.param("oldPwd")).equals(s.table("passwords").get(me)))
                return ApiServer.fail(1, 10004, "wrong password");
            s.table("passwords").put(me, r.param("newPwd"));
            return null;
        });
        // errcode 0: verified email, 4108: bound but not verified, 4109: none.
        s.route("/v2/user/search/email", r -> {
            Map<String, Object> user = s.users().get(r.intParam("userId", 0));
            Object email = user == null ? null : user.get("email");
            if (email == null || "".equals(email))
                return ApiServer.envelope(0, 4109, "", Map.of("email", ""));
            return ApiServer.envelope(0, Boolean.TRUE.equals(user.get("emailVerified")) ? 0 : 4108, "", Map.of("email", email));
        });
        s.route("/v2/user/bind/email", r -> {
            Map<String, Object> me = s.currentUser(r);
            if (me == null)
                return ApiServer.fail(1, 4401, "not logged in");
            me.put("email", r.param("email"));
            me.put("emailVerified", false);
            return null;
        });
        s.route("/v2/user/unbind/email", r -> {
            Map<String, Object> me = s.currentUser(r);
            if (me == null || !String.valueOf(r.param("email")).equals(me.get("email")))
                return ApiServer.fail(1, 4110, "not bound");
            me.remove("email");
            me.remove("emailVerified");
            return null;
        });
        // Reply {"ret":"0","data":"{\"image\":url}"}: data is JSON text.
        s.route("/avatar_upload/person/*", r -> {
            if (r.files.isEmpty())
                return ApiServer.fail(1, 4400, "no image");
            String id = r.path.substring(r.path.lastIndexOf('/') + 1);
            String url = s.baseUrl() + "/avatar/" + id + "_" + s.nextId() + ".jpg";
            return ApiServer.json(Map.of("ret", "0", "data", ApiServer.GSON.toJson(Map.of("image", url))));
        });
        s.route("/captcha/index", r -> {
            String code = String.valueOf(1000 + s.nextId() % 9000);
            String cookie = "ASP.NET_SessionId=cs" + s.nextId();
            captchas.put(cookie, code);
            BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 80, 30);
            g.setColor(Color.BLACK);
            g.drawString(code, 20, 20);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            ApiServer.Reply reply = ApiServer.bytes(out.toByteArray(), "image/png");
            return new ApiServer.Reply(reply.status, reply.contentType, reply.body, Map.of("Set-Cookie", cookie));
        });
        // Plain text reply: "1" stored, "-1" wrong captcha.
        s.route("/About/ReportFeedback", r -> {
            String cookie = r.header("cookie");
            if (cookie == null || r.param("ValidNumber") == null || !r.param("ValidNumber").equals(captchas.remove(cookie)))
                return ApiServer.text("-1", "text/plain");
            Map<String, Object> f = new LinkedHashMap<String, Object>();
            for (String key : new String[] { "typeId", "typeName", "uin", "uname", "content", "contact" })
                f.put(key, DeskRoutes.decode(r.param(key)));
            feedback.add(f);
            return ApiServer.text("1", "text/plain");
        });
    }

    /** A contest with how many took part and the best score so far. */
    private static Map<String, Object> detail(Map<String, Object> c, List<Map<String, Object>> scores) {
        Map<String, Object> d = new LinkedHashMap<String, Object>(c);
        java.util.Set<Integer> users = new java.util.HashSet<Integer>();
        double best = 0;
        synchronized (scores) {
            for (Map<String, Object> sc : scores) {
                if (num(sc.get("compId")) == num(c.get("compId"))) {
                    users.add(num(sc.get("userId")));
                    best = Math.max(best, ((Number) sc.get("score")).doubleValue());
                }
            }
        }
        d.put("number", users.size());
        d.put("highScore", best);
        return d;
    }

    private static int num(Object o) {
        return o == null ? -1 : ((Number) o).intValue();
    }

    private static void put(Map<String, Object> m, String key, Object value) {
        if (value != null)
            m.put(key, value);
    }
}
