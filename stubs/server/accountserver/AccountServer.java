/*
 * Stand-in for the game's account server, which can't be had here (see README). It answers
 * POST /Api/userInfo over HTTPS on 127.0.0.1:443 with the key store beside it. A game other than
 * the config asset's productId gets errno 1002 and no data object. When sign is
 * md5(data + signKey), with the signKey of the config asset, it reads the sid from data's
 * channelParam and answers errno 1000 with an account id derived from that sid; anything else
 * gets errno 1001 and no account. Run it from the project's root:
 * java stubs/server/accountserver/AccountServer.java
 */
package accountserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AccountServer {
    private static HttpsServer server;

    public static void main(String[] args) throws Exception {
        start();
    }

    /** Starts the server once in this JVM. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/server/keystore.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        final Properties config = new Properties();
        try (InputStream in = new FileInputStream("src/main/assets/bririrex_config.properties")) {
            config.load(in);
        }
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/Api/userInfo", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = new HashMap<String, String>();
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                for (String pair : body.split("&")) {
                    String[] keyValue = pair.split("=", 2);
                    form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                            URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", StandardCharsets.UTF_8));
                }
                String data = String.valueOf(form.get("data"));
                Matcher sid = Pattern.compile("\"channelParam\":\"\\{\\\\\"sid\\\\\":\\\\\"(\\w+)").matcher(data);
                String reply = "{\"errno\":\"1001\",\"data\":{}}";
                if (!data.contains("\"game\":\"" + config.getProperty("productId") + "\"")) {
                    reply = "{\"errno\":\"1002\",\"msg\":\"unknown game\"}";
                } else if (md5(data + config.getProperty("signKey")).equals(form.get("sign")) && sid.find()) {
                    String accountId = md5(sid.group(1)).substring(0, 12);
                    reply = "{\"errno\":\"1000\",\"data\":{\"accountId\":\"" + accountId + "\"}}";
                }
                byte[] out = reply.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, out.length);
                exchange.getResponseBody().write(out);
                exchange.close();
            }
        });
        server.start();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
