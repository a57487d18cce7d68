// Stand-in for the GreedyGame SDK's S2S banner types (obfuscated l6, not served): only the members ad/processor/AdInitHandler calls.
package l6;

/** The sizes of the S2S banners, in pixels; INVALID for an unknown type. */
public enum BannerType {
    TYPE_1(320, 50), TYPE_2(300, 250), TYPE_3(320, 100), TYPE_4(728, 90), TYPE_5(468, 60), INVALID(0, 0);

    private final float width;
    private final float height;

    BannerType(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
