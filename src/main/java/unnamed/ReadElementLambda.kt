/*
 * Dispatches on the next token code to read a literal, an object or an array element, and fails on
 * any other token.
 */
package unnamed

private suspend fun TreeJsonReader.readElement(scope: JsonReaderScope): JsonElement {
        return when (reader.peekToken()) {
            0.toByte() -> readLiteral(false)
            1.toByte() -> readLiteral(true)
            6.toByte() -> readObject(scope)
            8.toByte() -> readArray()
            else -> {
                reader.fail("Can't begin reading element, unexpected token")
            }
        }
    }
