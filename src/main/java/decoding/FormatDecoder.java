/*
 * Decodes a symbol's codewords in four steps. BitMatrixParser reads the raw codewords,
 * Reed-Solomon correction over the 64-element field fixes them in place, and
 * DecodedBitStreamParser interprets the data. The first 20 codewords are corrected first because
 * the mode comes from them. The mode then fixes how the codewords from index 20 on split into data
 * and correction words, and those are corrected as two interleaved halves.
 */
package decoding;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.google.zxing.DecodeHintType;

import java.util.Map;

import common.DecoderResult;
import common.BitMatrix;
import reedsolomon.GenericGF;
import reedsolomon.ReedSolomonDecoder;

public final class FormatDecoder {

    private final ReedSolomonDecoder reedSolomonDecoder;

    public FormatDecoder() {
        this.reedSolomonDecoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);
    }

    public DecoderResult decode(BitMatrix bitMatrix, Map<DecodeHintType, ?> hints) throws FormatException, ChecksumException {
        int resultLength;
        BitMatrixParser bitMatrixParser = new BitMatrixParser(bitMatrix);
        byte[] readCodewords = bitMatrixParser.readCodewords();
        // Corrects codewords 0 to 19 as one block of 10 data and 10 correction words; the mode
        // must not be read before this.
        correctInterleaved(readCodewords, 0, 10, 10, 0);
        // The mode is the low four bits of the first corrected codeword: 2, 3 and 4 share one
        // layout, 5 uses another, and any other value is rejected.
        int mode = readCodewords[0] & 15;
        if (mode == 2 || mode == 3 || mode == 4) {
            // Each call covers the 124 codewords from index 20 but only one parity, so it decodes
            // 62 words with 20 correction words.
            correctInterleaved(readCodewords, 20, 84, 40, 1);
            correctInterleaved(readCodewords, 20, 84, 40, 2);
            resultLength = 94;
        } else {
            if (mode != 5) {
                throw FormatException.getFormatInstance();
            }
            correctInterleaved(readCodewords, 20, 68, 56, 1);
            correctInterleaved(readCodewords, 20, 68, 56, 2);
            resultLength = 78;
        }
        // Keeps only the data codewords: 10 + 84 = 94 for modes 2 to 4 and 10 + 68 = 78 for mode
        // 5, skipping correction words 10 to 19.
        byte[] result = new byte[resultLength];
        System.arraycopy(readCodewords, 0, result, 0, 10);
        System.arraycopy(readCodewords, 20, result, 10, result.length - 10);
        return DecodedBitStreamParser.decode(result, mode);
    }

    // parity 0 corrects every codeword, 1 only the even-indexed ones, 2 only the odd-indexed ones
    private void correctInterleaved(byte[] wordBytes, int offset, int dataCodewords, int ecCodewords, int parity) throws ChecksumException {
        // With a parity set, only half the words are gathered, for example 124 / 2 = 62 for modes
        // 2 to 4.
        int totalCodewords = (dataCodewords + ecCodewords) / (parity == 0 ? 1 : 2);
        int[] dataWords = new int[totalCodewords];
        for (int i = 0; i < dataCodewords + ecCodewords; i++) {
            if (parity == 0 || i % 2 == parity - 1) {
                dataWords[i / (parity == 0 ? 1 : 2)] = wordBytes[offset + i] & 255;
            }
        }
        try {
            this.reedSolomonDecoder.decode(dataWords, ecCodewords / (parity != 0 ? 2 : 1));
            // Only data positions are written back; the correction words in the source array are
            // left as read.
            for (int j = 0; j < dataCodewords; j++) {
                if (parity == 0 || j % 2 == parity - 1) {
                    wordBytes[j + offset] = (byte) dataWords[j / (parity == 0 ? 1 : 2)];
                }
            }
        } catch (ReedSolomonException e) {
            throw ChecksumException.getChecksumInstance();
        }
    }
}
