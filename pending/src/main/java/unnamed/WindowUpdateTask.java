/*
 * Runs, as a Function0, a call on connection.B with the stored stream id and byte count; an
 * IOException is not rethrown but passed to connection.b with PROTOCOL_ERROR for both codes, and
 * Unit is returned either way.
 */
package unnamed;

import java.io.IOException;

public final class WindowUpdateTask implements Function0 {

    public final Http2Connection connection;
    public final long bytes;
    public final int streamId;

    public WindowUpdateTask(Http2Connection http2Connection, int streamId, long bytes) {
        this.connection = http2Connection;
        this.bytes = bytes;
        this.streamId = streamId;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Http2Connection http2Connection = this.connection;
        try {
            http2Connection.B.t(this.streamId, this.bytes);
        } catch (IOException e) {
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            http2Connection.b(errorCode, errorCode, e);
        }
        return unit;
    }
}
