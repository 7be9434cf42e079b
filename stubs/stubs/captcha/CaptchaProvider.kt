/*
 * Stand-in for the captcha provider's SDK and service (slide, puzzle and draw captchas, the intelligent one a slide:
 * the fields of the app's Captcha model, e.g. sessionId/sig/token, ticket/randStr, validate), which is outside code
 * with no server here.
 * In process: it poses a challenge (where to slide, which mark to tap), checks the user's answer and, when it is
 * right, issues a one-time token that the tenant-API stand-in accepts once with its challenge id.
 */
package stubs.captcha

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

object CaptchaProvider {

    /** Slider range; a slide or puzzle answer within [TOLERANCE] of the target passes. */
    const val RANGE = 100
    private const val TOLERANCE = 5

    /** The marks a draw captcha offers; it asks for one of them. */
    val MARKS = listOf("A", "B", "C", "D")

    /** [type] is the tenant's mapic_type (1 slide, 2 puzzle, 3 draw, 4 intelligent); [target] what must be met. */
    class Challenge(val id: String, val type: Int, val target: Int)

    private val open = ConcurrentHashMap<String, Challenge>()
    private val passed = ConcurrentHashMap<String, String>()

    /**
     * A slide, which the intelligent kind (4) poses too, must reach the end; a puzzle piece its gap; a draw asks for
     * one of [MARKS] by index.
     */
    fun challenge(type: Int): Challenge {
        val target = when (type) {
            2 -> Random.nextInt(20, RANGE - 10)
            3 -> Random.nextInt(MARKS.size)
            else -> RANGE
        }
        return Challenge(UUID.randomUUID().toString(), type, target).also { open[it.id] = it }
    }

    /** The token for a right [answer] (slider position or mark index), null for a wrong one; either ends the challenge. */
    fun answer(challengeId: String, answer: Int): String? {
        val challenge = open.remove(challengeId) ?: return null
        val right = if (challenge.type != 3) {
            Math.abs(answer - challenge.target) <= TOLERANCE
        } else {
            answer == challenge.target
        }
        if (!right) return null
        return UUID.randomUUID().toString().replace("-", "").also { passed[challengeId] = it }
    }

    /** The service's check of a passed captcha: true once for a challenge id and the token issued for it. */
    fun verify(challengeId: String?, token: String?): Boolean =
        challengeId != null && token != null && passed.remove(challengeId, token)
}
