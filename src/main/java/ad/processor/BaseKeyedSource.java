/*
 * Abstract BaseSource subclass that only passes a Processor.Builder to its parent constructor.
 */
package ad.processor;

import com.greedygame.sdkx.core.Processor;

public abstract class BaseKeyedSource extends BaseSource {

    public BaseKeyedSource(Processor.Builder builder) {
        super(builder);
    }
}
