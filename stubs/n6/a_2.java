// Stand-in for GreedyGame (not served by any registry; obfuscated names as the app calls them): only the members the app calls. Nothing ever fills.
package n6;

/** Load listener of the GreedyGame ad view. */
public interface a_2 {
    void a(t6.a_2 error);

    void b();

    void c();

    void d();

    void onAdLoaded();
}
