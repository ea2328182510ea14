/*
 * Helpers that read, write, copy and delete files through kotlin.io and java.io.
 */
package br.com.branovia.itl.data.local.file

import java.io.File
import java.io.FileOutputStream

object FilesUtil {

	/**
	 * @param file: arquivo a ser lido por completo
	 */
	fun readBytes(file: File): ByteArray = file.readBytes()

	fun delete(path: String) = deleteFile(File(path))

	fun deleteFile(file: File) {
		// A missing file is skipped, and the boolean result of delete is ignored.
		if (file.exists()) {
			file.delete()
		}
	}

	fun byteArrayToFile(byteArray: ByteArray, file: File) {
		FileOutputStream(file)
			.use {
				it.write(byteArray)
				it.flush()
			}
	}

	fun copyToAndDelete(inputFile: File, outputFile: File) {
		// An existing target is replaced, and the input is deleted only after the copy returns.
		inputFile.copyTo(
			target = outputFile,
			overwrite = true,
		)
		inputFile.delete()
	}

}
