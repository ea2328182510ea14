/*
 * Builds file names for inspection photos and runs the photo pipeline on Android bitmaps. The
 * pipeline decodes a temp file, can crop a black border, scales the image, writes it as JPEG and
 * hands the file to CompressUtil to shrink it under a byte limit. processOriginalImage returns the
 * re-decoded result, which processImageWithFooter copies, extends with a white band of wrapped
 * text and writes to another file. resizeImageAndPersistDeleteOld writes a smaller copy and then
 * deletes its source. All state lives in the files and bitmaps passed in; the only field is the
 * default byte limit.
 */
package br.com.branovia.itl.utils.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import br.com.branovia.itl.data.entity.InspecaoMovelFoto
import br.com.branovia.itl.utils.toFormattedImageName
import java.io.File
import java.io.FileOutputStream
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

object ImageUtil {

	/**
	 * Default limit for compressForSize, 90 KiB (92160 bytes); processOriginalImage and
	 * resizeImageAndPersistDeleteOld pass their own limits instead.
	 */
	private val sizeMax: Long = 90 * 1024

	fun getImageFileName(foto: InspecaoMovelFoto): String {
		// The four-digit random part keeps two photos with equal inspection, category, name and
		// time from sharing a name; the !! below throws if dataHora is null.
		val randomNumber = (1000..9999).random()
		return "${foto.codInspecaoMovel}_" +
				"${foto.codCategoriaFoto}_" +
				"${foto.nome.toFormattedImageName()}_" +
				"${randomNumber}_" +
				"${foto.dataHora!!.toFormattedImageName()}.jpg"
	}

	/** The footer copy is named after its original: the same name, ending in "_tarja". */
	fun getImageWithTarjaFileName(fotoFileName: String): String {
		return fotoFileName.replace(".jpg", "_tarja.jpg")
	}

	/** A movement's photo is found again by its name: one file per category, none random. */
	fun getImageName(foto: br.com.branovia.itl.data.remote.sql.dto.InspecaoMovelFoto): String =
		"movimento_${foto.codCategoriaFoto}_${foto.nome.toFormattedImageName()}.jpg"

	fun getImageWithTarjaName(foto: br.com.branovia.itl.data.remote.sql.dto.InspecaoMovelFoto): String =
		getImageWithTarjaFileName(getImageName(foto))

	/** Null when the file is missing or not an image. */
	fun bitmapFromPath(filePath: String): Bitmap? =
		BitmapFactory.decodeFile(filePath)

	suspend fun processOriginalImage(
		context: Context,
		tempFile: File,
		removeBorder: Boolean
	): Bitmap {

		// Each !! throws when the temp file cannot be decoded; the border crop runs before scaling
		// so the scan sees the full-resolution pixels.
		var imgBitmap = if (removeBorder) {
			removeBlackBorder(bitmapFromPath(tempFile.absolutePath)!!)
		} else {
			bitmapFromPath(tempFile.absolutePath)!!
		}

		// Height is fixed at 768 with aspect kept: 4000x3000 becomes 1024x768, while a 3000x4000
		// portrait becomes 576x768.
		imgBitmap = resizedBitmapToHeight(imgBitmap, 768)

		// A portrait result is then widened to 1024, and its height grows in proportion: 576x768
		// becomes 1024x1365.
		if (imgBitmap.width < 1024)
			imgBitmap = resizedBitmapToWidth(imgBitmap, 1024)

		bitmapToFile(imgBitmap, tempFile)

		// Compression works on the file itself, so the bitmap returned below is decoded again to
		// match what was stored.
		compressForSize(context, tempFile, 200 * 1024)

		return bitmapFromPath(tempFile.absolutePath)!!
	}

	suspend fun resizeImageAndPersistDeleteOld(
		context: Context,
		tempFile: File,
		newFile: File
	) {
		// A 1024x768 source becomes 640x480.
		var imgBitmap =	resizedBitmapToHeight(bitmapFromPath(tempFile.absolutePath)!!, 480)
		bitmapToFile(imgBitmap, newFile)
		compressForSize(context, newFile, 50 * 1024)
		// The source is deleted only after the new file is written and compressed.
		tempFile.delete()
		imgBitmap.recycle()
	}

	suspend fun processImageWithFooter(
		context: Context,
		bitmapOriginal: Bitmap,
		tempFile: File,
		footerText: String
	) {
		// The mutable copy leaves the caller's bitmap unchanged.
		val imgCompress = bitmapOriginal.copy(bitmapOriginal.config ?: Bitmap.Config.ARGB_8888, true)
		val imgBitmap = addFooterText(imgCompress, footerText)
		bitmapToFile(imgBitmap, tempFile)
		imgBitmap.recycle()
		compressForSize(context, tempFile)
	}

	suspend fun compressForSize(context: Context, tempFile: File, size: Long = sizeMax) {
		CompressUtil.compressImage(
			context, tempFile, size
		)
	}

	fun addFooterText(src: Bitmap, text: String): Bitmap {
		val amendedBitmapWidth = src.width
		val bitMapHeightOrig = src.height

		// add space for the tarja
		val spaceToAdd = ceil(bitMapHeightOrig * 0.119f).toInt()
		// The band is 11.9% of the height and the text size scales with it: a height of 768 gives
		// ceil(91.39) = 92 px, and then ceil(171 * 92 / 85.68 * 0.2) = 37.
		val textSize = ceil(171 * (spaceToAdd / (72 * (10 * 0.119f)) * 0.2)).toFloat()
		// Text starts 5 px from the left edge, at the top of the band under the source image.
		val textOffset = Point(5, bitMapHeightOrig)
		val resultHeight = bitMapHeightOrig + spaceToAdd
		val bitmapResult = Bitmap.createBitmap(
			amendedBitmapWidth, resultHeight, src.config ?: Bitmap.Config.ARGB_8888
		)
		val canvas = Canvas(bitmapResult)

		canvas.drawBitmap(src, 0F, 0F, null)

		val textPaint = TextPaint()
		with(textPaint) {
			color = Color.BLACK
			alpha = 255
			setTextSize(textSize)
			isAntiAlias = true
			isUnderlineText = false
		}
		var rect = Rect()
		textPaint.getTextBounds(text, 0, text.length, rect)
		textPaint.textSize = textSize
		textPaint.getTextBounds(text, 0, text.length, rect)
		// The wrap width leaves room for the 5 px left offset, so StaticLayout breaks lines inside
		// the bitmap.
		val textWidth = amendedBitmapWidth - 5

		val sl = StaticLayout(
			text, textPaint, textWidth,
			Layout.Alignment.ALIGN_NORMAL, 1f, 1f, false
		)

		val barPaint = Paint()
		barPaint.color = Color.WHITE
		barPaint.strokeWidth = 0F
		canvas.drawRect(
			0F, resultHeight.toFloat(), amendedBitmapWidth.toFloat(),
			bitMapHeightOrig.toFloat(), barPaint
		)

		// draw the text below the original image
		val checkpoint = canvas.save()
		// The translation moves the layout's origin to the band, and restoreToCount undoes it even
		// if drawing throws.
		canvas.translate(textOffset.x.toFloat(), textOffset.y.toFloat())
		try {
			sl.draw(canvas)
		} finally {
			canvas.restoreToCount(checkpoint)
		}

		return bitmapResult
	}

	/**
	 * Integer multiply-then-divide keeps the aspect ratio and truncates the other side.
	 */
	fun resizedBitmapToHeight(bitmap: Bitmap, newHeight: Int): Bitmap =
		Bitmap.createScaledBitmap(bitmap, bitmap.width * newHeight / bitmap.height, newHeight, true)

	fun resizedBitmapToWidth(bitmap: Bitmap, newWidth: Int): Bitmap =
		Bitmap.createScaledBitmap(bitmap, newWidth, bitmap.height * newWidth / bitmap.width, true)

	fun bitmapToFile(bitmap: Bitmap, file: File) {
		FileOutputStream(file).use { stream ->
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
			stream.flush()
		}
	}

	fun removeBlackBorder(bitmap: Bitmap): Bitmap {
		val origBitMapWidth = bitmap.width
		val origBitMapHeight = bitmap.height
		var borderStartX = origBitMapWidth
		var borderStartY = origBitMapHeight
		var borderEndX = 0
		var borderEndY = 0

		// Every pixel is read to find the bounding box of pixels that are not exactly opaque
		// black.
		for (y in 0 until origBitMapHeight) {
			for (x in 0 until origBitMapWidth) {
				if (bitmap.getPixel(x, y) != Color.BLACK) {
					if (x < borderStartX) borderStartX = x
					if (x > borderEndX) borderEndX = x
					if (y < borderStartY) borderStartY = y
					if (y > borderEndY) borderEndY = y
				}
			}
		}

		// The box loses 15 px on the left and on the right, gains 1 px at the top and at the
		// bottom, and is clamped to the image: content spanning x 100..899 gives a width of 884 -
		// 115 = 769.
		borderStartX = max(0, borderStartX + 15)
		borderStartY = max(0, borderStartY - 1)
		borderEndX = min(origBitMapWidth, borderEndX - 15)
		borderEndY = min(origBitMapHeight, borderEndY + 1)

		val croppedWidth = borderEndX - borderStartX
		val croppedHeight = borderEndY - borderStartY

		return when {
			// On an all-black image the start stays past the end, so both sizes are nonpositive
			// and the original is returned; a single nonpositive size keeps the full extent on
			// that axis.
			croppedWidth <= 0 && croppedHeight <= 0 -> bitmap
			croppedWidth <= 0 -> Bitmap.createBitmap(
				bitmap, 0, borderStartY, origBitMapWidth, croppedHeight
			)
			croppedHeight <= 0 -> Bitmap.createBitmap(
				bitmap, borderStartX, 0, croppedWidth, origBitMapHeight
			)
			else -> Bitmap.createBitmap(
				bitmap, borderStartX, borderStartY, croppedWidth, croppedHeight
			)
		}
	}
}
