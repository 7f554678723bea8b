// Stand-in for the runtime's field and object descriptors, written from their callers in this
// project: the readers in transform/ and JsonDeserializer.
package aws.smithy.kotlin.runtime.serde

/**
 * The kind of value a field holds.
 */
enum class SerialKind { Long, String, Double, Map, List }

/**
 * Something a format knows about a field, such as its JSON key.
 */
interface FieldTrait

/**
 * One field of an object. Its index is -1 until SdkObjectDescriptor.Builder.field registers it.
 */
class SdkFieldDescriptor(val kind: SerialKind, vararg val traits: FieldTrait) {
    var index: Int = -1
        internal set
}

/**
 * The fields of one object, in the order they were registered.
 */
class SdkObjectDescriptor private constructor(val fields: List<SdkFieldDescriptor>) {
    class Builder {
        private val fields = mutableListOf<SdkFieldDescriptor>()

        // Each field is indexed by its place in the registration order, so the fields of one
        // object get distinct indices.
        fun field(field: SdkFieldDescriptor) {
            field.index = fields.size
            fields.add(field)
        }

        fun build(): SdkObjectDescriptor = SdkObjectDescriptor(fields.toList())
    }
}
