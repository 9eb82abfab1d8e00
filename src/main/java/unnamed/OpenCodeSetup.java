/*
 * Restores OpenCode settings from backup data and offers helpers for packing files into a zip.
 * Shared preferences are rebuilt from a JSON tree of typed entries. The MCP server section is
 * merged into opencode.json under CloneIcons.LOCK and written through a temporary file, and auth
 * data is merged key by key into auth.json. restoreFile puts single files back without overwriting
 * them, while listEntries and addFileToZip pair files with archive paths and stream them in.
 * restoreConfigAsync hands the raw backup bytes, and this instance, to BackupImporter on the IO
 * dispatcher.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class OpenCodeSetup {
    /**
     * Preference file names that restoreSharedPreferences skips entirely: they are neither cleared
     * nor rewritten, so their current contents survive a restore.
     */
    public static final Set EXCLUDED_PREFERENCES = TextUtils2.setOf(new String[]{"google_drive", "server_secret", "browser_tools"});

    public final Context context;
    public final AppDirectories paths;
    public final ChatBackupService appState;

    public OpenCodeSetup(Context context, AppDirectories paths, ChatBackupService appState) {
        this.context = context;
        this.paths = paths;
        this.appState = appState;
    }

    /**
     * Walks baseDir top-down, sorts by path string, drops directories and pairs each file with the
     * prefix plus its relative path using '/' separators. For example, baseDir /d holding
     * /d/a/b.txt with prefix "cfg" gives ("cfg/a/b.txt", file). A baseDir that is not a directory
     * yields an empty list.
     */
    public static List listEntries(File baseDir, String prefix) {
        if (!baseDir.isDirectory()) {
            return CollectionsKt.emptyList();
        }

        Sequence files = FilesKt.walkTopDown(baseDir);
        java.util.Comparator<File> fileSortAscending = (a, b) -> a.getPath().compareTo(b.getPath());

        Sequence sortedFiles = SequencesKt.sortedWith(files, fileSortAscending);
        // Returning null for directories lets filterNotNull below drop them.
        Function1<File, Pair> fileFilter = file -> file.isFile() ? new Pair(prefix + "/" + FilesKt.getInvariantSeparatorsPath(FilesKt.relativeTo(file, baseDir)), file) : null;

        Sequence filteredFiles = SequencesKt.map(sortedFiles, fileFilter);

        Sequence mappedNames = SequencesKt.filterNotNull(filteredFiles);
        return SequencesKt.toList(mappedNames);
    }

    /**
     * Writes one entry named zipPath holding the file's bytes; the caller owns the stream and
     * calls this once per entry.
     */
    public static void addFileToZip(ZipOutputStream zipOutputStream, String zipPath, File sourceFile) throws IOException {
        ZipEntry zipEntry = new ZipEntry(zipPath);
        // A fixed zero timestamp keeps the entry independent of the file's modification time, so
        // the same contents give the same entry.
        zipEntry.setTime(0L);

        zipOutputStream.putNextEntry(zipEntry);

        FileInputStream fileInputStream = new FileInputStream(sourceFile);
        // If the copy fails, closeFinally closes the input stream while the original throwable is
        // rethrown; on success the stream is closed below, before the entry is finished.
        try {
            ByteStreamsKt.copyTo(fileInputStream, zipOutputStream, 8192);
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                CloseableKt.closeFinally(fileInputStream, throwable);
            }
        }

        fileInputStream.close();

        // The entry must be closed before the next putNextEntry on the same stream.
        zipOutputStream.closeEntry();
    }

    /**
     * Writes content only when targetFile resolves inside its own parent and does not exist yet. A
     * missing parent or an escaping path gives INVALID, an existing file gives SKIPPED, and
     * otherwise the parents are created and RESTORED is returned.
     */
    public static RestoreStatus restoreFile(File targetFile, byte[] content) {
        Path normalizedTargetPath = targetFile.toPath().normalize();
        Path normalizedParentPath = null;

        File parentDir = targetFile.getParentFile();
        if (parentDir != null) {

            Path parentNioPath = parentDir.toPath();
            if (parentNioPath != null) {
                normalizedParentPath = parentNioPath.normalize();
            }
        }

        if (normalizedParentPath == null) {
            return RestoreStatus.INVALID;
        }

        // Catches names such as "..": for a/b/.. the target normalizes to a while the parent
        // normalizes to a/b, and a does not start with a/b.
        if (!normalizedTargetPath.startsWith(normalizedParentPath)) {
            return RestoreStatus.INVALID;
        }

        // An existing file is never overwritten.
        boolean isAlreadyPresent = targetFile.exists();
        if (isAlreadyPresent) {
            return RestoreStatus.SKIPPED;

        } else {
            File targetParentDir = targetFile.getParentFile();
            if (targetParentDir != null) {
                targetParentDir.mkdirs();
            }


            // writeBytes creates or truncates the file; an I/O failure propagates as an exception
            // rather than as a status.
            FilesKt.writeBytes(targetFile, content);
            return RestoreStatus.RESTORED;
        }
    }

    /**
     * Expects {file: {key: {"t": type, "v": value}}}. Each file that is not excluded and is a JSON
     * object gets replaced by the entries that parse, and input of any other shape, at any level,
     * is skipped.
     */
    public final void restoreSharedPreferences(JsonObject root) {
        Set<Map.Entry> entrySequencer = (Set) root.entrySet();

        for (Map.Entry rootEntry : entrySequencer) {
            String preferenceFileName = (String) rootEntry.getKey();
            JsonElement preferenceNode = (JsonElement) rootEntry.getValue();

            if (!EXCLUDED_PREFERENCES.contains(preferenceFileName)) {
                JsonObject preferenceMap = null;
                if (preferenceNode instanceof JsonObject) {
                    preferenceMap = (JsonObject) preferenceNode;
                }
                if (preferenceMap == null) {
                    continue;
                }



                Set<Map.Entry> origEntries = (Set) preferenceMap.entrySet();
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences sharedPreferences = this.context.getSharedPreferences(preferenceFileName, 0);

                // Because of the clear, keys missing from the backup, or skipped below for bad
                // values, end up removed once the editor commits.
                SharedPreferences.Editor editor = sharedPreferences.edit().clear();

                for (Map.Entry entry : origEntries) {
                    String key = (String) entry.getKey();
                    JsonElement valueNode = (JsonElement) entry.getValue();

                    JsonObject preferenceEntry = null;

                    if (valueNode instanceof JsonObject) {
                        preferenceEntry = (JsonObject) valueNode;
                    }
                    if (preferenceEntry == null) {
                        continue;
                    }

                    // An entry without a primitive "t" is skipped; JsonNull counts as a primitive
                    // whose content is the text "null", which matches no case.
                    Object tObj = preferenceEntry.get("t");
                    String typeName = null;

                    JsonPrimitive tDivide = null;
                    if (tObj instanceof JsonPrimitive) {
                        tDivide = (JsonPrimitive) tObj;
                    }

                    if (tDivide != null) {
                        typeName = tDivide.getContent();
                    }
                    if (typeName == null) {
                        continue;
                    }

                    // Dispatches on the type name by switching on hashCode and then confirming
                    // with equals; a name that matches no case writes nothing for that key.
                    switch (typeName.hashCode()) {
                        case -891985903:
                            if (typeName.equals("string")) {
                                Object cObj = preferenceEntry.get("v");
                                JsonPrimitive stringValue = null;
                                if (cObj instanceof JsonPrimitive) {
                                    stringValue = (JsonPrimitive) cObj;
                                }

                                // Unlike the numeric cases, a missing or non-primitive "v" still
                                // calls putString, passing null.
                                editor.putString(key, stringValue != null ? stringValue.getContent() : null);
                            }
                            break;
                        case 113762:
                            if (typeName.equals("set")) {
                                Object vObj = preferenceEntry.get("v");
                                Iterable setListInstance = null;
                                if (vObj instanceof JsonArray) {
                                    setListInstance = (JsonArray) vObj;
                                }
                                // A "v" that is not an array becomes an empty set rather than
                                // skipping the key.
                                if (setListInstance == null) {
                                    setListInstance = CollectionsKt.emptyList();
                                }

                                Iterable setRawValues = setListInstance;
                                ArrayList setContent = new ArrayList();

                                for (Iterator elements = setRawValues.iterator(); elements.hasNext(); ) {
                                    Object setElement = elements.next();

                                    JsonPrimitive setItem = null;

                                    if (setElement instanceof JsonPrimitive) {
                                        setItem = (JsonPrimitive) setElement;
                                    }
                                    String elementValue = null;
                                    if (setItem != null) {
                                        elementValue = setItem.getContent();
                                    }
                                    if (elementValue != null) {
                                        setContent.add(elementValue);
                                    }
                                }
                                // Only primitive elements are kept and toSet collapses repeats, so
                                // ["a", "a", {}] stores {"a"}.
                                editor.putStringSet(key, CollectionsKt.toSet(setContent));
                            }
                            break;
                        case 104431:
                            if (typeName.equals("int")) {
                                Object iObj = preferenceEntry.get("v");
                                JsonPrimitive intValue = null;

                                if (iObj instanceof JsonPrimitive) {
                                    intValue = (JsonPrimitive) iObj;
                                }
                                if (intValue != null) {
                                    String intText = intValue.getContent();
                                    if (intText != null) {
                                        // Text that is not an integer, or is out of range, is
                                        // skipped: "3000000000" and "1.5" both give null, so the
                                        // key is absent after the clear.
                                        Number intRawValue = StringsKt.toIntOrNull(intText);
                                        if (intRawValue != null) {
                                            editor.putInt(key, intRawValue.intValue());
                                        }
                                    }
                                }
                            }
                            break;
                        case 3327612:
                            if (typeName.equals("long")) {
                                Object lObj = preferenceEntry.get("v");
                                JsonPrimitive longJson = null;
                                if (lObj instanceof JsonPrimitive) {
                                    longJson = (JsonPrimitive) lObj;
                                }
                                if (longJson != null) {
                                    String longText = longJson.getContent();
                                    if (longText != null) {
                                        Number longRawValue = StringsKt.toLongOrNull(longText);
                                        if (longRawValue != null) {
                                            editor.putLong(key, longRawValue.longValue());
                                        }
                                    }
                                }
                            }
                            break;
                        case 64711720:
                            if (typeName.equals("boolean")) {
                                Object bObj = preferenceEntry.get("v");
                                JsonPrimitive boolJson = null;
                                if (bObj instanceof JsonPrimitive) {
                                    boolJson = (JsonPrimitive) bObj;
                                }
                                // A missing value stores false; parseBoolean ignores case and
                                // treats any other text as false, so "TRUE" gives true and "yes"
                                // gives false.
                                boolean newVal = false;
                                if (boolJson != null) {
                                    String boolText = boolJson.getContent();

                                    if (boolText != null) {
                                        boolean rawBoolVal = Boolean.parseBoolean(boolText);
                                        newVal = rawBoolVal;
                                    }
                                }
                                editor.putBoolean(key, newVal);
                            }
                            break;
                        case 97526364:
                            if (typeName.equals("float")) {
                                Object fObj = preferenceEntry.get("v");

                                JsonPrimitive floatData = null;
                                if (fObj instanceof JsonPrimitive) {
                                    floatData = (JsonPrimitive) fObj;
                                }
                                if (floatData != null) {
                                    String floatText = floatData.getContent();
                                    Number floatValue = null;

                                    if (floatText != null) {
                                        // Text that does not parse as a float leaves the key
                                        // unwritten.
                                        floatValue = StringsKt.toFloatOrNull(floatText);
                                    }
                                    if (floatValue != null) {
                                        editor.putFloat(key, floatValue.floatValue());
                                    }
                                }
                            }
                            break;
                    }
                }


                // commit writes synchronously, once per preference file, after all of its keys are
                // queued.
                editor.commit();
            }
        }
    }

    /**
     * Suspends the caller while BackupImporter runs on the IO dispatcher with this instance, the
     * raw bytes and the callback; the result comes back through the continuation.
     */
    public final Object restoreConfigAsync(byte[] fileData, StateUpdateFunction callback, Continuation continuation) {


        return BuildersKt.withContext(Dispatchers.getIO(), new BackupImporter(this, fileData, callback, null), continuation);
    }

    /**
     * Returns false when the bytes are not a JSON object; otherwise it rewrites
     * configDir/opencode/opencode.json and returns true. The new file takes every top-level key
     * from the backup, with "mcp" rebuilt around a "servers" map merged from both sides. A
     * malformed existing file makes parseToJsonElement throw out of the method.
     */
    public final boolean mergeMcpConfig(byte[] data) throws IOException {
        String mcpConfigText = new String(data, Charsets.UTF_8);
        JsonElement mcpConfigRaw = AppScope.scope.parseToJsonElement(mcpConfigText);

        JsonObject mcpConfig = null;

        if (mcpConfigRaw instanceof JsonObject) {
            mcpConfig = (JsonObject) mcpConfigRaw;
        }
        if (mcpConfig == null) {
            return false;
        }

        File configDir = new File(this.paths.configDir, "opencode");
        File configFile = new File(configDir, "opencode.json");

        JsonObject oldConfigJson;
        // The read, merge and write all run under CloneIcons.LOCK, so other code holding the same
        // lock cannot interleave with them.
        synchronized (CloneIcons.LOCK) {
            if (configFile.isFile()) {
                JsonElement oldConfigRaw = AppScope.scope.parseToJsonElement(FileUtils.readText(configFile));
                oldConfigJson = null;
                if (oldConfigRaw instanceof JsonObject) {
                    oldConfigJson = (JsonObject) oldConfigRaw;
                }
                // A file that is valid JSON but not an object is treated as empty.
                if (oldConfigJson == null) {
                    oldConfigJson = new JsonObject(MapsKt.emptyMap());
                }
            } else {
                oldConfigJson = new JsonObject(MapsKt.emptyMap());
            }


            JsonObject oldMcpJson = null;


            Object oldValue = oldConfigJson.get("mcp");

            if (oldValue instanceof JsonObject) {
                oldMcpJson = (JsonObject) oldValue;
            }

            JsonObject incomingNewMcpJson = null;

            Object szValue;
            szValue = mcpConfig.get("mcp");


            if (szValue instanceof JsonObject) {
                incomingNewMcpJson = (JsonObject) szValue;
            }
            if (oldMcpJson == null) {
                oldMcpJson = new JsonObject(MapsKt.emptyMap());
            }

            oldMcpJson = McpServers.of(oldMcpJson);

            if (incomingNewMcpJson == null) {
                incomingNewMcpJson = new JsonObject(MapsKt.emptyMap());
            }

            incomingNewMcpJson = McpServers.of(incomingNewMcpJson);
            // the incoming opencode-browser entry is not taken over
            Map filteredMaps = new LinkedHashMap();


            Set szCollection = incomingNewMcpJson.entrySet();


            for (Iterator iterator = szCollection.iterator(); iterator.hasNext(); ) {
                Object entryObj = iterator.next();
                Map.Entry entry = (Map.Entry) entryObj;
                String key = (String) entry.getKey();
                boolean keepKey = Objects2.areEqual(key, "opencode-browser");
                if (!keepKey) {
                    filteredMaps.put(entry.getKey(), entry.getValue());
                }
            }


            // plus lets the right-hand map win on equal keys, so existing local servers override
            // the backup: backup {a: X, b: Y} with local {b: Z} gives {a: X, b: Z}.
            Map mergedServers = MapsKt.plus(filteredMaps, oldMcpJson);
            // Starting from the backup object means top-level keys found only in the existing file
            // are dropped.
            Map mutableConfig = new LinkedHashMap(mcpConfig);

            // With no servers left, "mcp" is removed entirely, along with any other mcp keys the
            // backup carried.
            if (!mergedServers.isEmpty()) {

                Map wrappedMcpContent = new LinkedHashMap();
                // the backup's other mcp keys ("timeout" among them) stay beside the merged servers
                if (szValue instanceof JsonObject) {
                    wrappedMcpContent.putAll(McpServers.kept((JsonObject) szValue));
                }
                wrappedMcpContent.put("servers", new JsonObject(mergedServers));
                mutableConfig.put("mcp", new JsonObject(wrappedMcpContent));
            } else {
                mutableConfig.remove("mcp");
            }


            Json json = AppScope.scope;
            JsonObject finalConfig = new JsonObject(mutableConfig);
            String mergedTextContent = json.encodeToString((KSerializer) JsonElement.Companion.serializer(), finalConfig);

            File configParentDir = configFile.getParentFile();
            if (configParentDir != null) {
                configParentDir.mkdirs();
            }

            File parentDir = configFile.getParentFile();
            // The temporary file sits in the same directory, so the move stays on one file system,
            // and nanoTime keeps its name distinct between calls.
            File tempFile = new File(parentDir, configFile.getName() + "." + System.nanoTime() + ".tmp");


            FileUtils.writeText(tempFile, mergedTextContent);

            Object tempPathResult;

            try {
                // With ATOMIC_MOVE, readers see either the old file or the new one, never a
                // partial write; a failure is caught and held as a Failure instead of propagating.
                tempPathResult = Files.move(tempFile.toPath(), configFile.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (Throwable tempPath) {
                tempPathResult = new Failure(tempPath);
            }

            // fall back to copy and delete when the atomic move fails
            Throwable fallbackError = tempPathResult instanceof Failure ? ((Failure) tempPathResult).exception : null;
            if (fallbackError != null) {
                // The copy overwrites configFile and, unlike the move, is not atomic.
                FilesKt.copyTo(tempFile, configFile, true, 8192);
                tempFile.delete();
            }
        }


        return true;
    }

    /**
     * Returns false when the bytes are not a JSON object; otherwise it merges them over
     * dataDir/opencode/auth.json by top-level key and writes the result directly, without the
     * temporary file or the lock that mergeMcpConfig uses.
     */
    public final boolean writeAuthConfig(byte[] authData) throws IOException {
        Json json = AppScope.scope;
        String authText = new String(authData, Charsets.UTF_8);
        JsonElement authTree = json.parseToJsonElement(authText);

        JsonObject newAuthJson = null;

        if (authTree instanceof JsonObject) {
            newAuthJson = (JsonObject) authTree;
        }
        if (newAuthJson == null) {
            return false;
        }

        File authFile = new File(this.paths.dataDir, "opencode/auth.json");
        JsonObject prevAuthJson = null;

        if (authFile.isFile()) {
            Object oldJsonResult;

            // Any failure reading or parsing the existing file, or a value there that is not an
            // object, leaves the previous data empty instead of aborting.
            try {
                JsonObject oldJsonValue = null;

                JsonElement oldText = json.parseToJsonElement(FileUtils.readText(authFile));

                if (oldText instanceof JsonObject) {
                    oldJsonValue = (JsonObject) oldText;
                }
                oldJsonResult = oldJsonValue;
            } catch (Throwable oldTextError) {
                oldJsonResult = new Failure(oldTextError);
            }


            prevAuthJson = (JsonObject) (oldJsonResult instanceof Failure ? null : oldJsonResult);
        }

        if (prevAuthJson == null) {
            prevAuthJson = new JsonObject(MapsKt.emptyMap());
        }


        // Incoming keys win: existing {p1: A, p2: B} merged with incoming {p2: C} gives {p1: A,
        // p2: C}, and nested objects are replaced whole, not merged.
        Map mergedAccountValues = MapsKt.plus(prevAuthJson, newAuthJson);

        JsonObject mergedAuthJson = new JsonObject(mergedAccountValues);

        File parentDirectory = authFile.getParentFile();
        if (parentDirectory != null) {
            parentDirectory.mkdirs();
        }


        String serializedMergedConfig;


        serializedMergedConfig = AppScope.scope.encodeToString((KSerializer) JsonElement.Companion.serializer(), mergedAuthJson);
        FileUtils.writeText(authFile, serializedMergedConfig);

        return true;
    }
}
