/*
 * Keeps the latest table case: emitCase publishes it to caseSubject, which replays it to new
 * subscribers, then stores its code for placeBet to send with the bet names.
 */
package app.roulette.statistics

import bet.handling.BetHandler
import io.reactivex.subjects.BehaviorSubject
import app.table.TableInfo2

class CaseController {

    val caseSubject: BehaviorSubject<TableInfo2> = BehaviorSubject.create()
    var caseCode: Int = 0

    fun emitCase(caseItem: TableInfo2) {
        caseSubject.onNext(caseItem)
        caseCode = caseItem.code
    }

    fun placeBet(betNames: String) {
        BetHandler.instance.placeBet(caseCode, betNames)
    }

}
