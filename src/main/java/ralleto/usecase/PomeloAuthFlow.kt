package ralleto.usecase

import app.login.LoginRepository
import bbin.mobile.extension.pomelo.PomeloInteractorImp

/**
 * A login that the member's RalleTo (UB auth) device must approve: asks for the approval over the auth socket
 * (PomeloInteractorImp, at the wsURL of the login reply) as the logged-in member on this device, with the title and
 * text the approving device shows; [onAuth] gets the approval's token, [onReject] runs when it is refused.
 */
class PomeloAuthFlow(private val userRepo: LoginRepository) {

    fun requestPomeloAuth(title: String, body: String, onAuth: (String) -> Unit, onReject: () -> Unit) {
        val user = userRepo.getCurrentUser()
        PomeloInteractorImp.getInstance().apply {
            initData(user.wsURL, user.ralleToToken, user.userID, user.deviceID, title, body)
            setListener(onAuth, onReject)
            connectPomelo()
        }
    }
}
