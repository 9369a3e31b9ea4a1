#!/usr/bin/env python3
"""Does for Maven what the Android Gradle plugin would: unpacks the AARs that Maven resolved,
compiles the app's and the libraries' resources with Debian's aapt (v1), writes R for the app
and for each library package, and tells Robolectric where the resources are.

Run by exec-maven-plugin in generate-sources; argument: aapt's framework-res.apk.
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = sys.argv[1]
TARGET = "target"
AARS = os.path.join(TARGET, "aars")
APP_PACKAGE = "com.dallelio.fastway"


def aar_list(name):
    path = os.path.join(TARGET, name)
    text = open(path).read().strip() if os.path.exists(path) else ""
    return [p for p in text.split(os.pathsep) if p]


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(AARS, name)
    if not os.path.exists(os.path.join(out, ".done")):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        fix_res(os.path.join(out, "res"))
        open(os.path.join(out, ".done"), "w").close()
    return out


def fix_res(res):
    """aapt v1 does not read some aapt2-era syntax found in newer AARs."""
    if not os.path.isdir(res):
        return
    for d in os.listdir(res):
        if not d.startswith("values"):
            continue
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            s = open(p, encoding="utf-8").read()
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            t = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                       lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), t)
            if t != s:
                open(p, "w", encoding="utf-8").write(t)


def copy_classes(aar_dir, dest):
    jars = [os.path.join(aar_dir, "classes.jar")]
    libs = os.path.join(aar_dir, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for n in z.namelist():
                if n.endswith("/") or n.endswith("module-info.class") or re.match(r"META-INF/.*\.(SF|RSA|DSA|MF)$", n):
                    continue
                target = os.path.join(dest, n)
                if not os.path.exists(target):
                    os.makedirs(os.path.dirname(target), exist_ok=True)
                    with z.open(n) as src, open(target, "wb") as out:
                        shutil.copyfileobj(src, out)


def declared_ids(res_dirs):
    """aapt v1 wants an id declared before a layout names it with @id/: declare all of them."""
    ids = set()
    for res in res_dirs:
        for root, _, files in os.walk(res):
            for f in files:
                if f.endswith(".xml"):
                    ids.update(re.findall(r"@\+?id/([A-Za-z0-9_.]+)", open(os.path.join(root, f), encoding="utf-8").read()))
    out = os.path.join(TARGET, "res-ids", "values")
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "ids.xml"), "w") as f:
        f.write("<resources>\n" + "".join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)) + "</resources>\n")
    return os.path.dirname(out)


def library_r(package, r_txt, app_ids, rdir):
    """The library's R with the ids that aapt gave the merged app."""
    lines = []
    by_type = {}
    for line in open(r_txt):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            by_type.setdefault(parts[1], []).append((parts[0], parts[2]))
    for typ, entries in sorted(by_type.items()):
        lines.append("  public static final class %s {" % typ)
        for kind, name in entries:
            value = app_ids.get((typ, name))
            if value is not None:
                lines.append("    public static %s %s = %s;" % (kind, name, value))
        lines.append("  }")
    path = os.path.join(rdir, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("package %s;\n\npublic final class R {\n%s\n}\n" % (package, "\n".join(lines)))


def main():
    os.makedirs(AARS, exist_ok=True)
    main_aars = aar_list("aars-main.txt")
    test_only = [a for a in aar_list("aars-test.txt") if a not in main_aars]
    res_dirs, packages = [], []
    for aar in main_aars:
        d = unpack(aar)
        copy_classes(d, os.path.join(TARGET, "classes"))
        if os.path.isdir(os.path.join(d, "res")):
            res_dirs.append(os.path.join(d, "res"))
        manifest = open(os.path.join(d, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        if os.path.exists(os.path.join(d, "R.txt")) and os.path.getsize(os.path.join(d, "R.txt")):
            packages.append((package, os.path.join(d, "R.txt")))
    for aar in test_only:
        copy_classes(unpack(aar), os.path.join(TARGET, "test-classes"))

    rdir = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    symbols = os.path.join(TARGET, "r-symbols")
    os.makedirs(symbols, exist_ok=True)
    ids_dir = declared_ids(["src/main/res"] + res_dirs)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-S", "src/main/res", "-S", ids_dir]
    for r in res_dirs:
        cmd += ["-S", r]
    cmd += ["-J", rdir, "-F", os.path.join(TARGET, "resources.ap_"), "--output-text-symbols", symbols]
    subprocess.run(cmd, check=True)

    app_ids = {}
    for line in open(os.path.join(symbols, "R.txt")):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            app_ids[(parts[1], parts[2])] = parts[3]
    for package, r_txt in packages:
        if package != APP_PACKAGE:
            library_r(package, r_txt, app_ids, rdir)

    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.abspath("src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.abspath(os.path.join(TARGET, "resources.ap_")))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
