/*
 * Collects a descriptor's elements into four parallel lists, and addElement keeps those lists the
 * same length. A private name set rejects duplicate element names.
 */
package descriptors

class DescriptorBuilder internal constructor(val serialName: String) {
    @JvmField
    val serialNames: ArrayList<String> = ArrayList()

    /**
     * This set exists only for the duplicate check and is never exposed.
     */
    private val serialNamesSet: HashSet<String> = HashSet()

    @JvmField
    val elementDescriptors: ArrayList<SerialDescriptor> = ArrayList()

    @JvmField
    val elementAnnotations: ArrayList<List<Annotation>> = ArrayList()

    @JvmField
    val elementOptionality: ArrayList<Boolean> = ArrayList()

    public fun addElement(name: String, descriptor: SerialDescriptor) {
        // The check runs before any list is changed, so a rejected name leaves all four lists
        // untouched.
        require(serialNamesSet.add(name)) { "Element with name '$name' is already registered in $serialName" }
        serialNames.add(name)
        elementDescriptors.add(descriptor)
        elementAnnotations.add(emptyList())
        // Every element added here has no annotations and is marked required.
        elementOptionality.add(false)
    }
}
