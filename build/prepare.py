#!/usr/bin/env python3
"""The build's step before compiling (run by Maven's exec plugin after the dependency plugin wrote the class path).

main: lays the sources that build/sources.txt lists into target/sources, puts each AAR's classes into
      target/classes (Maven puts no AAR on a class path), and runs Debian's aapt over src/main/res and the AARs'
      res/ folders (a normalised copy that aapt 10 reads) to make my.delivery.R, the libraries' R classes, the
      resource package and the test_config.properties that Robolectric reads.
test: puts the classes of the AARs that only the tests use into target/test-classes.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
SOURCE_ROOTS = ("src/main/java/", "stubs/")


def listed_sources():
    """build/sources.txt: one path a line (a file, or a folder taken whole); '-path' leaves a path out."""
    take, leave = [], []
    for line in open(os.path.join(ROOT, "build", "sources.txt")):
        line = line.split("#", 1)[0].strip()
        if line:
            (leave if line.startswith("-") else take).append(line.lstrip("-").rstrip("/"))
    files = set()
    for path in take:
        full = os.path.join(ROOT, path)
        if os.path.isdir(full):
            for d, _, names in os.walk(full):
                files.update(os.path.relpath(os.path.join(d, n), ROOT) for n in names if n.endswith((".kt", ".java")))
        elif os.path.isfile(full):
            files.add(path)
    return sorted(f for f in files if not any(f == p or f.startswith(p + "/") for p in leave))


def lay_sources(out):
    shutil.rmtree(out, ignore_errors=True)
    for f in listed_sources():
        rel = next(f[len(r):] for r in SOURCE_ROOTS if f.startswith(r))
        dest = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        os.symlink(os.path.join(ROOT, f), dest)


def unpack_classes(aars, dest, stamp_name):
    stamp = os.path.join(TARGET, stamp_name)
    key = hashlib.sha1("\n".join(aars).encode()).hexdigest()
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.isdir(dest):
        return
    os.makedirs(dest, exist_ok=True)
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            for jar in [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]:
                with zipfile.ZipFile(z.open(jar)) as classes:
                    for n in classes.namelist():
                        if not n.endswith("/") and not n.startswith("META-INF/MANIFEST") and not n.endswith((".SF", ".RSA", ".DSA")):
                            classes.extract(n, dest)
    open(stamp, "w").write(key)


def manifest_package(aar):
    with zipfile.ZipFile(aar) as z:
        m = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode("utf-8", "replace"))
    return m.group(1) if m else None


def normalise_res(aars, out):
    """A copy of the AARs' res/ folders in the forms that aapt 10 (API 29) reads; the libraries stay untouched."""
    shutil.rmtree(out, ignore_errors=True)
    files, macros = [], {}
    for i, aar in enumerate(aars):
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                parts = n.split("/")
                if len(parts) != 3 or parts[0] != "res" or not parts[2]:
                    continue
                v = re.search(r"-v(\d+)(-|$)", parts[1])
                if v and int(v.group(1)) >= 30:
                    continue
                text = z.read(n)
                if n.endswith(".xml"):
                    text = text.decode("utf-8")
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                        macros[m.group(1)] = m.group(2)
                files.append((os.path.join(out, "%03d" % i, parts[1], parts[2]), parts[1], text))
    for path, folder, text in files:
        if isinstance(text, str):
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
            text = re.sub(r'<attr\s[^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
            if folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            text = text.encode("utf-8")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "wb").write(text)
    return sorted(os.path.join(out, d) for d in os.listdir(out)) if os.path.isdir(out) else []


def tree_hash(*paths):
    h = hashlib.sha1()
    for p in paths:
        for d, dirs, names in os.walk(p) if os.path.isdir(p) else [(os.path.dirname(p), [], [os.path.basename(p)])]:
            dirs.sort()
            for n in sorted(names):
                f = os.path.join(d, n)
                h.update(f.encode())
                h.update(open(f, "rb").read())
    return h.hexdigest()


def resources(aars, sources):
    manifest = os.path.join(ROOT, "src/main/AndroidManifest.xml")
    res = os.path.join(ROOT, "src/main/res")
    gen, apk, stamp = os.path.join(TARGET, "r"), os.path.join(TARGET, "resources.ap_"), os.path.join(TARGET, "r.stamp")
    key = tree_hash(manifest, res, __file__) + hashlib.sha1("\n".join(aars).encode()).hexdigest()
    if not (os.path.exists(stamp) and open(stamp).read() == key):
        lib_res = normalise_res([a for a in aars], os.path.join(TARGET, "aar-res"))
        packages = sorted({p for p in map(manifest_package, aars) if p and p != "my.delivery"})
        shutil.rmtree(gen, ignore_errors=True)
        os.makedirs(gen)
        cmd = ["aapt", "package", "-f", "-m", "-M", manifest, "-I", FRAMEWORK, "-J", gen, "-F", apk, "--auto-add-overlay",
               "--extra-packages", ":".join(packages), "-S", res]
        for r in lib_res:
            cmd += ["-S", r]
        run = subprocess.run(cmd, capture_output=True, text=True)
        if run.returncode:
            sys.exit("aapt failed:\n" + run.stderr[-20000:])
        open(stamp, "w").write(key)
    for d, _, names in os.walk(gen):
        for n in names:
            dest = os.path.join(sources, os.path.relpath(os.path.join(d, n), gen))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy(os.path.join(d, n), dest)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    open(os.path.join(config, "test_config.properties"), "w").write(
        "android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=my.delivery\n" % (apk, manifest))


def main():
    mode = sys.argv[1]
    classpath = open(os.path.join(TARGET, "classpath." + mode)).read().strip().split(os.pathsep)
    aars = sorted(p for p in classpath if p.endswith(".aar"))
    if mode == "main":
        sources = os.path.join(TARGET, "sources")
        lay_sources(sources)
        unpack_classes(aars, os.path.join(TARGET, "classes"), "aar-classes.stamp")
        resources(aars, sources)
        open(os.path.join(TARGET, "aars.main"), "w").write("\n".join(aars))
    else:
        main_aars = set(open(os.path.join(TARGET, "aars.main")).read().split("\n")) if os.path.exists(
            os.path.join(TARGET, "aars.main")) else set()
        unpack_classes([a for a in aars if a not in main_aars], os.path.join(TARGET, "test-classes"), "aar-test-classes.stamp")


if __name__ == "__main__":
    main()
