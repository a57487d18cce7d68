package codec;

import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

import com.google.zxing.common.reedsolomon.GenericGF;

/**
 * Codeword stuffing and Reed-Solomon check words.
 */
public final class WordCodec {

    /** Word sizes in bits. */
    public static final int[] WORD_SIZES = {4, 6, 6, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
            12, 12, 12, 12, 12, 12, 12, 12, 12, 12};

    /**
     * Draws the concentric square rings around the center and the orientation marks.
     */
    public static void drawCenterPattern(BitMatrix image, int width, int length) {
        // width is used as the center coordinate. Rings go at every even radius below length, and
        // radius 0 is the center cell alone. For example, length 5 draws radii 0, 2 and 4.
        for (int i = 0; i < length; i += 2) {
            for (int j = width - i; j <= width + i; j++) {
                image.set(j, width - i); // Top edge
                image.set(j, width + i); // Bottom edge
                image.set(width - i, j); // Left edge
                image.set(width + i, j); // Right edge
            }
        }
        // These are orientation marks at distance length from the center: three cells at one
        // corner, two at the next, one beside a third and none at the fourth, so each corner can
        // be told apart.
        image.set(width - length, width - length);
        image.set(width - length + 1, width - length);
        image.set(width - length, width - length + 1);
        image.set(width + length, width - length);
        image.set(width + length, width - length + 1);
        image.set(width + length, width + length - 1);
    }

    /**
     * Splits the data into words, adds Reed-Solomon check words and pads the front
     * with zero bits up to the total bit count.
     * @param layers Total number of bits of the result
     */
    public static BitArray encodeWords(BitArray center, int layers, int length) {
        // Only whole words count. Leftover bits of center shorter than one word are dropped.
        int totalSize = center.getSize() / length;
        GenericGF gf;
        switch (length) {
            case 4:
                gf = GenericGF.AZTEC_PARAM;
                break;
            case 6:
                gf = GenericGF.AZTEC_DATA_6;
                break;
            case 8:
                gf = GenericGF.AZTEC_DATA_8;
                break;
            case 10:
                gf = GenericGF.AZTEC_DATA_10;
                break;
            case 12:
                gf = GenericGF.AZTEC_DATA_12;
                break;
            default:
                throw new IllegalArgumentException("Unsupported word size " + length);
        }

        ReedSolomonEncoder rs = new ReedSolomonEncoder(gf);
        // layers is the total bit count. For example, with layers 100, length 8 and 64 bits in
        // center, there are 12 words (8 data, 4 check), 4 pad bits and 100 bits in the result.
        // center must hold at most layers / length words, or the copy below runs past the end of
        // words.
        int dataSize = layers / length;
        int totalLength = center.getSize() / length;
        int[] words = new int[dataSize];

        for (int i = 0; i < totalLength; i++) {
            int value = 0;

            for (int j = 0; j < length; j++) {
                if (center.get(i * length + j)) {
                    value |= 1 << length - j - 1;
                }
            }
            words[i] = value;
        }

        // The check words fill whatever room the data words leave.
        rs.encode(words, dataSize - totalSize);
        int startPad = layers % length;
        BitArray result = new BitArray();
        result.appendBits(0, startPad);

        for (int i = 0; i < dataSize; i++) {
            result.appendBits(words[i], length);
        }
        return result;
    }

    /**
     * Packs the bits into words. A word whose leading bits are all equal gets its last
     * bit set to the opposite value and then only takes up length - 1 input bits.
     */
    public static BitArray stuffBits(BitArray context, int length) {
        BitArray stuff = new BitArray();
        int max = context.getSize();
        // This mask holds every bit but the lowest. For length 6 it is 0b111110 (62).
        int negative = (1 << length) - 2;
        int j = 0;
        while (j < max) {
            // Read the next word; bits past the end count as ones
            int word = 0;
            for (int i = 0; i < length; i++) {
                if ((j + i) >= max || context.get(j + i)) {
                    word |= 1 << length - 1 - i;
                }
            }
            int sequence = word & negative;
            // If the top length - 1 bits are all ones, they are written with a 0 last bit and only
            // length - 1 input bits are used. The zero case mirrors this, so no written word is
            // all ones or all zeros.
            if (sequence == negative) {
                stuff.appendBits(sequence, length);
                j += length - 1;
            } else if (sequence == 0) {
                stuff.appendBits(word | 1, length);
                j += length - 1;
            } else {
                // No stuffing needed, the word is taken as-is
                stuff.appendBits(word, length);
                j += length;
            }

        }
        return stuff;
    }

}
