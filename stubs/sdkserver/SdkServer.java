/*
 * Stand-in for the SDK server: an HTTP server on 127.0.0.1 for POST actreg and event. actreg reads
 * the number out of the quick-login token: a new number becomes a new user (repregister "1"), a
 * known one signs in again ("0"), an unreadable token gets result false. event is recorded.
 */
package sdkserver;

import com.google.gson.JsonObject;
import com.netease.nis.quicklogin.QuickLogin;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class SdkServer {
    private final HttpServer server;
    private final Map<String, JsonObject> usersByNumber = new HashMap<>();
    private final List<String> events = new CopyOnWriteArrayList<>();

    public SdkServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/actreg", exchange -> answer(exchange, actreg(form(exchange).get("token"))));
        server.createContext("/event", exchange -> {
            events.add(form(exchange).get("event"));
            answer(exchange, envelope(true));
        });
        server.start();
    }

    /** The address for SdkConstants.baseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public List<String> events() {
        return events;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized JsonObject actreg(String token) {
        if (token == null || !token.matches(QuickLogin.TOKEN_PREFIX + "\\+?\\d+")) {
            return envelope(false);
        }
        String number = token.substring(QuickLogin.TOKEN_PREFIX.length());
        boolean known = usersByNumber.containsKey(number);
        if (!known) {
            JsonObject user = new JsonObject();
            user.addProperty("uid", String.valueOf(10000 + usersByNumber.size()));
            user.addProperty("uname", "u" + number);
            user.addProperty("pwd", UUID.randomUUID().toString().substring(0, 8));
            user.addProperty("mobile", number);
            usersByNumber.put(number, user);
        }
        JsonObject data = usersByNumber.get(number).deepCopy();
        data.addProperty("repregister", known ? "0" : "1");
        JsonObject answer = envelope(true);
        answer.add("data", data);
        return answer;
    }

    private static JsonObject envelope(boolean result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        return answer;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        Map<String, String> form = new HashMap<>();
        for (String pair : (body.hasNext() ? body.next() : "").split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2) {
                form.put(URLDecoder.decode(nameValue[0], "UTF-8"), URLDecoder.decode(nameValue[1], "UTF-8"));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
