/*
 * Calls one of nine two-argument view model methods on the bound receiver, picked by kind, and
 * casts both arguments to that method's parameter types. The receiver's class must match the kind,
 * or the cast throws ClassCastException.
 */
package unnamed;

import dev.opencode.android.memory.MemoryViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The screens' bound references with two arguments, kind picks the method: 0-3 SessionListViewModel createProject,
 * renameProject, moveToProject, rename (SessionListContent2); 4-6 MemoryViewModel setEnabled, addFact,
 * updateFact; 7 WorkspaceViewModel.readText (suspend: the second argument is the continuation); 8 WorkspaceViewModel.clone.
 */
public final class TwoArgReference extends FunctionReferenceBase implements Function2 {
    /**
     * Fixed at construction. Values 0 to 7 each name one method, and any other value runs clone.
     */
    public final byte kind;

    public TwoArgReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                ((SessionListViewModel) this.receiver).createProject((String) p1, (SessionSummary) p2);
                break;
            case 1:
                ((SessionListViewModel) this.receiver).renameProject((String) p1, (String) p2);
                break;
            case 2:
                ((SessionListViewModel) this.receiver).moveToProject((SessionSummary) p1, (String) p2);
                break;
            case 3:
                ((SessionListViewModel) this.receiver).rename((SessionSummary) p1, (String) p2);
                break;
            case 4:
                ((MemoryViewModel) this.receiver).setEnabled((Boolean) p1, (Boolean) p2);
                break;
            case 5:
                ((MemoryViewModel) this.receiver).addFact((String) p1, (String) p2);
                break;
            case 6:
                ((MemoryViewModel) this.receiver).updateFact((String) p1, (String) p2);
                break;
            // readText is a suspend function, so its result is handed back as is: either the text
            // or, when it suspends, the coroutine-suspended marker.
            case 7:
                return ((WorkspaceViewModel) this.receiver).readText((WorkspaceFileEntry) p1, (Continuation) p2);
            // Kind 8 and any unlisted kind.
            default:
                ((WorkspaceViewModel) this.receiver).clone((String) p1, (String) p2);
                break;
        }
        // Every case that does not suspend returns Unit after its call.
        return Unit.INSTANCE;
    }
}
