/*
 * The source is 60x40 red with one blue pixel at its centre (30, 20); cropping at x = 10 moves
 * that pixel to (20, 20) of the 40x40 result. The corners lie outside the radius-20 circle and
 * stay transparent, while (20, 2) is 18 from the centre and stays red. BitmapPoolAdapter returns
 * no bitmap from get, so the allocation fallback runs, and native graphics mode makes the drawing
 * produce real pixels.
 */
package com.free.radiofm.live.helpers;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.engine.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleTransformTest {

    @Test
    public void cropsTheCentreSquareToACircle() {
        Bitmap source = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        source.setPixel(30, 20, Color.BLUE);
        BitmapPoolAdapter pool = new BitmapPoolAdapter();

        Resource<Bitmap> result = new CircleTransform(RuntimeEnvironment.getApplication())
                .transform(BitmapResource.obtain(source, pool), 40, 40);
        Bitmap circle = result.get();

        assertEquals(40, circle.getWidth());
        assertEquals(40, circle.getHeight());
        assertEquals(Color.TRANSPARENT, circle.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, circle.getPixel(39, 39));
        assertEquals(Color.RED, circle.getPixel(20, 2));
        assertEquals(Color.BLUE, circle.getPixel(20, 20));
    }
}
