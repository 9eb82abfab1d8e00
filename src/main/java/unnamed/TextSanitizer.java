package unnamed;

import java.util.regex.Pattern;

/** Removes the memory notes the app puts in front of a prompt (<memory>...</memory>) from text shown to the user. */
public final class TextSanitizer {
    private static final Pattern MEMORY = Pattern.compile("(?s)<memory>.*?</memory>");

    public static String sanitize(String text) {
        return MEMORY.matcher(text).replaceAll("").trim();
    }
}
