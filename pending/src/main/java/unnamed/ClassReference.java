/*
 * Wraps a Java Class as a ClassContainer whose equality and hash code follow the wrapped class, so
 * two wrappers of the same class compare equal. toString adds a note that Kotlin reflection is
 * unavailable.
 */
package unnamed;

public final class ClassReference implements ClassContainer {
    public final Class referencedClass;

    public ClassReference(final Class referencedClass) {
        this.referencedClass = referencedClass;
    }

    @Override
    public final Class getReferencedClass() {
        return referencedClass;
    }

    @Override
    public final boolean equals(final Object other) {
        // A bare Class argument is not a ClassReference, so it compares unequal even when it is
        // the wrapped class.
        return other instanceof ClassReference && referencedClass.equals(((ClassReference) other).referencedClass);
    }

    @Override
    public final int hashCode() {
        return referencedClass.hashCode();
    }

    @Override
    public final String toString() {
        return referencedClass.toString() + " (Kotlin reflection is not available)";
    }
}
