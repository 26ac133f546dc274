/*
 * Stand-in for the ad SDK's servers (connect, points, the offer wall, banners, pop-up ads and
 * their statistics), which cannot be had here: one small HTTP server on loopback. The SDK keeps
 * its own URLs and reaches this server as its HTTP proxy (the JVM's http.proxyHost and
 * http.proxyPort); pictures and APK files are served from loopback URLs given in its answers.
 * It answers from adserver.json beside this file and from the state it keeps: each user's points,
 * the offer steps already credited to each user, and a count of each statistics report.
 */
package adserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class AdServer {
    private static final Path DIR = Paths.get("stubs", "adserver");

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, Integer> points = new ConcurrentHashMap<>();
    private final Map<String, Integer> reports = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> lastReports = new ConcurrentHashMap<>();
    private final Set<String> credited = ConcurrentHashMap.newKeySet();
    /** Bodies that a test serves in place of the pictures beside this file, by file name. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private int nextBanner;

    private AdServer() throws IOException {
        data = JsonParser.parseString(Files.readString(DIR.resolve("adserver.json"))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server and makes it the JVM's HTTP proxy. */
    public static AdServer start() throws IOException {
        AdServer adServer = new AdServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(adServer.port()));
        return adServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** How many reports came to a statistics path, such as "/intercut/stat/displayed". */
    public int reports(String statPath) {
        return reports.getOrDefault(statPath, 0);
    }

    /** The parameters of the last report to a statistics path. */
    public Map<String, String> lastReport(String statPath) {
        return lastReports.get(statPath);
    }

    public int points(String user) {
        return points.getOrDefault(user, 0);
    }

    private String file(String name) {
        return "http://127.0.0.1:" + port() + "/files/" + name;
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> params = new HashMap<>();
        String raw = uri.getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        Map<String, String> params = query(uri);
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/files/")) {
            String name = path.substring("/files/".length());
            Path picture = DIR.resolve(name.replaceAll("[^A-Za-z0-9_.-]", ""));
            if (name.endsWith(".apk")) {
                body = ("APK placeholder: " + name).getBytes(StandardCharsets.UTF_8);
                type = "application/vnd.android.package-archive";
            } else if (files.containsKey(name) || Files.isRegularFile(picture)) {
                body = files.containsKey(name) ? files.get(name) : Files.readAllBytes(picture);
                type = "image/png";
            } else {
                status = 404;
                body = ("no such file: " + name).getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=utf-8";
            }
        } else if (path.endsWith("/wallboard")) {
            body = wallPage(params).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            body = answer(path, params).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject reply(boolean success, JsonElement payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("state", success ? "success" : "error");
        reply.add("data", payload);
        return reply;
    }

    private JsonObject pointsData(String user) {
        JsonObject payload = new JsonObject();
        payload.addProperty("point", points(user));
        return payload;
    }

    private synchronized JsonObject answer(String path, Map<String, String> params) {
        String user = params.getOrDefault("point_user_id", "");
        int amount = params.containsKey("point") ? Integer.parseInt(params.get("point")) : 0;
        if (path.endsWith("/connect")) {
            return connect(params.get("app_code"),
                    Integer.parseInt(params.getOrDefault("app_version_code", "0")));
        } else if (path.endsWith("/getpoints")) {
            return reply(true, pointsData(user));
        } else if (path.endsWith("/point/award")) {
            points.merge(user, amount, Integer::sum);
            return reply(true, pointsData(user));
        } else if (path.endsWith("/point/spend")) {
            boolean enough = amount <= points(user);
            if (enough) {
                points.merge(user, -amount, Integer::sum);
            }
            return reply(enough, pointsData(user));
        } else if (path.endsWith("/ad/get")) {
            JsonArray banners = data.getAsJsonArray("banners");
            JsonObject banner = banners.get(nextBanner++ % banners.size()).getAsJsonObject().deepCopy();
            banner.addProperty("picture_url", file(banner.get("picture").getAsString()));
            if (banner.has("apk")) {
                banner.addProperty("target_url", file(banner.get("apk").getAsString()));
            }
            return reply(true, banner);
        } else if (path.endsWith("/intercut/get")) {
            JsonArray ads = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("intercuts")) {
                JsonObject ad = element.getAsJsonObject().deepCopy();
                ad.addProperty("picture_url", file(ad.get("picture").getAsString()));
                ad.addProperty("download_url", file(ad.get("apk").getAsString()));
                ads.add(ad);
            }
            return reply(true, ads);
        } else if (path.contains("/stat/")) {
            String statPath = path.substring(path.indexOf("/api/sdk") + "/api/sdk".length());
            reports.merge(statPath, 1, Integer::sum);
            lastReports.put(statPath, params);
            return wallStat(statPath, params, user);
        }
        return reply(false, new JsonObject());
    }

    /** The update is new when the version the SDK sends is below the offer's. */
    private JsonObject connect(String appCode, int appVersionCode) {
        JsonObject app = data.getAsJsonObject("apps").getAsJsonObject(appCode == null ? "" : appCode);
        if (app == null) {
            return reply(false, new JsonObject());
        }
        JsonObject offer = data.getAsJsonObject("update");
        JsonObject update = new JsonObject();
        int versionCode = offer.get("version_code").getAsInt();
        update.addProperty("new_version", String.valueOf(appVersionCode < versionCode));
        update.addProperty("version_code", String.valueOf(versionCode));
        update.addProperty("version_name", offer.get("version_name").getAsString());
        update.addProperty("app_name", offer.get("app_name").getAsString());
        update.addProperty("download_url", file(offer.get("apk").getAsString()));
        JsonObject payload = new JsonObject();
        payload.addProperty("enabled", app.get("enabled").getAsString());
        payload.add("update", update);
        return reply(true, payload);
    }

    private JsonObject offer(String adId) {
        for (JsonElement element : data.getAsJsonArray("offers")) {
            if (element.getAsJsonObject().get("ad_id").getAsString().equals(adId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The points of a step, the first time it is credited to that user and offer; else 0. */
    private int once(String step, int points) {
        return credited.add(step) ? points : 0;
    }

    /**
     * The offer wall's install report credits the offer's install points, and its activation
     * report the points of activation step active_count, each once per user and offer.
     */
    private JsonObject wallStat(String statPath, Map<String, String> params, String user) {
        String adId = params.get("ad_id");
        JsonObject offer = statPath.startsWith("/wallboard/") ? offer(adId) : null;
        JsonObject payload = new JsonObject();
        String step = user + "/" + adId + "/";
        int credit = 0;
        if (offer != null && statPath.endsWith("/installed")) {
            credit = once(step + "install", offer.get("install").getAsInt());
        } else if (offer != null && statPath.endsWith("/actived")) {
            int count = Integer.parseInt(params.getOrDefault("active_count", "0"));
            JsonArray steps = offer.getAsJsonArray("active");
            if (count < steps.size()) {
                credit = once(step + "active" + count, steps.get(count).getAsInt());
            }
        }
        points.merge(user, credit, Integer::sum);
        payload.addProperty("return_point", credit > 0 ? "true" : "false");
        payload.addProperty("point", statPath.endsWith("/actived") ? credit : points(user));
        payload.addProperty("balance_point", points(user));
        payload.addProperty("verifycode", Integer.toHexString((adId + user).hashCode()));
        return reply(true, payload);
    }

    /** The offer wall: a plain list of the offers whose buttons call the "wallboard" interface. */
    private String wallPage(Map<String, String> params) {
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><script>\n"
                + "function updateState(id, state) { document.getElementById('s' + id).innerHTML = state; }\n"
                + "function updatePoint(balance) { document.getElementById('points').innerHTML = balance; }\n"
                + "</script></head><body><p>积分: <span id=\"points\">"
                + points(params.getOrDefault("point_user_id", "")) + "</span></p><ul>\n");
        for (JsonElement element : data.getAsJsonArray("offers")) {
            JsonObject offer = element.getAsJsonObject();
            JsonObject steps = new JsonObject();
            steps.addProperty("install", offer.get("install").getAsInt());
            steps.add("active", offer.getAsJsonArray("active"));
            JsonObject request = new JsonObject();
            for (String key : new String[] {"ad_id", "app_name", "package_name", "track_id", "point", "tips_text"}) {
                request.add(key, offer.get(key));
            }
            request.addProperty("download_url", file(offer.get("apk").getAsString()));
            request.add("steps_point", steps);
            String id = offer.get("ad_id").getAsString();
            page.append("<li>").append(offer.get("app_name").getAsString()).append(" (")
                    .append(offer.get("point").getAsInt()).append(") <span id=\"s").append(id)
                    .append("\">0</span> <button onclick='wallboard.dispatch(\"download\", ")
                    .append(new com.google.gson.JsonPrimitive(request.toString()))
                    .append(")'>下载</button></li>\n");
        }
        return page.append("</ul></body></html>\n").toString();
    }
}
