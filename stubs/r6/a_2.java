// Stand-in for GreedyGame (not served by any registry; obfuscated names as the app calls them): only the members the app calls. Nothing ever fills.
package r6;

/** Event listener of the GreedyGame interstitial. */
public interface a_2 {
    void a(t6.a_2 error);

    void e();

    void onAdClosed();

    void onAdOpened();

    void onAdLoaded();
}
