/*
 * Keeps a Host whose urlListener is a raw Kotlin one-argument function, null until set from
 * outside.
 */
package ad.view;

import kotlin.jvm.functions.Function1;

/**
 * Hands a clicked link to its host's url listener (written from its caller ad/processor/ClickActionListener).
 */
public class LinkHandler {
    public final Host host;

    public LinkHandler(Host host) {
        this.host = host;
    }

    public static class Host {
        public Function1 urlListener;
    }
}
