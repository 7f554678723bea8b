/*
 * Reads a JSON object into a Hits value holding a cursor, the found and start counts, and a hit
 * list. Each non-null element of the hit list is handed to deserializeHitDocument, which reads one
 * Hit object from the same deserializer. Unknown keys are skipped, and the builder is built when
 * the object ends.
 */
package aws.sdk.kotlin.services.cloudsearchdomain.transform

import aws.sdk.kotlin.services.cloudsearchdomain.model.Hit
import aws.sdk.kotlin.services.cloudsearchdomain.model.Hits
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeHitsDocument(deserializer: Deserializer): Hits {
    val builder = Hits.Builder()
    val cursorDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("cursor") )
    val foundDescriptor = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("found") )
    val hitDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("hit") )
    val startDescriptor = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("start") )
    val descriptorBuilder = SdkObjectDescriptor.Builder()
    descriptorBuilder.field(cursorDescriptor)
    descriptorBuilder.field(foundDescriptor)
    descriptorBuilder.field(hitDescriptor)
    descriptorBuilder.field(startDescriptor)
    val objDescriptor = descriptorBuilder.build()
    deserializer.deserializeStruct(objDescriptor) {
        while (true) {
            when (findNextFieldIndex()) {
                cursorDescriptor.index -> builder.cursor = deserializeString()
                foundDescriptor.index -> builder.found = deserializeLong()
                // The list is read until hasNextElement reports no more elements. Null elements
                // are consumed and left out, so an array of three hits with one null yields a list
                // of two Hit values in their original order.
                hitDescriptor.index -> builder.hit = deserializer.deserializeList(hitDescriptor) {
                    val hits = mutableListOf<Hit>()
                    while(true) {
                        val hit = if (hasNextElement()) {
                            if (nextHasValue()) {
                                // Passing the same deserializer makes the nested Hit object be
                                // read from the current position in the stream.
                                deserializeHitDocument(deserializer)
                            } else {
                                deserializeNull()
                                continue
                            }
                        } else break

                        hits.add(hit)
                    }
                    hits
                }

                startDescriptor.index -> builder.start = deserializeLong()
                // The end of the Hits object ends the loop; any other key is skipped with
                // skipValue.
                null -> break
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
