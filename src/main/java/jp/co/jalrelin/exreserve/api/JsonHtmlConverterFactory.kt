/*
 * Serves endpoints that take form posts and answer with HTML that carries JSON. For a request, the
 * object goes through its Gson adapter to JSON, is read back as a string map, and each entry
 * becomes a form field. For a response, the HTML is read to a string, ExtractJsonUtil pulls out
 * the JSON text, and the adapter for the declared type parses it. Parse failures give null, as in
 * JsonConverterFactory.
 */
package jp.co.jalrelin.exreserve.api

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import jp.co.jalrelin.exreserve.util.ExtractJsonUtil
import okhttp3.FormBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class JsonHtmlConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // The adapter is kept untyped here and cast back to the value's type inside convert.
        val adapter = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<*>
        return RequestBodyConverter<Any>(gson, adapter)
    }

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        val adapter = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<*>
        return ResponseBodyConverter(adapter)
    }

    companion object {
        fun create(gson: Gson = Gson()): JsonHtmlConverterFactory = JsonHtmlConverterFactory(gson)
    }

    private class RequestBodyConverter<T>(
        private val gson: Gson,
        private val adapter: TypeAdapter<*>
    ) : Converter<T, RequestBody> {
        override fun convert(value: T): RequestBody {
            val json = ((adapter as TypeAdapter<T>).toJson(value))
            // The JSON must be a flat object for this map read; for example {"id":"7","mode":"r"}
            // becomes the form fields id=7 and mode=r.
            val map: HashMap<String?, String?> = gson.fromJson(
                json,
                object : TypeToken<HashMap<String, String>>() {
                }.type
            )
            val bodyBuilder = FormBody.Builder()
            for (key in map.keys) {
                val fieldValue = map[key]
                // Entries with null values are left out, so they produce no empty form field.
                if (fieldValue != null) {
                    bodyBuilder.add(key!!, fieldValue)
                }
            }
            return bodyBuilder.build()
        }
    }

    private class ResponseBodyConverter<T>(private val adapter: TypeAdapter<T>) : Converter<ResponseBody, T> {
        override fun convert(value: ResponseBody): T? {
            val contentHtml = value.string()
            // Only the extracted text is parsed; the rest of the HTML is discarded.
            val jsonContent = ExtractJsonUtil.extractJson(contentHtml)

            try {
                return adapter.fromJson(jsonContent)
            } catch (ignored: Exception) {
            } finally {
                value.close()
            }
            // Reached only when parsing threw, so null marks a failed conversion.
            return null
        }
    }
}
