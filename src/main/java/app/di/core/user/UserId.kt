package app.di.core.user

import androidx.lifecycle.MutableLiveData

/** Player id the live-game server gave this user. */
object UserId {
    @JvmField
    val liveData: MutableLiveData<Int> = MutableLiveData()
}
