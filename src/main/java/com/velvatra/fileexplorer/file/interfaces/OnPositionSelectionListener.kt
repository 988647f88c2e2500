/*
 * Callback contract reporting that a position was selected, deselected or changed, identified only
 * by its integer index.
 */
package com.velvatra.fileexplorer.file.interfaces

interface OnPositionSelectionListener {
    fun onPositionSelected(position: Int)
    fun onPositionDeselected(position: Int)
    fun onPositionChanged(position: Int)
}
