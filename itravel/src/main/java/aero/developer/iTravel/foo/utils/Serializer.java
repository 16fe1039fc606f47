/*
 * Converts objects to and from byte arrays with Java serialization, logging failures and returning
 * null instead of throwing. The object must be Serializable; otherwise writeObject throws
 * NotSerializableException, an IOException, and null comes back.
 */
package aero.developer.iTravel.foo.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

import android.util.Log;

public class Serializer {

    public static byte[] serializeObject(Object obj) {
        byte[] b;
        if (obj != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                ObjectOutput out = new ObjectOutputStream(bos);
                out.writeObject(obj);
                // Closing flushes the ObjectOutputStream's buffered block data into bos; calling
                // toByteArray before this could miss the tail of the stream.
                out.close();
                b = bos.toByteArray();

                return b;
            } catch (IOException ioe) {
                if (ioe != null) {
                    Log.e("serializeObject", "error: " + ioe.getMessage());
                }
            }
        } else {
            Log.e("serializeObject", "Object: has a null value");
        }
        return null;
    }

    // Overloaded Function
    public static byte[] serializeObject(String name, Object obj) {
        byte[] b;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ObjectOutput out = new ObjectOutputStream(bos);
            out.writeObject(obj);
            out.close();
            b = bos.toByteArray();

            return b;
        } catch (IOException ioe) {
            if (ioe != null) {
                Log.e("serializeObject", "error: " + ioe.getMessage());
            } else {
                Log.e("serializeObject", "error IOE");
            }
        }

        return null;
    }

    /**
     * Returns null for a null or empty array, for an unknown class and for corrupt data; the
     * caller must cast a non-null result to the expected type.
     */
    public static Object deserializeObject(byte[] b) {
        Object object = null;
        if (b != null && b.length > 0) {
            try {
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(b));
                object = in.readObject();
                in.close();
            } catch (ClassNotFoundException cnfe) {
                if (cnfe != null) {
                    Log.e("deserializeObject", "class not found error: " + cnfe.getMessage());
                }
            } catch (IOException ioe) {
                if (ioe != null) {
                    Log.e("deserializeObject", "io error: " + ioe.getMessage());
                }
            }
        } else {
            Log.e("deserializeObject", "byte[] b has a Null Value");
        }
        return object;
    }
}
