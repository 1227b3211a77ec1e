package media;

/** The set of event flags of one round. */
public final class Flags {
}
