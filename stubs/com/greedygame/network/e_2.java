// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.network;

import com.android.volley.VolleyError;

/** The listeners of a network response. */
public class e_2 {
    /** Told of a failed request. */
    public interface a_2 {
        void d(VolleyError volleyError);
    }

    /** Told of a response (no member is called). */
    public interface b_2 {
    }
}
