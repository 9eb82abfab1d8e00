package unnamed;

import java.util.regex.Pattern;

/** The match sequence of sr2.a (Regex.findAll): a pattern over an input, iterated by w11. */
public final class th0 {
    public final Pattern pattern;
    public final CharSequence input;

    public th0(Pattern pattern, CharSequence input) {
        this.pattern = pattern;
        this.input = input;
    }
}
