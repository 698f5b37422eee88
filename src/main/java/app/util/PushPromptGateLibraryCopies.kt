/*
 * Static helpers gathered in an abstract class's companion. They cover unsigned decimal parsing
 * into UInt and ULong with overflow checks, Cache-Control header parsing, RecyclerView scrollbar
 * extent and range, an image scale factor and a dependency cycle check over components. They also
 * include a Compose back-press hook, navigation controller setup, Custom Tabs package lookup,
 * float packing and small JSON and resource helpers. None calls another, and none needs a call
 * order. The only shared state is errorOutlineCache, which errorOutlineIcon fills on its first
 * call. The file-level suppression lets the code refer to declarations the compiler would
 * otherwise report as invisible.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.util

// Copies of library code moved out of PushPromptGate (see README); the build takes them from the libraries.
abstract class PushPromptGate : z3.f_2 {

    companion object {
        @JvmField
        var errorOutlineCache: v1.e_2? = null

        /**
         * Writes into operations.p at q, minus the b of the entry at l[m - 1], plus offset. With q
         * = 10, that b = 4 and offset 2, the value lands in p[8].
         */
        @JvmStatic
        fun setSlot(operations: x0.j0_2, offset: Int, value: Any?) {
            operations.p[operations.q - operations.l[operations.m - 1].b + offset] = value
        }

        /**
         * Both slots share one base offset, computed once. This writes the same cells as two
         * setSlot calls.
         */
        @JvmStatic
        fun setSlots(operations: x0.j0_2, firstOffset: Int, firstValue: Any?, secondOffset: Int, secondValue: Any?) {
            // Same base as setSlot, read once. With base 8, offsets 0 and 3 write p[8] and p[11].
            val base = operations.q - operations.l[operations.m - 1].b
            val slots = operations.p
            slots[firstOffset + base] = firstValue
            // When both offsets are equal the second write wins, just as with two setSlot calls in
            // this order.
            slots[base + secondOffset] = secondValue
        }

        @JvmStatic
        fun Modifier.shadow(
            elevation: Dp,
            shape: Shape = RectangleShape,
            ambientColor: Color = DefaultShadowColor,
            spotColor: Color = DefaultShadowColor,
        ): Modifier {
            // clip follows elevation, so the early return fires only for zero or negative
            // elevation. Any positive elevation both draws a shadow and clips to the shape.
            val clip = elevation > 0.dp
            if (elevation <= 0.dp && !clip) {
                return this
            }
            return libraryShadow(elevation, shape, clip, ambientColor, spotColor)
        }

        @JvmStatic
        fun parseUIntOrNull(text: String): UInt? {
            // Accepts an optional leading '+' and decimal digits only. Empty input, a lone "+",
            // any '-' and any other non-digit give null.
            kotlin.text.checkRadix(10)
            val length = text.length
            // An empty string returns null before any character is read, so text[0] below is
            // always in range.
            if (length == 0) return null
            var result = 0
            val firstChar = text[0]
            val start: Int
            // Only a first character below '0' can be a sign. A leading letter, or any other
            // character above '9', takes the else branch and is then rejected by the digit check
            // in the loop.
            if (firstChar < '0') {
                start = 1
                if (length == 1 || firstChar != '+') return null
            } else {
                start = 0
            }
            // Overflow is checked lazily: the exact limit is only computed once the cheap one is exceeded.
            var limitBeforeMul = 119304647
            // Example: "4294967295" parses. For "4294967296" the final add wraps to 0, which is
            // below the shifted value, so it returns null.
            for (index in start until length) {
                // Character.digit also maps non-ASCII decimal digits, such as the full-width '１',
                // to their values, so such strings parse too.
                val digit = Character.digit(text[index].code, 10)
                if (digit < 0) return null
                // The first limit is smaller than the exact one, Integer.divideUnsigned(-1, 10).
                // Crossing it only swaps in the exact limit. A second crossing means the next
                // multiply would overflow.
                if (Integer.compareUnsigned(result, limitBeforeMul) > 0) {
                    if (limitBeforeMul != 119304647) return null
                    limitBeforeMul = Integer.divideUnsigned(-1, 10)
                    if (Integer.compareUnsigned(result, limitBeforeMul) > 0) return null
                }
                // The Int multiply wraps silently. The limit check above keeps result at most
                // 429496729 here, so result * 10 is at most 4294967290 read as unsigned and does
                // not wrap.
                val shifted = result * 10
                result = digit + shifted
                // Unsigned wrap on the digit add shows up as a result smaller than the value
                // before the add.
                if (Integer.compareUnsigned(result, shifted) < 0) return null
            }
            // toUInt keeps the 32 bits, so a result of 4294967295, held as the Int -1, comes back
            // as 4294967295u.
            return result.toUInt()
        }

        /**
         * Same scheme as parseUIntOrNull on 64 bits: an optional '+', decimal digits and a lazy
         * overflow limit, with null on bad or overflowing input. "18446744073709551615" parses.
         * "18446744073709551616" wraps the final add to 0 and gives null.
         */
        @JvmStatic
        fun String.parseULongOrNull(): ULong? {
            kotlin.text.checkRadix(10)
            val length = this.length
            if (length == 0) return null
            var index = 0
            val firstChar = this[0]
            if (firstChar < '0') {
                index = 1
                if (length == 1 || firstChar != '+') return null
            }
            val radix = 10L
            var result = 0L
            var limitBeforeMul = 512409557603043100L
            while (index < length) {
                val digit = Character.digit(this[index].code, 10)
                if (digit < 0) return null
                if (java.lang.Long.compareUnsigned(result, limitBeforeMul) > 0) {
                    if (limitBeforeMul != 512409557603043100L) return null
                    limitBeforeMul = java.lang.Long.divideUnsigned(-1L, radix)
                    if (java.lang.Long.compareUnsigned(result, limitBeforeMul) > 0) return null
                }
                val shifted = result * radix
                // digit is never negative here, so the mask only widens it. The unsigned compare
                // on the next line catches a wrap.
                result = (digit.toLong() and 0xffffffffL) + shifted
                if (java.lang.Long.compareUnsigned(result, shifted) < 0) return null
                index++
            }
            // toULong keeps the 64 bits, so values above Long.MAX_VALUE, held as negative Longs,
            // come back as their unsigned value.
            return result.toULong()
        }

        @JvmStatic
        fun transformedBounds(coordinates: f2.t_2): o1.c_2 {
            val bounds = f2.c1_2.e(coordinates)
            // g is called once per corner, and each result is unpacked below with x taken from the
            // high word and y from the low word.
            val topLeft = coordinates.g(bounds.c())
            val right = bounds.c
            val bottom = bounds.d
            // Each corner is packed with x in the high 32 bits and y in the low 32 bits. The mask
            // stops a negative y's sign bits from overwriting x.
            val bottomRight =
                coordinates.g((right.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL))
            // Returns the first corner's x and y, then the second corner's x and y, each rebuilt
            // from its raw float bits.
            return o1.c_2(
                Float.fromBits((topLeft shr 32).toInt()),
                Float.fromBits((topLeft and 0xffffffffL).toInt()),
                Float.fromBits((bottomRight shr 32).toInt()),
                Float.fromBits((bottomRight and 0xffffffffL).toInt()),
            )
        }

        @Composable
        @JvmStatic
        fun BackPressHandler(enabled: Boolean = true, onBack: () -> Unit) {
            // The callback is created once. Reading onBack through updated state makes it always
            // call the latest lambda without re-registering.
            val currentOnBack by rememberUpdatedState(onBack)
            // remember keeps one callback object while this composable stays in composition, so
            // recomposition does not redo the registration below. The enabled argument sets only
            // the callback's initial state.
            val backCallback = remember {
                object : OnBackPressedCallback(enabled) {
                    override fun handleOnBackPressed() {
                        currentOnBack()
                    }
                }
            }
            // Runs after every successful composition, so enabled tracks the parameter without
            // rebuilding the callback.
            SideEffect {
                backCallback.isEnabled = enabled
            }
            // Throws when nothing provides LocalOnBackPressedDispatcherOwner, so this composable
            // must sit under such an owner.
            val dispatcherOwner = LocalOnBackPressedDispatcherOwner.current
                ?: throw IllegalStateException(
                    "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner",
                )
            val backDispatcher = dispatcherOwner.onBackPressedDispatcher
            val lifecycleOwner = LocalLifecycleOwner.current
            // Re-registers when the lifecycle owner or dispatcher changes. The dispatcher then
            // only invokes the callback while that lifecycle is at least STARTED.
            DisposableEffect(lifecycleOwner, backDispatcher) {
                backDispatcher.addCallback(lifecycleOwner, backCallback)
                // Disposal unregisters the callback when the composable leaves composition, or
                // when a key changes before the effect adds it again with the new owner.
                onDispose {
                    backCallback.remove()
                }
            }
        }

        /**
         * Registers the graph, composable-destination and dialog navigators on the controller's
         * provider before returning it. The graph navigator gets that same provider, so it can
         * look up the navigators added after it.
         */
        @JvmStatic
        fun createController(context: Context): e5.f0_2 {
            val controller = e5.f0_2(context)
            val navigators: androidx.navigation.NavigatorProvider = controller.navigatorProvider
            navigators.addNavigator(androidx.navigation.compose.ComposeNavGraphNavigator(navigators))
            controller.navigatorProvider.addNavigator(androidx.navigation.compose.ComposeNavigator())
            controller.navigatorProvider.addNavigator(androidx.navigation.compose.DialogNavigator())
            return controller
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <E> build(builder: fb.c_2<E>): fb.c_2<E> {
            // Once g is set, this builder is returned as is when f > 0. Otherwise the shared c_2.h
            // instance is returned and the builder is dropped.
            builder.j()
            builder.g = true
            if (builder.f > 0) {
                return builder
            }
            // Erasure means the cast is not checked at run time, so the one shared c_2.h object
            // serves every E.
            return fb.c_2.h as fb.c_2<E>
        }

        @JvmStatic
        fun scrollExtent(
            state: androidx.recyclerview.widget.RecyclerView.State,
            orientation: androidx.recyclerview.widget.OrientationHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager,
            smoothScrollbarEnabled: Boolean,
        ): Int {
            // No children, no items, or a missing first or last child each give 0.
            if (layoutManager.childCount != 0 && state.itemCount != 0 && startChild != null && endChild != null) {
                if (!smoothScrollbarEnabled) {
                    // Without smooth scrolling the extent counts items inclusively. Positions 3
                    // and 7 give |3 - 7| + 1 = 5, whichever child comes first.
                    return Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
                }
                // With smooth scrolling the extent is the pixel span from the first child's
                // decorated start to the last child's decorated end. It is capped at totalSpace,
                // so start 20 and end 1100 with totalSpace 1000 give 1080, then 1000.
                val extent = orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild)
                return Math.min(orientation.totalSpace, extent)
            }
            return 0
        }

        @JvmStatic
        fun scrollRange(
            state: androidx.recyclerview.widget.RecyclerView.State,
            orientation: androidx.recyclerview.widget.OrientationHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager,
            smoothScrollbarEnabled: Boolean,
        ): Int {
            if (layoutManager.childCount != 0 && state.itemCount != 0 && startChild != null && endChild != null) {
                if (smoothScrollbarEnabled) {
                    val laidOutArea = orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild)
                    val laidOutRange = Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
                    // Estimates the whole range from the average pixels per laid-out item. 1000
                    // pixels over 5 items, with 50 items in total, gives 200 * 50 = 10000; the
                    // float result is truncated toward zero.
                    return (laidOutArea.toFloat() / laidOutRange * state.itemCount).toInt()
                }
                // Without smooth scrolling the range is counted in items, matching the item-count
                // extent of scrollExtent.
                return state.itemCount
            }
            return 0
        }

        /**
         * Divides in doubles, so a zero source side gives Infinity or NaN instead of throwing.
         */
        @JvmStatic
        fun scaleFactor(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: coil.size.Scale): Double {
            // Both sides are widened to Double before dividing, so a destination of 2 over a
            // source of 3 gives about 0.67 rather than Int division's 0.
            val widthRatio = dstWidth.toDouble() / srcWidth
            val heightRatio = dstHeight.toDouble() / srcHeight
            // Example: a 100x50 source into 200x200 gives ratios 2 and 4. Ordinal 0 takes the
            // larger (4) so the target is covered. Ordinal 1 takes the smaller (2) so the source
            // fits inside.
            return when (scale.ordinal) {
                0 -> Math.max(widthRatio, heightRatio)
                1 -> Math.min(widthRatio, heightRatio)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun fromBytes(bytes: ByteArray, creator: Parcelable.Creator<*>): com.google.android.gms.common.internal.safeparcel.SafeParcelable {
            // A null creator throws here, before any Parcel is taken from the pool.
            com.google.android.gms.common.internal.Preconditions.checkNotNull(creator)
            val parcel = Parcel.obtain()
            parcel.unmarshall(bytes, 0, bytes.size)
            // unmarshall leaves the position at the end of the data. Reading must restart at 0, or
            // createFromParcel sees nothing.
            parcel.setDataPosition(0)
            val value = creator.createFromParcel(parcel) as com.google.android.gms.common.internal.safeparcel.SafeParcelable
            // recycle runs only after createFromParcel has returned, so reading is finished before
            // the Parcel goes back to the pool.
            parcel.recycle()
            return value
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun detectCycles(components: ArrayList<*>) {
            // Keys pair a provided type with a set flag. Several components may share a key only
            // when e is non-zero. A second provider for an e == 0 key is rejected.
            val nodesByKey = HashMap<c9.l_2, MutableSet<c9.k>>(components.size)
            // Counts removed nodes. Each component maps to one node even when it provides several
            // types, so the total matches components.size only if every node was removed.
            var processed = 0
            for (element in components) {
                val component = element as c9.c_2<*>
                // One node stands for each component and is shared by every key that component
                // provides, so edges and the removal count work per component.
                val node = c9.k(component)
                for (providedType in component.b as Set<c9.x_2<*>>) {
                    val isSingleton = component.e == 0
                    // The flag is true when e is non-zero. A component with e == 0 and one with e
                    // != 0 that provide the same type land under different keys and do not clash.
                    val key = c9.l_2(providedType, !isSingleton)
                    if (!nodesByKey.containsKey(key)) {
                        nodesByKey[key] = HashSet()
                    }
                    val providers = nodesByKey[key]!!
                    if (providers.isNotEmpty() && isSingleton) {
                        throw IllegalArgumentException("Multiple components provide $providedType.")
                    }
                    providers.add(node)
                }
            }
            // Only dependencies with c == 0 become edges. b tracks what a node needs, c tracks who
            // needs it. A key with no provider is skipped here, not reported.
            for (nodes in nodesByKey.values) {
                for (node in nodes) {
                    for (dependency in node.a.c as Set<c9.m_2>) {
                        if (dependency.c == 0) {
                            // A dependency is looked up under the key whose flag is true only when
                            // its b is 2.
                            val providers = nodesByKey[c9.l_2(dependency.a, dependency.b == 2)] ?: continue
                            for (provider in providers) {
                                node.b.add(provider)
                                provider.c.add(node)
                            }
                        }
                    }
                }
            }
            // Nodes are collected into a set because a multi-type component appears under several
            // keys.
            val allNodes = HashSet<c9.k>()
            for (nodes in nodesByKey.values) {
                allNodes.addAll(nodes)
            }
            // Repeatedly remove nodes nobody depends on; anything left over is part of a cycle.
            val roots = HashSet<c9.k>()
            for (node in allNodes) {
                if (node.c.isEmpty()) {
                    roots.add(node)
                }
            }
            // Kahn-style peeling. The result does not depend on which root is taken first.
            while (roots.isNotEmpty()) {
                val node = roots.iterator().next()
                roots.remove(node)
                processed++
                for (dependency in node.b as HashSet<c9.k>) {
                    dependency.c.remove(node)
                    if (dependency.c.isEmpty()) {
                        roots.add(dependency)
                    }
                }
            }
            // Every node was peeled, so there is no cycle.
            if (processed == components.size) {
                return
            }
            val inCycle = ArrayList<Any?>()
            for (node in allNodes) {
                // Reports only nodes still on both sides of an edge. Nodes merely hanging off a
                // cycle have already been peeled away.
                if (node.c.isNotEmpty() && node.b.isNotEmpty()) {
                    inCycle.add(node.a)
                }
            }
            // Example: C needs A, A needs B and B needs A. Only C starts as a root. Removing it
            // leaves A still needed by B, so processed is 1 of 3 and the message lists A's and B's
            // components.
            throw c9.n_2("Dependency cycle detected: " + Arrays.toString(inCycle.toArray()))
        }

        @JvmStatic
        fun errorOutlineIcon(): v1.e_2 {
            // Built once, then the same vector instance is reused on every later call.
            val cached = errorOutlineCache
            if (cached != null) {
                return cached
            }
            val builder = v1.d_2("Filled.ErrorOutline", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            v1.f0_2.a
            val fill = p1.r0(p1.s_2.b)
            val path = d5.w_2(2)
            path.l(11.0f, 15.0f)
            path.i(2.0f)
            path.r(2.0f)
            path.i(-2.0f)
            path.e()
            path.l(11.0f, 7.0f)
            path.i(2.0f)
            path.r(6.0f)
            path.i(-2.0f)
            path.e()
            path.l(11.99f, 2.0f)
            path.f(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            path.n(4.47f, 10.0f, 9.99f, 10.0f)
            path.f(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
            path.m(17.52f, 2.0f, 11.99f, 2.0f)
            path.e()
            path.l(12.0f, 20.0f)
            path.g(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f)
            path.n(3.58f, -8.0f, 8.0f, -8.0f)
            path.n(8.0f, 3.58f, 8.0f, 8.0f)
            path.n(-3.58f, 8.0f, -8.0f, 8.0f)
            path.e()
            v1.d_2.a(builder, path.a, fill, 14336)
            val icon = builder.b()
            errorOutlineCache = icon
            return icon
        }

        @JvmStatic
        fun findCustomTabsPackage(context: Context, packages: ArrayList<String>): String? {
            var candidates: List<String> = packages
            val packageManager = context.packageManager
            // The default browser for a plain http VIEW intent is tried first. It may appear again
            // in the list, which is harmless.
            val defaultBrowser = packageManager.resolveActivity(
                Intent("android.intent.action.VIEW", Uri.parse("http://")),
                0,
            )
            if (defaultBrowser != null) {
                // The resolved activity's package goes at the head of a new list; packages itself
                // is never modified.
                val packageName = defaultBrowser.activityInfo.packageName
                val withDefault = ArrayList<String>(packages.size + 1)
                withDefault.add(packageName)
                withDefault.addAll(packages)
                candidates = withDefault
            }
            val serviceIntent = Intent("android.support.customtabs.action.CustomTabsService")
            // Returns the first candidate exposing a Custom Tabs service, or null if none do.
            for (candidate in candidates) {
                // One service intent is reused, with only its target package changed for each
                // candidate.
                serviceIntent.setPackage(candidate)
                // resolveService returns null when the package has no matching service or is not
                // visible to this app.
                if (packageManager.resolveService(serviceIntent, 0) != null) {
                    return candidate
                }
            }
            // From API 30, package visibility rules can hide every service unless the manifest
            // declares matching queries, so a miss there gets a warning.
            if (Build.VERSION.SDK_INT >= 30) {
                Log.w(
                    "CustomTabsClient",
                    "Unable to find any Custom Tabs packages, you may need to add a <queries> element to your manifest. See the docs for CustomTabsClient#getPackageName.",
                )
            }
            return null
        }

        /**
         * Directive names match case-insensitively. Numeric fields use -1 for absent, except
         * max-stale, which means Int.MAX_VALUE when given without a number. Example: "max-age=60,
         * private" gives maxAge 60 and isPrivate true.
         */
        @JvmStatic
        fun parseCacheControl(headers: okhttp3.Headers): okhttp3.CacheControl {
            val size = headers.size
            var canUseHeaderValue = true
            var headerValue: String? = null
            var noCache = false
            var noStore = false
            var maxAgeSeconds = -1
            var sMaxAgeSeconds = -1
            var isPrivate = false
            var isPublic = false
            var mustRevalidate = false
            var maxStaleSeconds = -1
            var minFreshSeconds = -1
            var onlyIfCached = false
            var noTransform = false
            var immutable = false
            for (i in 0 until size) {
                val name = headers.name(i)
                val value = headers.value(i)
                if (name.equals("Cache-Control", ignoreCase = true)) {
                    if (headerValue == null) {
                        headerValue = value
                    } else {
                        canUseHeaderValue = false
                    }
                } else if (name.equals("Pragma", ignoreCase = true)) {
                    canUseHeaderValue = false
                } else {
                    // Every other header is skipped before any parsing.
                    continue
                }
                // Tokens end at '=', ',' or ';'. Directive and parameter text are trimmed, unknown
                // directives are ignored, and a quoted parameter keeps its inner whitespace.
                var pos = 0
                while (pos < value.length) {
                    var tokenEnd = pos
                    while (tokenEnd < value.length && !"=,;".contains(value[tokenEnd])) {
                        tokenEnd++
                    }
                    val directive = value.substring(pos, tokenEnd).trim()
                    val parameter: String?
                    if (tokenEnd != value.length && value[tokenEnd] != ',' && value[tokenEnd] != ';') {
                        // Skip the '=' and any whitespace after it.
                        tokenEnd++
                        while (tokenEnd < value.length && (value[tokenEnd] == ' ' || value[tokenEnd] == '\t')) {
                            tokenEnd++
                        }
                        if (tokenEnd < value.length && value[tokenEnd] == '"') {
                            tokenEnd++
                            val closingQuote = value.indexOf('"', tokenEnd).let { if (it == -1) value.length else it }
                            parameter = value.substring(tokenEnd, closingQuote)
                            // After a closing quote, pos points at the separator, so the next pass
                            // reads an empty directive and steps over it. max-age="5", public
                            // yields max-age 5, an empty token, then public.
                            pos = closingQuote + 1
                        } else {
                            pos = tokenEnd
                            while (pos < value.length && !",;".contains(value[pos])) {
                                pos++
                            }
                            // Unquoted parameters stop at ',' or ';' and are trimmed, so "max-age
                            // = 60 ;" gives the parameter "60" for directive "max-age".
                            parameter = value.substring(tokenEnd, pos).trim()
                        }
                    } else {
                        // Steps past the separator, or past the end at the last token, which also
                        // ends the loop.
                        tokenEnd++
                        pos = tokenEnd
                        parameter = null
                    }
                    if ("no-cache".equals(directive, ignoreCase = true)) {
                        noCache = true
                    } else if ("no-store".equals(directive, ignoreCase = true)) {
                        noStore = true
                    } else if ("max-age".equals(directive, ignoreCase = true)) {
                        maxAgeSeconds = parameter.toNonNegativeInt(-1)
                    } else if ("s-maxage".equals(directive, ignoreCase = true)) {
                        sMaxAgeSeconds = parameter.toNonNegativeInt(-1)
                    } else if ("private".equals(directive, ignoreCase = true)) {
                        isPrivate = true
                    } else if ("public".equals(directive, ignoreCase = true)) {
                        isPublic = true
                    } else if ("must-revalidate".equals(directive, ignoreCase = true)) {
                        mustRevalidate = true
                    } else if ("max-stale".equals(directive, ignoreCase = true)) {
                        maxStaleSeconds = parameter.toNonNegativeInt(Int.MAX_VALUE)
                    } else if ("min-fresh".equals(directive, ignoreCase = true)) {
                        minFreshSeconds = parameter.toNonNegativeInt(-1)
                    } else if ("only-if-cached".equals(directive, ignoreCase = true)) {
                        onlyIfCached = true
                    } else if ("no-transform".equals(directive, ignoreCase = true)) {
                        noTransform = true
                    } else if ("immutable".equals(directive, ignoreCase = true)) {
                        immutable = true
                    }
                }
            }
            val rawHeader = if (!canUseHeaderValue) null else headerValue
            return okhttp3.CacheControl(
                noCache,
                noStore,
                maxAgeSeconds,
                sMaxAgeSeconds,
                isPrivate,
                isPublic,
                mustRevalidate,
                maxStaleSeconds,
                minFreshSeconds,
                onlyIfCached,
                noTransform,
                immutable,
                rawHeader,
            )
        }

        @JvmStatic
        fun kotlinx.serialization.json.JsonObjectBuilder.putNumber(key: String, value: Number?) {
            // A null value is stored as JsonNull rather than leaving the key out, and put replaces
            // any earlier value under key.
            put(key, kotlinx.serialization.json.JsonPrimitive(value))
        }

        @JvmStatic
        fun kotlinx.serialization.json.JsonObjectBuilder.putString(key: String, value: String?) {
            // Handles null as putNumber does, storing JsonNull; a non-null string is stored as a
            // quoted JSON string.
            put(key, kotlinx.serialization.json.JsonPrimitive(value))
        }

        @Composable
        @JvmStatic
        fun currentResources(): Resources {
            // Reading the configuration subscribes this composable to configuration changes, so
            // callers recompose and get resources for the new configuration.
            LocalConfiguration.current
            return LocalContext.current.resources
        }

        @JvmStatic
        fun findResourceId(name: String): Int {
            try {
                // Finds a static findResourceByName(String) on ResourceProvider by reflection and
                // invokes it with a null receiver.
                val id = ResourceProvider::class.java
                    .getMethod("findResourceByName", String::class.java)
                    .invoke(null, name) as Int?
                if (id != null) {
                    return id
                }
            } catch (e: ClassNotFoundException) {
            } catch (e: NoSuchMethodException) {
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            }
            // 0 is returned for a null result or any of the caught reflection failures. Other
            // exceptions still propagate, such as a ClassCastException from a non-Int result.
            return 0
        }

        /**
         * Example: packFloats(1f, -1f) gives 0x3F800000_BF800000. Without the mask, the
         * sign-extended low word would overwrite the high bits.
         */
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        /**
         * Collections.singletonList gives an immutable one-element list that may hold null; add or
         * set on it throws UnsupportedOperationException.
         */
        @JvmStatic
        fun listOfSingle(value: Any?): List<Any?> = Collections.singletonList(value)

    }

    /**
     * A subclass supplies this and the two setters below; the companion's helpers never call any
     * of them.
     */
    abstract fun getFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun setActive(active: Boolean)

    abstract fun setEnabled(enabled: Boolean)
}
