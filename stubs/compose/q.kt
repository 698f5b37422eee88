// Stands for q.Callback, a class of the obfuscated package q that no library call in the tree identifies (an R8
// lambda group built by its kind, most likely). Its one use, BlockListViewModel's `callback = Callback(17)`, keeps
// an instance that nothing reads; this holds the kind only, until the class is known.
@file:Suppress("unused")

package q

class Callback(val kind: Int)
