/*
 * Pattern screen variant that gives BasePatternFragment the fail color and no title.
 */
package app.login.pattern

import com.game6.`in`.r1.R

class PatternLockFailFragment : BasePatternFragment() {
    companion object Factory {
        fun newInstance() = PatternLockFailFragment()
    }

    override fun getErrorColor(): Int = R.color.pattern_lock_fail

    override fun getTitleResId(): Int? = null
}
