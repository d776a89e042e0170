/*
 * Shared plumbing (not app code) of the loopback stand-ins in this folder (ModuleStoreServer,
 * DropboxStandInServer, HelpSiteServer): the HTTP server on 127.0.0.1, its address, the app's
 * "server.hostmap" system property (galdaLio.__Global.MapServerURL) that points the hosts a
 * stand-in answers for at it, the form/query decoder and the answer writer.
 */
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

abstract class LoopbackServer {
    static final String kHostMapProperty = "server.hostmap";

    final File fFolder;
    private HttpServer fServer;

    LoopbackServer(File folder) {
        fFolder = folder;
    }

    /** The hosts whose URLs pointAppHere maps to this server. */
    abstract String[] Hosts();

    abstract void Handle(HttpExchange ex) throws IOException;

    /** Listens on 127.0.0.1:port (0 = any free port). */
    void Listen(int port) throws IOException {
        fServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        fServer.createContext("/", this::Handle);
        fServer.start();
    }

    public void stop() {
        if (fServer != null) {
            fServer.stop(0);
            fServer = null;
        }
    }

    public int getPort() {
        return fServer.getAddress().getPort();
    }

    public String baseURL() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Points the app's URLs for these hosts at this stand-in (other mapped hosts are kept). */
    public void pointAppHere() {
        synchronized (LoopbackServer.class) {
            Map<String, String> theMap = new LinkedHashMap<>();
            for (String anEntry : System.getProperty(kHostMapProperty, "").split(",")) {
                int eq = anEntry.indexOf('=');
                if (eq > 0)
                    theMap.put(anEntry.substring(0, eq).trim(), anEntry.substring(eq + 1).trim());
            }
            for (String aHost : Hosts())
                theMap.put(aHost, baseURL());
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : theMap.entrySet()) {
                if (sb.length() > 0)
                    sb.append(',');
                sb.append(e.getKey()).append('=').append(e.getValue());
            }
            System.setProperty(kHostMapProperty, sb.toString());
        }
    }

    /** The name=value pairs of a query string or a url-encoded form. */
    static Map<String, String> ParseForm(String raw) {
        Map<String, String> theForm = new LinkedHashMap<>();
        if (raw != null) {
            for (String aPair : raw.split("&")) {
                if (aPair.isEmpty())
                    continue;
                int eq = aPair.indexOf('=');
                theForm.put(URLDecoder.decode((eq >= 0) ? aPair.substring(0, eq) : aPair, StandardCharsets.UTF_8),
                        URLDecoder.decode((eq >= 0) ? aPair.substring(eq + 1) : "", StandardCharsets.UTF_8));
            }
        }
        return theForm;
    }

    /** Answers with body (headers only for HEAD); no Content-Type header when contentType is null. */
    static void Send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        if (contentType != null)
            ex.getResponseHeaders().set("Content-Type", contentType);
        if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", Long.toString(body.length));
            ex.sendResponseHeaders(code, -1);
        }
        else {
            ex.sendResponseHeaders(code, (body.length == 0) ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(body);
                }
            }
        }
        ex.close();
    }
}
