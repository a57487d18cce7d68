/*
 * Immutable value holding four privacy flags, with equality, hashing and text form all built from
 * the same four fields in the same order.
 */
package app.setup;

public final class PrivacyConfig {
    public final boolean enableCcpa;
    public final boolean enableCoppa;
    public final boolean enableGdpr;
    public final boolean dntLocation;

    public PrivacyConfig(boolean enableCcpa, boolean enableCoppa, boolean enableGdpr, boolean dntLocation) {
        this.enableCcpa = enableCcpa;
        this.enableCoppa = enableCoppa;
        this.enableGdpr = enableGdpr;
        this.dntLocation = dntLocation;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PrivacyConfig)) {
            return false;
        } else {
            PrivacyConfig that = (PrivacyConfig)other;
            // Flags are compared one by one and the first mismatch returns false, so two configs
            // are equal only when all four booleans match.
            if (this.enableCcpa != that.enableCcpa) {
                return false;
            } else if (this.enableCoppa != that.enableCoppa) {
                return false;
            } else if (this.enableGdpr != that.enableGdpr) {
                return false;
            } else {
                return this.dntLocation == that.dntLocation;
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the flags as 0 or 1 with multiplier 31; for example ccpa=true, coppa=false,
        // gdpr=true, dnt=true gives ((1*31+0)*31+1)*31+1 = 29823. The result stays between 0 and
        // 30784, so it cannot overflow.
        int ccpa = this.enableCcpa ? 1 : 0;
        int result = ccpa * 31;
        int coppa = this.enableCoppa ? 1 : 0;
        result = (result + coppa) * 31;
        int gdpr = this.enableGdpr ? 1 : 0;
        result = (result + gdpr) * 31;
        int dnt = this.dntLocation ? 1 : 0;
        return result + dnt;
    }

    @Override
    public String toString() {
        return "PrivacyConfig(enableCcpa=" + this.enableCcpa + ", enableCoppa=" + this.enableCoppa + ", enableGdpr=" + this.enableGdpr + ", dntLocation=" + this.dntLocation + ')';
    }
}
