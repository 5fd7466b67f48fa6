/*
 * Builds the network clients for dependency injection: a config client with a short connect
 * timeout, and a main API client whose requests all pass through an interceptor that sets the
 * User-Agent header. Both clients are singletons per component. NavigatorManager is unscoped, so
 * each injection builds a new one from that shared API client and the localized-message
 * repository.
 */
package jp.co.jalrelin.exreserve.di

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import dagger.Module
import dagger.Provides

import jp.co.jalrelin.exreserve.api.config.AppConfigApiImpl
import jp.co.jalrelin.exreserve.api.config.AppConfigClient
import jp.co.jalrelin.exreserve.api.config.AppConfigClientImpl
import jp.co.jalrelin.exreserve.api.exreserve.ExReserveApiClient
import jp.co.jalrelin.exreserve.api.exreserve.ExReserveApiClientImpl
import jp.co.jalrelin.exreserve.manager.NavigatorManager
import jp.co.jalrelin.exreserve.model.UserAgent
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

@Module
class ApiClientModule {

    @Provides
    @Singleton
    fun createAppConfigClient(): AppConfigClient {
        // Only the connect timeout is set, so read and write timeouts stay at OkHttp's defaults.
        val client = OkHttpClient.Builder().apply {
            connectTimeout(5, TimeUnit.SECONDS)
        }.build()

        return AppConfigClientImpl(AppConfigApiImpl(client))
    }

    @Provides
    @Singleton
    fun createExReserveApiClient(): ExReserveApiClient {
        // Connect and read both wait 65 seconds, much longer than the config client's 5-second
        // connect limit.
        val client = OkHttpClient.Builder().apply {
            connectTimeout(65, TimeUnit.SECONDS)
            readTimeout(65, TimeUnit.SECONDS)
            // Request Header
            addInterceptor(HeaderInterceptor())
        }.build()

        return ExReserveApiClientImpl(client)
    }

    @Provides
    fun createNavigatorManager(
            exReserveApiClient: ExReserveApiClient,
            localizeMessageRepository: LocalizeMessageRepository
    ): NavigatorManager = NavigatorManager(exReserveApiClient, localizeMessageRepository)

    /**
     * Because it is an inner class, each instance holds a reference to the module. One
     * interceptor, and so one UserAgent, is created per client built.
     */
    private inner class HeaderInterceptor : Interceptor {

        private val userAgent: UserAgent =
                UserAgent()

        // Copies the request, replaces any existing User-Agent header with a value rebuilt on
        // every call, and passes the copy down the chain.
        override fun intercept(chain: Interceptor.Chain): Response {
            val requestBuilder = chain.request().newBuilder().apply {
                // UserAgent
                header("User-Agent", userAgent.buildUserAgent())
            }
            return chain.proceed(requestBuilder.build())
        }
    }

    companion object
}
