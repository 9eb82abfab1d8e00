package unnamed;

import java.io.File;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

/**
 * Markdown-backed memory storage, one file per category, guarded by an
 * in-process lock and a file lock.
 */
public final class MemoryFileStore {
    /**
     * Needed alongside the file lock. A file lock is held for the whole JVM, and a second
     * overlapping lock from another thread here throws OverlappingFileLockException.
     */
    public final ReentrantLock mutex = new ReentrantLock();

    /**
     * Has no .md extension, so it is never read or deleted as a category.
     */
    public final File lockFile;

    /**
     * Supplies the updatedAt string stamped onto entries changed by replaceInEntries.
     */
    public final Callable lockStrategy;

    public final File dir;

    /**
     * Groups: 1 is the id, 2 is createdAt, 3 is updatedAt, 4 is content. Lines that do not match,
     * such as titles and blank lines, are skipped when reading.
     */
    public final RegexWrapper headerPattern = new RegexWrapper("^- \\[([a-z0-9_]+)] (\\d{4}-\\d{2}-\\d{2})/(\\d{4}-\\d{2}-\\d{2}): (.*)$");
    public final List secretPatterns;

    public MemoryFileStore(File dir) {
        ValueSupplier supplier = new ValueSupplier((byte) 24);
        this.dir = dir;
        this.lockStrategy = supplier;
        this.lockFile = new File(this.dir, ".lock");

        // Content in which any of these patterns is found anywhere is refused by isMemorable.
        this.secretPatterns = ListFactory.of(new RegexWrapper[]{new RegexWrapper("sk-[A-Za-z0-9_-]{16,}"), new RegexWrapper("gh[pousr]_[A-Za-z0-9]{20,}"), new RegexWrapper("AKIA[0-9A-Z]{16}"), new RegexWrapper("xox[baprs]-[A-Za-z0-9-]{10,}"), new RegexWrapper("-----BEGIN [A-Z ]*PRIVATE KEY-----"), new RegexWrapper("(?i)\\b(password|passwd|secret|token|api[_ -]?key)\\s*(?:is|was|[:=])\\s*\\S+"), new RegexWrapper("\\b\\d{4}[ -]?\\d{4}[ -]?\\d{4}[ -]?\\d{4}\\b")});
    }

    /**
     * Gives "mem_" plus the first 8 hex digits of a random UUID without dashes, 12 characters in
     * all. This fits the id group of headerPattern.
     */
    public static String newMemoryId() {
        String uuid = UUID.randomUUID().toString();
        uuid.getClass();
        return "mem_".concat(StringUtils.take(8, StringPrefixUtils.replace(uuid, "-", "")));
    }

    /**
     * Dedup key: lowercased, whitespace runs collapsed to one space, then trimmed. For example, "
     * Hello\tWorld " becomes "hello world".
     */
    public static String normalizeText(String text) {
        String lowerCase = text.toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        Pattern patternCompile = Pattern.compile("\\s+");
        patternCompile.getClass();
        String strReplaceAll = patternCompile.matcher(lowerCase).replaceAll(" ");
        strReplaceAll.getClass();
        return StringUtils.trim(strReplaceAll).toString();
    }

    /**
     * Runs of non-alphanumerics become "-" and outer dashes are trimmed. For example, "My
     * Profile!" becomes "my-profile". Falls back to "profile" when nothing is left, and the cut at
     * 40 characters can leave a trailing dash.
     */
    public static String slugify(String text) {
        String lowerCase = text.toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        Pattern patternCompile = Pattern.compile("[^a-z0-9]+");
        patternCompile.getClass();
        String strReplaceAll = patternCompile.matcher(lowerCase).replaceAll("-");
        strReplaceAll.getClass();
        String slug = StringUtils.trimChar(strReplaceAll, '-');
        if (StringUtils.isBlank(slug)) {
            slug = "profile";
        }
        return StringUtils.take(40, slug);
    }

    /**
     * Returns false for blank content, for either opt-out phrase, or when any secret pattern is
     * found.
     */
    public final boolean isMemorable(String content) {
        if (StringUtils.isBlank(content)) {
            return false;
        }
        if (StringUtils.containsText(content, "don't remember", true) || StringUtils.containsText(content, "do not remember", true)) {
            return false;
        }
        List list = this.secretPatterns;
        if (list.isEmpty()) {
            return true;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            if (((RegexWrapper) it.next()).pattern.matcher(content).find()) {
                return false;
            }
        }
        return true;
    }

    /** Runs the block while holding the in-process lock and an exclusive lock on the lock file. */
    public final Object withFileLock(Callable block) {
        try {
            ReentrantLock reentrantLock = this.mutex;
            reentrantLock.lock();
            try {
                this.dir.mkdirs();
                FileChannel fileChannelOpen = FileChannel.open(this.lockFile.toPath(), StandardOpenOption.CREATE, StandardOpenOption.WRITE);
                Object result;
                try {
                    // Blocks until no other process holds the lock. A nested call from inside
                    // block reaches here again and throws OverlappingFileLockException.
                    FileLock fileLockLock = fileChannelOpen.lock();
                    fileLockLock.getClass();
                    try {
                        result = block.invoke();
                    } finally {
                        fileLockLock.release();
                    }
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        // The channel is closed on the failure path too, and the original
                        // throwable propagates.
                        Closeables.close(fileChannelOpen, th);
                        throw th2;
                    }
                }
                fileChannelOpen.close();
                return result;
            } finally {
                reentrantLock.unlock();
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions unchanged without declaring or wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns an empty map when the directory cannot be listed.
     */
    public final Map readAllEntries() {
        File file = this.dir;
        file.mkdirs();
        File[] fileArrListFiles2 = file.listFiles();
        Map entries = null;
        if (fileArrListFiles2 != null) {
            ArrayList arrayList = new ArrayList();
            for (File file2 : fileArrListFiles2) {
                file2.getClass();
                // Only regular .md files are read, and symbolic links are skipped.
                if (FileUtils.extension(file2).equals("md") && Files.isRegularFile(file2.toPath(), LinkOption.NOFOLLOW_LINKS)) {
                    arrayList.add(file2);
                }
            }
            Iterable<File> sortedFiles = ListOps.sorted(arrayList, new SortComparator((byte) 18));
            int capacity = MapUtils.capacity(SizeHints.sizeOrDefault(sortedFiles, 10));
            Map entriesByCategory = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            for (File file3 : sortedFiles) {
                file3.getClass();
                String name = file3.getName();
                name.getClass();
                // The category is the file name without its last extension.
                int dotIndex = StringUtils.lastIndexOf(6, name, ".");
                if (dotIndex != -1) {
                    name = name.substring(0, dotIndex);
                }
                ArrayList<String> lines = FileUtils.readLines(file3);
                ArrayList arrayList2 = new ArrayList();
                for (String str : lines) {
                    MatchResultItem match = this.headerPattern.matchEntire(str);
                    MemoryEntry memoryEntry = match == null ? null : new MemoryEntry((String) ((IndexedCollection) match.groupValues()).get(1), (String) ((IndexedCollection) match.groupValues()).get(4), name, (String) ((IndexedCollection) match.groupValues()).get(2), (String) ((IndexedCollection) match.groupValues()).get(3));
                    if (memoryEntry != null) {
                        arrayList2.add(memoryEntry);
                    }
                }
                // A file with no matching lines still yields its category with an empty list.
                entriesByCategory.put(name, arrayList2);
            }
            entries = entriesByCategory;
        }
        return entries == null ? EmptyMap.INSTANCE : entries;
    }

    /**
     * Replaces the content of every entry with this id, keeping id, category and createdAt and
     * stamping a fresh updatedAt. Files are written only when something changed, and the result
     * says whether they were.
     */
    public final boolean replaceInEntries(Map current, String id, String replace) {
        LinkedHashMap linkedHashMap = new LinkedHashMap(MapUtils.capacity(current.size()));
        Iterator it = current.entrySet().iterator();
        boolean changed = false;
        while (true) {
            boolean changedSoFar = changed;
            if (!it.hasNext()) {
                if (changedSoFar) {
                    writeEntries(linkedHashMap);
                }
                return changedSoFar;
            }
            Map.Entry entry = (Map.Entry) it.next();
            Object key = entry.getKey();
            Iterable<MemoryEntry> iterable = (List) entry.getValue();
            ArrayList arrayList = new ArrayList(SizeHints.sizeOrDefault(iterable, 10));
            boolean changedInCategory = changedSoFar;
            for (MemoryEntry memoryEntry : iterable) {
                if (Objects2.areEqual(memoryEntry.id, id)) {
                    String str = (String) this.lockStrategy.invoke();
                    memoryEntry = new MemoryEntry(memoryEntry.id, replace, memoryEntry.category, memoryEntry.createdAt, str);
                    changedInCategory = true;
                }
                arrayList.add(memoryEntry);
            }
            linkedHashMap.put(key, arrayList);
            changed = changedInCategory;
        }
    }

    /** Writes each category to a temporary file, renames it over the target and removes files of dropped categories. */
    public final void writeEntries(LinkedHashMap current) {
        try {
            File file = this.dir;
            file.mkdirs();
            // Entries with the same normalized text are kept only once across all categories.
            Set seenTexts = new LinkedHashSet();
            LinkedHashMap linkedHashMap = new LinkedHashMap(MapUtils.capacity(current.size()));
            for (Map.Entry entry : (Set<Map.Entry>) current.entrySet()) {
                Object key = entry.getKey();
                // After sorting, the first entry with a given normalized text wins. Across
                // categories, the earlier category in map order keeps it.
                Iterable<MemoryEntry> sortedEntries = ListOps.sorted((List) entry.getValue(), new SortComparator((byte) 17));
                ArrayList arrayList = new ArrayList();
                for (MemoryEntry memoryEntry : sortedEntries) {
                    if (seenTexts.add(normalizeText(memoryEntry.content))) {
                        arrayList.add(memoryEntry);
                    }
                }
                linkedHashMap.put(key, arrayList);
            }
            LinkedHashMap linkedHashMap2 = new LinkedHashMap();
            for (Map.Entry entry2 : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                // Categories emptied by dedup are dropped, so their files get deleted below.
                if (!((List) entry2.getValue()).isEmpty()) {
                    linkedHashMap2.put(entry2.getKey(), entry2.getValue());
                }
            }
            long totalSize = 0;
            for (List list : (Collection<List>) linkedHashMap2.values()) {
                long categorySize = 0;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    // Size is estimated as content characters plus 40 per entry for the header.
                    // For example, 1000 entries of 12 characters give 52000, which is over the
                    // 51200 budget.
                    categorySize += ((MemoryEntry) it.next()).content.length() + 40;
                }
                totalSize += categorySize;
            }
            LinkedHashMap linkedHashMap3 = new LinkedHashMap(MapUtils.capacity(linkedHashMap2.size()));
            Iterator it2 = linkedHashMap2.entrySet().iterator();
            while (it2.hasNext()) {
                Map.Entry entry3 = (Map.Entry) it2.next();
                linkedHashMap3.put(entry3.getKey(), ListOps.toMutableList((Collection) entry3.getValue()));
            }
            LinkedHashMap linkedHashMap4 = new LinkedHashMap(linkedHashMap3);
            // Drop the least recently updated entries until the total size fits the budget.
            while (totalSize > 51200) {
                // The full candidate list is rebuilt on every pass, so trimming many entries costs
                // quadratic time.
                ArrayList arrayList2 = new ArrayList();
                for (Map.Entry entry4 : (Set<Map.Entry>) linkedHashMap4.entrySet()) {
                    String str = (String) entry4.getKey();
                    Iterable<MemoryEntry> iterable = (List) entry4.getValue();
                    ArrayList arrayList3 = new ArrayList(SizeHints.sizeOrDefault(iterable, 10));
                    for (MemoryEntry memoryEntry : iterable) {
                        arrayList3.add(new ArchiveEntry(str, memoryEntry));
                    }
                    MutableListOps.addAll(arrayList2, arrayList3);
                }
                Iterator it3 = arrayList2.iterator();
                ArchiveEntry oldest = null;
                if (it3.hasNext()) {
                    oldest = (ArchiveEntry) it3.next();
                    if (it3.hasNext()) {
                        String str2 = ((MemoryEntry) oldest.second).updatedAt;
                        do {
                            ArchiveEntry candidate = (ArchiveEntry) it3.next();
                            String str3 = ((MemoryEntry) candidate.second).updatedAt;
                            // updatedAt is compared as a string, which orders the yyyy-MM-dd form
                            // by date. Only a strictly older value replaces the current pick, so
                            // on a tie the first entry found stays.
                            if (str2.compareTo(str3) > 0) {
                                oldest = candidate;
                                str2 = str3;
                            }
                        } while (it3.hasNext());
                    }
                }
                ArchiveEntry selected = oldest;
                // Null only when no entries remain at all.
                if (selected == null) {
                    break;
                }
                Object obj = selected.second;
                Object category = selected.first;
                List list2 = (List) linkedHashMap4.get(category);
                if (list2 != null) {
                    // remove uses equals and drops the first equal entry in that category.
                    list2.remove(obj);
                }
                totalSize -= ((MemoryEntry) obj).content.length() + 40;
                Collection collection = (Collection) linkedHashMap4.get(category);
                if (collection == null || collection.isEmpty()) {
                    // A category left empty is removed, so its file is deleted below.
                    linkedHashMap4.remove(category);
                }
            }
            // Runs before the new files are written. Only regular .md files whose category is gone
            // are deleted, and symbolic links are left alone.
            File[] fileArrListFiles2 = file.listFiles();
            if (fileArrListFiles2 != null) {
                ArrayList arrayList4 = new ArrayList();
                for (File file2 : fileArrListFiles2) {
                    file2.getClass();
                    if (FileUtils.extension(file2).equals("md")) {
                        String name = file2.getName();
                        name.getClass();
                        int dotIndex = StringUtils.lastIndexOf(6, name, ".");
                        if (dotIndex != -1) {
                            name = name.substring(0, dotIndex);
                        }
                        if (!linkedHashMap4.containsKey(name) && Files.isRegularFile(file2.toPath(), LinkOption.NOFOLLOW_LINKS)) {
                            arrayList4.add(file2);
                        }
                    }
                }
                Iterator it4 = arrayList4.iterator();
                while (it4.hasNext()) {
                    ((File) it4.next()).delete();
                }
            }
            for (Map.Entry entry5 : (Set<Map.Entry>) linkedHashMap4.entrySet()) {
                String str5 = (String) entry5.getKey();
                Iterable iterable2 = (List) entry5.getValue();
                File file3 = new File(file, HashUtils.concat(str5, ".md"));
                // Title with the first letter uppercased. For example, "notes" becomes "# Notes".
                String str6 = "# ".concat(str5.length() > 0 ? str5.substring(0, 1).toUpperCase(Locale.ROOT).concat(str5.substring(1)) : str5);
                StringBuilder sb = new StringBuilder(str6);
                sb.append("\n\n");
                Iterator it5 = iterable2.iterator();
                while (it5.hasNext()) {
                    MemoryEntry memoryEntry = (MemoryEntry) it5.next();
                    String str7 = memoryEntry.id;
                    String str8 = memoryEntry.createdAt;
                    String str9 = memoryEntry.updatedAt;
                    String str10 = memoryEntry.content;
                    // Writes the same layout that headerPattern reads back.
                    sb.append(HashUtils.builderOf("- [", str7, "] ", str8, "/").append(str9).append(": ").append(str10).toString());
                    sb.append('\n');
                }
                String string = sb.toString();
                File file4 = new File(file, str5.concat(".md.tmp"));
                // Clears a temp file left by an earlier failed write.
                Files.deleteIfExists(file4.toPath());
                byte[] bytes = string.getBytes(TextCharsets.DEFAULT);
                bytes.getClass();
                // Over 16384 encoded bytes, only the first 8192 characters are kept. Entries past
                // the cut are lost from the file.
                if (bytes.length > 16384) {
                    string = StringUtils.take(8192, string);
                }
                FileUtils.writeText(file4, string);
                Object objResult;
                try {
                    // An atomic replace means readers see either the old file or the new one.
                    objResult = Files.move(file4.toPath(), file3.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
                } catch (Throwable th) {
                    objResult = new ResultFailure(th);
                }
                // Fall back to copy and delete when the atomic rename fails.
                if (ResultHelper.exceptionOrNull(objResult) != null) {
                    FileUtils.copyTo(file4, file3);
                    file4.delete();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Lets the method throw any throwable. The return type lets callers write "throw
     * sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
