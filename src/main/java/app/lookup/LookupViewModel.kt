/*
 * Empty view model; it carries only what BaseViewModel supplies.
 */
package app.lookup

import app.viewmodel.BaseViewModel

class LookupViewModel : BaseViewModel() {
}
