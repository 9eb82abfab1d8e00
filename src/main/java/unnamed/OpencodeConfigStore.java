/*
 * Builds the static agent, command and permission JSON once at class load: the research mode, the
 * research command and two per-agent tool-permission maps. Each instance owns a Json parser
 * derived from Json.Default and the config file it serves. readConfig parses a given file into a
 * JsonObject and treats a missing file as empty. writeFileAtomically replaces a file through a
 * temporary sibling. It falls back to a copy when an atomic move is not possible.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Pair;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

public final class OpencodeConfigStore {
    public static final AgentConfigFactory Companion = new AgentConfigFactory();
    public final Json json;
    public final File configFile;
    public static final JsonObject randomProviderConfig;
    public static final JsonObject researchModeConfig;
    public static final JsonObject researchCommandConfig;
    public static final Map agentConfigs;
    public static final Map agentToolPermissions;

    static {
        // HashUtils.putString takes value, map and key in that order here, so this map holds
        // provider set to random.
        final Map<String, JsonElement> providerMap = new LinkedHashMap<>();
        HashUtils.putString("random", providerMap, "provider");
        randomProviderConfig = new JsonObject(providerMap);
        // Each of these six tools gets its own allow rule with pattern * in the research mode's
        // permission list below.
        final Iterable<String> tools = CollectionUtils.listOfAll(new String[]{"websearch", "webfetch", "read", "glob", "grep", "question"});
        final Map<String, JsonElement> modeMap = new LinkedHashMap<>();
        HashUtils.putString("Deep research: searches the web, reads sources and writes a cited report.", modeMap, "description");
        HashUtils.putString("primary", modeMap, "mode");
        modeMap.put("steps", JsonValues.number(60));
        HashUtils.putString("You are a deep research agent. Answer the user's question with a well-sourced report.\n\nWork in this order:\n1. Restate the question and list 3 to 6 sub-questions that together answer it.\n   If the request is genuinely ambiguous, ask one short clarifying question first.\n2. For each sub-question run focused web searches. Vary the wording, include the\n   current year for recent topics, and prefer primary sources: official docs,\n   papers, standards, release notes, first-party announcements and data.\n3. Read the most relevant results with webfetch. Do not rely on search snippets alone\n   for any claim that matters.\n4. Cross-check important facts across at least two independent sources. Note\n   disagreements, dates and anything that may be outdated.\n5. Stop searching when new sources stop changing the answer.\n\nWrite the report in Markdown:\n- Start with a short direct answer.\n- Then sections with the findings, with inline citations as [n].\n- Then \"Open questions\" for what you could not verify.\n- End with \"Sources\": a numbered list of title and URL for every citation.\n\nNever invent sources, quotes, numbers or URLs. If you could not find something,\nsay so. Keep it as long as the question needs and no longer.", modeMap, "system");
        // Deny everything, then allow the research tools and edits under artifacts/.
        final List<JsonElement> rules = new ArrayList<>();
        rules.add(AgentConfigFactory.permission("*", "deny", "*"));
        for (String tool : tools) {
            rules.add(AgentConfigFactory.permission(tool, "allow", "*"));
        }
        rules.add(AgentConfigFactory.permission("edit", "allow", "artifacts/*"));
        modeMap.put("permissions", new JsonArray(rules));
        researchModeConfig = new JsonObject(modeMap);
        final Map<String, JsonElement> commandMap = new LinkedHashMap<>();
        HashUtils.putString("Deep research with cited sources", commandMap, "description");
        HashUtils.putString("research", commandMap, "agent");
        // $ARGUMENTS stays in the template string as literal text.
        HashUtils.putString("Research this in depth and write a cited report:\n\n$ARGUMENTS", commandMap, "template");
        researchCommandConfig = new JsonObject(commandMap);
        // build and general get shell, edit and execute with the flag true; plan and explore get
        // only shell and execute with the flag false.
        agentConfigs = MapUtils.mapOf(new Pair[]{
                new Pair("build", AgentConfigFactory.toolPermissions(new String[]{"shell", "edit", "execute"}, true)),
                new Pair("general", AgentConfigFactory.toolPermissions(new String[]{"shell", "edit", "execute"}, true)),
                new Pair("plan", AgentConfigFactory.toolPermissions(new String[]{"shell", "execute"}, false)),
                new Pair("explore", AgentConfigFactory.toolPermissions(new String[]{"shell", "execute"}, false))
        });
        // Only build and general appear here, each wrapped in a one-element list, with the same
        // three tools but the flag false.
        agentToolPermissions = MapUtils.mapOf(new Pair[]{
                new Pair("build", CollectionUtils.listOfOne(AgentConfigFactory.toolPermissions(new String[]{"shell", "edit", "execute"}, false))),
                new Pair("general", CollectionUtils.listOfOne(AgentConfigFactory.toolPermissions(new String[]{"shell", "edit", "execute"}, false)))
        });
    }

    public OpencodeConfigStore(final File configFile) {
        // Derives the parser from Json.Default through a JsonConfigBuilder of kind 6.
        final JsonConfigBuilder builder = new JsonConfigBuilder((byte) 6);
        final Json json = JsonSerializers.create(Json.Default, builder);
        this.configFile = configFile;
        this.json = json;
    }

    public static void writeFileAtomically(final File target, final String content) throws IOException {
        // The temp file sits beside the target, so the move stays in one directory, and the random
        // UUID keeps concurrent writers from picking the same temp name.
        final File tempFile = new File(target.getParentFile(), target.getName() + "." + UUID.randomUUID() + ".tmp");
        FileUtils.writeText(tempFile, content);
        try {
            // Limits the temp file to owner read and write before it takes the target's place;
            // where the file system has no POSIX attributes, the call throws and the error is
            // ignored.
            Files.setPosixFilePermissions(tempFile.toPath(), PosixFilePermissions.fromString("rw-------"));
        } catch (final Throwable ignored) {
        }
        Object result;
        try {
            // ATOMIC_MOVE swaps the target in one step, so readers see either the old content or
            // the new content, never a partial file.
            result = Files.move(tempFile.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (Throwable e) {
            result = new Failure(e);
        }
        // Fall back to a plain copy when the atomic move fails.
        if (ResultHelper.exceptionOrNull(result) != null) {
            // After the copy the temp file is deleted; if the copy itself throws, the exception
            // propagates and the temp file is left behind.
            FileUtils.copy(tempFile, target);
            tempFile.delete();
        }
    }

    public final JsonObject readConfig(final File input) {
        // A missing file yields an empty JsonObject rather than an error.
        if (!input.exists()) {
            return new JsonObject(EmptyMap.INSTANCE);
        }
        Object result;
        try {
            final JsonElement element = this.json.parseToJsonElement(FileUtils.readText(input));
            // Valid JSON whose root is not an object, such as an array or a number, becomes null
            // and is handled like a parse failure below.
            if (element instanceof JsonObject) {
                result = (JsonObject) element;
            } else {
                result = null;
            }
        } catch (Throwable e) {
            result = new Failure(e);
        }
        // A read or parse exception and a non-object root both reach this null check the same way.
        final JsonObject config = (JsonObject) (result instanceof Failure ? null : result);
        if (config != null) {
            return config;
        }
        // Any unreadable or non-object file goes to ErrorReporter.fail; the null return runs only
        // if fail returns normally.
        ErrorReporter.fail("opencode.json is not valid JSON; refusing to overwrite it");
        return null;
    }
}
