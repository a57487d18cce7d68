// Stand-in for the GreedyGame SDK's ResultStatus (not served): only the members ad/processor/AdProcessor calls.
package com.greedygame.commons.models;

public enum ResultStatus {
    SUCCESS, FAILURE
}
