// Stand-in server for the app's back end (not part of the app): start-up, routing, sessions, file upload and download.
package stub.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Small HTTP server that answers the app's calls from an in-memory {@link Store}.
 *
 * <p>How to add an area (one per feature, e.g. LoanArea): write a class with
 * {@code static void register(StubServer server)} that calls
 * {@link #route(String, Route)} (caller must be logged in, else code "4001"),
 * {@link #openRoute(String, Route)} (no login) or {@link #page(String, Route)} (GET pages, path
 * prefix) for its paths, put its tables in {@code seed/<area>.json} as
 * {@code {"table": [rows...]}}, and add one line to {@link #registerAreas()}. A route reads the
 * {@link Request} and the {@link #store()}, changes the store, and returns a {@link Reply}. Routes
 * run one at a time. String values that start with "/files/" or "/pages/" in a reply get the base
 * URL the client used put in front, so seeds hold relative links.
 */
public final class StubServer {

    /** One call: computes the answer from the request and the store. */
    public interface Route {
        Reply handle(Request request) throws Exception;
    }

    private static final class Entry {
        final Route route;
        final boolean needsLogin;

        Entry(Route route, boolean needsLogin) {
            this.route = route;
            this.needsLogin = needsLogin;
        }
    }

    private static final Pattern SEED_IMAGE = Pattern.compile("/files/([A-Za-z0-9._-]+\\.png)");
    private static final Pattern FILE_NAME = Pattern.compile("[A-Za-z0-9._-]+");

    private final Store store = new Store();
    private final Map<String, Entry> routes = new HashMap<>();
    private final Map<String, Entry> pages = new LinkedHashMap<>();
    /** token → user id (table "users"). */
    private final Map<String, String> sessions = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;
    private File filesDir;

    private StubServer() {
    }

    private void registerAreas() {
        ReferenceArea.register(this);
        AccountArea.register(this);
        HomeArea.register(this);
        CollectionArea.register(this);
        DebtArea.register(this);
        SearchArea.register(this);
        LoanArea.register(this);
        OrderDetailArea.register(this);
        MailArea.register(this);
        StorageArea.register(this);
        CompensationArea.register(this);
    }

    public static StubServer start(int port, File seedDir) throws IOException {
        System.setProperty("java.awt.headless", "true");
        final StubServer server = new StubServer();
        server.store.load(seedDir);
        server.filesDir = Files.createTempDirectory("stub-files").toFile();
        server.makeSeedImages();
        server.route("/openapi/common/file/upload", server::upload);
        server.page("/files/", request -> server.download(request.path.substring("/files/".length())));
        server.registerAreas();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("stub.port", "18080"));
        File seed = new File(System.getProperty("stub.seed", "stubs/server/seed"));
        StubServer server = start(port, seed);
        System.out.println("stub server on " + server.baseUrl());
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** Registers a call that needs a logged-in user. */
    public void route(String path, Route route) {
        routes.put(path, new Entry(route, true));
    }

    /** Registers a call open without login. */
    public void openRoute(String path, Route route) {
        routes.put(path, new Entry(route, false));
    }

    /** Registers a page (no login) for every path that starts with the prefix (longest prefix wins). */
    public void page(String prefix, Route route) {
        pages.put(prefix, new Entry(route, false));
    }

    /** Starts a session for the user row and returns its token. */
    public synchronized String newSession(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, Store.str(user.get("id")));
        return token;
    }

    /** Ends every session of the user row. */
    public synchronized void endSessions(Map<String, Object> user) {
        String id = Store.str(user.get("id"));
        for (Iterator<String> it = sessions.values().iterator(); it.hasNext(); ) {
            if (it.next().equals(id)) {
                it.remove();
            }
        }
    }

    synchronized Map<String, Object> userOf(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : store.find("users", "id", id);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        Request request = null;
        try {
            request = Request.read(this, exchange);
            System.out.println(request.method + " " + request.path + " " + request.params
                    + (request.files.isEmpty() ? "" : " files=" + request.files.size()));
            reply = dispatch(request);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail("9999", "服务器错误：" + e);
        }
        try {
            byte[] body = reply.body;
            if (body == null) {
                String base = request == null ? baseUrl() : request.baseUrl();
                body = gson.toJson(absolute(reply.json, base)).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } finally {
            exchange.close();
        }
    }

    private Reply dispatch(Request request) throws Exception {
        Entry entry = routes.get(request.path);
        if (entry == null) {
            String prefix = "";
            for (String page : pages.keySet()) {
                if (request.path.startsWith(page) && page.length() > prefix.length()) {
                    prefix = page;
                }
            }
            entry = pages.get(prefix);
        }
        if (entry == null) {
            return "GET".equals(request.method)
                    ? Reply.html(404, "页面不存在", "")
                    : Reply.fail("9999", "接口不存在：" + request.path);
        }
        if (entry.needsLogin && request.user() == null) {
            return Reply.sessionOver();
        }
        synchronized (store) {
            return entry.route.handle(request);
        }
    }

    private Object absolute(Object value, String base) {
        if (value instanceof String) {
            String s = (String) value;
            return s.startsWith("/files/") || s.startsWith("/pages/") ? base + s : s;
        }
        if (value instanceof Map) {
            Map<Object, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                copy.put(e.getKey(), absolute(e.getValue(), base));
            }
            return copy;
        }
        if (value instanceof Collection) {
            List<Object> copy = new ArrayList<>();
            for (Object o : (Collection<?>) value) {
                copy.add(absolute(o, base));
            }
            return copy;
        }
        return value;
    }

    private Reply upload(Request request) throws IOException {
        List<String> urls = new ArrayList<>();
        for (Request.Upload upload : request.files) {
            String ext = upload.fileName.replaceAll("^.*?(\\.[A-Za-z0-9]{1,5})?$", "$1");
            String name = UUID.randomUUID().toString().replace("-", "") + ext;
            Files.write(new File(filesDir, name).toPath(), upload.bytes);
            urls.add("/files/" + name);
        }
        if (urls.isEmpty()) {
            return Reply.fail("请选择要上传的文件");
        }
        return Reply.ok(urls);
    }

    private Reply download(String name) throws IOException {
        File file = new File(filesDir, name);
        if (!FILE_NAME.matcher(name).matches() || !file.isFile()) {
            return Reply.html(404, "文件不存在", "");
        }
        String type = Files.probeContentType(file.toPath());
        return Reply.bytes(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }

    /** Draws a plain one-colour PNG for every "/files/x.png" the seed names. */
    private void makeSeedImages() throws IOException {
        Matcher m = SEED_IMAGE.matcher(store.toJson());
        while (m.find()) {
            File file = new File(filesDir, m.group(1));
            if (file.exists()) {
                continue;
            }
            boolean wide = m.group(1).startsWith("banner");
            BufferedImage image = new BufferedImage(wide ? 750 : 240, wide ? 320 : 240, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(Color.getHSBColor((m.group(1).hashCode() & 0xff) / 255f, 0.5f, 0.75f));
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.dispose();
            ImageIO.write(image, "png", file);
        }
    }
}
