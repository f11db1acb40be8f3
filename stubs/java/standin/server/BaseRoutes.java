package standin.server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the messaging app's account server paths (ApiActions): OAuth password login and
 * token, the current user, users by id, registration, QR code images and the app update file.
 * Users and tokens live in ApiServer's shared state, so a user registered or added by a test
 * can log in.
 */
public final class BaseRoutes {
    private BaseRoutes() {
    }

    public static void register(final ApiServer server) {
        // OAuth password grant: the raw token JSON, or {"errcode":N,"msg":...} on refusal.
        server.route("/oauth2/access_token", request -> {
            if (!"password".equals(request.param("grant_type")))
                return raw(40002, "unsupported grant_type");
            Integer userId = server.checkLogin(request.param("username"), request.param("password"));
            if (userId == null)
                return raw(40001, "wrong account or password");
            Map<String, Object> token = new LinkedHashMap<String, Object>();
            token.put("access_token", server.issueToken(userId));
            token.put("refresh_token", server.issueToken(userId));
            token.put("token_type", "bearer");
            token.put("expires_in", 7 * 24 * 3600);
            token.put("scope", request.param("scope"));
            token.put("uid", userId);
            return ApiServer.json(token);
        });

        server.route("/v2/user/get_current_user", request -> {
            Map<String, Object> user = server.currentUser(request);
            return user == null ? ApiServer.fail(1, 401, "not logged in") : user;
        });

        server.route("/v2/user/get_user_by_id", request -> {
            Map<String, Object> user = server.users().get(request.intParam("userId", 0));
            return user == null ? ApiServer.fail(1, 404, "no such user") : user;
        });

        // Registration: a new account (its number) with the given name, sex and password.
        server.route("/Register/RegisterUser", request -> {
            String name = request.param("realName");
            String password = request.param("passWd");
            if (name == null || password == null || password.isEmpty())
                return ApiServer.fail(1, 1, "missing field");
            if (name.contains("%"))
                name = URLDecoder.decode(name, "UTF-8");
            int id = (int) server.nextId();
            String account = String.valueOf(id);
            Map<String, Object> user = server.addUser(account, password, name, 0);
            user.put("sex", request.intParam("sex", 0));
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("userId", user.get("userId"));
            data.put("userName", account);
            data.put("realName", name);
            return data;
        });

        // A scanned card code (http://<qr host>/qr/card?type=T&id=N, re-hosted by the app): what it
        // stands for, {type, id, values:{id}} (0 user, 1 class, 2 group, 4 public account).
        server.route("/qr/card", request -> qrInfo(request));

        // QR code image of the "data" parameter (PNG stream); without "data" it is a scanned
        // code's lookup like /qr/card. A class invite (type 7, data {"role":R,"code":C}) is drawn
        // as the scan address that the app's scanner reads, the lookup below.
        server.route("/qrcode", request -> {
            String data = request.param("data");
            if (data == null && request.param("type") != null)
                return qrInfo(request);
            if ("7".equals(request.param("type")) && data != null) {
                Map<?, ?> invite = ApiServer.GSON.fromJson(data, Map.class);
                data = "http://qr.vendor.example/qrcode?type=7&role=" + ((Number) invite.get("role")).intValue()
                        + "&code=" + invite.get("code");
            }
            BitMatrix matrix = new QRCodeWriter().encode(data == null ? "" : data, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++)
                for (int y = 0; y < matrix.getHeight(); y++)
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return ApiServer.bytes(out.toByteArray(), "image/png");
        });

        // The app update description; a test publishes a release with publishRelease().
        server.route("/update/xixin_mobile.xml", request -> {
            Map<String, Object> r = server.<String, Map<String, Object>>table("releases").get("xixin");
            if (r == null)
                return ApiServer.status(404);
            // one element a line, as the update file is laid out (the app's parser reads the line break inside updateInfo)
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n");
            for (String key : new String[] { "versionCode", "versionName", "minVersionCode", "downloadUrl", "fileName" })
                xml.append("  <").append(key).append('>').append(r.get(key)).append("</").append(key).append(">\n");
            xml.append("  <updateInfo>\n    <info>").append(r.get("info")).append("</info>\n  </updateInfo>\n</update>\n");
            return ApiServer.xml(xml.toString());
        });
        // The release's package, at the downloadUrl of the update description.
        server.route("/files/xixin_*", request -> {
            Map<String, Object> r = server.<String, Map<String, Object>>table("releases").get("xixin");
            if (r == null || !request.path.equals("/files/" + r.get("fileName")))
                return ApiServer.status(404);
            return ApiServer.bytes((byte[]) r.get("package"), "application/vnd.android.package-archive");
        });
    }

    private static Object qrInfo(ApiServer.Request request) {
        Map<String, Object> values = new LinkedHashMap<String, Object>();
        values.put("id", request.param("id"));
        if (request.param("code") != null)
            values.put("code", request.param("code"));
        if (request.param("role") != null)
            values.put("role", request.intParam("role", -1));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("type", request.param("type") == null ? "0" : request.param("type"));
        data.put("id", request.param("id"));
        data.put("values", values);
        return data;
    }

    /** Makes a release of the messaging app available to the update check. */
    public static void publishRelease(ApiServer server, int versionCode, String versionName, String info) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("versionCode", versionCode);
        r.put("versionName", versionName);
        r.put("minVersionCode", 0);
        r.put("downloadUrl", server.baseUrl() + "/files/xixin_" + versionCode + ".apk");
        r.put("fileName", "xixin_" + versionCode + ".apk");
        r.put("info", info);
        r.put("package", releasePackage(versionName, info));
        server.table("releases").put("xixin", r);
    }

    /** The release's package: an archive, as an APK is, holding its version and notes. */
    private static byte[] releasePackage(String versionName, String info) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("release.txt"));
            zip.write((versionName + "\n" + info).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static ApiServer.Reply raw(int errcode, String msg) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("errcode", errcode);
        m.put("msg", msg);
        return ApiServer.json(m);
    }
}
