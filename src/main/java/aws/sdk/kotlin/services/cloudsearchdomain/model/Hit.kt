package aws.sdk.kotlin.services.cloudsearchdomain.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Information about a document that matches the search request.
 */
class Hit private constructor(builder: Builder) {
    /**
     * The expressions returned from a document that matches the search request.
     */
    val exprs: Map<String,String>?
    /**
     * The fields returned from a document that matches the search request.
     */
    val fields: Map<String,List<String>>?
    /**
     * The highlights returned from a document that matches the search request.
     */
    val highlights: Map<String,String>?
    /**
     * The document ID of a document that matches the search request.
     */
    val id: String?

    init {
        this.exprs = builder.exprs
        this.fields = builder.fields
        this.highlights = builder.highlights
        this.id = builder.id
    }

    companion object {
        /**
         * Lets callers write Hit { id = "a" }; members left unset stay null.
         */
        operator fun invoke(block: Builder.() -> Unit): Hit = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("Hit(")
        append("exprs=$exprs,")
        append("fields=$fields,")
        append("highlights=$highlights,")
        append("id=$id")
        append(")")
    }

    override fun hashCode(): Int {
        // Null members hash as 0. Every member compared in equals must feed into this hash, or
        // equal Hits could hash differently.
        var result = exprs?.hashCode() ?: 0
        result = 31 * result + (fields?.hashCode() ?: 0)
        result = 31 * result + (highlights?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Hit
        if (exprs != other.exprs) return false
        // The fields maps match only when each key maps to a list with the same values in the same
        // order. Key insertion order doesn't matter.
        if (fields != other.fields) return false
        if (highlights != other.highlights) return false
        if (id != other.id) return false

        return true
    }

    /**
     * With the default empty block this yields an equal Hit that shares the same maps.
     */
    inline fun copy(block: Builder.() -> Unit = {}): Hit = Builder(this).apply(block).build()

    /**
     * DSL builder for [aws.sdk.kotlin.services.cloudsearchdomain.model.Hit]
     */
    @SdkDsl
    class Builder {
        /**
         * The expressions returned from a document that matches the search request.
         */
        var exprs: Map<String,String>? = null
        /**
         * The fields returned from a document that matches the search request.
         */
        var fields: Map<String,List<String>>? = null
        /**
         * The highlights returned from a document that matches the search request.
         */
        var highlights: Map<String,String>? = null
        /**
         * The document ID of a document that matches the search request.
         */
        var id: String? = null

        // Published so the public inline copy can call it.
        @PublishedApi()
        internal constructor()

        @PublishedApi()
        internal constructor(x: Hit) : this() {
            // Assigns the same map references, so a copy shares its exprs, fields and highlights
            // with the source Hit.
            this.exprs = x.exprs
            this.fields = x.fields
            this.highlights = x.highlights
            this.id = x.id
        }

        @PublishedApi()
        internal fun build(): Hit = Hit(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
