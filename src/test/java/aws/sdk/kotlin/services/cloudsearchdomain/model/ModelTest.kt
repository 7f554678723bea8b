/*
 * Checks that the FieldStats, Hit and Hits models built through builder blocks get the expected
 * defaults, and that copy, equals, hashCode and toString act on values. The tests also check that
 * list order counts in comparisons and that copies keep shared references.
 */
package aws.sdk.kotlin.services.cloudsearchdomain.model

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals
import kotlin.test.assertNull
import kotlin.test.assertSame

class ModelTest {
    @Test
    fun fieldStatsDefaultsCopyEqualityAndText() {
        val stats = FieldStats { count = 3; max = "9" }
        // Keys left unset keep the builder defaults: missing and sum read as zero, while mean
        // stays null.
        assertEquals(0L, stats.missing)
        assertEquals(0.0, stats.sum)
        assertNull(stats.mean)
        // The text lists every field in alphabetical order, unset ones included.
        assertEquals(
            "FieldStats(count=3,max=9,mean=null,min=null,missing=0,stddev=0.0,sum=0.0,sumOfSquares=0.0)",
            stats.toString(),
        )

        // copy runs its block over the original's values and leaves the original unchanged, as the
        // check on stats.sum shows.
        val copy = stats.copy { sum = 1.0 }
        assertEquals(FieldStats { count = 3; max = "9"; sum = 1.0 }, copy)
        assertEquals(0.0, stats.sum)

        // Doubles compare as Double.equals does: NaN equals NaN, 0.0 differs from -0.0.
        val nan = FieldStats { stddev = Double.NaN }
        assertEquals(FieldStats { stddev = Double.NaN }, nan)
        assertEquals(FieldStats { stddev = Double.NaN }.hashCode(), nan.hashCode())
        assertNotEquals(FieldStats { sum = 0.0 }, FieldStats { sum = -0.0 })
    }

    @Test
    fun hitCopySharesMapsAndComparesFieldsInOrder() {
        val hit = Hit { id = "d1"; fields = mapOf("title" to listOf("A")) }
        val copy = hit.copy()
        assertEquals(hit, copy)
        // A plain copy keeps the same map instance, not a duplicate.
        assertSame(hit.fields, copy.fields)

        val same = Hit { id = "d1"; fields = mapOf("title" to listOf("A")) }
        assertEquals(hit, same)
        assertEquals(hit.hashCode(), same.hashCode())
        // Equality looks inside the lists, so the same values in another order differ.
        assertNotEquals(
            Hit { fields = mapOf("title" to listOf("A", "B")) },
            Hit { fields = mapOf("title" to listOf("B", "A")) },
        )
    }

    @Test
    fun hitsEqualityCountsHitOrderAndCopySharesList() {
        val a = Hit { id = "a" }
        val b = Hit { id = "b" }
        val hits = Hits { found = 2; hit = listOf(a, b) }
        assertEquals(Hits { found = 2; hit = listOf(a, b) }, hits)
        assertEquals(Hits { found = 2; hit = listOf(a, b) }.hashCode(), hits.hashCode())
        // Swapping the hit order makes two Hits unequal even with the same found count.
        assertNotEquals(Hits { found = 2; hit = listOf(b, a) }, hits)
        // Changing only cursor in a copy still keeps the original hit list by reference.
        assertSame(hits.hit, hits.copy { cursor = "c" }.hit)
    }
}
