// Library cases of MultiScreenLambda left out of the build (merged library code; the real library holds it):
// kinds 2 (navigation's SaveableStateProvider), 3 (a Scaffold's restart), 5 (a layout node), kind 0's Outlined.AlternateEmail builder.

    public MultiScreenLambda(yy1 third, Store first, v40 fifth, ContentWrapper fourth, e01 second) {
        // This constructor fixes kind 5. Case 5 reads third as yy1, first as Store, fifth as v40,
        // fourth as ContentWrapper and second as e01.
        this.kind = 5;
        this.third = third;
        this.first = first;
        this.fifth = fifth;
        this.fourth = fourth;
        this.second = second;
    }

    /**
     * The trailing int is never read. Kind 3 keeps its five t01 values in the slots that case 3
     * casts them back from.
     */
    public MultiScreenLambda(t01 third, t01 second, v40 first, t01 fifth, t01 fourth, int dummy) {
        this.kind = 3;
        this.third = third;
        this.second = second;
        this.first = first;
        this.fifth = fifth;
        this.fourth = fourth;
    }

                    /**
                     * vf0.P0 keeps the built icon between calls, so the builder work below runs
                     * only while that field is still null.
                     */
                    d81 mentionIcon = vf0.P0;
                    if (mentionIcon == null) {
                        // Lazily builds and caches the "Outlined.AlternateEmail" vector icon
                        c81 builder = new c81("Outlined.AlternateEmail", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int defaultFillType = zu3.a;
                        dc3 fill = new dc3(n20.b);
                        // HashUtils.createPath seeds the path with the point 12, 1.95. Every call
                        // below extends that same path object in order.
                        u41 path = HashUtils.createPath(12.0f, 1.95f);
                        path.c(-5.52f, 0.0f, -10.0f, 4.48f, -10.0f, 10.0f);
                        path.k(4.48f, 10.0f, 10.0f, 10.0f);
                        path.e(5.0f);
                        path.n(-2.0f);
                        path.e(-5.0f);
                        path.c(-4.34f, 0.0f, -8.0f, -3.66f, -8.0f, -8.0f);
                        path.k(3.66f, -8.0f, 8.0f, -8.0f);
                        path.k(8.0f, 3.66f, 8.0f, 8.0f);
                        path.n(1.43f);
                        path.c(0.0f, 0.79f, -0.71f, 1.57f, -1.5f, 1.57f);
                        path.k(-1.5f, -0.78f, -1.5f, -1.57f);
                        path.n(-1.43f);
                        path.c(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f);
                        path.k(-5.0f, 2.24f, -5.0f, 5.0f);
                        path.k(2.24f, 5.0f, 5.0f, 5.0f);
                        path.c(1.38f, 0.0f, 2.64f, -0.56f, 3.54f, -1.47f);
                        path.c(0.65f, 0.89f, 1.77f, 1.47f, 2.96f, 1.47f);
                        path.c(1.97f, 0.0f, 3.5f, -1.6f, 3.5f, -3.57f);
                        path.n(-1.43f);
                        path.c(0.0f, -5.52f, -4.48f, -10.0f, -10.0f, -10.0f);
                        // A second group of segments begins after this call with path.h at 12,
                        // 14.95, and it ends with another path.a call.
                        path.a();
                        path.h(12.0f, 14.95f);
                        path.c(-1.66f, 0.0f, -3.0f, -1.34f, -3.0f, -3.0f);
                        path.k(1.34f, -3.0f, 3.0f, -3.0f);
                        path.k(3.0f, 1.34f, 3.0f, 3.0f);
                        path.k(-1.34f, 3.0f, -3.0f, 3.0f);
                        path.a();
                        // The path data in path.a and the dc3 fill go to the builder before
                        // builder.b produces the icon.
                        c81.a(builder, path.a, fill);
                        mentionIcon = builder.b();
                        // Writing the field back is what lets the next call skip construction.
                        // Without this write, the icon would be rebuilt on every call.
                        vf0.P0 = mentionIcon;
                    }

            case 2: {
                ItemKey key = (ItemKey) third;
                ItemHandler handler = (ItemHandler) second;
                SavedStateHolder stateHolder = (SavedStateHolder) first;
                Binding persisted = (Binding) fifth;
                ContentBlock content = (ContentBlock) fourth;
                l11 composer = (l11) composerArg;
                int changed = (Integer) changedArg;
                // The body runs only when composer.O returns true. With changed equal to 2, it
                // receives 0 and false, because the low two bits equal 2.
                if (!composer.O(changed & 1, (changed & 3) != 2)) {
                    dev.opencode.android.R();
                } else {
                    // Bitwise | calls composer.h for both key and handler, so the second check
                    // still runs when the first already reports true.
                    boolean invalid = composer.h(key) | composer.h(handler);
                    Object value = composer.L();
                    // A new ActionLambda replaces the stored value when either input is flagged or
                    // only the empty marker is stored. h0 writes it back for later passes.
                    if (invalid || value == empty) {
                        value = new ActionLambda(persisted, key, handler, (byte) 12);
                        composer.h0(value);
                    }
                    // On unchanged passes EffectHost.bind receives the same cached ActionLambda,
                    // because the object is reused rather than rebuilt.
                    EffectHost.bind(key, (p01) value, composer);
                    // The content block and key travel inside a kind 13 ContentLambda wrapped by
                    // d31.A. MapUtils.render draws it with the state holder and passes 384
                    // unchanged.
                    MapUtils.render(key, stateHolder, d31.A(-497631156, new ContentLambda(content, key, (byte) 13), composer), composer, 384);
                }
                return unit;
            }

            case 3: {
                t01 content = (t01) third;
                t01 header = (t01) second;
                v40 bar = (v40) first;
                t01 fab = (t01) fifth;
                t01 snackbar = (t01) fourth;
                l11 composer = (l11) composerArg;
                // Case 3 reads no changed flags. It forwards the five slots in the order the
                // constructor stored them and passes it0.Q(385).
                uv0.c(content, header, bar, fab, snackbar, composer, it0.Q(385));
                return unit;
            }

            case 5: {
                yy1 modifier = (yy1) third;
                Store store = (Store) first;
                v40 option = (v40) fifth;
                ContentWrapper renderer = (ContentWrapper) fourth;
                e01 onClick = (e01) second;
                l11 composer = (l11) composerArg;
                int changed = (Integer) changedArg;
                if (!composer.O(changed & 1, (changed & 3) != 2)) {
                    dev.opencode.android.R();
                } else {
                    Object value = composer.L();
                    // Only the empty check guards this cache. The StoreLambda therefore holds the
                    // store seen on the first pass that reaches here, and it is kept afterwards.
                    if (value == empty) {
                        value = new StoreLambda(store, (byte) 16);
                        composer.h0(value);
                    }
                    // o52.G combines the caller's modifier with the cached lambda, and dq2.z
                    // materializes that result rather than the bare modifier.
                    yy1 modified = o52.G(modifier, (p01) value);
                    pu1 measurePolicy = jr.c(o2.h, true);
                    // Long.hashCode XORs the two 32-bit halves, so a composer.T of 0x100000002
                    // gives a key hash of 3.
                    int compositeKeyHash = Long.hashCode(composer.T);
                    ih2 localMap = composer.l();
                    yy1 materialized = dq2.z(composer, modified);
                    m60.c.getClass();
                    composer.a0();
                    // composer.S decides between passing oj1.X to composer.k and calling
                    // composer.k0. Exactly one of the two runs before the uv0.D writes.
                    if (composer.S) {
                        composer.k(oj1.X);
                    } else {
                        composer.k0();
                    }
                    // Four uv0.D calls hand over the measure policy, local map, boxed key hash and
                    // materialized modifier, each tagged by its own o2 field. uv0.A runs between
                    // the last two.
                    uv0.D(o2.F, composer, measurePolicy);
                    uv0.D(o2.E, composer, localMap);
                    Integer keyHash = compositeKeyHash;
                    uv0.D(o2.G, composer, keyHash);
                    uv0.A(composer);
                    uv0.D(o2.D, composer, materialized);
                    // option is emitted before renderer, which receives onClick. Swapping these
                    // two calls changes the order in which they are emitted.
                    option.g(composer, 0x0);
                    renderer.render(onClick, composer, 0x6);
                    composer.p(true);
                }
                return unit;
            }
