/*
 * A no-argument function object that dispatches on kind over two captured values. It finds the
 * first regex match in an input, gets or builds the element descriptor of an enum serializer, or
 * builds the map from JSON alternative names to element indexes for a descriptor. Unknown kinds
 * return null.
 */
package app.chain

import kotlinx.serialization.descriptors.SerialDescriptor as Descriptor
import kotlinx.serialization.descriptors.SerialKind as EnumKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames as Name
import kotlinx.serialization.internal.EnumDescriptor as EnumEntries
import kotlinx.serialization.internal.EnumSerializer as EnumHolder
import validation.Checker
import kotlinx.serialization.json.internal.JsonException as Conflict

/** Library lambdas copied into Thunk (kinds 0, 2 and 3), moved out of it; the build takes them from the libraries. */
class Thunk(val kind: Int, val data1: Any?, val data2: Any?) : () -> Any? {
	override fun invoke(): Any? = when (kind) {
		0 -> {
			val regex = data1 as kotlin.text.Regex
			val input = data2 as CharSequence
			val matcher = regex.toPattern().matcher(input)
			// The matcher only checks that some match exists; the result itself comes from
			// Regex.find from index 0, or is null.
			if (matcher.find(0)) regex.find(input, 0) else null
		}
		2 -> {
			val holder = data1 as EnumHolder
			val serialName = data2 as String
			var options = holder.options
			// Built options are returned but not stored on the holder, so they are rebuilt on
			// every call while holder.options is null.
			if (options == null) {
				// Elements are added in the order of holder.values, so each element's index
				// matches its constant's ordinal.
				val values = holder.values
				options = EnumEntries(serialName, values.size)
				for (named in values) options.add(named.name, false)
			}
			options
		}
		3 -> {
			val descriptor = data1 as Descriptor
			val json = data2 as Json
			// Build reverse name map
			val namingResult = LinkedHashMap<String, Int>()
			val configuration = json.configuration

			// The check runs before any name is read, and anything it throws ends the build.
			Checker.check(descriptor, json)
			// Collect annotation renames only
			for (i in 0..<descriptor.elementsCount) {
				// Elements with no Name annotation, or with more than one, are skipped.
				val annotation = descriptor.getElementAnnotations(i).filterIsInstance<Name>().singleOrNull()
					?: continue

				val names = annotation.names
				if (names != null) {
					// Each alternative name maps to the index of the element that declared it, so
					// the map leads from a JSON key back to an element.
					for (name in names) {
						// The word used in the error message follows the descriptor's kind: enum
						// value for enums, property for anything else.
						val entity = if (descriptor.kind == EnumKind.ENUM) "enum value" else "property"

						// A name used twice throws, whether by the same element or by two
						// elements. The message names both elements.
						if (name in namingResult) throw Conflict(
							"The suggested name '$name' for $entity ${descriptor.getElementName(i)} is already one of the names for $entity ${
								descriptor.getElementName(
									namingResult.getValue(name)
								)
							} in $descriptor"
						)

						// For example, element 2 declaring names a and b stores a to 2 and b to 2;
						// a later element that also declares b throws.
						namingResult[name] = i
					}
				}
			}

			// An empty result is returned as emptyMap instead of the built map.
			if (namingResult.isNotEmpty()) namingResult else emptyMap()
		}
		else -> null
	}
}
