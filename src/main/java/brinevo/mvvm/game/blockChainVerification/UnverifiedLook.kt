package brinevo.mvvm.game.blockChainVerification

import android.view.View
import android.widget.TextView
import com.rd7.xbb_game.R

/**
 * The hash, encryption and lock look that a verification panel's layout gives before a round is
 * verified. Verified turns them green and unlocked; restore() puts the layout's look back for Open
 * and Fold.
 */
class UnverifiedLook(panel: View) {
    private val hashText: TextView = panel.findViewById(R.id.tv_hash)
    private val encryptionText: TextView = panel.findViewById(R.id.tv_encryption)
    private val hash: View = panel.findViewById(R.id.hash)
    private val encryption: View = panel.findViewById(R.id.encryption)
    private val lock: View = panel.findViewById(R.id.iv_lock)
    private val hashColors = hashText.textColors
    private val encryptionColors = encryptionText.textColors
    private val hashBackground = hash.background
    private val encryptionBackground = encryption.background
    private val lockBackground = lock.background

    fun restore() {
        hashText.setTextColor(hashColors)
        encryptionText.setTextColor(encryptionColors)
        hash.background = hashBackground
        encryption.background = encryptionBackground
        lock.background = lockBackground
    }
}
