/*
 * Holds an ad's seven text fields as immutable values, copied out of a mutable Builder at
 * construction.
 */
package ads;

/**
 * The texts and images of a mediated ad (written from its caller app/update/Mystique2FunctionsKt).
 */
public final class MediatedAssets {
    public final String title;
    public final String description;
    public final String image;
    public final String callToAction;
    public final String icon;
    public final String campaignId;
    public final String sessionId;

    /**
     * Copies the builder's values as they are now, so later builder changes don't reach this
     * object; fields never set stay null.
     */
    public MediatedAssets(Builder builder) {
        this.title = builder.title;
        this.description = builder.description;
        this.image = builder.image;
        this.callToAction = builder.callToAction;
        this.icon = builder.icon;
        this.campaignId = builder.campaignId;
        this.sessionId = builder.sessionId;
    }

    /**
     * Its fields are assigned directly and the builder is passed to the constructor; there is no
     * build method.
     */
    public static final class Builder {
        public String title;
        public String description;
        public String image;
        public String callToAction;
        public String icon;
        public String campaignId;
        public String sessionId;
    }
}
