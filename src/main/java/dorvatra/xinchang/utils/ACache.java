/*
 * A single instance, made on the first get, stores Serializable objects in an ACache folder under
 * the cache dir. put writes a key's object with Java serialization, getAsObject reads it back and
 * remove deletes its file; the synchronized methods keep these calls from overlapping.
 */
package dorvatra.xinchang.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Objects kept as files in the ACache folder of the app's cache dir, one file per key.
 */
public class ACache {

    private static ACache instance;
    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
        mDir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        if (instance == null) {
            // Only the first caller's context picks the folder; later contexts are ignored.
            instance = new ACache(new File(context.getCacheDir(), "ACache"));
        }
        return instance;
    }

    private File file(String key) {
        // Keys are told apart by hashCode alone: "Aa" and "BB" both give 2112 and share one file.
        return new File(mDir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, Serializable value) {
        mDir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            // Write failures are only printed; put gives the caller no result.
            e.printStackTrace();
        }
    }

    /** null when nothing is stored under the key */
    public synchronized Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            // Any read failure, such as a stored class that no longer matches, gives null just
            // like a missing key.
            e.printStackTrace();
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        // false when no file existed for the key.
        return file(key).delete();
    }
}
