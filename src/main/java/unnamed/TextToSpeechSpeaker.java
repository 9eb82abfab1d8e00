/*
 * Speaks messages through Android's TextToSpeech after reducing their Markdown to plain lines.
 * speak cleans the text; if the engine is not ready yet, it only stores the request and publishes
 * the message id. Otherwise it splits the text into chunks within the engine's input limit and
 * queues them. state holds the id of the message being spoken, or null after a failed queue, and
 * stateFlow exposes it read-only.
 */
package unnamed;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class TextToSpeechSpeaker {
    public volatile boolean ready;
    public volatile Pair pendingRequest;
    /**
     * Set to the chunk count before any chunk is queued, and reset to 0 when queuing fails.
     */
    public volatile int remainingChunks;
    public final MutableStateFlow state;
    public final StateFlow stateFlow;
    public final TextToSpeech tts;

    public TextToSpeechSpeaker(Context context) {
        context.getClass();
        this.state = MutableStateFlowFactory.create(null);
        this.stateFlow = CoroutineScopeExt.asStateFlow(this.state);
        this.tts = new TextToSpeech(context.getApplicationContext(), new TtsInitListener(this));
        this.tts.setOnUtteranceProgressListener(new TtsProgressListener(this));
    }

    public final void speak(String messageId, String text) {
        messageId.getClass();
        text.getClass();
        // Fenced code blocks are removed first, including one left unclosed at the end, so their
        // lines are never spoken. The remaining text is then split into lines.
        Iterable blocks = StringsKt.lines(RegexWrapper.replace(new RegexWrapper("```[\\s\\S]*?(```|$)"), text, ""));
        ArrayList arrayList = new ArrayList(CollectionSizes.sizeOrDefault(blocks, 10));
        for (String str : (Iterable<String>) blocks) {
            String trimmed = StringUtils2.trim(str).toString();
            // Each line is trimmed, then stripped of heading marks, a quote marker, list bullets
            // with optional task boxes, ordered-list numbers and horizontal rules.
            Pattern patternCompile = Pattern.compile("^#{1,6}\\s+");
            patternCompile.getClass();
            trimmed.getClass();
            String strReplaceAll = patternCompile.matcher(trimmed).replaceAll("");
            strReplaceAll.getClass();
            Pattern patternCompile2 = Pattern.compile("^>\\s?");
            patternCompile2.getClass();
            String strReplaceAll2 = patternCompile2.matcher(strReplaceAll).replaceAll("");
            strReplaceAll2.getClass();
            Pattern patternCompile3 = Pattern.compile("^[-*+]\\s+(\\[[ xX]\\]\\s*)?");
            patternCompile3.getClass();
            String strReplaceAll3 = patternCompile3.matcher(strReplaceAll2).replaceAll("");
            strReplaceAll3.getClass();
            Pattern patternCompile4 = Pattern.compile("^\\d+[.)]\\s+");
            patternCompile4.getClass();
            String strReplaceAll4 = patternCompile4.matcher(strReplaceAll3).replaceAll("");
            strReplaceAll4.getClass();
            Pattern patternCompile5 = Pattern.compile("^[-*_]{3,}$");
            patternCompile5.getClass();
            String strReplaceAll5 = patternCompile5.matcher(strReplaceAll4).replaceAll("");
            strReplaceAll5.getClass();
            // Images keep their alt text, links their label and inline code its contents. Bold and
            // italic markers are removed, table separator rows become empty, and remaining pipes
            // turn into spaces. For example, '- **Read** [docs](x)' becomes 'Read docs'.
            Pattern patternCompile6 = Pattern.compile("!\\[([^\\]]*)\\]\\([^)]*\\)");
            patternCompile6.getClass();
            String strReplaceAll6 = patternCompile6.matcher(strReplaceAll5).replaceAll("$1");
            strReplaceAll6.getClass();
            Pattern patternCompile7 = Pattern.compile("\\[([^\\]]+)\\]\\([^)]*\\)");
            patternCompile7.getClass();
            String strReplaceAll7 = patternCompile7.matcher(strReplaceAll6).replaceAll("$1");
            strReplaceAll7.getClass();
            Pattern patternCompile8 = Pattern.compile("`([^`]*)`");
            patternCompile8.getClass();
            String strReplaceAll8 = patternCompile8.matcher(strReplaceAll7).replaceAll("$1");
            strReplaceAll8.getClass();
            Pattern patternCompile9 = Pattern.compile("(\\*\\*|__)(.+?)\\1");
            patternCompile9.getClass();
            String strReplaceAll9 = patternCompile9.matcher(strReplaceAll8).replaceAll("$2");
            strReplaceAll9.getClass();
            Pattern patternCompile10 = Pattern.compile("(?<![\\w*])[*_](?=\\S)(.+?)(?<=\\S)[*_](?![\\w*])");
            patternCompile10.getClass();
            String strReplaceAll10 = patternCompile10.matcher(strReplaceAll9).replaceAll("$1");
            strReplaceAll10.getClass();
            Pattern patternCompile11 = Pattern.compile("^\\|?\\s*:?-{2,}:?\\s*(\\|\\s*:?-{2,}:?\\s*)*\\|?$");
            patternCompile11.getClass();
            String strReplaceAll11 = patternCompile11.matcher(strReplaceAll10).replaceAll("");
            strReplaceAll11.getClass();
            String strReplace = strReplaceAll11.replace('|', ' ');
            strReplace.getClass();
            arrayList.add(StringUtils2.trim(strReplace).toString());
        }
        // Lines left empty after cleaning are dropped. The rest are joined with newlines, and runs
        // of spaces or tabs collapse to one space.
        ArrayList nonEmptyLines = new ArrayList();
        for (Object line : arrayList) {
            if (((String) line).length() > 0) {
                nonEmptyLines.add(line);
            }
        }
        String joined = CollectionUtils.joinToString(nonEmptyLines, "\n", null, null, null, 62);
        Pattern patternCompile12 = Pattern.compile("[ \\t]{2,}");
        patternCompile12.getClass();
        String strReplaceAll12 = patternCompile12.matcher(joined).replaceAll(" ");
        strReplaceAll12.getClass();
        // Text that is blank after cleaning is ignored without touching state or the pending
        // request.
        if (StringUtils2.isBlank(strReplaceAll12)) {
            return;
        }
        TextToSpeech textToSpeech = this.tts;
        if (!this.ready) {
            // The raw text is stored here rather than the cleaned one, and state already shows the
            // message id.
            this.pendingRequest = new Pair(messageId, text);
            this.state.setValue(messageId);
            return;
        }
        int maxSpeechInputLength2 = TextToSpeech.getMaxSpeechInputLength();
        List chunks;
        // A limit of zero or less is treated as no limit, giving a single chunk.
        if (maxSpeechInputLength2 <= 0 || strReplaceAll12.length() <= maxSpeechInputLength2) {
            chunks = CollectionsKt.listOf(strReplaceAll12);
        } else {
            // Cuts each chunk after the first separator found past a quarter of the limit
            ArrayList arrayList2 = new ArrayList();
            while (strReplaceAll12.length() > maxSpeechInputLength2) {
                String strSubstring = strReplaceAll12.substring(0, maxSpeechInputLength2);
                // Separators are tried in this order, and the first one qualifying wins, so a
                // newline is preferred to a later full stop. For example, with limit 4000, the
                // last newline at 500 and the last '.' at 3900, the cut falls after the full stop
                // at 3901. When no separator qualifies, the cut falls at the limit.
                Iterable separators = CollectionsKt.listOf(new Character[]{'\n', '.', '!', '?', ';', ',', ' '});
                ArrayList arrayList3 = new ArrayList(CollectionSizes.sizeOrDefault(separators, 10));
                Iterator it = separators.iterator();
                while (it.hasNext()) {
                    arrayList3.add(Integer.valueOf(StringsKt.lastIndexOf(strSubstring, ((Character) it.next()).charValue(), StringsKt.getLastIndex(strSubstring), false)));
                }
                Object found;
                Iterator it2 = arrayList3.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        found = null;
                        break;
                    }
                    found = it2.next();
                    if (((Number) found).intValue() > maxSpeechInputLength2 / 4) {
                        break;
                    }
                }
                Integer num = (Integer) found;
                // Cutting one past the separator keeps it in the current chunk, and the trim drops
                // the whitespace around it.
                int iIntValue = (num != null ? num.intValue() : maxSpeechInputLength2 - 1) + 1;
                arrayList2.add(StringUtils2.trim(strReplaceAll12.substring(0, iIntValue)).toString());
                strReplaceAll12 = strReplaceAll12.substring(iIntValue);
            }
            // The leftover tail, at most the limit long, becomes the last chunk unless it is
            // blank. Chunks emptied by trimming are dropped.
            if (!StringUtils2.isBlank(strReplaceAll12)) {
                arrayList2.add(StringUtils2.trim(strReplaceAll12).toString());
            }
            ArrayList arrayList4 = new ArrayList();
            for (Object obj : arrayList2) {
                if (((String) obj).length() > 0) {
                    arrayList4.add(obj);
                }
            }
            chunks = arrayList4;
        }
        // The count and the message id are published before the first chunk is queued.
        this.remainingChunks = chunks.size();
        this.state.setValue(messageId);
        int i = 0;
        for (Object obj2 : chunks) {
            int next = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String str2 = (String) obj2;
            // The first chunk uses queue mode 0 (QUEUE_FLUSH), which drops anything queued
            // earlier, and later chunks use 1 (QUEUE_ADD). Utterance ids are the message id plus
            // '#' and the chunk index. Any result other than 0 (SUCCESS) clears the count and
            // state and skips the remaining chunks.
            if (textToSpeech.speak(str2, i != 0 ? 1 : 0, null, messageId + "#" + i) != 0) {
                this.remainingChunks = 0;
                this.state.setValue(null);
                return;
            }
            i = next;
        }
    }
}
