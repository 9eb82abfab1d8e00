package unnamed;

import java.util.ArrayList;

/** Small app helpers called from several places. */
public final class AppFunctions {
    /**
     * A workspace-relative path in plain form: "/" separators, no empty, "." or ".." segments.
     * Null when ".." would leave the workspace; "" for the workspace root.
     */
    public static String normalizeWorkspacePath(String path) {
        ArrayList<String> segments = new ArrayList<>();
        for (String segment : path.trim().replace('\\', '/').split("/")) {
            if (segment.isEmpty() || segment.equals(".")) {
                continue;
            }
            if (segment.equals("..")) {
                if (segments.isEmpty()) {
                    return null;
                }
                segments.remove(segments.size() - 1);
            } else {
                segments.add(segment);
            }
        }
        return String.join("/", segments);
    }
}
