/*
 * Converts a bitmap to grayscale one row at a time. Each row is read into a single reused buffer,
 * and every pixel is replaced by a weighted luminance value that keeps its alpha. The rows are
 * written into a new ARGB_8888 bitmap of the same size, and the input bitmap is not modified.
 */
package com.renvinor.imagefilters;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.renvinor.rasterdatasources.ImageFilterRasterDataSource.ImageFilter;

/**
 * The Class GrayscaleImageFilter.
 */
public class GrayscaleImageFilter implements ImageFilter {

    @Override
    public Bitmap filter(final Bitmap inputImage) {
        final Bitmap grayscaleImage = Bitmap.createBitmap(inputImage.getWidth(), inputImage.getHeight(), Bitmap.Config.ARGB_8888);
        final int[] argbData = new int[inputImage.getWidth()];
        for (int y = 0; y < inputImage.getHeight(); y++) {
            inputImage.getPixels(argbData, 0, inputImage.getWidth(), 0, y, inputImage.getWidth(), 1);
            for (int x = 0; x < argbData.length; x++) {
                final int argb = argbData[x];
                // image processing
                final int grey = (Color.red(argb) * 77 + Color.green(argb) * 151 + Color.blue(argb) * 28) >> 8;
                // The weights 77 + 151 + 28 sum to 256, so the shift by 8 keeps grey within
                // 0..255; for example, white gives 255 * 256 >> 8 = 255.
                argbData[x] = Color.argb(Color.alpha(argb), grey, grey, grey);
            }
            grayscaleImage.setPixels(argbData, 0, grayscaleImage.getWidth(), 0, y, grayscaleImage.getWidth(), 1);
        }
        return grayscaleImage;
    }

}
