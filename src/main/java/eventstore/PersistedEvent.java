/*
 * Declares the read-only shape of a stored event: its numeric id, its transport context and the
 * event itself.
 */
package eventstore;

import com.google.auto.value.AutoValue;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

@AutoValue
public abstract class PersistedEvent {
  public abstract long getEventId();

  public abstract TransportContext getTransportContext();

  public abstract EventInternal getEvent();
}
