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

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.a;
import kotlinx.serialization.json.b;
import kotlinx.serialization.json.c;
import kotlinx.serialization.json.d;

public final class OpenCodeSetup {
    private static final OpenCodeSetupCompanion companion = new OpenCodeSetupCompanion();
    public static final Set EXCLUDED_PREFERENCES = TextUtils2.setOf(new String[]{"google_drive", "server_secret", "browser_tools"});

    public final Context context;
    public final AppDirectories paths;
    public final ChatBackupService appState;

    public OpenCodeSetup(Context context, AppDirectories paths, ChatBackupService appState) {
        this.context = context;
        this.paths = paths;
        this.appState = appState;
    }

    public static List listEntries(File baseDir, String prefix) {
        if (!baseDir.isDirectory()) {
            return kp0.f;
        }

        SequenceWrapper files = new SequenceWrapper(baseDir);
        s70 fileSortAscending = new s70((byte)23);

        ArtifactFlow sortedFiles = new ArtifactFlow(files, true, fileSortAscending);
        e fileFilter = new e(baseDir, prefix, (byte)24);

        ToolCallArgs filteredFiles = new ToolCallArgs(sortedFiles, fileFilter, (byte)1);
        dy0 fileNameMapper = new dy0((byte)16);

        SequenceWrapper mappedNames = new SequenceWrapper(filteredFiles, fileNameMapper, (byte)3);
        return l33.Q(mappedNames);
    }

    public static void addFileToZip(ZipOutputStream zipOutputStream, String zipPath, File sourceFile) throws IOException {
        ZipEntry zipEntry = new ZipEntry(zipPath);
        zipEntry.setTime(0L);

        zipOutputStream.putNextEntry(zipEntry);

        FileInputStream fileInputStream = new FileInputStream(sourceFile);
        try {
            q9.s(fileInputStream, zipOutputStream, 8192);
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                vf0.g(fileInputStream, throwable);
            }
        }

        fileInputStream.close();

        zipOutputStream.closeEntry();
    }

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

        if (!normalizedTargetPath.startsWith(normalizedParentPath)) {
            return RestoreStatus.INVALID;
        }

        boolean isAlreadyPresent = targetFile.exists();
        if (isAlreadyPresent) {
            return RestoreStatus.SKIPPED;

        } else {
            File targetParentDir = targetFile.getParentFile();
            if (targetParentDir != null) {
                targetParentDir.mkdirs();
            }


            FileUtils.Y(targetFile, content);
            return RestoreStatus.RESTORED;
        }
    }

    public final void restoreSharedPreferences(c root) {
        Set<Map.Entry> entrySequencer = (Set) root.f.entrySet();

        for (Map.Entry rootEntry : entrySequencer) {
            String preferenceFileName = (String) rootEntry.getKey();
            b preferenceNode = (b) rootEntry.getValue();

            if (!EXCLUDED_PREFERENCES.contains(preferenceFileName)) {
                c preferenceMap = null;
                if (preferenceNode instanceof c) {
                    preferenceMap = (c) preferenceNode;
                }
                if (preferenceMap == null) {
                    continue;
                }



                Set<Map.Entry> origEntries = (Set) preferenceMap.f.entrySet();
                SharedPreferences sharedPreferences = this.context.getSharedPreferences(preferenceFileName, 0);

                SharedPreferences.Editor editor = sharedPreferences.edit().clear();

                for (Map.Entry entry : origEntries) {
                    String key = (String) entry.getKey();
                    b valueNode = (b) entry.getValue();

                    c preferenceEntry = null;

                    if (valueNode instanceof c) {
                        preferenceEntry = (c) valueNode;
                    }
                    if (preferenceEntry == null) {
                        continue;
                    }

                    Object tObj = preferenceEntry.get("t");
                    String typeName = null;

                    d tDivide = null;
                    if (tObj instanceof d) {
                        tDivide = (d) tObj;
                    }

                    if (tDivide != null) {
                        typeName = tDivide.a();
                    }
                    if (typeName == null) {
                        continue;
                    }

                    switch (typeName.hashCode()) {
                        case -891985903:
                            if (typeName.equals("string")) {
                                Object cObj = preferenceEntry.get("v");
                                d stringValue = null;
                                if (cObj instanceof d) {
                                    stringValue = (d) cObj;
                                }

                                editor.putString(key, stringValue != null ? stringValue.a() : null);
                            }
                            break;
                        case 113762:
                            if (typeName.equals("set")) {
                                Object vObj = preferenceEntry.get("v");
                                Iterable setListInstance = null;
                                if (vObj instanceof a) {
                                    setListInstance = (a) vObj;
                                }
                                if (setListInstance == null) {
                                    setListInstance = kp0.f;
                                }

                                Iterable setRawValues = setListInstance;
                                ArrayList setContent = new ArrayList();

                                for (Iterator elements = setRawValues.iterator(); elements.hasNext(); ) {
                                    Object setElement = elements.next();

                                    d setItem = null;

                                    if (setElement instanceof d) {
                                        setItem = (d) setElement;
                                    }
                                    String elementValue = null;
                                    if (setItem != null) {
                                        elementValue = setItem.a();
                                    }
                                    if (elementValue != null) {
                                        setContent.add(elementValue);
                                    }
                                }
                                editor.putStringSet(key, CollectionUtils.k1(setContent));
                            }
                            break;
                        case 104431:
                            if (typeName.equals("int")) {
                                Object iObj = preferenceEntry.get("v");
                                d intValue = null;

                                if (iObj instanceof d) {
                                    intValue = (d) iObj;
                                }
                                if (intValue != null) {
                                    String intText = intValue.a();
                                    if (intText != null) {
                                        Number intRawValue = StringReplacer.Y(intText);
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
                                d longJson = null;
                                if (lObj instanceof d) {
                                    longJson = (d) lObj;
                                }
                                if (longJson != null) {
                                    String longText = longJson.a();
                                    if (longText != null) {
                                        Number longRawValue = StringReplacer.Z(longText);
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
                                d boolJson = null;
                                if (bObj instanceof d) {
                                    boolJson = (d) bObj;
                                }
                                boolean newVal = false;
                                if (boolJson != null) {
                                    String boolText = boolJson.a();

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

                                d floatData = null;
                                if (fObj instanceof d) {
                                    floatData = (d) fObj;
                                }
                                if (floatData != null) {
                                    String floatText = floatData.a();
                                    Number floatValue = null;

                                    if (floatText != null) {
                                        floatValue = bf3.P(floatText);
                                    }
                                    if (floatValue != null) {
                                        editor.putFloat(key, floatValue.floatValue());
                                    }
                                }
                            }
                            break;
                    }
                }


                editor.commit();
            }
        }
    }

    public final Object restoreConfigAsync(byte[] fileData, StateUpdateFunction callback, RestoreBackupCoroutine continuation) {
        rg0 ioContext = qj0.a;


        return dq2.P(IODispatcher.h, new BackupImporter(this, fileData, callback, null), continuation);
    }

    public final boolean mergeMcpConfig(byte[] data) throws IOException {
        String mcpConfigText = new String(data, fx.a);
        b mcpConfigRaw = AppScope.scope.e(mcpConfigText);

        c mcpConfig = null;

        if (mcpConfigRaw instanceof c) {
            mcpConfig = (c) mcpConfigRaw;
        }
        if (mcpConfig == null) {
            return false;
        }

        File configDir = new File(this.paths.configDir, "opencode");
        File configFile = new File(configDir, "opencode.json");

        c oldConfigJson;
        synchronized (CloneIcons.q0) {
            if (configFile.isFile()) {
                b oldConfigRaw = AppScope.scope.e(FileUtils.X(configFile));
                oldConfigJson = null;
                if (oldConfigRaw instanceof c) {
                    oldConfigJson = (c) oldConfigRaw;
                }
                if (oldConfigJson == null) {
                    oldConfigJson = new c(lp0.f);
                }
            } else {
                oldConfigJson = new c(lp0.f);
            }


            c oldMcpJson = null;


            Object oldValue = oldConfigJson.get("mcp");

            if (oldValue instanceof c) {
                oldMcpJson = (c) oldValue;
            }

            c incomingNewMcpJson = null;

            Object szValue;
            szValue = mcpConfig.get("mcp");


            if (szValue instanceof c) {
                incomingNewMcpJson = (c) szValue;
            }
            if (oldMcpJson == null) {
                oldMcpJson = new c(lp0.f);
            }

            oldMcpJson = TextBoundaryFinder.J(oldMcpJson);

            if (incomingNewMcpJson == null) {
                incomingNewMcpJson = new c(lp0.f);
            }

            incomingNewMcpJson = TextBoundaryFinder.J(incomingNewMcpJson);
            // the incoming opencode-browser entry is not taken over
            Map filteredMaps = new LinkedHashMap();


            Set szCollection = incomingNewMcpJson.f.entrySet();


            for (Iterator iterator = szCollection.iterator(); iterator.hasNext(); ) {
                Object entryObj = iterator.next();
                Map.Entry entry = (Map.Entry) entryObj;
                String key = (String) entry.getKey();
                boolean keepKey = Objects2.m(key, "opencode-browser");
                if (!keepKey) {
                    filteredMaps.put(entry.getKey(), entry.getValue());
                }
            }


            Map mergedServers = MapUtils.M(filteredMaps, oldMcpJson);
            Map mutableConfig = new LinkedHashMap(mcpConfig);

            if (!mergedServers.isEmpty()) {

                Map wrappedMcpContent = new LinkedHashMap();

                wrappedMcpContent.put("servers", new c(mergedServers));
                mutableConfig.put("mcp", new c(wrappedMcpContent));
            } else {
                mutableConfig.remove("mcp");
            }


            mf1 json = AppScope.scope;
            c finalConfig = new c(mutableConfig);
            String mergedTextContent = json.d((KSerializer) b.Companion.serializer(), finalConfig);

            File configParentDir = configFile.getParentFile();
            if (configParentDir != null) {
                configParentDir.mkdirs();
            }

            File parentDir = configFile.getParentFile();
            File tempFile = new File(parentDir, configFile.getName() + "." + System.nanoTime() + ".tmp");


            FileUtils.Z(tempFile, mergedTextContent);

            Object tempPathResult;

            try {
                tempPathResult = Files.move(tempFile.toPath(), configFile.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (Throwable tempPath) {
                tempPathResult = new dt2(tempPath);
            }

            // fall back to copy and delete when the atomic move fails
            Throwable fallbackError = ResultHelper.a(tempPathResult);
            if (fallbackError != null) {
                FileUtils.S(tempFile, configFile);
                tempFile.delete();
            }
        }


        return true;
    }

    public final boolean writeAuthConfig(byte[] authData) throws IOException {
        mf1 json = AppScope.scope;
        String authText = new String(authData, fx.a);
        b authTree = json.e(authText);

        c newAuthJson = null;

        if (authTree instanceof c) {
            newAuthJson = (c) authTree;
        }
        if (newAuthJson == null) {
            return false;
        }

        File authFile = new File(this.paths.dataDir, "opencode/auth.json");
        c prevAuthJson = null;

        if (authFile.isFile()) {
            Object oldJsonResult;

            try {
                c oldJsonValue = null;

                b oldText = json.e(FileUtils.X(authFile));

                if (oldText instanceof c) {
                    oldJsonValue = (c) oldText;
                }
                oldJsonResult = oldJsonValue;
            } catch (Throwable oldTextError) {
                oldJsonResult = new dt2(oldTextError);
            }


            prevAuthJson = (c) (oldJsonResult instanceof dt2 ? null : oldJsonResult);
        }

        if (prevAuthJson == null) {
            prevAuthJson = new c(lp0.f);
        }


        Map mergedAccountValues = MapUtils.M(prevAuthJson, newAuthJson);

        c mergedAuthJson = new c(mergedAccountValues);

        File parentDirectory = authFile.getParentFile();
        if (parentDirectory != null) {
            parentDirectory.mkdirs();
        }


        String serializedMergedConfig;


        serializedMergedConfig = AppScope.scope.d((KSerializer) b.Companion.serializer(), mergedAuthJson);
        FileUtils.Z(authFile, serializedMergedConfig);

        return true;
    }
}
