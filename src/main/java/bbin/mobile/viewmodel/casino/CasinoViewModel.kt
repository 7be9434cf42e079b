package bbin.mobile.viewmodel.casino

import app.viewmodel.BaseViewModel

/**
 * View model of the casino (slots) lobby. Its adapters and holders only pass it along; the
 * screen that fills it (CasinoFragment on CasinoFragmentBase) is not in the tree.
 */
class CasinoViewModel : BaseViewModel()
