import java.io.IOException;
import java.io.InputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Build step run by Maven (exec-maven-plugin, phase generate-sources) with `java PrepareAndroid.java`.
 *
 * 1. Unpacks every AAR that maven-dependency-plugin copied to {aars}/compile and {aars}/test.
 * 2. Unzips each AAR's classes.jar (+ libs/*.jar) into target/classes (compile AARs) or
 *    target/test-classes (test AARs, e.g. androidx.test:monitor), so javac and surefire see them.
 * 3. Runs Debian's aapt over the app res + every compile AAR's res (--auto-add-overlay) against
 *    framework-res.apk: writes the compiled resources (resources.ap_) for Robolectric and R.txt.
 * 4. From that R.txt writes R.java for the app package (every symbol) and for each AAR package
 *    that has resources (the symbols in the AAR's own R.txt), all with the same final ids.
 * R.java files are only rewritten when their content changed, so an unchanged build does not
 * force javac to recompile everything.
 */
public class PrepareAndroid {
    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (!args[i].startsWith("--")) throw new IllegalArgumentException("bad argument " + args[i]);
            a.put(args[i].substring(2), args[i + 1]);
        }
        Path aars = path(a, "aars");
        Path work = path(a, "work");
        Path classes = path(a, "classes");
        Path testClasses = path(a, "test-classes");
        Path gen = path(a, "gen");
        Path apk = path(a, "apk");

        if (!Files.isRegularFile(Paths.get(a.get("framework")))) {
            throw new IllegalStateException(a.get("framework") + " is missing: "
                + "apt-get update && apt-get install -y aapt android-framework-res");
        }

        List<Path> resDirs = new ArrayList<>();
        Map<String, List<Path>> libraryRTxt = new TreeMap<>();   // package -> R.txt files
        for (String scope : new String[] {"compile", "test"}) {
            Path target = scope.equals("test") ? testClasses : classes;
            for (Path aar : list(aars.resolve(scope), ".aar")) {
                String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
                Path dir = work.resolve("aar").resolve(name);
                unzip(aar, dir);
                unzipJar(dir.resolve("classes.jar"), target);
                for (Path jar : list(dir.resolve("libs"), ".jar")) unzipJar(jar, target);
                if (scope.equals("compile")) {
                    Path res = dir.resolve("res");
                    if (Files.isDirectory(res)) {
                        fixForAapt1(res);
                        resDirs.add(res);
                    }
                    Path rTxt = dir.resolve("R.txt");
                    if (Files.isRegularFile(rTxt) && Files.size(rTxt) > 0) {
                        libraryRTxt.computeIfAbsent(manifestPackage(dir.resolve("AndroidManifest.xml")),
                            k -> new ArrayList<>()).add(rTxt);
                    }
                }
            }
        }

        String appPackage = manifestPackage(Paths.get(a.get("manifest")));

        Path aaptGen = work.resolve("aapt-gen");
        Path tmpGen = work.resolve("r-gen");
        deleteTree(aaptGen);
        deleteTree(tmpGen);
        Files.createDirectories(aaptGen);
        Files.createDirectories(tmpGen);
        Files.createDirectories(apk.getParent());
        Path assets = Paths.get(a.get("assets"));

        List<String> cmd = new ArrayList<>();
        cmd.add(a.getOrDefault("aapt", "aapt"));
        cmd.add("package");
        cmd.add("-f");                      // overwrite the .ap_
        cmd.add("-m");                      // make package directories under -J
        cmd.add("--auto-add-overlay");      // resources only present in a library (overlay) are added
        cmd.add("--no-version-vectors");
        cmd.add("-M"); cmd.add(a.get("manifest"));
        cmd.add("-I"); cmd.add(a.get("framework"));
        cmd.add("-S"); cmd.add(a.get("res"));   // first -S wins: app resources override libraries
        for (Path res : resDirs) { cmd.add("-S"); cmd.add(res.toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.add("-J"); cmd.add(aaptGen.toString());
        cmd.add("--output-text-symbols"); cmd.add(aaptGen.toString());   // R.txt: every symbol + final id
        cmd.add("-F"); cmd.add(apk.toString());
        if (a.containsKey("verbose")) System.out.println(String.join(" ", cmd));
        System.out.println("[PrepareAndroid] aapt: app res + " + resDirs.size() + " library res dirs; R for "
            + appPackage + " + " + libraryRTxt.size() + " library packages");
        Process p;
        try {
            p = new ProcessBuilder(cmd).inheritIO().start();
        } catch (IOException e) {
            throw new IllegalStateException("cannot run " + cmd.get(0)
                + ": apt-get update && apt-get install -y aapt android-framework-res", e);
        }
        int rc = p.waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed with exit code " + rc);

        // R classes: the app's holds every symbol; each library's holds the symbols its R.txt
        // names (as a Gradle build would), all with the app's final ids.
        // --full-r pkg1:pkg2 gives those packages every symbol too (what aapt --extra-packages
        // does), for code that reaches app resources through e.g. androidx.core.R.
        Map<String, String> appSymbols = readSymbols(aaptGen.resolve("R.txt"));
        TreeSet<String> full = new TreeSet<>();
        full.add(appPackage);
        for (String pkg : a.getOrDefault("full-r", "").split(":")) if (!pkg.isBlank()) full.add(pkg.trim());
        for (String pkg : full) writeR(tmpGen, pkg, appSymbols, appSymbols.keySet());
        for (Map.Entry<String, List<Path>> e : libraryRTxt.entrySet()) {
            if (full.contains(e.getKey())) continue;
            TreeSet<String> keys = new TreeSet<>();
            for (Path rTxt : e.getValue()) keys.addAll(readSymbols(rTxt).keySet());
            writeR(tmpGen, e.getKey(), appSymbols, keys);
        }
        syncTree(tmpGen, gen);
    }

    private static final Pattern ID_TAG = Pattern.compile("<id(\\s+name=\"[^\"]+\")\\s*/>");
    private static final Pattern ANDROID_ATTR_WITH_FORMAT =
        Pattern.compile("<attr\\s[^>]*name=\"android:[^\"]+\"[^>]*/>");
    private static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

    /**
     * AARs are built for aapt2; Debian's aapt (aapt1) rejects two constructs found in them:
     * {@code <id name="x"/>} (aapt1 wants {@code <item type="id" name="x"/>}) and a format on an
     * {@code android:} attr inside a declare-styleable ("Attribute android:alpha has already been
     * defined"). Rewrite those in the unpacked res/values* files. It also wants "@+id/" on a
     * forward reference to an id in a layout; aapt2 does not, so libraries' layouts use "@id/".
     */
    private static void fixForAapt1(Path res) throws IOException {
        for (Path dir : list(res, "")) {
            if (!Files.isDirectory(dir)) continue;
            if (!dir.getFileName().toString().startsWith("values")) {
                // aapt1 needs "@+id/x" where a layout refers to an id declared further down
                for (Path xml : list(dir, ".xml")) {
                    String s = Files.readString(xml);
                    String t = s.replace("\"@id/", "\"@+id/");
                    if (!t.equals(s)) Files.writeString(xml, t);
                }
                continue;
            }
            for (Path xml : list(dir, ".xml")) {
                String s = Files.readString(xml);
                String t = ID_TAG.matcher(s).replaceAll("<item type=\"id\"$1/>");
                Matcher m = ANDROID_ATTR_WITH_FORMAT.matcher(t);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(FORMAT.matcher(m.group()).replaceAll("")));
                m.appendTail(sb);
                t = sb.toString();
                if (!t.equals(s)) Files.writeString(xml, t);
            }
        }
    }

    /** R.txt lines ("int attr foo 0x7f010001", "int[] styleable Bar { ... }") keyed by "type name". */
    private static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.trim().split(" ", 4);
            if (f.length < 4) continue;
            out.put(f[1] + " " + f[2], line.trim());
        }
        return out;
    }

    private static void writeR(Path genRoot, String pkg, Map<String, String> appSymbols,
                               Iterable<String> keys) throws IOException {
        Map<String, StringBuilder> byType = new TreeMap<>();
        int missing = 0;
        for (String key : keys) {
            String line = appSymbols.get(key);
            if (line == null) {
                // the AAR's R.txt names a resource of an older version of one of its dependencies
                missing++;
                continue;
            }
            String[] f = line.split(" ", 4);   // javaType, resType, name, value
            StringBuilder sb = byType.computeIfAbsent(f[1], k -> new StringBuilder());
            String value = f[0].equals("int[]") ? f[3].replace("{ }", "{}") : f[3];
            sb.append("    public static final ").append(f[0]).append(' ').append(f[2])
              .append(" = ").append(value).append(";\n");
        }
        StringBuilder java = new StringBuilder();
        java.append("/* Generated by src/build/PrepareAndroid.java from aapt's R.txt. Do not edit. */\n");
        java.append("package ").append(pkg).append(";\n\n");
        java.append("@SuppressWarnings(\"all\")\npublic final class R {\n  private R() {}\n");
        for (Map.Entry<String, StringBuilder> t : byType.entrySet()) {
            java.append("  public static final class ").append(t.getKey()).append(" {\n")
                .append("    private ").append(t.getKey()).append("() {}\n")
                .append(t.getValue()).append("  }\n");
        }
        java.append("}\n");
        if (missing > 0) {
            System.out.println("[PrepareAndroid] " + pkg + ": left out " + missing
                + " symbols of its R.txt that no resource defines");
        }
        Path out = genRoot.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, java.toString());
    }

    private static Path path(Map<String, String> a, String key) {
        String v = a.get(key);
        if (v == null) throw new IllegalArgumentException("missing --" + key);
        return Paths.get(v);
    }

    private static List<Path> list(Path dir, String suffix) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.isDirectory(dir)) return out;
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir)) {
            for (Path p : ds) if (p.getFileName().toString().endsWith(suffix)) out.add(p);
        }
        out.sort(null);   // stable order on every file system
        return out;
    }

    private static String manifestPackage(Path manifest) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        String pkg = f.newDocumentBuilder().parse(manifest.toFile()).getDocumentElement().getAttribute("package");
        if (pkg.isEmpty()) throw new IllegalStateException("no package in " + manifest);
        return pkg;
    }

    private static void unzip(Path zip, Path dest) throws IOException {
        deleteTree(dest);
        extract(zip, dest, false);
    }

    private static void unzipJar(Path jar, Path dest) throws IOException {
        if (Files.isRegularFile(jar)) extract(jar, dest, true);
    }

    private static void extract(Path zip, Path dest, boolean skipManifest) throws IOException {
        Path root = dest.toAbsolutePath().normalize();
        try (InputStream in = Files.newInputStream(zip); ZipInputStream zin = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                if (skipManifest && e.getName().equalsIgnoreCase("META-INF/MANIFEST.MF")) continue;
                Path out = root.resolve(e.getName()).normalize();
                if (!out.startsWith(root)) throw new IOException("bad zip entry " + e.getName() + " in " + zip);
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
                // keep the entry's time: re-extracting an unchanged AAR must not look like a change
                // to maven-compiler-plugin's stale-dependency check
                if (e.getLastModifiedTime() != null) Files.setLastModifiedTime(out, e.getLastModifiedTime());
            }
        }
    }

    /** Copy files from src to dest only where content differs; delete files no longer produced. */
    private static void syncTree(Path src, Path dest) throws IOException {
        Files.createDirectories(dest);
        TreeSet<Path> produced = new TreeSet<>();
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                Path rel = src.relativize(f);
                produced.add(rel);
                Path d = dest.resolve(rel);
                if (Files.isRegularFile(d) && Files.mismatch(f, d) == -1) continue;
                Files.createDirectories(d.getParent());
                Files.copy(f, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        try (Stream<Path> s = Files.walk(dest)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                if (!produced.contains(dest.relativize(f))) Files.delete(f);
            }
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : (Iterable<Path>) s.sorted((x, y) -> y.compareTo(x))::iterator) Files.delete(p);
        }
    }
}
