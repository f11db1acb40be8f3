package standin.server;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.chat.ChatServer;

/**
 * Stand-in for the messaging app's friend-circle server (/friendscircle/*: posts, comments,
 * praises, feeds, news), the files uploaded for it (/files//*, kept by the chat stand-in) and the
 * class-circle server (/v2/t/*, /v2/ht/topics: class posts, comments, forwards, likes, topics). Everything lives in ApiServer's shared state; the caller is the user
 * of the request's token. A comment or praise on someone else's post is pushed to the author
 * through the chat stand-in as message 1003 ([post, comment or praise] as JSON).
 */
public final class FriendCircleRoutes {
    private FriendCircleRoutes() {
    }

    /** A friend-circle message with the field names of the app's FriendGroupMsg. */
    static final class Msg {
        String messageID;
        long userID;
        int type;
        String content;
        long time;
        long seq;
        int sendSeq;
        String parentID;
        long parentAuthorID;
        String replyMessageID;
        long replyAuthorID;
        String resourceUrl;
        String thumbnail;
        Res resource;
        String location;
        int praiseCount;
        int commentCount;
        int isPraised;

        Msg copy() {
            return ApiServer.GSON.fromJson(ApiServer.GSON.toJson(this), Msg.class);
        }
    }

    static final class Res {
        int type;
        List<Url> urlList = new ArrayList<Url>();
        String title;
        int playTime;
        long size;
    }

    static final class Url {
        String url;
        String thumbnail;
    }

    /** A class-circle post or comment with the field names of the app's ShuoShuo. */
    static final class Shuo {
        long id;
        int uid;
        String account;
        String avatar;
        int sex;
        int userRole;
        String schoolName;
        String txt;
        int type;
        int contentType;
        String[] pictures;
        String audio;
        int audioTime;
        String video;
        long createDate;
        long censortime;
        int count;
        int mCount;
        int like;
        boolean isLike;
        Shuo origint;
        long origintid;
        transient long reid;
        transient List<Integer> likers = new ArrayList<Integer>();
    }

    private static final Pattern TOPIC = Pattern.compile("#([^#\\s]+)#");

    public static void register(final ApiServer server) {
        // ---- friend circle ----
        server.route("/friendscircle/sendmsg", request -> {
            Integer me = server.currentUserId(request);
            if (me == null)
                return ApiServer.fail(1, 401, "not logged in");
            Msg m = newMsg(server, me, 1, request);
            m.sendSeq = (int) nextCounter(server, "fc_sendseq_" + me);
            String type = request.param("resourceType");
            if (type != null) {
                Res r = new Res();
                r.type = Integer.parseInt(type);
                r.title = decode(request.param("resourceTitle"));
                r.playTime = request.intParam("resourcePlayTime", 0);
                r.size = request.longParam("resourceSize", 0);
                m.resourceUrl = request.param("resourceUrl");
                m.thumbnail = request.param("thumbnail");
                if (m.resourceUrl != null) {
                    for (String part : m.resourceUrl.split(",")) {
                        Url u = new Url();
                        u.url = part;
                        u.thumbnail = r.type == 4 ? m.thumbnail : part;
                        r.urlList.add(u);
                    }
                }
                m.resource = r;
            }
            m.location = request.param("location");
            msgs(server).put(m.messageID, m);
            return result(m);
        });

        server.route("/friendscircle/sendcomment", request -> {
            Integer me = server.currentUserId(request);
            Msg parent = msgs(server).get(request.param("parentID"));
            if (me == null || parent == null)
                return ApiServer.fail(1, 1012, "the post was deleted");
            Msg m = newMsg(server, me, 2, request);
            m.parentID = parent.messageID;
            m.parentAuthorID = parent.userID;
            m.replyMessageID = request.param("replyMessageID");
            m.replyAuthorID = request.longParam("replyAuthorID", 0);
            msgs(server).put(m.messageID, m);
            push(server, parent, m);
            return result(m);
        });

        server.route("/friendscircle/sendpraise", request -> {
            Integer me = server.currentUserId(request);
            Msg parent = msgs(server).get(request.param("parentID"));
            if (me == null || parent == null)
                return ApiServer.fail(1, 1012, "the post was deleted");
            for (Msg old : children(server, parent.messageID))
                if (old.type == 3 && old.userID == me)
                    return result(old);
            Msg m = newMsg(server, me, 3, request);
            m.parentID = parent.messageID;
            m.parentAuthorID = parent.userID;
            msgs(server).put(m.messageID, m);
            push(server, parent, m);
            return result(m);
        });

        // A post goes with its comments and praises; a praise without an id is found by its
        // author and post.
        server.route("/friendscircle/delmsg", request -> {
            Integer me = server.currentUserId(request);
            if (me == null)
                return ApiServer.fail(1, 401, "not logged in");
            String id = request.param("messageID");
            if (id == null) {
                for (Msg old : children(server, request.param("parentID")))
                    if (old.type == request.intParam("type", 3) && old.userID == me)
                        id = old.messageID;
            }
            Msg m = id == null ? null : msgs(server).get(id);
            if (m == null)
                return ApiServer.fail(1, 1012, "no such message");
            if (m.userID != me)
                return ApiServer.fail(1, 1013, "not your message");
            msgs(server).remove(id);
            for (Msg child : children(server, id))
                msgs(server).remove(child.messageID);
            return ApiServer.ok(null);
        });

        server.route("/friendscircle/getnewmsg", request -> {
            long maxSeq = request.longParam("maxSeq", 0);
            return withChildren(server, page(server, maxSeq, Long.MAX_VALUE, feedAuthors(server, request), request.intParam("length", 10)),
                    server.currentUserId(request), true);
        });

        server.route("/friendscircle/getoldmsg", request -> withChildren(server,
                page(server, 0, request.longParam("startSeq", 0), feedAuthors(server, request), request.intParam("length", 10)),
                server.currentUserId(request), true));

        server.route("/friendscircle/getrespmsg", request -> {
            String postId = request.param("msgIdSet");
            if (postId == null || !msgs(server).containsKey(postId))
                return ApiServer.fail(1, 1012, "the post was deleted");
            return children(server, postId);
        });

        server.route("/friendscircle/getusernewmsg", request -> withChildren(server,
                page(server, 0, Long.MAX_VALUE, Set.of(request.longParam("userID", 0)), request.intParam("length", 10)),
                server.currentUserId(request), false));

        server.route("/friendscircle/getuseroldmsg", request -> {
            long userId = request.longParam("userID", 0);
            int startSendSeq = request.intParam("startSendSeq", 0);
            List<Msg> older = new ArrayList<Msg>();
            for (Msg m : page(server, 0, Long.MAX_VALUE, Set.of(userId), Integer.MAX_VALUE))
                if (m.sendSeq <= startSendSeq && older.size() < request.intParam("length", 10))
                    older.add(m);
            return withChildren(server, older, server.currentUserId(request), false);
        });

        // Whether posts newer than maxSeq exist, and the author of the newest one.
        server.route("/friendscircle/querynewmsg", request -> {
            List<Msg> newer = page(server, request.longParam("maxSeq", 0), Long.MAX_VALUE, feedAuthors(server, request), Integer.MAX_VALUE);
            Map<String, Object> q = new LinkedHashMap<String, Object>();
            q.put("exitNewMsg", newer.size());
            q.put("userID", newer.isEmpty() ? 0 : newer.get(0).userID);
            return q;
        });

        // The friend circle's pictures and voices: FILE_SERVER_URL ("/files/") plus the path the
        // chat stand-in gave the upload ("/<id>/<name>").
        server.route("/files//*", request -> {
            ChatServer chat = ChatServer.get();
            java.io.File file = chat == null ? null : chat.getFile(request.path.substring("/files/".length()));
            return file == null ? ApiServer.status(404)
                    : ApiServer.bytes(java.nio.file.Files.readAllBytes(file.toPath()), "application/octet-stream");
        });

        // ---- class circle ----
        server.route("/v2/t/list", request -> {
            String filter = request.param("filter");
            long fid = request.longParam("fid", 0);
            Set<Integer> authors = "class".equals(filter) ? classmates(server, request, fid) : null;
            List<Shuo> list = new ArrayList<Shuo>();
            for (Shuo s : posts(server, request.longParam("time", 0)))
                if ((!"user".equals(filter) || s.uid == fid) && (authors == null || authors.contains(s.uid)))
                    list.add(s);
            return shown(server, request, list, 20);
        });

        server.route("/v2/t/topics", request -> {
            String name = decode(request.param("tname"));
            List<Shuo> list = new ArrayList<Shuo>();
            for (Shuo s : posts(server, request.longParam("time", 0)))
                if (name != null && s.txt != null && s.txt.contains("#" + name + "#"))
                    list.add(s);
            return shown(server, request, list, 20);
        });

        server.route("/v2/t/new", request -> {
            Set<Integer> authors = classmates(server, request, request.longParam("fid", 0));
            for (Shuo s : posts(server, 0))
                if (authors.contains(s.uid))
                    return s;
            return null;
        });

        server.route("/v2/t/add", request -> addShuo(server, request, 1, null, null, null));

        // pic_url holds the uploaded picture addresses, or the id of the post a forward repeats.
        server.route("/v2/t/add_pic_url", request -> {
            String urls = request.param("pic_url");
            Shuo origin = urls != null && urls.matches("\\d+") ? shuos(server).get(Long.parseLong(urls)) : null;
            if (origin != null) {
                Shuo s = newShuo(server, request, 1);
                if (s == null)
                    return ApiServer.fail(1, 401, "not logged in");
                shuos(server).put(s.id, s);
                s.type = 2;
                s.origint = origin;
                s.origintid = origin.id;
                origin.count++;
                return s;
            }
            return addShuo(server, request, 2, urls == null || urls.isEmpty() ? null : urls.split(","), null, null);
        });

        server.route("/v2/t/add_audio", request -> addShuo(server, request, 4, null, request.param("audio_url"), null));
        server.route("/v2/t/add_video", request -> addShuo(server, request, 3, null, null, request.param("video_url")));

        server.route("/v2/t/comment", request -> {
            Shuo post = shuos(server).get(request.longParam("reid", 0));
            if (post == null)
                return ApiServer.fail(1, 1012, "the post was deleted");
            Shuo c = newShuo(server, request, 1);
            if (c == null)
                return ApiServer.fail(1, 401, "not logged in");
            c.reid = post.id;
            comments(server).add(c);
            post.mCount++;
            return c;
        });

        // flag 1: the comments of post tid; 0: its forwards. Pages of reqnum, page 1 first.
        server.route("/v2/t/re_list", request -> {
            long tid = request.longParam("tid", 0);
            List<Shuo> list = new ArrayList<Shuo>();
            if (request.intParam("flag", 1) == 1) {
                synchronized (comments(server)) {
                    for (Shuo c : comments(server))
                        if (c.reid == tid)
                            list.add(0, c);
                }
            } else {
                for (Shuo s : posts(server, 0))
                    if (s.origintid == tid)
                        list.add(s);
            }
            int size = request.intParam("reqnum", 15);
            int from = Math.min(list.size(), (request.intParam("page", 1) - 1) * size);
            return new ArrayList<Shuo>(list.subList(from, Math.min(list.size(), from + size)));
        });

        server.route("/v2/t/del", request -> {
            Shuo s = shuos(server).get(request.longParam("tid", 0));
            Integer me = server.currentUserId(request);
            if (s == null)
                return ApiServer.fail(1, 1012, "no such post");
            if (me == null || s.uid != me)
                return ApiServer.fail(1, 1013, "not your post");
            shuos(server).remove(s.id);
            return s;
        });

        // like 1 withdraws the caller's like, 0 adds it (the app sends whether it is liked now).
        server.route("/v2/t/setlike", request -> {
            Shuo s = shuos(server).get(request.longParam("tid", 0));
            Integer me = server.currentUserId(request);
            if (s == null || me == null)
                return ApiServer.fail(1, 1012, "no such post");
            if (request.intParam("like", 0) == 1)
                s.likers.remove(me);
            else if (!s.likers.contains(me))
                s.likers.add(me);
            s.like = s.likers.size();
            return "ok";
        });

        // Topics of class posts ("#name#" in the text) with their number of posts, most used first.
        server.route("/v2/ht/topics", request -> {
            final Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
            for (Shuo s : posts(server, 0)) {
                Matcher matcher = TOPIC.matcher(s.txt == null ? "" : s.txt);
                while (matcher.find())
                    counts.merge(matcher.group(1), 1, Integer::sum);
            }
            List<Map<String, Object>> topics = new ArrayList<Map<String, Object>>();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                Map<String, Object> t = new LinkedHashMap<String, Object>();
                t.put("text", e.getKey());
                t.put("tweetnum", e.getValue());
                topics.add(t);
            }
            Collections.sort(topics, (a, b) -> (Integer) b.get("tweetnum") - (Integer) a.get("tweetnum"));
            return topics;
        });
    }

    // ---- friend circle helpers ----

    static Map<String, Msg> msgs(ApiServer server) {
        return server.table("fc_msgs");
    }

    static long nextCounter(ApiServer server, String name) {
        Map<String, Long> counters = server.table("fc_counters");
        return counters.merge(name, 1L, Long::sum);
    }

    static Msg newMsg(ApiServer server, int me, int type, ApiServer.Request request) {
        Msg m = new Msg();
        m.messageID = "fc" + server.nextId();
        m.userID = me;
        m.type = type;
        m.content = decode(request.param("content"));
        m.time = request.longParam("time", System.currentTimeMillis() / 1000);
        m.seq = nextCounter(server, "fc_seq");
        return m;
    }

    static Map<String, Object> result(Msg m) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("messageID", m.messageID);
        r.put("sendTime", m.time);
        r.put("seq", m.seq);
        return r;
    }

    static List<Msg> children(ApiServer server, String parentId) {
        List<Msg> list = new ArrayList<Msg>();
        for (Msg m : msgs(server).values())
            if (m.type != 1 && parentId != null && parentId.equals(m.parentID))
                list.add(m);
        list.sort(Comparator.comparingLong(m -> m.seq));
        return list;
    }

    /** Posts of the authors with afterSeq < seq <= maxSeq, newest first. */
    static List<Msg> page(ApiServer server, long afterSeq, long maxSeq, Set<Long> authors, int length) {
        List<Msg> posts = new ArrayList<Msg>();
        for (Msg m : msgs(server).values())
            if (m.type == 1 && m.seq > afterSeq && m.seq <= maxSeq && authors.contains(m.userID))
                posts.add(m);
        posts.sort((a, b) -> Long.compare(b.seq, a.seq));
        return new ArrayList<Msg>(posts.subList(0, Math.min(length, posts.size())));
    }

    /** The caller and the caller's friends (RelationRoutes' friendships): the authors of the caller's feed. */
    static Set<Long> feedAuthors(ApiServer server, ApiServer.Request request) {
        Set<Long> authors = new HashSet<Long>();
        Integer me = server.currentUserId(request);
        if (me != null) {
            authors.add((long) me);
            for (Integer friend : server.<Integer, Set<Integer>>table("rel_friends").getOrDefault(me, Set.of()))
                authors.add((long) friend);
        }
        return authors;
    }

    /** Copies of the posts with their counts for the caller, followed by their children if asked. */
    static List<Msg> withChildren(ApiServer server, List<Msg> posts, Integer me, boolean children) {
        List<Msg> out = new ArrayList<Msg>();
        List<Msg> kids = new ArrayList<Msg>();
        for (Msg post : posts) {
            Msg copy = post.copy();
            for (Msg child : children(server, post.messageID)) {
                if (child.type == 3) {
                    copy.praiseCount++;
                    if (me != null && child.userID == me)
                        copy.isPraised = 1;
                } else {
                    copy.commentCount++;
                }
                kids.add(child);
            }
            out.add(copy);
        }
        if (children)
            out.addAll(kids);
        return out;
    }

    static void push(ApiServer server, Msg post, Msg child) {
        ChatServer chat = ChatServer.get();
        if (chat != null && post.userID != child.userID) {
            List<Msg> pair = new ArrayList<Msg>();
            pair.add(post);
            pair.add(child);
            chat.push((int) post.userID, 1003, ApiServer.GSON.toJson(pair).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    // ---- class circle helpers ----

    static Map<Long, Shuo> shuos(ApiServer server) {
        return server.table("cc_posts");
    }

    static List<Shuo> comments(ApiServer server) {
        return server.list("cc_comments");
    }

    /** Class posts created before time (all when time is 0), newest first. */
    static List<Shuo> posts(ApiServer server, long time) {
        List<Shuo> list = new ArrayList<Shuo>();
        for (Shuo s : shuos(server).values())
            if (time <= 0 || s.createDate < time)
                list.add(s);
        list.sort((a, b) -> Long.compare(b.createDate, a.createDate));
        return list;
    }

    /**
     * The caller and the members of the caller's classes (RelationRoutes' groups of qunType 4), or of the
     * caller's class classId alone when it is not 0: the authors of the caller's class circle.
     */
    static Set<Integer> classmates(ApiServer server, ApiServer.Request request, long classId) {
        Set<Integer> authors = new HashSet<Integer>();
        Integer me = server.currentUserId(request);
        if (me == null)
            return authors;
        if (classId == 0)
            authors.add(me);
        Map<Long, Map<String, Object>> groups = server.table("rel_groups");
        for (Map.Entry<Long, Map<Integer, Integer>> e : server.<Long, Map<Integer, Integer>>table("rel_members").entrySet()) {
            Map<String, Object> g = groups.get(e.getKey());
            if (g != null && Integer.valueOf(4).equals(g.get("qunType")) && e.getValue().containsKey(me)
                    && (classId == 0 || classId == e.getKey()))
                authors.addAll(e.getValue().keySet());
        }
        return authors;
    }

    /** The first size posts, each with isLike set for the caller. */
    static List<Shuo> shown(ApiServer server, ApiServer.Request request, List<Shuo> list, int size) {
        Integer me = server.currentUserId(request);
        List<Shuo> out = new ArrayList<Shuo>(list.subList(0, Math.min(size, list.size())));
        for (Shuo s : out)
            s.isLike = me != null && s.likers.contains(me);
        return out;
    }

    static Shuo newShuo(ApiServer server, ApiServer.Request request, int contentType) {
        Map<String, Object> user = server.currentUser(request);
        if (user == null)
            return null;
        Shuo s = new Shuo();
        s.id = server.nextId();
        s.uid = (Integer) user.get("userId");
        s.account = (String) user.get("userName");
        s.avatar = (String) user.get("avatar");
        s.sex = user.get("sex") instanceof Integer ? (Integer) user.get("sex") : 0;
        s.userRole = user.get("userRole") instanceof Integer ? (Integer) user.get("userRole") : 0;
        s.txt = decode(request.param("content"));
        s.type = 1;
        s.contentType = contentType;
        // Strictly increasing, so "older than" pages never skip a post made in the same millisecond.
        s.createDate = Math.max(System.currentTimeMillis(), nextCounter(server, "cc_time"));
        server.<String, Long>table("fc_counters").put("cc_time", s.createDate);
        s.censortime = s.createDate;
        return s;
    }

    static Object addShuo(ApiServer server, ApiServer.Request request, int contentType, String[] pictures,
            String audio, String video) {
        Shuo s = newShuo(server, request, contentType);
        if (s == null)
            return ApiServer.fail(1, 401, "not logged in");
        s.pictures = pictures;
        s.audio = audio;
        s.video = video;
        shuos(server).put(s.id, s);
        return s;
    }

    static String decode(String value) {
        try {
            return value == null ? null : URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}
