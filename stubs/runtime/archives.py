#!/usr/bin/env python3
"""STAND-IN (test host only) for the runtime archives the app installs on a phone: the rootfs asset
(rootfs-<arch>.tgz, an Alpine-like tree) and the agent server's npm package (cli-linux-<arch>-musl-2.2.5.tgz with
package/bin/opencode). Both are small archives with the layout the app's installer checks; the files are shell
scripts and text, the "opencode" binary hands over to the server stand-in of stubs/server. Run by the build:
  archives.py <target dir>
writes <target>/assets/rootfs-<arch>.tgz (the app's assets under Robolectric), <target>/stub-archives/<package>.tgz,
and <target>/stub-archives/stub-archives.properties with each archive's and binary's sha256 and size, from which a
run builds the release definition (DispatcherSet) it binds in the app's container.
"""
import hashlib, io, os, sys, tarfile

ARCHES = {"x86_64": ("cli-linux-x64-musl", "lib/ld-musl-x86_64.so.1"),
          "arm64-v8a": ("cli-linux-arm64-musl", "lib/ld-musl-aarch64.so.1")}
SH = b"#!/bin/sh\nexec /bin/busybox sh \"$@\"\n"
OPENCODE = b"#!/bin/sh\n# stand-in: the server stand-in of stubs/server\nexec java -cp \"$OPENCODE_STUB_CLASSPATH\" stubs.server.Main \"$@\"\n"


def tgz(files):
    out = io.BytesIO()
    with tarfile.open(fileobj=out, mode="w:gz", format=tarfile.GNU_FORMAT) as tar:
        for name, data in files.items():
            info = tarfile.TarInfo(name)
            info.size, info.mode, info.mtime = len(data), 0o755, 0
            tar.addfile(info, io.BytesIO(data))
    return out.getvalue()


def main(target):
    assets, archives = os.path.join(target, "assets"), os.path.join(target, "stub-archives")
    os.makedirs(assets, exist_ok=True)
    os.makedirs(archives, exist_ok=True)
    props = []
    for arch, (package, loader) in ARCHES.items():
        rootfs = tgz({"bin/sh": SH, "usr/bin/git": SH, "usr/bin/rg": SH, "usr/bin/curl": SH,
                      "usr/lib/libstdc++.so.6": b"stand-in\n", loader: b"stand-in\n",
                      "etc/ssl/certs/ca-certificates.crt": b"stand-in\n"})
        archive = tgz({"package/bin/opencode": OPENCODE})
        with open(os.path.join(assets, "rootfs-%s.tgz" % ("arm64" if arch == "arm64-v8a" else arch)), "wb") as f:
            f.write(rootfs)
        with open(os.path.join(archives, package + "-2.2.5.tgz"), "wb") as f:
            f.write(archive)
        for key, data in (("archive", archive), ("opencode", OPENCODE), ("rootfs", rootfs)):
            props.append("%s.%s.sha256=%s" % (arch, key, hashlib.sha256(data).hexdigest()))
            props.append("%s.%s.size=%d" % (arch, key, len(data)))
        props.append("%s.package=%s-2.2.5.tgz" % (arch, package))
    with open(os.path.join(archives, "stub-archives.properties"), "w") as f:
        f.write("\n".join(props) + "\n")


main(sys.argv[1])
