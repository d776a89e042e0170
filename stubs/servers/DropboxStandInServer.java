/*
 * Loopback stand-in (not app code) for the Dropbox service the app's sync (SelmeVex) reaches
 * through the Dropbox Core SDK: the v2 API calls the sync makes, as the SDK sends them
 * (files/list_folder and list_folder/continue as JSON RPC on the API host, files/download and
 * files/upload on the content host with the Dropbox-API-Arg header and the Dropbox-API-Result
 * answer), and a sign-in that hands out the access token DropboxSync.GetAccessToken reads (through
 * the SDK's AuthActivity redirect, or directly for a test to store in the "DropboxAccessToken"
 * preference). Everything lives in a folder:
 *
 *   accounts.txt        one account a line: user<TAB>password
 *   tokens.txt          the access tokens handed out: token<TAB>user (written by the sign-in)
 *   files/<user>/...    each account's Dropbox files (the account's root folder)
 *
 * Endpoints (any host; pointAppHere maps the SDK's hosts to this server through the app's
 * "server.hostmap" system property, which SelmeVex.DropboxClientFactory turns into a DbxHost):
 *   POST /2/files/list_folder            {"path": "/Highlights", ...}
 *   POST /2/files/list_folder/continue   {"cursor": ...}
 *   POST /2/files/download               Dropbox-API-Arg: {"path": ..., "rev": ...}
 *   POST /2/files/upload                 Dropbox-API-Arg: {"path": ..., "mode": ...}, body = file
 *   GET  /oauth2/authorize?client_id&state&username&password   -> 302 to
 *        db-<client_id>://1/connect?oauth_token=oauth2:&oauth_token_secret=<token>&uid=<id>&state=
 *        (also as /1/connect?k&state&username&password, the page the SDK's AuthActivity opens)
 *   POST /oauth2/token  (grant_type=password&username&password, form or query)
 *        -> {"access_token": ..., "token_type": "bearer", "uid": ..., "account_id": ...}
 */
package servers;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public final class DropboxStandInServer extends LoopbackServer {
    /** The SDK's hosts: API, content, web (sign-in) and notify. */
    public static final String[] kHosts = {
        "api.dropboxapi.com", "content.dropboxapi.com", "www.dropbox.com", "notify.dropboxapi.com"
    };

    private final Map<String, String> fPasswords = new LinkedHashMap<>();
    private final Map<String, String> fTokens = new LinkedHashMap<>();

    private DropboxStandInServer(File folder) {
        super(folder);
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port) over folder. */
    public static DropboxStandInServer start(int port, File folder) throws IOException {
        DropboxStandInServer theServer = new DropboxStandInServer(folder);
        theServer.LoadTable("accounts.txt", theServer.fPasswords);
        theServer.LoadTable("tokens.txt", theServer.fTokens);
        theServer.Listen(port);
        return theServer;
    }

    @Override
    String[] Hosts() {
        return kHosts;
    }

    /** Signs user in and returns a new access token, or null for a wrong user or password. */
    public synchronized String signIn(String user, String password) throws IOException {
        String thePassword = fPasswords.get(user);
        if ((thePassword == null) || !thePassword.equals(password))
            return null;
        // Unlike Dropbox's short-lived access tokens, a token handed out here never expires; it
        // stays valid while it is in tokens.txt.
        String theToken = "sl." + UUID.randomUUID().toString().replace("-", "");
        fTokens.put(theToken, user);
        SaveTable("tokens.txt", fTokens);
        new File(new File(fFolder, "files"), user).mkdirs();
        return theToken;
    }

    /** The folder that holds user's Dropbox files. */
    public File userFolder(String user) {
        return new File(new File(fFolder, "files"), user);
    }

    private void LoadTable(String fileName, Map<String, String> table) throws IOException {
        File theFile = new File(fFolder, fileName);
        if (!theFile.isFile())
            return;
        for (String aLine : Files.readAllLines(theFile.toPath(), StandardCharsets.UTF_8)) {
            if (aLine.trim().isEmpty() || aLine.startsWith("#"))
                continue;
            int tab = aLine.indexOf('\t');
            if (tab > 0)
                table.put(aLine.substring(0, tab), aLine.substring(tab + 1));
        }
    }

    private void SaveTable(String fileName, Map<String, String> table) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : table.entrySet())
            sb.append(e.getKey()).append('\t').append(e.getValue()).append('\n');
        fFolder.mkdirs();
        Files.write(new File(fFolder, fileName).toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- HTTP helpers

    private static void SendJson(HttpExchange ex, int code, String json) throws IOException {
        Send(ex, code, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    /** A route error as the API gives it (HTTP 409), e.g. tag "path", reason "not_found". */
    private static void SendPathError(HttpExchange ex, String reason) throws IOException {
        SendJson(ex, 409, "{\"error_summary\":\"path/" + reason + "/..\",\"error\":{\".tag\":\"path\",\"path\":{\".tag\":\"" + reason + "\"}}}");
    }

    private static String Timestamp(long millis) {
        SimpleDateFormat theFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        theFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return theFormat.format(new Date(millis));
    }

    // ---------------------------------------------------------------- paths

    /** Dropbox path ("/A/b.txt", "" = root) split into its names. */
    private static List<String> PathNames(String dbxPath) {
        List<String> theNames = new ArrayList<>();
        for (String aName : dbxPath.split("/"))
            if (!aName.isEmpty()) {
                if (aName.equals(".") || aName.equals(".."))
                    throw new IllegalArgumentException("bad path");
                theNames.add(aName);
            }
        return theNames;
    }

    /**
     * The local file for a Dropbox path below root: each name matched without regard to case (as
     * Dropbox does); names not found keep the case given.
     */
    private static File Resolve(File root, String dbxPath) {
        File theFile = root;
        for (String aName : PathNames(dbxPath)) {
            File theNext = new File(theFile, aName);
            File[] theEntries = theFile.listFiles();
            if (theEntries != null) {
                for (File anEntry : theEntries)
                    if (anEntry.getName().equalsIgnoreCase(aName))
                        theNext = anEntry;
            }
            theFile = theNext;
        }
        return theFile;
    }

    private static String DisplayPath(File root, File f) {
        String rootPath = root.getAbsolutePath();
        String thePath = f.getAbsolutePath().substring(rootPath.length()).replace(File.separatorChar, '/');
        return thePath.isEmpty() ? "/" : thePath;
    }

    private static String Metadata(File root, File f) {
        String display = DisplayPath(root, f);
        String lower = display.toLowerCase(Locale.ROOT);
        // The id is the lower-case path in Base64, so moving or renaming a file gives it a new id.
        // Dropbox keeps a file's id across moves.
        String theID = "id:" + Base64.getUrlEncoder().withoutPadding().encodeToString(lower.getBytes(StandardCharsets.UTF_8));
        if (f.isDirectory())
            return "{\".tag\":\"folder\",\"name\":" + MiniJson.Quote(f.getName()) + ",\"path_lower\":" + MiniJson.Quote(lower)
                    + ",\"path_display\":" + MiniJson.Quote(display) + ",\"id\":" + MiniJson.Quote(theID) + "}";
        String theTime = Timestamp(f.lastModified());
        // The rev is the file's modification time in milliseconds as 12 hex digits, and no earlier
        // revision is kept. Dropbox keeps earlier revisions under their own revs.
        String theRev = String.format("%012x", f.lastModified());
        // File metadata here has no content_hash, and client_modified is the server time rather
        // than the time the uploader sent. Dropbox gives both.
        return "{\".tag\":\"file\",\"name\":" + MiniJson.Quote(f.getName()) + ",\"path_lower\":" + MiniJson.Quote(lower)
                + ",\"path_display\":" + MiniJson.Quote(display) + ",\"id\":" + MiniJson.Quote(theID)
                + ",\"client_modified\":" + MiniJson.Quote(theTime) + ",\"server_modified\":" + MiniJson.Quote(theTime)
                + ",\"rev\":" + MiniJson.Quote(theRev) + ",\"size\":" + f.length() + ",\"is_downloadable\":true}";
    }

    // ---------------------------------------------------------------- requests

    @Override
    void Handle(HttpExchange ex) throws IOException {
        try {
            String thePath = ex.getRequestURI().getPath();
            if (thePath.equals("/oauth2/authorize") || thePath.equals("/1/connect"))
                HandleAuthorize(ex);
            else if (thePath.equals("/oauth2/token"))
                HandleToken(ex);
            else if (thePath.startsWith("/2/"))
                HandleAPI(ex, thePath);
            else
                Send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | JSONException e) {
            SendJson(ex, 400, "{\"error_summary\":" + MiniJson.Quote(String.valueOf(e.getMessage())) + "}");
        } catch (Exception e) {
            Send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void HandleAuthorize(HttpExchange ex) throws IOException {
        Map<String, String> q = ParseForm(ex.getRequestURI().getRawQuery());
        // The user name and password come in the query and the redirect follows at once. Dropbox
        // shows its own sign-in and consent page at this address.
        String theToken = signIn(q.getOrDefault("username", ""), q.getOrDefault("password", ""));
        if (theToken == null) {
            Send(ex, 401, "text/plain", "Sign-in needs a known username and its password.".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String theLocation = "db-" + q.getOrDefault("client_id", q.getOrDefault("k", "")) + "://1/connect?oauth_token=oauth2:&oauth_token_secret="
                + URLEncoder.encode(theToken, StandardCharsets.UTF_8) + "&uid=" + AccountID(q.get("username"))
                + "&state=" + URLEncoder.encode(q.getOrDefault("state", ""), StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Location", theLocation);
        Send(ex, 302, null, new byte[0]);
    }

    private void HandleToken(HttpExchange ex) throws IOException {
        Map<String, String> q = ParseForm(ex.getRequestURI().getRawQuery());
        byte[] theBody;
        try (InputStream is = ex.getRequestBody()) {
            theBody = is.readAllBytes();
        }
        q.putAll(ParseForm(new String(theBody, StandardCharsets.UTF_8)));
        // Dropbox's token endpoint takes no password grant; it exchanges an authorization code or
        // a refresh token. Neither is accepted here.
        String theToken = "password".equals(q.getOrDefault("grant_type", "password")) ? signIn(q.getOrDefault("username", ""), q.getOrDefault("password", "")) : null;
        if (theToken == null) {
            SendJson(ex, 400, "{\"error\":\"invalid_grant\",\"error_description\":\"unknown user or wrong password\"}");
            return;
        }
        String theUID = AccountID(q.get("username"));
        SendJson(ex, 200, "{\"access_token\":" + MiniJson.Quote(theToken) + ",\"token_type\":\"bearer\",\"uid\":" + MiniJson.Quote(theUID)
                + ",\"account_id\":" + MiniJson.Quote("dbid:" + theUID) + "}");
    }

    /**
     * The uid is the user's place in accounts.txt counting from 1, or 0 for an unknown name.
     * Dropbox account ids are opaque strings.
     */
    private String AccountID(String user) {
        int i = 1;
        for (String aUser : fPasswords.keySet()) {
            if (aUser.equals(user))
                return Integer.toString(i);
            i++;
        }
        return "0";
    }

    private synchronized String UserForRequest(HttpExchange ex) {
        String theAuth = ex.getRequestHeaders().getFirst("Authorization");
        if ((theAuth == null) || !theAuth.startsWith("Bearer "))
            return null;
        return fTokens.get(theAuth.substring("Bearer ".length()).trim());
    }

    private void HandleAPI(HttpExchange ex, String thePath) throws IOException, JSONException {
        String theUser = UserForRequest(ex);
        if (theUser == null) {
            SendJson(ex, 401, "{\"error_summary\":\"invalid_access_token/..\",\"error\":{\".tag\":\"invalid_access_token\"}}");
            return;
        }
        File theRoot = userFolder(theUser);
        theRoot.mkdirs();
        switch (thePath) {
            case "/2/files/list_folder": {
                JSONObject theArg = ReadJsonBody(ex);
                // Only path is read. recursive, limit and the other arguments are ignored, so a
                // listing never goes into subfolders even where Dropbox would.
                File theFolder = Resolve(theRoot, theArg.optString("path"));
                ListFolder(ex, theRoot, theFolder);
                return;
            }
            case "/2/files/list_folder/continue": {
                JSONObject theArg = ReadJsonBody(ex);
                String theCursor = theArg.optString("cursor", null);
                if (theCursor == null) {
                    SendJson(ex, 409, "{\"error_summary\":\"reset/..\",\"error\":{\".tag\":\"reset\"}}");
                    return;
                }
                // Listings come whole, so a continuation has nothing more.
                SendJson(ex, 200, "{\"entries\":[],\"cursor\":" + MiniJson.Quote(theCursor) + ",\"has_more\":false}");
                return;
            }
            case "/2/files/download": {
                DrainBody(ex);
                JSONObject theArg = new JSONObject(String.valueOf(ex.getRequestHeaders().getFirst("Dropbox-API-Arg")));
                File theFile = Resolve(theRoot, theArg.optString("path"));
                if (!theFile.isFile()) {
                    SendPathError(ex, theFile.isDirectory() ? "not_file" : "not_found");
                    return;
                }
                String theRev = theArg.optString("rev", null);
                // A rev other than the file's current one gives not_found, where Dropbox would
                // send that older revision.
                if ((theRev != null) && !theRev.equals(String.format("%012x", theFile.lastModified()))) {
                    SendPathError(ex, "not_found");
                    return;
                }
                ex.getResponseHeaders().set("Dropbox-API-Result", Metadata(theRoot, theFile));
                ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
                ex.sendResponseHeaders(200, (theFile.length() == 0) ? -1 : theFile.length());
                if (theFile.length() > 0) {
                    try (OutputStream os = ex.getResponseBody(); InputStream is = new FileInputStream(theFile)) {
                        is.transferTo(os);
                    }
                }
                ex.close();
                return;
            }
            case "/2/files/upload": {
                JSONObject theArg = new JSONObject(String.valueOf(ex.getRequestHeaders().getFirst("Dropbox-API-Arg")));
                String dbxPath = theArg.optString("path");
                File theFile = Resolve(theRoot, dbxPath);
                JSONObject theMode = theArg.optJSONObject("mode");
                String theModeTag = (theMode != null) ? theMode.optString(".tag") : theArg.optString("mode");
                // update replaces the file whatever rev it names, where Dropbox replaces only when
                // the rev matches. autorename is ignored, so an add onto an existing file is a
                // conflict.
                boolean mayReplace = "overwrite".equals(theModeTag) || "update".equals(theModeTag);
                if (theFile.isDirectory() || (theFile.exists() && !mayReplace)) {
                    DrainBody(ex);
                    SendJson(ex, 409, "{\"error_summary\":\"path/conflict/file/..\",\"error\":{\".tag\":\"path\",\"reason\":{\".tag\":\"conflict\",\"conflict\":{\".tag\":\"file\"}},\"upload_session_id\":\"\"}}");
                    return;
                }
                theFile.getParentFile().mkdirs();
                try (InputStream is = ex.getRequestBody(); OutputStream os = new FileOutputStream(theFile)) {
                    is.transferTo(os);
                }
                SendJson(ex, 200, Metadata(theRoot, theFile));
                return;
            }
            default:
                DrainBody(ex);
                Send(ex, 404, "text/plain", ("Unknown API function " + thePath).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JSONObject ReadJsonBody(HttpExchange ex) throws IOException, JSONException {
        byte[] theBody;
        try (InputStream is = ex.getRequestBody()) {
            theBody = is.readAllBytes();
        }
        return new JSONObject(new String(theBody, StandardCharsets.UTF_8));
    }

    private static void DrainBody(HttpExchange ex) throws IOException {
        try (InputStream is = ex.getRequestBody()) {
            is.readAllBytes();
        }
    }

    private static void ListFolder(HttpExchange ex, File theRoot, File theFolder) throws IOException {
        if (!theFolder.exists()) {
            SendPathError(ex, "not_found");
            return;
        }
        if (!theFolder.isDirectory()) {
            SendPathError(ex, "not_folder");
            return;
        }
        File[] theEntries = theFolder.listFiles();
        if (theEntries == null)
            theEntries = new File[0];
        // Entries come sorted, all in one answer with has_more false. Dropbox promises no order
        // and may split a large listing over several calls.
        Arrays.sort(theEntries);
        StringBuilder sb = new StringBuilder("{\"entries\":[");
        for (int i = 0; i < theEntries.length; i++)
            sb.append((i > 0) ? "," : "").append(Metadata(theRoot, theEntries[i]));
        String theCursor = Base64.getUrlEncoder().withoutPadding().encodeToString(DisplayPath(theRoot, theFolder).getBytes(StandardCharsets.UTF_8));
        sb.append("],\"cursor\":").append(MiniJson.Quote(theCursor)).append(",\"has_more\":false}");
        SendJson(ex, 200, sb.toString());
    }
}
