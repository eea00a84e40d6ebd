// Stand-in for input-mask-android (not served here): checks a mask's brackets and orders the
// characters inside each [] block, mandatory ones first.
package com.redmadrobot.inputmask.helper

/**
 * The library runs these steps through one sanitize method, keeps them private and throws its own
 * FormatError; this stub exposes the steps, has no sanitize, and its checks throw
 * IllegalArgumentException.
 */
class FormatSanitizer {

    /** Brackets do not nest and each one opened is closed; a backslash escapes the next character. */
    fun checkOpenBraces(string: String) {
        var escape = false
        var open: Char? = null
        for (c in string) {
            if (escape) {
                escape = false
                continue
            }
            when (c) {
                '\\' -> escape = true
                '[', '{' -> { require(open == null) { "Nested brackets in mask $string" }; open = c }
                ']' -> { require(open == '[') { "Unbalanced ] in mask $string" }; open = null }
                '}' -> { require(open == '{') { "Unbalanced } in mask $string" }; open = null }
            }
        }
        require(open == null) { "Unclosed bracket in mask $string" }
    }

    /** The mask cut into its [] and {} blocks and the runs of plain characters between them. */
    fun getFormatBlocks(string: String): List<String> {
        val blocks = ArrayList<String>()
        val current = StringBuilder()
        var escape = false
        for (c in string) {
            when {
                escape -> { current.append(c); escape = false }
                c == '\\' -> { current.append(c); escape = true }
                c == '[' || c == '{' -> {
                    if (current.isNotEmpty()) blocks.add(current.toString())
                    current.setLength(0)
                    current.append(c)
                }
                c == ']' || c == '}' -> { current.append(c); blocks.add(current.toString()); current.setLength(0) }
                else -> current.append(c)
            }
        }
        if (current.isNotEmpty()) blocks.add(current.toString())
        return blocks
    }

    /** A [] block that mixes digits, letters and letter-or-digit characters is split into one block per kind. */
    fun divideBlocksWithMixedCharacters(blocks: List<String>): List<String> = blocks.flatMap { block ->
        if (!block.startsWith("[")) return@flatMap listOf(block)
        val parts = ArrayList<String>()
        for (c in block.substring(1, block.length - 1)) {
            if (parts.isNotEmpty() && (c == '…' || kind(parts.last().last()) == kind(c))) parts[parts.lastIndex] = parts.last() + c
            else parts.add(c.toString())
        }
        parts.map { "[$it]" }
    }

    /** Inside a [] block the mandatory characters come first, then the optional ones, then an ellipsis. */
    fun sortFormatBlocks(blocks: List<String>): List<String> = blocks.map { block ->
        if (!block.startsWith("[")) block
        else "[" + block.substring(1, block.length - 1).toList().sortedBy { rank(it) }.joinToString("") + "]"
    }

    private fun kind(c: Char) = when (c) {
        '0', '9' -> 0
        'A', 'a' -> 1
        else -> 2
    }

    private fun rank(c: Char) = when (c) {
        '9', 'a', '-' -> 1
        '…' -> 2
        else -> 0
    }
}
