/*
 * Callback for a tap on an item, given its position.
 */
package interfaces;

/**
 * A tap on a saved file of the link screen's strip.
 */
public interface GalleryItemListener {
    void onItemClick(int position);
}
