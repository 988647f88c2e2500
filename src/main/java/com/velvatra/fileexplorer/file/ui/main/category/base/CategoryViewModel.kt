/*
 * Gives category screens their own view-model type with only BaseViewModel's behaviour.
 */
package com.velvatra.fileexplorer.file.ui.main.category.base

import com.velvatra.fileexplorer.file.ui.base.BaseViewModel

class CategoryViewModel : BaseViewModel()
