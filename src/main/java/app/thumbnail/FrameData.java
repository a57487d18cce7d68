/*
 * Plain holder for one frame's bitmap, size, position, offsets and scale.
 */
package app.thumbnail;

import android.graphics.Bitmap;

public class FrameData {

	public Bitmap bitmap = null;

	public float offsetY=0,offsetX=0;
    public int width;
    public int height;
    public int position;
    public float scale;
}
