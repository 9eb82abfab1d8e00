#!/usr/bin/env python3
"""Android packaging steps for the Maven build (run in generate-sources).

For each AAR that maven-dependency-plugin copied to target/aar (and target/aar-test for tests): put its
classes.jar (and libs/*.jar) on the class path by extracting it into target/classes (target/test-classes), copy its
res with two mends that Debian's aapt needs, merge its manifest entries into the app's manifest, then run aapt once
over the app's res and every AAR's res: R.java for the app and every library package, and the resources apk.
Last, point Robolectric at the merged manifest and the resources apk (test_config.properties).
"""
import glob, os, re, shutil, subprocess, sys, zipfile

target, basedir = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2])
APP = "dev.opencode.android"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack(folder):
    """Each AAR file in folder, unzipped to a folder of its name."""
    out = []
    for path in sorted(glob.glob(os.path.join(folder, "*.aar"))):
        aar = path[:-len(".aar")]
        shutil.rmtree(aar, ignore_errors=True)
        with zipfile.ZipFile(path) as z:
            z.extractall(aar)
        out.append(aar)
    return out


def extract_jars(aar, dest):
    jars = [os.path.join(aar, "classes.jar")] + sorted(glob.glob(os.path.join(aar, "libs", "*.jar")))
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for name in z.namelist():
                    # Kotlin needs META-INF/*.kotlin_module to find top-level functions.
                    if not name.endswith("/") and (not name.startswith("META-INF/") or name.endswith(".kotlin_module")):
                        z.extract(name, dest)


def copy_res(aar, dest):
    shutil.copytree(os.path.join(aar, "res"), dest)
    for path in glob.glob(os.path.join(dest, "values*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        mended = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        mended = re.sub(r'<attr name="android:lStar"\s*/>', "", mended)
        if mended != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(mended)


def main():
    res_dirs, packages, entries, top = [os.path.join(basedir, "src/main/res")], [], [], []
    shutil.rmtree(os.path.join(target, "aar-res"), ignore_errors=True)
    for aar in unpack(os.path.join(target, "aar")):
        extract_jars(aar, os.path.join(target, "classes"))
        manifest = open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8").read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        app = re.search(r"<application[^>]*?(/>|>(.*?)</application>)", manifest, re.S)
        if app and app.group(2):
            entries.append(re.sub(r'\s+tools:\w+="[^"]*"', "", app.group(2)))
        top += re.findall(r"<(?:uses-)?permission\b[^>]*/>", manifest)
        res = os.path.join(aar, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(os.path.join(target, "aar-res", os.path.basename(aar)))
            copy_res(aar, res_dirs[-1])
    for aar in unpack(os.path.join(target, "aar-test")):
        extract_jars(aar, os.path.join(target, "test-classes"))

    manifest = open(os.path.join(basedir, "src/main/AndroidManifest.xml"), encoding="utf-8").read()
    for line in dict.fromkeys(top):
        name = re.search(r'android:name="([^"]+)"', line).group(1)
        if 'android:name="%s"' % name not in manifest:
            manifest = re.sub(r"(<application\b)", line + "\n    \\1", manifest, count=1)
    # Libraries declare androidx.startup's InitializationProvider each with their own initializers: one provider
    # with all their meta-data, as the manifest merger makes it.
    startup = re.compile(r'<provider\s+android:name="androidx\.startup\.InitializationProvider"[^>]*?(?:/>|>.*?</provider>)', re.S)
    meta = [m for e in entries for p in startup.findall(e) for m in re.findall(r"<meta-data\b[^>]*/>", p)]
    entries = [startup.sub("", e) for e in entries]
    if meta:
        entries.append('<provider android:name="androidx.startup.InitializationProvider" android:authorities='
                       '"${applicationId}.androidx-startup" android:exported="false">\n' + "\n".join(meta) + "\n</provider>")
    manifest = manifest.replace("</application>", "\n".join(entries) + "\n    </application>")
    manifest = manifest.replace("${applicationId}", APP)
    merged = os.path.join(target, "merged", "AndroidManifest.xml")
    os.makedirs(os.path.dirname(merged), exist_ok=True)
    with open(merged, "w", encoding="utf-8") as f:
        f.write(manifest)

    gen = os.path.join(target, "generated-sources", "r")
    os.makedirs(gen, exist_ok=True)
    apk = os.path.join(target, "resources.apk")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", merged, "-I", FRAMEWORK, "-J", gen, "-F", apk,
           "--extra-packages", ":".join(p for p in dict.fromkeys(packages) if p != APP)]
    for res in res_dirs:
        cmd += ["-S", res]
    assets = os.path.join(target, "assets")
    os.makedirs(assets, exist_ok=True)
    subprocess.run(cmd + ["-A", assets], check=True)

    config = os.path.join(target, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n"
                "android_custom_package=%s\n" % (merged, apk, assets, APP))


main()
