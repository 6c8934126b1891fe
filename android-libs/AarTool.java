// Build tool, run by the JDK as a single source file (java AarTool.java MODE ...).
//   unpack AARS_DIR CLASSES_DIR RES_DIR
//     merges each AAR's classes.jar and libs/*.jar into CLASSES_DIR, and puts its res/ (cleaned for
//     Android 10's aapt), R.txt and package name under RES_DIR/<aar>/.
//   sources SRC_DIR EXCLUDES OUT_DIR
//     mirrors SRC_DIR into OUT_DIR, less the files that EXCLUDES lists (one path a line, relative to SRC_DIR).
//   aapt MANIFEST APP_RES AAR_RES_DIR GEN_DIR OUT_DIR OWN_PACKAGES TEST_CONFIG_DIR
//     runs aapt over the app's res and every AAR's res, writes resources.ap_ and the R classes: each own
//     package gets every symbol, each AAR package the symbols of its R.txt; then the test_config.properties
//     that lets Robolectric load the app's resources and manifest.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarTool {
    public static void main(String[] args) throws Exception {
        // The first argument picks the mode: "unpack" and "sources" are matched exactly, and any
        // other value, including a misspelt mode, runs aapt with the same argument array.
        if (args[0].equals("unpack")) unpack(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
        else if (args[0].equals("sources")) sources(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
        else aapt(args);
    }

    // ---------------------------------------------------------------- unpack

    static void unpack(Path aars, Path classes, Path resOut) throws IOException {
        // The marker file is written only at the end of a complete unpack, so a run that fails
        // part way leaves no marker and the next run redoes everything. Once the marker exists,
        // unpacking returns at once; delete it, or RES_DIR, to unpack again.
        Path done = resOut.resolve("unpacked");
        if (Files.exists(done)) return;
        Files.createDirectories(classes);
        List<Path> files;
        // The AARs are sorted by file name. write overwrites, so when two jars carry the same
        // class path, the copy from the AAR that sorts later is the one kept.
        try (Stream<Path> s = Files.list(aars)) { files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : files) {
            // For example, "foo-1.0.aar" becomes "foo-1.0", and that name is the AAR's folder
            // under RES_DIR.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            // the old support and arch libraries come with arouter: their classes are kept, their res are not
            boolean keepRes = !name.startsWith("com.android.support") && !name.startsWith("android.arch");
            Path dir = resOut.resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // Jars are merged whatever keepRes says, so the support and arch libraries
                    // still give their classes.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { mergeJar(in, classes); }
                    } else if (keepRes && n.startsWith("res/")) {
                        // Dropping "res/" leaves the resource folder first. For example,
                        // "res/values-v31/values.xml" gives folder "values-v31", which tooNew
                        // rejects.
                        String rel = n.substring(4);
                        String folder = rel.substring(0, rel.indexOf('/'));
                        if (tooNew(folder)) continue;
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // Only .xml entries go through clean, as UTF-8 text; images and other
                        // binary files are copied byte for byte.
                        if (n.endsWith(".xml")) data = clean(folder, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                        write(dir.resolve("res").resolve(rel), data);
                    } else if (keepRes && n.equals("R.txt")) {
                        write(dir.resolve("R.txt"), zip.getInputStream(e).readAllBytes());
                    } else if (keepRes && n.equals("AndroidManifest.xml")) {
                        // The package is the first package="..." in the manifest text. With no
                        // match, no package.txt is written, and the aapt mode then writes no R
                        // class for this AAR.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) write(dir.resolve("package.txt"), m.group(1).getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
        }
        // Macro inlining runs only after every AAR is written, because it collects definitions
        // across all of RES_DIR, so a value defined in one AAR can fill a use in another.
        inlineMacros(resOut);
        Files.writeString(done, "");
    }

    static void mergeJar(InputStream in, Path classes) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            // The manifest, signature files (.SF, .RSA, .DSA, .EC) and multi-release entries under
            // META-INF/versions/ are left out of the merged tree. Any other META-INF file is kept,
            // and the last jar written wins.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/.*\\.(SF|RSA|DSA|EC)")
                    || n.startsWith("META-INF/versions/")) continue;
            write(classes.resolve(n), z.readAllBytes());
        }
    }

    static void write(Path p, byte[] data) throws IOException {
        // Parent folders are created first, and an existing file is replaced, not appended to.
        Files.createDirectories(p.getParent());
        Files.write(p, data);
    }

    /** Folders for API 30 and later, which Android 10's aapt can't read. */
    static boolean tooNew(String folder) {
        // Only the first "-v<digits>" qualifier counts. "values-night-v31" gives 31 and is too
        // new, "drawable-v21" is not, and a folder with no "-v" number is never too new.
        Matcher m = Pattern.compile("-v(\\d+)").matcher(folder);
        return m.find() && Integer.parseInt(m.group(1)) >= 30;
    }


    static String clean(String folder, String xml) {
        // Adding another attribute name to this array strips it in the same three forms.
        for (String a : new String[]{"lStar"}) {
            xml = xml.replaceAll("\\s+android:" + a + "=\"[^\"]*\"", "");
            xml = xml.replaceAll("<item name=\"android:" + a + "\"[^<]*</item>", "");
            xml = xml.replaceAll("<attr name=\"android:" + a + "\"\\s*/>", "");
        }
        if (folder.startsWith("values")) {
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            xml = xml.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
            xml = xml.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
            xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%p?)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        } else {
            xml = xml.replaceAll("\"@id/", "\"@+id/");
        }
        return xml;
    }

    /** material's values use <macro name="x">value</macro> and @macro/x: put the value in place. */
    static void inlineMacros(Path resOut) throws IOException {
        // One map holds the definitions from every file, so a name defined twice keeps the value
        // found last in walk order.
        Map<String, String> macros = new HashMap<>();
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(resOut)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        Pattern def = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path p : xmls) {
            String x = Files.readString(p);
            if (!x.contains("<macro")) continue;
            Matcher m = def.matcher(x);
            while (m.find()) macros.put(m.group(1), m.group(2));
            // Definitions are removed from the file once they are recorded, and only files that
            // contained "<macro" are rewritten.
            Files.writeString(p, def.matcher(x).replaceAll(""));
        }
        // When no definitions were found, no file is touched in the second pass.
        if (macros.isEmpty()) return;
        Pattern use = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        for (Path p : xmls) {
            String x = Files.readString(p);
            if (!x.contains("@macro/")) continue;
            // Up to five passes resolve a macro whose value is itself another @macro/ reference; a
            // longer chain is left with @macro/ text in it. An unknown name becomes "@null", and
            // quoteReplacement keeps any "$" or "\" in a value literal.
            for (int i = 0; i < 5 && x.contains("@macro/"); i++)
                x = use.matcher(x).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), "@null")));
            Files.writeString(p, x);
        }
    }

    // ---------------------------------------------------------------- sources

    static void sources(Path src, Path excludes, Path out) throws IOException {
        Set<String> skip = new HashSet<>();
        // Blank lines and lines starting with "#" are ignored, and each entry is trimmed. Entries
        // are compared with relativize's string, which uses the platform's path separator.
        for (String l : Files.readAllLines(excludes)) if (!l.isBlank() && !l.startsWith("#")) skip.add(l.trim());
        Set<Path> wanted = new HashSet<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            String rel = src.relativize(f).toString();
            if (skip.contains(rel)) continue;
            Path o = out.resolve(rel);
            wanted.add(o);
            // A file is copied only when the copy is missing or differs in modification time or
            // size. COPY_ATTRIBUTES carries the source's time over, so an unchanged file is
            // skipped on the next run.
            if (!Files.exists(o) || Files.getLastModifiedTime(o).compareTo(Files.getLastModifiedTime(f)) != 0 || Files.size(o) != Files.size(f)) {
                Files.createDirectories(o.getParent());
                Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        // Any file in OUT_DIR that this run did not map from SRC_DIR is deleted, including one
        // that was copied before and has since been excluded. Emptied folders are left in place.
        if (Files.exists(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                for (Path o : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!wanted.contains(o)) Files.delete(o);
            }
        }
    }

    // ---------------------------------------------------------------- aapt

    static void aapt(String[] a) throws Exception {
        Path manifest = Path.of(a[1]), appRes = Path.of(a[2]), aarRes = Path.of(a[3]), gen = Path.of(a[4]), out = Path.of(a[5]);
        // OWN_PACKAGES is a comma-separated list, split with no trimming, so a space after a comma
        // becomes part of the next package name.
        List<String> own = Arrays.asList(a[6].split(","));
        Path testConfig = Path.of(a[7]);
        Files.createDirectories(out);
        Files.createDirectories(gen);
        // aapt's Java output (-J) goes to r-full, and nothing here reads it back. The R classes
        // used are the ones writeR puts in GEN_DIR, built from the R.txt that
        // --output-text-symbols writes into OUT_DIR.
        Files.createDirectories(out.resolve("r-full"));
        List<Path> aars;
        // Only AAR folders holding a res/ folder are passed to aapt. They are sorted by name and
        // follow the app's res as further -S folders, and aapt gives the first -S folder that
        // holds a resource precedence.
        try (Stream<Path> s = Files.list(aarRes)) { aars = s.filter(p -> Files.isDirectory(p.resolve("res"))).sorted().collect(Collectors.toList()); }
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-F", out.resolve("resources.ap_").toString(), "-m", "-J", out.resolve("r-full").toString(), "--output-text-symbols", out.toString(), "-S", appRes.toString()));
        for (Path p : aars) { cmd.add("-S"); cmd.add(p.resolve("res").toString()); }
        Path assets = out.resolve("assets");
        // The assets folder is created empty; only its path is used, in test_config.properties.
        Files.createDirectories(assets);
        Process proc = new ProcessBuilder(cmd).inheritIO().start();
        // aapt's output goes to this process's console, and a non-zero exit stops the run before
        // any R class is written.
        if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed");

        List<String[]> symbols = new ArrayList<>();
        // The limit of 4 keeps an array value such as "{ 0x01010001, 0x7f010002 }" whole. For
        // example, "int[] styleable Foo { 0x1, 0x2 }" splits into int[], styleable, Foo and the
        // braced list.
        for (String line : Files.readAllLines(out.resolve("R.txt"))) symbols.add(line.split(" ", 4));
        // aapt 1 has no navigation type: the graphs stand in res/xml and are named in R.navigation too
        for (String[] s : new ArrayList<>(symbols)) {
            Path xml = appRes.resolve("xml").resolve(s[2] + ".xml");
            if (s[1].equals("xml") && Files.exists(xml) && Files.readString(xml).contains("<navigation"))
                symbols.add(new String[]{s[0], "navigation", s[2], s[3]});
        }
        // This runs before any R is written, so the styleable entries it adds and renumbers reach
        // the app's and the AARs' R classes alike.
        for (Path p : aars) if (Files.exists(p.resolve("R.txt"))) addDroppedFrameworkAttrs(symbols, Files.readAllLines(p.resolve("R.txt")));
        // The app's own packages are written first, with every symbol. writeR writes each package
        // only once, so an AAR that declares one of these packages gets no narrower R.
        for (String pkg : own) writeR(gen, pkg, symbols, null);
        for (Path p : aars) {
            if (!Files.exists(p.resolve("package.txt")) || !Files.exists(p.resolve("R.txt"))) continue;
            Set<String> names = new HashSet<>();
            for (String line : Files.readAllLines(p.resolve("R.txt"))) {
                String[] f = line.split(" ", 4);
                // Keys take the form type/name, e.g. "string/app_name". The AAR's R then carries
                // only its own names, but with the ids from the merged table, which match
                // resources.ap_.
                if (f.length >= 3) names.add(f[1] + "/" + f[2]);
            }
            writeR(gen, Files.readString(p.resolve("package.txt")).trim(), symbols, names);
        }
        // The app's package is the first package="..." in the manifest; matchOne throws when there
        // is none.
        String pkg = matchOne(Files.readString(manifest), "package=\"([^\"]+)\"");
        Files.createDirectories(testConfig);
        Files.writeString(testConfig.resolve("test_config.properties"),
                "android_resource_apk=" + out.resolve("resources.ap_").toAbsolutePath() + "\n"
                        + "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                        + "android_merged_assets=" + assets.toAbsolutePath() + "\n"
                        + "android_custom_package=" + pkg + "\n");
    }

    /**
     * Framework attributes newer than API 29 (android:lStar) were cut from the AARs' res for aapt, but the
     * libraries' code still reads their styleable index (androidx.core's ColorStateListItem_android_lStar):
     * put each such attribute back into its styleable array, which stays sorted, and renumber the indices.
     */
    static void addDroppedFrameworkAttrs(List<String[]> symbols, List<String> aarR) {
        Map<String, String[]> byName = new HashMap<>();
        // The map points at the same arrays that symbols holds, so changing array[3] below changes
        // the merged table in place.
        for (String[] s : symbols) if (s.length == 4) byName.put(s[1] + "/" + s[2], s);
        Map<String, String> aarArrays = new HashMap<>();
        for (String l : aarR) {
            String[] f = l.split(" ", 4);
            if (f.length == 4 && f[0].equals("int[]")) aarArrays.put(f[2], f[3]);
        }
        for (String l : aarR) {
            String[] f = l.split(" ", 4);
            // This looks for an index entry in the AAR's R.txt, such as "int styleable
            // Foo_android_bar 3", that the merged table lacks, skipping array lines and entries
            // without "_android_".
            if (f.length != 4 || !f[1].equals("styleable") || f[0].equals("int[]") || !f[2].contains("_android_")
                    || byName.containsKey("styleable/" + f[2])) continue;
            // The styleable name is the part before the first "_android_"; for example,
            // "Foo_android_bar" gives "Foo".
            String styleable = f[2].substring(0, f[2].indexOf("_android_"));
            String[] array = byName.get("styleable/" + styleable);
            if (array == null || !aarArrays.containsKey(styleable)) continue;
            List<Integer> aarIds = ids(aarArrays.get(styleable));
            // The entry's number indexes the AAR's own array, which gives the attribute id that
            // was cut from the res.
            int attr = aarIds.get(Integer.parseInt(f[3].trim()));
            List<Integer> old = ids(array[3]);
            if (old.contains(attr)) continue;
            List<Integer> now = new ArrayList<>(old);
            now.add(attr);
            // Ids are compared as unsigned 32-bit values. For example, adding 0x01010005 to
            // [0x01010001, 0x7f010002] gives [0x01010001, 0x01010005, 0x7f010002].
            now.sort(Comparator.comparingLong(i -> i & 0xffffffffL));
            // The array is written back in the braced, lowercase, eight-digit form that ids
            // parses.
            array[3] = now.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", ", "{ ", " }"));
            for (String[] s : symbols)
                if (s.length == 4 && s[1].equals("styleable") && s[0].equals("int") && s[2].startsWith(styleable + "_"))
                    s[3] = String.valueOf(now.indexOf(old.get(Integer.parseInt(s[3].trim()))));
            String[] added = {"int", "styleable", f[2], String.valueOf(now.indexOf(attr))};
            symbols.add(added);
            // Recording the added entry makes the same entry in a later AAR's R.txt hit the check
            // at the top of the loop and be skipped.
            byName.put("styleable/" + f[2], added);
        }
    }

    static List<Integer> ids(String array) {
        List<Integer> r = new ArrayList<>();
        // Braces and whitespace are removed and each hex value is parsed as a long, then narrowed
        // to int, so ids at or above 0x80000000 keep their bits. An empty "{ }" gives an empty
        // list.
        for (String x : array.replaceAll("[{}\\s]", "").split(",")) if (!x.isEmpty()) r.add((int) Long.parseLong(x.substring(2), 16));
        return r;
    }

    static String matchOne(String s, String re) {
        Matcher m = Pattern.compile(re).matcher(s);
        if (!m.find()) throw new IllegalStateException("no match for " + re);
        return m.group(1);
    }

    /**
     * This is shared by every writeR call in one run: the first call for a package writes it, and
     * later calls for that package do nothing.
     */
    static final Set<String> written = new HashSet<>();

    static void writeR(Path gen, String pkg, List<String[]> symbols, Set<String> keep) throws IOException {
        if (!written.add(pkg)) return;
        // The TreeMap orders the inner classes by type name. Inside each one, fields keep the
        // order of the symbols list, with added entries last.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String[] s : symbols) {
            // Blank or malformed R.txt lines, with fewer than four parts, are skipped.
            if (s.length < 4) continue;
            String type = s[1], name = s[2];
            if (keep != null && !keep.contains(type + "/" + name)) continue;
            StringBuilder b = types.computeIfAbsent(type, t -> new StringBuilder());
            if (s[0].equals("int[]")) b.append("        public static final int[] ").append(name).append(" = ").append(s[3]).append(";\n");
            else b.append("        public static final int ").append(name).append(" = ").append(s[3]).append(";\n");
        }
        StringBuilder r = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((t, b) -> r.append("    public static final class ").append(t).append(" {\n").append(b).append("    }\n"));
        r.append("}\n");
        // For example, package "a.b" is written to GEN_DIR/a/b/R.java, replacing any earlier file
        // there.
        write(gen.resolve(pkg.replace('.', '/')).resolve("R.java"), r.toString().getBytes(StandardCharsets.UTF_8));
    }
}
