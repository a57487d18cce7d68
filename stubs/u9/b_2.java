// The obfuscated copy of the Blurry library that the app calls (u9.c_2 = Blurry, c_2.a_2 = its bitmap composer,
// b_2 = its blur options); it hands the work to the served jp.wasabeef:blurry, whose option class is not public.
package u9;

/** Blur options; the served library's defaults apply. */
public class b_2 {
}
