package standin.chat;

import com.caldario.msgcloud.protocol.Frame;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiFunction;

/**
 * Stand-in for the maker's chat (message-cloud) server, which can't be had: a socket server on
 * 127.0.0.1 (free port) speaking the frames of com.caldario.msgcloud.protocol.Frame. It signs
 * users in (LOGIN), relays sent messages (SEND) to the receivers or to a group's members, keeps
 * messages for users who are offline and hands them over at their next sign-in, stores uploaded
 * files (UPLOAD) and serves them back (DOWNLOAD), and answers online-status queries (STATUS).
 * Group members come from the resolver set with setGroupMembers (the relation stand-in's members,
 * set by ChatRoutes); without one a group message goes to every user who has signed in. Other
 * stand-ins push server notices, or a public account's messages, with push().
 */
public class ChatServer {
    private static ChatServer running;

    private final ServerSocket server;
    private final File files;
    private final Map<Integer, DataOutputStream> online = new ConcurrentHashMap<Integer, DataOutputStream>();
    private final Map<Integer, List<Frame>> offline = new ConcurrentHashMap<Integer, List<Frame>>();
    private final Set<Integer> known = ConcurrentHashMap.newKeySet();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());
    private volatile BiFunction<Integer, Integer, Collection<Integer>> groupMembers;

    private ChatServer() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        files = Files.createTempDirectory("chat-standin").toFile();
        Thread accept = new Thread("chat-standin-accept") {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket s = server.accept();
                        Thread t = new Thread("chat-standin-conn") {
                            @Override
                            public void run() {
                                serve(s);
                            }
                        };
                        t.setDaemon(true);
                        t.start();
                    } catch (IOException e) {
                        // closed
                    }
                }
            }
        };
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts the server once per process and returns it. */
    public static synchronized ChatServer start() throws IOException {
        if (running == null) {
            running = new ChatServer();
        }
        return running;
    }

    public static synchronized ChatServer get() {
        return running;
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** "127.0.0.1:port", the value of the chat server address setting. */
    public String getAddress() {
        return "127.0.0.1:" + getPort();
    }

    public void setGroupMembers(BiFunction<Integer, Integer, Collection<Integer>> groupMembers) {
        this.groupMembers = groupMembers;
    }

    /** A stored upload by the path UPLOAD answered, or null. */
    public File getFile(String path) {
        File f = new File(files, path);
        return f.isFile() && f.getAbsolutePath().startsWith(files.getAbsolutePath()) ? f : null;
    }

    /** Pushes a server message (e.g. a group notice, 1002) with the given body to one user. */
    public void push(int userId, int msgType, byte[] body) {
        push(userId, msgType, 0, body);
    }

    /** Pushes a message to one user as the sender (e.g. a public account's message, 1005). */
    public void push(int userId, int msgType, int senderId, byte[] body) {
        long now = System.currentTimeMillis() / 1000;
        synchronized (offline) { // as SEND delivers: a user signing in gets it live or with the kept ones
            deliver(userId, new Frame("MSG").put("msgId", ids.incrementAndGet()).put("msgType", msgType)
                    .put("senderId", senderId).put("timestamp", now).put("sendTime", now).body(body));
        }
    }

    private void deliver(int userId, Frame msg) {
        DataOutputStream out = online.get(userId);
        if (out != null) {
            try {
                msg.write(out);
                return;
            } catch (IOException e) {
                online.remove(userId, out);
            }
        }
        Frame kept = new Frame(msg.op).body(msg.body);
        kept.headers.putAll(msg.headers);
        kept.put("offline", 1);
        offline.computeIfAbsent(userId, k -> new ArrayList<Frame>()).add(kept);
    }

    private void serve(Socket s) {
        int user = 0;
        DataOutputStream out = null;
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
            while (true) {
                Frame f = Frame.read(in);
                String seq = f.get("seq");
                if ("LOGIN".equals(f.op)) {
                    user = f.getInt("userId");
                    known.add(user);
                    new Frame("LOGIN_OK").put("time", System.currentTimeMillis()).write(out);
                    synchronized (offline) {
                        List<Frame> kept = offline.remove(user);
                        if (kept != null) {
                            for (Frame m : kept) {
                                m.write(out);
                            }
                        }
                        online.put(user, out);
                    }
                } else if (user == 0) {
                    new Frame("ERROR").put("seq", seq).put("code", 401).write(out);
                } else if ("SEND".equals(f.op)) {
                    long now = System.currentTimeMillis();
                    String msgId = String.valueOf(ids.incrementAndGet());
                    Frame msg = new Frame("MSG").put("msgId", msgId).put("msgType", f.get("msgType"))
                            .put("senderId", user).put("receiverIds", f.get("receiverIds"))
                            .put("groupId", f.get("groupId")).put("groupType", f.get("groupType"))
                            .put("timestamp", now / 1000).put("sendTime", now / 1000)
                            .put("description", f.get("pushText")).put("clientId", f.get("clientId"))
                            .body(f.body);
                    Collection<Integer> to = new ArrayList<Integer>();
                    if (f.getInt("groupId") != 0) {
                        BiFunction<Integer, Integer, Collection<Integer>> members = groupMembers;
                        to.addAll(members != null ? members.apply(f.getInt("groupType"), f.getInt("groupId")) : known);
                        to.remove(Integer.valueOf(user));
                    } else if (f.get("receiverIds") != null) {
                        for (String id : f.get("receiverIds").split(",")) {
                            to.add(Integer.valueOf(id));
                        }
                    }
                    synchronized (offline) {
                        for (Integer id : to) {
                            deliver(id, msg);
                        }
                    }
                    new Frame("ACK").put("seq", seq).put("msgId", msgId).put("timestamp", now / 1000).write(out);
                } else if ("UPLOAD".equals(f.op)) {
                    String name = new File(f.get("name") == null ? "file" : f.get("name")).getName();
                    String path = "/" + ids.incrementAndGet() + "/" + name;
                    File file = new File(files, path);
                    file.getParentFile().mkdirs();
                    Files.write(file.toPath(), f.body);
                    new Frame("UPLOADED").put("seq", seq).put("path", path).put("type", f.get("fileType")).write(out);
                } else if ("DOWNLOAD".equals(f.op)) {
                    String url = f.get("url") == null ? "" : f.get("url");
                    File file = getFile(url.substring(url.indexOf('|') + 1));
                    if (file == null) {
                        new Frame("ERROR").put("seq", seq).put("code", 404).write(out);
                    } else {
                        new Frame("FILE").put("seq", seq).body(Files.readAllBytes(file.toPath())).write(out);
                    }
                } else if ("STATUS".equals(f.op)) {
                    StringBuilder status = new StringBuilder();
                    String userIds = f.get("userIds");
                    if (userIds != null && !userIds.isEmpty()) {
                        for (String id : userIds.split(",")) {
                            status.append(status.length() == 0 ? "" : ",").append(id).append(':')
                                    .append(online.containsKey(Integer.valueOf(id)) ? 1 : 0);
                        }
                    }
                    new Frame("STATUS").put("seq", seq).put("status", status).write(out);
                }
            }
        } catch (IOException e) {
            // client gone
        } finally {
            if (user != 0 && out != null) {
                online.remove(user, out);
            }
            try {
                s.close();
            } catch (IOException e) {
                // closed
            }
        }
    }
}
