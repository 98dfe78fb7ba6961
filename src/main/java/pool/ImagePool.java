/*
 * Pools Android Image objects; recycling closes each image and ignores any exception from close.
 */
package pool;

import android.media.Image;

public class ImagePool extends ObjectPool<Image> {

    public ImagePool(final int length) {
        super(length, Image.class);
    }

    @Override
    protected void recycle(final Image image, final boolean recycled) {
        try { image.close(); }
        catch (final Exception ignored){}
    }
}
