/*
 * Wraps a class that the constructor checks is an enum. d turns a string into the first constant
 * whose name passes cf3.R with its flag set to true, and b gives the class's full name.
 */
package unnamed;

// Resolves a string to one of an enum type's constants, ignoring case.
public final class EnumTypeDescriptor extends f42 {
    public final Class enumClass;

    public EnumTypeDescriptor(Class cls) {
        super(cls, 0);
        if (!cls.isEnum()) {
            Check.fail(cls, " is not an Enum type.");
            throw null;
        }
        this.enumClass = cls;
    }

    @Override
    public final String b() {
        return this.enumClass.getName();
    }

    @Override
    public final Enum d(String str) {
        Class cls = this.enumClass;

        Object found = null;
        // The loop stops at the first match, so a class with no constants always reaches the
        // report below.
        for (Object obj : cls.getEnumConstants()) {
            if (cf3.R(((Enum) obj).name(), str, true)) {
                found = obj;
                break;
            }
        }
        Enum constant = (Enum) found;
        if (constant != null) {
            return constant;
        }

        // When nothing matches, the error goes to ErrorReporter and null is returned, so callers
        // must handle null.
        ErrorReporter.report(ArcPaths.concat("Enum value ", str, " not found for type ", cls.getName(), "."));
        return null;
    }
}
