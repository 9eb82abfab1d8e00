package unnamed;

import dev.opencode.android.MainActivity;
import dev.opencode.android.api.KeyConnectRequest;
import dev.opencode.android.api.McpServerDto;
import dev.opencode.android.api.McpServerListResponse;
import dev.opencode.android.api.ModelDto;
import dev.opencode.android.api.ModelListResponse;

import java.time.LocalDate;
import java.util.UUID;

/**
 * kind picks what a() yields. Cases that use new, such as 9, 10, 19 and 25 to 28, give a fresh
 * object on every call.
 */
public final class DefaultValueFactory implements e01 {
    public final byte kind;

    public DefaultValueFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object a() {
        // Cases 3, 4, 12 and 15 always throw, so those kinds must never be read.
        switch (this.kind) {
            case 0:
                return lg1.b;
            case 1:
                return of1.b;
            case 2:
                // Reading a companion field initialises its class before the serializer is built.
                KeyConnectRequest.Companion keyCompanion = KeyConnectRequest.Companion;
                re3 stringSerializer = re3.a;
                return new s41(stringSerializer, stringSerializer, (byte) 1);
            case 3:
                throw new IllegalStateException("should not be used in favor of LocalKoinScopeContext");
            case 4:
                throw new IllegalStateException("should not be used in favor of getKoin()");
            // Cases 5 to 8 need o2.c0 to be set. When it is null, j71.p is called, and if that
            // returns, the method falls through to return null.
            case 5: {
                kn application = o2.c0;
                if (application != null) {
                    hy2 scope = (hy2) ((jy2) application.c).j;
                    // The nested factories 7 and 8 read o2.c0 again only when their own a() runs.
                    return new v50(scope, new DefaultValueFactory((byte) 7));
                }
                j71.p("KoinApplication has not been started");
                break;
            }
            case 6: {
                kn application = o2.c0;
                if (application != null) {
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
                return o2.a0;
            case 15:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 16:
                xr1 activityCompanion = MainActivity.Companion;
                return jt3.a;
            case 17:
                xr1 activityCompanion2 = MainActivity.Companion;
                return qv0.K(Boolean.FALSE);
            case 18:
                return mz1.a;
            case 19:
                McpServerListResponse.Companion companion = McpServerListResponse.Companion;
                return new qk(McpServerDto.$serializer.INSTANCE, (byte) 0);
            case 20:
                return qv0.K(Boolean.FALSE);
            case 21:
                return qv0.K("");
            case 22:
                return qv0.K("");
            case 23:
                return qv0.K("https://");
            case 24:
                // LocalDate.now uses the default zone, and toString gives ISO yyyy-MM-dd text.
                LocalDate now = LocalDate.now();
                ie1.C(now, "now(...)");
                String localDate = now.toString();
                ie1.C(localDate, "toString(...)");
                return localDate;
            case 25:
                return UUID.randomUUID();
            case 26:
                ModelDto.Companion companion2 = ModelDto.Companion;
                return new qk(lg1.a, (byte) 0);
            case 27:
                ModelDto.Companion companion3 = ModelDto.Companion;
                return new qk(lg1.a, (byte) 0);
            case 28:
                ModelListResponse.Companion companion4 = ModelListResponse.Companion;
                return new qk(ModelDto.$serializer.INSTANCE, (byte) 0);
            // Any kind outside 0 to 28 yields a new jx2.
            default:
                return new jx2();
        }
        return null;
    }
}
