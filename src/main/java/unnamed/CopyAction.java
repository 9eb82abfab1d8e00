package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The copy button of a code block: puts the code on the clipboard and switches the block's copied flag on. */
public final class CopyAction implements Function0<Unit> {
    public final Context context;
    public final String code;
    public final MutableState<Boolean> copied;

    public CopyAction(Context context, String code, MutableState<Boolean> copied, byte kind) {
        this.context = context;
        this.code = code;
        this.copied = copied;
    }

    @Override
    public Unit invoke() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", code));
        copied.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
