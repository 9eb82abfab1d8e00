/*
 * Implements fy2 by acting only on a message's unknownFields set, using schemaHolder and
 * defaultInstance given at construction. Hash, equality and serialized size read that set, with
 * the size computed once and cached in it; b delegates to gy2.k, i yields an instance built from
 * defaultInstance, and c, d, f and g always end by throwing.
 */
package unnamed;

public final class UnknownFieldSetSchema implements fy2 {
    public final SchemaHolder schemaHolder;
    public final DefaultInstance defaultInstance;

    public UnknownFieldSetSchema(SchemaHolder schemaHolder, DefaultInstance defaultInstance) {
        this.schemaHolder = schemaHolder;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final int a(u11 message) {
        this.schemaHolder.getClass();
        return message.unknownFields.hashCode();
    }

    @Override
    public final void b(Object obj, Object obj2) {
        gy2.k(this.schemaHolder, obj, obj2);
    }

    @Override
    public final void c(Object obj, a10 input, yr0 extensions) {
        this.schemaHolder.process(obj);
        obj.getClass();
        throw new ClassCastException();
    }

    @Override
    public final void d(Object obj) {
        this.schemaHolder.getClass();
        mt3 unknownFields = ((u11) obj).unknownFields;
        // The e flag is cleared before the failure, so it is reset even though the call throws.
        if (unknownFields.e) {
            unknownFields.e = false;
        }
        HashUtils.fail(obj);
        throw null;
    }

    @Override
    public final int e(u11 message) {
        this.schemaHolder.getClass();
        mt3 unknownFields = message.unknownFields;
        int cached = unknownFields.d;
        // -1 marks the size as not yet computed; any other value is returned as is.
        if (cached != -1) {
            return cached;
        }
        int size = 0;
        for (int i = 0; i < unknownFields.a; i++) {
            // Tags keep the field number above the low three bits, e.g. tag 26 gives field 3.
            int fieldNumber = unknownFields.b[i] >>> 3;
            hu value = (hu) unknownFields.c[i];
            int i3 = wd.h(1) * 2;
            int iH = wd.h(2);
            int i4 = wd.i(fieldNumber) + iH + i3;
            size += wd.g(3, value) + i4;
        }
        // Storing the sum lets later calls skip the loop; an empty set stores and returns 0.
        unknownFields.d = size;
        return size;
    }

    @Override
    public final boolean f(Object obj) {
        HashUtils.fail(obj);
        throw null;
    }

    @Override
    public final void g(Object obj, w1 output) {
        HashUtils.fail(obj);
        throw null;
    }

    @Override
    public final boolean h(u11 message, u11 message2) {
        SchemaHolder schemaHolder = this.schemaHolder;
        schemaHolder.getClass();
        mt3 unknownFields = message.unknownFields;
        schemaHolder.getClass();
        if (!unknownFields.equals(message2.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public final u11 i() {
        DefaultInstance defaultInstance = this.defaultInstance;
        return defaultInstance instanceof u11 ? ((u11) defaultInstance).h() : ((s11) ((u11) defaultInstance).b(5)).b();
    }
}
