/*
 * Result variant whose output data is always Data.EMPTY. Equality requires exactly the same class
 * and equal output data, and hashCode mixes the class-name hash with the data hash.
 */
package unnamed;

public final class SuccessResult extends Result {
    public final Data outputData;

    public SuccessResult() {
        Data data = Data.EMPTY;
        this.outputData = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares the exact runtime class rather than using instanceof.
        if (obj == null || SuccessResult.class != obj.getClass()) {
            return false;
        }
        return this.outputData.equals(((SuccessResult) obj).outputData);
    }

    @Override
    public final int hashCode() {
        return this.outputData.hashCode() + (SuccessResult.class.getName().hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Success {mOutputData=" + this.outputData + "}";
    }
}
