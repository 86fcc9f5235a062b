/*
 * Chapter-list entry of kind CHAPTER_LIST_A_LA_CARTE_EXPLAINER that wraps a ChapterExplainer and
 * parcels itself by delegating wholly to that explainer.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import co.cytetor.appmodels.manga.ChapterListItemType.CHAPTER_LIST_A_LA_CARTE_EXPLAINER
import kotlinx.parcelize.parcelableCreator

@Keep
class ChapterListALaCarteExplainerItem(
    val chapterExplainer: ChapterExplainer
) : ChapterListItem(type = CHAPTER_LIST_A_LA_CARTE_EXPLAINER), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No tag or null marker is written, so the parcel holds only the explainer's own fields.
        chapterExplainer.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChapterListALaCarteExplainerItem> {
        override fun createFromParcel(parcel: Parcel): ChapterListALaCarteExplainerItem {
            // Reads from the current position with the explainer's generated creator, so this must
            // mirror writeToParcel, which writes nothing before the explainer.
            return ChapterListALaCarteExplainerItem(parcelableCreator<ChapterExplainer>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ChapterListALaCarteExplainerItem?> {
            return arrayOfNulls(size)
        }
    }
}
