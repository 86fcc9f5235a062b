/*
 * Chapter-list entry showing a premium explainer, always typed CHAPTER_LIST_PREMIUM_EXPLAINER; its
 * parcel holds only the wrapped ChapterExplainer.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

class ChapterListPremiumExplainerItem(
    val chapterExplainer: ChapterExplainer,
) : ChapterListItem(ChapterListItemType.CHAPTER_LIST_PREMIUM_EXPLAINER), Parcelable {
    /**
     * The item type is not in the parcel because the superclass call restores it, and
     * parcelableCreator finds ChapterExplainer's CREATOR to read the inline data.
     */
    constructor(parcel: Parcel) : this(
        parcelableCreator<ChapterExplainer>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        chapterExplainer.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChapterListPremiumExplainerItem> {
            override fun createFromParcel(parcel: Parcel): ChapterListPremiumExplainerItem {
                return ChapterListPremiumExplainerItem(parcel)
            }

            override fun newArray(size: Int): Array<ChapterListPremiumExplainerItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
