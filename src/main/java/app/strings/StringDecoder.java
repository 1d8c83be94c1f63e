/*
 * Rebuilds one string from packed tables: an offset table gives where each string starts and,
 * through the next entry, its length, and each character is then found by two chunked lookups.
 */
package app.strings;

public class StringDecoder {
    private static final String[] charTable = {""};
    private static final String[] indexTable = {""};
    private static final String[] charChunks = {""};

    /**
     * Decodes a string from the index table and returns it decoded.
     * 
     * @param index The index of the string to decode.
     * @return The decoded string.
     */
    public static String decode(final int index) {
        // Entries for index and index + 1 are found in 4096-entry chunks, each entry taking two
        // chars; for example, index 4097 is chunk 1, offset 1.
        final int indexChunk = index / 4096;
        final int indexOffset = index % 4096;
        final int indexChunk2 = (index + 1) / 4096;
        final int indexOffset2 = (index + 1) % 4096;
        
        final String chunk = indexTable[indexChunk];
        final String chunk2 = indexTable[indexChunk2];
        // Two chars form a 32-bit start position, low half first, and the next entry's start minus
        // this one gives the length.
        final int stringIndex = (chunk.charAt(indexOffset * 2) & 0xFFFF) | ((chunk.charAt(indexOffset * 2 + 1) & 0xFFFF) << 16);
        final int nextStringIndex = (chunk2.charAt(indexOffset2 * 2) & 0xFFFF) | ((chunk2.charAt(indexOffset2 * 2 + 1) & 0xFFFF) << 16);
        final int stringLength = nextStringIndex - stringIndex;
        
        final char[] utf16 = new char[stringLength];
        for (int c = 0; c < stringLength; c++) {
            final int stringOffset = stringIndex + c;
            final int stringChunk = stringOffset / 8192;
            final int stringOffset2 = stringOffset % 8192;
            // Each position maps through charChunks to a charTable position, both split into
            // 8192-char chunks.
            final int stringOffset3 = charChunks[stringChunk].charAt(stringOffset2) & 0xFFFF;
            final int stringOffset4 = stringOffset3 / 8192;
            final int stringOffset5 = stringOffset3 % 8192;
            final char utf8Char = charTable[stringOffset4].charAt(stringOffset5);
            utf16[c] = utf8Char;
        }

        return new String(utf16);
    }
}
