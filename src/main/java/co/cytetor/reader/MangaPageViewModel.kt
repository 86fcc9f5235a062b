package co.cytetor.reader

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.cytetor.ui.util.SingleLiveEvent
import co.cytetor.ui.util.decryptFromSourceToBitmap
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class MangaPageViewModel : ViewModel(), KoinComponent {

    private val onImageDecrypted = SingleLiveEvent<Bitmap>()

    fun onImageDecrypted(): SingleLiveEvent<Bitmap> = onImageDecrypted

    /**
     * From the [ReaderFragment.ImageSourcePair], it checks if spread mode is enabled or not.
     * Fans it out to the [decryptNonSpreadImage] or [decryptSpreadImage] methods.
     */
    fun decryptImage(imageSourcePair: ReaderFragment.ImageSourcePair) {
        // Runs in viewModelScope, so decryption is cancelled when this view model is cleared.
        viewModelScope.launch {
            val bitmap =
                if (!imageSourcePair.isDoublePage) decryptNonSpreadImage(imageSourcePair) else decryptSpreadImage(
                    imageSourcePair
                )
            // A failed or skipped decryption posts nothing, so the observer is not called.
            bitmap?.let {
                onImageDecrypted.value = it
            }
        }
    }

    /**
     * When the spread mode is disabled, decrypt just the [Bitmap] from the
     * first source of the given pair.
     */
    private suspend fun decryptNonSpreadImage(imageSourcePair: ReaderFragment.ImageSourcePair): Bitmap? {
        return imageSourcePair.imageUrl?.decryptFromSourceToBitmap()
    }

    /**
     * Decrypts the sources of a spread page and joins them side by side into one [Bitmap],
     * based on which sources are present.
     * A lone second source goes on the left half, a lone first source on the right half,
     * and when both exist the second source is drawn to the left of the first one.
     */
    private suspend fun decryptSpreadImage(imageSourcePair: ReaderFragment.ImageSourcePair): Bitmap? {
        val firstSource = imageSourcePair.imageUrl
        val secondSource = imageSourcePair.secondImageUrl
        return when {
            firstSource == null && secondSource != null -> {
                // only the second source exists, it fills the left half
                val image = secondSource.decryptFromSourceToBitmap() ?: return null
                // 1920 width * 1080 height -> 3840 width * 1080 height
                val spreadImage = Bitmap.createBitmap(
                    image.width * 2,
                    image.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(spreadImage)
                // Drawn at the origin. The right half stays transparent because a new ARGB_8888
                // bitmap starts fully transparent.
                canvas.drawBitmap(image, 0f, 0f, null)
                spreadImage
            }
            firstSource != null && secondSource == null -> {
                // only the first source exists, it fills the right half
                val image =
                    firstSource.decryptFromSourceToBitmap() ?: return null
                // 1920 width * 1080 height -> 3840 width * 1080 height
                val spreadImage = Bitmap.createBitmap(
                    image.width * 2,
                    image.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(spreadImage)
                // Offset by the image's own width. For example, a 1920-wide image covers x
                // 1920..3839 and the left half stays transparent.
                canvas.drawBitmap(image, image.width.toFloat(), 0f, null)
                spreadImage
            }
            firstSource != null && secondSource != null -> {
                val firstImage = firstSource.decryptFromSourceToBitmap()
                val secondImage = secondSource.decryptFromSourceToBitmap()
                // If either side fails to decrypt, the whole spread is dropped rather than shown
                // half empty.
                if (firstImage != null && secondImage != null) {
                    // Height comes from the second image only. A taller first image is cut at the
                    // bottom and a shorter one leaves transparent space. For example, second
                    // 1000x1400 and first 1100x1500 give 2100x1400.
                    val spreadImage = Bitmap.createBitmap(
                        secondImage.width + firstImage.width,
                        secondImage.height,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(spreadImage)
                    canvas.drawBitmap(secondImage, 0f, 0f, null)
                    canvas.drawBitmap(firstImage, secondImage.width.toFloat(), 0f, null)
                    spreadImage
                } else null
            }
            else -> null
        }
    }
}
