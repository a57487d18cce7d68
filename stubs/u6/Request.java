// Stand-in for the GreedyGame SDK's network request (obfuscated u6, not served): only the members ad/processor/AdInitHandler calls (type only).
package u6;

/** A request sending a body of type B and reading a response of type R. */
public class Request<B, R> {
}
