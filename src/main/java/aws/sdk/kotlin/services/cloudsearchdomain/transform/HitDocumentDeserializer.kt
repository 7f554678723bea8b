/*
 * Reads one JSON object into a Hit. id is a plain string, exprs and highlights are
 * string-to-string maps, and fields maps each key to a list of strings. Members are dispatched by
 * matching descriptor index as they arrive, and nested maps and lists are read with their own
 * descriptors. Null values inside the maps and lists are consumed and dropped rather than stored,
 * and the builder is built once the outer object ends.
 */
package aws.sdk.kotlin.services.cloudsearchdomain.transform

import aws.sdk.kotlin.services.cloudsearchdomain.model.Hit
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeHitDocument(deserializer: Deserializer): Hit {
    val builder = Hit.Builder()
    val exprsDescriptor = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("exprs") )
    val fieldsDescriptor = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("fields") )
    // This descriptor describes the list value inside each fields entry, so it is not registered
    // with the object descriptor, which holds only the top-level members.
    val fieldsListDescriptor = SdkFieldDescriptor(SerialKind.List)
    val highlightsDescriptor = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("highlights") )
    val idDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id") )
    val descriptorBuilder = SdkObjectDescriptor.Builder()
    descriptorBuilder.field(exprsDescriptor)
    descriptorBuilder.field(fieldsDescriptor)
    descriptorBuilder.field(highlightsDescriptor)
    descriptorBuilder.field(idDescriptor)
    val objDescriptor = descriptorBuilder.build()
    deserializer.deserializeStruct(objDescriptor) {
        while (true) {
            when (findNextFieldIndex()) {
                // A null entry value is consumed with deserializeNull, and continue skips the
                // assignment, so that key is left out of the map entirely; for {"a":"x","b":null}
                // the result is {a=x}. A repeated key keeps the later value.
                exprsDescriptor.index -> builder.exprs = deserializer.deserializeMap(exprsDescriptor) {
                    val exprs = mutableMapOf<String, String>()
                    while(hasNextEntry()) {
                        val key = key()
                        val value = if (nextHasValue()) {
                            deserializeString()
                        } else {
                            deserializeNull()
                            continue
                        }
                        exprs[key] = value
                    }
                    exprs
                }

                fieldsDescriptor.index -> builder.fields = deserializer.deserializeMap(fieldsDescriptor) {
                    val fields = mutableMapOf<String, List<String>>()
                    while(hasNextEntry()) {
                        val key = key()
                        val value = if (nextHasValue()) {
                            // Each list is read element by element until hasNextElement is false.
                            // Null elements are consumed and skipped, so ["x",null,"y"] becomes
                            // [x, y] with order kept.
                            deserializer.deserializeList(fieldsListDescriptor) {
                                val values = mutableListOf<String>()
                                while(true) {
                                    val element = if (hasNextElement()) {
                                        if (nextHasValue()) {
                                            deserializeString()
                                        } else {
                                            deserializeNull()
                                            continue
                                        }
                                    } else break

                                    values.add(element)
                                }
                                values
                            }
                        } else {
                            // A null list for a key is consumed and the key is omitted, the same
                            // as a null value in exprs or highlights.
                            deserializeNull()
                            continue
                        }
                        fields[key] = value
                    }
                    fields
                }

                // This follows the same pattern as exprs, so null values are dropped and only
                // string values are stored under their keys.
                highlightsDescriptor.index -> builder.highlights = deserializer.deserializeMap(highlightsDescriptor) {
                    val highlights = mutableMapOf<String, String>()
                    while(hasNextEntry()) {
                        val key = key()
                        val value = if (nextHasValue()) {
                            deserializeString()
                        } else {
                            deserializeNull()
                            continue
                        }
                        highlights[key] = value
                    }
                    highlights
                }

                idDescriptor.index -> builder.id = deserializeString()
                // Null marks the end of the Hit object; any other unmatched index is skipped with
                // skipValue.
                null -> break
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
