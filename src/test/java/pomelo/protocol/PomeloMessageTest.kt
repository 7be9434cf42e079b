/*
 * Checks PomeloMessage's framing both ways. A request is encoded as a message and wrapped in a
 * data package, and the header and body are read back from it. A response and a hand-built push
 * are decoded into id, route and JSON body.
 */
package pomelo.protocol

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Pomelo wire format: package header, message flag, base-128 request id, route, body. */
@RunWith(RobolectricTestRunner::class)
class PomeloMessageTest {

    @Test
    fun framesRequestsAndReadsResponsesAndPushes() {
        // 300 is 0b1_0010_1100: the low seven bits give 0x2C, plus the continuation bit 0x80 makes
        // 0xAC, and 300 shr 7 = 2 follows as 0x02.
        val message = PomeloMessage.encodeMessage(300, PomeloMessage.TYPE_REQUEST, "a.b.c", "{}")
        // flag 0, id 300 as 0xAC 0x02, route length 5, route, body
        assertArrayEquals(byteArrayOf(0, 0xAC.toByte(), 0x02, 5, 'a'.code.toByte(), '.'.code.toByte(),
            'b'.code.toByte(), '.'.code.toByte(), 'c'.code.toByte(), '{'.code.toByte(), '}'.code.toByte()), message)
        val pkg = PomeloMessage.encodePackage(PomeloMessage.PKG_DATA, message)
        // Header is the type byte and then the body length as three big-endian bytes: 1 flag + 2
        // id + 1 route length + 5 route + 2 body = 11.
        assertArrayEquals(byteArrayOf(4, 0, 0, 11), pkg.copyOf(4))
        assertEquals(PomeloMessage.PKG_DATA, PomeloMessage.packageType(pkg))
        assertArrayEquals(message, PomeloMessage.packageBody(pkg))
        // A null body encodes as a bare header with length 0.
        assertArrayEquals(byteArrayOf(3, 0, 0, 0), PomeloMessage.encodePackage(PomeloMessage.PKG_HEARTBEAT, null))

        val response = PomeloMessage.decodeMessage(
            PomeloMessage.encodeMessage(300, PomeloMessage.TYPE_RESPONSE, null, """{"code":200}"""))
        assertEquals(300, response.id)
        assertNull(response.route)
        assertEquals(200, response.bodyJson.getInt("code"))

        // Built by hand as flag byte, route length 1, route "2" and JSON body; the frame has no id
        // bytes, so the decoded id is 0.
        val push = PomeloMessage.decodeMessage(byteArrayOf(6, 1, '2'.code.toByte()) + """{"c":"2"}""".toByteArray())
        assertEquals(0, push.id)
        assertEquals("2", push.route)
        assertEquals("2", push.bodyJson.getString("c"))
    }
}
