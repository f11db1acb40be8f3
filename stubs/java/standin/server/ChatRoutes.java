package standin.server;

import standin.chat.ChatServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the chat's HTTP paths of the maker's servers: public-account messages and menu
 * events (XML), large chat file uploads and downloads, and the HTTP form of chat-server files.
 * <ul>
 * <li>POST /v2/publicnum/addMsg: a message to a public account (XML body) is kept in list
 * "chat_public_msgs"; the account answers nothing.</li>
 * <li>POST /v2/mpserver/{publicId}/{eventKey}: a menu event is kept in "chat_public_events"; the
 * answer is a text message naming the menu of that key in the account's stored menus
 * (table "rel_publicnum", field menuJson).</li>
 * <li>POST /xixin/im/{userId}?surfix=x: uploaded files are stored; the answer is
 * {"msg":"SUCCESS","info":{"url":...}} with the URL that GET /xixin/im/files/{id} serves.</li>
 * <li>GET /chatfile/{path}: a file uploaded to the chat server (standin.chat.ChatServer).</li>
 * </ul>
 */
public class ChatRoutes {
    private static final Pattern MSG_TYPE = Pattern.compile("<MsgType><!\\[CDATA\\[(.*?)]]></MsgType>|<MsgType>(.*?)</MsgType>");

    public static void register(final ApiServer s) throws java.io.IOException {
        final List<Map<String, Object>> publicMsgs = s.list("chat_public_msgs");
        final List<Map<String, Object>> publicEvents = s.list("chat_public_events");
        final Map<Long, byte[]> files = s.table("chat_files");
        final Map<Long, Map<Integer, Integer>> members = s.table("rel_members");
        // a group or discussion message goes to its members as the relation routes store them
        ChatServer.start().setGroupMembers((groupType, groupId) -> {
            Map<Integer, Integer> m = members.get((long) groupId);
            return m == null ? new ArrayList<Integer>() : new ArrayList<Integer>(m.keySet());
        });

        s.route("/v2/publicnum/addMsg", r -> {
            Map<String, Object> msg = new HashMap<String, Object>();
            msg.put("xml", r.bodyText());
            Matcher m = MSG_TYPE.matcher(r.bodyText());
            msg.put("msgType", m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : "");
            publicMsgs.add(msg);
            return ApiServer.text("", "text/xml; charset=utf-8");
        });

        s.route("/v2/mpserver/*", r -> {
            String[] parts = r.path.substring("/v2/mpserver/".length()).split("/");
            long publicId = parts.length > 0 && parts[0].matches("\\d+") ? Long.parseLong(parts[0]) : 0;
            String key = parts.length > 1 ? parts[1] : "";
            Map<String, Object> event = new HashMap<String, Object>();
            event.put("publicId", publicId);
            event.put("eventKey", key);
            publicEvents.add(event);
            Map<String, Object> account = s.<Long, Map<String, Object>>table("rel_publicnum").get(publicId);
            String name = account == null ? null : menuName(String.valueOf(account.getOrDefault("menuJson", "[]")), key);
            if (name == null) {
                return ApiServer.text("", "text/xml; charset=utf-8");
            }
            return ApiServer.xml("<xml><ToUserName>0</ToUserName><FromUserName>" + publicId
                    + "</FromUserName><CreateTime>" + System.currentTimeMillis() / 1000
                    + "</CreateTime><MsgType><![CDATA[text]]></MsgType><Content><![CDATA[" + name
                    + "]]></Content></xml>");
        });

        s.route("/xixin/im/files/*", r -> {
            String id = r.path.substring("/xixin/im/files/".length());
            byte[] data = id.matches("\\d+") ? files.get(Long.parseLong(id)) : null;
            return data == null ? ApiServer.status(404) : ApiServer.bytes(data, "application/octet-stream");
        });

        s.route("/xixin/im/*", r -> {
            if (r.files.isEmpty()) {
                return ApiServer.json(Map.of("msg", "NO_FILE"));
            }
            long id = s.nextId();
            files.put(id, r.files.values().iterator().next());
            return ApiServer.json(Map.of("msg", "SUCCESS", "info", Map.of("url", s.baseUrl() + "/xixin/im/files/" + id)));
        });

        s.route("/chatfile/*", r -> {
            ChatServer chat = ChatServer.get();
            String path = r.path.substring("/chatfile".length()).replaceAll("/+", "/");
            File f = chat == null ? null : chat.getFile(path);
            return f == null ? ApiServer.status(404) : ApiServer.bytes(Files.readAllBytes(f.toPath()), "application/octet-stream");
        });
    }

    /** The name of the menu (or sub-menu) whose key is the event key, or null. */
    @SuppressWarnings("unchecked")
    static String menuName(String menuJson, String key) {
        for (Object o : ApiServer.GSON.fromJson(menuJson, List.class)) {
            Map<String, Object> menu = (Map<String, Object>) o;
            if (key.equals(menu.get("key"))) {
                return String.valueOf(menu.get("name"));
            }
            Object sub = menu.get("subButton");
            if (sub instanceof List) {
                String name = menuName(ApiServer.GSON.toJson(sub), key);
                if (name != null) {
                    return name;
                }
            }
        }
        return null;
    }
}
