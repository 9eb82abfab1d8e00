/*
 * Defines two fixed runtime descriptors, one for arm64-v8a and one for x86_64, each pairing
 * download URLs built from a package name with fixed hex strings, numeric values, a rootfs archive
 * name and a musl loader path.
 */
package unnamed;

import java.util.List;

public abstract class RuntimeArtifacts {
    public static final DispatcherSet ARM64_RUNTIME = new DispatcherSet("arm64-v8a", buildDownloadUrls("cli-linux-arm64-musl"), "ef26ea9a81b8adf4185a47b7d3aa5bb3a2a69bc4297cbdaaff9641881339b594", 115471239L, "2d719ef7b593a3e836dab611bc28da0e9ee71958d5e72ddb41e0f6abe2924e14", 245570664L, "rootfs-arm64.tgz", "de1cd0faada1a57bb202ba8348a8d4c266fbaea84429d7866f0d77a7dd24963f", 13446190L, "lib/ld-musl-aarch64.so.1");
    public static final DispatcherSet X86_64_RUNTIME = new DispatcherSet("x86_64", buildDownloadUrls("cli-linux-x64-musl"), "60d1081dcc5fe92935b65b9b2da8fdb9897af1e1727249950e4207e7b29f279f", 117261435L, "8b071dcb704137eb9be83cd84ebd634e9409f9b9aaf9d8e562e1c69941743ce4", 251573672L, "rootfs-x86_64.tgz", "4f2a28696e41a7d633e88ad7ba968de11aee5f2758f92436e89a079f60a3badd", 25773093L, "lib/ld-musl-x86_64.so.1");

    /**
     * Ordered download sources for the given package archive.
     */
    public static List buildDownloadUrls(String packageName) {
        // Returns two URLs in a fixed order, a download host first and the npm registry tarball
        // path second; for cli-linux-arm64-musl both entries end in
        // cli-linux-arm64-musl-2.2.5.tgz, and the registry entry also names the package under the
        // @opencode scope.
        return ListFactory.of(new String[]{"https://download.example/runtime/opencode/2.2.5/" + packageName + "-2.2.5.tgz", "https://registry.npmjs.org/@opencode/" + packageName + "/-/" + packageName + "-2.2.5.tgz"});
    }
}
