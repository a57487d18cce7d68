package app.home;

import app.ads.PrefsHelper;

/**
 * Compares the value PrefsHelper returns for a key with an expected value, ignoring case.
 */
public final class TextMatchUtil {

    /**
     * Throws NullPointerException if PrefsHelper returns null or the fragment is detached so the
     * activity is null.
     */
    public static boolean lookupEqualsIgnoreCase(VideoHomeFragment fragment, String key, String fallback, String expected) {
        String extras = PrefsHelper.getString(fragment.getActivity(), key, fallback);
        return extras.equalsIgnoreCase(expected);
    }
}
