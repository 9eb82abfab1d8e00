/*
 * Renders the body of a sheet from captured texts, flags, callbacks and a style. It first settles
 * whether the scope changed, then asks the composer whether to run at all. When it runs, it
 * remembers one SheetActionLambda built from all fields except sheetState and rebuilds it only
 * when one of those inputs changes. It passes that lambda as content to IntFactory.Sheet, along
 * with the sheet state, a fill-and-align modifier, fixed padding and a border stroke.
 */
package unnamed;

public final class SheetContentLambda implements ComposableFunction3 {
    public final SheetState sheetState;
    public final String title;
    public final Callable onAction;
    public final String subtitle;
    public final Callable onConfirm;
    public final String buttonText;
    public final boolean dismissible;
    public final boolean cancelable;
    public final String description;
    public final String footer;
    public final ImageVector style;
    public final CoroutineContext content;

    public SheetContentLambda(SheetState state, String title, Callable onAction,
                              String subtitle, Callable onConfirm, String buttonText,
                              boolean dismissible, boolean cancelable, String description, String footer,
                              ImageVector style, CoroutineContext content) {
        this.sheetState = state;
        this.title = title;
        this.onAction = onAction;
        this.subtitle = subtitle;
        this.onConfirm = onConfirm;
        this.buttonText = buttonText;
        this.dismissible = dismissible;
        this.cancelable = cancelable;
        this.description = description;
        this.footer = footer;
        this.style = style;
        this.content = content;
    }

    @Override
    public final Object invoke(Object scopeM, Object composerM, Object flagsM) {
        SheetScope scope = (SheetScope) scopeM;
        Composer composer = (Composer) composerM;

        int metricsFlags = ((Integer) flagsM).intValue();

        // The result is discarded; the call throws NullPointerException when the scope is null.
        scope.getClass();

        if ((metricsFlags & 6) == 0) {
            // When neither bit 2 nor bit 4 (mask 6) is set, the composer reports whether the scope
            // changed: 4 if it did, else 2. For example, flags 0 with an unchanged scope becomes
            // 2.
            metricsFlags |= composer.changed(scope) ? 4 : 2;
        }

        // (flags & 19) != 18 is false only for bits 16 and 2 set with bit 1 clear. So flags 18
        // passes false, and 20 (scope changed) passes true.
        if (composer.shouldExecute(metricsFlags & 1, (metricsFlags & 19) != 18)) {
            Modifier columnModifier = ModifierFactoryKt.align(SizeModifiers.FILL, scope);
            PaddingValues defaultPaddingValues = new PaddingValues(16.0f, 8.0f, 16.0f, 32.0f);
            BorderStroke borderStroke = new BorderStroke(8.0f, true, new ErrorReporter((byte) 4));
            String title = this.title;
            String subtitle = this.subtitle;
            String buttonText = this.buttonText;
            boolean dismissible = this.dismissible;

            // Uses | rather than ||, so every one of the eleven changed calls runs on each pass,
            // even after an earlier one already returned true.
            boolean changed = composer.changed(title) | composer.changed(this.onAction) | composer.changed(subtitle) | composer.changed(this.onConfirm) | composer.changed(buttonText) | composer.changed(dismissible) | composer.changed(this.cancelable) | composer.changed(this.description) | composer.changed(this.footer) | composer.changed(this.style) | composer.changed(this.content);

            Object rememberedValue = composer.rememberedValue();
            // Builds the lambda on the first pass, when the slot still holds the EMPTY sentinel,
            // or when any captured input changed; otherwise it reuses the stored instance.
            if (changed || rememberedValue == ComposerSentinels.EMPTY) {
                Object capturedVar = new SheetActionLambda(title, subtitle, buttonText, dismissible, this.cancelable, this.content, this.onAction, this.onConfirm, this.description, this.footer, this.style);
                composer.updateRememberedValue(capturedVar);
                rememberedValue = capturedVar;
            }
            // sheetState goes straight to the sheet rather than into the remembered lambda, so
            // changing it does not rebuild that lambda.
            IntFactory.Sheet(0, 488, null, null, borderStroke, null, (CoroutineContext) rememberedValue, composer, this.sheetState, columnModifier, defaultPaddingValues, false, false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
