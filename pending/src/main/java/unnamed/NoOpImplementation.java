/*
 * Empty final class that implements Contract and declares no members.
 */
package unnamed;

public final class NoOpImplementation implements Contract {}
