/*
 * A Function0 closure whose kind byte picks one of many small UI actions, run on invoke with the
 * captured values in arg1, arg2 and arg3. What each slot holds depends on kind, and each
 * constructor places its arguments in the slots differently, so a caller must use the constructor
 * whose layout matches the case it targets. Most cases close or clear a piece of MutableState and
 * then pass a value to a callback; every case returns Unit.
 */
package unnamed;

import dev.opencode.android.providers.ProviderSource;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import androidx.core.content.FileProvider;

import dev.opencode.android.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class DispatchTask implements Function0 {
    public final byte kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * The Function1 goes to arg3; arg1 and arg2 are stored as given.
     */
    public DispatchTask(Function1 content, Object arg1, Object arg2, byte kind) {
        this.kind = kind;
        this.arg3 = content;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * The second and third arguments swap places: arg2 is stored in arg3 and arg3 in arg2.
     */
    public DispatchTask(Object arg1, Object arg2, Object arg3, byte kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg3 = arg2;
        this.arg2 = arg3;
    }

    /**
     * Stores all three arguments in their named slots.
     */
    public DispatchTask(byte kind, Object arg1, Object arg2, Object arg3, boolean flag) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object invoke() {
        // Any kind not listed here, including values above 28, falls to default, which reads arg1
        // as a ToggleItem. The merged library kinds (6, 8, 14 to 21, 23) and kinds 1 and 7, whose
        // launched blocks stand nowhere, are not built.
        switch (this.kind) {
            case 0: {
                String value = (String) this.arg1;
                Function1 sheet = (Function1) this.arg3;
                // arg2 gets false through setBoolean before the callback, and a null value does
                // only that.
                MutableStateFlowFactory.setBoolean((MutableState) this.arg2, false);
                if (value != null) {
                    sheet.invoke(value);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Function1 content = (Function1) this.arg3;
                ActionResult action = (ActionResult) this.arg1;
                ((MutableState) this.arg2).setValue(Boolean.FALSE);
                content.invoke(action.value);
                return Unit.INSTANCE;
            }
            case 3: {
                Function1 sheet = (Function1) this.arg3;
                Uri uri = (Uri) this.arg1;
                ((Function0) this.arg2).invoke();
                sheet.invoke(uri);
                return Unit.INSTANCE;
            }
            case 4: {
                Function1 sheet = (Function1) this.arg3;
                // Examples: "hi" gives "hi @", "hi " gives "hi @", and "" gives "@".
                String value = (String) this.arg1;
                ((Function0) this.arg2).invoke();
                // The mention starts a new word: "@" goes after the text, with a space unless the
                // text is empty or already ends in one.
                sheet.invoke(value.isEmpty() || value.endsWith(" ") ? value + "@" : value + " @");
                return Unit.INSTANCE;
            }
            case 5: {
                Context context = (Context) this.arg1;
                ActivityResultLauncher launcher = (ActivityResultLauncher) this.arg3;
                MutableState value = (MutableState) this.arg2;
                // Files directly inside the camera cache folder are deleted first; failed deletes
                // are ignored.
                File cameraDir = new File(context.getCacheDir(), "camera");
                File[] files = cameraDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        file.delete();
                    }
                }
                cameraDir.mkdirs();
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US);
                String timestamp = format.format(new Date());
                // File name is photo-<yyyyMMdd-HHmmss>.jpg, with Locale.US keeping the digits
                // ASCII whatever the device locale.
                File output = new File(cameraDir, HashUtils.join("photo-", timestamp, ".jpg"));
                // The FileProvider authority is the package name plus ".artifacts" and must match
                // a provider declared for that authority.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".artifacts", output);
                uri.getClass();
                // Stored before launch, so the state already holds the target URI when the launch
                // starts.
                value.setValue(uri);
                try {
                    launcher.launch(uri);
                } catch (ActivityNotFoundException e) {
                    // With no app to take the photo, a short toast is shown and the stored URI is
                    // left in place.
                    Toast.makeText(context, R.string.chat_attach_no_app, 0).show();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Function1 sheet = (Function1) this.arg3;
                MutableState holder = (MutableState) this.arg2;
                MutableState visibility = (MutableState) this.arg1;
                // The held value is cast to String and passed on before visibility is set false.
                sheet.invoke((String) holder.getValue());
                visibility.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 10: {
                CoroutineScope scope = (CoroutineScope) this.arg1;
                LazyListState sheetState = (LazyListState) this.arg2;
                Function1 sheet = (Function1) this.arg3;
                // The scroll runs as a coroutine on scope; this call returns without waiting for
                // it.
                Coroutines.launch(scope, null, null, ChatScroll.scrollToNewest(sheetState, sheet), 3);
                return Unit.INSTANCE;
            }
            case 11: {
                Session session = (Session) this.arg1;
                MutableState expanded = (MutableState) this.arg2;
                MutableState visible = (MutableState) this.arg3;
                // Order: expanded set false, visible set true, then the session's start action
                // runs.
                MutableStateFlowFactory.setBoolean(expanded, false);
                visible.setValue(Boolean.TRUE);
                session.startAction.invoke();
                return Unit.INSTANCE;
            }
            case 12: {
                String text = (String) this.arg1;
                Context context = (Context) this.arg3;
                String title = (String) this.arg2;
                Intent intent = new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", text);
                intent.getClass();
                try {
                    // Any failure to open the share chooser, such as no matching app, is
                    // swallowed.
                    Intent chooser = Intent.createChooser(intent, title);
                    context.startActivity(chooser);
                } catch (Throwable th) {
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Function1 sheet = (Function1) this.arg3;
                ResultValue resultValue = (ResultValue) this.arg1;
                ((MutableState) this.arg2).setValue(Boolean.FALSE);
                sheet.invoke(resultValue.value);
                return Unit.INSTANCE;
            }
            case 22: {
                Object result = this.arg1;
                Function1 sheet = (Function1) this.arg3;
                MutableState holder = (MutableState) this.arg2;
                // The holder is cleared first; a null result only clears it.
                holder.setValue(null);
                if (result != null) {
                    sheet.invoke(result);
                }
                return Unit.INSTANCE;
            }
            case 24: {
                ProviderSource pair = (ProviderSource) this.arg1;
                MutableState last = (MutableState) this.arg2;
                MutableState current = (MutableState) this.arg3;
                String first = pair.id;
                String second = pair.name;
                // The source's id goes to last, and its name to current.
                last.setValue(first);
                current.setValue(second);
                return Unit.INSTANCE;
            }
            case 25: {
                FormField field = (FormField) this.arg1;
                Function1 sheet = (Function1) this.arg3;
                Remover remover = (Remover) this.arg2;
                String id = field.pendingId;
                if (id != null) {
                    try {
                        remover.remove(id);
                    } catch (Throwable th) {
                    }
                }
                // With or without a pending id, and even if removal throws, the callback receives
                // FormResult(true).
                sheet.invoke(new FormResult(true));
                return Unit.INSTANCE;
            }
            case 26: {
                Function1 sheet = (Function1) this.arg3;
                Object item = this.arg1;
                ((MutableState) this.arg2).setValue(null);
                sheet.invoke(item);
                return Unit.INSTANCE;
            }
            case 27: {
                Function0 callback = (Function0) this.arg3;
                ActivityResultLauncher launcher = (ActivityResultLauncher) this.arg2;
                String uri = (String) this.arg1;
                // The callback runs before the launch; any Throwable from parse or launch is
                // swallowed.
                callback.invoke();
                try {
                    launcher.launch(Uri.parse(uri));
                } catch (Throwable th) {
                }
                return Unit.INSTANCE;
            }
            case 28: {
                Function0 callback = (Function0) this.arg1;
                Session session = (Session) this.arg3;
                MutableState mutable = (MutableState) this.arg2;
                // Order: the state goes false, the callback runs, then the session's finish
                // action.
                mutable.setValue(Boolean.FALSE);
                callback.invoke();
                session.finishAction.invoke();
                return Unit.INSTANCE;
            }
            default: {
                // Example: item.checked false sends true to the callback, after which state is set
                // false.
                ToggleItem item = (ToggleItem) this.arg1;
                MutableState state = (MutableState) this.arg2;
                Function1 sheet = (Function1) this.arg3;
                boolean newValue = !item.checked;
                sheet.invoke((Object)newValue);
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
