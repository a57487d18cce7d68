// Stand-in for Firebase (not served by any registry): only the members the bundled pieces call.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
