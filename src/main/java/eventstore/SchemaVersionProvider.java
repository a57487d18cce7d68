package eventstore;

import javax.inject.Provider;

/**
 * Supplies the schema version, boxed as an Integer. The holder class creates the single shared
 * instance on first access.
 */
public final class SchemaVersionProvider implements Provider {
  public static final class InstanceHolder {
    public static final SchemaVersionProvider INSTANCE = new SchemaVersionProvider();
  }

  @Override
  public Object get() {
    return 4;
  }
}
