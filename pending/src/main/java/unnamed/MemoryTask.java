/*
 * Runs one of four jobs against a MemoryFileStore when call is invoked, the job picked by the kind
 * byte fixed at construction. Kind 0 returns a MemoryPayload, kind 1 clears the store directory,
 * kind 2 returns a length-capped bullet list and every other kind returns a full Markdown
 * document. Each job reads loadSections or the directory listing anew, so nothing carries over
 * between calls.
 */
package unnamed;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class MemoryTask implements Callable {
    public final byte kind;
    public final MemoryFileStore store;

    public MemoryTask(MemoryFileStore memoryFileStore, byte b) {
        this.kind = b;
        this.store = memoryFileStore;
    }

    @Override
    public final Object call() {
        int i2 = 0;
        MemoryFileStore memoryFileStore = this.store;
        switch (this.kind) {
            case 0:
                Map sections = memoryFileStore.loadSections();
                // Kind 0 orders entries with EntryOrder 19, while kind 2 uses EntryOrder 20.
                List sorted = g20.b1(h20.z0(sections.values()), new EntryOrder((byte) 19));
                File[] files = memoryFileStore.dir.listFiles();
                long totalSize = 0;
                // listFiles gives null when dir does not exist, is not a directory or cannot be
                // read, and totalSize then stays 0.
                if (files != null) {
                    ArrayList markdownFiles = new ArrayList();
                    int length = files.length;
                    int i3 = 0;
                    while (i3 < length) {
                        File file = files[i3];
                        i3++;
                        file.getClass();
                        // Only regular files whose extension is md are summed; NOFOLLOW_LINKS
                        // keeps a symbolic link out even when it points at a Markdown file.
                        if (FileUtils.extension(file).equals("md") && Files.isRegularFile(file.toPath(), LinkOption.NOFOLLOW_LINKS)) {
                            markdownFiles.add(file);
                        }
                    }
                    Iterator it = markdownFiles.iterator();
                    long j = 0;
                    while (it.hasNext()) {
                        j += ((File) it.next()).length();
                    }
                    totalSize = j;
                }
                return new MemoryPayload(sorted, totalSize, sections);
            case 1:
                File dir = memoryFileStore.dir;
                // The directory is created before listing, so a missing store directory is made
                // rather than skipped.
                dir.mkdirs();
                File[] dirFiles = dir.listFiles();
                Object result = null;
                if (dirFiles != null) {
                    int length2 = dirFiles.length;
                    while (i2 < length2) {
                        File entryFile = dirFiles[i2];
                        i2++;
                        // The .lock entry survives; every other file or subdirectory goes through
                        // deleteRecursively.
                        if (!Objects2.equal(entryFile.getName(), ".lock")) {
                            MapUtils.deleteRecursively(entryFile);
                        }
                    }
                    result = jt3.a;
                }
                // Null tells the caller the listing failed; otherwise jt3.a is returned.
                return result;
            case 2:
                List sortedEntries = g20.b1(h20.z0(memoryFileStore.loadSections().values()), new EntryOrder((byte) 20));
                StringBuilder sb = new StringBuilder();
                Iterator it2 = sortedEntries.iterator();
                while (it2.hasNext()) {
                    String line = HashUtils.concat("- ", ((MemoryEntry) it2.next()).body, "\n");
                    // Stop once the summary would exceed 6000 characters
                    if (sb.length() + line.length() > 6000) {
                        break;
                    }
                    sb.append(line);
                }
                // Trimming drops the trailing newline left by the last bullet.
                return StringUtils.trim(sb.toString()).toString();
            default:
                Map sectionMap = memoryFileStore.loadSections();
                StringBuilder sb2 = new StringBuilder("# OpenCode memory\n\n");
                for (Map.Entry entry : (Set<Map.Entry>) sectionMap.entrySet()) {
                    String str = (String) entry.getKey();
                    List<MemoryEntry> list = (List) entry.getValue();
                    // An empty key stays empty and yields a bare "## " heading.
                    if (str.length() > 0) {
                        String firstChar = String.valueOf(str.charAt(0));
                        firstChar.getClass();
                        // Locale.ROOT keeps the case mapping independent of the device language,
                        // so "notes" always becomes "Notes".
                        String upperCase = firstChar.toUpperCase(Locale.ROOT);
                        upperCase.getClass();
                        str = upperCase + str.substring(1);
                    }
                    sb2.append("## ".concat(str));
                    sb2.append('\n');
                    for (MemoryEntry memoryEntry : list) {
                        sb2.append("- " + memoryEntry.body);
                        sb2.append('\n');
                    }
                    sb2.append('\n');
                }
                return sb2.toString();
        }
    }
}
