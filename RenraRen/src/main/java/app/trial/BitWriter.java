/*
 * Packs bits most-significant-first into a 2048-char buffer, eight bits per char. bitCount is the
 * next write position and is shared by every write path; KeyChecker feeds in five-bit alphabet
 * indexes and reads back the first ten chars.
 */
package app.trial;

import java.util.Arrays;

public final class BitWriter {
    public char[] buffer = new char[2048];
    private int bitIndex;
    private int bitCount;

    BitWriter() {
        Arrays.fill(buffer, (char)0);
        bitIndex = 7;
        bitCount = 0;
    }

    @SuppressWarnings("UnusedDeclaration")
    private void writeBytes(char[] data, int length) {
        for (int i = 0; i < (length << 3); i++) {
            setBit(bitCount++, readBit(data, i));
        }
    }

    /**
     * Always writes five bits, bits 7 down to 3 of value, ignoring bitsCount. For example, index 5
     * shifted left by 3 is 40 (00101000) and yields 0,0,1,0,1.
     */
    public final void writeBits(int value, @SuppressWarnings("unused") int bitsCount) {
        for (int i = 0; i < 5; i++) {
            writeBit(value & (1 << (bitIndex - i)));
        }
    }

    private void writeBit(int flag) {
        setBit(bitCount++, flag != 0);
    }

    @SuppressWarnings("UnusedDeclaration")
    private void padToByte() {
        while (bitCount % 8 != 0) writeBit(0);
    }

    private boolean readBit(char[] data, int index) {
        return (data[index / 8] & (1 << (bitIndex - (index % 8)))) != 0;
    }

    /**
     * Bit n sits in char n/8 at position 7 - n%8, so bit 0 is the top of the low byte.
     */
    private void setBit(int index, boolean value) {
        if (value) {
            buffer[index / 8] |= (1 << (bitIndex - (index % 8)));
            return;
        }
        buffer[index / 8] &= 255 - (1 << bitIndex - (index % 8));
    }
}
