/*
 * Supplies a new zero-capacity heap ByteBuffer on each call.
 */
package buffer;

import java.nio.ByteBuffer;

public class EmptyBuffers {

	public static ByteBuffer emptyBuffer() {
		return ByteBuffer.allocate(0);
	}
}
