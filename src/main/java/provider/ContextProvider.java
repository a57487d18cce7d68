package provider;

/**
 * Marks a holder that hands a Context to the bundled Lottie network cache (app.lottie.AssetContextHolder).
 */
public interface ContextProvider {
}
