/*
 * Finds character (grapheme-cluster) boundaries in the given text by passing both lookups to the
 * JDK's character BreakIterator.
 */
package unnamed;

import java.text.BreakIterator;

public final class CharacterBoundaryFinder extends TextBoundaryFinder {
    public final BreakIterator iterator;

    public CharacterBoundaryFinder(final CharSequence text) {
        final BreakIterator iterator = BreakIterator.getCharacterInstance();
        // setText needs a String, so the sequence is converted once here and both lookups work on
        // that converted text.
        iterator.setText(text.toString());
        this.iterator = iterator;
    }

    @Override
    public int following(final int pos) {
        // Returns the first boundary after pos, or BreakIterator.DONE (-1) when there is none.
        return this.iterator.following(pos);
    }

    @Override
    public int preceding(final int pos) {
        return this.iterator.preceding(pos);
    }
}
