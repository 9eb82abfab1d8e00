/*
 * Runs many small, unrelated coroutine bodies from one class, picking the body by the taskId byte.
 * A constructor captures up to three values in scope, subject and input. create() copies them into
 * a fresh instance with the same taskId and, for some ids, stores the lambda's argument in scope.
 * invoke() chains create() and invokeSuspend(), and invokeSuspend() switches on taskId to run the
 * chosen body synchronously, without suspending. The bodies import content URIs into the
 * workspace, verify and unpack a bundled rootfs, call OAuth and backup-download endpoints, react
 * to navigation and setup state, edit preference values, and merge an agent entry into a JSON
 * config file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.provider.DocumentsContract;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.core.content.FileProvider;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import dev.opencode.android.MainActivity;
import dev.opencode.android.memory.MemoryAgentInstaller;
import dev.opencode.android.model.ModelRef;
import dev.opencode.android.repository.ModelSelectionRepository;
import dev.opencode.android.runtime.TarExtractor;
import dev.opencode.android.runtime.InstallUiState;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.PosixFilePermissions;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.KSerializer;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Reported arity is 2, so each instance acts as a two-argument suspend lambda: the receiver or
 * scope value, plus the continuation. What the three Object fields hold is fixed by taskId, so any
 * new body needs matching cases in invoke(), create() and invokeSuspend().
 */
public final class MultiTaskCoroutine extends SuspendLambda2
    implements Function2<Object, Object, Object> {
  /**
   * Final and set once by a constructor. create() passes it on, so the copy that actually runs
   * uses the same body as the template it came from.
   */
  public final byte taskId;

  /**
   * The only non-final field, because create() assigns the lambda argument to it after
   * construction for ids 3, 4, 6, 7, 12, 13, 14 and the default id. For 13 and 14 it is the
   * MutablePreferences being edited; for the others it is a captured value such as a Context or
   * WorkspaceViewModel.
   */
  public Object scope;

  /**
   * Captured value whose type depends on taskId, for example the URL for task 15 or the list of
   * URIs for task 18. It is read by the body through a cast that must match the cast in create().
   */
  public final Object input;

  /**
   * Second captured value whose type depends on taskId, for example the bearer token for task 15
   * or the relative target path for task 18.
   */
  public final Object subject;

  /**
   * Used only for task 15, so it takes no taskId byte. Note the order: the URL goes into input and
   * the access token into subject, matching how create() case 15 passes them back.
   */
  public MultiTaskCoroutine(DriveApi api, HttpUrl url, String accessToken,
      Continuation completion) {
    super(2, completion);
    this.taskId = 15;
    this.scope = api;
    this.input = url;
    this.subject = accessToken;
  }

  /**
   * Body of task 18. It resolves subject against the workspace and uses the resolved directory,
   * falling back to workspace.directory when resolve returns null or the result is not a
   * directory. It then copies every URI in input into that directory under a name that is not
   * taken yet. Any throwable ends the whole import; files already copied stay in place.
   */
  private final Object importUris(Object $result) throws IOException {
    try {
      ResultKt.throwOnFailure($result);
      WorkspaceViewModel workspace = (WorkspaceViewModel) this.scope;
      Path path = workspace.resolve((String) this.subject);
      Context ctx = workspace.context;
      File targetDir = path != null ? path.toFile() : null;
      if (targetDir == null || !targetDir.isDirectory()) {
        targetDir = workspace.directory;
      }
      // Unchecked cast; input must be a List of Uri as captured by create() case 18.
      for (Uri uri : (List<Uri>) this.input) {
        // A null projection returns every column, so the display-name column is looked up by name.
        // getColumnIndex gives -1 when the provider lacks it, which leaves display null.
        Cursor cursor = ctx.getContentResolver().query(uri, null, null, null, null);
        String display = null;
        if (cursor != null) {
          try {
            int columnIndex = cursor.getColumnIndex("_display_name");
            if (columnIndex >= 0 && cursor.moveToFirst()) {
              display = cursor.getString(columnIndex);
            }
          } catch (Throwable e) {
            CloseableKt.closeFinally(cursor, e);
            throw e;
          }
          cursor.close();
        }
        if (display == null) {
          display = "import-" + System.currentTimeMillis();
        }
        // Keeps only the last path segment, so a provider name such as "docs/report.pdf" becomes
        // "report.pdf" and cannot point outside targetDir. A name like "/" yields an empty string,
        // which the blank check replaces.
        String name = new File(display).getName();
        if (StringUtils2.isBlank(name)) {
          name = "import-" + System.currentTimeMillis();
        }
        File target = new File(targetDir, name);
        // Append "-2", "-3", ... before the extension until the name is free.
        if (Files.exists(target.toPath(), LinkOption.NOFOLLOW_LINKS)) {
          // The dot must sit past index 0, so a name with a leading dot keeps its whole text as
          // the base and gets no extension. For example, an existing "notes.txt" yields
          // "notes-2.txt", then "notes-3.txt" if that is also taken.
          int dot = StringUtils2.indexOf(name, '.', 0, 6);
          String base = dot > 0 ? name.substring(0, dot) : name;
          String ext = dot > 0 ? name.substring(dot) : "";
          int suffix = 2;
          while (true) {
            target = new File(targetDir, new StringBuilder(base).append("-").append(suffix).append(ext).toString());
            if (!Files.exists(target.toPath(), LinkOption.NOFOLLOW_LINKS)) {
              break;
            }
            suffix++;
          }
        }
        // A null stream means nothing is copied for this URI. The loop then deletes the target
        // path and moves on to the next URI.
        InputStream inputStream = ctx.getContentResolver().openInputStream(uri);
        if (inputStream != null) {
          try {
            // CREATE_NEW fails instead of overwriting if a file appeared at target after the
            // existence check. NOFOLLOW_LINKS keeps the write from going through a symlink.
            OutputStream outputStream = Files.newOutputStream(target.toPath(), StandardOpenOption.CREATE_NEW,
                StandardOpenOption.WRITE, LinkOption.NOFOLLOW_LINKS);
            try {
              // Copies with an 8192-byte buffer; the nested handlers close the output first, then
              // the input, on both the success and the failure paths.
              IOReadWrite.copyTo(inputStream, outputStream, 8192);
            } catch (Throwable e) {
              CloseableKt.closeFinally(outputStream, e);
              throw e;
            }
            outputStream.close();
          } catch (Throwable e) {
            CloseableKt.closeFinally(inputStream, e);
            throw e;
          }
          inputStream.close();
          continue;
        }
        target.delete();
      }
      return Unit.INSTANCE;
    } catch (Throwable thrown) {
      // Passes any checked exception through unchanged to the coroutine caller without declaring
      // it.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a fresh coroutine through create() on every call and runs its body with Unit as the
   * initial result. Some ids return the body's value; ids 2, 7, 8, 10, 11, 13, 14, 16, 17 and 18
   * discard it and return Unit.
   */
  @Override
  public final Object invoke(Object p1, Object $completion) {
      switch (taskId) { case 0: { return ((MultiTaskCoroutine) create((Continuation) $completion, (CoroutineScope)(p1))).invokeSuspend(Unit.INSTANCE); }
      case 1: { return ((MultiTaskCoroutine) create((Continuation) $completion, (CoroutineScope)(p1))).invokeSuspend(Unit.INSTANCE); }
      case 2: { ((MultiTaskCoroutine) create((Continuation) $completion, (CoroutineScope)(p1))).invokeSuspend(Unit.INSTANCE); return Unit.INSTANCE; }
      case 3: { return ((MultiTaskCoroutine) create((Continuation) $completion, (CoroutineScope)(p1))).invokeSuspend(Unit.INSTANCE); }
      case 4: { return ((MultiTaskCoroutine) create((Continuation) $completion, (CoroutineScope)(p1))).invokeSuspend(Unit.INSTANCE); }
      case 6: { return ((MultiTaskCoroutine) create((Continuation) $completion, (CoroutineScope)(p1))).invokeSuspend(Unit.INSTANCE); }
      case 7: { ((MultiTaskCoroutine) create((Continuation) $completion, (CoroutineScope)(p1))).invokeSuspend(Unit.INSTANCE); return Unit.INSTANCE; }
      case 8: { ((MultiTaskCoroutine) create((Continuation) $completion, (CoroutineScope)(p1))).invokeSuspend(Unit.INSTANCE); return Unit.INSTANCE; }
      case 10: { ((MultiTaskCoroutine) create((Continuation) $completion, (CoroutineScope)(p1))).invokeSuspend(Unit.INSTANCE); return Unit.INSTANCE; }
      case 11: { ((MultiTaskCoroutine) create((Continuation) $completion, (CoroutineScope)(p1))).invokeSuspend(Unit.INSTANCE); return Unit.INSTANCE; }
      case 12: { return ((MultiTaskCoroutine) create((Continuation) $completion, (CoroutineScope)(p1))).invokeSuspend(Unit.INSTANCE); }
      // Ids 13 and 14 receive a MutablePreferences instead of a CoroutineScope, as the receiver of
      // a DataStore edit transform.
      case 13: { ((MultiTaskCoroutine) create((Continuation) $completion, (MutablePreferences)(p1))).invokeSuspend(Unit.INSTANCE); return Unit.INSTANCE; }
      case 14: { ((MultiTaskCoroutine) create((Continuation) $completion, (MutablePreferences)(p1))).invokeSuspend(Unit.INSTANCE); return Unit.INSTANCE; }
      case 15: { return ((MultiTaskCoroutine) create((Continuation) $completion, (CoroutineScope)(p1))).invokeSuspend(Unit.INSTANCE); }
      case 16: { ((MultiTaskCoroutine) create((Continuation) $completion, (CoroutineScope)(p1))).invokeSuspend(Unit.INSTANCE); return Unit.INSTANCE; }
      case 17: { ((MultiTaskCoroutine) create((Continuation) $completion, (CoroutineScope)(p1))).invokeSuspend(Unit.INSTANCE); return Unit.INSTANCE; }
      case 18: { ((MultiTaskCoroutine) create((Continuation) $completion, (CoroutineScope)(p1))).invokeSuspend(Unit.INSTANCE); return Unit.INSTANCE; }
          // Covers id 19, which is built by the default branch of create(), and any id not listed
          // above.
          default: { return ((MultiTaskCoroutine) create((Continuation) $completion, (CoroutineScope)(p1))).invokeSuspend(Unit.INSTANCE); } }
  }

  /**
   * Copies the captured fields into a new instance for one run. Branches that set task.scope =
   * value keep the argument passed to invoke(); the others ignore value because scope already
   * holds a captured object.
   */
  @Override
  public final Continuation create(Continuation completion, Object value) {
      switch (taskId) { case 0: return new MultiTaskCoroutine((Context) (this.scope), (String) (this.subject), (String) (this.input), completion, (byte) (0));
      case 1: return new MultiTaskCoroutine((Integer) (this.scope), (Artifact) (this.subject), (ArtifactHistory) (this.input), completion, (byte) (1));
      case 2: return new MultiTaskCoroutine((NetworkSource) (this.scope), (File) (this.subject), (KeyRemover) (this.input), completion, (byte) (2));
      case 3: { MultiTaskCoroutine task = new MultiTaskCoroutine((ImportContext) (this.subject), (Uri) (this.input), completion, (byte) (3)); task.scope = value; return task; }
      case 4: { MultiTaskCoroutine task = new MultiTaskCoroutine((DocumentContext) (this.subject), (Uri) (this.input), completion, (byte) (4)); task.scope = value; return task; }
      case 6: { MultiTaskCoroutine task = new MultiTaskCoroutine((GoogleOAuthClient) (this.subject), (FormBody) (this.input), completion, (byte) (6)); task.scope = value; return task; }
      // Because the second argument is statically a String, overload resolution picks the (Object
      // input, String subject, ...) constructor, so the client stays in input and the token stays
      // in subject. Case 13 relies on the same rule.
      case 7: { MultiTaskCoroutine task = new MultiTaskCoroutine((GoogleOAuthClient) (this.input), (String) (this.subject), completion, (byte) (7)); task.scope = value; return task; }
      case 8: return new MultiTaskCoroutine((ChatGuard) (this.scope), (NavHostController) (this.subject), (State) (this.input), completion, (byte) (8));
      case 10: return new MultiTaskCoroutine((SharedPreferences) (this.scope), (MainActivity) (this.subject), (State) (this.input), completion, (byte) (10));
      case 11: return new MultiTaskCoroutine((State) (this.scope), (MutableState) (this.subject), (SharedPreferences) (this.input), completion, (byte) (11));
      case 12: { MultiTaskCoroutine task = new MultiTaskCoroutine((MemoryAgentInstaller) (this.subject), (ModelRef) (this.input), completion, (byte) (12)); task.scope = value; return task; }
      case 13: { MultiTaskCoroutine task = new MultiTaskCoroutine((ModelSelectionRepository) (this.input), (String) (this.subject), completion, (byte) (13)); task.scope = value; return task; }
      case 14: { MultiTaskCoroutine task = new MultiTaskCoroutine((ModelSelectionRepository) (this.subject), (ModelRef) (this.input), completion, (byte) (14)); task.scope = value; return task; }
      // Goes through the dedicated task-15 constructor, which sets the id itself.
      case 15: return new MultiTaskCoroutine((DriveApi) (this.scope), (HttpUrl) (this.input), (String) (this.subject), completion);
      case 16: return new MultiTaskCoroutine((ChatSession) (this.scope), (ChatClient) (this.subject), (State) (this.input), completion, (byte) (16));
      case 17: return new MultiTaskCoroutine((SettingsState) (this.scope), (Function0) (this.subject), (Function2) (this.input), completion, (byte) (17));
      case 18: return new MultiTaskCoroutine((WorkspaceViewModel) (this.scope), (String) (this.subject), (List) (this.input), completion, (byte) (18));
          // Creates id 19: reading a workspace entry as text.
          default: { MultiTaskCoroutine task = new MultiTaskCoroutine((WorkspaceViewModel) (this.subject), (WorkspaceFileEntry) (this.input), completion, (byte) (19)); task.scope = value; return task; } }
  }

  /**
   * All bodies run to completion in one call and never return a suspension marker. Any throwable
   * is rethrown unchanged through sneakyThrow at the end.
   */
  @Override
  public final Object invokeSuspend(Object $result) {
    try {
      switch (taskId) { case 0: {
          ResultKt.throwOnFailure($result);
          Context ctx = (Context) this.scope;
          // Task 0 writes input as text to a file named subject under cache/shared-artifacts and
          // returns a FileProvider content URI for it. The authority is the package name plus
          // ".artifacts", which must match a provider declared in the manifest or getUriForFile
          // throws.
          File shared = new File(ctx.getCacheDir(), "shared-artifacts");
          shared.mkdirs();
          String fileName = (String) this.subject;
          File out = new File(shared, fileName);
          // Overwrites any earlier file with the same name; the result of mkdirs is ignored
          // because an existing directory is fine.
          FileUtils.writeText(out, (String) this.input);
          return FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".artifacts", out);
      } case 1: {
          // Task 1 returns the text of one version of an artifact, or null.
          ArtifactHistory store = (ArtifactHistory) this.input;
          Artifact ref = (Artifact) this.subject;
          ResultKt.throwOnFailure($result);
          Integer ver = (Integer) this.scope;
          File f;
          // A null or current version reads the file store.fileFor gives for ref.ref. Any other
          // version is looked up among listEntries pairs of (version number, file). For example,
          // with ref.version 3 and ver 1, the loop picks the first pair whose first value is 1.
          if (ver != null && ver.intValue() != ref.version) {
              List list = store.listEntries(ref.getRefName());
              Pair match = null;
              for (int i = 0; i < list.size(); i++) {
                  Pair entry = (Pair) list.get(i);
                  if (((Number) entry.getFirst()).intValue() == ver.intValue()) {
                      match = entry;
                      break;
                  }
              }
              if (match == null) {
                  return null;
              }
              f = (File) match.getSecond();
              if (f == null) {
                  return null;
              }
          } else {
              f = store.fileFor(ref.ref);
          }
          // Files that are not regular files, or that are over 2,097,152 bytes (2 MiB), yield null
          // instead of being read.
          if (!f.isFile() || f.length() > 2097152L) return null;
          return FileUtils.readText(f);
      }
      case 2: {
          File dest = (File) this.subject;
          ResultKt.throwOnFailure($result);
          NetworkSource k = (NetworkSource) this.scope;
          // Task 2 checks a bundled asset's SHA-256 against k.sha256 before unpacking it into
          // dest, so a mismatch throws while dest is still untouched.
          String expected = k.sha256;
          Context c = k.context; String a = k.assetName;
          String actual;
          try (InputStream raw = c.getAssets().open(a)) {
              MessageDigest verifier = MessageDigest.getInstance("SHA-256");
              // Hashes in 1 MiB chunks so a large asset is never held in memory whole; read
              // returns -1 at the end, which stops the loop.
              byte[] chunk = new byte[1_048_576];
              for (int n; (n = raw.read(chunk)) >= 0; )
                  verifier.update(chunk, 0, n);
              // The digest bytes are formatted with ByteFormatter and joined with no separator.
              // The comparison below is an exact, case-sensitive equals against the expected
              // string.
              actual = TextUtils2.joinToString(
                  verifier.digest(), "",
                  new ByteFormatter((byte) 27), 30);
          }
          if (!actual.equals(expected)) {
              throw new RootfsMismatchException("Rootfs asset mismatch: expected "
                  + expected + ", got " + actual);
          }
          // Clears any earlier tree so stale files from an older rootfs cannot mix with the new
          // one.
          MapUtils.deleteRecursively(dest);
          // The asset is opened a second time because the hashing pass read the first stream to
          // its end.
          dest.mkdirs(); try (InputStream s = c.getAssets().open(a)) {
          new TarExtractor(new ExtractCallback(k,
                  (KeyRemover) this.input, (byte) 6)).extract(s, dest); }
          // After extraction, bin/sh must be executable and the git binary and CA bundle must
          // exist. Otherwise the partial tree is deleted and the build is reported as failed.
          if (!FileChecks.isExecutable(new File(dest, "bin/sh"))
                  || !FileChecks.exists(new File(dest, "usr/bin/git"))
                  || !FileChecks.exists(new File(dest, "etc/ssl/certs/ca-certificates.crt"))) {
              MapUtils.deleteRecursively(dest);
              throw new RootfsBuildException("Rootfs asset did not produce a usable tree");
          }
          return Unit.INSTANCE;
      }
      // Task 3 copies one URI into workspace/imports under a sanitized, unique name and returns an
      // ImportedFile, or null when it cannot.
      case 3: {
          ResultKt.throwOnFailure($result);
          ImportContext k = (ImportContext) this.subject;
          Uri uri = (Uri) this.input;
          Context ctx = k.context;
          Object display;
          // A failing query is turned into a Failure marker instead of an exception, so the code
          // below falls back to "attachment-<millis>".
          try {
              Cursor cursor = ctx.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
              if (cursor == null) {
                  display = null;
              } else {
                  try {
                      if (cursor.moveToFirst()) {
                          display = cursor.getString(0);
                      } else {
                          display = null;
                      }
                  } catch (Throwable e) {
                      CloseableKt.closeFinally(cursor, e);
                      throw e;
                  }
                  cursor.close();
              }
          } catch (Throwable throwable) {
              display = new Failure(throwable);
          }
          String originalName = display instanceof Failure ? null : (String) display;
          String safeName;
          if (originalName != null) {
              // Here the extension excludes the dot. With "My Report!.p-df", the base "My Report!"
              // becomes "My_Report_" after the regex and the extension "p-df" becomes "pdf".
              int lastDotIndex = StringUtils2.indexOf(originalName, '.', 0, 6);
              String base = lastDotIndex > 0 ? originalName.substring(0, lastDotIndex) : originalName;
              String ext = lastDotIndex > 0 ? originalName.substring(lastDotIndex + 1) : "";
                  // After the regex, the base passes through replaceChars and a truncate with
                  // limit 70; a blank result becomes "attachment".
                  String sanitized = Pattern.compile("[^A-Za-z0-9._-]").matcher(base).replaceAll("_");
                  String safeBase = StringUtils2.replaceChars(sanitized, '_', '.');
                  safeName = StringUtils2.truncate(70, StringUtils2.isBlank(safeBase) ? "attachment" : safeBase);
                  String sanitizedExt = Pattern.compile("[^A-Za-z0-9]").matcher(ext).replaceAll("");
                  String truncatedExt = StringUtils2.truncate(10, sanitizedExt);
                  // The extension is cut with limit 10, and a blank extension adds no dot at all.
                  if (!StringUtils2.isBlank(truncatedExt)) {
                      safeName = StringReplacer.concat(safeName, ".", truncatedExt);
                  }
          } else {
              safeName = "attachment-" + System.currentTimeMillis();
          }
          File root = k.paths.workspaceDir;
          File importsDir = new File(root, "imports");
          // If imports is a symlink, the link itself is removed and a real directory is created.
          // The NOFOLLOW check then returns null unless a real directory is there, so copies never
          // land at a link target.
          if (Files.isSymbolicLink(importsDir.toPath())) importsDir.delete();
          importsDir.mkdirs();
          if (!Files.isDirectory(importsDir.toPath(), LinkOption.NOFOLLOW_LINKS)) return null;
          File target = new File(importsDir, safeName);
          // Append "-2", "-3", ... before the extension until the name is free.
          if (Files.exists(target.toPath(), LinkOption.NOFOLLOW_LINKS)) {
              // Unlike the split above, ext here keeps its dot, so an existing "report.pdf" leads
              // to "report-2.pdf".
              int dot = StringUtils2.indexOf(safeName, '.', 0, 6);
              String base = dot > 0 ? safeName.substring(0, dot) : safeName;
              String ext = dot > 0 ? safeName.substring(dot) : "";
              int suffix = 2;
              while (true) {
                  target = new File(importsDir, new StringBuilder(base).append("-").append(suffix).append(ext).toString());
                  Path path = target.toPath();
                  if (!Files.exists(path, LinkOption.NOFOLLOW_LINKS)) {
                      break;
                  }
                  suffix++;
              }
          }
          Object copied;
          try {
              // A null stream returns null before any file is created.
              InputStream inputStream = ctx.getContentResolver().openInputStream(uri); if (inputStream == null) return null;
              long size;
              try {
                  OutputStream outputStream = Files.newOutputStream(target.toPath(), StandardOpenOption.CREATE_NEW, StandardOpenOption.WRITE, LinkOption.NOFOLLOW_LINKS);
                  try {
                      size = IOReadWrite.copyTo(inputStream, outputStream, 8192);
                  } catch (Throwable e) {
                      CloseableKt.closeFinally(outputStream, e);
                      throw e;
                  }
                  outputStream.close();
              } catch (Throwable e) {
                  CloseableKt.closeFinally(inputStream, e);
                  throw e;
              }
              inputStream.close();
              copied = Long.valueOf(size);
          } catch (Throwable copyError) {
              copied = new Failure(copyError);
          }
          // Any copy error deletes the partly written target and yields null, so no truncated file
          // stays in imports.
          if (copied instanceof Failure) {
              target.delete();
              return null;
          }
          // Returns the final name and that name resolved against the fixed workspace imports URI
          // prefix.
          return new ImportedFile(target.getName(), ArcPaths.resolve("file:///workspace/imports/", target.getName()));
      }
      case 4: {
          ResultKt.throwOnFailure($result);
          DocumentContext k = (DocumentContext) this.subject; Uri uri = (Uri) this.input;
          Object outcome;
          try {
              // Task 4 never throws for a failed delete: the Boolean result or a Failure marker is
              // wrapped in ResultHelper for the caller.
              outcome = DocumentsContract.deleteDocument(k.context.getContentResolver(), uri);
          } catch (Throwable throwable) {
              outcome = new Failure(throwable);
          }
          return new ResultHelper(outcome);
      }
      // Task 6 POSTs the form in input to the OAuth token endpoint and turns the JSON reply into
      // an AccessToken, throwing DriveAuthException on any error reply.
      case 6: {
          ResultKt.throwOnFailure($result);
          GoogleOAuthClient policy = (GoogleOAuthClient) this.subject;
          OkHttpClient transport = (OkHttpClient) policy.transport;
          Request.Builder requestBuilder = new Request.Builder();
          requestBuilder.url("https://oauth2.googleapis.com/token");
          requestBuilder.method("POST", (FormBody) this.input);
          Request request = requestBuilder.build();
          Response response = transport.newCall(request).execute();
          AccessToken oAuthTokenPlusUser;
          try {
              String str = response.body().string();
              Object parsed;
              try {
                  // A body that is not a JSON object becomes a Failure marker, and the code below
                  // then uses an empty object, so an HTML error page still reaches the HTTP-status
                  // branch.
                  parsed = JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(str));
              } catch (Throwable throwable) {
                  parsed = new Failure(throwable);
              }
              JsonObject empty = new JsonObject(EmptyMap.INSTANCE);
              JsonObject jsonObject = (JsonObject) (parsed instanceof Failure ? empty : parsed);
              // On a non-2xx reply the message prefers error_description, then error, then "HTTP
              // <code>". The invalid_grant flag is true only when error is exactly
              // "invalid_grant".
              if (!response.isSuccessful()) {
                  String error = JsonHelpers.getString("error", jsonObject);
                  if (error == null) {
                      error = "HTTP " + response.code();
                  }
                  String description = JsonHelpers.getString("error_description", jsonObject);
                  String message = description == null ? error : description;
                  boolean invalidGrant = error.equals("invalid_grant");
                  throw new DriveAuthException(message, invalidGrant);
              }
              String accessToken = JsonHelpers.getString("access_token", jsonObject);
              if (accessToken == null) {
                  throw new DriveAuthException("Google returned no access token");
              }
              // A missing or non-numeric expires_in falls back to 3600 seconds.
              String expiresIn = JsonHelpers.getString("expires_in", jsonObject);
              long longValue;
              Long parsedExpiry;
              if (expiresIn != null && (parsedExpiry = TextParsing.toLongOrNull(expiresIn)) != null) {
                  longValue = parsedExpiry;
              } else {
                  longValue = 3600L;
              }
              long nowMs = ((Number) ((Function0) policy.clock).invoke()).longValue();
              // Subtracts a 60-second margin, clamped at zero, then converts to milliseconds from
              // policy.clock. With expires_in "3600" and now 1,000,000 ms, the expiry is 3540 ×
              // 1000 + 1,000,000 = 4,540,000. With "30" the margin drives it to 0, so the expiry
              // equals now.
              long expiresInSeconds = longValue - 60L;
              long accessTokenExpiryMs = (expiresInSeconds < 0L ? 0L : expiresInSeconds) * 1000L + nowMs;
              String refreshToken = JsonHelpers.getString("refresh_token", jsonObject);
              // refresh_token and the user from id_token are optional and may be null in the
              // AccessToken.
              String user = JsonHelpers.decodeIdToken(JsonHelpers.getString("id_token", jsonObject));
              oAuthTokenPlusUser = new AccessToken(accessTokenExpiryMs, accessToken, refreshToken, user);
          } catch (Throwable e) {
              CloseableKt.closeFinally(response, e);
              throw e;
          }
          response.close();
          return oAuthTokenPlusUser;
      }
      // Task 7 revokes subject at the OAuth revoke endpoint. Every failure, network or HTTP, is
      // swallowed, so the caller always gets Unit.
      case 7: {
          ResultKt.throwOnFailure($result);
          GoogleOAuthClient policy = (GoogleOAuthClient) this.input;
          String token = (String) this.subject;
          try {
              OkHttpClient httpTransport = (OkHttpClient) policy.transport;
              Request.Builder build = new Request.Builder();
              build.url("https://oauth2.googleapis.com/revoke");
              build.method("POST", new FormBody.Builder().add("token", token).build());
              Request request = build.build();
              httpTransport.newCall(request).execute().close();
          } catch (Throwable ignored) {}
          return Unit.INSTANCE;
      }
      // Task 8 reacts to the current ChatEvent by navigating the chat NavHostController; a null
      // event does nothing.
      case 8: {
          NavHostController sessionNavigator = (NavHostController) this.subject;
          ChatGuard guard = (ChatGuard) this.scope;
          ResultKt.throwOnFailure($result);
          ChatEvent chatState = (ChatEvent) ((State) this.input).getValue();
          if (chatState != null) {
              long requestId = chatState.requestId;
              IntentRoute action = chatState.action;
              if (action instanceof SessionRoute) {
                  // The session switch runs only when tryConsume returns true for this requestId.
                  if (guard.tryConsume(requestId)) {
                      String sessionId = ((SessionRoute) action).sessionId;
                      // lastOrNull gives null on an empty back stack, and that case is treated as
                      // not being on a chat screen.
                      NavBackStackEntry current = (NavBackStackEntry) CollectionsKt.lastOrNull((List) sessionNavigator.getCurrentBackStack().getValue());
                      String currentRoute = current != null && current.getDestination() != null
                              ? (String) current.getDestination().getRoute() : null;
                      // If the top entry is already a chat route whose sessionID argument equals
                      // the target, nothing happens. For example, on "chat/" with sessionID "a"
                      // and a target of "b", the stack pops to sessions and "chat/b" is pushed.
                      if (currentRoute != null && TextParsing.startsWith(currentRoute, "chat/", false)) {
                          BaseBundle baseBundle = current.getArguments();
                          String currentId = baseBundle != null ? baseBundle.getString("sessionID") : null;
                          if (!Objects2.equals(currentId, sessionId)) {
                              // inclusive false keeps the sessions entry, so the new chat sits
                              // directly above it.
                              sessionNavigator.popBackStack("sessions", false);
                              sessionNavigator.navigate("chat/".concat(sessionId), null, null);
                          }
                      } else {
                          sessionNavigator.popBackStack("sessions", false);
                          sessionNavigator.navigate("chat/".concat(sessionId), null, null);
                      }
                  }
              } else if (action instanceof ChatRequest) {
                  // A new chat is made by the sessions list, so the stack goes back to it. Pops only
                  // when the request is not yet handled and no other target is pending.
                  if (!chatState.handled && chatState.pendingTarget == null) {
                      sessionNavigator.popBackStack("sessions", false);
                  }
              } else {
                  // ServerStartRoute only consumes the request id. Any other action type is reported
                  // and yields null.
                  if (!action.equals(ServerStartRoute.INSTANCE)) {
                      ErrorReporter.unexpectedBranch();
                      return null;
                  }
                  guard.tryConsume(requestId);
              }
          }
          return Unit.INSTANCE;
      }
      // Task 10 starts the server once per process after installation is reported.
      case 10: {
          Unit unit = Unit.INSTANCE;
          ResultKt.throwOnFailure($result);
          State mutableStateFlow = (State) this.input;
          if (((InstallUiState) mutableStateFlow.getValue()).getInstalled() != null) {
              // The static flag is set before the user_stopped and ServerStopped checks. A later
              // run therefore never retries the start, even if these checks failed the first time.
              if (!MainActivity.isHeadlessRunning) {
                  MainActivity.isHeadlessRunning = true;
                  MainActivity activity = (MainActivity) this.subject;
                  if (!((SharedPreferences) this.scope).getBoolean("user_stopped", false)
                          && ((ServerEventSink) activity.serverStateHolder.getValue()).state.getValue() instanceof ServerStopped) {
                      activity.startServerWithPermissionCheck();
                  }
              }
          }
          return unit;
      }
      // Task 11 closes the onboarding prompt once provider setup is ready. It clears the shown
      // flag and saves onboarding_seen; apply writes asynchronously.
      case 11: {
          MutableState mutableStateFlow = (MutableState) this.subject;
          ResultKt.throwOnFailure($result);
          State onboarding = (State) this.scope;
          if (((ProviderSetupState) onboarding.getValue()).ready && (Boolean) mutableStateFlow.getValue()) {
              SharedPreferences sharedPreferences = (SharedPreferences) this.input;
              mutableStateFlow.setValue(Boolean.FALSE);
              sharedPreferences.edit().putBoolean("onboarding_seen", true).apply();
          }
          return Unit.INSTANCE;
      }
      // Task 12 builds the memory-curator agent entry and merges it into the JSON config file
      // under configHome.
      case 12: {
          ResultKt.throwOnFailure($result);
          File home = ((MemoryAgentInstaller) this.subject).configHome;
          File cfgDir = new File(home, "opencode");
          File cfgFile = new File(cfgDir, "opencode.json");
          File parentFile = cfgFile.getParentFile();
          if (parentFile != null) {
              parentFile.mkdirs();
          }
          ModelRef model = (ModelRef) this.input;
          LinkedHashMap agentMap = new LinkedHashMap<>();
          StringReplacer.putString("Extracts durable user memories from a transcript and returns JSON edits.", agentMap, "description");
          StringReplacer.putString("subagent", agentMap, "mode");
          agentMap.put("hidden", JsonPrimitives.fromBoolean(Boolean.TRUE));
          JsonPrimitive system = JsonPrimitives.fromString("You are the private memory curator for a user's coding assistant. You receive the\ncurrent memory files and a transcript. Return only JSON, no prose, no code fences.\n\nSave only durable facts the user explicitly stated about themselves:\n- name, work, role, projects they own\n- stable preferences, including answer formatting\n- long-lived tools, stacks or constraints they care about\n\nNever save:\n- API keys, passwords, tokens, payment details, ID or phone numbers\n- guesses, inferences, or anything the user did not state\n- one-off task details, repository contents, or code from the chat\n- anything the user asked not to remember\n\nIf the user corrects or contradicts a saved line, return an update for its id.\nIf a saved line is no longer true, return a delete for its id. Otherwise do nothing.\n\nOutput shape:\n{\"operations\":[\n  {\"op\":\"add\",\"topic\":\"profile\",\"text\":\"...\"},\n  {\"op\":\"update\",\"id\":\"mem_...\",\"text\":\"...\"},\n  {\"op\":\"delete\",\"id\":\"mem_...\"}\n]}\nUse only the memory content and transcript supplied. Do not call tools.");
          agentMap.put("system", system);
          // The model object is added only when a model is given, and its variant key only when
          // non-null.
          if (model != null) {
              LinkedHashMap modelMap = new LinkedHashMap<>();
              StringReplacer.putString(model.providerId, modelMap, "providerID");
              StringReplacer.putString(model.modelId, modelMap, "model");
              String variant = model.variant;
              if (variant != null) {
                  StringReplacer.putString(variant, modelMap, "variant");
              }
              StringReplacer.putObject(modelMap, agentMap, "model");
          }
          // The permissions array holds one rule that denies every action on every resource.
          ArrayList newValues = new ArrayList<>();
          LinkedHashMap rule = new LinkedHashMap<>();
          StringReplacer.putString("*", rule, "action");
          StringReplacer.putString("*", rule, "resource");
          StringReplacer.putString("deny", rule, "effect");
          newValues.add(new JsonObject(rule));
          agentMap.put("permissions", new JsonArray(newValues));
          JsonObject agent = new JsonObject(agentMap);
          Object lock = JsonHelpers.LOCK;
          MemoryAgentInstaller agentConfigStore = (MemoryAgentInstaller) this.subject;
          ResultHelper outcome;
          // Holding JsonHelpers.LOCK makes this read-merge-write atomic with respect to other code
          // that uses the same lock, so concurrent edits do not drop each other's keys.
          synchronized (lock) {
              JsonObject managedCfg = agentConfigStore.readConfigFile(cfgFile);
              // An "agents" value that is not an object is treated as absent and replaced.
              Object existing = managedCfg.get("agents");
              JsonObject agents = existing instanceof JsonObject ? (JsonObject) existing : null;
              if (agents == null) {
                  agents = new JsonObject(EmptyMap.INSTANCE);
              }
              Map updatedAgents;
              // Existing agents and top-level keys are copied into a LinkedHashMap, keeping their
              // order, and only "memory-curator" and "agents" are replaced; the empty cases use a
              // one-entry singletonMap.
              if (agents.isEmpty()) {
                  updatedAgents = Collections.singletonMap("memory-curator", agent);
              } else {
                  LinkedHashMap copy = new LinkedHashMap<>(agents);
                  copy.put("memory-curator", agent);
                  updatedAgents = copy;
              }
              JsonObject agentsObject = new JsonObject(updatedAgents);
              Map updatedCfg;
              if (managedCfg.isEmpty()) {
                  updatedCfg = Collections.singletonMap("agents", agentsObject);
              } else {
                  LinkedHashMap copy = new LinkedHashMap<>(managedCfg);
                  updatedCfg = copy;
                  copy.put("agents", agentsObject);
              }
              JsonObject newCfg = new JsonObject(updatedCfg);
              // Write to a temporary sibling first, then move it over the config file.
              File tmpFile = new File(cfgFile.getParentFile(), cfgFile.getName() + "." + UUID.randomUUID() + ".tmp");
              // The random UUID in the temporary name keeps two writers from sharing a temporary
              // file.
              FileUtils.writeText(tmpFile, agentConfigStore.json.encodeToString((KSerializer) JsonObject.Companion.serializer(), newCfg));
              try {
                  // Limits the file to owner read and write before it replaces the config.
                  Files.setPosixFilePermissions(tmpFile.toPath(), PosixFilePermissions.fromString("rw-------"));
              } catch (Throwable posix) { /* Best effort; failures are ignored. */ }
              Object moved;
              try {
                  // If the atomic replace throws, the temporary file is copied over the config and
                  // then deleted.
                  moved = Files.move(tmpFile.toPath(), cfgFile.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
              } catch (Throwable throwable2) {
                  moved = new Failure(throwable2);
              }
              if (ResultHelper.exceptionOrNull(moved) != null) {
                  FileUtils.copyFile(tmpFile, cfgFile);
                  tmpFile.delete();
              }
              // Wraps the move result, which is either the target Path or the move's Failure, even
              // when the copy fallback ran.
              outcome = new ResultHelper(moved);
          }
          return outcome;
      }
      // Task 13 runs inside a preferences edit: it decodes the sessions map stored at sessionsKey,
      // updates it with MapUtils.withKey for subject, and writes it back encoded.
      case 13: {
          MutablePreferences valueToStore = (MutablePreferences) this.scope;
          ResultKt.throwOnFailure($result);
          ModelSelectionRepository defaultCodec = (ModelSelectionRepository) this.input;
          Preferences.Key storeKey = defaultCodec.sessionsKey;
          Map map = defaultCodec.readSessionMap((String) valueToStore.get(storeKey));
          valueToStore.set(storeKey, defaultCodec.writeSessionMap(MapUtils.withKey((String) this.subject, map)));
          return Unit.INSTANCE;
      }
      // Task 14 stores the last model as "provider/model", or "provider/model#variant" when a
      // variant exists. For example, provider "p", model "m" and variant "high" give "p/m#high".
      case 14: {
          MutablePreferences valueToStore = (MutablePreferences) this.scope;
          ResultKt.throwOnFailure($result);
          Preferences.Key storeKey = ((ModelSelectionRepository) this.subject).lastKey;
          ModelRef modelRef = (ModelRef) this.input;
          String str = modelRef.modelId; String str2 = modelRef.variant; String str3 = modelRef.providerId;
          valueToStore.set(storeKey, str2 == null ? str3 + "/" + str : str3 + "/" + str + "#" + str2);
          return Unit.INSTANCE;
      }
      // Task 15 downloads input with a bearer token and returns the body bytes. A non-2xx status
      // throws HttpException carrying the code, and the response is closed on both paths.
      case 15: {
          ResultKt.throwOnFailure($result);
          OkHttpClient httpTransport = ((DriveApi) this.scope).getClient();
          Request.Builder request = new Request.Builder();
          request.url((HttpUrl) this.input);
          request.header("Authorization", "Bearer " + ((String) this.subject));
          request.get();
          Call httpExecutor = httpTransport.newCall(
              request.build());
          Response response = httpExecutor.execute();
          byte[] result;
          try {
              if (!response.isSuccessful()) {
                  int code = response.code();
                  throw new HttpException(code,
                      "Could not download the backup (HTTP "
                          + code + ")");
              }
              result = response.body().bytes();
          } catch (Throwable t) {
              CloseableKt.closeFinally(response, t);
              throw t;
          }
          response.close();
          return result;
      }
      case 16: {
          Unit unit = Unit.INSTANCE;
          ResultKt.throwOnFailure($result);
          // Task 16 runs only when the session has a question: it hides the input controller, then
          // passes the question to the callback read from State at that moment, so the latest
          // lambda is used.
          String question = ((ChatSession) this.scope).question;
          if (question != null) {
              ((ChatClient) this.subject).inputController.hide();
              ((Function1) ((State) this.input)
                  .getValue()).invoke(question);
          }
          return unit;
      }
      // Task 17 runs only when an id is selected: it calls subject first, then the callback with
      // the id and true, in that order.
      case 17: {
          ResultKt.throwOnFailure($result);
          String id = ((SettingsState) this.scope).selectedId;
          if (id != null) {
              Function0 sourceClient = (Function0) this.subject;
              Function2 callback = (Function2) this.input;
              sourceClient.invoke();
              callback.invoke(id, Boolean.TRUE);
          }
          return Unit.INSTANCE;
      }
          // Task 18 lives in importUris, which does its own exception wrapping.
          case 18:
              return importUris($result);
      // Id 19 reads a workspace entry as UTF-8 text, returning null when the path does not
      // resolve, is not a regular file, is over 262,144 bytes (256 KiB), cannot be read, or is
      // judged binary.
      default: {
          ResultKt.throwOnFailure($result);
          Path path = ((WorkspaceViewModel) this.subject).resolve(((WorkspaceFileEntry) this.input).path);
          String text = null;
          if (path != null) {
              File file = path.toFile();
              // NOFOLLOW_LINKS rejects symlinks, so a link inside the workspace is never followed
              // to read its target.
              if (Files.isRegularFile(path, LinkOption.NOFOLLOW_LINKS)
                  && file.length() <= 262144L) {
                  Object bytes;
                  try {
                      bytes = FileUtils.readBytes(file);
                  } catch (Throwable readError) {
                      bytes = new Failure(readError);
                  }
                  // A read error becomes a Failure marker here and then null, instead of being
                  // thrown.
                  byte[] value = (byte[]) (bytes instanceof Failure ? null : bytes);
                  if (value != null) {
                      if (!WorkspaceViewModel.isBinary(
                          value)) {
                          text = new String(value, Charsets.UTF_8);
                      }
                  }
              }
          }
          return text;
      } }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Used for ids whose scope is filled in later by create(); scope stays null until then.
   */
  public MultiTaskCoroutine(Object subject, Object input, Continuation completion, byte taskId) {
    super(2, completion);
    this.taskId = taskId;
    this.subject = subject;
    this.input = input;
  }

  /**
   * Used for ids whose three captured values are all fixed when the template is built.
   */
  public MultiTaskCoroutine(Object scope, Object subject, Object input, Continuation completion,
      byte taskId) {
    super(2, completion);
    this.taskId = taskId;
    this.scope = scope;
    this.subject = subject;
    this.input = input;
  }

  /**
   * Takes input first and subject second. A statically String second argument selects this
   * overload, which is how ids 7 and 13 keep their fields in the right places.
   */
  public MultiTaskCoroutine(Object input, String subject, Continuation completion, byte taskId) {
    super(2, completion);
    this.taskId = taskId;
    this.input = input;
    this.subject = subject;
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Because of erasure the cast does nothing at run time, and T is inferred as RuntimeException
    // at call sites, so checked exceptions pass through undeclared; callers write "throw
    // sneakyThrow(...)" only to satisfy the compiler.
    throw (T) thrown;
  }
}
