/*
 * Thin wrappers over java.io for reading a file's bytes, writing a byte array to a file, and
 * deleting a file given either a File or a path string.
 */
package br.com.branovia.itl.utils.files

import java.io.File
import java.io.FileOutputStream

object FilesUtil {
    fun readBytes(file: File) : ByteArray {
        return file.readBytes()
    }

    fun deleteFile(file: File) {
        if (file.exists()) {
            file.delete()
        }
    }

    fun delete(path: String) {
        val file = File(path)
        deleteFile(file)
    }

    fun byteArrayToFile(byteArray: ByteArray, file: File) {
        // FileOutputStream truncates an existing file, and use closes the stream even if write
        // throws.
        FileOutputStream(file).use { stream ->
            stream.write(byteArray)
            stream.flush()
        }
    }
}
