/*
 * Reads one JSON object into a FieldStats value. A field descriptor is built for each member and
 * all of them are registered in one object descriptor, then the object's keys are walked in
 * whatever order they arrive. Each recognised key is decoded with the reader matching its declared
 * kind and stored on the builder, which is built once the object ends.
 */
package aws.sdk.kotlin.services.cloudsearchdomain.transform

import aws.sdk.kotlin.services.cloudsearchdomain.model.FieldStats
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeFieldStatsDocument(deserializer: Deserializer): FieldStats {
    val builder = FieldStats.Builder()
    // Input keys are matched against these JSON names. count and missing are read as Long, max,
    // mean and min as String, and stddev, sum and sumOfSquares as Double.
    val countDescriptor = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("count") )
    val maxDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("max") )
    val meanDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("mean") )
    val minDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("min") )
    val missingDescriptor = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("missing") )
    val stddevDescriptor = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("stddev") )
    val sumDescriptor = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("sum") )
    val sumOfSquaresDescriptor = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("sumOfSquares") )
    val descriptorBuilder = SdkObjectDescriptor.Builder()
    descriptorBuilder.field(countDescriptor)
    descriptorBuilder.field(maxDescriptor)
    descriptorBuilder.field(meanDescriptor)
    descriptorBuilder.field(minDescriptor)
    descriptorBuilder.field(missingDescriptor)
    descriptorBuilder.field(stddevDescriptor)
    descriptorBuilder.field(sumDescriptor)
    descriptorBuilder.field(sumOfSquaresDescriptor)
    val objDescriptor = descriptorBuilder.build()
    // findNextFieldIndex returns the index of the descriptor whose name matches the next key, or
    // null once the object is exhausted. Any other index falls to skipValue, which consumes the
    // unmatched value so the next key can be read. A repeated key overwrites the earlier builder
    // value, and a key never seen leaves that builder member unset.
    deserializer.deserializeStruct(objDescriptor) {
        while (true) {
            when (findNextFieldIndex()) {
                countDescriptor.index -> builder.count = deserializeLong()
                maxDescriptor.index -> builder.max = deserializeString()
                meanDescriptor.index -> builder.mean = deserializeString()
                minDescriptor.index -> builder.min = deserializeString()
                missingDescriptor.index -> builder.missing = deserializeLong()
                stddevDescriptor.index -> builder.stddev = deserializeDouble()
                sumDescriptor.index -> builder.sum = deserializeDouble()
                sumOfSquaresDescriptor.index -> builder.sumOfSquares = deserializeDouble()
                null -> break
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
