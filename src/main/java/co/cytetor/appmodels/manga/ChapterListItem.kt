package co.cytetor.appmodels.manga

/**
 * One row of a chapter list; type tells which subclass it is.
 */
abstract class ChapterListItem(val type: ChapterListItemType)
