/*
 * An empty type that is passed along with period ids and record keys.
 */
package media;

public final class Timeline {
}
