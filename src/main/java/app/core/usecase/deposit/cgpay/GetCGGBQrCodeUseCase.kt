/*
 * Reads the session, then asks the deposit repository for the wallet QR code with the user id, sid
 * and the caller's optional details.
 */
package app.core.usecase.deposit.cgpay

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.CGGBPayQrCodeResponse
import io.reactivex.Observable

/**
 * Fetches the QR code that opens the CGPay / GouBau wallet for binding.
 */
class GetCGGBQrCodeUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    /**
     * bankAccount, name and mobile default to null and pass through unchanged, so a call giving
     * only type sends null for all three.
     */
    fun execute(type: String, bankAccount: String? = null, name: String? = null, mobile: String? = null): Observable<CGGBPayQrCodeResponse> =
        userRepo.fetchSessionInfo()
            .flatMapObservable { depositRepo.getCgGbPayQrCode(it.userID, it.sid, type, bankAccount, name, mobile) }
}
