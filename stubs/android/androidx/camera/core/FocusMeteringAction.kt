// Stands in for the camera device (CameraX, androidx.camera.core): the focus/metering request and
// the points a PreviewView's factory makes, as CameraActivity and CameraViewModel build them.
package androidx.camera.core

class MeteringPoint internal constructor(val x: Float, val y: Float, val size: Float)

abstract class MeteringPointFactory {
    /** Point in the preview's pixels, normalised to 0..1 of its surface. */
    abstract fun createPoint(x: Float, y: Float): MeteringPoint
}

class FocusMeteringAction private constructor(
    val meteringPointsAf: List<MeteringPoint>,
    val meteringPointsAe: List<MeteringPoint>,
    val meteringPointsAwb: List<MeteringPoint>
) {
    class Builder(point: MeteringPoint, flags: Int = FLAG_AF or FLAG_AE or FLAG_AWB) {
        private val af = ArrayList<MeteringPoint>()
        private val ae = ArrayList<MeteringPoint>()
        private val awb = ArrayList<MeteringPoint>()

        init {
            addPoint(point, flags)
        }

        fun addPoint(point: MeteringPoint, flags: Int): Builder = apply {
            if (flags and FLAG_AF != 0) af.add(point)
            if (flags and FLAG_AE != 0) ae.add(point)
            if (flags and FLAG_AWB != 0) awb.add(point)
        }

        fun build() = FocusMeteringAction(af.toList(), ae.toList(), awb.toList())
    }

    companion object {
        const val FLAG_AF = 1
        const val FLAG_AE = 2
        const val FLAG_AWB = 4
    }
}
