package sdk.core.hall.ui.state

import io.reactivex.subjects.BehaviorSubject

/** State of the live table on show; clear() drops it when the hall closes. */
class UIStateTable {

    /** Info of the table entered. */
    val tableInfo: BehaviorSubject<Any> = BehaviorSubject.create()

    companion object {
        @JvmField
        var instance: UIStateTable = UIStateTable()

        @JvmStatic
        fun clear() {
            instance = UIStateTable()
        }
    }
}
