/*
 * Models a manga entry read from JSON, with optional chapters, publisher, creators, reading modes
 * and a nested manga or chapter, and writes it into an Android Parcel by hand. writeToParcel
 * writes the fields in declaration order. Each nullable object, list or map is preceded by an int
 * flag, 0 for null and 1 for present, and lists and maps also write their size before their items.
 * The Parcel constructor reads the same sequence back, so any field that is added, removed or
 * reordered must be changed in both places at once.
 */
package co.cytetor.networkmodels.manga

import android.os.Parcel
import android.os.Parcelable

import co.cytetor.networkmodels.Image

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class NetworkMangaWithOptionalChapter(
  val uuid: String = "",
  val name: String = "",
  val slug: String?,
  val image: Image?,
  val publisher: Publisher?,
  val creators: List<Creator>?,
  @Json(name = "short_description") val description: String?,
  @Json(name = "is_ltr") val isLtr: Boolean? = false,
  val tags: List<String>?,
  val backgroundImage: Image?,
  val chapters: List<Chapter>?,
  val latestChapters: List<Chapter>?,
  @Json(name = "release_schedule") val releaseSchedule: String?,
  @Json(name = "reading_modes") val readingModes: Map<String, Boolean>?,
  val manga: Manga?,
  val chapter: Chapter?

):Parcelable {

  /**
   * Each readInt() == 0 check consumes the presence flag written for that field. uuid and name are
   * asserted non-null because writeToParcel writes them from non-null Kotlin Strings. The Creator
   * list gets its creator through parcelize's parcelableCreator rather than a CREATOR field.
   */
  constructor(source: Parcel) : this(
    source.readString()!!,
    source.readString()!!,
    source.readString(),
    if(source.readInt() == 0) null else Image.CREATOR.createFromParcel(source),
    if(source.readInt() == 0) null else Publisher.CREATOR.createFromParcel(source),
    if(source.readInt() == 0) null else List(source.readInt()) { parcelableCreator<Creator>().createFromParcel(source) },
    source.readString(),
    if (source.readInt() == 0) null else source.readInt() != 0,
    source.createStringArrayList(),
    if(source.readInt() == 0) null else Image.CREATOR.createFromParcel(source),
    if(source.readInt() == 0) null else List(source.readInt()) { Chapter.CREATOR.createFromParcel(source) },
    if(source.readInt() == 0) null else List(source.readInt()) { Chapter.CREATOR.createFromParcel(source) },
    source.readString(),
    if(source.readInt() == 0) null else {
      val size = source.readInt()
      // Keys come back from readString as String?, so the map is built with nullable keys and cast
      // to the declared type at the end.
      val map = LinkedHashMap<String?, Boolean>(size)
      // Each entry is a key string followed by 1 for true or 0 for false, matching the loop in
      // writeToParcel.
      repeat(size) { map.put(source.readString(), source.readInt() != 0) }
      map as Map<String, Boolean>
    },
    if(source.readInt() == 0) null else Manga.CREATOR.createFromParcel(source),
    if(source.readInt() == 0) null else Chapter.CREATOR.createFromParcel(source)
  )

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(uuid)
    dest.writeString(name)
    dest.writeString(slug)
    if(image == null){
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      image.writeToParcel(dest, flags)
    }
    if(publisher == null){
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      publisher.writeToParcel(dest, flags)
    }
    if(creators == null){
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(creators.size)
      for (creator in creators) {
        creator.writeToParcel(dest, flags)
      }
    }
    dest.writeString(description)
    // The nullable Boolean takes two ints, a presence flag and then the value, so true is written
    // as 1, 1 and null as a single 0.
    if(isLtr == null){
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt( if (isLtr) 1 else 0)
    }
    // There is no presence flag here because writeStringList records null itself, and
    // createStringArrayList reads it back.
    dest.writeStringList(tags)
    if(backgroundImage == null){
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      backgroundImage.writeToParcel(dest, flags)
    }
    if(chapters == null){
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(chapters.size)
      for (item in chapters) {
        item.writeToParcel(dest, flags)
      }
    }
    if(latestChapters == null){
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(latestChapters.size)
      for (item in latestChapters) {
        item.writeToParcel(dest, flags)
      }
    }
    dest.writeString(releaseSchedule)
    if(readingModes == null){
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(readingModes.size)
      // Entries go out in the map's iteration order, and the reader rebuilds them into a
      // LinkedHashMap, which keeps that order.
      readingModes.forEach { (k, v) ->
        dest.writeString(k)
        dest.writeInt( if (v) 1 else 0)
      }
    }
    if(manga == null){
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      manga.writeToParcel(dest, flags)
    }
    if(chapter == null){
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      chapter.writeToParcel(dest, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<NetworkMangaWithOptionalChapter> = object : Parcelable.Creator<NetworkMangaWithOptionalChapter> {
      override fun createFromParcel(source: Parcel): NetworkMangaWithOptionalChapter = NetworkMangaWithOptionalChapter(source)
      override fun newArray(size: Int): Array<NetworkMangaWithOptionalChapter?> = arrayOfNulls(size)
    }
  }
}
