/*
 * Gathers several unrelated services behind one class whose final variant byte picks behaviour
 * where it matters, plus shared layout constants. getWindowBounds measures an activity's window in
 * three ways: variant 3 from the display's rect size plus the navigation bar, variant 4 from the
 * hidden windowConfiguration with navigation bar and display cutout corrections, and any other
 * variant from the windowConfiguration bounds, falling back to the variant 4 path. The static
 * helpers stand alone: getOrCreateSpec caches a color set in LocalPrefs, and parseOperations turns
 * model text into add, update and delete operations. createWorker builds a worker by reflection,
 * and the WebView boundary methods always throw.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.webkit.WebView;

import androidx.work.WorkerParameters;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.regex.Pattern;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class ActivityBoundsCalculator implements WindowBoundsSource, DrawCacheParams, DensitySource, Cancellable,
        Executable, WebViewProviderSource, VariantRole {
    public static LazyHandle cachedHandle;
    /**
     * Shared instances, one per variant byte; the byte is the only instance state, so instances
     * with the same byte behave the same. getWindowBounds treats 3 and 4 specially and toString
     * treats 20 specially.
     */
    public static final ActivityBoundsCalculator VARIANT_0 = new ActivityBoundsCalculator((byte) 0);
    /**
     * Each pair takes -1, 0 or 1 per axis: the first value follows START, CENTER, END in the names
     * and the second follows TOP, CENTER, BOTTOM, so TOP_START is (-1, -1) and BOTTOM_END is (1,
     * 1).
     */
    public static final Bias2d TOP_START = new Bias2d(-1.0F, -1.0F);
    public static final Bias2d TOP_CENTER = new Bias2d(0.0F, -1.0F);
    public static final Bias2d TOP_END = new Bias2d(1.0F, -1.0F);
    public static final Bias2d CENTER_START = new Bias2d(-1.0F, 0.0F);
    public static final Bias2d CENTER = new Bias2d(0.0F, 0.0F);
    public static final Bias2d CENTER_END = new Bias2d(1.0F, 0.0F);
    public static final Bias2d BOTTOM_START = new Bias2d(-1.0F, 1.0F);
    public static final Bias2d BOTTOM_CENTER = new Bias2d(0.0F, 1.0F);
    public static final Bias2d BOTTOM_END = new Bias2d(1.0F, 1.0F);
    /**
     * Single-axis versions on the same scale: -1 for TOP or START, 0 for the centre, 1 for BOTTOM
     * or END.
     */
    public static final VerticalBias TOP = new VerticalBias(-1.0F);
    public static final VerticalBias CENTER_VERTICALLY = new VerticalBias(0.0F);
    public static final VerticalBias BOTTOM = new VerticalBias(1.0F);
    public static final HorizontalBias START = new HorizontalBias(-1.0F);
    public static final HorizontalBias CENTER_HORIZONTALLY = new HorizontalBias(0.0F);
    public static final HorizontalBias END = new HorizontalBias(1.0F);
    public static final ActivityBoundsCalculator VARIANT_2 = new ActivityBoundsCalculator((byte) 2);
    public static final ActivityBoundsCalculator VARIANT_3 = new ActivityBoundsCalculator((byte) 3);
    public static final ActivityBoundsCalculator VARIANT_4 = new ActivityBoundsCalculator((byte) 4);
    public static final ActivityBoundsCalculator VARIANT_5 = new ActivityBoundsCalculator((byte) 5);
    public static final Diagnostics DIAGNOSTICS = new Diagnostics((byte) 12);
    public static final ActivityBoundsCalculator VARIANT_8 = new ActivityBoundsCalculator((byte) 8);
    public static final StyleOption STYLE_OPTION = new StyleOption((byte) 10);
    public static final ShapeOption SHAPE_10 = new ShapeOption((byte) 10);
    public static final ShapeOption SHAPE_11 = new ShapeOption((byte) 11);
    public static final ShapeOption SHAPE_12 = new ShapeOption((byte) 12);
    public static final ShapeOption SHAPE_13 = new ShapeOption((byte) 13);
    public static final LayoutOption LAYOUT_OPTION = new LayoutOption((byte) 26);
    public static final ActivityBoundsCalculator VARIANT_9 = new ActivityBoundsCalculator((byte) 9);
    public static final AnchorOption ANCHOR_0 = new AnchorOption(0);
    public static final AnchorOption ANCHOR_1 = new AnchorOption(1);
    public static final AnchorOption ANCHOR_2 = new AnchorOption(2);
    public static final ActivityBoundsCalculator VARIANT_11 = new ActivityBoundsCalculator((byte) 11);
    public static final ActivityBoundsCalculator VARIANT_12 = new ActivityBoundsCalculator((byte) 12);
    public static final ActivityBoundsCalculator VARIANT_13 = new ActivityBoundsCalculator((byte) 13);
    public static final ActivityBoundsCalculator VARIANT_15 = new ActivityBoundsCalculator((byte) 15);
    public static final ActivityBoundsCalculator VARIANT_16 = new ActivityBoundsCalculator((byte) 16);
    public static final ActivityBoundsCalculator VARIANT_17 = new ActivityBoundsCalculator((byte) 17);
    public static final ActivityBoundsCalculator VARIANT_18 = new ActivityBoundsCalculator((byte) 18);
    public static final ActivityBoundsCalculator VARIANT_19 = new ActivityBoundsCalculator((byte) 19);
    /**
     * DEFAULT_DIRECTION and UNIT_SIZE are what getLayoutDirection and getSize return for every
     * variant; neither depends on the activity or the display.
     */
    public static final LayoutDir DEFAULT_DIRECTION = LayoutDir.Ltr;
    public static final FixedDensity UNIT_SIZE = new FixedDensity(1.0F, 1.0F);
    public static final ActivityBoundsCalculator VARIANT_20 = new ActivityBoundsCalculator((byte) 20);
    public static final ActivityBoundsCalculator VARIANT_21 = new ActivityBoundsCalculator((byte) 21);
    public static final ActivityBoundsCalculator VARIANT_22 = new ActivityBoundsCalculator((byte) 22);
    /**
     * All four edges are NaN, and NaN is unequal to everything including itself, so code testing
     * for this rect must use isNaN rather than == on its edges.
     */
    public static final FloatRect UNSPECIFIED_RECT = new FloatRect(Float.NaN, Float.NaN, Float.NaN, Float.NaN);
    public static final ActivityBoundsCalculator VARIANT_24 = new ActivityBoundsCalculator((byte) 24);
    public static final ActivityBoundsCalculator VARIANT_25 = new ActivityBoundsCalculator((byte) 25);
    public static final ActivityBoundsCalculator VARIANT_26 = new ActivityBoundsCalculator((byte) 26);
    /**
     * A zero-length array has no elements to change, so this one instance is returned by every
     * getFeatureNames call.
     */
    public static final String[] NO_FEATURES = new String[0];
    public static final ActivityBoundsCalculator VARIANT_28 = new ActivityBoundsCalculator((byte) 28);
    public static final ActivityBoundsCalculator VARIANT_29 = new ActivityBoundsCalculator((byte) 29);
    /**
     * Fixed at construction and read only by getWindowBounds and toString to pick a branch.
     */
    public final byte variant;

    public ActivityBoundsCalculator(byte variant) {
        this.variant = variant;
    }

    /**
     * Builds the ControlColors once per LocalPrefs and stores it in prefs.cachedControlColors, so
     * later calls with the same prefs return the same object without resolving colors again. The
     * prefs come from the composer's LOCAL_PREFS entry, and a cached value is returned as is, even
     * if the color roles it was built from have since changed.
     */
    public static ControlColors getOrCreateSpec(UiComposer composer) {
        LocalPrefs prefs = (LocalPrefs) composer.consume(ExitState.LOCAL_PREFS);
        ControlColors cached = prefs.cachedControlColors;
        if (cached == null) {
            long transparent;
            ColorRole accent;
            ColorRole content;
            // The twelve constructor arguments are positional: resolved ON_ACCENT, transparent,
            // ACCENT, transparent, CONTENT at 0.38 alpha, transparent, CONTENT at 0.38, ACCENT,
            // CONTENT_VARIANT, CONTENT at 0.38, DISABLED_CONTENT at 0.38 and CONTENT at 0.38, so
            // reordering them changes which slot gets which color. The assignment inside the
            // return both fills the cache and yields the new value.
            return prefs.cachedControlColors = new ControlColors(ExitState.resolve(prefs, ColorRoles.ON_ACCENT),
                    transparent = BlackColor.TRANSPARENT, ExitState.resolve(prefs, accent = ColorRoles.ACCENT), transparent,
                    BlackColor.withAlpha(0.38F, ExitState.resolve(prefs, content = ColorRoles.CONTENT)),
                    transparent, BlackColor.withAlpha(0.38F, ExitState.resolve(prefs, content)),
                    ExitState.resolve(prefs, accent), ExitState.resolve(prefs, ColorRoles.CONTENT_VARIANT),
                    BlackColor.withAlpha(0.38F, ExitState.resolve(prefs, content)),
                    BlackColor.withAlpha(0.38F, ExitState.resolve(prefs, ColorRoles.DISABLED_CONTENT)),
                    BlackColor.withAlpha(0.38F, ExitState.resolve(prefs, content)));
        }
        return cached;
    }

    /**
     * Turns free-form model output into one of four results: NoOperations when the cleaned text is
     * blank or has no usable operations array, ParseFailure "no JSON object" when no '{' is
     * followed by a '}', ParseFailure "invalid JSON" when the braced slice does not parse, and
     * OperationsList otherwise. For example a fenced reply holding
     * {"operations":[{"op":"add","text":" likes tea "}]} yields one AddOperation with text "likes
     * tea" and topic "profile".
     */
    public static OperationsParse parseOperations(String text) {
        JsonConfigAction configAction = new JsonConfigAction((byte) 4);
        JsonCodec json = JsonSerializers.build(JsonCodec.DEFAULT, configAction);
        // Code fences are removed before trimming so a fenced reply is judged blank, and later
        // sliced, by its content rather than by the fence markers.
        Pattern fencePattern = Pattern.compile("```(?:json)?", 66);
        String withoutFences = fencePattern.matcher(text).replaceAll("");
        String cleaned = StringUtils2.trimSequence(StringEdits.replaceText(withoutFences, "```", "")).toString();
        boolean blank = StringUtils2.isBlankText(cleaned);
        OperationsParse result = NoOperations.INSTANCE;
        if (blank) {
            return result;
        }
        // Slicing from the first '{' to the last '}' drops any prose around the object, so "Here
        // you go: {...} Done." becomes just "{...}".
        int start = StringUtils2.indexOfChar(cleaned, '{', 0, 6);
        int end = StringUtils2.lastIndexOfChar(cleaned, '}', 0, 6);
        if (start >= 0 && end > start) {
            // substring excludes its end index, so end moves one past the '}' to keep the closing
            // brace.
            end++;
            Object parsed;
            try {
                parsed = JsonPrimitives.toJsonObject(json.parseElement(cleaned.substring(start, end)));
            } catch (Throwable e) {
                parsed = new FailedResult(e);
            }
            JsonObject root = (JsonObject) (parsed instanceof FailedResult ? null : parsed);
            if (root == null) {
                result = new ParseFailure("invalid JSON");
            } else {
                Object operationsValue;
                try {
                    // A missing "operations" key leaves operationsValue null, so the result stays
                    // NoOperations rather than a failure.
                    JsonElement operationsElement = root.get("operations");
                    if (operationsElement != null) {
                        LiteralDescriptor descriptor = JsonPrimitives.LITERAL_DESCRIPTOR;
                        if (operationsElement instanceof JsonArray) {
                            operationsValue = (JsonArray) operationsElement;
                        } else {
                            operationsValue = null;
                        }
                        if (operationsValue == null) {
                            // A non-array value reaches failWrongType; if that call returns, throw
                            // null raises a NullPointerException. Either way the catch below turns
                            // it into a FailedResult, so a wrongly typed value also ends as
                            // NoOperations.
                            JsonPrimitives.failWrongType("JsonArray", operationsElement);
                            throw null;
                        }
                    } else {
                        operationsValue = null;
                    }
                } catch (Throwable e) {
                    operationsValue = new FailedResult(e);
                }
                JsonArray operationsArray = (JsonArray) (operationsValue instanceof FailedResult ? null : operationsValue);
                if (operationsArray != null) {
                    ArrayList<Object> operations = new ArrayList<>();
                    // Entries are converted one by one; those that are not objects, lack a string
                    // op, name an unknown op or miss a required field become null and are skipped,
                    // so one bad entry never fails the whole list.
                    for (JsonElement element : operationsArray) {
                        JsonObject entry;
                        if (element instanceof JsonObject) {
                            entry = (JsonObject) element;
                        } else {
                            entry = null;
                        }
                        Object operation;
                        try {
                        if (entry != null) {
                            JsonElement opElement = entry.get("op");
                            String op;
                            if (opElement != null) {
                                op = JsonPrimitives.toJsonPrimitive(opElement).a();
                            } else {
                                op = null;
                            }
                            if (op != null) {
                                // hash codes of "delete", "update" and "add"
                                int hashCode = op.hashCode();
                                // The equals check after each hash comparison is needed because
                                // different strings can share a hash code; an op with a matching
                                // hash but other text falls through to null.
                                if (hashCode != -1335458389) {
                                    if (hashCode != -838846263) {
                                        // add needs non-blank text after trimming; the topic is
                                        // taken as given and defaults to "profile" when absent.
                                        // For example {"op":"add","text":"  "} is dropped, while
                                        // {"op":"add","text":"x","topic":"work"} gives
                                        // AddOperation("x", "work").
                                        if (hashCode == 96417 && op.equals("add")) {
                                            JsonElement textElement = entry.get("text");
                                            String rawText;
                                            String trimmedText;
                                            if (textElement != null
                                                    && (rawText = JsonPrimitives.toJsonPrimitive(textElement).a()) != null) {
                                                trimmedText = StringUtils2.trimSequence(rawText).toString();
                                            } else {
                                                trimmedText = null;
                                            }
                                            if (trimmedText == null) {
                                                trimmedText = "";
                                            }
                                            if (!StringUtils2.isBlankText(trimmedText)) {
                                                JsonElement topicElement = entry.get("topic");
                                                String topic;
                                                if (topicElement == null
                                                        || (topic = JsonPrimitives.toJsonPrimitive(topicElement).a()) == null) {
                                                    topic = "profile";
                                                }
                                                operation = new AddOperation(trimmedText, topic);
                                            } else {
                                                operation = null;
                                            }
                                        } else {
                                            operation = null;
                                        }
                                    } else if (op.equals("update")) {
                                        JsonElement idElement = entry.get("id");
                                        if (idElement != null) {
                                            String id = JsonPrimitives.toJsonPrimitive(idElement).a();
                                            if (id != null) {
                                                JsonElement textElement = entry.get("text");
                                                String rawText;
                                                String trimmedText;
                                                if (textElement != null
                                                        && (rawText = JsonPrimitives.toJsonPrimitive(textElement).a()) != null) {
                                                    trimmedText = StringUtils2.trimSequence(rawText).toString();
                                                } else {
                                                    trimmedText = null;
                                                }
                                                if (trimmedText == null) {
                                                    trimmedText = "";
                                                }
                                                if (!StringUtils2.isBlankText(trimmedText)) {
                                                    operation = new UpdateOperation(id, trimmedText);
                                                } else {
                                                    operation = null;
                                                }
                                            } else {
                                                operation = null;
                                            }
                                        } else {
                                            operation = null;
                                        }
                                    } else {
                                        operation = null;
                                    }
                                } else if (op.equals("delete")) {
                                    JsonElement idElement = entry.get("id");
                                    String id;
                                    if (idElement != null) {
                                        id = JsonPrimitives.toJsonPrimitive(idElement).a();
                                    } else {
                                        id = null;
                                    }
                                    if (id != null) {
                                        operation = new DeleteOperation(id);
                                    } else {
                                        operation = null;
                                    }
                                } else {
                                    operation = null;
                                }
                            } else {
                                operation = null;
                            }
                        } else {
                            operation = null;
                        }
                        } catch (Throwable e) {
                            operation = null;
                        }
                        if (operation != null) {
                            operations.add(operation);
                        }
                    }
                    // The list can be empty, as for "operations": [] or when every entry was
                    // dropped; callers then get an empty OperationsList, not NoOperations.
                    result = new OperationsList(operations);
                }
            }
            return result;
        }
        // Reached when there is no '{', no '}', or the last '}' comes before the first '{', as in
        // "} {".
        return new ParseFailure("no JSON object");
    }

    @Override
    public void execute() {}

    @Override
    public DensityInfo getSize() {
        return UNIT_SIZE;
    }

    /**
     * Variants 3 and 4 compute the bounds directly; every other variant reads the window
     * configuration's bounds and falls back to the variant 4 path when reflection fails. Both
     * direct paths start from a smaller rectangle and widen an edge only when its gap to the real
     * display size exactly equals a system inset, so the result can include area under the
     * navigation bar or cutout.
     */
    @Override
    public Rect getWindowBounds(Activity activity) throws ClassNotFoundException, IllegalAccessException,
            InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        byte variant = this.variant;
        // Stays 0 in variant 3 when the navigation_bar_height resource is missing; the edge checks
        // then compare the unextended rect with the real size.
        int navigationBarHeight = 0;
        DisplayCutout cutout = null;
        switch (variant) {
            case 3:
                {
                    Rect rect = new Rect();
                    Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                    // The rect size can be smaller than the real size read below, and the
                    // difference is what the navigation bar checks try to explain.
                    defaultDisplay.getRectSize(rect);
                    if (!activity.isInMultiWindowMode()) {
                        Point point = new Point();
                        defaultDisplay.getRealSize(point);
                        Resources resources = activity.getResources();
                        // getIdentifier returns 0 when no such resource exists, which the > 0
                        // check guards against.
                        int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                        if (identifier > 0) {
                            navigationBarHeight = resources.getDimensionPixelSize(identifier);
                        }
                        // The bottom edge is tried first, so a bar below the window wins over one
                        // at the side. Example: real size 1080 x 2400, rect bottom 2274 and bar
                        // height 126 give 2400, so bottom becomes 2400; in landscape with rect
                        // right 2274 and real width 2400, the right edge is widened instead.
                        int extendedBottom = rect.bottom + navigationBarHeight;
                        if (extendedBottom == point.y) {
                            rect.bottom = extendedBottom;
                        } else {
                            int extendedRight = rect.right + navigationBarHeight;
                            if (extendedRight == point.x) {
                                rect.right = extendedRight;
                            }
                        }
                    }
                    return rect;
                }
            case 4:
                {
                    Rect rect = new Rect();
                    Configuration configuration = activity.getResources().getConfiguration();
                    try {
                        // windowConfiguration is not a public field, so it is read through
                        // reflection; in multi-window mode its getBounds value is used, otherwise
                        // getAppBounds.
                        Field declaredField = Configuration.class.getDeclaredField("windowConfiguration");
                        declaredField.setAccessible(true);
                        Object windowConfiguration = declaredField.get(configuration);
                        if (activity.isInMultiWindowMode()) {
                            Object bounds = windowConfiguration.getClass().getDeclaredMethod("getBounds", null)
                                    .invoke(windowConfiguration, null);
                            rect.set((Rect) bounds);
                        } else {
                            Object bounds = windowConfiguration.getClass().getDeclaredMethod("getAppBounds", null)
                                    .invoke(windowConfiguration, null);
                            rect.set((Rect) bounds);
                        }
                    } catch (Exception e) {
                        // Only the four reflection failures are recovered: they are logged and the
                        // rect falls back to the display's rect size. Any other exception, such as
                        // a ClassCastException from the Rect cast, is rethrown.
                        if (!(e instanceof NoSuchFieldException) && !(e instanceof NoSuchMethodException)
                                && !(e instanceof IllegalAccessException) && !(e instanceof InvocationTargetException)) {
                            throw e;
                        }
                        Log.w(WindowLog.TAG, e);
                        activity.getWindowManager().getDefaultDisplay().getRectSize(rect);
                    }
                    Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getRealSize(point);
                    // Same navigation bar widening as variant 3, with a third case: when neither
                    // bottom nor right lines up and rect.left equals the bar height, the bar is
                    // taken to sit on the left and left is reset to 0, for example left 126 with a
                    // 126 px bar.
                    if (!activity.isInMultiWindowMode()) {
                        Resources resources = activity.getResources();
                        int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                        int dimensionPixelSize;
                        if (identifier > 0) {
                            dimensionPixelSize = resources.getDimensionPixelSize(identifier);
                        } else {
                            dimensionPixelSize = 0;
                        }
                        int extendedBottom = rect.bottom + dimensionPixelSize;
                        if (extendedBottom == point.y) {
                            rect.bottom = extendedBottom;
                        } else {
                            int extendedRight = rect.right + dimensionPixelSize;
                            if (extendedRight == point.x) {
                                rect.right = extendedRight;
                            } else if (rect.left == dimensionPixelSize) {
                                rect.left = 0;
                            }
                        }
                    }
                    // When the rect is still smaller than the real display outside multi-window
                    // mode, the display cutout is read from the hidden DisplayInfo via reflection,
                    // and each edge whose gap equals the cutout's safe inset is widened to the
                    // display edge. Example: top 80 with safe inset top 80 becomes 0, and bottom
                    // 2320 on a 2400 px display with safe inset bottom 80 becomes 2400.
                    if ((rect.width() < point.x || rect.height() < point.y) && !activity.isInMultiWindowMode()) {
                        try {
                            Object[] arguments = new Object[1];
                            Class<?>[] parameterTypes = new Class<?>[1];
                            Constructor<?> constructor = Class.forName("android.view.DisplayInfo").getConstructor(null);
                            constructor.setAccessible(true);
                            Object displayInfo = constructor.newInstance(null);
                            Class<?> displayClass = defaultDisplay.getClass();
                            parameterTypes[0] = displayInfo.getClass();
                            arguments[0] = displayInfo;
                            Method declaredMethod = displayClass.getDeclaredMethod("getDisplayInfo", parameterTypes);
                            declaredMethod.setAccessible(true);
                            declaredMethod.invoke(defaultDisplay, arguments);
                            Field declaredField = displayInfo.getClass().getDeclaredField("displayCutout");
                            declaredField.setAccessible(true);
                            Object cutoutValue = declaredField.get(displayInfo);
                            if (cutoutValue instanceof DisplayCutout) {
                                cutout = (DisplayCutout) cutoutValue;
                            }
                        } catch (Exception e) {
                            if (!(e instanceof ClassNotFoundException) && !(e instanceof NoSuchMethodException)
                                    && !(e instanceof NoSuchFieldException) && !(e instanceof IllegalAccessException)
                                    && !(e instanceof InvocationTargetException)
                                    && !(e instanceof InstantiationException)) {
                                throw e;
                            }
                            Log.w(WindowLog.TAG, e);
                        }
                        if (cutout != null) {
                            if (rect.left == cutout.getSafeInsetLeft()) {
                                rect.left = 0;
                            }
                            // The right and bottom gaps are measured against the real display size
                            // in point, not against the rect's own width or height.
                            if (point.x - rect.right == cutout.getSafeInsetRight()) {
                                int right = rect.right;
                                rect.right = cutout.getSafeInsetRight() + right;
                            }
                            if (rect.top == cutout.getSafeInsetTop()) {
                                rect.top = 0;
                            }
                            if (point.y - rect.bottom == cutout.getSafeInsetBottom()) {
                                int bottom = rect.bottom;
                                rect.bottom = cutout.getSafeInsetBottom() + bottom;
                            }
                        }
                    }
                    return rect;
                }
            default:
                {
                    // Copying the bounds into a new Rect keeps a caller who changes the result
                    // from touching the object returned by the configuration.
                    Configuration configuration = activity.getResources().getConfiguration();
                    Rect rect;
                    try {
                        Field declaredField = Configuration.class.getDeclaredField("windowConfiguration");
                        declaredField.setAccessible(true);
                        Object windowConfiguration = declaredField.get(configuration);
                        Object bounds = windowConfiguration.getClass().getDeclaredMethod("getBounds", null)
                                .invoke(windowConfiguration, null);
                        Rect boundsRect = (Rect) bounds;
                        rect = new Rect(boundsRect);
                    } catch (Exception e) {
                        if (!(e instanceof NoSuchFieldException) && !(e instanceof NoSuchMethodException)
                                && !(e instanceof IllegalAccessException) && !(e instanceof InvocationTargetException)) {
                            throw e;
                        }
                        Log.w(WindowLog.TAG, e);
                        // Recovers by running the variant 4 path, which has its own fallback to
                        // the display's rect size if reflection fails there too.
                        rect = VARIANT_4.getWindowBounds(activity);
                    }
                    return rect;
                }
        }
    }

    @Override
    public void cancel() {}

    /**
     * Each of the three WebView boundary methods here, createWebView, getStatics and
     * getWebkitToCompatConverter, throws UnsupportedOperationException for every variant; none
     * returns a value.
     */
    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView view) {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    @Override
    public long getUnspecifiedSize() {
        // two NaN floats packed into one long
        return 9205357640488583168L;
    }

    @Override
    public String[] getFeatureNames() {
        return NO_FEATURES;
    }

    /**
     * Returns the display's density scale from DisplayMetrics, for example 3.0 where one dp spans
     * three pixels, read from the context on each call.
     */
    @Override
    public float getDimension(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    @Override
    public LayoutDir getLayoutDirection() {
        return DEFAULT_DIRECTION;
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    /**
     * Loads className, requires it to be a WorkerBase subclass with a (Context, WorkerParameters)
     * constructor, and returns a fresh instance. Each failure stage logs its own message before
     * rethrowing, so a class without that constructor logs "Could not instantiate" plus the name
     * and propagates the NoSuchMethodException.
     */
    public WorkerBase createWorker(Context context, String className, WorkerParameters parameters) {
        try {
            Class<? extends WorkerBase> workerClass;
            try {
                workerClass = Class.forName(className).asSubclass(WorkerBase.class);
            } catch (Throwable e) {
                WorkLog.get().error(WorkerTags.TAG, "Invalid class: ".concat(className), e);
                throw e;
            }
            WorkerBase worker;
            try {
                Object instance = workerClass.getDeclaredConstructor(Context.class, WorkerParameters.class)
                        .newInstance(context, parameters);
                worker = (WorkerBase) instance;
            } catch (Throwable e) {
                WorkLog.get().error(WorkerTags.TAG, "Could not instantiate ".concat(className), e);
                throw e;
            }
            // A worker whose started flag is already set is not handed out; Diagnostics.fail
            // reports it, and if that call returns, the method returns null.
            if (!worker.started) {
                return worker;
            }
            Diagnostics.fail(StringJoin.join("WorkerFactory (", getClass().getName(),
                    ") returned an instance of a ListenableWorker (", className,
                    ") which has already been invoked. createWorker() must always return a new instance of a ListenableWorker."));
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String toString() {
        // Only variant 20 overrides the text, printing "{}"; every other variant uses Object's
        // default class-and-hash form.
        switch (variant) {
            case 20:
                return "{}";
            default:
                return super.toString();
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
