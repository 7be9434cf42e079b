package app.lobby.secure

import app.viewmodel.BaseViewModel

/**
 * 安全碼
 */
class SecureCodeViewModel: BaseViewModel()
