/*
 * Downsizes a picture file in two steps, then writes it out. First it decodes with a power-of-two
 * sample size, then it scales exactly so the bitmap fits maxWidth by maxHeight with its aspect
 * ratio kept. Settings live in fields set through Builder; the defaults are 612×816, JPEG, quality
 * 80 and the images folder of the app cache. An input that can't be decoded or written gives back
 * the original file.
 */
package dorvatra.xinchang.utils.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture to the maximal size and writes it with the format and quality set, into the
 * destination folder under the same name.
 */
public class Compressor {

    private int maxWidth = 612;
    private int maxHeight = 816;
    private int quality = 80;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private String destinationDirectoryPath;

    /**
     * Private, so instances come only from Builder.
     */
    private Compressor(Context context) {
        destinationDirectoryPath = context.getCacheDir().getPath() + "/images/";
    }

    /**
     * Returns the compressed copy; the original file if it can't be read or written.
     */
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the size without allocating pixels. A file that can't be
        // decoded leaves outWidth and outHeight at -1, so sample stays 1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        int sample = 1;
        // Doubles the sample while both halved sides stay at or above the limits, so the decode
        // never drops below the target. E.g. 3000×4000: 2 gives 1500×2000 and 4 gives 750×1000; 8
        // would give 375 < 612, so the sample is 4.
        while (width / (sample * 2) >= maxWidth && height / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return file;
        }
        // Continuing the example, 750×1000 gives min(0.816, 0.816) and is scaled to 612×816. An
        // image already inside the limits keeps scale 1 and is not resized.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File dir = new File(destinationDirectoryPath);
        dir.mkdirs();
        // The output keeps the input's file name, so two inputs with the same name write to the
        // same output file.
        File out = new File(dir, file.getName());
        // An IOException while opening or writing returns the original file. The finally block
        // recycles the bitmap on both paths, after compress has used it.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(compressFormat, quality, stream);
        } catch (IOException e) {
            return file;
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    /**
     * Each setter writes straight into the one Compressor made in the constructor, and build
     * returns that same instance.
     */
    public static class Builder {
        private final Compressor compressor;

        public Builder(Context context) {
            compressor = new Compressor(context);
        }

        public Builder setMaxWidth(int maxWidth) {
            compressor.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            compressor.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            compressor.quality = quality;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            compressor.compressFormat = format;
            return this;
        }

        public Builder setDestinationDirectoryPath(String path) {
            compressor.destinationDirectoryPath = path;
            return this;
        }

        public Compressor build() {
            return compressor;
        }
    }
}
