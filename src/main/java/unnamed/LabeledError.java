package unnamed;

public final class LabeledError extends RuntimeException {
    public final String label;

    /**
     * The label is kept here; RuntimeException gets only the message, with no cause.
     */
    public LabeledError(String label, String message) {
        super(message, null);
        this.label = label;
    }
}
