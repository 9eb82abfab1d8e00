package unnamed;

import java.util.List;

/**
 * The runtime release for one ABI: package download sources, archive and binary checksums and sizes,
 * the bundled rootfs asset with its checksum and size, and the musl loader path the rootfs must hold.
 */
public final class DispatcherSet {
    public final String arch;
    public final List<String> downloadUrls;
    public final String archiveSha256;
    public final long archiveSize;
    public final String opencodeSha256;
    public final long opencodeSize;
    public final String rootfsAssetName;
    public final String rootfsSha256;
    public final long rootfsSize;
    public final String requiredRootfsPath;

    public DispatcherSet(String arch, List<String> downloadUrls, String archiveSha256, long archiveSize, String opencodeSha256, long opencodeSize, String rootfsAssetName, String rootfsSha256, long rootfsSize, String requiredRootfsPath) {
        this.arch = arch;
        this.downloadUrls = downloadUrls;
        this.archiveSha256 = archiveSha256;
        this.archiveSize = archiveSize;
        this.opencodeSha256 = opencodeSha256;
        this.opencodeSize = opencodeSize;
        this.rootfsAssetName = rootfsAssetName;
        this.rootfsSha256 = rootfsSha256;
        this.rootfsSize = rootfsSize;
        this.requiredRootfsPath = requiredRootfsPath;
    }
}
