/*
 * Four static ints shared by the whole process, so all code reads and writes one crop rectangle.
 */
package crop;

/**
 * The crop area in video pixels that TrimActivity hands to ffmpeg's crop filter.
 */
public class CropRect {
    public static int x, y, width, height;
}
