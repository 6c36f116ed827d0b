/*
 * Turns the AARs and the app's res tree into a linked resource apk and R classes, then writes the
 * test config that points at it. Each main AAR is unpacked once into target/aar, and its jars go
 * into classes; test-only AARs add jars to test-classes only. The res trees are copied with
 * rewrites, and every @+id name is gathered into one shared set, which must be complete before
 * generated.xml is written. aapt must finish before its R.txt is read, because that file supplies
 * the final values that each library R is rebuilt from.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven in generate-sources (plain JDK, no Android SDK): puts the classes of
 * each AAR on the class path, links the app's and the AARs' resources with Debian's aapt into
 * target/resources.ap_, writes the R classes, and tells Robolectric where the apk is.
 * Argument: the target directory, holding aars.txt and test-aars.txt from maven-dependency-plugin.
 */
public class AndroidResources {
  /**
   * Passed to aapt as -I, so framework resources and android: attributes resolve while linking.
   */
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
  /**
   * Captures the name after @+id/ in word characters only; for example "@+id/btn_ok" yields
   * btn_ok.
   */
  static final Pattern PLUS_ID = Pattern.compile("@\\+id/(\\w+)");

  public static void main(String[] args) throws Exception {
    // Made absolute so the apk path later written into test_config.properties is absolute too.
    Path target = Paths.get(args[0]).toAbsolutePath();
    List<String> main = aars(target.resolve("aars.txt"));
    List<String> test = aars(target.resolve("test-aars.txt"));
    // An AAR on both lists is handled only as a main dependency, so it is unpacked into classes
    // and not again for tests.
    test.removeAll(main);
    Path work = target.resolve("aar");
    List<Path> libs = new ArrayList<>();
    // Only main AARs are kept in libs, so only they contribute resources and R classes; test AARs
    // contribute classes alone.
    for (String aar : main) libs.add(unpack(Paths.get(aar), work, target.resolve("classes")));
    for (String aar : test) unpack(Paths.get(aar), work, target.resolve("test-classes"));

    Path appRes = target.resolve("app-res");
    Set<String> ids = new TreeSet<>();
    // The app tree is copied first, so it becomes the first -S directory, and aapt gives the
    // leftmost match precedence. The TreeSet keeps ids sorted and free of duplicates across the
    // app and all libraries.
    copyTree(Paths.get("src/main/res"), appRes, ids);
    List<String> resDirs = new ArrayList<>(List.of(appRes.toString()));
    for (Path lib : libs) {
      if (Files.isDirectory(lib.resolve("res"))) {
        // The fixed copy goes beside the unpacked res. The directory check keeps a library without
        // res out of resDirs.
        copyTree(lib.resolve("res"), lib.resolve("res-fixed"), ids);
        resDirs.add(lib.resolve("res-fixed").toString());
      }
    }
    StringBuilder values = new StringBuilder("<resources>\n");
    // Every gathered id is declared once in the app's values, whichever file used @+id for it.
    for (String id : ids) values.append("<item type=\"id\" name=\"").append(id).append("\"/>\n");
    Path nav = appRes.resolve("navigation");
    if (Files.isDirectory(nav)) {
      Files.createDirectories(appRes.resolve("xml"));
      // Each graph is moved into xml and aliased: navigation/main.xml becomes xml/main.xml plus a
      // navigation item "main" whose value is @xml/main.
      for (Path graph : list(nav)) {
        String name = graph.getFileName().toString().replace(".xml", "");
        Files.move(graph, appRes.resolve("xml").resolve(graph.getFileName()), StandardCopyOption.REPLACE_EXISTING);
        values.append("<item type=\"navigation\" name=\"").append(name).append("\">@xml/").append(name).append("</item>\n");
      }
      // The directory is deleted only after every entry listed in it has been moved out.
      Files.delete(nav);
    }
    // values may not exist in the app tree. It is created here so the id and navigation items land
    // in one generated file.
    Files.createDirectories(appRes.resolve("values"));
    Files.writeString(appRes.resolve("values/generated.xml"), values.append("</resources>\n"));

    Path gen = target.resolve("generated-sources/r");
    Path symbols = target.resolve("symbols");
    Files.createDirectories(gen);
    Files.createDirectories(symbols);
    Path apk = target.resolve("resources.ap_");
    // -m creates package directories for the app R under -J. --auto-add-overlay accepts resources
    // that appear only in later -S directories. --output-text-symbols writes the R.txt read below.
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-J", gen.toString(),
        "--output-text-symbols", symbols.toString(), "-F", apk.toString()));
    for (String dir : resDirs) { cmd.add("-S"); cmd.add(dir); }
    Process aapt = new ProcessBuilder(cmd).inheritIO().start();
    // inheritIO sends aapt's messages to the Maven log, and a non-zero exit ends the build here.
    if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

    String appPackage = manifestPackage(Paths.get("src/main/AndroidManifest.xml"));
    Map<String, String> finalValues = new HashMap<>();
    for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
      // The limit of 4 keeps a styleable value such as "{ 0x1, 0x2 }" whole. A line "int id foo
      // 0x7f0a0001" maps "id foo" to 0x7f0a0001.
      String[] p = line.split(" ", 4);
      finalValues.put(p[1] + " " + p[2], p[3]);
    }
    // Seeded with the app package because aapt already wrote that R under -J. A library sharing a
    // package with the app, or with an earlier library, gets no second R.
    Set<String> done = new HashSet<>(List.of(appPackage));
    for (Path lib : libs) {
      Path txt = lib.resolve("R.txt");
      String pkg = manifestPackage(lib.resolve("AndroidManifest.xml"));
      // Libraries without an R.txt get no R class.
      if (Files.isRegularFile(txt) && done.add(pkg)) writeR(pkg, txt, finalValues, gen);
    }

    Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(config.getParent());
    // The apk, manifest and package are given as properties in the file Robolectric reads from the
    // test class path.
    Files.writeString(config, "android_resource_apk=" + apk + "\nandroid_merged_manifest="
        + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath() + "\nandroid_custom_package=" + appPackage + "\n");
  }

  /**
   * Reads one line of paths joined by the platform path separator. A blank file gives an empty
   * list. The list is mutable because main removes entries from it.
   */
  static List<String> aars(Path file) throws IOException {
    String text = Files.readString(file).trim();
    return text.isEmpty() ? new ArrayList<>() : new ArrayList<>(List.of(text.split(File.pathSeparator)));
  }

  static List<Path> list(Path dir) throws IOException {
    // Sorted, so navigation graphs and library jars are handled in a stable name order;
    // try-with-resources closes the directory stream.
    try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
  }

  /** Unzips the AAR once, and its classes.jar and libs/*.jar into classesDir. */
  static Path unpack(Path aar, Path work, Path classesDir) throws IOException {
    // The directory is named after the AAR file without ".aar". An existing directory counts as
    // already unpacked, and then nothing is extracted into classesDir either.
    Path dir = work.resolve(aar.getFileName().toString().replace(".aar", ""));
    if (!Files.isDirectory(dir)) {
      unzip(Files.newInputStream(aar), dir);
      // classes.jar comes first, then the libs jars in name order. Missing jars are skipped, and a
      // later jar overwrites same-named entries.
      List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
      if (Files.isDirectory(dir.resolve("libs"))) jars.addAll(list(dir.resolve("libs")));
      for (Path jar : jars) if (Files.isRegularFile(jar)) unzip(Files.newInputStream(jar), classesDir);
    }
    return dir;
  }

  static void unzip(InputStream in, Path into) throws IOException {
    try (ZipInputStream zip = new ZipInputStream(in)) {
      for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
        Path out = into.resolve(e.getName()).normalize();
        // Directory entries are skipped because createDirectories makes the parents. MANIFEST.MF
        // is skipped so jars extracted into one classes directory don't replace each other's
        // manifest.
        if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
        Files.createDirectories(out.getParent());
        // Copies the current entry only, up to its end, so the loop can move on to the next entry.
        Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /** Copies a res tree, rewriting what aapt v1 can't read, and gathers every @+id name. */
  static void copyTree(Path from, Path to, Set<String> ids) throws IOException {
    // A missing source tree copies nothing and adds no ids.
    if (!Files.isDirectory(from)) return;
    try (Stream<Path> s = Files.walk(from)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        // Keeps the relative layout; for example from/layout/main.xml goes to to/layout/main.xml.
        Path out = to.resolve(from.relativize(f).toString());
        Files.createDirectories(out.getParent());
        // Files other than XML, such as images, are copied byte for byte and not scanned for ids.
        if (!f.toString().endsWith(".xml")) { Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING); continue; }
        String xml = Files.readString(f);
        Matcher m = PLUS_ID.matcher(xml);
        while (m.find()) ids.add(m.group(1));
        // Rewrites apply only under values* folders, such as values or values-v21. For example <id
        // name="foo"/> becomes <item type="id" name="foo"/>, and the format is dropped from an
        // android: attr whether it comes before or after the name.
        if (f.getParent().getFileName().toString().startsWith("values")) {
          xml = xml.replaceAll("<id name=\"(\\w+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
              .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:")
              .replaceAll("(<attr name=\"android:\\w+\")\\s+format=\"[^\"]*\"", "$1");
        }
        Files.writeString(out, xml);
      }
    }
  }

  static String manifestPackage(Path manifest) throws IOException {
    // Takes the first package="..." anywhere in the file, and a manifest without one stops the
    // build.
    Matcher m = Pattern.compile("package=\"([\\w.]+)\"").matcher(Files.readString(manifest));
    if (!m.find()) throw new IllegalStateException("no package in " + manifest);
    return m.group(1);
  }

  /** A library's R, holding its own symbols with the app's final values. */
  static void writeR(String pkg, Path txt, Map<String, String> values, Path gen) throws IOException {
    // TreeMap orders the nested classes by type name.
    Map<String, StringBuilder> types = new TreeMap<>();
    for (String line : Files.readAllLines(txt)) {
      String[] p = line.split(" ", 4);
      if (p.length < 3) continue;
      // Looks up the library's symbol in the app's final values; for example "id foo" gets the
      // linked id, not the one the library was built with. Symbols aapt didn't produce are left
      // out.
      String value = values.get(p[1] + " " + p[2]);
      if (value == null) continue;
      types.computeIfAbsent(p[1], k -> new StringBuilder())
          .append("    public static final ").append(p[0]).append(' ').append(p[2]).append(" = ")
          .append(p[0].equals("int[]") ? "new int[]" + value : value).append(";\n");
    }
    StringBuilder r = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
    types.forEach((type, body) -> r.append("  public static final class ").append(type).append(" {\n").append(body).append("  }\n"));
    // A package a.b.c is written to gen/a/b/c/R.java.
    Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(out.getParent());
    Files.writeString(out, r.append("}\n"));
  }
}
