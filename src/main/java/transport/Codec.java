/*
 * Writes a message as one Parcel value and marshals it; decode reverses that. Each parcel is
 * recycled in finally, even when a step throws.
 */
package transport;

import android.os.Parcel;

/** Encodes messages as marshalled Parcel values. */
public final class Codec {
    public byte[] encode(Object message) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeValue(message);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    public Object decode(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // Unmarshalling leaves the position at the end, so rewinding lets readValue start from
            // the first value.
            parcel.setDataPosition(0);
            return parcel.readValue(Codec.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}
