package app.kind

import app.viewmodel.BaseViewModel

/**
 * 种类Fragment中ViewModel
 */
class KindViewModel : BaseViewModel() {
}
