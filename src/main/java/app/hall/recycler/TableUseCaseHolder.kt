/*
 * Wraps one TableSession in a read-only property.
 */
package app.hall.recycler

import table.api.TableSession

class TableUseCaseHolder(val tableUseCase: TableSession)
