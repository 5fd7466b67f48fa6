/*
 * Passes each detected text block to an optional callback and resets the overlay when the detector
 * releases this processor. The overlay is used only on release.
 */
package jp.co.jalrelin.exreserve.camera

import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.text.TextBlock

class OcrDetectorProcessor(private val graphicOverlay: GraphicOverlay<OcrGraphic>, private val callback: Callback?) : Detector.Processor<TextBlock> {

    interface Callback {
        fun onTextBlock(item: TextBlock)
    }

    override fun release() {
        graphicOverlay.resetState()
    }

    override fun receiveDetections(detections: Detector.Detections<TextBlock>) {
        val items = detections.detectedItems
        for (i in 0..items.size() - 1) {
            val item = items.valueAt(i)

            // Stops at the first null block or block without text, so later items in the same
            // batch are not passed on.
            if (item == null || item.value == null) {
                break
            }

            callback?.onTextBlock(item)
        }
    }
}
