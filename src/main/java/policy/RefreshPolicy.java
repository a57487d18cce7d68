/*
 * Two constants with no fields; reordering them changes their ordinal values.
 */
package policy;

/**
 * How an ad unit refreshes (written from its callers in ad/processor).
 */
public enum RefreshPolicy {
    MANUAL,
    AUTO
}
