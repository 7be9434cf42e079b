/*
 * Minimal contract for dialogs that can be shown and dismissed.
 */
package app.dialog2

abstract class BaseDialog {
    abstract fun show()
    abstract fun dismiss()
}
