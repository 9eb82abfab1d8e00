/*
 * appendLine timestamps a line and sends it to Logcat. Then, under lock, it appends the line to
 * server.log, first moving a full file to server.log.1, and pushes a copy of the recent lines to
 * the flow that logScope exposes read-only. logError writes a message, then each stack trace line
 * indented by two spaces.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import kotlin.collections.ArrayDeque;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.collections.EmptyList;
import kotlin.ExceptionsKt;
import kotlin.collections.CollectionsKt;

// Writes timestamped server output to a log file that is rotated at about 1 MB,
// and keeps the last 1000 lines in a state flow.
public final class ServerLogFile {
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own; Locale.US keeps the digits
     * ASCII.
     */
    public static final ThreadLocal<SimpleDateFormat> timestampFormat = ThreadLocal.withInitial(() -> new SimpleDateFormat("HH:mm:ss.SSS", Locale.US));
    public final ArrayDeque<String> buffer = new ArrayDeque<>();
    public final MutableStateFlow logChannel;
    public final StateFlow logScope;
    public final Object lock = new Object();
    public final File logFile;
    public final File rotatedLogFile;

    public ServerLogFile(File file) {
        this.logFile = new File(file, "server.log");
        this.rotatedLogFile = new File(file, "server.log.1");
        this.logChannel = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
        this.logScope = FlowKt.asStateFlow(this.logChannel);
        file.mkdirs();
    }

    public final void appendLine(String str) {
        // Carriage returns are dropped so CRLF input leaves no stray character in the line.
        String cleaned = StringsKt.replace(str, "\r", "", false);
        Object format = timestampFormat.get();
        format.getClass();
        String line = ((SimpleDateFormat) format).format(new Date()) + " " + cleaned;

        Log.i("OpenCodeServer", line);

        synchronized (this.lock) {
            File rotated = this.rotatedLogFile;
            File current = this.logFile;
            // The size check runs before the write, so the file can pass 1,000,000 bytes by one
            // line: a 40-byte line at 999,990 bytes makes 1,000,030, and the next call rotates.
            if (current.length() >= 1000000) {
                rotated.delete();
                current.renameTo(rotated);
            }
            // Write errors are ignored; the line still enters the buffer and the flow.
            try {
                File target = this.logFile;
                String text = line + "\n";
                Charset charset = Charsets.UTF_8;
                charset.getClass();
                FileOutputStream fileOutputStream = new FileOutputStream(target, true);
                try {
                    fileOutputStream.write(text.getBytes(charset));
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        CloseableKt.closeFinally(fileOutputStream, th);
                        throw th2;
                    }
                }
                fileOutputStream.close();
            } catch (Throwable unused) {
            }
            // At 1001 lines the oldest is removed once; toList gives collectors a snapshot, and
            // publishing under the lock keeps snapshots in line order.
            ArrayDeque<String> deque = this.buffer;
            deque.addLast(line);
            while (true) {
                ArrayDeque<String> deque2 = this.buffer;
                if (deque2.size() <= 1000) {
                    this.logChannel.setValue(CollectionsKt.toList(deque2));
                    return;
                } else {
                    deque2.removeFirst();
                }
            }
        }
    }

    public final void logError(String str, Throwable th) {
        // Each appendLine locks separately, so lines from other threads can fall between the
        // message and its trace.
        appendLine(str);
        String stackTrace = ExceptionsKt.stackTraceToString(th);
        Iterator iterator = StringsKt.lineSequence(stackTrace).iterator();
        while (iterator.hasNext()) {
            appendLine("  " + (String) iterator.next());
        }
    }
}
