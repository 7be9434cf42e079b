/*
 * Runs a main and an insurance countdown against an estimated server clock and publishes the whole
 * seconds left through BehaviorSubjects. Server time is local time minus an offset that setState
 * and the start methods derive from a server timestamp. Every tick recomputes the remainder from
 * that offset, so changing it also shifts a countdown already running. A one-shot Timer re-arms
 * itself each second until the deadline passes, and the cancel methods stop it and publish 0.
 */
package app.table

import io.reactivex.subjects.BehaviorSubject
import java.util.Timer
import java.util.TimerTask
import kotlin.math.ceil

class CountdownTimer {
    private var mainTimer: Timer? = null
    private var insuranceTimer: Timer? = null
    var targetTime: Long = 0
    val remainderTimeSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    val insuranceTimeSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    val insuranceStateSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    val timestampSubject: BehaviorSubject<Long> = BehaviorSubject.createDefault(0L)

    var status: Int = 0

    companion object {
        /** 本地时间与服务器时间的差（毫秒） */
        private var serverTimeOffset: Long = 0L
    }

    /** 设置计时器状态（不启动定时器） */
    fun setState(state: Int, timestamp: Long) {
        insuranceStateSubject.onNext(state)
        serverTimeOffset = System.currentTimeMillis() - timestamp
    }

    /** 停止所有计时器 */
    fun stopTimers(state: Int) {
        insuranceStateSubject.onNext(state)
        cancelMainTimer()
        cancelInsuranceTimer()
    }

    /** 开启主计时器 */
    fun startMainTimer(timestamp: Long, deadline: Long, isAutoStop: Boolean) {
        // With isAutoStop the earlier offset is kept, unless it is still 0, which is treated as
        // never set.
        if (!isAutoStop || serverTimeOffset == 0L) {
            serverTimeOffset = System.currentTimeMillis() - timestamp
        }
        timestampSubject.onNext(timestamp)
        scheduleMainTimer(deadline)
    }

    /** 递归调度主计时器（每秒触发） */
    @Synchronized
    private fun scheduleMainTimer(deadline: Long) {
        // Whole seconds left, rounded up: 2500 ms before the deadline gives ceil(2.5) = 3, and 1
        // ms before it still gives 1; zero or less ends the countdown.
        val remaining = ceil((deadline - (System.currentTimeMillis() - serverTimeOffset)) / 1000.0)
        if (remaining > 0) {
            remainderTimeSubject.onNext(remaining.toInt())
            mainTimer?.cancel()
            mainTimer = null
            val timer = Timer()
            mainTimer = timer
            timer.schedule(object : TimerTask() {
                // Each tick builds a fresh Timer. A task whose Timer was since cancelled or
                // replaced sees mainTimer pointing elsewhere and does nothing, so a stale tick
                // cannot restart the countdown.
                override fun run() { synchronized(this@CountdownTimer) { if (mainTimer === timer) scheduleMainTimer(deadline) } }
            }, 1000)
        } else { cancelMainTimer() }
    }

    /** 开启保险倒计时 */
    fun startInsuranceTimer(timestamp: Long, deadline: Long, isAutoStop: Boolean) {
        if (!isAutoStop || serverTimeOffset == 0L) {
            serverTimeOffset = System.currentTimeMillis() - timestamp
        }
        scheduleInsuranceTimer(deadline)
    }

    /** 递归调度保险计时器 */
    @Synchronized
    private fun scheduleInsuranceTimer(deadline: Long) {
        val remaining = ceil((deadline - (System.currentTimeMillis() - serverTimeOffset)) / 1000.0)
        if (remaining > 0) {
            insuranceTimeSubject.onNext(remaining.toInt())
            insuranceTimer?.cancel()
            insuranceTimer = null
            val timer = Timer()
            insuranceTimer = timer
            timer.schedule(object : TimerTask() {
                override fun run() { synchronized(this@CountdownTimer) { if (insuranceTimer === timer) scheduleInsuranceTimer(deadline) } }
            }, 1000)
        } else { cancelInsuranceTimer() }
    }

    /** 取消保险计时器 */
    @Synchronized
    fun cancelInsuranceTimer() {
        insuranceTimer?.cancel(); insuranceTimer = null
        insuranceTimeSubject.onNext(0)
    }

    /** 取消主计时器 */
    @Synchronized
    fun cancelMainTimer() {
        mainTimer?.cancel(); mainTimer = null
        remainderTimeSubject.onNext(0)
    }

    /** 获取当前生效的剩余时间（保险优先，否则主计时器） */
    fun getCurrentRemainder(): Int {
        // A nonzero insurance countdown takes precedence; the main remainder is returned only once
        // insurance is 0.
        return if (insuranceTimeSubject.value!! != 0) { insuranceTimeSubject.value!! }
        else { remainderTimeSubject.value!! }
    }
}
