/*
 * Loopback stand-in (not app code) for the servers behind Easy Install, module updates, the free
 * starter downloads and the account: the hosts www.module-store.example (accounts API, site API,
 * JSON lists), www.studyapp.example, updates.vendor.example (update JSON lists), files.example
 * (module and update downloads) and downloads.example (starter downloads). It answers the
 * requests obreDex.TEasyInstallInfo / TUpdateInfo, galdaLio and ModuleDownloadService send, in
 * the JSON shapes their code parses, from a folder:
 *
 *   accounts.txt            one account a line, tab-separated: user, password, email, first name,
 *                           last name, id, uuid, owned items (pid@unixtime,...). Only user and
 *                           password are needed; missing ids are made and written back.
 *   catalog.properties      the store (optional): products=<pid>,<pid>...; per product
 *                           product.<pid>.name / .shortName / .id / .min_acc_ver / .type /
 *                           .bundled (pids) / .supersede (ids) / .free=true. The updates:
 *                           updates=<code>,...; update.<code>.title / .version / .min_acc_ver /
 *                           .id / .file (zip name in updates/ without .zip) / .notes.
 *                           Without a products line every zip in product_files/ is a product
 *                           (pid = file name) and the free bundle And1_Starter holds them all.
 *   product_files/*.zip     downloads (Easy Install items and the starter zips)
 *   updates/*.zip           update downloads
 *   json/<name>             served as it is instead of the list the server would make
 *
 * It grants no purchase: custom_addPID adds only products marked free (the free bundle), so an
 * account owns nothing beyond them; the account status is always "no paid status" (status_id 0)
 * and a verification is confirmed only for that status. Paid upgrades: none.
 *
 * Endpoints (any host; pointAppHere maps the hosts above to this server through the app's
 * "server.hostmap" system property):
 *   GET  /api/accounts?username&password&action=&format=json          login check
 *   HEAD /api/accounts?...&action=custom_addPID&pid=...                add a free product
 *   GET  /api/accounts?...&action=search&type=owned_items              owned items
 *   GET  /api/accounts?...&action=custom_getStatus / custom_verifyStatus
 *   GET  /api/site?action=custom&type=accounts_create&username&password&email&fname&lname
 *   GET  /json/previousversions.json, serverinfo.json, easyinstallsizes.json, modules.json
 *        (HEAD too), uploads.json, upgrades.json, updatessizes.json
 *   GET/HEAD /product_files/<file>.zip, /product_files/oldversions/<file>/<version>/<file>.zip,
 *        /updates/<file>.zip
 */
package servers;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * Answers the store, account, JSON-list and download requests from a folder that is read once at
 * start: start loads catalog.properties into products and updates, then accounts.txt, then
 * listens, and Handle routes each request by path, turning any thrown exception into a 500 answer.
 * Accounts live in memory and are rewritten whole to accounts.txt whenever an id or uuid is made,
 * a free product is added or an account is created. Unless a file in json/ replaces them,
 * previousversions.json and upgrades.json are empty. custom_getStatus always gives status_id 0,
 * and custom_addPID adds only free products that no other product bundles.
 */
public final class ModuleStoreServer extends LoopbackServer {
    public static final String[] kHosts = {
        "www.module-store.example", "www.studyapp.example", "updates.vendor.example", "files.example", "downloads.example"
    };
    public static final String kFreeBundlePID = "And1_Starter";
    /** The download server named in serverinfo.json (the host the app then downloads from). */
    public static final String kDownloadHost = "files.example";

    private final Map<String, Account> fAccounts = new LinkedHashMap<>();
    private final Map<String, Product> fProducts = new LinkedHashMap<>();
    private final List<String> fTopProducts = new ArrayList<>();
    private final Map<String, Update> fUpdates = new LinkedHashMap<>();

    static final class Account {
        String user, password, email = "", firstName = "", lastName = "", uuid = "";
        int id;
        final Map<String, Long> owned = new LinkedHashMap<>();
    }

    static final class Product {
        String pid, name, shortName, minAccVer = "0", type = "Modules";
        int id;
        boolean free;
        final List<String> bundled = new ArrayList<>();
        final List<Integer> supersede = new ArrayList<>();
    }

    static final class Update {
        String code, title, version = "1", minAccVer = "0", file, notes = "";
        int id;
    }

    private ModuleStoreServer(File folder) {
        super(folder);
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port) over folder. */
    public static ModuleStoreServer start(int port, File folder) throws IOException {
        ModuleStoreServer theServer = new ModuleStoreServer(folder);
        theServer.LoadCatalog();
        theServer.LoadAccounts();
        theServer.Listen(port);
        return theServer;
    }

    @Override
    String[] Hosts() {
        return kHosts;
    }

    /** The file name the app makes from a product code (zalviVan.GetSafeFileName). */
    static String SafeFileName(String code) {
        String s = code.replace("\u00e8", "e").replace("\u00e9", "e").replace("\u00f1", "n").replace("\u00f6", "o").replace("\u00fc", "u");
        s = s.toLowerCase(Locale.ROOT);
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray())
            sb.append(" -'.()&\u2019".indexOf(c) >= 0 ? '_' : c);
        return sb.toString();
    }

    // ---------------------------------------------------------------- catalog and accounts

    private static List<String> SplitList(String value) {
        List<String> theList = new ArrayList<>();
        if (value != null) {
            for (String s : value.split(","))
                if (!s.trim().isEmpty())
                    theList.add(s.trim());
        }
        return theList;
    }

    private void LoadCatalog() throws IOException {
        Properties theCatalog = new Properties();
        File catalogFile = new File(fFolder, "catalog.properties");
        if (catalogFile.isFile()) {
            try (Reader r = Files.newBufferedReader(catalogFile.toPath(), StandardCharsets.UTF_8)) {
                theCatalog.load(r);
            }
        }
        int nextID = 1000;
        if (theCatalog.getProperty("products") != null) {
            for (String aPid : SplitList(theCatalog.getProperty("products"))) {
                Product p = new Product();
                p.pid = aPid;
                String k = "product." + aPid + ".";
                p.name = theCatalog.getProperty(k + "name", aPid);
                p.shortName = theCatalog.getProperty(k + "shortName", aPid);
                p.id = Integer.parseInt(theCatalog.getProperty(k + "id", Integer.toString(nextID++)));
                p.minAccVer = theCatalog.getProperty(k + "min_acc_ver", "0");
                p.type = theCatalog.getProperty(k + "type", "Modules");
                p.free = Boolean.parseBoolean(theCatalog.getProperty(k + "free", "false"));
                p.bundled.addAll(SplitList(theCatalog.getProperty(k + "bundled")));
                for (String anID : SplitList(theCatalog.getProperty(k + "supersede")))
                    p.supersede.add(Integer.parseInt(anID));
                fProducts.put(aPid, p);
            }
        }
        else {
            // Every zip is a product; the free bundle holds them all.
            Product theBundle = new Product();
            theBundle.pid = kFreeBundlePID;
            theBundle.name = "Free Starter Collection";
            theBundle.shortName = kFreeBundlePID;
            theBundle.id = nextID++;
            theBundle.free = true;
            File[] theZips = new File(fFolder, "product_files").listFiles((dir, name) -> name.toLowerCase(Locale.ROOT).endsWith(".zip"));
            if (theZips != null) {
                Arrays.sort(theZips);
                for (File aZip : theZips) {
                    Product p = new Product();
                    p.pid = aZip.getName().substring(0, aZip.getName().length() - 4);
                    p.name = p.pid;
                    p.shortName = p.pid;
                    p.id = nextID++;
                    fProducts.put(p.pid, p);
                    theBundle.bundled.add(p.pid);
                }
            }
            fProducts.put(theBundle.pid, theBundle);
        }
        // The products no other product bundles are the ones an account can own.
        for (Product p : fProducts.values()) {
            boolean isBundled = false;
            for (Product q : fProducts.values())
                isBundled |= q.bundled.contains(p.pid);
            if (!isBundled)
                fTopProducts.add(p.pid);
        }

        for (String aCode : SplitList(theCatalog.getProperty("updates"))) {
            Update u = new Update();
            u.code = aCode;
            String k = "update." + aCode + ".";
            u.title = theCatalog.getProperty(k + "title", aCode);
            u.version = theCatalog.getProperty(k + "version", "1");
            u.minAccVer = theCatalog.getProperty(k + "min_acc_ver", "0");
            u.id = Integer.parseInt(theCatalog.getProperty(k + "id", Integer.toString(nextID++)));
            u.file = theCatalog.getProperty(k + "file", SafeFileName(aCode));
            u.notes = theCatalog.getProperty(k + "notes", "");
            fUpdates.put(aCode, u);
        }
    }

    private void LoadAccounts() throws IOException {
        File accountsFile = new File(fFolder, "accounts.txt");
        boolean mustSave = false;
        if (accountsFile.isFile()) {
            int nextID = 1;
            for (String aLine : Files.readAllLines(accountsFile.toPath(), StandardCharsets.UTF_8)) {
                if (aLine.trim().isEmpty() || aLine.startsWith("#"))
                    continue;
                String[] f = aLine.split("\t", -1);
                Account a = new Account();
                a.user = f[0];
                a.password = (f.length > 1) ? f[1] : "";
                a.email = (f.length > 2) ? f[2] : "";
                a.firstName = (f.length > 3) ? f[3] : "";
                a.lastName = (f.length > 4) ? f[4] : "";
                a.id = (f.length > 5 && !f[5].isEmpty()) ? Integer.parseInt(f[5]) : 0;
                a.uuid = (f.length > 6) ? f[6] : "";
                if (f.length > 7) {
                    for (String anItem : SplitList(f[7])) {
                        int at = anItem.lastIndexOf('@');
                        if (at > 0)
                            a.owned.put(anItem.substring(0, at), Long.parseLong(anItem.substring(at + 1)));
                        else
                            a.owned.put(anItem, System.currentTimeMillis() / 1000);
                    }
                }
                fAccounts.put(a.user, a);
                nextID = Math.max(nextID, a.id + 1);
            }
            for (Account a : fAccounts.values()) {
                if (a.id == 0) {
                    a.id = nextID++;
                    mustSave = true;
                }
                if (a.uuid.isEmpty()) {
                    a.uuid = UUID.randomUUID().toString();
                    mustSave = true;
                }
            }
        }
        if (mustSave)
            SaveAccounts();
    }

    private synchronized void SaveAccounts() throws IOException {
        StringBuilder sb = new StringBuilder("# user\tpassword\temail\tfirst name\tlast name\tid\tuuid\towned (pid@unixtime,...)\n");
        for (Account a : fAccounts.values()) {
            StringBuilder owned = new StringBuilder();
            for (Map.Entry<String, Long> e : a.owned.entrySet()) {
                if (owned.length() > 0)
                    owned.append(',');
                owned.append(e.getKey()).append('@').append(e.getValue());
            }
            sb.append(String.join("\t", a.user, a.password, a.email, a.firstName, a.lastName, Integer.toString(a.id), a.uuid, owned.toString())).append('\n');
        }
        fFolder.mkdirs();
        Files.write(new File(fFolder, "accounts.txt").toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- HTTP

    private static void SendJson(HttpExchange ex, String json) throws IOException {
        Send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void SendFile(HttpExchange ex, File theFile) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/zip");
        if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", Long.toString(theFile.length()));
            ex.sendResponseHeaders(200, -1);
        }
        else {
            ex.sendResponseHeaders(200, (theFile.length() == 0) ? -1 : theFile.length());
            try (OutputStream os = ex.getResponseBody(); InputStream is = new FileInputStream(theFile)) {
                is.transferTo(os);
            }
        }
        ex.close();
    }

    @Override
    void Handle(HttpExchange ex) throws IOException {
        try {
            String thePath = ex.getRequestURI().getPath();
            Map<String, String> q = ParseForm(ex.getRequestURI().getRawQuery());
            if (thePath.equals("/api/accounts"))
                HandleAccounts(ex, q);
            else if (thePath.equals("/api/site"))
                HandleSite(ex, q);
            else if (thePath.startsWith("/json/"))
                HandleJson(ex, thePath.substring("/json/".length()));
            else if (thePath.startsWith("/product_files/") || thePath.startsWith("/updates/"))
                HandleDownload(ex, thePath);
            else
                Send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized void HandleAccounts(HttpExchange ex, Map<String, String> q) throws IOException {
        Account a = fAccounts.get(q.getOrDefault("username", ""));
        if ((a == null) || !a.password.equals(q.getOrDefault("password", ""))) {
            SendJson(ex, "[{\"code\":401,\"errorCode\":\"Accounts-Login-E1\",\"errorString\":\"The user name or password is not correct.\"}]");
            return;
        }
        String theAction = q.getOrDefault("action", "");
        switch (theAction) {
            case "":
                SendJson(ex, "[{\"code\":200,\"username\":" + MiniJson.Quote(a.user) + ",\"id\":" + a.id + "}]");
                return;
            case "custom_addPID": {
                Product p = fProducts.get(q.getOrDefault("pid", ""));
                boolean isAdded = (p != null) && p.free && fTopProducts.contains(p.pid);
                if (isAdded && !a.owned.containsKey(p.pid)) {
                    a.owned.put(p.pid, System.currentTimeMillis() / 1000);
                    SaveAccounts();
                }
                SendJson(ex, "[{\"code\":" + (isAdded ? 200 : 403) + ",\"custom_addPID\":{\"status\":" + (isAdded ? "\"SUCCESS\"" : "\"REFUSED\"") + "}}]");
                return;
            }
            case "search": {
                StringBuilder sb = new StringBuilder("[");
                for (Map.Entry<String, Long> e : a.owned.entrySet()) {
                    Product p = fProducts.get(e.getKey());
                    if (p == null)
                        continue;
                    if (sb.length() > 1)
                        sb.append(',');
                    AppendProduct(sb, p, e.getValue(), 0);
                }
                SendJson(ex, sb.append(']').toString());
                return;
            }
            case "custom_getStatus":
                SendJson(ex, "[{\"custom_getStatus\":{\"id\":" + a.id + ",\"uuid\":" + MiniJson.Quote(a.uuid)
                        + ",\"status_id\":0,\"verify_count\":0,\"next_status_id\":0,\"next_status_time\":0}}]");
                return;
            case "custom_verifyStatus": {
                // Status 3 is how the app names status_id 0: the only status confirmed here.
                boolean isOK = Integer.toString(a.id).equals(q.get("id")) && a.uuid.equals(q.get("uuid"))
                        && "3".equals(q.get("status")) && (q.get("authKey") != null);
                SendJson(ex, "[{\"custom_verifyStatus\":{\"code\":" + (isOK ? 200 : 403) + ",\"status\":" + (isOK ? "\"SUCCESS\"" : "\"REFUSED\"") + "}}]");
                return;
            }
            default:
                SendJson(ex, "[{\"code\":400,\"errorString\":\"Unknown action.\"}]");
        }
    }

    private void AppendProduct(StringBuilder sb, Product p, long unixTime, int depth) {
        File theZip = FindProductZip(p.pid);
        sb.append("{\"id\":").append(p.id)
          .append(",\"name\":").append(MiniJson.Quote(p.name))
          .append(",\"shortName\":").append(MiniJson.Quote(p.shortName))
          .append(",\"pid\":").append(MiniJson.Quote(p.pid))
          .append(",\"min_acc_ver\":").append(MiniJson.Quote(p.minAccVer))
          .append(",\"product_type\":").append(MiniJson.Quote(p.type))
          .append(",\"unix_time\":").append(unixTime)
          .append(",\"downloadable_update_files\":").append((theZip != null) ? 1 : 0);
        if (!p.supersede.isEmpty()) {
            sb.append(",\"supersede_items\":[");
            for (int i = 0; i < p.supersede.size(); i++)
                sb.append((i > 0) ? "," : "").append(p.supersede.get(i));
            sb.append(']');
        }
        if (!p.bundled.isEmpty() && depth < 8) {
            sb.append(",\"bundled\":[");
            boolean first = true;
            for (String aPid : p.bundled) {
                Product child = fProducts.get(aPid);
                if (child == null)
                    continue;
                if (!first)
                    sb.append(',');
                first = false;
                AppendProduct(sb, child, unixTime, depth + 1);
            }
            sb.append(']');
        }
        sb.append('}');
    }

    private synchronized void HandleSite(HttpExchange ex, Map<String, String> q) throws IOException {
        if (!"accounts_create".equals(q.get("type"))) {
            SendJson(ex, "[{\"code\":400,\"errorCode\":\"Accounts-Create-E5\",\"errorString\":\"Unknown request.\"}]");
            return;
        }
        String user = q.getOrDefault("username", "").trim();
        String password = q.getOrDefault("password", "");
        String email = q.getOrDefault("email", "").trim();
        String theError = null;
        if (user.isEmpty() || password.isEmpty() || email.isEmpty() || user.contains("\t") || password.contains("\t"))
            theError = "Accounts-Create-E5";
        else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            theError = "Accounts-Create-E3";
        else if (fAccounts.containsKey(user))
            theError = "Accounts-Create-E1";
        else {
            for (Account a : fAccounts.values())
                if (a.email.equalsIgnoreCase(email))
                    theError = "Accounts-Create-E2";
        }
        if (theError != null) {
            SendJson(ex, "[{\"code\":400,\"errorCode\":" + MiniJson.Quote(theError) + ",\"errorString\":\"The account could not be created.\"}]");
            return;
        }
        Account a = new Account();
        a.user = user;
        a.password = password;
        a.email = email;
        a.firstName = q.getOrDefault("fname", "").replace('\t', ' ');
        a.lastName = q.getOrDefault("lname", "").replace('\t', ' ');
        int nextID = 1;
        for (Account b : fAccounts.values())
            nextID = Math.max(nextID, b.id + 1);
        a.id = nextID;
        a.uuid = UUID.randomUUID().toString();
        fAccounts.put(a.user, a);
        SaveAccounts();
        SendJson(ex, "[{\"code\":200,\"status\":\"SUCCESS\",\"username\":" + MiniJson.Quote(a.user) + "}]");
    }

    private static int SizeInKB(File f) {
        return (int) Math.max(1, (f.length() + 1023) / 1024);
    }

    private void HandleJson(HttpExchange ex, String theName) throws IOException {
        File givenFile = new File(new File(fFolder, "json"), theName);
        if (!theName.contains("/") && givenFile.isFile()) {
            Send(ex, 200, "application/json; charset=utf-8", Files.readAllBytes(givenFile.toPath()));
            return;
        }
        StringBuilder sb = new StringBuilder();
        switch (theName) {
            case "previousversions.json":
                SendJson(ex, "{\"previousversions\":[]}");
                return;
            case "serverinfo.json": {
                String theServer = "[{\"url\":" + MiniJson.Quote(kDownloadHost) + ",\"scheme\":\"HTTPS\",\"requiresacc\":0,\"canresume\":0}]";
                SendJson(ex, "{\"serverinfo\":{\"easyinstall\":" + theServer + ",\"updates\":" + theServer + "}}");
                return;
            }
            case "easyinstallsizes.json": {
                sb.append("{\"accdownloads\":[");
                for (Product p : fProducts.values()) {
                    File theZip = FindProductZip(p.pid);
                    if (theZip == null)
                        continue;
                    if (sb.charAt(sb.length() - 1) != '[')
                        sb.append(',');
                    sb.append("{\"file\":").append(MiniJson.Quote(SafeFileName(p.pid))).append(",\"size\":").append(SizeInKB(theZip)).append('}');
                }
                SendJson(ex, sb.append("]}").toString());
                return;
            }
            case "modules.json": {
                sb.append('[');
                for (Update u : fUpdates.values()) {
                    if (sb.length() > 1)
                        sb.append(',');
                    sb.append("{\"id\":").append(MiniJson.Quote(Integer.toString(u.id)))
                      .append(",\"title\":").append(MiniJson.Quote(u.title))
                      .append(",\"code\":").append(MiniJson.Quote(u.code))
                      .append(",\"version\":").append(MiniJson.Quote(u.version))
                      .append(",\"min_acc_ver\":").append(MiniJson.Quote(u.minAccVer))
                      .append(",\"link\":\"\",\"notes\":").append(MiniJson.Quote(u.notes)).append('}');
                }
                SendJson(ex, sb.append(']').toString());
                return;
            }
            case "uploads.json":
            case "updatessizes.json": {
                sb.append("{\"accdownloads\":[");
                for (Update u : fUpdates.values()) {
                    File theZip = new File(new File(fFolder, "updates"), u.file + ".zip");
                    if (!theZip.isFile())
                        continue;
                    if (sb.charAt(sb.length() - 1) != '[')
                        sb.append(',');
                    if (theName.equals("uploads.json"))
                        sb.append("{\"code\":").append(MiniJson.Quote(u.code)).append(",\"file\":").append(MiniJson.Quote(u.file)).append('}');
                    else
                        sb.append("{\"file\":").append(MiniJson.Quote(u.file)).append(",\"size\":").append(SizeInKB(theZip)).append('}');
                }
                SendJson(ex, sb.append("]}").toString());
                return;
            }
            case "upgrades.json":
                SendJson(ex, "{\"accupgrades\":[]}");
                return;
            default:
                Send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The zip of a product: product_files/<pid>.zip or product_files/<safe name>.zip, any case. */
    private File FindProductZip(String pid) {
        File theFolder = new File(fFolder, "product_files");
        File[] theZips = theFolder.listFiles();
        if (theZips == null)
            return null;
        for (File aZip : theZips) {
            String aName = aZip.getName();
            if (aZip.isFile() && (aName.equalsIgnoreCase(pid + ".zip") || aName.equalsIgnoreCase(SafeFileName(pid) + ".zip")))
                return aZip;
        }
        return null;
    }

    private void HandleDownload(HttpExchange ex, String thePath) throws IOException {
        if (thePath.contains("..")) {
            Send(ex, 400, "text/plain", "bad path".getBytes(StandardCharsets.UTF_8));
            return;
        }
        File theFile = new File(fFolder, thePath.substring(1));
        if (!theFile.isFile()) {
            // Another case of the name, or a product asked for by its safe file name.
            File theParent = theFile.getParentFile();
            File[] theFiles = (theParent != null) ? theParent.listFiles() : null;
            if (theFiles != null) {
                for (File f : theFiles)
                    if (f.isFile() && f.getName().equalsIgnoreCase(theFile.getName()))
                        theFile = f;
            }
            if (!theFile.isFile() && thePath.startsWith("/product_files/") && thePath.endsWith(".zip")) {
                String theBase = theFile.getName().substring(0, theFile.getName().length() - 4);
                for (Product p : fProducts.values()) {
                    if (SafeFileName(p.pid).equalsIgnoreCase(theBase) && (FindProductZip(p.pid) != null))
                        theFile = FindProductZip(p.pid);
                }
            }
        }
        if (theFile.isFile())
            SendFile(ex, theFile);
        else
            Send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }
}
