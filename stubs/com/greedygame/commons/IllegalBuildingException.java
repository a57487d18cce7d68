// Stand-in for the GreedyGame SDK's IllegalBuildingException (not served): only the members ad/processor/AdProcessor and AdInitHandler call.
package com.greedygame.commons;

/** Thrown when a builder lacks an object it needs. */
public class IllegalBuildingException extends RuntimeException {
    public IllegalBuildingException() {
    }

    /** The form AdInitHandler calls: a message and Kotlin's default-argument mask. */
    public IllegalBuildingException(String message, int mask) {
        super(message);
    }
}
