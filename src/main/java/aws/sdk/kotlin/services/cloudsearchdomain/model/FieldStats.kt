package aws.sdk.kotlin.services.cloudsearchdomain.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The statistics for a field calculated in the request.
 */
class FieldStats private constructor(builder: Builder) {
    /**
     * The number of documents that contain a value in the specified field in the result set.
     */
    val count: Long
    /**
     * The maximum value found in the specified field in the result set.
     */
    val max: String?
    /**
     * The average of the values found in the specified field in the result set.
     */
    val mean: String?
    /**
     * The minimum value found in the specified field in the result set.
     */
    val min: String?
    /**
     * The number of documents that do not contain a value in the specified field in the result set.
     */
    val missing: Long
    /**
     * The standard deviation of the values in the specified field in the result set.
     */
    val stddev: Double
    /**
     * The sum of all values in the specified field in the result set.
     */
    val sum: Double
    /**
     * The sum of all squared values in the specified field in the result set.
     */
    val sumOfSquares: Double

    /**
     * Values are read once from the builder, so later builder changes never reach this object. An
     * unset count or missing reads as 0 and an unset sum as 0.0, so an absent value can't be told
     * apart from a real zero.
     */
    init {
        this.count = builder.count
        this.max = builder.max
        this.mean = builder.mean
        this.min = builder.min
        this.missing = builder.missing
        this.stddev = builder.stddev
        this.sum = builder.sum
        this.sumOfSquares = builder.sumOfSquares
    }

    companion object {
        /**
         * Lets callers write FieldStats { count = 3 }; members not set in the block keep the
         * builder defaults.
         */
        operator fun invoke(block: Builder.() -> Unit): FieldStats = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("FieldStats(")
        append("count=$count,")
        append("max=$max,")
        append("mean=$mean,")
        append("min=$min,")
        append("missing=$missing,")
        append("stddev=$stddev,")
        append("sum=$sum,")
        append("sumOfSquares=$sumOfSquares")
        append(")")
    }

    override fun hashCode(): Int {
        var result = count.hashCode()
        result = 31 * result + (max?.hashCode() ?: 0)
        result = 31 * result + (mean?.hashCode() ?: 0)
        result = 31 * result + (min?.hashCode() ?: 0)
        result = 31 * result + missing.hashCode()
        // Each Double hashes by its bits, so 0.0 and -0.0 give different results, in step with the
        // equals check on the same member.
        result = 31 * result + stddev.hashCode()
        result = 31 * result + sum.hashCode()
        result = 31 * result + sumOfSquares.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other fails here, since null?.javaClass is null and this class is not.
        if (javaClass != other?.javaClass) return false

        other as FieldStats
        if (count != other.count) return false
        if (max != other.max) return false
        if (mean != other.mean) return false
        if (min != other.min) return false
        if (missing != other.missing) return false
        // Double.equals treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which matches Double.hashCode so equal objects always hash equally.
        if (!(stddev.equals(other.stddev))) return false
        if (!(sum.equals(other.sum))) return false
        if (!(sumOfSquares.equals(other.sumOfSquares))) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): FieldStats = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        /**
         * The number of documents that contain a value in the specified field in the result set.
         */
        var count: Long = 0
        /**
         * The maximum value found in the specified field in the result set.
         */
        var max: String? = null
        /**
         * The average of the values found in the specified field in the result set.
         */
        var mean: String? = null
        /**
         * The minimum value found in the specified field in the result set.
         */
        var min: String? = null
        /**
         * The number of documents that do not contain a value in the specified field in the result set.
         */
        var missing: Long = 0
        /**
         * The standard deviation of the values in the specified field in the result set.
         */
        var stddev: Double = 0.0
        /**
         * The sum of all values in the specified field in the result set.
         */
        var sum: Double = 0.0
        /**
         * The sum of all squared values in the specified field in the result set.
         */
        var sumOfSquares: Double = 0.0

        @PublishedApi()
        internal constructor()

        // Internal but published, so the public inline copy can call it from caller code.
        @PublishedApi()
        internal constructor(x: FieldStats) : this() {
            this.count = x.count
            this.max = x.max
            this.mean = x.mean
            this.min = x.min
            this.missing = x.missing
            this.stddev = x.stddev
            this.sum = x.sum
            this.sumOfSquares = x.sumOfSquares
        }

        @PublishedApi()
        internal fun build(): FieldStats = FieldStats(this)

        // Returns the builder unchanged; every member already has a default or accepts null.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
