/*
 * Adapts PromptRepository.savePrompt to a three-argument Kotlin function, so a Function3 caller
 * can save a prompt by title, text and id.
 */
package unnamed;

import dev.opencode.android.repository.PromptRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** ScreenContentLambda's bound reference to PromptRepository.savePrompt(title, text, id) (kind 2, the prompt list's save). */
public final class RepositoryAction implements Function3 {
    public final byte kind;
    public final PromptRepository repository;

    public RepositoryAction(PromptRepository repository, byte kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object title, Object text, Object id) {
        // Each argument is cast to String, so a value of another type fails with
        // ClassCastException before the repository is reached.
        this.repository.savePrompt((String) title, (String) text, (String) id);
        return Unit.INSTANCE;
    }
}
