package aws.sdk.kotlin.services.cloudsearchdomain.transform

import aws.sdk.kotlin.services.cloudsearchdomain.model.FieldStats
import aws.sdk.kotlin.services.cloudsearchdomain.model.Hit
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import com.fasterxml.jackson.core.JsonParseException
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class ReadersTest {
    private fun json(text: String) = JsonDeserializer(text.toByteArray())

    @Test
    fun readsFieldStats() {
        val stats = deserializeFieldStatsDocument(json(
            """{"count":3,"max":"9","mean":"5.5","min":"2","missing":1,"stddev":2.5,"sum":16.5,"sumOfSquares":105.25}"""
        ))
        val expected = FieldStats {
            count = 3; max = "9"; mean = "5.5"; min = "2"; missing = 1; stddev = 2.5; sum = 16.5; sumOfSquares = 105.25
        }
        assertEquals(expected, stats)
        // A double may be written as an integer; absent keys keep the builder's defaults.
        assertEquals(FieldStats { sum = 16.0 }, deserializeFieldStatsDocument(json("""{"sum":16}""")))
    }

    // Null map values and list elements are dropped, and the unknown key "other" is skipped with
    // all it nests.
    @Test
    fun readsHitDroppingNullsAndSkippingUnknownKeys() {
        val hit = deserializeHitDocument(json(
            """{"id":"d1","fields":{"title":["A",null,"B"],"gone":null},"exprs":{"score":"1.5","x":null},""" +
                """"highlights":{"title":"<em>A</em>"},"other":{"n":[1,{"m":2}]}}"""
        ))
        assertEquals("Hit(exprs={score=1.5},fields={title=[A, B]},highlights={title=<em>A</em>},id=d1)", hit.toString())
    }

    // Each hit is read on the same deserializer; keys a hit lacks keep the builder's null.
    @Test
    fun readsHitsDroppingNullHits() {
        val hits = deserializeHitsDocument(json(
            """{"found":2,"start":0,"cursor":"c1","hit":[{"id":"d1"},null,{"id":"d2","fields":{"year":["1977"]}}]}"""
        ))
        assertEquals(2L, hits.found)
        assertEquals("c1", hits.cursor)
        assertEquals(listOf(Hit { id = "d1" }, Hit { id = "d2"; fields = mapOf("year" to listOf("1977")) }), hits.hit)
    }

    @Test
    fun valueOfAnotherTypeFails() {
        assertFailsWith<JsonParseException> { deserializeFieldStatsDocument(json("""{"count":"3"}""")) }
        assertFailsWith<JsonParseException> { deserializeHitDocument(json("""{"fields":{"title":"A"}}""")) }
    }
}
