package dorvatra.xinchang;

import android.graphics.ImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * Robolectric's legacy ImageDecoder shadow decodes a file descriptor only up to SDK 30; on later SDKs the
 * native call answers null and ImageDecoder.createSource(File) fails (MediaStore's insertImage(path) with it).
 * The file's bytes are decoded instead, as for a byte array.
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false)
public class ShadowFileImageDecoder extends ShadowImageDecoder {

    /**
     * Replaces the native call only from SDK 31 on; below that the inherited shadow still decodes
     * descriptors.
     */
    @Implementation(minSdk = 31)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
            ImageDecoder.Source src) throws IOException {
        // the stream of the caller owns the descriptor and closes it
        byte[] data = new FileInputStream(fd).readAllBytes();
        // Reads the rest of the file from the descriptor's current position, then decodes it as a
        // byte array.
        return nCreate(data, 0, data.length, preferAnimation, src);
    }
}
