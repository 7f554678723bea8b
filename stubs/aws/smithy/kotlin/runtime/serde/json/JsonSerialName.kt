// Stand-in for the runtime's JSON field name trait, written from its callers in this project.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.FieldTrait

/**
 * The key a field has in a JSON object.
 */
class JsonSerialName(val name: String) : FieldTrait
