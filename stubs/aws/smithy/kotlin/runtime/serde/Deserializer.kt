// Stand-in for the runtime's Deserializer, written from its callers in this project: the readers
// in transform/. JsonDeserializer implements it.
package aws.smithy.kotlin.runtime.serde

/**
 * Reads one document. Each call reads on from where the last one stopped, so the calls can nest.
 */
interface Deserializer {
    fun <T> deserializeStruct(descriptor: SdkObjectDescriptor, block: StructReader.() -> T): T
    fun <T> deserializeList(descriptor: SdkFieldDescriptor, block: ListReader.() -> T): T
    fun <T> deserializeMap(descriptor: SdkFieldDescriptor, block: MapReader.() -> T): T
}

/**
 * Reads the next value, which must be of the asked type.
 */
interface ValueReader {
    fun deserializeString(): String
    fun deserializeLong(): Long
    fun deserializeDouble(): Double
    // Consumes a null value.
    fun deserializeNull()
}

interface StructReader : ValueReader {
    // The index of the field the next key names, an index matching no registered field for an
    // unknown key, or null at the end of the object.
    fun findNextFieldIndex(): Int?
    fun skipValue()
}

interface ListReader : ValueReader {
    fun hasNextElement(): Boolean
    // False when the next value is null.
    fun nextHasValue(): Boolean
}

interface MapReader : ValueReader {
    fun hasNextEntry(): Boolean
    fun key(): String
    // False when the next value is null.
    fun nextHasValue(): Boolean
}
