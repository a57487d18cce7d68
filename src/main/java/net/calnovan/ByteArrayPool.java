/*
 * Size-capped cache of reusable byte arrays. returnBuf records each buffer in two lists, one in
 * return order and one sorted by length. getBuf hands out the smallest cached buffer that is long
 * enough, and eviction drops the oldest-returned buffers until the cached bytes in currentSize fit
 * sizeLimit.
 */
package net.calnovan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ByteArrayPool {

    public final List<byte[]> buffersByLastUse = new ArrayList<>();

    public final List<byte[]> buffersBySize = new ArrayList<>(64);

    public int currentSize = 0;

    public final int sizeLimit;

    public static final Comparator<byte[]> BUF_COMPARATOR = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] lhs, byte[] rhs) {
            return lhs.length - rhs.length;
        }
    };

    /**
     * Constructs a new ByteArrayPool that will cap the number of cached bytes
     * to {@code sizeLimit}.
     */
    public ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /**
     * Returns a buffer from the pool if one is available in the requested
     * size, otherwise allocates a new one.
     */
    public synchronized byte[] getBuf(int len) {
        for (int i = 0; i < buffersBySize.size(); i++) {
            byte[] buffer = buffersBySize.get(i);
            // The list is sorted ascending, so the first fit is the smallest fit, and it may be
            // longer than len; asking for 100 with 64 and 256 cached returns the 256-byte array.
            if (buffer.length >= len) {
                currentSize -= buffer.length;
                buffersBySize.remove(i);
                // List.remove(Object) matches arrays by identity, so this exact instance is
                // removed even when other buffers have the same length.
                buffersByLastUse.remove(buffer);
                return buffer;
            }
        }
        // A fresh array is not counted in currentSize until it is returned.
        return new byte[len];
    }

    public synchronized void returnBuf(byte[] buf) {
        // Null buffers and buffers longer than the whole limit are dropped rather than cached.
        if (buf == null || buf.length > sizeLimit) {
        } else {
            buffersByLastUse.add(buf);
            // For an absent length, binarySearch returns -(insertion point)-1, and -pos-1 turns
            // that back into the insertion point; for example -3 becomes 2.
            int pos = Collections.binarySearch(buffersBySize, buf, BUF_COMPARATOR);
            if (pos < 0) {
                pos = -pos - 1;
            }
            buffersBySize.add(pos, buf);
            currentSize += buf.length;

            synchronized (this) {
                // Eviction follows return order, not size; with a limit of 100 and buffers of 60
                // then 50 returned, the total of 110 evicts the 60-byte buffer.
                while (currentSize > this.sizeLimit) {
                    byte[] buffer = buffersByLastUse.remove(0);
                    buffersBySize.remove(buffer);
                    currentSize -= buffer.length;
                }
            }
        }
    }
}
