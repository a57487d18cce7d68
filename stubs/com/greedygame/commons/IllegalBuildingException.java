// Stand-in for the GreedyGame SDK's IllegalBuildingException (not served): only the members ad/processor/AdProcessor and AdInitHandler call.
package com.greedygame.commons;

/** Thrown when a builder lacks an object it needs. */
public class IllegalBuildingException extends RuntimeException {
    public IllegalBuildingException() {
    }
}
