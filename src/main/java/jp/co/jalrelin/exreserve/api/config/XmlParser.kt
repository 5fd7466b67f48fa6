package jp.co.jalrelin.exreserve.api.config

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser

/**
 * 設定XMLをモデルクラスに変換するクラス
 *
 * The document is read into a JSON tree the way the model annotations name it: the root element is
 * skipped, an attribute is "@name", the text of an element that also has attributes is "$", an
 * element with only text is its text, and elements of the same name under one parent form a list.
 * Gson then maps the tree onto the class; a single element stands for a one-item list.
 */
class XmlParser private constructor(private val parserCreator: () -> XmlPullParser) {

    /**
     * Without this factory, a lone child element stored as an object would fail to read into a
     * List field.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapterFactory(SingleElementListFactory)
        .create()

    /**
     * Not bound to one document: each call makes its own pull parser.
     */
    fun <T> readValue(xml: String, type: Class<T>): T {
        val parser = parserCreator()
        parser.setInput(StringReader(xml))
        var event = parser.eventType
        // Skips the prolog, comments and whitespace so that readElement starts on the root tag.
        while (event != XmlPullParser.START_TAG) {
            event = parser.next()
        }
        return gson.fromJson(readElement(parser), type)
    }

    /**
     * Reads the element the parser stands on up to its end tag.
     */
    private fun readElement(parser: XmlPullParser): JsonElement {
        // Attributes can only be read while the parser is still on the START_TAG, so they are
        // taken before next() is called.
        val node = JsonObject()
        for (i in 0 until parser.attributeCount) {
            node.addProperty("@" + parser.getAttributeName(i), parser.getAttributeValue(i))
        }
        val text = StringBuilder()
        var hasChildren = false
        while (true) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> {
                    hasChildren = true
                    val name = parser.name
                    // The recursive call consumes everything through the child's end tag, so this
                    // loop resumes after the child.
                    val child = readElement(parser)
                    // Example: <r><c>1</c><c>2</c></r> gives c = "1", then ["1","2"]; a later c is
                    // appended, and document order is kept.
                    when (val existing = node.get(name)) {
                        null -> node.add(name, child)
                        is JsonArray -> existing.add(child)
                        else -> node.add(name, JsonArray().apply { add(existing); add(child) })
                    }
                }
                // Text is gathered across children too, so text split around child elements is
                // joined into one "$".
                XmlPullParser.TEXT, XmlPullParser.CDSECT, XmlPullParser.ENTITY_REF -> text.append(parser.text)
                // END_DOCUMENT also ends the loop, so a truncated document ends this element
                // instead of reading past the end.
                XmlPullParser.END_TAG, XmlPullParser.END_DOCUMENT -> break
            }
        }
        // Example: <b>hi</b> gives "hi", and <b/> gives an empty string primitive, not an object.
        if (!hasChildren && node.size() == 0) {
            return JsonPrimitive(text.toString().trim())
        }
        // Whitespace between child tags is blank, so it never produces a "$" key. Example: <a
        // x="1">hi</a> gives {"@x":"1","$":"hi"}.
        if (text.isNotBlank()) {
            node.addProperty("$", text.toString().trim())
        }
        return node
    }

    /**
     * Lets a lone element (not an array) be read where the model declares a list.
     */
    private object SingleElementListFactory : TypeAdapterFactory {
        override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null leaves every non-collection type to Gson's other adapters.
            if (!Collection::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            // getDelegateAdapter skips this factory, so the delegate is Gson's own collection
            // adapter and the lookup cannot recurse into itself.
            val delegate = gson.getDelegateAdapter(this, type)
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            return object : TypeAdapter<T>() {
                override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

                override fun read(reader: JsonReader): T {
                    // Arrays and JSON null go to the delegate unchanged; anything else is wrapped
                    // as a one-item array.
                    if (reader.peek() == JsonToken.BEGIN_ARRAY || reader.peek() == JsonToken.NULL) {
                        return delegate.read(reader)
                    }
                    val element = elementAdapter.read(reader)
                    return delegate.fromJsonTree(JsonArray().apply { add(element) })
                }
            }
        }
    }

    companion object {
        /**
         * Built on first use; Kotlin's default lazy is synchronized, so every thread gets the same
         * instance.
         */
        val instance: XmlParser by lazy { XmlParser(XmlParserCreator) }
    }
}
