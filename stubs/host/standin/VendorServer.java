/*
 * Stand-in for the vendor's web server, which can't be had: the JDK's HTTP server on loopback,
 * answering the app's form-encoded POSTs (log, start, yz_sn, yjdata) in the HttpResult envelope.
 * Accounts, customers and devices come from vendor.json beside it; training records are kept
 * while it runs. Run alone, the README says how.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zenrenor.yuncai.utils.MD5Utils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class VendorServer implements HttpHandler {
    private static final String PATH = "/public/index.php/index/indexhu/";
    private final JsonObject data;
    private final List<Map<String, String>> records = new ArrayList<>();
    private final HttpServer server;

    public VendorServer(int port) throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(
                VendorServer.class.getResourceAsStream("vendor.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        VendorServer server = new VendorServer(Integer.getInteger("port", 8080));
        System.out.println("vendor server stand-in at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Gives a customer trials: experience is raised that far above yexperience.
     */
    public synchronized void giveTrials(String mobile, int trials) {
        JsonObject customer = find("customers", "mobile", mobile);
        customer.addProperty("experience", String.valueOf(Integer.parseInt(customer.get("yexperience").getAsString()) + trials));
    }

    public synchronized List<Map<String, String>> records() {
        return new ArrayList<>(records);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        JsonObject reply;
        synchronized (this) {
            reply = answer(exchange, exchange.getRequestURI().getPath().substring(PATH.length()), form);
        }
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(HttpExchange exchange, String call, Map<String, String> form) {
        String owner = "yz_sn".equals(call) ? form.get("sn") : form.get("mobile");
        if (owner == null || !MD5Utils.md5Phone(owner).equals(form.get("token"))) {
            return error("token error");
        }
        switch (call) {
            case "log": {
                JsonObject account = find("accounts", "mobile", owner);
                if (account == null || !account.get("shopnum").getAsString().equals(form.get("shopnum"))
                        || !account.get("pwd").getAsString().equals(form.get("pwd"))) {
                    return error("账号或密码错误");
                }
                exchange.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + UUID.randomUUID().toString().replace("-", "") + "; path=/");
                JsonObject login = new JsonObject();
                login.add("yg", account.get("yg"));
                login.add("mobile", account.get("customer"));
                login.add("umobile", account.get("mobile"));
                login.add("shopnum", account.get("shopnum"));
                return success(login);
            }
            case "start": {
                JsonObject customer = find("customers", "mobile", owner);
                return customer == null ? error("没有该用户") : success(customer.deepCopy());
            }
            case "yz_sn": {
                JsonObject device = find("devices", "sn", owner);
                JsonObject checkSn = new JsonObject();
                checkSn.addProperty("state", device != null && device.has("customer") ? "1" : "0");
                return success(checkSn);
            }
            case "yjdata":
                records.add(form);
                return success(new JsonPrimitive("ok"));
            default:
                return error("unknown call " + call);
        }
    }

    private JsonObject find(String table, String key, String value) {
        JsonArray rows = data.getAsJsonArray(table);
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get(key).getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject success(JsonElement payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("msg", "ok");
        reply.add("data", payload);
        return reply;
    }

    private static JsonObject error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", message);
        return reply;
    }
}
