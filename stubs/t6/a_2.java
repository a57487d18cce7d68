// Stand-in for GreedyGame (not served by any registry; obfuscated names as the app calls them): only the members the app calls. Nothing ever fills.
package t6;

/** A GreedyGame ad error. */
public class a_2 {
    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
