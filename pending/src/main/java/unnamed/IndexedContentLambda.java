// Library cases of IndexedContentLambda left out of the build (merged library code; the real library holds it)
            case 1:
                {
                    LazyItemProvider provider = (LazyItemProvider) target;
                    UiComposer composer = (UiComposer) o;
                    int intValue = (Integer) o1;
                    if (composer.shouldRender(1 & intValue, (intValue & 3) != 2)) {
                        // value is a global index and the interval it falls in supplies the start.
                        // For example, an interval starting at 10 turns value 13 into local index
                        // 3.
                        IntervalEntry entry = provider.content.intervals.get(value);
                        int localIndex = value - entry.startIndex;
                        ((ComposableItemLambda) entry.value.itemContent).invoke(provider.scope, localIndex, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
