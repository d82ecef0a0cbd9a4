/*
 * Turns Android library archives into inputs a plain JVM build can use. main walks the two
 * dependency lists, unpacks each archive and its jars, and collects resource directories and
 * library package names. sanitize then rewrites those directories in place, and a single aapt run
 * consumes them. The order matters: every archive must be unpacked before sanitize gathers macros,
 * sanitize must finish before aapt reads the files, and the Robolectric config is written only
 * after aapt succeeds. The steps share no state beyond the target directory tree and the two lists
 * built in main.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin, generate-sources) as a JDK single-file program:
 *   java tools/AarPrep.java <aapt> <framework-res.apk or android-all.jar> [build directory]
 * Reads target/aars.txt and target/aars-test.txt (written by dependency:build-classpath), then
 *  1. unpacks every AAR into target/aar/<file-name>/,
 *  2. extracts its classes.jar (and libs/*.jar) into target/classes (test AARs: target/test-classes),
 *  3. rewrites the few aapt2-only forms in the AARs' res that aapt v1 rejects (see sanitize),
 *  4. runs aapt once over src/main/res + every AAR's res: R.java for the app and for every library
 *     package (same ids) into target/generated-sources/r, and the resource apk target/resources.ap_,
 *  5. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
 */
public class AarPrep {
  public static void main(String[] args) throws Exception {
    String aapt = args[0], frameworkRes = args[1];
    // Relative paths resolve against the directory the JVM was started in, so every path built
    // below, including those written into the config file, is absolute.
    Path base = Paths.get("").toAbsolutePath();
    Path target = args.length > 2 ? base.resolve(args[2]) : base.resolve("target");
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    Path aarRoot = target.resolve("aar"), gen = target.resolve("generated-sources/r");
    Path apk = target.resolve("resources.ap_");
    // Only the unpack and generated-source trees are wiped, so R.java files for libraries no
    // longer listed disappear. Extracted classes are not cleared; unzip overwrites them instead.
    deleteTree(aarRoot);
    deleteTree(gen);
    Files.createDirectories(gen);

    List<Path> resDirs = new ArrayList<>();
    List<String> packages = new ArrayList<>();
    // The main pass runs first. The test pass shares the loop but stops after extracting classes.
    for (boolean test : new boolean[] {false, true}) {
      Path classesOut = target.resolve(test ? "test-classes" : "classes");
      for (String p : readList(target.resolve(test ? "aars-test.txt" : "aars.txt"))) {
        Path aar = Paths.get(p);
        // Only a trailing ".aar" is stripped, so "core-1.0.aar" unpacks into aar/core-1.0.
        Path dir = aarRoot.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
        unzip(aar, dir);
        List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
        if (Files.isDirectory(dir.resolve("libs"))) {
          try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
            // The libs jars are sorted so that when they overwrite each other's entries in
            // classesOut, the result does not depend on directory listing order.
            s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
          }
        }
        // The regular-file check skips archives that ship no classes.jar, such as resource-only
        // libraries.
        for (Path jar : jars) if (Files.isRegularFile(jar)) unzip(jar, classesOut);
        if (test) continue; // test AARs (androidx.test:monitor, ...) only need their classes
        // resDirs keeps the order of aars.txt, and that order becomes the -S order given to aapt.
        if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
        Path rTxt = dir.resolve("R.txt");
        // Only libraries with a non-empty R.txt get their own R class. Several archives can
        // declare the same package, so duplicates are skipped.
        if (Files.isRegularFile(rTxt) && Files.size(rTxt) > 0) {
          String pkg = packageOf(dir.resolve("AndroidManifest.xml"));
          if (!packages.contains(pkg)) packages.add(pkg);
        }
      }
    }
    sanitize(resDirs);

    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", frameworkRes, "-J", gen.toString(), "-F", apk.toString()));
    Path res = base.resolve("src/main/res"), assets = base.resolve("src/main/assets");
    if (Files.isDirectory(res)) cmd.addAll(List.of("-S", res.toString()));
    // The app's own res is passed before every library's res, so the app's definitions win.
    for (Path d : resDirs) cmd.addAll(List.of("-S", d.toString())); // first -S wins on duplicates
    if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
    // aapt expects the package names joined with ':', and it writes an R.java with identical ids
    // for each one.
    if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
    System.out.println("[aar-prep] " + resDirs.size() + " AAR res dirs, R for " + packages.size()
        + " library packages");
    Process proc = new ProcessBuilder(cmd).inheritIO().start();
    // A failing aapt exits with status 1, which fails the Maven build and leaves the previous
    // test_config.properties in place.
    if (proc.waitFor() != 0) {
      System.err.println("[aar-prep] aapt failed: " + String.join(" ", cmd));
      System.exit(1);
    }

    Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
        + "android_resource_apk=" + apk + "\n"
        + "android_custom_package=" + packageOf(manifest) + "\n");
  }

  /**
   * The body may not contain '<', so macros with nested markup are neither collected nor removed.
   * Trailing whitespace is consumed so that removing a macro leaves no blank line.
   */
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>\\s*");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");

  /**
   * Rewrites the aapt2-only forms found in AARs into what aapt v1 accepts. In values files:
   * a format on an android: attr ("Attribute android:alpha has already been defined", constraintlayout
   * 2.x) is dropped; {@code <id name="x"/>} ("Found tag id where item is expected", lifecycle 2.3+)
   * becomes {@code <item type="id" name="x"/>}; a percentage {@code <dimen>} ("Fraction types not
   * allowed", material 1.6+) becomes {@code <item type="dimen" format="fraction">}; {@code <macro>}
   * definitions (material 1.9+) are dropped and every {@code @macro/x} is replaced by its value.
   * In other XML files a reference to an id declared further down ("No resource found ... @id/x",
   * material 1.4+) becomes {@code @+id/x}.
   */
  static void sanitize(List<Path> resDirs) throws IOException {
    List<Path> files = new ArrayList<>();
    for (Path res : resDirs) {
      try (Stream<Path> s = Files.walk(res)) {
        s.filter(p -> p.toString().endsWith(".xml")).forEach(files::add);
      }
    }
    // Macros are collected from all values files before any rewriting, because a reference can sit
    // in a different file from its definition. A later definition of the same name replaces an
    // earlier one.
    Map<String, String> macros = new HashMap<>();
    for (Path f : files) {
      if (!isValues(f)) continue;
      Matcher m = MACRO.matcher(Files.readString(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    for (Path f : files) {
      String text = Files.readString(f), fixed = text;
      if (isValues(f)) {
        // Each attr opening tag is rebuilt separately. quoteReplacement keeps any '$' or '\' in
        // the tag literal.
        Matcher m = ATTR_TAG.matcher(fixed);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
          String tag = m.group();
          // For example, <attr name="android:alpha" format="float"/> becomes <attr
          // name="android:alpha"/>. Only the first format attribute is removed.
          if (tag.contains("name=\"android:")) tag = tag.replaceFirst("\\s+format=\"[^\"]*\"", "");
          m.appendReplacement(out, Matcher.quoteReplacement(tag));
        }
        m.appendTail(out);
        // For example, <dimen name="d">50%</dimen> becomes <item type="dimen" format="fraction"
        // name="d">50%</item>. Dimens without a '%' are not matched.
        fixed = MACRO.matcher(out).replaceAll("")
            .replaceAll("<id(\\s+name=\"[^\"]*\")\\s*/>", "<item type=\"id\"$1/>")
            .replaceAll("<dimen(\\s+name=\"[^\"]*\")>\\s*(-?[0-9.]+%p?)\\s*</dimen>",
                "<item type=\"dimen\" format=\"fraction\"$1>$2</item>");
      } else {
        // Every quoted @id/ in layouts, drawables and other files becomes @+id/, which declares
        // the id at the place it is used.
        fixed = fixed.replace("\"@id/", "\"@+id/");
      }
      // Repeating the pass expands macros whose values refer to other macros: with a = "@macro/b"
      // and b = "4dp", pass one gives @macro/b and pass two gives 4dp. Unknown names are left
      // unchanged, so only the cap of five ends the loop.
      for (int i = 0; i < 5 && fixed.contains("@macro/"); i++) {
        fixed = MACRO_REF.matcher(fixed).replaceAll(
            r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
      }
      // Files are written only when they changed, which leaves untouched files' timestamps alone.
      if (!fixed.equals(text)) Files.writeString(f, fixed);
    }
  }

  static boolean isValues(Path f) {
    // Qualified folders such as values-night or values-v21 also count as values directories.
    return f.getParent().getFileName().toString().startsWith("values");
  }

  static List<String> readList(Path f) throws IOException {
    if (!Files.exists(f)) return List.of();
    String s = Files.readString(f).trim();
    // The split uses the platform path separator (':' or ';'), matching how the list file is
    // joined. A missing or blank file yields an empty list.
    return s.isEmpty() ? List.of() : Arrays.asList(s.split(Pattern.quote(File.pathSeparator)));
  }

  static String packageOf(Path manifest) throws IOException {
    // The lazy match takes the first package attribute in the manifest tag, and the required
    // leading whitespace keeps longer attribute names ending in "package" from matching.
    Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
        .matcher(Files.readString(manifest));
    if (!m.find()) throw new IOException("no package attribute in " + manifest);
    return m.group(1);
  }

  static void unzip(Path zip, Path dest) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        // After normalization, an entry such as "../x" that would land outside dest causes an
        // IOException.
        Path out = dest.resolve(e.getName()).normalize();
        if (!out.startsWith(dest)) throw new IOException("bad entry " + e.getName() + " in " + zip);
        if (e.isDirectory()) {
          Files.createDirectories(out);
          continue;
        }
        Files.createDirectories(out.getParent());
        // Files.copy reads only the current entry's bytes from the zip stream. REPLACE_EXISTING
        // lets later jars overwrite identical paths.
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order puts children before their parents, so each directory is already empty when
      // it is deleted.
      for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
    }
  }
}
