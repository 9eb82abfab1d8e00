/*
 * Runs four unrelated suspend bodies as coroutines on a scope. Label 0 shows a toast summarising
 * sync totals. Label 2 validates a custom provider form and merges it into opencode.json. Label 3
 * forwards the URLs of a matching selection to two callbacks. The default case executes an API
 * request and decodes its body. invoke always builds a fresh instance through create with the new
 * continuation and runs invokeSuspend on that copy, so the five captured arguments reach the
 * running instance unchanged. No body actually suspends; each returns its result directly.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.Toast;

import dev.opencode.android.R;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import dev.opencode.android.api.ApiFailure;
import dev.opencode.android.api.OpenCodeApiClient;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.regex.Pattern;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import okhttp3.Response;

/**
 * This one class carries unrelated suspend bodies, chosen by label (0, 2, 3 and 4). The meaning and
 * type of each L$ field depend on the label, so every cast must match the case that reads it.
 */
public final class SyncCoroutine extends SuspendLambda2 implements Function2<Object, Object, Object> {
    /**
     * Fixed at construction. It decides both which argument casts create applies and which body
     * invokeSuspend runs.
     */
    public final byte label;
    public Object L$0;
    public final Object L$1;
    public final Object L$2;
    public final Object L$3;
    public final Object L$4;

    /**
     * Builds a label 3 instance. L$3 receives the URI callback and L$4 the selection state, the
     * reverse of the parameter order, and create's case 3 mirrors that order.
     */
    public SyncCoroutine(String name, SourceFilter filter, Callback urlCallback, State selection, Callback uriCallback, Continuation continuation) {
        super(2, continuation);
        this.label = 3;
        this.L$0 = name;
        this.L$1 = filter;
        this.L$2 = urlCallback;
        this.L$4 = selection;
        this.L$3 = uriCallback;
    }

    /**
     * General constructor used for labels 0, 2 and 4. It stores arg0 to arg4 in L$0 to L$4 in
     * order.
     */
    public SyncCoroutine(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Continuation continuation, byte label) {
        super(2, continuation);
        this.label = label;
        this.L$0 = arg0;
        this.L$1 = arg1;
        this.L$2 = arg2;
        this.L$3 = arg3;
        this.L$4 = arg4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // Cases 0 and 3 discard the body's result and return Unit. Case 2 returns the provider id,
        // or null on rejected input. The default case returns the decoded response.
        switch (this.label) {
            case 0:
                ((SyncCoroutine) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(unit);
                return unit;
            case 2:
                return ((SyncCoroutine) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(unit);
            case 3:
                ((SyncCoroutine) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(unit);
                return unit;
            default:
                return ((SyncCoroutine) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Each case casts the fields back to the types its body reads, so a label paired with the
        // wrong field contents fails here with ClassCastException.
        switch (this.label) {
            case 0:
                return new SyncCoroutine((UiState) this.L$0, (SyncTotals) this.L$1, (Context) this.L$2, (Resources) this.L$3, (MutableState) this.L$4, continuation, (byte) 0);
            case 2:
                return new SyncCoroutine((String) this.L$0, (String) this.L$1, (OpencodeConfigStore) this.L$2, (String) this.L$3, (String) this.L$4, continuation, (byte) 2);
            case 3:
                // L$4 is passed before L$3 so that the label 3 constructor stores each one back
                // into the same field.
                return new SyncCoroutine((String) this.L$0, (SourceFilter) this.L$1, (Callback) this.L$2, (State) this.L$4, (Callback) this.L$3, continuation);
            default:
                return new SyncCoroutine((OpenCodeApiClient) this.L$0, (String) this.L$1, (String) this.L$2, (JsonElement) this.L$3, (KSerializer) this.L$4, continuation, (byte) 4);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Checked exceptions (I/O, the API failures) leave through sneakyThrow unchanged.
        try {
        // Every case calls throwOnFailure on the resumed value, so a failure passed in is rethrown
        // before any work is done.
        switch (this.label) {
            case 0: {
                SyncTotals syncSummary = (SyncTotals) this.L$1;
                ResultKt.throwOnFailure(obj);
                MutableState pending = (MutableState) this.L$4;
                // The toast appears at most once per pending flag. The flag must be true, the UI
                // state must carry no error and totals must exist, and the flag is cleared before
                // the message is built, so a rerun with the same state shows nothing.
                if ((Boolean) pending.getValue() && ((UiState) this.L$0).error == null && syncSummary != null) {
                    List failures = syncSummary.failures;
                    pending.setValue(Boolean.FALSE);
                    Context context = (Context) this.L$2;
                    Resources resources = (Resources) this.L$3;
                    String string;
                    // When any failures exist, the longer format is used, which takes the failure
                    // count as a fourth argument.
                    if (failures.isEmpty()) {
                        string = resources.getString(R.string.drive_summary, Integer.valueOf(syncSummary.uploaded), Integer.valueOf(syncSummary.updated), Integer.valueOf(syncSummary.unchanged));
                    } else {
                        string = resources.getString(R.string.drive_summary_failed, Integer.valueOf(syncSummary.uploaded), Integer.valueOf(syncSummary.updated), Integer.valueOf(syncSummary.unchanged), Integer.valueOf(failures.size()));
                    }
                    string.getClass();
                    // Extra segments are joined with a middle dot. For example, totals with 3
                    // files and 2 chats append both segments, while a zero count leaves its
                    // segment out.
                    if (syncSummary.files > 0) {
                        string = HashUtils.joinWith(string, " · ", resources.getString(R.string.drive_summary_files, Integer.valueOf(syncSummary.files)));
                    }
                    String details = syncSummary.chats > 0
                            ? HashUtils.joinWith(string, " · ", resources.getString(R.string.drive_summary_chats, Integer.valueOf(syncSummary.chats), Integer.valueOf(syncSummary.messages)))
                            : string;
                    // The combined details fill the done message, which is shown as a long toast
                    // with the stored context.
                    Toast.makeText(context, resources.getString(R.string.drive_artifacts_done, details), Toast.LENGTH_LONG).show();
                }
                return unit;
            }
            case 2: {
                ResultKt.throwOnFailure(obj);
                // Each validation failure reports a message and returns null instead of a provider
                // id, and nothing is written to disk.
                if (StringUtils2.isBlank((String) this.L$0)) {
                    ErrorReporter.report("Provider name is required");
                    return null;
                }
                // The trimmed URL is both parsed here and later stored verbatim as baseURL.
                String baseUrl = StringUtils2.trim((String) this.L$1).toString();
                Object parsed;
                try {
                    // A parse error is captured as a Failure and mapped to null, so malformed text
                    // gets the same message as a URL without a host. For example, "example.com"
                    // parses but has no host.
                    parsed = new URI(baseUrl);
                } catch (Throwable e) {
                    parsed = new Failure(e);
                }
                URI uri = (URI) (parsed instanceof Failure ? null : parsed);
                if (uri == null || uri.getHost() == null) {
                    ErrorReporter.report("Base URL must be a valid http(s) URL");
                    return null;
                }
                if (!Objects2.equal(uri.getScheme(), "http") && !Objects2.equal(uri.getScheme(), "https")) {
                    ErrorReporter.report("Base URL must start with http:// or https://");
                    return null;
                }
                // Loopback hosts pass over http directly. Brackets are stripped first, so an IPv6
                // host "[::1]" compares as "::1".
                if (Objects2.equal(uri.getScheme(), "http")) {
                    String lowerCase = uri.getHost().toLowerCase(Locale.ROOT);
                    String host = StringUtils2.removeSuffix(StringUtils2.removePrefix(lowerCase, "["), "]");
                    if (!host.equals("localhost") && !host.equals("::1") && !host.equals("127.0.0.1")) {
                        // Plain http is only accepted for private IPv4 ranges
                        boolean privateHost = false;
                        List parts = StringUtils2.split(host, new char[]{'.'});
                        // Only dotted four-part hosts are examined. Any other shape, such as
                        // nas.local, stays non-private and is rejected.
                        if (parts.size() == 4) {
                            ArrayList octets = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
                            Iterator it = parts.iterator();
                            while (it.hasNext()) {
                                Number number = StringReplacer.parseInt((String) it.next());
                                // Each part must parse to a number from 0 to 255, and any other
                                // part is stored as null.
                                if (number == null || number.intValue() < 0 || number.intValue() >= 256) {
                                    number = null;
                                }
                                octets.add(number);
                            }
                            for (Object octet : octets) {
                                if ((Integer) octet == null) {
                                    ErrorReporter.report("Plain http:// is only allowed for loopback and private hosts; use https://");
                                    return null;
                                }
                            }
                            Integer first = (Integer) octets.get(0);
                            if (first != null) {
                                int firstValue = first;
                                Integer second = (Integer) octets.get(1);
                                if (second != null) {
                                    int secondValue = second;
                                    if (firstValue == 10 || (firstValue == 172 && 16 <= secondValue && secondValue < 32) || (firstValue == 192 && secondValue == 168) || (firstValue == 169 && secondValue == 254)) {
                                        privateHost = true;
                                    }
                                }
                            }
                        }
                        if (!privateHost) {
                            ErrorReporter.report("Plain http:// is only allowed for loopback and private hosts; use https://");
                            return null;
                        }
                    }
                }
                // Model IDs may be separated by commas or newlines. Entries are trimmed, empty
                // ones are dropped and duplicates are removed, so "a, b\n\na" yields a and b.
                Iterable entries = StringUtils2.split((String) this.L$3, new char[]{',', '\n'});
                ArrayList trimmed = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
                for (String entry : (Iterable<String>) entries) {
                    trimmed.add(StringUtils2.trim(entry).toString());
                }
                ArrayList nonEmpty = new ArrayList();
                for (Object entry : trimmed) {
                    if (((String) entry).length() > 0) {
                        nonEmpty.add(entry);
                    }
                }
                List models = CollectionsKt.toList(CollectionUtils.distinct(nonEmpty));
                if (models.isEmpty()) {
                    ErrorReporter.report("Add at least one model ID");
                    return null;
                }
                String lowerName = ((String) this.L$0).toLowerCase(Locale.ROOT);
                lowerName.getClass();
                // The id is the lowercased name with each run of characters outside a-z and 0-9
                // turned into one hyphen, edge hyphens trimmed, and the result cut to 40
                // characters. For example, "My LLM Server!" becomes "my-llm-server-" and then
                // "my-llm-server".
                Pattern compile = Pattern.compile("[^a-z0-9]+");
                compile.getClass();
                String replaced = compile.matcher(lowerName).replaceAll("-");
                replaced.getClass();
                String providerId = StringUtils2.take(40, StringUtils2.trim(replaced, '-'));
                // A name with no letters or digits, such as "!!!", reduces to an empty id and
                // falls back to custom.
                if (StringUtils2.isBlank(providerId)) {
                    providerId = "custom";
                }
                // These two ids are stored as custom-opencode and custom-opencode-go instead.
                if (providerId.equals("opencode") || providerId.equals("opencode-go")) {
                    providerId = "custom-".concat(providerId);
                }
                OpencodeConfigStore configStore = (OpencodeConfigStore) this.L$2;
                // The target is opencode/opencode.json under configFile, and its parent
                // directories are created before reading.
                File file = new File(new File(configStore.configFile, "opencode"), "opencode.json");
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                JsonObject current;
                synchronized (CloneIcons.LOCK) {
                    current = configStore.readConfig(file);
                }
                Object currentProviders = current.get("providers");
                if ((currentProviders instanceof JsonObject ? (JsonObject) currentProviders : null) == null) {
                    new JsonObject(EmptyMap.INSTANCE);
                }
                String name = (String) this.L$0;
                String apiKey = (String) this.L$4;
                // The provider object holds the trimmed name, a fixed package value, settings with
                // baseURL (plus apiKey only when the key is not blank), and a models map.
                LinkedHashMap provider = new LinkedHashMap();
                JsonPrimitive nameValue = JsonPrimitives.ofString(StringUtils2.trim(name).toString());
                nameValue.getClass();
                provider.put("name", nameValue);
                HashUtils.putString("@opencode/ai/providers/openai-compatible", provider, "package");
                LinkedHashMap settings = new LinkedHashMap();
                HashUtils.putString(baseUrl, settings, "baseURL");
                if (!StringUtils2.isBlank(apiKey)) {
                    HashUtils.putString(apiKey, settings, "apiKey");
                }
                HashUtils.putObject(settings, provider, "settings");
                LinkedHashMap modelMap = new LinkedHashMap();
                // Every model gets the same entry keyed by its id: name and modelID both set to
                // the id, tools enabled, and text as the only input and output.
                for (String model : (List<String>) models) {
                    LinkedHashMap modelConfig = new LinkedHashMap();
                    HashUtils.putString(model, modelConfig, "name");
                    HashUtils.putString(model, modelConfig, "modelID");
                    LinkedHashMap capabilities = new LinkedHashMap();
                    capabilities.put("tools", JsonPrimitives.ofBoolean(Boolean.TRUE));
                    ArrayList input = new ArrayList();
                    JsonPrimitive inputText = JsonPrimitives.ofString("text");
                    inputText.getClass();
                    input.add(inputText);
                    capabilities.put("input", new JsonArray(input));
                    ArrayList output = new ArrayList();
                    JsonPrimitive outputText = JsonPrimitives.ofString("text");
                    outputText.getClass();
                    output.add(outputText);
                    capabilities.put("output", new JsonArray(output));
                    HashUtils.putObject(capabilities, modelConfig, "capabilities");
                    JsonObject modelObject = new JsonObject(modelConfig);
                    model.getClass();
                    modelMap.put(model, modelObject);
                }
                HashUtils.putObject(modelMap, provider, "models");
                JsonObject providerObject = new JsonObject(provider);
                // The file is reread inside the same lock that guards the write, so any save made
                // by another holder of this lock between the two reads is kept.
                synchronized (CloneIcons.LOCK) {
                    JsonObject config = configStore.readConfig(file);
                    Object existing = config.get("providers");
                    // A missing or non-object providers value is treated as an empty map and
                    // replaced, rather than causing a failure.
                    JsonObject providers = existing instanceof JsonObject ? (JsonObject) existing : null;
                    if (providers == null) {
                        providers = new JsonObject(EmptyMap.INSTANCE);
                    }
                    Map updatedProviders;
                    // An existing entry with the same id is replaced in place, and other providers
                    // and top-level keys are kept in their order. An empty map takes the singleton
                    // shortcut instead.
                    if (providers.isEmpty()) {
                        updatedProviders = Collections.singletonMap(providerId, providerObject);
                        updatedProviders.getClass();
                    } else {
                        LinkedHashMap copy = new LinkedHashMap(providers);
                        copy.put(providerId, providerObject);
                        updatedProviders = copy;
                    }
                    JsonObject providersObject = new JsonObject(updatedProviders);
                    Map updatedConfig;
                    if (config.isEmpty()) {
                        updatedConfig = Collections.singletonMap("providers", providersObject);
                        updatedConfig.getClass();
                    } else {
                        LinkedHashMap copy = new LinkedHashMap(config);
                        copy.put("providers", providersObject);
                        updatedConfig = copy;
                    }
                    // The whole config is re-encoded with the store's Json instance, so every
                    // top-level key is written back, not only providers.
                    OpencodeConfigStore.writeFileAtomically(file, configStore.json.encodeToString((KSerializer) JsonObject.Companion.serializer(), new JsonObject(updatedConfig)));
                }
                // The returned id can differ from the entered name because of slugging, the
                // fallback or the prefix.
                return providerId;
            }
            case 3: {
                ResultKt.throwOnFailure(obj);
                // Acts only when the current selection holds a URL payload, its name equals the
                // captured name and the filter accepts its key. Otherwise neither callback is
                // called.
                SelectionState selectionState = (SelectionState) ((State) this.L$4).getValue();
                if (selectionState != null) {
                    Payload payload = selectionState.payload;
                    UrlPayload urlPayload = payload instanceof UrlPayload ? (UrlPayload) payload : null;
                    if (urlPayload != null && Objects2.equal(selectionState.name, (String) this.L$0) && ((SourceFilter) this.L$1).accepts(selectionState.key)) {
                        // The primary URL, when present, goes to the string callback first. Each
                        // extra URL is then parsed to an Android Uri and passed to the URI
                        // callback in order.
                        String primaryUrl = urlPayload.primaryUrl;
                        if (primaryUrl != null) {
                            ((Callback) this.L$2).invoke(primaryUrl);
                        }
                        Iterable extraUrls = urlPayload.extraUrls;
                        Callback uriCallback = (Callback) this.L$3;
                        for (String url : (Iterable<String>) extraUrls) {
                            Uri parse = Uri.parse(url);
                            parse.getClass();
                            uriCallback.invoke(parse);
                        }
                    }
                }
                return unit;
            }
            default: {
                OpenCodeApiClient openCodeApiClient = (OpenCodeApiClient) this.L$0;
                ResultKt.throwOnFailure(obj);
                Response response;
                try {
                    // An ApiFailure thrown while building or executing the request passes through
                    // unchanged, and any other throwable is wrapped by ErrorMapper.
                    response = openCodeApiClient.request((String) this.L$1, (String) this.L$2, (JsonElement) this.L$3).execute();
                } catch (ApiFailure e) {
                    throw e;
                } catch (Throwable e) {
                    ApiFailure.Companion.getClass();
                    throw ErrorMapper.wrap(e);
                }
                try {
                    KSerializer serializer = (KSerializer) this.L$4;
                    Object decoded;
                    try {
                        // The body is read before the status check so that a non-2xx code and its
                        // body text reach toApiError together.
                        String body = response.body().string();
                        if (!response.isSuccessful()) {
                            throw openCodeApiClient.toApiError(response.code(), body);
                        }
                        decoded = openCodeApiClient.dispatcher.decodeFromString(serializer, body);
                    } catch (Throwable e) {
                        // closeFinally closes the response on both paths, adding any close error
                        // to the pending exception as suppressed.
                        CloseableKt.closeFinally(response, e);
                        throw e;
                    }
                    CloseableKt.closeFinally(response, null);
                    return decoded;
                } catch (CancellationException e) {
                    throw e;
                } catch (ApiFailure e) {
                    throw e;
                } catch (SerializationException e) {
                    throw new ApiFailure.Protocol(e);
                } catch (IllegalArgumentException e) {
                    throw new ApiFailure.Protocol(e);
                } catch (Throwable e) {
                    ApiFailure.Companion.getClass();
                    throw ErrorMapper.wrap(e);
                }
            }
        }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Rethrows any throwable unwrapped. The unchecked cast to T lets checked exceptions pass the
     * compiler, and the RuntimeException return type lets callers write throw in front of the
     * call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
