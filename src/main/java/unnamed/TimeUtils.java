package unnamed;

/** Server times to epoch milliseconds: values below 10^11 are taken as seconds. */
public final class TimeUtils {
    public static long toEpochMillis(long time) {
        return time > 0 && time < 100_000_000_000L ? time * 1000 : time;
    }
}
