package app.icons

/**
 * A QR code of [text] (byte mode, error correction level L, mask 0) in the smallest of versions 1 to 4 that holds it:
 * [modules] is its square of dark modules, row by row. The share footer's code carries the store link, well under
 * version 4's 78 bytes.
 */
class QrCode(text: String) {
    val size: Int
    val modules: Array<BooleanArray>
    private val function: Array<BooleanArray>

    init {
        val bytes = text.toByteArray(Charsets.UTF_8)
        val version = (1..4).firstOrNull { bytes.size <= DATA_CODEWORDS[it] - 2 } ?: throw IllegalArgumentException("too long for a QR code: ${bytes.size}")
        size = version * 4 + 17
        modules = Array(size) { BooleanArray(size) }
        function = Array(size) { BooleanArray(size) }
        drawFunctionPatterns(version)
        val data = dataCodewords(bytes, DATA_CODEWORDS[version])
        drawCodewords(data + reedSolomon(data, ECC_CODEWORDS[version]))
    }

    private fun set(x: Int, y: Int, dark: Boolean) {
        modules[y][x] = dark
        function[y][x] = true
    }

    private fun drawFunctionPatterns(version: Int) {
        for (i in 0 until size) {
            set(6, i, i % 2 == 0)
            set(i, 6, i % 2 == 0)
        }
        for ((cx, cy) in listOf(3 to 3, size - 4 to 3, 3 to size - 4)) {
            for (dy in -4..4) for (dx in -4..4) {
                val x = cx + dx
                val y = cy + dy
                val dist = maxOf(Math.abs(dx), Math.abs(dy))
                if (x in 0 until size && y in 0 until size) set(x, y, dist != 2 && dist != 4)
            }
        }
        if (version >= 2) {
            val p = version * 4 + 10
            for (dy in -2..2) for (dx in -2..2) set(p + dx, p + dy, maxOf(Math.abs(dx), Math.abs(dy)) != 1)
        }
        // Format information: level L (01) and mask 0, with its BCH check bits.
        val format = 1 shl 3
        var rem = format
        repeat(10) { rem = (rem shl 1) xor ((rem ushr 9) * 0x537) }
        val bits = ((format shl 10) or rem) xor 0x5412
        fun bit(i: Int) = (bits ushr i) and 1 != 0
        for (i in 0..5) set(8, i, bit(i))
        set(8, 7, bit(6))
        set(8, 8, bit(7))
        set(7, 8, bit(8))
        for (i in 9 until 15) set(14 - i, 8, bit(i))
        for (i in 0 until 8) set(size - 1 - i, 8, bit(i))
        for (i in 8 until 15) set(8, size - 15 + i, bit(i))
        set(8, size - 8, true)
    }

    /** Mode, length, the bytes, the terminator, then the pad bytes up to [capacity] codewords. */
    private fun dataCodewords(bytes: ByteArray, capacity: Int): IntArray {
        val bits = ArrayList<Boolean>()
        fun append(value: Int, count: Int) = (count - 1 downTo 0).forEach { bits.add((value ushr it) and 1 != 0) }
        append(0b0100, 4)
        append(bytes.size, 8)
        bytes.forEach { append(it.toInt() and 0xFF, 8) }
        append(0, minOf(4, capacity * 8 - bits.size))
        while (bits.size % 8 != 0) bits.add(false)
        var pad = 0xEC
        while (bits.size < capacity * 8) {
            append(pad, 8)
            pad = pad xor 0xEC xor 0x11
        }
        return IntArray(capacity) { i -> (0 until 8).fold(0) { acc, j -> (acc shl 1) or (if (bits[i * 8 + j]) 1 else 0) } }
    }

    /** The zigzag from the bottom right, two columns at a time, with mask 0 applied to every data module. */
    private fun drawCodewords(codewords: IntArray) {
        var i = 0
        var right = size - 1
        while (right >= 1) {
            if (right == 6) right = 5
            for (vert in 0 until size) for (j in 0..1) {
                val x = right - j
                val upward = ((right + 1) and 2) == 0
                val y = if (upward) size - 1 - vert else vert
                if (function[y][x]) continue
                val dark = i < codewords.size * 8 && (codewords[i ushr 3] ushr (7 - (i and 7))) and 1 != 0
                if (i < codewords.size * 8) i++
                modules[y][x] = dark xor ((x + y) % 2 == 0)
            }
            right -= 2
        }
    }

    private companion object {
        /** Data and error-correction codewords of versions 1 to 4 at level L, each one block. */
        val DATA_CODEWORDS = intArrayOf(0, 19, 34, 55, 80)
        val ECC_CODEWORDS = intArrayOf(0, 7, 10, 15, 20)

        fun multiply(x: Int, y: Int): Int {
            var z = 0
            for (i in 7 downTo 0) {
                z = (z shl 1) xor ((z ushr 7) * 0x11D)
                z = z xor (((y ushr i) and 1) * x)
            }
            return z
        }

        fun reedSolomon(data: IntArray, degree: Int): IntArray {
            val divisor = IntArray(degree)
            divisor[degree - 1] = 1
            var root = 1
            repeat(degree) {
                for (j in 0 until degree) {
                    divisor[j] = multiply(divisor[j], root)
                    if (j + 1 < degree) divisor[j] = divisor[j] xor divisor[j + 1]
                }
                root = multiply(root, 0x02)
            }
            val result = IntArray(degree)
            for (b in data) {
                val factor = b xor result[0]
                System.arraycopy(result, 1, result, 0, degree - 1)
                result[degree - 1] = 0
                for (k in 0 until degree) result[k] = result[k] xor multiply(divisor[k], factor)
            }
            return result
        }
    }
}
