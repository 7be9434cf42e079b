/*
 * Reads a segment's start and end offsets as two consecutive 32-bit values at start + count * 8;
 * for example, start 100 and count 3 read at 124 and 128.
 */
package app.codec;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class EntryReader extends StorageStructs.Segment{

    public EntryReader(ElfFile metadata, StorageStructs.SegmentReader reader, long start, int count) {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        // A closed reader selects big-endian; otherwise the values are read little-endian.
        buffer.order(reader.closed ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long position = start + count * 8;
        startOffset = metadata.readUInt32(buffer, position);
        endOffset = metadata.readUInt32(buffer, position + 4L);
    }
}
