/*
 * Declares the storage operations for events grouped by transport context: persisting, loading,
 * checking and deleting events, recording failed attempts, and keeping a long value per context.
 * Implementations are marked for worker threads and must be closed, since the interface extends
 * Closeable.
 */
package eventstore;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.Closeable;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

@WorkerThread
public interface EventStore extends Closeable {
  /**
   * May return null in place of a stored record, so callers must check before reading the event
   * id.
   */
  @Nullable
  public PersistedEvent persist(TransportContext context, EventInternal event);

  public void recordFailure(Iterable<PersistedEvent> persistedEvents);

  public int getVersion();

  public void deleteEvents(Iterable<PersistedEvent> persistedEvents);

  public void recordContextValue(TransportContext transportContext, long maxHits);

  public Iterable<TransportContext> loadActiveContexts();

  public long getContextValue(TransportContext transportContext);

  public boolean hasEvents(TransportContext transportContext);

  public Iterable<PersistedEvent> loadEvents(TransportContext transportContext);
}
