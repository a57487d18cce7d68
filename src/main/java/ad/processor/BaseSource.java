/*
 * Keeps the Processor.Builder it was given in a final field that subclasses can read.
 */
package ad.processor;

import com.greedygame.sdkx.core.Processor;

/**
 * A source built from a processor builder (written from its caller ad/processor/BaseKeyedSource).
 */
public abstract class BaseSource {
    public final Processor.Builder builder;

    public BaseSource(Processor.Builder builder) {
        this.builder = builder;
    }
}
