/*
 * A no-argument callback that reads the current username and password from Compose states and
 * passes both strings to save, then returns Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SaveCredentialsAction implements Function0 {
    public final byte kind;
    public final Function2 save;
    public final MutableState username;
    public final MutableState password;

    public SaveCredentialsAction(Function2 save, MutableState username, MutableState password, byte kind) {
        this.kind = kind;
        this.save = save;
        this.username = username;
        this.password = password;
    }

    @Override
    public final Object invoke() {
        Object unit = Unit.INSTANCE;
        byte kind = this.kind;
        State password = this.password;
        State username = this.username;
        Function2 save = this.save;
        // All three branches make the same call, so the kind value does not change the behaviour.
        switch (kind) {
            case 0:
                // Both values are read when the callback is invoked rather than when it is built,
                // so the latest edits are the ones saved.
                save.invoke((String) username.getValue(), (String) password.getValue());
                return unit;
            case 1:
                save.invoke((String) username.getValue(), (String) password.getValue());
                return unit;
            default:
                save.invoke((String) username.getValue(), (String) password.getValue());
                return unit;
        }
    }
}
