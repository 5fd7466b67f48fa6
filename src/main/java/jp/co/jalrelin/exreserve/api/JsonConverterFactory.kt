/*
 * Turns each Retrofit response body into the declared type with the Gson adapter for that type. It
 * supplies no request converter. When parsing throws, the result is null instead of an exception,
 * so callers must treat null as a failed conversion.
 */
package jp.co.jalrelin.exreserve.api

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class JsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        return ResponseBodyConverter(gson.getAdapter(TypeToken.get(type)))
    }

    companion object {
        fun create(gson: Gson = Gson()): JsonConverterFactory = JsonConverterFactory(gson)
    }

    private class ResponseBodyConverter<T>(private val adapter: TypeAdapter<T>) : Converter<ResponseBody, T> {

        override fun convert(value: ResponseBody): T? {
            // The body is read fully into a string before parsing starts.
            val content = value.string()
            return try {
                adapter.fromJson(content)
            } catch (e: Exception) {
                null
            } finally {
                // Runs after a successful parse and after a caught failure alike.
                value.close()
            }
        }
    }
}
