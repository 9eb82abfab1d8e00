/*
 * Two-mode suspend body bound to a ChatViewModel and a name string. Mode 0 adds the name as a fact
 * tagged "profile" in the settings and returns that call's result. Any other mode deletes the name
 * through the crash logger and returns Unit. invoke builds a fresh instance of the same mode
 * through create, then runs invokeSuspend with Unit as the prior result.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ProfileFetchCoroutine implements Function2 {
    public final byte mode;
    public final ChatViewModel owner;
    public final String profileName;

    public ProfileFetchCoroutine(ChatViewModel viewModel, String str, Continuation continuation, byte b) {
        this.mode = b;
        this.owner = viewModel;
        this.profileName = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (b) {
            case 0:
                // Mode 0 returns what invokeSuspend produced; other modes discard it and return
                // Unit.
                return ((ProfileFetchCoroutine) create(continuation, coroutineScope)).invokeSuspend(unit);
            default:
                ((ProfileFetchCoroutine) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
        }
    }

    public final ProfileFetchCoroutine create(Continuation continuation, Object value) {
        byte b = this.mode;
        String name = this.profileName;
        ChatViewModel viewModel = this.owner;
        switch (b) {
            case 0:
                return new ProfileFetchCoroutine(viewModel, name, continuation, (byte) 0);
            default:
                // Any mode other than 0 becomes 1 in the copy, keeping the same view model and
                // name.
                return new ProfileFetchCoroutine(viewModel, name, continuation, (byte) 1);
        }
    }

    public final Object invokeSuspend(Object result) {
        byte b = this.mode;
        String str = this.profileName;
        ChatViewModel viewModel = this.owner;
        switch (b) {
            case 0:
                // throwOnFailure rethrows when result holds a failure, so the settings write runs
                // only after a successful resume.
                ResultKt.throwOnFailure(result);
                return viewModel.getSettings().addFact(str, "profile");
            default:
                // The same failure check guards the delete, so a failed result never reaches the
                // crash logger.
                ResultKt.throwOnFailure(result);
                viewModel.getCrashLogger().delete(str);
                return Unit.INSTANCE;
        }
    }
}
