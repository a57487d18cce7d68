package request;

/** A request's callback (type only; written from its caller eventstore/RefreshListener). */
public interface RequestCallback {
}
