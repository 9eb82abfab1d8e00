/*
 * Continuation frame for IntFactory.load. On resume it stores the result, sets the sign bit of
 * label and calls load again, passing itself.
 */
package unnamed;

import java.io.File;

public final class FileLoadContinuation extends ContinuationBase {
    public File file;
    public Object result;
    public int label;

    public FileLoadContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int label = this.label;
        this.label = label | Integer.MIN_VALUE;
        return IntFactory.load(null, null, this);
    }
}
