// Library cases of MixedContentLambda left out of the build (merged library code; the real library holds it)
            case 0:
                {
                    Lambda0 callback = (Lambda0) target;
                    UiModifier modifier = (UiModifier) o;
                    UiComposer composer = (UiComposer) o1;
                    ((Integer) o2).getClass();
                    // The fixed key opens a replace group, which endGroup closes after the
                    // modifier is built.
                    composer.startReplaceGroup(-196777734);
                    long color = ((HighlightColors) composer.consume(HighlightColorLocals.local)).color;
                    // Non-short-circuit | runs every changed check, so each check records its slot
                    // even when an earlier one already reports a change.
                    boolean changed = composer.changedLong(color) | composer.changedInstance(callback) | composer.changedBoolean(flag);
                    Object remembered = composer.rememberedValue();
                    // Builds a new drawer when the color, callback or flag changed, or when
                    // nothing was stored yet; otherwise it reuses the stored drawer.
                    if (changed || remembered == ComposerMarkers.empty) {
                        remembered = new HighlightDrawer(color, callback, flag);
                        composer.updateRememberedValue(remembered);
                    }
                    UiModifier result = ModifierExtensions.drawWith(modifier, (Lambda1) remembered);
                    composer.endGroup(false);
                    return result;
                }
            case 1:
                {
                    LayoutState state = (LayoutState) target;
                    MeasureScopeHandle scope = (MeasureScopeHandle) o;
                    // Measures the child with the packed constraints, and the layout then takes
                    // exactly the placeable's width and height with no alignment lines.
                    PlacedItem placeable = ((MeasurableItem) o1).measure(((ConstraintsValue) o2).packed);
                    int width = placeable.width;
                    int height = placeable.height;
                    PlaceLambda placement = new PlaceLambda(state, flag, placeable, (byte) 2);
                    return scope.layout(width, height, EmptyCollections.emptyMap, placement);
                }
