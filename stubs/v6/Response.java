// Stand-in for the GreedyGame SDK's network response (obfuscated v6, not served): only the members ad/processor/AdInitHandler calls.
package v6;

/** A response's HTTP code and body. */
public class Response<T> {
    public int code;
    public T body;
}
