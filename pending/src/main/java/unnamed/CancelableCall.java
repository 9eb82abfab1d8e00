/*
 * Contract for a cancelable call: a failure callback, cancel, request access and release.
 */
package unnamed;

import java.io.IOException;

public interface CancelableCall {
    void onFailure(CallHandle call, IOException e);

    void cancel();

    RequestInfo getRequest();

    void release();
}
