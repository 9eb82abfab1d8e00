/*
 * Dispatches on kind to one small callback that returns Unit. The state is read differently per
 * kind: a mutable boolean for kinds 0 and 1, an install state whose logs are copied for kind 2,
 * and a plain list of lines for any other kind. The copy kinds share one helper that fills the
 * clipboard and shows a toast.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import dev.opencode.android.MainActivity;
import dev.opencode.android.R;
import dev.opencode.android.memory.MemorySettings;
import dev.opencode.android.runtime.InstallUiState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * ServerScreenContent's actions: 0 and 1 the memory notice's "Got it" and "Turn off" (both record the notice as
 * shown and close it), 2 copies the install log, 3 copies the server log.
 */
public final class ProviderAction implements Function0 {
    public final MainActivity activity;
    public final State state;
    public final byte kind;

    public ProviderAction(MainActivity activity, State state, byte kind) {
        this.activity = activity;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            case 1: {
                MemorySettings settings = this.activity.getSettingsHolder();
                // Kind 1 first turns memory off. Both kinds then mark the notice shown and set the
                // state false, which closes it.
                if (this.kind == 1) {
                    settings.setEnabled(false);
                }
                settings.setNoticeShown(true);
                ((MutableState) this.state).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 2:
                copy(((InstallUiState) this.state.getValue()).getLogs());
                return Unit.INSTANCE;
            // Every kind other than 0, 1 or 2 lands here, so its state must hold a List of lines.
            default:
                copy((List) this.state.getValue());
                return Unit.INSTANCE;
        }
    }

    private void copy(List lines) {
        // The lines are joined with newlines, so an empty list gives an empty clip. The toast
        // confirms the copy either way.
        ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("logs", String.join("\n", lines)));
        Toast.makeText(this.activity, R.string.chat_copied, Toast.LENGTH_SHORT).show();
    }
}
