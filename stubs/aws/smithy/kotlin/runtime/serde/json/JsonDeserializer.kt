// Stand-in for the runtime's JSON deserializer, written from its callers in this project. Jackson's
// streaming parser does the tokenising.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.ListReader
import aws.smithy.kotlin.runtime.serde.MapReader
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.StructReader
import aws.smithy.kotlin.runtime.serde.ValueReader
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.core.JsonToken

/**
 * Reads one JSON text. A value of another JSON type than the one asked for fails with
 * JsonParseException.
 */
class JsonDeserializer(payload: ByteArray) : Deserializer, ListReader, MapReader {
    private val parser = JsonFactory().createParser(payload)
    // A token looked at by peek and not yet consumed; the parser already stands on it.
    private var peeked: JsonToken? = null

    private fun next(): JsonToken? = (peeked ?: parser.nextToken()).also { peeked = null }

    private fun peek(): JsonToken? = next().also { peeked = it }

    private fun take(vararg expected: JsonToken): JsonToken = next()?.takeIf { it in expected }
        ?: throw JsonParseException(parser, "expected ${expected.joinToString(" or ")}, found ${parser.currentToken()}")

    private fun <T> container(start: JsonToken, end: JsonToken, block: () -> T): T {
        take(start)
        return block().also { take(end) }
    }

    override fun <T> deserializeStruct(descriptor: SdkObjectDescriptor, block: StructReader.() -> T): T =
        container(JsonToken.START_OBJECT, JsonToken.END_OBJECT) { Fields(descriptor).block() }

    override fun <T> deserializeList(descriptor: SdkFieldDescriptor, block: ListReader.() -> T): T =
        container(JsonToken.START_ARRAY, JsonToken.END_ARRAY) { block() }

    override fun <T> deserializeMap(descriptor: SdkFieldDescriptor, block: MapReader.() -> T): T =
        container(JsonToken.START_OBJECT, JsonToken.END_OBJECT) { block() }

    override fun deserializeString(): String {
        take(JsonToken.VALUE_STRING)
        return parser.text
    }

    override fun deserializeLong(): Long {
        take(JsonToken.VALUE_NUMBER_INT)
        return parser.longValue
    }

    override fun deserializeDouble(): Double {
        take(JsonToken.VALUE_NUMBER_INT, JsonToken.VALUE_NUMBER_FLOAT)
        return parser.doubleValue
    }

    override fun deserializeNull() {
        take(JsonToken.VALUE_NULL)
    }

    override fun hasNextElement(): Boolean = peek() != JsonToken.END_ARRAY

    override fun hasNextEntry(): Boolean = peek() != JsonToken.END_OBJECT

    override fun nextHasValue(): Boolean = peek() != JsonToken.VALUE_NULL

    override fun key(): String {
        take(JsonToken.FIELD_NAME)
        return parser.currentName()
    }

    private inner class Fields(private val descriptor: SdkObjectDescriptor) : StructReader, ValueReader by this@JsonDeserializer {
        // An unknown key gives -1, which no registered field has.
        override fun findNextFieldIndex(): Int? {
            if (!hasNextEntry()) return null
            val name = key()
            return descriptor.fields.find { field -> field.traits.any { it is JsonSerialName && it.name == name } }?.index ?: -1
        }

        // Skips one value; skipChildren passes over a whole object or array and leaves a scalar as it is.
        override fun skipValue() {
            next()
            parser.skipChildren()
        }
    }
}
