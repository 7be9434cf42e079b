/*
 * Exposes stored user news as LiveData for the login ID read once at call time, with null entries
 * removed from every emitted list.
 */
package app.user.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.login.LoginRepository
import app.message.MessageRepository
import bbin.mobile.data.source.local.message.UserNewsEntity

class UserNewsLiveDataUseCase(private val userRepo: LoginRepository,
                              private val messageRepository: MessageRepository) {

    fun getUserNews(): LiveData<List<UserNewsEntity>> =
        messageRepository.observeUserNews(userRepo.getLoginId()).map { it.filterNotNull() }

}
