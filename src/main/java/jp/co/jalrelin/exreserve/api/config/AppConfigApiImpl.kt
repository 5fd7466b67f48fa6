/*
 * Fetches XML configuration documents over HTTP with OkHttp and parses them into model objects,
 * exposing each fetch as an RxJava Observable. Each public method builds a Request from a URL
 * helper, creates the Call at once, and runs it synchronously only when the Observable is
 * subscribed. The response body is read as a string, has a leading byte order mark removed, and is
 * handed to XmlParser.instance for the target class. Failures map to fixed error types: transport
 * errors become NavigatorErrorException, while HTTP status and parse failures become
 * AppConfigException with SORRY_ERROR.
 */
package jp.co.jalrelin.exreserve.api.config

import io.reactivex.rxjava3.core.Observable
import jp.co.jalrelin.exreserve.exception.NavigatorErrorException
import jp.co.jalrelin.exreserve.model.config.AppConfigResponse
import jp.co.jalrelin.exreserve.model.config.EnvironmentType
import jp.co.jalrelin.exreserve.model.config.LocalizeMessageList
import jp.co.jalrelin.exreserve.model.config.MessageConfig
import jp.co.jalrelin.exreserve.model.config.ProductConfig
import jp.co.jalrelin.exreserve.model.config.Service
import jp.co.jalrelin.exreserve.model.config.Version
import jp.co.jalrelin.exreserve.model.config.exception.AppConfigErrorType
import jp.co.jalrelin.exreserve.model.config.exception.AppConfigException
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import java.io.IOException
import java.net.UnknownHostException
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The injected OkHttpClient is the only state and is shared by every fetch; no results are cached,
 * so each public call builds a fresh request.
 */
class AppConfigApiImpl(
    private val client: OkHttpClient
): AppConfigApi {

    /**
     * Picks the config file host by service: EXPRESS gets the first host and every other service
     * the second. The string passes through EnvironmentType.withServerUrl, and either a null from
     * that or a string OkHttp cannot parse as an http or https URL becomes a NullPointerException.
     */
    private fun buildConfigUrl(version: Version, service: Service): HttpUrl {
        val url = when (service) {
            Service.EXPRESS -> "https://app1.config.example/SP_APP_Versionconfig.xml"
            else -> "https://app2.config.example/SP_APP_Versionconfig.xml"
        }
        return EnvironmentType.withServerUrl(url)?.toHttpUrlOrNull()
            ?: throw NullPointerException("url ==  null")
    }

    private fun buildMessageInfoUrl(environmentType: EnvironmentType, service: Service): HttpUrl {
        val url = environmentType.getBaseURL(service) + "/SP_APP_Messageinfo.xml"
        return url.toHttpUrlOrNull()
            ?: throw NullPointerException("url ==  null")
    }

    private fun buildTicketMessageUrl(environmentType: EnvironmentType, service: Service): HttpUrl {
        val url = environmentType.getBaseURL(service) + "/SP_APP_TicketMessage.xml"
        return url.toHttpUrlOrNull()
            ?: throw NullPointerException("url ==  null")
    }

    private fun buildMessageUrl(environmentType: EnvironmentType, service: Service): HttpUrl {
        val url = environmentType.getBaseURL(service) + "/SP_APP_Message.xml"
        return url.toHttpUrlOrNull()
            ?: throw NullPointerException("url ==  null")
    }

    private fun buildTicketUrl(environmentType: EnvironmentType, service: Service): HttpUrl {
        val url = environmentType.getBaseURL(service) + "/SP_APP_Ticket.xml"
        return url.toHttpUrlOrNull()
            ?: throw NullPointerException("url ==  null")
    }

    /**
     * The URL helpers run here, while the public method is still executing, so a bad URL throws
     * straight to the caller instead of arriving through onError.
     */
    private fun buildConfigRequest(version: Version, service: Service): Request =
        Request.Builder()
            .url(buildConfigUrl(version, service))
            .build()

    private fun buildMessageInfoRequest(environmentType: EnvironmentType, service: Service): Request =
        Request.Builder()
            .url(buildMessageInfoUrl(environmentType, service))
            .build()

    private fun buildTicketMessageRequest(environmentType: EnvironmentType, service: Service): Request =
        Request.Builder()
            .url(buildTicketMessageUrl(environmentType, service))
            .build()

    private fun buildMessageRequest(environmentType: EnvironmentType, service: Service): Request =
        Request.Builder()
            .url(buildMessageUrl(environmentType, service))
            .build()

    private fun buildTicketRequest(environmentType: EnvironmentType, service: Service): Request =
        Request.Builder()
            .url(buildTicketUrl(environmentType, service))
            .build()

    /**
     * The blocking execute() runs on whichever thread subscribes, so the network wait happens on
     * that thread.
     */
    override fun getAppConfig(version: Version, service: Service): Observable<AppConfigResponse> {
        // The Call exists from this point, but nothing is sent until the Observable is subscribed.
        val call = client.newCall(buildConfigRequest(version, service))
        return Observable.create<AppConfigResponse> { emitter ->
            val result = try {
                call.execute()
            } catch (e: Exception) {
                // IOException covers UnknownHostException, so any DNS or connection failure
                // reports a network error; any other exception, such as a RuntimeException thrown
                // inside the call, reports the unknown screen error.
                emitter.onError(
                    if (e is UnknownHostException || e is IOException) {
                        NavigatorErrorException(NavigatorError.createNetworkError(null))
                    } else {
                        NavigatorErrorException(NavigatorError.createUnknownScreen(null))
                    }
                )
                // Leaves the emitter block so that nothing is emitted after the error.
                return@create
            }
            // isSuccessful holds for status 200 to 299; any other status, such as 404 or 500,
            // skips parsing and goes to the SORRY_ERROR branch below.
            if (result.isSuccessful) {
                // string() reads the whole body into memory; a response with no body is reported
                // as a network error.
                val xmlString = result.body?.string() ?: run {
                    emitter.onError(NavigatorErrorException(NavigatorError.createNetworkError(null)))
                    return@create
                }
                try {
                    val mapper = XmlParser.instance
                    // The byte order mark is removed first, so the parser sees the document
                    // starting at its first real character.
                    val response = mapper.readValue(xmlString.stripBom(), AppConfigResponse::class.java)
                    emitter.onNext(response)
                    emitter.onComplete()
                } catch (ignored: Exception) {
                    emitter.onError(AppConfigException(errorType = AppConfigErrorType.SORRY_ERROR))
                }
            } else {
                emitter.onError(AppConfigException(errorType = AppConfigErrorType.SORRY_ERROR))
            }
        }.doOnNext { response ->
            if (!response.isValid()) {
                // A document that parsed but fails isValid() becomes PARSE_ERROR; RxJava passes an
                // exception thrown in doOnNext downstream as onError, so subscribers see
                // PARSE_ERROR in place of the value. Only getAppConfig adds this check.
                throw AppConfigException(errorType = AppConfigErrorType.PARSE_ERROR)
            }
        }
    }

    /**
     * Same fetch, error mapping and parse as getAppConfig, against SP_APP_Messageinfo.xml, with no
     * validity check after parsing.
     */
    override fun getLocalizeMessage(environmentType: EnvironmentType, service: Service): Observable<LocalizeMessageList> {
        val call = client.newCall(buildMessageInfoRequest(environmentType, service))
        return Observable.create<LocalizeMessageList> { emitter ->
            val result = try {
                call.execute()
            } catch (e: Exception) {
                emitter.onError(
                    if (e is UnknownHostException || e is IOException) {
                        NavigatorErrorException(NavigatorError.createNetworkError(null))
                    } else {
                        NavigatorErrorException(NavigatorError.createUnknownScreen(null))
                    }
                )
                return@create
            }
            if (result.isSuccessful) {
                val xmlString = result.body?.string() ?: run {
                    emitter.onError(NavigatorErrorException(NavigatorError.createNetworkError(null)))
                    return@create
                }
                try {
                    val mapper = XmlParser.instance
                    val response = mapper.readValue(xmlString.stripBom(), LocalizeMessageList::class.java)
                    emitter.onNext(response)
                    emitter.onComplete()
                } catch (ignored: Exception) {
                    emitter.onError(AppConfigException(errorType = AppConfigErrorType.SORRY_ERROR))
                }
            } else {
                emitter.onError(AppConfigException(errorType = AppConfigErrorType.SORRY_ERROR))
            }
        }
    }

    /**
     * Same flow for SP_APP_TicketMessage.xml, parsed into the same LocalizeMessageList type as
     * getLocalizeMessage.
     */
    override fun getLocalizeTicketMessage(environmentType: EnvironmentType ,service: Service): Observable<LocalizeMessageList> {
        val call = client.newCall(buildTicketMessageRequest(environmentType, service))
        return Observable.create<LocalizeMessageList> { emitter ->
            val result = try {
                call.execute()
            } catch (e: Exception) {
                emitter.onError(
                    if (e is UnknownHostException || e is IOException) {
                        NavigatorErrorException(NavigatorError.createNetworkError(null))
                    } else {
                        NavigatorErrorException(NavigatorError.createUnknownScreen(null))
                    }
                )
                return@create
            }
            if (result.isSuccessful) {
                val xmlString = result.body?.string() ?: run {
                    emitter.onError(NavigatorErrorException(NavigatorError.createNetworkError(null)))
                    return@create
                }
                try {
                    val mapper = XmlParser.instance
                    val response = mapper.readValue(xmlString.stripBom(), LocalizeMessageList::class.java)
                    emitter.onNext(response)
                    emitter.onComplete()
                } catch (ignored: Exception) {
                    emitter.onError(AppConfigException(errorType = AppConfigErrorType.SORRY_ERROR))
                }
            } else {
                emitter.onError(AppConfigException(errorType = AppConfigErrorType.SORRY_ERROR))
            }
        }
    }

    /**
     * Same flow for SP_APP_Message.xml, parsed into MessageConfig.
     */
    override fun getMessageConfig(environmentType: EnvironmentType, service: Service): Observable<MessageConfig> {
        val call = client.newCall(buildMessageRequest(environmentType, service))
        return Observable.create<MessageConfig> { emitter ->
            val result = try {
                call.execute()
            } catch (e: Exception) {
                emitter.onError(
                    if (e is UnknownHostException || e is IOException) {
                        NavigatorErrorException(NavigatorError.createNetworkError(null))
                    } else {
                        NavigatorErrorException(NavigatorError.createUnknownScreen(null))
                    }
                )
                return@create
            }
            if (result.isSuccessful) {
                val xmlString = result.body?.string() ?: run {
                    emitter.onError(NavigatorErrorException(NavigatorError.createNetworkError(null)))
                    return@create
                }
                try {
                    val mapper = XmlParser.instance
                    val response = mapper.readValue(xmlString.stripBom(), MessageConfig::class.java)
                    emitter.onNext(response)
                    emitter.onComplete()
                } catch (ignored: Exception) {
                    emitter.onError(AppConfigException(errorType = AppConfigErrorType.SORRY_ERROR))
                }
            } else {
                emitter.onError(AppConfigException(errorType = AppConfigErrorType.SORRY_ERROR))
            }
        }
    }

    /**
     * Same flow, but through buildTicketRequest, so ProductConfig is parsed from
     * SP_APP_Ticket.xml.
     */
    override fun getProductConfig(environmentType: EnvironmentType, service: Service): Observable<ProductConfig> {
        val call = client.newCall(buildTicketRequest(environmentType, service))
        return Observable.create<ProductConfig> { emitter ->
            val result = try {
                call.execute()
            } catch (e: Exception) {
                emitter.onError(
                    if (e is UnknownHostException || e is IOException) {
                        NavigatorErrorException(NavigatorError.createNetworkError(null))
                    } else {
                        NavigatorErrorException(NavigatorError.createUnknownScreen(null))
                    }
                )
                return@create
            }
            if (result.isSuccessful) {
                val xmlString = result.body?.string() ?: run {
                    emitter.onError(NavigatorErrorException(NavigatorError.createNetworkError(null)))
                    return@create
                }
                try {
                    val mapper = XmlParser.instance
                    val response = mapper.readValue(xmlString.stripBom(), ProductConfig::class.java)
                    emitter.onNext(response)
                    emitter.onComplete()
                } catch (ignored: Exception) {
                    emitter.onError(AppConfigException(errorType = AppConfigErrorType.SORRY_ERROR))
                }
            } else {
                emitter.onError(AppConfigException(errorType = AppConfigErrorType.SORRY_ERROR))
            }
        }
    }

    /**
     * 文字列からbomを取り除きます
     * @return bomが付与されていた場合、取り除いた[String]、付与されていなかった場合は元の[String]
     */
    private fun String.stripBom(): String {
        val head = this[0]
        val hexHead = Integer.toHexString(head.code)
        return if (hexHead.startsWith("feff", ignoreCase = true)) {
            this.substring(1)
        } else {
            this
        }
    }
}
