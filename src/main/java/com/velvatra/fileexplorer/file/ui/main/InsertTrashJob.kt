/*
 * Wraps one trash item and hands it to the view model's trash repository when asked.
 */
package com.velvatra.fileexplorer.file.ui.main

import com.velvatra.fileexplorer.file.data.model.ItemTrash

class InsertTrashJob(
    private val viewModel: MainViewModel,
    private val item: ItemTrash
) {

    fun insertTrash() {
        viewModel.trashRepository.insert(item)
    }

}
