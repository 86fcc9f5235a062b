/*
 * Packs a chapter, its optional reading progress and a premium flag into a Parcel, then rebuilds
 * them in the same order. writeToParcel and createFromParcel must agree field by field. The
 * chapter goes first, then a presence int followed by the progress, and finally the flag as an
 * int.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ChapterWithUserMetadata(
    val chapter: Chapter, val userChapterProgress: ChapterProgress?,
    val isPremiumUser: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChapterWithUserMetadata> = object : Parcelable.Creator<ChapterWithUserMetadata> {
            override fun createFromParcel(parcel: Parcel): ChapterWithUserMetadata {
                // The presence int is read before the progress. A 0 gives null, and any other
                // value makes the code read a ChapterProgress from the Parcel.
                return ChapterWithUserMetadata(
                    parcelableCreator<Chapter>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ChapterProgress.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ChapterWithUserMetadata?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        chapter.writeToParcel(out, flags)
        if (userChapterProgress == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            userChapterProgress.writeToParcel(out, flags)
        }
        out.writeInt(if (isPremiumUser) 1 else 0)
    }
}
