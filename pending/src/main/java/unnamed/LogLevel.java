/*
 * Five levels in declaration order, with NONE placed after ERROR.
 */
package unnamed;

public enum LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    NONE,
}
