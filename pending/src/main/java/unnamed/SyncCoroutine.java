package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.Toast;

import dev.opencode.android.R;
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

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * This one class carries five unrelated suspend bodies, chosen by label (0 to 4). The meaning and
 * type of each L$ field depend on the label, so every cast must match the case that reads it.
 */
public final class SyncCoroutine extends SuspendLambda2 implements Function2 {
    public final byte label;
    public Object L$0;
    public final Object L$1;
    public final Object L$2;
    public final Object L$3;
    public final Object L$4;

    public SyncCoroutine(String name, SourceFilter filter, Callback urlCallback, StateHolder selection, Callback uriCallback, Continuation continuation) {
        super(2, continuation);
        this.label = 3;
        this.L$0 = name;
        this.L$1 = filter;
        this.L$2 = urlCallback;
        // For label 3 the selection goes into L$4 and the URI callback into L$3, the reverse of
        // parameter order. Create case 3 passes them back in the same swapped way, so both places
        // must change together.
        this.L$4 = selection;
        this.L$3 = uriCallback;
    }

    public SyncCoroutine(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Continuation continuation, byte label) {
        super(2, continuation);
        this.label = label;
        this.L$0 = arg0;
        this.L$1 = arg1;
        this.L$2 = arg2;
        this.L$3 = arg3;
        this.L$4 = arg4;
    }

    public SyncCoroutine(SyncSession session, DriveClient driveClient, SyncOptions options, DispatchTask task, Continuation continuation) {
        super(2, continuation);
        // L$0 stays null here; create sets it to the coroutine scope before invokeSuspend reads
        // it.
        this.label = 1;
        this.L$1 = session;
        this.L$2 = driveClient;
        this.L$3 = options;
        this.L$4 = task;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.label) {
            case 0:
                ((SyncCoroutine) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(unit);
                return unit;
            case 1:
                return ((SyncCoroutine) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(unit);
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
        switch (this.label) {
            case 0:
                return new SyncCoroutine((UiState) this.L$0, (SyncSummary) this.L$1, (Context) this.L$2, (Resources) this.L$3, (StateHolder) this.L$4, continuation, (byte) 0);
            case 1:
                SyncCoroutine syncCoroutine = new SyncCoroutine((SyncSession) this.L$1, (DriveClient) this.L$2, (SyncOptions) this.L$3, (DispatchTask) this.L$4, continuation);
                syncCoroutine.L$0 = obj;
                return syncCoroutine;
            case 2:
                return new SyncCoroutine((String) this.L$0, (String) this.L$1, (ConfigStore) this.L$2, (String) this.L$3, (String) this.L$4, continuation, (byte) 2);
            case 3:
                return new SyncCoroutine((String) this.L$0, (SourceFilter) this.L$1, (Callback) this.L$2, (StateHolder) this.L$4, (Callback) this.L$3, continuation);
            default:
                return new SyncCoroutine((OpenCodeApiClient) this.L$0, (String) this.L$1, (String) this.L$2, (JsonElement) this.L$3, (KSerializer) this.L$4, continuation, (byte) 4);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.label) {
            case 0: {
                SyncSummary syncSummary = (SyncSummary) this.L$1;
                ResultKt.throwOnFailure(obj);
                StateHolder pending = (StateHolder) this.L$4;
                Set set = SyncConstants.EMPTY_SET;
                // The toast appears only when pending is set, the UI state has no error and a
                // summary exists. Pending is cleared first, so a later run with the same inputs
                // shows nothing.
                if ((Boolean) pending.getValue() && ((UiState) this.L$0).error == null && syncSummary != null) {
                    List failures = syncSummary.failures;
                    pending.setValue(Boolean.FALSE);
                    Context context = (Context) this.L$2;
                    Resources resources = (Resources) this.L$3;
                    String string;
                    if (failures.isEmpty()) {
                        string = resources.getString(R.string.drive_summary, Integer.valueOf(syncSummary.uploaded), Integer.valueOf(syncSummary.updated), Integer.valueOf(syncSummary.skipped));
                    } else {
                        string = resources.getString(R.string.drive_summary_failed, Integer.valueOf(syncSummary.uploaded), Integer.valueOf(syncSummary.updated), Integer.valueOf(syncSummary.skipped), Integer.valueOf(failures.size()));
                    }
                    string.getClass();
                    // Example: fileCount 3 and chatCount 0 gives the summary text, then " · ",
                    // then the files text. Chat counts are appended the same way, and only when
                    // chatCount is above zero.
                    if (syncSummary.fileCount > 0) {
                        string = HashUtils.joinWith(string, " · ", resources.getString(R.string.drive_summary_files, Integer.valueOf(syncSummary.fileCount)));
                    }
                    String details = syncSummary.chatCount > 0
                            ? HashUtils.joinWith(string, " · ", resources.getString(R.string.drive_summary_chats, Integer.valueOf(syncSummary.chatCount), Integer.valueOf(syncSummary.chatTotal)))
                            : string;
                    Toast.makeText(context, resources.getString(R.string.drive_artifacts_done, details), Toast.LENGTH_LONG).show();
                }
                return unit;
            }
            case 1: {
                ResultKt.throwOnFailure(obj);
                CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
                SyncSession syncSession = (SyncSession) this.L$1;
                DriveClient driveClient = (DriveClient) this.L$2;
                SyncOptions syncOptions = (SyncOptions) this.L$3;
                // Both jobs start in the same scope and run side by side. Only the second job is
                // returned; the first is not awaited here.
                Coroutines.launch(coroutineScope, null, null, new BackupCoroutine(syncSession, driveClient, syncOptions, null, (byte) 10), 3);
                DispatchTask dispatchTask = (DispatchTask) this.L$4;
                return Coroutines.launch(coroutineScope, null, null, new SuspendLambdaTask(syncSession, dispatchTask, null, (byte) 9), 3);
            }
            case 2: {
                ResultKt.throwOnFailure(obj);
                // Each failed check reports one message and returns null, so null means nothing
                // was written. Checking stops at the first failure.
                if (StringUtils2.isBlank((String) this.L$0)) {
                    ErrorReporter.report("Provider name is required");
                    return null;
                }
                String baseUrl = StringUtils2.trim((String) this.L$1).toString();
                Object parsed;
                try {
                    // A malformed URL is caught and turned into null, so it gets the same "valid
                    // http(s) URL" message as a URL without a host.
                    parsed = new URI(baseUrl);
                } catch (Throwable e) {
                    parsed = new ResultFailure(e);
                }
                URI uri = (URI) (parsed instanceof ResultFailure ? null : parsed);
                if (uri == null || uri.getHost() == null) {
                    ErrorReporter.report("Base URL must be a valid http(s) URL");
                    return null;
                }
                // The scheme comparison is exact, so only lowercase "http" and "https" pass.
                if (!Objects2.equal(uri.getScheme(), "http") && !Objects2.equal(uri.getScheme(), "https")) {
                    ErrorReporter.report("Base URL must start with http:// or https://");
                    return null;
                }
                if (Objects2.equal(uri.getScheme(), "http")) {
                    String lowerCase = uri.getHost().toLowerCase(Locale.ROOT);
                    // Brackets are removed so that an IPv6 literal such as "[::1]" compares equal
                    // to "::1".
                    String host = StringUtils2.removeSuffix(StringUtils2.removePrefix(lowerCase, "["), "]");
                    if (!host.equals("localhost") && !host.equals("::1") && !host.equals("127.0.0.1")) {
                        // Plain http is only accepted for private IPv4 ranges
                        boolean privateHost = false;
                        List parts = StringUtils2.split(host, new char[]{'.'});
                        if (parts.size() == 4) {
                            ArrayList octets = new ArrayList(ListUtils.sizeOrDefault(parts, 10));
                            Iterator it = parts.iterator();
                            while (it.hasNext()) {
                                Number number = StringReplacer.toIntOrNull((String) it.next());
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
                // Model IDs may be separated by commas or newlines. Blank entries are dropped and
                // duplicates removed, so "a, b\n\na" gives [a, b].
                Iterable entries = StringUtils2.split((String) this.L$3, new char[]{',', '\n'});
                ArrayList trimmed = new ArrayList(ListUtils.sizeOrDefault(entries, 10));
                for (String entry : (Iterable<String>) entries) {
                    trimmed.add(StringUtils2.trim(entry).toString());
                }
                ArrayList nonEmpty = new ArrayList();
                for (Object entry : trimmed) {
                    if (((String) entry).length() > 0) {
                        nonEmpty.add(entry);
                    }
                }
                List models = CollectionUtils.toList(CollectionUtils.distinct(nonEmpty));
                if (models.isEmpty()) {
                    ErrorReporter.report("Add at least one model ID");
                    return null;
                }
                // Example: "My Provider!" becomes "my-provider". Each run of characters other than
                // a-z and 0-9 turns into one dash, dashes at the ends are trimmed, and the result
                // is cut to 40 characters.
                String lowerName = ((String) this.L$0).toLowerCase(Locale.ROOT);
                lowerName.getClass();
                Pattern compile = Pattern.compile("[^a-z0-9]+");
                compile.getClass();
                String replaced = compile.matcher(lowerName).replaceAll("-");
                replaced.getClass();
                String providerId = StringUtils2.take(40, StringUtils2.trimDashes(replaced, '-'));
                if (StringUtils2.isBlank(providerId)) {
                    providerId = "custom";
                }
                // These two IDs stay reserved, so a provider named "OpenCode" is stored as
                // "custom-opencode".
                if (providerId.equals("opencode") || providerId.equals("opencode-go")) {
                    providerId = "custom-".concat(providerId);
                }
                ConfigStore configStore = (ConfigStore) this.L$2;
                // The parent folder is created first so that the write below has a directory to go
                // into.
                File file = new File(new File(configStore.directory, "opencode"), "opencode.json");
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                JsonObject current;
                synchronized (CloneIcons.LOCK) {
                    current = configStore.read(file);
                }
                Object currentProviders = current.get("providers");
                if ((currentProviders instanceof JsonObject ? (JsonObject) currentProviders : null) == null) {
                    new JsonObject(EmptyMap.INSTANCE);
                }
                String name = (String) this.L$0;
                String apiKey = (String) this.L$4;
                // The provider entry is built outside the lock; only the read-merge-write below
                // runs under it.
                LinkedHashMap provider = new LinkedHashMap();
                JsonPrimitive nameValue = JsonPrimitives.ofString(StringUtils2.trim(name).toString());
                nameValue.getClass();
                provider.put("name", nameValue);
                HashUtils.putPrimitive("@opencode/ai/providers/openai-compatible", provider, "package");
                LinkedHashMap settings = new LinkedHashMap();
                HashUtils.putPrimitive(baseUrl, settings, "baseURL");
                // A blank key leaves "apiKey" out of settings rather than storing an empty value.
                if (!StringUtils2.isBlank(apiKey)) {
                    HashUtils.putPrimitive(apiKey, settings, "apiKey");
                }
                HashUtils.putObject(settings, provider, "settings");
                LinkedHashMap modelMap = new LinkedHashMap();
                for (String model : (List<String>) models) {
                    LinkedHashMap modelConfig = new LinkedHashMap();
                    // The same ID serves as both name and modelID. Every model is declared
                    // tool-capable, with text input and text output.
                    HashUtils.putPrimitive(model, modelConfig, "name");
                    HashUtils.putPrimitive(model, modelConfig, "modelID");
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
                // The file is read again and written under the same lock, so writers sharing
                // CloneIcons.LOCK cannot overwrite each other's changes. A provider with the same
                // id is replaced, and other providers and top-level keys are kept. A "providers"
                // value that is not an object is replaced by a new one.
                synchronized (CloneIcons.LOCK) {
                    JsonObject config = configStore.read(file);
                    Object existing = config.get("providers");
                    JsonObject providers = existing instanceof JsonObject ? (JsonObject) existing : null;
                    if (providers == null) {
                        providers = new JsonObject(EmptyMap.INSTANCE);
                    }
                    Map updatedProviders;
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
                    ConfigStore.write(file, configStore.json.encode((KSerializer) JsonObject.Companion.serializer(), new JsonObject(updatedConfig)));
                }
                return providerId;
            }
            case 3: {
                ResultKt.throwOnFailure(obj);
                SelectionState selectionState = (SelectionState) ((StateHolder) this.L$4).getValue();
                if (selectionState != null) {
                    Payload payload = selectionState.payload;
                    UrlPayload urlPayload = payload instanceof UrlPayload ? (UrlPayload) payload : null;
                    // URLs are forwarded only for a URL payload whose name matches and whose key
                    // the filter accepts; any other selection is ignored.
                    if (urlPayload != null && Objects2.equal(selectionState.name, (String) this.L$0) && ((SourceFilter) this.L$1).accepts(selectionState.key)) {
                        // The primary URL, when present, goes to the first callback before the
                        // extra URLs. The extra URLs are then passed in order as parsed Uri
                        // values.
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
                SseResponse response;
                // An ApiException from opening the request passes through unchanged; any other
                // failure is wrapped by ErrorMapper.
                try {
                    response = openCodeApiClient.request((String) this.L$1, (String) this.L$2, (JsonElement) this.L$3).open();
                } catch (ApiException e) {
                    throw e;
                } catch (Throwable e) {
                    ApiException.Companion.getClass();
                    throw ErrorMapper.wrap(e);
                }
                try {
                    KSerializer serializer = (KSerializer) this.L$4;
                    Object decoded;
                    try {
                        // The body is read before the status check, so an error response still
                        // carries its text into toApiError.
                        String body = response.body.readText();
                        if (!response.successful) {
                            throw openCodeApiClient.toApiError(response.statusCode, body);
                        }
                        decoded = openCodeApiClient.dispatcher.decode(body, serializer);
                    } catch (Throwable e) {
                        // The response is closed on both the failure path and the success path.
                        CloseableKt.closeFinally(response, e);
                        throw e;
                    }
                    CloseableKt.closeFinally(response, null);
                    return decoded;
                } catch (CancellationException e) {
                    throw e;
                } catch (ApiException e) {
                    throw e;
                } catch (DecodingException e) {
                    throw new ApiParseException(e, (byte) 0);
                } catch (IllegalArgumentException e) {
                    throw new ApiParseException(e, (byte) 0);
                } catch (Throwable e) {
                    ApiException.Companion.getClass();
                    throw ErrorMapper.wrap(e);
                }
            }
        }
    }
}
