package app.detail

import app.viewmodel.BaseViewModel

/**
 * 游戏详情
 */
class DetailViewModel : BaseViewModel() {
}
