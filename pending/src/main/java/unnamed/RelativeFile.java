/*
 * A BaseFile built from a base file, a start file and a target string.
 */
package unnamed;

import java.io.File;

public final class RelativeFile extends BaseFile {

    public RelativeFile(File base, File start, String target) {
        super(base, start, target);
    }
}
