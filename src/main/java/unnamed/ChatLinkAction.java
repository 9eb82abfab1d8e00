package unnamed;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The ask action of the chat's browser page (ScreenContentLambda case 2): the chat's input starts with askPrefix about the
 * page's URL ("About the page <url>: "), and the navigator goes back to the chat.
 */
public final class ChatLinkAction implements Function1 {
    public final byte kind;
    public final String askPrefix;
    public final ChatViewModel viewModel;
    public final NavBackStackEntry entry;
    public final NavHostController navigator;

    public ChatLinkAction(String askPrefix, ChatViewModel viewModel, NavBackStackEntry entry, NavHostController navigator, byte kind) {
        this.kind = kind;
        this.askPrefix = askPrefix;
        this.viewModel = viewModel;
        this.entry = entry;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object url) {
        this.viewModel.applyComposerText(String.format(this.askPrefix, (String) url) + " ");
        this.navigator.popBackStack();
        return Unit.INSTANCE;
    }
}
