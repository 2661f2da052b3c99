// Stand-in for the maker's servers (api.example and register.example), which cannot be had here.
// It computes its answers from stubs/server.json and the request; stubs/hosts, given to the JVM as
// -Djdk.net.hosts.file, points those names at this machine, where it serves HTTPS on port 443 with the
// self-signed certificate in stubs/standin.p12, which the tests' JVM takes as its trust store.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * One HTTPS server, its parsed data and the account map are static, so every handler and every
 * caller of start or stop shares them. A later start after stop reloads server.json and puts back
 * its seeded accounts, while accounts added through register stay in the map.
 */
public class StandInServer {
    private static HttpsServer server;
    private static JsonObject data;
    /**
     * Maps username to password, seeded from the "users" object and grown by register; putIfAbsent
     * on this map decides whether an account is new.
     */
    private static final Map<String, String> users = new ConcurrentHashMap<>();

    public static synchronized void start() throws IOException {
        // Each Net.start call reaches here, so every call after the first returns at once and
        // keeps the running server and its accounts.
        if (server != null) {
            return;
        }
        // Both file paths are relative, so they resolve against the working directory the tests
        // run from.
        data = JsonParser.parseReader(new FileReader("stubs/server.json", UTF_8)).getAsJsonObject();
        data.getAsJsonObject("users").entrySet().forEach(e -> users.put(e.getKey(), e.getValue().getAsString()));
        // The server binds to the loopback address only; a backlog of 0 leaves the queue length to
        // the system default.
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        // The same password opens the PKCS12 store and the private key inside it.
        char[] password = "standin".toCharArray();
        try (FileInputStream in = new FileInputStream("stubs/standin.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            // Null trust managers and null randomness select the defaults, and the server asks no
            // certificate of the client.
            tls.init(keyManagers.getKeyManagers(), null, null);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        // 推荐列表：sign = MD5(密钥 + timestamp)，按 category_id 返回
        server.createContext("/multiopen/api/TjList.aspx", exchange -> {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            // When timestamp is missing, string concatenation appends "null", so sign must be the
            // MD5 of the key followed by "null"; any mismatch gets 403 before the list lookup.
            if (!md5(data.get("signKey").getAsString() + form.get("timestamp")).equals(form.get("sign"))) {
                answer(exchange, 403, "{\"msg\":\"sign error\"}");
                return;
            }
            // A missing category_id becomes the key "null" through String.valueOf; an unknown
            // category answers an empty JSON array.
            JsonElement list = data.getAsJsonObject("tjList").get(String.valueOf(form.get("category_id")));
            answer(exchange, 200, list == null ? "[]" : list.toString());
        });
        // 版本信息：按 pid 返回
        server.createContext("/multiopen/api/Version.aspx", exchange -> {
            // The pid comes from the query string, not the body; getRawQuery may be null, which
            // form treats as empty.
            JsonElement version = data.getAsJsonObject("version").get(form(exchange.getRequestURI().getRawQuery()).get("pid"));
            answer(exchange, version == null ? 404 : 200, version == null ? "" : version.toString());
        });
        server.createContext("/client/user/register.do", exchange -> {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            boolean added = users.putIfAbsent(form.get("username"), form.get("password")) == null;
            // Code "0" means the account was added, and "1" means the name was already taken,
            // whose password stays unchanged.
            answer(exchange, 200, added ? "{\"code\":\"0\"}" : "{\"code\":\"1\",\"msg\":\"该账号已注册\"}");
        });
        server.createContext("/client/user/login.do", exchange -> {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            // A missing password, an unknown user (get gives null) or a wrong password all answer
            // code "2".
            boolean known = form.get("password") != null && form.get("password").equals(users.get(form.get("username")));
            answer(exchange, 200, known ? "{\"code\":\"0\"}" : "{\"code\":\"2\",\"msg\":\"账号或密码错误\"}");
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            // stop(0) closes the server without waiting for open exchanges; clearing the field
            // lets start build it again.
            server.stop(0);
            server = null;
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> form = new HashMap<>();
        // For example, "a=1&b=x=y&c" gives {a=1, b=x=y}: the limit of 2 keeps later '=' in the
        // value, a pair without '=' is dropped, and for a repeated key the last one wins.
        for (String pair : (text == null ? "" : text).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv[1], UTF_8));
            }
        }
        return form;
    }

    private static String md5(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8));
            // BigInteger drops leading zero bytes, so the %032x padding keeps the lowercase hex at
            // 32 characters to match the client's sign; signum 1 keeps the value positive.
            return String.format("%032x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // A length of -1 tells HttpExchange there is no body, as the empty 404 answer needs.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        // Closing the body stream completes the exchange.
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
