package app.baseinfo

import app.viewmodel.BaseViewModel

/**
 * 基本资料
 */
class BaseInfoViewModel : BaseViewModel() {
}
