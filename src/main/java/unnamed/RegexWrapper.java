package unnamed;

import java.util.regex.Pattern;

import kotlin.sequences.Sequence;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

/** kotlin.text.Regex as the code holds it: the compiled pattern, matches and findAll. */
public final class RegexWrapper {
    public final Pattern pattern;

    public RegexWrapper(String pattern) {
        this.pattern = Pattern.compile(pattern);
    }

    /** Option 0 is RegexOption.IGNORE_CASE. */
    public RegexWrapper(int option, String pattern) {
        this.pattern = Pattern.compile(pattern, option == 0 ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0);
    }

    public boolean matches(CharSequence input) {
        return pattern.matcher(input).matches();
    }

    /** matchEntire(input): the match of the whole input, or null. */
    public MatchResult matchEntire(CharSequence input) {
        return new Regex(pattern).matchEntire(input);
    }

    /** replace(input, replacement): every match replaced. */
    public static String replace(RegexWrapper regex, CharSequence input, String replacement) {
        return new Regex(regex.pattern).replace(input, replacement);
    }

    public static Sequence findAll(RegexWrapper regex, CharSequence input) {
        return new Regex(regex.pattern).findAll(input, 0);
    }
}
