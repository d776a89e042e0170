/*
 * Loopback stand-in (not app code) for the help web site the app's HelpActivity opens
 * (https://files.example/helpfiles/...). It serves the files of a folder as they are, by path:
 * GET /helpfiles/AndroidMobile/Advanced/Default.htm answers <folder>/helpfiles/AndroidMobile/
 * Advanced/Default.htm. The plain pages it is meant to serve are in stubs/helpsite (a help page
 * with a link to a second page).
 *
 * pointAppHere maps the help host to this server through the app's "server.hostmap" system
 * property (galdaLio.__Global.MapServerURL), keeping the other mapped hosts.
 */
package servers;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class HelpSiteServer extends LoopbackServer {
    public static final String kHelpHost = "files.example";

    private HelpSiteServer(File folder) {
        super(folder);
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port) over folder. */
    public static HelpSiteServer start(int port, File folder) throws IOException {
        HelpSiteServer theServer = new HelpSiteServer(folder);
        theServer.Listen(port);
        return theServer;
    }

    @Override
    String[] Hosts() {
        return new String[] {kHelpHost};
    }

    @Override
    void Handle(HttpExchange ex) throws IOException {
        String thePath = ex.getRequestURI().getPath();
        File theFile = new File(fFolder, thePath);
        boolean isInside = theFile.getCanonicalPath().startsWith(fFolder.getCanonicalPath() + File.separator);
        byte[] body;
        int code;
        String contentType;
        if (isInside && theFile.isFile()) {
            body = Files.readAllBytes(theFile.toPath());
            code = 200;
            String theName = theFile.getName().toLowerCase();
            contentType = (theName.endsWith(".htm") || theName.endsWith(".html")) ? "text/html; charset=utf-8"
                    : theName.endsWith(".css") ? "text/css" : theName.endsWith(".png") ? "image/png" : "application/octet-stream";
        } else {
            body = "not found".getBytes(StandardCharsets.UTF_8);
            code = 404;
            contentType = "text/plain";
        }
        Send(ex, code, contentType, body);
    }
}
