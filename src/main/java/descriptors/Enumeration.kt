/*
 * Implements SerialDescriptor as a snapshot of a DescriptorBuilder. Construction copies the
 * builder's lists into arrays and builds a name-to-index map. Element lookups are array or map
 * reads. equals compares serialName, type parameters, element count, and each element descriptor's
 * serialName and kind. The lazily computed hash uses only serialName and type parameters.
 */
package descriptors

import decoding.CompositeDecoder
import internals.CachedNames
import internals.compactArray
import kinds.SerialKind

class Enumeration(override val serialName: String,
                  override val kind: SerialKind,
                  override val elementsCount: Int,
                  typeParameters: List<SerialDescriptor>,
                  builder: DescriptorBuilder) : SerialDescriptor, CachedNames {

    /**
     * Copied at construction, so later changes to the builder do not affect this descriptor.
     */
    override val serialNames: Set<String> = builder.serialNames.toHashSet()

    private val namesArray: Array<String> = builder.serialNames.toTypedArray()

    private val elementDescriptors: Array<SerialDescriptor> = builder.elementDescriptors.compactArray()

    private val elementAnnotations: Array<List<Annotation>> = builder.elementAnnotations.toTypedArray()

    private val elementOptionality: BooleanArray = builder.elementOptionality.toBooleanArray()

    /**
     * Names are unique because DescriptorBuilder rejects duplicates, so each name maps to exactly
     * one index.
     */
    private val name2Index: Map<String, Int> = buildMap {
        for (i in namesArray.indices) put(namesArray[i], i)
    }

    @JvmField
    val typeParameterDescriptors: Array<SerialDescriptor> = typeParameters.compactArray()

    override fun getElementName(index: Int): String = namesArray[index]

    /**
     * A name with no element returns UNKNOWN_NAME instead of throwing.
     */
    override fun getElementIndex(name: String): Int = name2Index[name] ?: CompositeDecoder.UNKNOWN_NAME

    override val isNullable: Boolean
        get() = false

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

    /**
     * Optionality comes from the builder, which marks every element added through addElement as
     * required.
     */
    override fun isElementOptional(index: Int): Boolean = elementOptionality[index]

    public override val annotations: List<Annotation>
        get() = emptyList()

    override val isInline: Boolean
        get() = false

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Enumeration) return false
        if (serialName != other.serialName) return false
        // contentEquals compares the type parameter arrays element by element rather than by
        // reference.
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.elementsCount) return false
        // Only each element descriptor's serialName and kind are compared; element names,
        // annotations and optionality do not affect equality.
        for (i in 0 until elementsCount) {
            if (elementDescriptors[i].serialName != other.elementDescriptors[i].serialName) return false
            if (elementDescriptors[i].kind != other.elementDescriptors[i].kind) return false
        }
        return true
    }

    /**
     * Computed once on first use. Two descriptors that are equal share serialName and type
     * parameters, so their hashes match.
     */
    private val hashCode: Int by lazy {
        31 * serialName.hashCode() + typeParameterDescriptors.contentHashCode()
    }

    public override fun hashCode(): Int = hashCode

    /**
     * A descriptor named "Pair" with elements a and b whose descriptors are named "Int" prints as
     * "Pair(a: Int, b: Int)".
     */
    public override fun toString(): String = (0 until elementsCount).joinToString(", ", "$serialName(", ")") { i -> getElementName(i) + ": " + getElementDescriptor(i).serialName }
}
