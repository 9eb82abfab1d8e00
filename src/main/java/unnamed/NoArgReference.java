/*
 * A zero-argument function reference that calls one method on its receiver, chosen by kind. The
 * constructor hands the reference's metadata to FunctionReferenceBase. invoke casts receiver to
 * the view model class its kind implies and calls the method. Most kinds return Unit, but kinds 11
 * and 20 return what export and up return.
 */
package unnamed;

import dev.opencode.android.memory.MemoryViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The screens' bound references without arguments, kind picks the method: 1-3 SessionListViewModel load, clearMessage,
 * consumeNavigation (SessionListContent2); 11-13 MemoryViewModel export, clearMessage,
 * deleteAll; 16-20 WorkspaceViewModel stopClone, dismissClone, load, clearMessage, up; 21-22 SavedPermissionsViewModel load,
 * clearMessage; 23-24 ChatViewModel2 (MCP servers) load, clearMessage; 25 ModelListViewModel.load; 26 AgentUsageViewModel.load.
 */
public final class NoArgReference extends FunctionReferenceBase implements Function0 {
    public final byte kind;

    /**
     * arity, receiver, owner, name, signature and flags describe the reference for
     * FunctionReferenceBase. kind is kept only to pick the call.
     */
    public NoArgReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // A receiver that is not the class its kind expects fails here with ClassCastException.
        switch (this.kind) {
            case 1:
                ((SessionListViewModel) this.receiver).load();
                break;
            case 2:
                ((SessionListViewModel) this.receiver).clearMessage();
                break;
            case 3:
                ((SessionListViewModel) this.receiver).consumeNavigation();
                break;
            case 11:
                // export's result is returned as is rather than Unit.
                return ((MemoryViewModel) this.receiver).export();
            case 12:
                ((MemoryViewModel) this.receiver).clearMessage();
                break;
            case 13:
                ((MemoryViewModel) this.receiver).deleteAll();
                break;
            case 16:
                ((WorkspaceViewModel) this.receiver).stopClone();
                break;
            case 17:
                ((WorkspaceViewModel) this.receiver).dismissClone();
                break;
            case 18:
                ((WorkspaceViewModel) this.receiver).load();
                break;
            case 19:
                ((WorkspaceViewModel) this.receiver).clearMessage();
                break;
            case 20:
                // up's result is returned as is rather than Unit.
                return ((WorkspaceViewModel) this.receiver).up();
            case 21:
                ((SavedPermissionsViewModel) this.receiver).load();
                break;
            case 22:
                ((SavedPermissionsViewModel) this.receiver).clearMessage();
                break;
            case 23:
                ((ChatViewModel2) this.receiver).load();
                break;
            case 24:
                ((ChatViewModel2) this.receiver).clearMessage();
                break;
            case 25:
                ((ModelListViewModel) this.receiver).load();
                break;
            // Every kind without a case goes here and is treated as AgentUsageViewModel.load. That
            // includes 26 and also 0, 4 to 10, 14 and 15.
            default:
                ((AgentUsageViewModel) this.receiver).load();
                break;
        }
        // Every case that breaks ends here and returns Unit.
        return Unit.INSTANCE;
    }
}
