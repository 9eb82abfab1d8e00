// Library code left out of the build (merged library code; the real library holds it): a tab row's default indicator. The built ContentLambda is kind 29 of the provider rows.
package unnamed;

public final class ContentLambda implements ComposableFunction3 {
    public final int index;

    public ContentLambda(int i) {
        this.index = i;
    }

    @Override
    public final Object e(Object scopeArg, Object composerArg, Object changedArg) {
        ei3 scope = (ei3) scopeArg;
        l11 composer = (l11) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When neither bit 2 nor bit 4 is set, bit 8 picks f or h for the check; the result sets
        // bit 4 or bit 2.
        if ((intValue & 6) == 0) {
            intValue |= ((intValue & 8) == 0 ? composer.f(scope) : composer.h(scope)) ? 4 : 2;
        }
        // 19 keeps bits 1, 2 and 16. Only the pattern 18 (bits 2 and 16, without bit 1) passes
        // false.
        if (composer.O(intValue & 1, (intValue & 19) != 18)) {
            SchemaHolder schemaHolder = SchemaHolder.C;
            scope.getClass();
            rf2 db = scope.a;
            qc3 dao = scope.b;
            int i = this.index;
            // index reaches rh3 together with the scope's a and b fields.
            schemaHolder.f(Float.NaN, 0.0f, 196656, 0L, composer, new rh3(db, i, dao), null);
        } else {
            composer.R();
        }
        return jt3.a;
    }
}
