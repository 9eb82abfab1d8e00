package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;

/** The iterator of a th0 match sequence: one ys1 per match, left to right (an empty match moves on by one). */
public final class w11 implements Iterator<ys1> {
    private final th0 sequence;
    private final Matcher matcher;
    private ys1 next;
    private int from;

    public w11(th0 sequence) {
        this.sequence = sequence;
        this.matcher = sequence.pattern.matcher(sequence.input);
    }

    @Override
    public boolean hasNext() {
        if (next == null && from <= sequence.input.length() && matcher.find(from)) {
            Matcher match = sequence.pattern.matcher(sequence.input);
            match.find(matcher.start());
            next = new ys1(match);
            from = matcher.end() == matcher.start() ? matcher.end() + 1 : matcher.end();
        }
        return next != null;
    }

    @Override
    public ys1 next() {
        if (!hasNext()) throw new NoSuchElementException();
        ys1 result = next;
        next = null;
        return result;
    }
}
