// Library cases of ActionStateTask left out of the build (merged library code; the real library holds it)
            case 7:
                ((wd0) target).f();
                return unit;
            case 8:
                ((wd0) target).f();
                return unit;
            case 9:
                ((wd0) target).f();
                return unit;
            case 10:
                /**
                 * Case 10 reads field g of the wd0 receiver, and e(null) is called only when g is
                 * set; a null g makes the branch do nothing.
                 */
                jf1 job = ((wd0) target).g;
                if (job != null) {
                    job.e(null);
                }
                return unit;
            case 11:
                ((wd0) target).f();
                return unit;
            case 12:
                ((wd0) target).f();
                return unit;
            case 13:
                return ((dk3) target).A0();
            case 14:
                /**
                 * Case 14 works on the two r12 sets of the ix0 receiver, c (targetNodes) and d
                 * (eventNodes); what each bx0 gets through c0 depends on whether focusOwner.f()
                 * returns a node.
                 */
                ix0 invalidationManager = (ix0) target;
                r12 targetNodes = invalidationManager.c;
                r12 eventNodes = invalidationManager.d;
                nx0 focusOwner = invalidationManager.a;
                ay0 activeTarget = focusOwner.f();
                vx0 inactive = vx0.Inactive;
                /**
                 * With no node from f(), every occupied element of eventNodes gets vx0.Inactive.
                 */
                if (activeTarget == null) {
                    // walk the occupied slots of the scatter set, eight control bytes per word
                    Object[] objArr = eventNodes.b;
                    long[] jArr = eventNodes.a;
                    // Words 0 through jArr.length - 2 are read, so the last array word is never
                    // visited, and an array of fewer than two words skips the walk.
                    int length = jArr.length - 2;
                    if (length >= 0) {
                        int i = 0;
                        while (true) {
                            long j = jArr[i];
                            if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                                // While i < length, ~(i - length) is non-negative and shifts to 0,
                                // giving 8 slots; at i == length, ~0 is -1 and shifts to 1, giving
                                // 7, and the break below ends the walk.
                                int i2 = 8 - ((~(i - length)) >>> 31);
                                for (int i3 = 0; i3 < i2; i3++) {
                                    // A control byte below 128 marks an occupied slot whose
                                    // element sits at (i << 3) + i3; j is shifted right 8 bits
                                    // after each byte.
                                    if ((255 & j) < 128) {
                                        ((bx0) objArr[(i << 3) + i3]).c0(inactive);
                                    }
                                    j >>= 8;
                                }
                                if (i2 != 8) {
                                    break;
                                }
                            }
                            if (i == length) {
                                break;
                            }
                            i++;
                        }
                    }
                } else if (activeTarget.s) {
                    // Y0 runs only when targetNodes contains the target, and X0 then supplies the
                    // state given to the nearest matching ancestors.
                    if (targetNodes.c(activeTarget)) {
                        activeTarget.Y0();
                    }
                    vx0 focusState = activeTarget.X0();
                    if (!activeTarget.f.s) {
                        u91.b("visitAncestors called on an unattached node");
                    }
                    xy1 node = activeTarget.f;
                    oj1 layoutNode = ar.N(activeTarget);
                    int depth = 0;
                    while (layoutNode != null) {
                        // 5120 is 1024 | 4096; a layout node is scanned only when its aggregate
                        // bits hit either one, and each node with bit 1024 raises depth before it
                        // is tested.
                        if ((layoutNode.K.f.i & 5120) != 0) {
                            while (node != null) {
                                int kindSet = node.h;
                                if ((kindSet & 5120) != 0) {
                                    if ((kindSet & 1024) != 0) {
                                        depth++;
                                    }
                                    if ((node instanceof bx0) && eventNodes.c(node)) {
                                        // The first 1024-bit node reached has depth 1 and gets
                                        // focusState; a second such ancestor has depth 2 and gets
                                        // vx0.ActiveParent.
                                        if (depth <= 1) {
                                            ((bx0) node).c0(focusState);
                                        } else {
                                            ((bx0) node).c0(vx0.ActiveParent);
                                        }
                                        eventNodes.l(node);
                                    }
                                }
                                node = node.j;
                            }
                        }
                        // The walk climbs to the parent from u() and restarts at its nodes.e; a
                        // null parent or node list ends both loops.
                        layoutNode = layoutNode.u();
                        u52 nodes;
                        node = (layoutNode == null || (nodes = layoutNode.K) == null) ? null : nodes.e;
                    }
                    // This sweep passes Inactive to every element still in eventNodes after the
                    // ancestor walk.
                    Object[] objArr2 = eventNodes.b;
                    long[] jArr2 = eventNodes.a;
                    int length2 = jArr2.length - 2;
                    if (length2 >= 0) {
                        int i6 = 0;
                        while (true) {
                            long j2 = jArr2[i6];
                            if ((((~j2) << 7) & j2 & (-9187201950435737472L)) != -9187201950435737472L) {
                                int i7 = 8 - ((~(i6 - length2)) >>> 31);
                                for (int i8 = 0; i8 < i7; i8++) {
                                    if ((255 & j2) < 128) {
                                        ((bx0) objArr2[(i6 << 3) + i8]).c0(inactive);
                                    }
                                    j2 >>= 8;
                                }
                                if (i7 != 8) {
                                    break;
                                }
                            }
                            if (i6 == length2) {
                                break;
                            }
                            i6++;
                        }
                    }
                }
                /**
                 * focusOwner.c() also runs when f() returns no node or when c reports Inactive
                 * through X0.
                 */
                if (focusOwner.f() == null || focusOwner.c.X0() == inactive) {
                    focusOwner.c();
                }
                targetNodes.b();
                eventNodes.b();
                /**
                 * e returns to false only after b() has been called on both sets.
                 */
                invalidationManager.e = false;
                return unit;
            case 15:
                return ay0.a1(((fy0) target).A);
