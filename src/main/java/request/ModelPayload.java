/*
 * An immutable pair set in the constructor; modelClass is stored as given and is never checked
 * against model's runtime class.
 */
package request;

/**
 * A model to send, with its class (written from its caller ad/processor/SignalEvent).
 */
public final class ModelPayload {
    public final Object model;
    public final Class<?> modelClass;

    public ModelPayload(Object model, Class<?> modelClass) {
        this.model = model;
        this.modelClass = modelClass;
    }
}
