package aws.sdk.kotlin.services.cloudsearchdomain.example

import aws.sdk.kotlin.services.cloudsearchdomain.transform.deserializeFieldStatsDocument
import aws.sdk.kotlin.services.cloudsearchdomain.transform.deserializeHitDocument
import aws.sdk.kotlin.services.cloudsearchdomain.transform.deserializeHitsDocument
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import java.io.File

/**
 * Reads a JSON file as hits, hit or stats and prints what it built, for example
 * `hits example/hits.json`.
 */
fun main(args: Array<String>) {
    val reader = when (args.getOrNull(0)) {
        "hits" -> ::deserializeHitsDocument
        "hit" -> ::deserializeHitDocument
        "stats" -> ::deserializeFieldStatsDocument
        else -> error("usage: hits|hit|stats FILE.json")
    }
    println(reader(JsonDeserializer(File(args[1]).readBytes())))
}
