// Stand-in for the GreedyGame SDK's BidModel (not served): only the members ad/processor/AdInitHandler calls (type only).
package com.greedygame.core.models.core;

/** The body of an ad request. */
public class BidModel {
}
