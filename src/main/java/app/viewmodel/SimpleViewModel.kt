package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.login.usecase.DomainSaver
import app.model.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * BaseViewModel's behaviour, plus saving a scanned domain (insertDomain) for the next domain bootstrap;
 * scanResult tells whether it was a valid URL and saved. DomainSaver comes from Koin, so the default
 * view-model factory builds it.
 */
class SimpleViewModel : BaseViewModel(), KoinComponent {

    private val insertDomainUseCase: DomainSaver by inject()

    private val mutableScanResult = MutableLiveData<Resource<Boolean>>()
    val scanResult: LiveData<Resource<Boolean>> = mutableScanResult

    fun insertDomain(domain: String) {
        addDisposable(insertDomainUseCase.saveDomain(domain)!!
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ inserted: Boolean ->
                mutableScanResult.value = Resource(inserted)
            }, {
                mutableScanResult.value = Resource(false)
            }))
    }
}
