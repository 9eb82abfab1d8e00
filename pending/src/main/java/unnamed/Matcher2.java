/*
 * Tests two objects for a match and accepts a MatchContext.
 */
package unnamed;

public interface Matcher2 {
    boolean matches(Object m1, Object m2);

    void configure(MatchContext description);
}
