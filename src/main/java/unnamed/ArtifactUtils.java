package unnamed;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import dev.opencode.android.model.ToolStatus;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElementKt;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public abstract class ArtifactUtils {

   public static final Json JSON_FORMAT;
   public static final RegexWrapper SLUG_PATTERN;
   public static final RegexWrapper WRITE_TOOL_PATTERN;
   public static final RegexWrapper SHELL_TOOL_PATTERN;
   public static final List<String> PATH_KEYS;
   public static final RegexWrapper ARTIFACT_PATH_PATTERN;
   public static final List<String> ALLOWED_HOSTS;
   public static final String SYSTEM_PROMPT = "# Artifact builder\n\nWhen the user asks for a page, app, game, chart, diagram, document or\nvisualization, write exactly ONE self-contained file under `/workspace/artifacts/<slug>/`:\n\n- `index.html` for pages, apps, games and visualizations\n- `diagram.mmd` for Mermaid diagrams\n- `image.svg` for standalone SVG images\n- `doc.md` for documents\n\nRules:\n\n1. Use a short lowercase slug: letters, digits and single hyphens (for example\n   `pomodoro-timer`). Reuse the same slug when the user asks for a change to the\n   artifact, so it becomes a new version instead of a second artifact.\n2. One file. Inline all CSS and JavaScript. Do not create a build step, a\n   package.json, node_modules or source files inside `artifacts/`.\n3. Only these external script/style hosts are allowed, with pinned versions:\n   `https://cdnjs.cloudflare.com` and `https://cdn.jsdelivr.net`. No other\n   network requests: no fetch, XHR, WebSocket, analytics, fonts or images from\n   third parties. Prefer inline SVG and data: URLs.\n4. No secrets, tokens, API keys, cookies or personal data inside the file.\n5. Keep it under 2 MB, responsive down to 360 px, usable by touch, and support\n   light and dark mode with `prefers-color-scheme`.\n6. Do not rely on localStorage; guard any storage access with try/catch.\n7. After writing, briefly tell the user what the artifact does and that they can\n   open it from the artifact card in the chat.\n\nFiles written outside `/workspace/artifacts/` are ordinary workspace files and\nare not shown as artifacts.";


   static {
      JsonConfigBuilder config = new JsonConfigBuilder((byte) 18);
      JSON_FORMAT = JsonSerializers.create$default(CoroutineDispatcher.DEFAULT, config);
      SLUG_PATTERN = new RegexWrapper("^[a-z0-9][a-z0-9_-]{0,63}$");
      WRITE_TOOL_PATTERN = new RegexWrapper(0, "write|edit|patch|create");
      SHELL_TOOL_PATTERN = new RegexWrapper(0, "shell|bash|execute");
      PATH_KEYS = CollectionHelpers.listOf(new String[]{"path", "filePath", "file_path", "filename"});
      ARTIFACT_PATH_PATTERN = new RegexWrapper("(?:/workspace/)?artifacts/[a-z0-9][a-z0-9_-]{0,63}/[^\\s'\"`;|&<>()]+");
      ALLOWED_HOSTS = CollectionHelpers.listOf(new String[]{"cdnjs.cloudflare.com", "cdn.jsdelivr.net"});
   }

   public static final String renderHtml(ArtifactKind kind, String content, boolean dark) {
      final String head = "<!doctype html><meta charset=\"utf-8\"><meta http-equiv=\"Content-Security-Policy\" content=\"default-src \'none\'; script-src \'unsafe-inline\' https://cdnjs.cloudflare.com https://cdn.jsdelivr.net; style-src \'unsafe-inline\' https://cdnjs.cloudflare.com https://cdn.jsdelivr.net; img-src data: blob:; font-src data: https://cdnjs.cloudflare.com https://cdn.jsdelivr.net; media-src data: blob:; connect-src \'none\'; object-src \'none\'; base-uri \'none\'; form-action \'none\'\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">";
      String background;
      if(dark) {
         background = "#121212";
      } else {
         background = "#ffffff";
      }

      String foreground = dark ? "#e6e6e6" : "#1a1a1a";

      switch(kind.ordinal()) {
      case 0:
         return head.concat(content);
      case 1:
         Base64.Encoder encoder = Base64.getEncoder();
         byte[] bytes = content.getBytes(java.nio.charset.StandardCharsets.UTF_8);
         return TextConcat.concat(head + "<style>body{margin:0;padding:16px;background:", background, "}img{display:block;margin:0 auto;max-width:100%;height:auto}</style><img alt=\"\" src=\"data:image/svg+xml;base64,", encoder.encodeToString(bytes) + "\">");
      case 2:
         String theme = dark ? "dark" : "default";
         // The diagram source goes into an inline script as a JSON string; "</" is escaped so it cannot close the script tag.
         String source = ReplaceHelper.replace(JsonElementKt.JsonPrimitive(content).toString(), "</", "<\\/");
         return StringConcat.startBuilder(head + "<style>body{margin:16px;background:", background, ";color:", foreground, ";font-family:sans-serif}#out svg{max-width:100%;height:auto}</style><div id=\"out\" role=\"img\"></div><p id=\"err\" hidden>This diagram could not be rendered.</p><script src=\"https://cdn.jsdelivr.net/npm/mermaid@11.4.1/dist/mermaid.min.js\"></script><script>(async()=>{try{mermaid.initialize({startOnLoad:false,securityLevel:\'strict\',theme:\'")
               .append(theme).append("\'});const r=await mermaid.render(\'d\',").append(source)
               .append(");document.getElementById(\'out\').innerHTML=r.svg}catch(e){document.getElementById(\'err\').hidden=false}})()</script>")
               .toString();
      case 3:
         return StringConcat.concat(head + "<pre>", escapeHtml(content), "</pre>");
      default:
         ErrorReporter.noWhenBranch();
         return null;
      }
   }

   public static final List parseArtifactToolCall(ToolCallPart toolCall) {
      String toolName = toolCall.toolName;
      ToolStatus status = toolCall.status;
      List empty = EmptyList.INSTANCE;
      if(status != ToolStatus.ERROR) {
         JsonElement input = toolCall.input;
         JsonObject arguments;
         if(input instanceof JsonObject) {
            arguments = (JsonObject) input;
         } else {
            arguments = null;
         }

         if(arguments != null) {
            if(WRITE_TOOL_PATTERN.pattern.matcher(toolName).find()) {
               // The first path-like argument that is a JSON string names the written file.
               String path = null;
               Iterator iterator = PATH_KEYS.iterator();
               while(iterator.hasNext()) {
                  Object value = arguments.get((String) iterator.next());
                  JsonPrimitive primitive;
                  if(value instanceof JsonPrimitive) {
                     primitive = (JsonPrimitive) value;
                  } else {
                     primitive = null;
                  }

                  if(primitive != null && primitive.isString()) {
                     path = primitive.getContent();
                     break;
                  }
               }

               ArtifactRef ref = null;
               if(path != null) {
                  ref = parseArtifactPath(path);
               }

               if(ref != null) {
                  return CollectionHelpers.singletonList(ref);
               }

               return empty;
            }

            if(SHELL_TOOL_PATTERN.pattern.matcher(toolName).find()) {
               String command = null;
               Iterator iterator = CollectionHelpers.listOf(new String[]{"command", "code"}).iterator();
               while(iterator.hasNext()) {
                  Object value = arguments.get((String) iterator.next());
                  JsonPrimitive primitive;
                  if(value instanceof JsonPrimitive) {
                     primitive = (JsonPrimitive) value;
                  } else {
                     primitive = null;
                  }

                  if(primitive != null && primitive.isString()) {
                     command = primitive.getContent();
                     break;
                  }
               }

               if(command == null) {
                  return empty;
               }

               // Every artifact path mentioned in the shell command is turned into a reference.
               Sequence matches = RegexWrapper.findAll(ARTIFACT_PATH_PATTERN, command);
               Function1<MatchResult, String> valueSelector = MatchResult::getValue;
               Sequence values = SequencesKt.map(matches, valueSelector);
               Function1<String, ArtifactRef> pathParser = ArtifactUtils::parseArtifactPath;
               return SequencesKt.toList(SequencesKt.mapNotNull(values, pathParser));
            }
         }
      }

      return empty;
   }

   public static final List collectArtifacts(List messages) {
      LinkedHashMap bySlug = new LinkedHashMap<>();
      Iterator iterator = messages.iterator();

      while(iterator.hasNext()) {
         Iterable parts = ((ChatMessage) iterator.next()).parts;
         ArrayList toolCalls = new ArrayList<>();
         for(Object part : parts) {
            if(part instanceof ToolCallPart) {
               toolCalls.add(part);
            }
         }

         int size = toolCalls.size();
         int i = 0;
         while(i < size) {
            Object toolCall = toolCalls.get(i);
            i++;
            for(ArtifactRef ref : (List<ArtifactRef>) parseArtifactToolCall((ToolCallPart) toolCall)) {
               // Removing first moves the slug to the end, so the latest write decides the order.
               bySlug.remove(ref.name);
               bySlug.put(ref.name, ref);
            }
         }
      }

      Collection values = bySlug.values();
      return CollectionsKt.toList((Iterable) values);
   }

   public static final String escapeHtml(String text) {
      return ReplaceHelper.replace(ReplaceHelper.replace(ReplaceHelper.replace(ReplaceHelper.replace(text, "&", "&amp;"), "<", "&lt;"), ">", "&gt;"), "\"", "&quot;");
   }

   public static final ArtifactRef parseArtifactPath(String artifactPath) {
      if(!TextHelpers.contains(artifactPath, '\u0000')) {
         List parts = TextHelpers.split(TextHelpers.removePrefix(TextHelpers.trimStart(TextHelpers.removePrefix(TextHelpers.trim(artifactPath).toString(), "/workspace/"), '/'), "./"), new char[]{'/'});
         if(parts.size() == 3 && Objects2.areEqual(parts.get(0), "artifacts")) {
            String slug = (String) parts.get(1);
            String filename = (String) parts.get(2);
            if(SLUG_PATTERN.matches(slug) && !TextHelpers.isBlank(filename) && !filename.equals(".") && !filename.equals("..")) {
               if(ArtifactKind.forFile(filename) != null) {
                  return new ArtifactRef(slug, filename);
               }
            }
         }
      }

      return null;
   }

   public static final String toDisplayTitle(String slug) {
      String dashesReplaced = slug.replace('-', ' ');
      String spaced = dashesReplaced.replace('_', ' ');
      String title = TextHelpers.trim(spaced).toString();
      if(title.length() > 0) {
         String first = String.valueOf(title.charAt(0));
         String upper = first.toUpperCase(Locale.ROOT);
         title = upper + title.substring(1);
      }

      return title;
   }
}
