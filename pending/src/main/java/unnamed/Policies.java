/*
 * Holds four shared Policy constants, each built once at class load from a strategy and a second
 * byte; read and write use a BackoffStrategy with 9 and 10, fetch and sync a JitterStrategy with 2
 * and 3.
 */
package unnamed;

public abstract class Policies {
  /**
   * BuildFlags.enabled picks the smaller second argument in every pair: 5 instead of 8 for read
   * and write, 6 instead of 9 for fetch and sync.
   */
  public static final Policy readPolicy =
      BuildFlags.enabled
          ? new Policy((new BackoffStrategy((byte) 9)), (byte) 5)
          : new Policy((new BackoffStrategy((byte) 9)), (byte) 8);
  public static final Policy writePolicy =
      BuildFlags.enabled
          ? new Policy((new BackoffStrategy((byte) 10)), (byte) 5)
          : new Policy((new BackoffStrategy((byte) 10)), (byte) 8);
  public static final Policy fetchPolicy =
      BuildFlags.enabled
          ? new Policy((new JitterStrategy((byte) 2)), (byte) 6)
          : new Policy((new JitterStrategy((byte) 2)), (byte) 9);
  public static final Policy syncPolicy =
      BuildFlags.enabled
          ? new Policy((new JitterStrategy((byte) 3)), (byte) 6)
          : new Policy((new JitterStrategy((byte) 3)), (byte) 9);
}
