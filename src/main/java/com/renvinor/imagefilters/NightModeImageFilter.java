/*
 * Builds a fully opaque, red-only copy of a bitmap by summing each pixel's red, green and blue
 * values and inverting that brightness. Bright pixels become dark red and dark pixels become
 * brighter red. Rows pass through one reused buffer into a new ARGB_8888 bitmap.
 */
package com.renvinor.imagefilters;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.renvinor.rasterdatasources.ImageFilterRasterDataSource.ImageFilter;

/**
 * The Class NightModeImageFilter.
 */
public class NightModeImageFilter implements ImageFilter {

    @Override
    public Bitmap filter(final Bitmap inputImage) {
        final Bitmap nightModeImage = Bitmap.createBitmap(inputImage.getWidth(), inputImage.getHeight(), Bitmap.Config.ARGB_8888);
        final int[] argbData = new int[inputImage.getWidth()];
        for (int y = 0; y < inputImage.getHeight(); y++) {
            inputImage.getPixels(argbData, 0, inputImage.getWidth(), 0, y, inputImage.getWidth(), 1);
            for (int x = 0; x < argbData.length; x++) {
                final int argb = argbData[x];

                // image processing: inverted brightness in the red channel
                final int sum = Color.red(argb) + Color.green(argb) + Color.blue(argb);
                // Alpha is forced to 255, so input transparency is dropped. The sum ranges from 0
                // to 765, so red goes from (820 - 0) >> 2 = 205 for black down to (820 - 765) >> 2
                // = 13 for white.
                argbData[x] = Color.argb(255, (820 - sum) >> 2, 0, 0);
            }
            nightModeImage.setPixels(argbData, 0, nightModeImage.getWidth(), 0, y, nightModeImage.getWidth(), 1);
        }
        return nightModeImage;
    }

}
