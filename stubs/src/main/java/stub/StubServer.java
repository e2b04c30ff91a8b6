package stub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.json.JSONObject;

/**
 * Replacement server: a small stand-in for the app's web API (the scoring API under
 * /marketplacedev/api/, the market place API under /marketplace/, and the content hosts for news,
 * gallery and branches). The real server can't be had, so this one keeps in memory what the app
 * sends (users, tournaments, teams, matches, balls, orders, addresses) and computes every answer
 * from that; what no endpoint of the app creates comes from data.json beside this project.
 *
 * The app reaches it as an HTTP proxy: the JVM that runs the app gets http(s).proxyHost/Port
 * pointing here. Plain requests arrive with absolute URIs; https ones as CONNECT host:443, which
 * is answered 200 and then served over TLS with a certificate this server makes for itself with
 * keytool at its first start (the app's JVM trusts it through target/truststore.p12).
 *
 * Usage: java -cp classes:lib/* stub.StubServer PORT DATA_FILE WORK_DIR
 */
public class StubServer {

    static final String[] TLS_HOSTS = {"www.academy-news.example", "scores.example", "www.site.example",
            "www.shop.example", "cricket-market.example", "api.example", "scoreapp.example", "sports-club.example"};
    static final String PASSWORD = "changeit";

    final Router router = new Router();
    final Store store;
    SSLContext ssl;

    StubServer(Store store) {
        this.store = store;
        SessionApi.register(router, store);
        MatchApi.register(router, store);
        TeamApi.register(router, store);
        TournamentApi.register(router, store);
        StatsApi.register(router, store);
        ProfileApi.register(router, store);
        ShopApi.register(router, store);
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        File work = new File(args[2]);
        work.mkdirs();
        StubServer server = new StubServer(new Store(new File(args[1])));
        server.ssl = sslContext(work);
        ServerSocket socket = new ServerSocket(port);
        System.out.println("stub server listening on " + port);
        while (true) {
            Socket client = socket.accept();
            Thread t = new Thread(() -> server.serve(client));
            t.setDaemon(true);
            t.start();
        }
    }

    /** Makes (once) a key for the TLS hosts and a trust store holding its certificate. */
    static SSLContext sslContext(File work) throws Exception {
        File keys = new File(work, "server.p12");
        File trust = new File(work, "truststore.p12");
        if (!keys.exists() || !trust.exists()) {
            keys.delete();
            trust.delete();
            StringBuilder san = new StringBuilder("san=");
            for (String h : TLS_HOSTS) {
                san.append(san.length() > 4 ? "," : "").append("dns:").append(h);
            }
            File cert = new File(work, "server.crt");
            keytool("-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=stub", "-ext", san.toString(), "-keystore", keys.getPath(),
                    "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD);
            keytool("-exportcert", "-rfc", "-alias", "stub", "-file", cert.getPath(), "-keystore", keys.getPath(),
                    "-storetype", "PKCS12", "-storepass", PASSWORD);
            File tmp = new File(work, "truststore.tmp");
            tmp.delete();
            keytool("-importcert", "-noprompt", "-alias", "stub", "-file", cert.getPath(), "-keystore", tmp.getPath(),
                    "-storetype", "PKCS12", "-storepass", PASSWORD);
            if (!tmp.renameTo(trust)) {
                throw new IOException("cannot write " + trust);
            }
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        for (String a : args) {
            cmd.add(a);
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + cmd);
        }
    }

    void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            Request first = Request.read(in, null);
            if (first == null) {
                return;
            }
            if (first.method.equals("CONNECT")) {
                String host = first.target.split(":")[0];
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket tls = (SSLSocket) ssl.getSocketFactory().createSocket(s, host, s.getPort(), true);
                tls.setUseClientMode(false);
                InputStream tin = tls.getInputStream();
                OutputStream tout = tls.getOutputStream();
                Request r;
                while ((r = Request.read(tin, host)) != null) {
                    boolean close = respond(r, tout);
                    if (close) {
                        break;
                    }
                }
                tls.close();
                return;
            }
            Request r = first;
            while (r != null) {
                if (respond(r, out)) {
                    break;
                }
                r = Request.read(in, null);
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    /** Answers one request; returns true when the connection is to be closed. */
    boolean respond(Request r, OutputStream out) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        String body;
        Router.Match m = router.find(r.method, r.path);
        if (m == null) {
            status = 404;
            body = new JSONObject().put("code", "404").put("message", "not found").toString();
        } else {
            try {
                Object answer;
                synchronized (store) {
                    answer = m.handler.handle(r, m.params);
                }
                if (answer instanceof Router.Html) {
                    type = "text/html; charset=utf-8";
                }
                body = String.valueOf(answer);
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                body = new JSONObject().put("code", "500").put("message", String.valueOf(e.getMessage())).toString();
            }
        }
        System.out.println(r.method + " " + r.host + r.path + " -> " + status);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        boolean close = "close".equalsIgnoreCase(r.headers.get("connection"))
                || "close".equalsIgnoreCase(r.headers.get("proxy-connection"));
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n"
                + "Content-Type: " + type + "\r\n"
                + "Content-Length: " + bytes.length + "\r\n"
                + (close ? "Connection: close\r\n" : "")
                + "\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
        return close;
    }

    /** One parsed HTTP request: its path, and its parameters from the query, a form, multipart or JSON body. */
    static class Request {
        String method;
        String target;
        String host;
        String path;
        final Map<String, String> headers = new LinkedHashMap<>();
        final Map<String, String> params = new LinkedHashMap<>();
        JSONObject json;

        static Request read(InputStream in, String tunnelHost) throws IOException {
            String line = readLine(in);
            while (line != null && line.isEmpty()) {
                line = readLine(in);
            }
            if (line == null) {
                return null;
            }
            Request r = new Request();
            int a = line.indexOf(' ');
            int b = line.lastIndexOf(' ');
            r.method = line.substring(0, a);
            // the target may hold raw spaces (the app sends typed text unencoded)
            r.target = b > a ? line.substring(a + 1, b) : line.substring(a + 1);
            String h;
            while ((h = readLine(in)) != null && !h.isEmpty()) {
                int c = h.indexOf(':');
                if (c > 0) {
                    r.headers.put(h.substring(0, c).trim().toLowerCase(), h.substring(c + 1).trim());
                }
            }
            byte[] body = readBody(in, r.headers);
            String t = r.target.trim();
            if (t.startsWith("http://") || t.startsWith("https://")) {
                int s = t.indexOf('/', t.indexOf("//") + 2);
                r.host = s < 0 ? t.substring(t.indexOf("//") + 2) : t.substring(t.indexOf("//") + 2, s);
                t = s < 0 ? "/" : t.substring(s);
            } else {
                r.host = tunnelHost != null ? tunnelHost : r.headers.getOrDefault("host", "");
            }
            int q = t.indexOf('?');
            if (q >= 0) {
                parseForm(t.substring(q + 1), r.params);
                t = t.substring(0, q);
            }
            r.path = decode(t.replace("+", "%2B")).trim();
            r.parseBody(body);
            return r;
        }

        void parseBody(byte[] body) {
            if (body.length == 0) {
                return;
            }
            String type = headers.getOrDefault("content-type", "");
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("multipart/form-data")) {
                String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
                for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                    int n = part.indexOf("name=\"");
                    int e = part.indexOf("\r\n\r\n");
                    if (n < 0 || e < 0) {
                        continue;
                    }
                    String name = part.substring(n + 6, part.indexOf('"', n + 6));
                    String value = part.substring(e + 4);
                    if (value.endsWith("\r\n")) {
                        value = value.substring(0, value.length() - 2);
                    }
                    params.put(name, value);
                }
            } else if (text.trim().startsWith("{")) {
                json = new JSONObject(text);
                for (String k : json.keySet()) {
                    params.put(k.trim(), String.valueOf(json.get(k)));
                }
            } else {
                parseForm(text, params);
            }
        }

        /** A parameter's value, or null when absent. */
        String param(String name) {
            return params.get(name);
        }

        static void parseForm(String s, Map<String, String> into) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int e = pair.indexOf('=');
                String k = e < 0 ? pair : pair.substring(0, e);
                String v = e < 0 ? "" : pair.substring(e + 1);
                into.put(decode(k).trim(), decode(v));
            }
        }

        static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        static String readLine(InputStream in) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) != -1) {
                if (c == '\n') {
                    break;
                }
                if (c != '\r') {
                    b.write(c);
                }
            }
            if (c == -1 && b.size() == 0) {
                return null;
            }
            return b.toString(StandardCharsets.UTF_8);
        }

        static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
                while (true) {
                    String size = readLine(in);
                    int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                    if (n == 0) {
                        readLine(in);
                        break;
                    }
                    b.write(in.readNBytes(n));
                    readLine(in);
                }
            } else if (headers.containsKey("content-length")) {
                b.write(in.readNBytes(Integer.parseInt(headers.get("content-length"))));
            }
            return b.toByteArray();
        }
    }
}
