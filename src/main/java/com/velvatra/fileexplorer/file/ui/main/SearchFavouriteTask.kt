/*
 * Posts to favouriteSearchLiveData the favourites whose file names contain the query, ignoring
 * case, on the calling thread; nothing is posted when the favourites list is unset.
 */
package com.velvatra.fileexplorer.file.ui.main

import java.util.Locale

class SearchFavouriteTask(
    private val viewModel: MainViewModel,
    private val query: String
) {
    operator fun invoke() {
        val favouriteList = viewModel.favouriteListLiveData.value

        if (favouriteList != null) {
            val searchResultList = favouriteList.filter {
                it.fileName.uppercase(Locale.ROOT)
                    .contains(query.uppercase(Locale.ROOT))
            }.toList()

            viewModel.favouriteSearchLiveData.postValue(searchResultList.toMutableList())
        }
    }
}
