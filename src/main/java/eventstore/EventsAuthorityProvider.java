/*
 * Supplies a fixed authority string through one shared provider instance; each call returns the
 * same literal.
 */
package eventstore;

import javax.inject.Provider;

public final class EventsAuthorityProvider implements Provider {
  public static final class InstanceHolder {
    public static final EventsAuthorityProvider INSTANCE = new EventsAuthorityProvider();
  }

  @Override
  public Object get() {
    return "com.google.android.datatransport.events";
  }
}
