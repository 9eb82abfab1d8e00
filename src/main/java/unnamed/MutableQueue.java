package unnamed;

import java.util.ArrayList;

/** The stack of open list tags of MarkdownHtml.markdownToHtml (kotlin.collections.ArrayDeque as the code uses it). */
public final class MutableQueue {
    private final ArrayList<Object> items = new ArrayList<>();
    public int size;

    public void addLast(Object item) {
        items.add(item);
        size = items.size();
    }

    public Object removeLast() {
        Object item = items.remove(items.size() - 1);
        size = items.size();
        return item;
    }

    /** The last item, or null when empty (lastOrNull). */
    public Object last() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }
}
