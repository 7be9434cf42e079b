package app.ixtelor

import app.viewmodel.BaseViewModel

/**
 * 球类限红
 */
class IxteLorViewModel : BaseViewModel() {
}
