package bbin.mobile.data.api

import bbin.mobile.data.api.domain.DomainApi
import bbin.mobile.data.api.register.RegisterApi
import bbin.mobile.data.api.register.UserRegisterRequest
import bbin.mobile.data.api.retrofit.WrapperConverterFactory
import bbin.mobile.extension.exception.APIException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.tenant.TenantApiServer

/** The app's own API interfaces against the tenant-API stand-in. */
class TenantApiTest {

    private val server = TenantApiServer()
    private lateinit var baseUrl: String

    @Before
    fun start() {
        baseUrl = server.start()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun domainListNamesTheServerItCameFrom() {
        val reply = DomainApi.create(baseUrl).getDomainList("@@@").blockingFirst()
        assertEquals("000", reply.status)
        assertEquals(listOf(baseUrl), reply.data)
    }

    @Test
    fun anAccountRegistersOnceAndIsThenTaken() {
        val api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(WrapperConverterFactory(GsonConverterFactory.create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(RegisterApi::class.java)
        val request = UserRegisterRequest("@@@", null, "alice", "secret1", "RMB", null, k = "", cid = null)

        assertEquals("Y", api.checkUserAccount("alice", "").blockingFirst().result)
        assertEquals("Y", api.register(request).blockingFirst().fetch)
        assertEquals("N", api.checkUserAccount("ALICE", "").blockingFirst().result)
        val refusal = api.register(request).test().await().errors().single() as APIException
        assertEquals("504", refusal.response.status)
        assertEquals("The account is already registered", refusal.message)
    }
}
