package media;

public final class Format {
    /** Long.MAX_VALUE means no offset. */
    public final long offsetUs;

    public Format(long offsetUs) {
        this.offsetUs = offsetUs;
    }
}
