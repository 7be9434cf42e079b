// Generated-code shape of the Kotlin Android Extensions plugin (retired, not served for Kotlin 2.x):
// the view properties of layout sicbo_block_chain_verification that SicboBlockChainVerification reads. It sits in the main package because the caller imports it (from a View subclass).
package kotlinx.android.synthetic.main.sicbo_block_chain_verification

import android.view.View
import com.game6.`in`.r1.R

/**
 * Each property runs findViewById on its receiver at every read and caches nothing, so it only
 * finds views inside the view it is read on. The declared type sets the type findViewById returns,
 * so an id whose view has another type fails only when read.
 */
val View.btn_verification: View get() = findViewById(R.id.btn_verification)
/**
 * The three copy buttons are typed TextView so callers can set their text. The other copy_
 * properties are plain View and offer only View members.
 */
val View.copy_button1: android.widget.TextView get() = findViewById(R.id.copy_button1)
val View.copy_button2: android.widget.TextView get() = findViewById(R.id.copy_button2)
val View.copy_button3: android.widget.TextView get() = findViewById(R.id.copy_button3)
val View.copy_encryption: View get() = findViewById(R.id.copy_encryption)
val View.copy_encryption_img: View get() = findViewById(R.id.copy_encryption_img)
val View.copy_hash: View get() = findViewById(R.id.copy_hash)
val View.copy_hash_img: View get() = findViewById(R.id.copy_hash_img)
val View.copy_seed: View get() = findViewById(R.id.copy_seed)
val View.copy_seed_img: View get() = findViewById(R.id.copy_seed_img)
val View.encryption: View get() = findViewById(R.id.encryption)
val View.hash: View get() = findViewById(R.id.hash)
val View.iv_lock: View get() = findViewById(R.id.iv_lock)
val View.poker: View get() = findViewById(R.id.poker)
val View.questionButton_1: View get() = findViewById(R.id.questionButton_1)
val View.questionButton_2: View get() = findViewById(R.id.questionButton_2)
val View.questionButton_3: View get() = findViewById(R.id.questionButton_3)
val View.questionButton_4: View get() = findViewById(R.id.questionButton_4)
val View.questionText_1: android.widget.TextView get() = findViewById(R.id.questionText_1)
val View.questionText_2: android.widget.TextView get() = findViewById(R.id.questionText_2)
val View.questionText_3: android.widget.TextView get() = findViewById(R.id.questionText_3)
val View.questionText_4: android.widget.TextView get() = findViewById(R.id.questionText_4)
val View.tv_encryption: android.widget.TextView get() = findViewById(R.id.tv_encryption)
val View.tv_hash: android.widget.TextView get() = findViewById(R.id.tv_hash)
val View.tv_index: android.widget.TextView get() = findViewById(R.id.tv_index)
val View.tv_seed: android.widget.TextView get() = findViewById(R.id.tv_seed)
/**
 * The dice are typed ImageView so callers can set their drawables.
 */
val View.dice1: android.widget.ImageView get() = findViewById(R.id.dice1)
val View.dice2: android.widget.ImageView get() = findViewById(R.id.dice2)
val View.dice3: android.widget.ImageView get() = findViewById(R.id.dice3)
/**
 * index and infoBtn repeat the names and ids of the item_bc_fantan_poker properties in another
 * package. Which one a caller reads depends on its import.
 */
val View.index: android.widget.TextView get() = findViewById(R.id.index)
val View.infoBtn: View get() = findViewById(R.id.infoBtn)
