/*
 * A bottom sheet that offers four sort orders, numbered 0 to 3. It highlights the option for
 * sortType by tinting that option's icons. A tap on an option reports its number through
 * mainViewModel.onSortClick and closes the sheet. The caller sets sortType before showing the
 * sheet, and it is kept under "TYPE_SORT" across recreation.
 */
package com.velvatra.fileexplorer.file.ui.dialog.sort

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.databinding.SortMenuBaseBinding
import com.velvatra.fileexplorer.file.ui.base.BaseBottomSheetFragment

class SortDialog : BaseBottomSheetFragment<SortMenuBaseBinding>() {

  companion object {
    const val DEFAULT_SORT_TYPE = 0
  }

  var sortType: Int = DEFAULT_SORT_TYPE

  override fun getLayoutId(): Int = R.layout.dialog_sort

  override fun initView(view: View, savedInstanceState: Bundle?) {

    savedInstanceState?.let {
      // If the key is missing, the current value is kept.
      sortType = it.getInt("TYPE_SORT", sortType)
    }

    // Highlight the option matching the current sort type
    when (sortType) {

      0 -> {
        applyDrawableTint(binding.tvSortAz, true)
        applyDrawableTint(binding.tvSortZa, false)
        applyDrawableTint(binding.tvLastEdit, false)
        applyDrawableTint(binding.tvMemory, false)
      }

      1 -> {
        applyDrawableTint(binding.tvSortAz, false)
        applyDrawableTint(binding.tvSortZa, true)
        applyDrawableTint(binding.tvLastEdit, false)
        applyDrawableTint(binding.tvMemory, false)
      }

      2 -> {
        applyDrawableTint(binding.tvSortAz, false)
        applyDrawableTint(binding.tvSortZa, false)
        applyDrawableTint(binding.tvLastEdit, true)
        applyDrawableTint(binding.tvMemory, false)
      }

      3 -> {
        applyDrawableTint(binding.tvSortAz, false)
        applyDrawableTint(binding.tvSortZa, false)
        applyDrawableTint(binding.tvLastEdit, false)
        applyDrawableTint(binding.tvMemory, true)
      }
    }

    // Tapping packFiles closes the sheet without a sort choice.
    binding.packFiles.setOnClickListener {
      dismiss()
    }

    binding.tvSortAz.setOnClickListener {
      // Each number sent here matches the branch above that highlights this option.
      mainViewModel.onSortClick(0)
      dismiss()
    }

    binding.tvSortZa.setOnClickListener {
      mainViewModel.onSortClick(1)
      dismiss()
    }

    binding.tvLastEdit.setOnClickListener {
      mainViewModel.onSortClick(2)
      dismiss()
    }

    binding.tvMemory.setOnClickListener {
      mainViewModel.onSortClick(3)
      dismiss()
    }
  }

  /**
   * SRC_IN paints the chosen color over the drawable's shape and keeps its transparency. The four
   * compound drawable slots are start, top, end and bottom, and empty slots are skipped.
   */
  fun applyDrawableTint(view: TextView, isToggleDrawable: Boolean) {
    val colorHex = if (isToggleDrawable) "#6552FE" else "#232637"
    val colorInt = Color.parseColor(colorHex)

    view.compoundDrawables.forEach { drawable ->
      drawable?.colorFilter =
        PorterDuffColorFilter(colorInt, PorterDuff.Mode.SRC_IN)
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // The sheet never changes sortType itself, so the value saved here is the one the caller set.
    outState.putInt("TYPE_SORT", sortType)
  }
}
