/*
 * A key with no equals override, so each instance equals only itself.
 */
package source;

public final class PeriodId {
}
