/*
 * Keeps short text previews per session id in a private SharedPreferences file and mirrors them in
 * a state flow. The constructor loads the stored string values once. savePreview and removePreview
 * first write the preference with apply, then swap a new map into the flow in a compare-and-set
 * loop.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class SessionPreviewStore {
   public final SharedPreferences prefs;
   public final MutableStateFlow previews;
   public final StateFlow previewsFlow;

   public SessionPreviewStore(Context context) {
      SharedPreferences sp = context.getSharedPreferences(
         "session_previews",
         Context.MODE_PRIVATE
      );
      this.prefs = sp;
      Map all = sp.getAll();
      all.getClass();
      // Keys are unique in preferences, so no pair overwrites another when the initial map is
      // built.
      ArrayList result = new ArrayList();
      Iterator iterator = all.entrySet().iterator();

      while(true) {
         Object value;
         Pair row;
         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            String key = (String)entry.getKey();
            value = entry.getValue();
            String value_string;
            if(value instanceof String) {
               value_string = (String)value;
            } else {
               value_string = null;
            }

            // Blank or non-string previews are skipped.
            if(value_string != null) {
               if(StringUtils2.isBlank(value_string)) {
                  value_string = null;
               }

               if(value_string != null) {
                  row = new Pair(key, value_string);
                  if(row != null) {
                     result.add(row);
                  }
                  continue;
               }
            }
         }

         this.previews = MutableStateFlowFactory.create(MapUtils.toMap(result));
         this.previewsFlow = CoroutineScopeExt.asReadOnly(previews);
         return;
      }
   }

   public final void removePreview(String sessionId) {
      sessionId.getClass();
      // apply writes to disk asynchronously. The flow update below does not wait for it, and the
      // two steps are not atomic together.
      this.prefs.edit()
         .remove(sessionId)
         .apply();

      MutableStateFlow flow;
      Object value;
      do {
         flow = this.previews;
      } while(!flow.compareAndSet(value = flow.getValue(), MapUtils.without(sessionId, (Map) value)));
   }

   public final void savePreview(String sessionId, String text) {
      sessionId.getClass();
      text.getClass();
      String danglingBrace;
      String trimmed = TextSanitizer.sanitize(text);
      String regex = "\\s+";
      Pattern p = Pattern.compile(regex);
      p.getClass();
      trimmed.getClass();
      // Runs of whitespace, including newlines, collapse to one space. For example, "a" followed
      // by two newlines, two spaces and "b" becomes "a b".
      String replaced = p.matcher(trimmed).replaceAll(" ");
      replaced.getClass();
      danglingBrace = StringUtils2.truncate(180, replaced);
      // An empty result stores nothing, leaving the preferences, the flow and any earlier preview
      // for the session unchanged.
      if(danglingBrace.length() != 0) {
         this.prefs.edit()
            .putString(sessionId, danglingBrace)
            .apply();

         MutableStateFlow flow;
         Object old;
         Map previews;
         do {
            flow = this.previews;
            old = flow.getValue();
            Map map = (Map) old;
            map.getClass();
            // An empty map is replaced by a singleton map; otherwise the old map is copied into a
            // LinkedHashMap. The previous map is never mutated, and an existing session keeps its
            // position while its text is replaced.
            if(map.isEmpty()) {
               previews = Collections.singletonMap(sessionId, danglingBrace);
               previews.getClass();
            } else {
               LinkedHashMap map2 = new LinkedHashMap(
                  map
               );

               map2.put(sessionId, danglingBrace);
               previews = map2;
            }
         } while(!flow.compareAndSet(old, previews));
      }
   }
}
