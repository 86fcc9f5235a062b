/*
 * Holds one filter group, its checked states keyed by filter id, and the two callbacks that the
 * group view calls, made Parcelable through the parcelize plugin.
 */
package co.cytetor.discover.components.searchfilters

import android.os.Parcelable
import co.cytetor.appmodels.manga.SearchFilterGroup
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchFilterGroupComponentData(
    val filterGroup: SearchFilterGroup,
    val checkedFilterMap: Map<String, Boolean>,
    val onFilterCheckedChangeBehavior: (filterGroupId: String, filterId: String, isChecked: Boolean) -> Unit,
    val filterGroupClearBehavior: (filterGroupId: String) -> Unit
) : Parcelable
