// Stand-in written for this project: a small working replacement of the app's backend server.
package stubserver;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** HTTP on 127.0.0.1: routing, the JSON envelope, token/cookie sessions, pages and files. */
public class StubServer {
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final Store store;

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        store = new Store(baseUrl());
    }

    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        s.start();
        System.out.println("stub server on " + s.baseUrl());
        Thread.currentThread().join();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public String smsCode(String phone) {
        return store.smsCode(phone);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String target = ex.getRequestURI().toString(); // "//userCenter/x.app" would parse as a host: split by hand
            int q = target.indexOf('?');
            String path = URLDecoder.decode(q < 0 ? target : target.substring(0, q), StandardCharsets.UTF_8)
                    .replaceAll("/+", "/").replaceFirst("^/", "");
            boolean post = "POST".equals(ex.getRequestMethod());
            System.out.println(ex.getRequestMethod() + " /" + path);
            Map<String, String> query = form(q < 0 ? null : target.substring(q + 1)), params = new HashMap<>(query);
            if (post) params.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String token = ex.getRequestHeaders().getFirst("token"), sid = null;
            for (String cookies : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
                for (String c : cookies.split(";\\s*")) if (c.startsWith("JSESSIONID=")) sid = c.substring(11);
            }
            String[] page = post && path.equals("userCenter/getBorrowDetail.app") ? null : store.webPage(path, query);
            String qr = path.startsWith("qr/") ? store.qrText(path.substring(3)) : null;
            if (path.equals("gateway.app")) {
                send(ex, 200, "text/html;charset=utf-8", Pages.html("操作成功", "<p>操作成功</p>"));
            } else if (page != null) {
                send(ex, 200, "text/html;charset=utf-8", Pages.html(page[0], page[1]));
            } else if (store.isImage(path)) {
                send(ex, 200, "image/png", Pages.png(path));
            } else if (qr != null) {
                send(ex, 200, "image/png", Pages.qr(qr));
            } else if (store.isApk(path)) {
                send(ex, 200, "application/vnd.android.package-archive", ("Acme app " + path).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("contract/")) {
                List<String> lines = store.contract(path.substring(9), token, sid);
                if (lines == null) json(ex, 404, Store.m("code", "404", "message", "文件不存在", "result", Store.m()));
                else send(ex, 200, "application/pdf", Pages.pdf(lines));
            } else {
                Map<String, Object> answer = store.api(path, token, sid, params);
                Object result = answer == null ? null : answer.get("result");
                if (result instanceof Map && ((Map<?, ?>) result).get("JSESSIONID") != null)
                    ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + ((Map<?, ?>) result).get("JSESSIONID") + "; Path=/; HttpOnly");
                if (answer == null) json(ex, 404, Store.m("code", "404", "message", "地址错误", "result", Store.m()));
                else json(ex, 200, answer);
            }
        } catch (Store.NoUser e) {
            json(ex, 401, Store.m("code", "401", "message", "请先登录", "result", Store.m()));
        } catch (Exception e) {
            e.printStackTrace();
            json(ex, 500, Store.m("code", "500", "message", "服务器异常", "result", Store.m()));
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> r = new HashMap<>();
        if (text == null || text.isEmpty()) return r;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i), value = i < 0 ? "" : pair.substring(i + 1);
            r.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void json(HttpExchange ex, int status, Map<String, Object> body) throws IOException {
        send(ex, status, "application/json;charset=utf-8",
                new GsonBuilder().disableHtmlEscaping().create().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
