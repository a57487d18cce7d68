/*
 * Abstract limits of the event store, read through five getters, with one shared DEFAULT instance
 * built from constants.
 */
package eventstore;

/**
 * Limits of the event store: storage size, batch size, lock timeout, event age and blob size.
 * DEFAULT holds DataTransport's values: 10 MB, 200 events a batch, 10 s, one week, 80 kB a row.
 */
public abstract class EventStoreConfig {
    /**
     * The products work out to 10 × 1024 × 1024 = 10,485,760 bytes, 7 × 24 × 60 × 60 × 1000 =
     * 604,800,000 ms and 80 × 1024 = 81,920 bytes.
     */
    public static final EventStoreConfig DEFAULT = new AutoValue_EventStoreConfig(
            10L * 1024 * 1024, 200, 10000, 7L * 24 * 60 * 60 * 1000, 80 * 1024);

    public abstract long getMaxStorageSizeInBytes();

    public abstract int getLoadBatchSize();

    public abstract int getCriticalSectionEnterTimeoutMs();

    public abstract long getEventCleanUpAge();

    public abstract int getMaxBlobByteSizePerRow();
}
