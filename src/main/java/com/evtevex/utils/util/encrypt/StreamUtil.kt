/*
 * Copies characters from a Reader to a Writer through a buffer and builds String results on top of
 * that copy. Every readText overload ends in the Reader version, which copies into a StringWriter
 * through io. A bufferSize of -1 selects a 4096-char buffer. Neither stream is closed here, so
 * closing them is up to the caller.
 */
package com.evtevex.utils.util.encrypt

import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringWriter
import java.io.Writer

object StreamUtil {
    //把输入源中的内容写入到输出流中
    @Throws(IOException::class)
    fun io(`in`: Reader, out: Writer) {
        io(`in`, out, -1)
    }

    //把输入源中的内容写入到输出流中
    @Throws(IOException::class)
    fun io(`in`: Reader, out: Writer, bufferSize: Int) {
        val buffer = CharArray(if (bufferSize == -1) 1024 * 4 else bufferSize)
        var n = `in`.read(buffer)
        // read returns -1 only at end of input, and a read may fill only part of the buffer, so
        // exactly n chars are written on each pass.
        while (-1 != n) {
            out.write(buffer, 0, n)
            n = `in`.read(buffer)
        }
    }

    //把输入源中的内容转换为字符串
    @Throws(IOException::class)
    fun readText(`in`: InputStream?): String {
        return readText(`in`, null, -1)
    }

    //把输入源中的内容转换为字符串
    @Throws(IOException::class)
    fun readText(`in`: InputStream?, encoding: String?): String {
        return readText(`in`, encoding, -1)
    }

    //把输入源中的内容转换为字符串
    @Throws(IOException::class)
    fun readText(`in`: InputStream?, encoding: String?, bufferSize: Int): String {
        // A null encoding uses the platform default charset; an unknown name throws
        // UnsupportedEncodingException, which is an IOException.
        val reader = if (encoding == null) InputStreamReader(`in`) else InputStreamReader(
            `in`,
            encoding
        )
        return readText(reader, bufferSize)
    }

    //把输入源中的内容转换为字符串
    @Throws(IOException::class)
    fun readText(reader: Reader, bufferSize: Int): String {
        val writer = StringWriter()
        io(reader, writer, bufferSize)
        return writer.toString()
    }

    private const val DEFAULT_BUFFER_SIZE = 8 * 1024
}
