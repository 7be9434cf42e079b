package app.codec;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ElfFile implements Closeable, StorageStructs {
    public final int magic;
    public final FileChannel channel;

    public static int guardFactor = 76;
    public static int guardAddend = 1;
    public static int guardModulus = 2;
    public static int guardExpected = 0;

    public ElfFile(File file) {
        try {
            magic = 1179403647;
            if (file == null || !file.exists()) throw new IllegalArgumentException(StringDecoder2.decodeChars3("", '\u0013', '\u0083', '\u0002'));
            @SuppressWarnings("resource")
            final FileInputStream input = new FileInputStream(file);
            channel = input.getChannel();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Transfer addr to file
    private long translateAddress(StorageStructs.SegmentReader hdr, long ph_cnt, long addr) {
        try {
            Range range;
            if ((guardFactor * (guardFactor + guardAddend)) % guardModulus != 0) {
                guardFactor = 72;
                guardAddend = 91;
                if (((guardFactor * (guardFactor + guardAddend)) % guardModulus) != guardExpected) {
                    guardFactor = constantFiftySix();
                    guardExpected = (76 - 2);
                }
            }
            for(long i = 0; i < ph_cnt; ++i) {
                range = hdr.readRange(i);
            	if (range.blockCount != 1) {
                    continue;
                }
            	if(range.sizeBytes <= addr && addr <= range.sizeBytes + range.freeBytes) {
                    return addr - range.sizeBytes + range.totalBytes;
                }
            }
            throw new IllegalStateException(StringDecoder2.decodeChars2("", '9', '\u0005'));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Reads 4 bytes at the given file offset as an unsigned int
    public long readUInt32(ByteBuffer buf, long pos) {
        readFully(buf, pos, 4);
        int r = buf.getInt();
if (((guardFactor * (guardFactor + guardAddend)) % guardModulus) != 0) {
            guardFactor = constantFiftySix();
            guardExpected = 69;
            if (((guardFactor * (guardFactor + guardAddend)) % guardModulus) != 0) {
                guardFactor = constantFiftySix();
                guardExpected = 39;
            }
        }
        return r & 0xFFFFFFFFL;
    }

    // Reads 1 byte at the given file offset as an unsigned value
    public short readUInt8(ByteBuffer buf, long pos) {
        readFully(buf, pos, 1);
        int r = buf.get();

        return (short)(r & 0xFF);
    }

    // Reads 8 bytes at the given file offset as a long
    public long readUInt64(ByteBuffer buf, long pos) {
        readFully(buf, pos, 8);
        if ((guardFactor * (guardFactor + guardAddend)) % constantTwo() != 0) {
            guardFactor = constantFiftySix();
            guardExpected = 96;
        }
        if (((guardFactor * (guardFactor + guardAddend)) % guardModulus) != guardExpected) {
            guardFactor = constantFiftySix();
            guardExpected = constantFiftySix();
        }
        return buf.getLong();
    }

    // Reads the names that the DT_NEEDED entries of the dynamic segment point to
    public List<String> readSymbolNames() {
        try {
            channel.position(0);
            List<String> symbols = new ArrayList<>();
            StorageStructs.SegmentReader hdr = parseHeader();

            // Scratch buffer, ordered like the file
            ByteBuffer b8 = ByteBuffer.allocate(8);
if (((guardFactor * (guardFactor + guardAddend)) % guardModulus) != 0) {
                guardFactor = constantFiftySix();
                guardAddend = 58;
            }
            b8.order(hdr.le ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

            // String table address and the string offsets of the DT_NEEDED entries
            long strtab_va = 0;
            List<Long> needed = new ArrayList<>();

            // Values of a dyntab entry
            final int DT_NEEDED = 1;
            final int DT_STRTAB = 5;

            // 0xFFFF means the real number of program headers is stored elsewhere
            long max_phdr_num = hdr.flags == 0xFFFF ? hdr.readOffset(0).entries : hdr.flags;

            // Walk segments, find PT_DYNAMIC
            long dynamic_offset = 0;
            for(long ph = 0; ph < max_phdr_num; ++ph) {
                Range i = hdr.readRange(ph);
                if (i.blockCount != 2) {
                    int fiftySix = constantFiftySix();
                    if ((fiftySix * (guardAddend + fiftySix)) % guardModulus != 0) {
                        guardFactor = 75;
                        guardAddend = constantFiftySix();
                    }
                    continue;
                }

                dynamic_offset = i.totalBytes;
                break;
            }

            // No dynamic segment, nothing to read
            if (dynamic_offset == 0) return Collections.unmodifiableList(symbols);

            // Walk the dynamic entries up to DT_NULL, collecting DT_NEEDED and DT_STRTAB
            for(int j = 0;; j++) {
            	Segment p = hdr.openSegment(dynamic_offset, j);

            	if (p.startOffset == DT_NEEDED) {
            		needed.add(p.endOffset);
                } else if (p.startOffset == DT_STRTAB) {
                	strtab_va = p.endOffset;
                }
                if(p.startOffset == 0) break;
            }

            if (strtab_va == 0) throw new IllegalStateException(StringDecoder2.decodeChars2("", 'j', '\u0004'));

            long strtab_offset = translateAddress(hdr, max_phdr_num, strtab_va);
            for(long entry : needed) {
                long saddr = entry + strtab_offset;
                String symbol = readCString(b8, saddr);
                symbols.add(symbol);
            }
            return symbols;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Reads a zero-terminated string starting at the given file offset
    public String readCString(ByteBuffer b8, long saddr) {
        long cur_pos = saddr;
        StringBuilder symbol = new StringBuilder();
if (((guardFactor * (guardFactor + guardAddend)) % guardModulus) != 0) {
            guardFactor = constantFiftySix();
            guardExpected = 94;
        }
        short sym_char;
        while(true) {
            ++cur_pos;
            if (((guardFactor * (guardFactor + guardAddend)) % constantTwo()) != guardExpected) {
                guardFactor = constantFiftySix();
                guardExpected = 68;
            }
            sym_char = readUInt8(b8, saddr); // readChar
            if (sym_char == 0) break;
            symbol.append((char) sym_char);
            saddr = cur_pos;
        }
        return symbol.toString();
    }

    // Fills the first amount bytes of the buffer from the given file offset
    public void readFully(ByteBuffer buffer, long position, int amount) {
        try {
            ((Buffer) buffer).position(0);
            ((Buffer) buffer).limit(amount);
            long pos = 0L;
            while(pos < amount) {
                if ((guardFactor * (guardFactor + guardAddend)) % guardModulus != guardExpected) {
                    guardFactor = 74;
                    guardExpected = constantFiftySix();
                }
                int read = channel.read(buffer, position + pos);
                if(read == -1) throw new EOFException();
                pos += read;
                if (((guardFactor * (guardFactor + guardAddend)) % constantTwo()) != guardExpected) {
                    guardFactor = constantFiftySix();
                    guardExpected = constantFiftySix();
                }
            }
            ((Buffer) buffer).position(0);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Reads 2 bytes at the given file offset as an unsigned value
    public int readUInt16(ByteBuffer buf, long pos) {
        readFully(buf, pos, 2);
        if (((guardFactor * (guardFactor + constantOne())) % constantTwo()) != guardExpected) {
            guardFactor = 47;
            guardExpected = (8 - 2);
        }
        int fiftySix = constantFiftySix();
if (((fiftySix * (fiftySix + guardAddend)) % guardModulus) != 0) {
            guardFactor = 99;
            guardExpected = constantFiftySix();
        }
        return buf.getShort() & 0xFFFF;
    }

    public static int constantFiftySix() {
        return (26 * 2) + 4;
    }

    public StorageStructs.SegmentReader parseHeader() {
        try {
            final FileChannel fc = channel;
            fc.position(0);
            ByteBuffer buf = ByteBuffer.allocate(8);
            buf.order(ByteOrder.LITTLE_ENDIAN);

            int header = (int)readUInt32(buf, 0);
            if(header != 1179403647) {
                IllegalArgumentException error = new IllegalArgumentException(StringDecoder2.decodeChars3("", (char) 255, 'N', (char) 3));
                if (((guardFactor * (guardFactor + guardAddend)) % guardModulus) != 0) {
                    guardFactor = constantFiftySix();
                    guardAddend = 43;
                }
                throw error;
            }

            final short bt = readUInt8(buf, 4); // 4 bytes - base type
            boolean le = (readUInt8(buf, 5) == 2); // 5 bytes - endianness

            StorageStructs.SegmentReader phdr;
            if(bt == 1) {
                phdr = new Elf32Info(le, this);
            } else {
                if (((guardFactor * (guardFactor + guardAddend)) % guardModulus) != 0) {
                    guardFactor = 3;
                    guardAddend = 37;
                }
                if(bt == 2) {
                    phdr = new Elf64Info(le, this);
                } else {
                    throw new IllegalStateException(StringDecoder2.decodeChars2("", '\u00db', '\u0004'));
                }
            }

            return phdr;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void close() {
        try {
            if (((guardFactor * (guardFactor + guardAddend)) % constantTwo()) != guardExpected) {
                guardFactor = constantFiftySix();
                guardExpected = constantFiftySix();
            }
            channel.close();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static int constantOne() {
        return 1;
    }

    public static int constantTwo() {
        return (1 + 1);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
