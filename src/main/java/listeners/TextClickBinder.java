/*
 * Pairs a binder with an Owner; errorCallback is a public mutable field, so it can be set or
 * replaced after binding.
 */
package listeners;

import functions.ErrorCallback;

/**
 * Binds a text's click to its owner's error callback (written from its caller ad/view/ButtonClickListener).
 */
public class TextClickBinder {
    public final Owner owner;

    public TextClickBinder(Owner owner) {
        this.owner = owner;
    }

    public static class Owner {
        public ErrorCallback errorCallback;
    }
}
