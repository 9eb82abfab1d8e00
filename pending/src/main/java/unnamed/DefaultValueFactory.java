// Library cases of DefaultValueFactory left out of the build (merged library code; the real library holds it)
            case 0:
                /**
                 * Kinds 0 and 1 return the shared b field of lg1 and of1. Kinds 3 and 4 throw at
                 * once, and the message names the replacement to use.
                 */
                return lg1.b;
            case 1:
                return of1.b;
            case 3:
                throw new IllegalStateException("should not be used in favor of LocalKoinScopeContext");
            case 4:
                throw new IllegalStateException("should not be used in favor of getKoin()");
            case 5: {
                // Kinds 5 to 8 all read o2.c0 at call time. When it is null, j71.p is called with
                // the not-started message and break leaves the switch.
                kn application = o2.c0;
                if (application != null) {
                    hy2 scope = (hy2) ((jy2) application.c).j;
                    // The scope read here is paired with a factory of kind 7, whose own case reads
                    // o2.c0 again and returns the scope it holds at that later call.
                    return new v50(scope, new DefaultValueFactory((byte) 7));
                }
                j71.p("KoinApplication has not been started");
                break;
            }
            case 6: {
                kn application = o2.c0;
                if (application != null) {
                    // Kind 6 pairs the application with a kind 8 factory, which re-reads o2.c0
                    // when invoked.
                    return new v50(application, new DefaultValueFactory((byte) 8));
                }
                j71.p("KoinApplication has not been started");
                break;
            }
            case 7: {
                kn application = o2.c0;
                if (application != null) {
                    return (hy2) ((jy2) application.c).j;
                }
                j71.p("KoinApplication has not been started");
                break;
            }
            case 8: {
                kn application = o2.c0;
                if (application != null) {
                    return application;
                }
                j71.p("KoinApplication has not been started");
                break;
            }
            case 9:
                return new oj1(3);
            case 10:
                return new am1(0, 0);
            case 11:
                return null;
            case 12:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 13:
                return null;
            case 14:
                un0 initializer = op1.a;
                /**
                 * op1.a is read before o2.a0 is returned.
                 */
                return o2.a0;
            case 15:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 18:
                return mz1.a;
            default:
                /**
                 * Any kind without its own case here gets a new jx2 on each call.
                 */
                return new jx2();
