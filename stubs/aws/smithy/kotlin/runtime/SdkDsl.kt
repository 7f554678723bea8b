// Stand-in for the runtime's DSL marker, written from its callers in this project: the model builders.
package aws.smithy.kotlin.runtime

/**
 * Marks the model builders, so a block for one builder can't reach the members of an outer one.
 */
@DslMarker
annotation class SdkDsl
