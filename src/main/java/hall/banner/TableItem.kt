/*
 * Wraps a single TableSession as one banner adapter row.
 */
package hall.banner

import table.api.TableSession

class TableItem(session:TableSession) {
    val tableUseCase = session
}
