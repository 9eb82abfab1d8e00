package unnamed;

import java.util.regex.Pattern;

/** kotlin.text.Regex under the obfuscated name MarkdownRenderer's parsers use: findAll (a), matchEntire (c), matches (d). */
public final class sr2 {
    public final Pattern pattern;

    public sr2(String pattern) {
        this.pattern = Pattern.compile(pattern);
    }

    /** findAll(input): the matches left to right. */
    public static th0 a(sr2 regex, CharSequence input) {
        return new th0(regex.pattern, input);
    }

    /** matchEntire(input): the match of the whole input, or null. */
    public ys1 c(CharSequence input) {
        java.util.regex.Matcher matcher = pattern.matcher(input);
        return matcher.matches() ? new ys1(matcher) : null;
    }

    /** matches(input) */
    public boolean d(CharSequence input) {
        return pattern.matcher(input).matches();
    }
}
