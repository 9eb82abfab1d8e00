// Library cases of ChatScreenLambda left out of the build (merged library code; the real library holds it):
// the inlined builder of the Outlined.Mic icon (case 9; Icons.Outlined.Mic is used).

                    d81 icon = SheetKt.cachedIcon;
                    // Build the microphone icon once and cache it.
                    if (icon == null) {
                        // The builder gets the name "Outlined.Mic" and 24f for each of its four
                        // float arguments. The first path below is added to it with a fill of
                        // BlackColor.b.
                        c81 builder = new c81("Outlined.Mic", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i = ColorDefaults.a;
                        dc3 fill = new dc3(BlackColor.b);
                        // Nodes are appended in drawing order. The capacity of 32 holds these
                        // eight nodes without the list growing.
                        ArrayList pathNodes = new ArrayList(32);
                        pathNodes.add(new fg2(12.0f, 14.0f));
                        pathNodes.add(new kg2(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f));
                        pathNodes.add(new sg2(5.0f));
                        pathNodes.add(new kg2(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f));
                        pathNodes.add(new hg2(9.0f, 3.34f, 9.0f, 5.0f));
                        pathNodes.add(new rg2(6.0f));
                        pathNodes.add(new cg2(9.0f, 12.66f, 10.34f, 14.0f, 12.0f, 14.0f));
                        // The last node is the shared constant bg2.c rather than a new instance.
                        pathNodes.add(bg2.c);
                        c81.a(builder, pathNodes, fill);
                        dc3 outlineFill = new dc3(BlackColor.b);
                        // The second path goes through a VectorPathBuilder started by HashUtils.f
                        // at 17, 11 instead of a hand-filled list. path.a() runs before its node
                        // list path.a is handed to the builder with its own fill.
                        VectorPathBuilder path = HashUtils.f(17.0f, 11.0f);
                        path.c(0.0f, 2.76f, -2.24f, 5.0f, -5.0f, 5.0f);
                        path.k(-5.0f, -2.24f, -5.0f, -5.0f);
                        path.d(5.0f);
                        path.c(0.0f, 3.53f, 2.61f, 6.43f, 6.0f, 6.92f);
                        path.m(21.0f);
                        path.e(2.0f);
                        path.n(-3.08f);
                        path.c(3.39f, -0.49f, 6.0f, -3.39f, 6.0f, -6.92f);
                        path.d(17.0f);
                        path.a();
                        c81.a(builder, path.a, outlineFill);
                        // builder.b() is called only after both paths are added. Storing the
                        // result in SheetKt.cachedIcon makes later passes find a non-null icon and
                        // skip this block.
                        d81 built = builder.b();
                        SheetKt.cachedIcon = built;
                        icon = built;
                    }
