package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/** One regex match (kotlin.text.MatchResult): its matcher (a), its group values (a(), "" for a group that took no part) and its range (b()). */
public final class ys1 {
    public final Matcher a;

    public ys1(Matcher matcher) {
        this.a = matcher;
    }

    public List<String> a() {
        ArrayList<String> groups = new ArrayList<>();
        for (int index = 0; index <= a.groupCount(); index++) {
            String group = a.group(index);
            groups.add(group == null ? "" : group);
        }
        return groups;
    }

    public Range b() {
        return new Range(a.start(), a.end() - 1);
    }

    /** An IntRange: first (f) and last (g) index of the match. */
    public static final class Range {
        public final int f;
        public final int g;

        public Range(int first, int last) {
            this.f = first;
            this.g = last;
        }
    }
}
