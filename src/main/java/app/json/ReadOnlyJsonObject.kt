package app.json

import serialization.Serializable
import text.appendQuoted

@Serializable(with = JsonObjectSerializer::class)
public class ReadOnlyJsonObject
public constructor(private val content: Map<String, JsonElement>) : JsonElement(), Map<String, JsonElement> by content {

    // Equality and hash follow the wrapped map, so this equals any Map with the same entries.
    override fun equals(other: Any?): Boolean = content.equals(other)

    override fun hashCode(): Int = content.hashCode()

    // Each entry renders as quoted key, colon, then the value's own toString.
    override fun toString(): String = content.entries.joinToString(prefix = "{", postfix = "}", separator = ",") {
        (k, v) ->
        val output = StringBuilder()

        output.apply {
            appendQuoted(k)
            append(':')
            append(v)
        }

        output.toString()
    }
}
