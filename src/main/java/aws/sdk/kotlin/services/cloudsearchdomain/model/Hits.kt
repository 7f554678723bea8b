package aws.sdk.kotlin.services.cloudsearchdomain.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The collection of documents that match the search request.
 */
class Hits private constructor(builder: Builder) {
    /**
     * A cursor that can be used to retrieve the next set of matching documents when you want to page through a large result set.
     */
    val cursor: String?
    /**
     * The total number of documents that match the search request.
     */
    val found: Long
    /**
     * A document that matches the search request.
     */
    val hit: List<Hit>?
    /**
     * The index of the first matching document.
     */
    val start: Long

    /**
     * An unset found or start is 0, so an unset total reads as no matches and an unset start as
     * index 0.
     */
    init {
        this.cursor = builder.cursor
        this.found = builder.found
        this.hit = builder.hit
        this.start = builder.start
    }

    companion object {
        /**
         * Members left unset in the block keep the defaults shown in Builder.
         */
        operator fun invoke(block: Builder.() -> Unit): Hits = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("Hits(")
        append("cursor=$cursor,")
        append("found=$found,")
        append("hit=$hit,")
        append("start=$start")
        append(")")
    }

    override fun hashCode(): Int {
        // A null cursor or hit adds 0, and found and start hash by value.
        var result = cursor?.hashCode() ?: 0
        result = 31 * result + (found.hashCode())
        result = 31 * result + (hit?.hashCode() ?: 0)
        result = 31 * result + (start.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Hits
        if (cursor != other.cursor) return false
        if (found != other.found) return false
        // List elements are compared in order through Hit.equals, so the same matches in a
        // different order make two Hits unequal.
        if (hit != other.hit) return false
        if (start != other.start) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): Hits = Builder(this).apply(block).build()

    /**
     * DSL builder for [aws.sdk.kotlin.services.cloudsearchdomain.model.Hits]
     */
    @SdkDsl
    class Builder {
        /**
         * A cursor that can be used to retrieve the next set of matching documents when you want to page through a large result set.
         */
        var cursor: String? = null
        /**
         * The total number of documents that match the search request.
         */
        var found: Long = 0
        /**
         * A document that matches the search request.
         */
        var hit: List<Hit>? = null
        /**
         * The index of the first matching document.
         */
        var start: Long = 0

        @PublishedApi()
        internal constructor()

        @PublishedApi()
        internal constructor(x: Hits) : this() {
            this.cursor = x.cursor
            this.found = x.found
            // Shares the same list reference as the source rather than a new list.
            this.hit = x.hit
            this.start = x.start
        }

        @PublishedApi()
        internal fun build(): Hits = Hits(this)

        // Returns the builder unchanged; found and start already default to 0 and the rest accept
        // null.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
