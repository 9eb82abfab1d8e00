/*
 * Runs one of several unrelated suspend bodies chosen by the label byte: updating Compose id
 * states, writing artifact bytes, opening a Google OAuth URL with a PKCE challenge, registering a
 * remote tool connector, writing text to a content Uri, saving a session-to-model entry in
 * DataStore preferences, running an authorized Drive request, running an API request, and toasting
 * an action status. Each constructor fixes the label and stores its captures in the four generic
 * fields. invoke calls create to copy those fields into a fresh instance bound to the given
 * continuation, then runs invokeSuspend on that copy, which casts the fields back according to the
 * label.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import dev.opencode.android.R;
import dev.opencode.android.api.ApiFailure;
import dev.opencode.android.api.OpenCodeApiClient;
import dev.opencode.android.model.ModelRef;
import dev.opencode.android.repository.ModelSelectionRepository;

import java.io.File;
import java.io.OutputStream;
import java.net.URI;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.regex.Pattern;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Suspend block shared by several call sites; {@link #label} selects which body runs. */
public final class ActionContinuation extends SuspendLambda2 implements Function2<Object, Object, Object> {
  /**
   * value and extra are not final because create writes its second argument into value for label 7
   * and into extra for labels 8 and 9.
   */
  public Object value;
  public Object extra;
  /**
   * The four fields have no fixed type; each body casts them by label, so a constructor and its
   * body must agree on which field holds what.
   */
  public final Object receiver;
  public final Object payload;
  /**
   * Selects the branch in invoke, create and invokeSuspend alike; unlisted labels fall to the
   * default branch.
   */
  public final byte label;

  /**
   * Builds a label 10 block; the two strings and the JSON element are passed unchanged, in this
   * order, to client.request when the body runs.
   */
  public ActionContinuation(
      OpenCodeApiClient receiver,
      String value,
      String extra,
      JsonElement payload,
      Continuation completion) {
    super(2, completion);
    label = 10;
    this.receiver = receiver;
    this.value = value;
    this.extra = extra;
    this.payload = payload;
  }

  /**
   * Each branch runs the body on a fresh copy from create; labels 2, 6, 7 and 9 return the body's
   * result, while the others discard it and return Unit.
   */
  @Override
  public final Object invoke(Object p1, Object p2) {
    switch (label) {
      case 0:
        {
          CoroutineScope scope = (CoroutineScope) p1;
          ((ActionContinuation) create((Continuation) p2, scope)).invokeSuspend(Unit.INSTANCE);
          return Unit.INSTANCE;
        }
      case 1:
        {
          CoroutineScope scope = (CoroutineScope) p1;
          ((ActionContinuation) create((Continuation) p2, scope)).invokeSuspend(Unit.INSTANCE);
          return Unit.INSTANCE;
        }
      case 2:
        {
          CoroutineScope scope = (CoroutineScope) p1;
          return ((ActionContinuation) create((Continuation) p2, scope)).invokeSuspend(Unit.INSTANCE);
        }
      case 5:
        {
          CoroutineScope scope = (CoroutineScope) p1;
          ((ActionContinuation) create((Continuation) p2, scope)).invokeSuspend(Unit.INSTANCE);
          return Unit.INSTANCE;
        }
      case 6:
        {
          CoroutineScope scope = (CoroutineScope) p1;
          return ((ActionContinuation) create((Continuation) p2, scope)).invokeSuspend(Unit.INSTANCE);
        }
      case 7:
        {
          CoroutineScope scope = (CoroutineScope) p1;
          return ((ActionContinuation) create((Continuation) p2, scope)).invokeSuspend(Unit.INSTANCE);
        }
      case 8:
        {
          // Only label 8 takes the DataStore's MutablePreferences instead of a CoroutineScope as its
          // first argument.
          MutablePreferences store = (MutablePreferences) p1;
          ((ActionContinuation) create((Continuation) p2, store)).invokeSuspend(Unit.INSTANCE);
          return Unit.INSTANCE;
        }
      case 9:
        {
          CoroutineScope scope = (CoroutineScope) p1;
          return ((ActionContinuation) create((Continuation) p2, scope)).invokeSuspend(Unit.INSTANCE);
        }
      case 10:
        {
          CoroutineScope scope = (CoroutineScope) p1;
          ((ActionContinuation) create((Continuation) p2, scope)).invokeSuspend(Unit.INSTANCE);
          return Unit.INSTANCE;
        }
      default:
        {
          CoroutineScope scope = (CoroutineScope) p1;
          ((ActionContinuation) create((Continuation) p2, scope)).invokeSuspend(Unit.INSTANCE);
          return Unit.INSTANCE;
        }
    }
  }

  /**
   * The argument order in each call must undo its constructor's parameter mapping; for example
   * label 0 passes value, receiver, extra, payload into (id, holder, fallback, active), which puts
   * each field back where it was.
   */
  @Override
  public final Continuation create(Continuation p1, Object p2) {
    switch (label) {
      case 0:
        {
          return new ActionContinuation(
              (String) value,
              (StateHolder) receiver,
              (String) extra,
              (MutableState) payload,
              p1);
        }
      case 1:
        {
          return new ActionContinuation(
              (String) value,
              (StateHolder) receiver,
              (MutableState) payload,
              (MutableState) extra,
              p1);
        }
      case 2:
        {
          return new ActionContinuation(
              (String) value, (String) extra, (ArtifactHistory) receiver, (byte[]) payload, p1, (byte)
                  (2));
        }
      case 5:
        {
          return new ActionContinuation(
              (OAuthFlow) value,
              (DriveAuthManager) extra,
              (DriveConfig) receiver,
              (PkceParams) payload,
              p1,
              (byte) (5));
        }
      case 6:
        {
          return new ActionContinuation(
              (String) value,
              (String) extra,
              (String) receiver,
              (ToolRegistry) payload,
              p1,
              (byte) (6));
        }
      // The five-argument constructor leaves value unset, so the second argument is stored there
      // afterwards.
      case 7:
        {
          ActionContinuation fallback =
              new ActionContinuation(
                  (Context) extra, (Uri) receiver, (Callable) payload, p1, (byte) (7));
          fallback.value = p2;
          return fallback;
        }
      case 8:
        {
          ActionContinuation fallback =
              new ActionContinuation((ModelSelectionRepository) receiver, (String) value, (ModelRef) payload, p1);
          // Body 8 reads this as the MutablePreferences it edits.
          fallback.extra = p2;
          return fallback;
        }
      case 9:
        {
          ActionContinuation skipped =
              new ActionContinuation((DriveApi) receiver, (Request.Builder) payload, (String) value, p1);
          skipped.extra = p2;
          return skipped;
        }
      case 10:
        {
          return new ActionContinuation(
              (OpenCodeApiClient) receiver, (String) value, (String) extra, (JsonElement) payload, p1);
        }
      // This copy is built with label 11, so an original with any unlisted label still runs the
      // default body.
      default:
        {
          return new ActionContinuation(
              (ActionStatus) value, (Context) extra, (ActionHost) receiver, (Resources) payload, p1, (byte)
                  (11));
        }
    }
  }

  /**
   * Each body first calls throwOnFailure so a failed resume result is rethrown before any work;
   * everything thrown inside leaves through sneakyThrow unchanged.
   */
  @Override
  public final Object invokeSuspend(Object result) {
    try {
      switch (label) {
        case 0:
          {
            MutableState target = (MutableState) payload;
            ResultKt.throwOnFailure(result);
            String id = (String) value;
            StateHolder holder = (StateHolder) receiver;
            // With id "a", both holder states and target become "a"; with a null id they change
            // only when holder.current() is null and a fallback exists, so id null and fallback
            // "b" sets all three to "b".
            if (id != null) {
              holder.first.setValue(id);
              holder.second.setValue(id);
              target.setValue(id);
            } else if (holder.current() == null) {
              String fallback = (String) extra;
              if (fallback != null) {
                holder.first.setValue(fallback);
                holder.second.setValue(fallback);
                target.setValue(fallback);
              }
            }
            return Unit.INSTANCE;
          }
        case 1:
          {
            MutableState draft = (MutableState) extra;
            String id = (String) value;
            ResultKt.throwOnFailure(result);
            // Writes only when the active flag is true and the id differs from the draft: active
            // true, id "x", draft "y" sets the draft and both holder states to "x"; a draft
            // already "x" leaves everything as it is.
            if ((Boolean) ((MutableState) payload).getValue()
                && id != null
                && !id.equals((String) draft.getValue())) {
              draft.setValue(id);
              StateHolder holder = (StateHolder) receiver;
              holder.first.setValue(id);
              holder.second.setValue(id);
            }
            return Unit.INSTANCE;
          }
        case 2:
          {
            ResultKt.throwOnFailure(result);
            // A path that parseArtifactPath rejects returns false without touching the disk;
            // otherwise missing parent directories are created before the bytes are written, and
            // the result is true.
            ArtifactRef ref =
                ArtifactUtils.parseArtifactPath(
                    "artifacts/" + ((String) value) + "/" + ((String) extra));
            Boolean bool;
            if (ref == null) {
              bool = Boolean.FALSE;
            } else {
              File file = ((ArtifactHistory) receiver).fileFor(ref);
              File parent = file.getParentFile();
              if (parent != null) {
                parent.mkdirs();
              }
              FileUtils.writeBytes(file, (byte[]) payload);
              bool = Boolean.TRUE;
            }
            return bool;
          }
        case 5:
          {
            ResultKt.throwOnFailure(result);
            OAuthFlow flow = (OAuthFlow) value;
            String redirectUri = ((DriveConfig) receiver).redirectUri;
            PkceParams pkce = (PkceParams) payload;
            // The base URL is built and reopened as a new builder before the query parameters are
            // appended.
            HttpUrl.Builder builder = HttpUrl.get("https://accounts.google.com/o/oauth2/v2/auth").newBuilder();
            HttpUrl.Builder parameters = builder.build().newBuilder();
            parameters.addQueryParameter("client_id", "YOUR_CLIENT_ID.apps.googleusercontent.com");
            parameters.addQueryParameter("redirect_uri", redirectUri);
            parameters.addQueryParameter("response_type", "code");
            parameters.addQueryParameter(
                "scope", "openid email https://www.googleapis.com/auth/drive.file");
            // The challenge is the unpadded base64url encoding of SHA-256 over the verifier's
            // ASCII bytes, which is what the S256 method sent below names.
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = pkce.verifier.getBytes(Charsets.US_ASCII);
            byte[] digest = messageDigest.digest(bytes);
            String challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
            parameters.addQueryParameter("code_challenge", challenge);
            parameters.addQueryParameter("code_challenge_method", "S256");
            parameters.addQueryParameter("state", pkce.state);
            // access_type offline together with prompt consent asks Google to return a refresh
            // token along with the authorization code.
            parameters.addQueryParameter("access_type", "offline");
            parameters.addQueryParameter("prompt", "consent");
            // Only the finished URL string is handed on; the verifier itself never goes into the
            // URL.
            flow.open(parameters.build().toString());
            return Unit.INSTANCE;
          }
        case 6:
          {
            ResultKt.throwOnFailure(result);
            String id = (String) value;
            String urlInput = (String) extra;
            // Without an explicit id, derive one from the URL's host.
            if (StringUtils2.isNullOrBlank(id)) {
              String trimmedInput = StringUtils2.trim(urlInput).toString();
              try {
                id = new URI(trimmedInput).getHost();
              } catch (Throwable e) {
                id = null;
              }
              if (id == null) {
                id = "";
              }
            }
            // Lowercases, turns each run of non-alphanumerics into one dash, trims edge dashes,
            // then keeps at most 40 characters: "My Server!" becomes "my-server-", then
            // "my-server".
            String lower = id.toLowerCase(Locale.ROOT);
            Pattern pattern = Pattern.compile("[^a-z0-9]+");
            String replaced = pattern.matcher(lower).replaceAll("-");
            // Truncation happens after the dash trim, so a 40-character cut can still end in a
            // dash.
            String slug = StringUtils2.take(40, StringUtils2.trim(replaced, '-'));
            if (StringUtils2.isNullOrBlank(slug)) {
              slug = "connector";
            }
            String bearer = (String) receiver;
            // The URL is parsed a second time because the slug path may have started from an
            // explicit id and never parsed it.
            String url = StringUtils2.trim(urlInput).toString();
            Object parsed;
            try {
              parsed = new URI(url);
            } catch (Throwable e) {
              parsed = new Failure(e);
            }
            URI uri = (URI) (parsed instanceof Failure ? null : parsed);
            // Rejects input without a host or whose scheme matches neither https nor http; the
            // error is reported and the body returns null instead of a slug.
            if ((uri != null ? uri.getHost() : null) == null
                || (!Objects2.sameAs(uri.getScheme(), "https")
                    && !Objects2.sameAs(uri.getScheme(), "http"))) {
              ErrorReporter.report("Enter the connector's https:// URL");
              return null;
            }
            // Plain http is accepted only for loopback and private IPv4 ranges.
            if (!Objects2.sameAs(uri.getScheme(), "https")) {
              String host = uri.getHost().toLowerCase(Locale.ROOT);
              // Brackets are removed so that an IPv6 literal such as "[::1]" compares as "::1".
              String bareHost = StringUtils2.removeSuffix(StringUtils2.removePrefix(host, "["), "]");
              if (!bareHost.equals("localhost")
                  && !bareHost.equals("::1")
                  && !bareHost.equals("127.0.0.1")) {
                // Each dot-separated part becomes a number, or -1 if parseInt gives null, so any
                // hostname with a non-numeric label fails the range test.
                ArrayList<Integer> octets = new ArrayList<>();
                for (String part : (Iterable<String>) StringUtils2.split(bareHost, new char[] {'.'})) {
                  Integer number = StringReplacer.parseInt(part);
                  octets.add(number != null ? number : -1);
                }
                if (!(octets.size() == 4
                    && (octets.get(0) == 10
                        || octets.get(0) == 172 && 16 <= octets.get(1) && octets.get(1) < 32
                        || octets.get(0) == 192 && octets.get(1) == 168))) {
                  ErrorReporter.report(
                      "Plain http:// is only allowed for this phone or a private network; use https://");
                  return null;
                }
              }
            }
            // The resulting object has keys type ("remote") and url (the trimmed input), plus
            // headers with an Authorization entry only when a non-blank bearer token was given.
            LinkedHashMap<String, JsonElement> config = new LinkedHashMap<>();
            JsonMapBuilders.putString("remote", config, "type");
            JsonMapBuilders.putString(url, config, "url");
            if (!StringUtils2.isNullOrBlank(bearer)) {
              LinkedHashMap<String, JsonElement> headers = new LinkedHashMap<>();
              JsonPrimitive authorization =
                  JsonPrimitives.of("Bearer " + StringUtils2.trim(bearer).toString());
              headers.put("Authorization", authorization);
              JsonMapBuilders.putObject(headers, config, "headers");
            }
            JsonObject remoteConfig = new JsonObject(config);
            ((ToolRegistry) payload).add(new MultiCaseCallback(slug, remoteConfig, (byte) 2));
            return slug;
          }
        case 7:
          {
            ResultKt.throwOnFailure(result);
            Context context = (Context) extra;
            Uri uri = (Uri) receiver;
            Callable content = (Callable) payload;
            Object outcome = Unit.INSTANCE;
            try {
              // A null stream becomes an exception so it lands in the same Failure path as any
              // other I/O error.
              OutputStream stream = context.getContentResolver().openOutputStream(uri);
              if (stream == null) {
                throw new IllegalStateException("No output stream");
              }
              try {
                // The Callable runs only after the stream is open; any exception from it or from
                // the write closes the stream through closeFinally and is rethrown to the outer
                // catch.
                byte[] rawBytes = ((String) content.call()).getBytes(Charsets.UTF_8);
                stream.write(rawBytes);
              } catch (Throwable throwable) {
                try {
                  throw throwable;
                } finally {
                  CloseableKt.closeFinally(stream, throwable);
                }
              }
              stream.close();
            } catch (Throwable throwable) {
              outcome = new Failure(throwable);
            }
            // The result is true when the text was written and the stream closed, and false on any
            // exception.
            return !(outcome instanceof Failure);
          }
        case 8:
          {
            MutablePreferences store = (MutablePreferences) extra;
            ResultKt.throwOnFailure(result);
            ModelSelectionRepository configStore = (ModelSelectionRepository) receiver;
            Preferences.Key key = configStore.sessionsKey;
            // Reads the current serialized map from the same key that is written back below, so
            // the whole map is replaced in one edit.
            Map m = configStore.readSessionMap((String) store.get(key));
            String trimmed = (String) value;
            ModelRef model = (ModelRef) payload;
            String modelId = model.modelId;
            String variant = model.variant;
            String providerId = model.providerId;
            String r;
            // The stored value is "provider/model", with "#variant" added when there is one:
            // provider "p", model "m", variant "high" gives "p/m#high".
            if (variant == null) {
              r = providerId + "/" + modelId;
            } else {
              r = providerId + "/" + modelId + "#" + variant;
            }
            Map next;
            // Building from an empty map gives a one-entry map; otherwise a LinkedHashMap copy
            // keeps the existing order and overwrites an existing entry for the same session in
            // place.
            if (m.isEmpty()) {
              next = Collections.singletonMap(trimmed, r);
            } else {
              Map updated = new LinkedHashMap<>(m);
              updated.put(trimmed, r);
              next = updated;
            }
            store.set(key, configStore.writeSessionMap(next));
            return Unit.INSTANCE;
          }
        case 9:
          {
            ResultKt.throwOnFailure(result);
            OkHttpClient engine = ((DriveApi) receiver).getClient();
            Request.Builder headers = (Request.Builder) payload;
            // The token from value is added as a Bearer header to the builder captured at
            // construction, and the call runs synchronously.
            headers.addHeader("Authorization", "Bearer " + (String) value);
            Request request = headers.build();
            Response resp = engine.newCall(request).execute();
            int code = resp.code();
            JsonObject data;
            try {
              String body = resp.body().string();
              Object parsed;
              try {
                // A body that is not a JSON object parses to null instead of throwing.
                parsed = JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(body));
              } catch (Throwable e) {
                parsed = new Failure(e);
              }
              data = (JsonObject) (parsed instanceof Failure ? null : parsed);
              // A failed status throws HttpException with the error.message field if present, else
              // "HTTP <code>": 403 with {"error":{"message":"Forbidden"}} gives "Forbidden", and
              // 500 with an HTML body gives "HTTP 500".
              if (!resp.isSuccessful()) {
                JsonElement error = data != null ? (JsonElement) data.get("error") : null;
                JsonObject err = error instanceof JsonObject ? (JsonObject) error : null;
                String message;
                if (err == null || (message = DriveApi.stringField("message", err)) == null) {
                  message = "HTTP " + code;
                }
                throw new HttpException(code, message);
              }
              // A successful response with an empty or unparsable body yields an empty JsonObject,
              // never null.
              if (data == null) {
                data = new JsonObject(EmptyMap.EMPTY);
              }
            } catch (Throwable throwable) {
              try {
                throw throwable;
              } finally {
                CloseableKt.closeFinally(resp, throwable);
              }
            }
            resp.close();
            return data;
          }
        case 10:
          {
            OpenCodeApiClient client = (OpenCodeApiClient) receiver;
            ResultKt.throwOnFailure(result);
            Response response;
            try {
              // Errors while the call runs pass through when already ApiFailure; anything else is
              // converted by ErrorMapper.map.
              response =
                  client.request((String) value, (String) extra, (JsonElement) payload).execute();
            } catch (ApiFailure throwable) {
              throw throwable;
            } catch (Throwable throwable) {
              throw ErrorMapper.map(throwable);
            }
            try {
              try {
                // The body is read in full even on success, and then discarded; a failed status
                // becomes the error built by client.toApiError from the code and that body.
                String body = response.body().string();
                if (!response.isSuccessful()) {
                  throw client.toApiError(response.code(), body);
                }
              } catch (Throwable throwable) {
                try {
                  throw throwable;
                } finally {
                  CloseableKt.closeFinally(response, throwable);
                }
              }
              response.close();
              return Unit.INSTANCE;
            } catch (CancellationException throwable2) {
              throw throwable2;
            } catch (ApiFailure throwable3) {
              throw throwable3;
            } catch (Throwable throwable4) {
              throw ErrorMapper.map(throwable4);
            }
          }
        default:
          {
            ResultKt.throwOnFailure(result);
            ActionStatus status = (ActionStatus) value;
            String message = status.message;
            String text = null;
            // An explicit message wins; otherwise result code ordinals 0, 1 and 2 map to string
            // resources, and with neither present no toast is shown and no refresh happens.
            if (message == null) {
              ResultCode resultCode = status.resultCode;
              if (resultCode != null) {
                Resources resources = (Resources) payload;
                int idRes;
                switch (resultCode.ordinal()) {
                  case 0:
                    idRes = R.string.chat_tools_compact_started;
                    break;
                  case 1:
                    idRes = R.string.chat_tools_undo_nothing;
                    break;
                  case 2:
                    idRes = R.string.chat_tools_undo_done;
                    break;
                  default:
                    // Any other ordinal is reported and ends the body with null, with no toast and
                    // no refresh.
                    ErrorReporter.reportUnknown();
                    return null;
                }
                text = resources.getString(idRes);
              }
            } else {
              text = message;
            }
            if (text != null) {
              // Duration 1 is Toast.LENGTH_LONG and 0 is LENGTH_SHORT, so explicit messages stay
              // on screen longer than resource texts; the host refreshes only after a toast has
              // been shown.
              Toast.makeText((Context) extra, text, status.message != null ? 1 : 0).show();
              ((ActionHost) receiver).refresher.refresh();
            }
            return Unit.INSTANCE;
          }
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Builds a label 9 block; value is the bearer token added to the request builder.
   */
  public ActionContinuation(
      DriveApi receiver, Request.Builder payload, String value, Continuation property) {
    super(2, property);
    label = 9;
    this.receiver = receiver;
    this.payload = payload;
    this.value = value;
  }

  /**
   * Builds a label 8 block; extra is filled in later by create with the MutablePreferences.
   */
  public ActionContinuation(
      ModelSelectionRepository receiver, String value, ModelRef payload, Continuation property) {
    super(2, property);
    label = 8;
    this.receiver = receiver;
    this.value = value;
    this.payload = payload;
  }

  /**
   * Generic form that leaves value unset; label 7 uses it, and create fills value afterwards.
   */
  public ActionContinuation(
      Object extra, Object receiver, Object payload, Continuation completion, byte label) {
    super(2, completion);
    this.label = label;
    this.extra = extra;
    this.receiver = receiver;
    this.payload = payload;
  }

  /**
   * Generic form that sets all four fields; used for labels 2, 5, 6 and 11.
   */
  public ActionContinuation(
      Object value,
      Object extra,
      Object receiver,
      Object payload,
      Continuation completion,
      byte label) {
    super(2, completion);
    this.label = label;
    this.value = value;
    this.extra = extra;
    this.receiver = receiver;
    this.payload = payload;
  }

  /**
   * Label 1 form; payload holds the active flag state and extra the draft state.
   */
  public ActionContinuation(
      String id, StateHolder holder, MutableState active, MutableState draft, Continuation completion) {
    super(2, completion);
    this.label = 1;
    this.value = id;
    this.receiver = holder;
    this.payload = active;
    this.extra = draft;
  }

  /**
   * Label 0 form; extra holds the fallback id and payload the state that receives the chosen id.
   */
  public ActionContinuation(
      String id, StateHolder holder, String fallback, MutableState active, Continuation completion) {
    super(2, completion);
    this.label = 0;
    this.value = id;
    this.receiver = holder;
    this.extra = fallback;
    this.payload = active;
  }

  // Rethrows checked exceptions (URI parsing, digest, I/O) without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable is thrown unchanged; the
    // RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
