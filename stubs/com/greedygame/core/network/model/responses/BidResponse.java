// Stand-in for the GreedyGame SDK's BidResponse (not served): only the members ad/processor/AdInitHandler calls.
package com.greedygame.core.network.model.responses;

import java.util.List;

/** The ads an ad request returns. */
public class BidResponse {
    public List<Ad> ads;
}
