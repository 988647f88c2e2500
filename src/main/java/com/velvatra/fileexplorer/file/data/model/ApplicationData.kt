/*
 * Holds an application's label, icon, time, size and package name; toString prints other field
 * labels and omits packageName.
 */
package com.velvatra.fileexplorer.file.data.model

import android.graphics.drawable.Drawable

class ApplicationData(var name: String?, var icon: Drawable?, var endTime: Long, var size: Long, var packageName: String) {
    override fun toString(): String {
        return "ItemApplicationData(nameApp='$name', iconLogo='$icon', timeEnd=$endTime, size=$size)"
    }
}
