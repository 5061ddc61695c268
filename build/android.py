#!/usr/bin/env python3
"""The Android steps Maven has no plugin for, run in generate-sources (usage: android.py TARGET_DIR).

1. Unpacks each aar that maven-dependency-plugin copied to TARGET/aars: its classes go to TARGET/classes,
   where javac, kotlinc and surefire all see them, and a copy of its res, mended for Debian's aapt (AAPT1),
   to TARGET/aar-res.
2. Stages src/main/java into TARGET/staged-src, leaving out the files that README.md lists as out of the build,
   with stubs/main/java: the stand-ins for outside SDKs that the app's code calls; and src/test/java into
   TARGET/staged-test, leaving out the listed tests.
3. Runs aapt over the app's res and the aars' res: the app's R, each library's R (from the aar's R.txt with
   aapt's ids), the resource apk and the test_config.properties that Robolectric reads.
4. Builds the native library astro-jni from src/main/c with gcc into TARGET/native.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, "target")
APP_PACKAGE = "cc.valnerio.astroweather"
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"


def run(*cmd, **kw):
    subprocess.run(cmd, check=True, **kw)


def mend_values(text):
    """Values files: the resource forms AAPT1 predates."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', text)

    def styleable(m):
        return re.sub(r'<attr [^>]*name="android:[^>]*>', lambda a: re.sub(r'\s+format="[^"]*"', "", a.group(0)), m.group(0))
    return re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)


def unpack_aars():
    stamp = os.path.join(TARGET, "aar-res", ".done")
    if os.path.exists(stamp):
        return
    classes = os.path.join(TARGET, "classes")
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(TARGET, "aar-res", name)
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    jar = os.path.join(out, entry)
                    z.extract(entry, out)
                    with zipfile.ZipFile(jar) as j:
                        for member in j.namelist():
                            if not member.endswith("/") and not re.match(r"META-INF/.*\.(SF|RSA|DSA|EC)$", member):
                                j.extract(member, classes)
                elif entry in ("AndroidManifest.xml", "R.txt") or (entry.startswith("res/") and not entry.endswith("/")):
                    z.extract(entry, out)
        mend_res(os.path.join(out, "res"))
    open(stamp, "w").close()


def mend_res(res):
    if not os.path.isdir(res):
        return
    macros = {}
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding="utf-8").read()):
            macros[name] = value
    for folder in os.listdir(res):
        qualified = re.search(r"-v(\d+)", folder)
        if qualified and int(qualified.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, folder))
            continue
        for path in glob.glob(os.path.join(res, folder, "*.xml")):
            text = open(path, encoding="utf-8").read()
            text = re.sub(r"<macro name=[^>]*>[^<]*</macro>", "", text)
            text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)
            if folder.startswith("values"):
                text = mend_values(text)
            else:
                text = re.sub(r'"@id/', '"@+id/', text)
            open(path, "w", encoding="utf-8").write(text)


def out_of_build():
    """The source files README.md's section "Out of the build" lists, as paths from the project root."""
    readme = open(os.path.join(ROOT, "README.md"), encoding="utf-8").read()
    section = readme.split("<!-- out-of-build -->")[1].split("<!-- /out-of-build -->")[0]
    return set(re.findall(r"^- `([^`]+)`", section, flags=re.M))


def stage_sources():
    staged = os.path.join(TARGET, "staged-src")
    shutil.rmtree(staged, ignore_errors=True)
    left_out = out_of_build()
    for source_root in (os.path.join(ROOT, "src", "main", "java"), os.path.join(ROOT, "stubs", "main", "java")):
        for folder, _, files in os.walk(source_root):
            for name in files:
                path = os.path.join(folder, name)
                relative = os.path.relpath(path, ROOT)
                if relative in left_out:
                    continue
                copy = os.path.join(staged, os.path.relpath(path, source_root))
                os.makedirs(os.path.dirname(copy), exist_ok=True)
                shutil.copy2(path, copy)
    # Tests of classes still out of the build wait with them.
    staged_tests = os.path.join(TARGET, "staged-test")
    shutil.rmtree(staged_tests, ignore_errors=True)
    source_root = os.path.join(ROOT, "src", "test", "java")
    for folder, _, files in os.walk(source_root):
        for name in files:
            path = os.path.join(folder, name)
            if os.path.relpath(path, ROOT) not in left_out:
                copy = os.path.join(staged_tests, os.path.relpath(path, source_root))
                os.makedirs(os.path.dirname(copy), exist_ok=True)
                shutil.copy2(path, copy)


def lstar_apk():
    """A tiny apk of package android declaring android:lStar, which Debian's framework-res lacks."""
    work = os.path.join(TARGET, "lstar")
    apk = os.path.join(work, "lstar.apk")
    if os.path.exists(apk):
        return apk
    os.makedirs(os.path.join(work, "res", "values"), exist_ok=True)
    open(os.path.join(work, "AndroidManifest.xml"), "w").write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    open(os.path.join(work, "res", "values", "values.xml"), "w").write(
        '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>\n')
    run("aapt", "package", "-f", "-x", "-M", os.path.join(work, "AndroidManifest.xml"), "-S", os.path.join(work, "res"),
        "-F", apk)
    return apk


def read_symbols(path):
    """R.txt lines: type kind name value."""
    symbols = []
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols.append(parts)
    return symbols


def library_r(package, symbols, ids, r_src):
    by_type = {}
    for kind, rtype, name, _ in symbols:
        if (rtype, name) in ids:
            by_type.setdefault(rtype, []).append((kind, name, ids[(rtype, name)][1]))
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype in sorted(by_type):
        lines.append("  public static final class %s {" % rtype)
        for kind, name, value in by_type[rtype]:
            lines.append("    public static %s %s = %s;" % (kind, name, value.strip()))
        lines.append("  }")
    lines.append("}")
    folder = os.path.join(r_src, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, "R.java"), "w", encoding="utf-8").write("\n".join(lines) + "\n")


def resources():
    out = os.path.join(TARGET, "android")
    r_src = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(r_src, ignore_errors=True)
    os.makedirs(r_src)
    os.makedirs(out, exist_ok=True)
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    aar_dirs = sorted(d for d in glob.glob(os.path.join(TARGET, "aar-res", "*")) if os.path.isdir(d))
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "--no-version-vectors",
           "--output-text-symbols", out, "-M", manifest, "-S", os.path.join(ROOT, "src", "main", "res")]
    for d in aar_dirs:
        if os.path.isdir(os.path.join(d, "res")):
            cmd += ["-S", os.path.join(d, "res")]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    apk = os.path.join(out, "resources.ap_")
    cmd += ["-I", FRAMEWORK_RES, "-I", lstar_apk(), "-J", r_src, "-F", apk]
    run(*cmd)
    ids = {(rtype, name): (kind, value) for kind, rtype, name, value in read_symbols(os.path.join(out, "R.txt"))}
    library_r("com.calrizo", read_symbols(os.path.join(out, "R.txt")), ids, r_src)  # the bundled SDK reads the app's R
    for d in aar_dirs:
        r_txt = os.path.join(d, "R.txt")
        if not os.path.exists(r_txt) or not os.path.getsize(r_txt):
            continue
        package = re.search(r'package="([^"]+)"', open(os.path.join(d, "AndroidManifest.xml")).read()).group(1)
        library_r(package, read_symbols(r_txt), ids, r_src)
    config = os.path.join(TARGET, "robolectric", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    open(os.path.join(config, "test_config.properties"), "w").write(
        "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n" % (manifest, apk, APP_PACKAGE))


def native():
    sources = sorted(glob.glob(os.path.join(ROOT, "src", "main", "c", "*.c")))
    if not sources:
        return
    java_home = os.path.dirname(os.path.dirname(os.path.realpath(shutil.which("javac"))))
    os.makedirs(os.path.join(TARGET, "native"), exist_ok=True)
    run("gcc", "-shared", "-fPIC", "-O2", "-Wall", "-I" + os.path.join(java_home, "include"),
        "-I" + os.path.join(java_home, "include", "linux"), *sources,
        "-o", os.path.join(TARGET, "native", "libastro-jni.so"), "-lnova", "-lm", "-lpthread")


if __name__ == "__main__":
    unpack_aars()
    stage_sources()
    resources()
    native()
