/*
 * Groups two nested interfaces: DatabaseFunction maps one Object to another, and Producer declares
 * no members.
 */
package eventstore;

/**
 * The event store's function types (written from its caller eventstore/SqlStatementRunner).
 */
public class AppOpenFullScreenCallback {
    public interface DatabaseFunction {
        Object apply(Object input);
    }

    /** A producer (no member is called). */
    public interface Producer {
    }
}
