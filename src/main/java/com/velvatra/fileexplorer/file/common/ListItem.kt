/*
 * Holds one list row as a mutable record. Every constructor sets kind and fills only the payload
 * fields for its shape, leaving the others at their defaults (0, false, empty text, null bundle or
 * file), so readers must check kind before trusting a field.
 */
package com.velvatra.fileexplorer.file.common

import com.velvatra.fileexplorer.file.data.model.FileBundle
import com.velvatra.fileexplorer.file.data.model.FileItem

class ListItem {
    var kind: Int = 0
    var index: Int = 0
    var selected: Boolean = false
    var time: Long = 0
    var bundle: FileBundle? = null
    var file: FileItem? = null
    var ratio: Float = 0F
    var text: String = ""

    constructor(kind: Int) : super() {
        this.kind = kind
    }

    constructor(kind: Int, index: Int) : super() {
        this.kind = kind
        this.index = index
    }

    constructor(kind: Int, stringValue: String) : super() {
        this.text = stringValue
        this.kind = kind
    }

    constructor(kind: Int, selected: Boolean) : super() {
        this.kind = kind
        this.selected = selected
    }

    constructor(kind: Int, bundle: FileBundle?) : super() {
        this.kind = kind
        this.bundle = bundle
    }

    constructor(kind: Int, stringValue: String, file: FileItem?) : super() {
        this.kind = kind
        this.text = stringValue
        this.file = file
    }

    /**
     * This is the only shape that sets two numeric payloads; index stays 0 and text stays empty.
     */
    constructor(kind: Int, time: Long, ratio: Float) : super() {
        this.kind = kind
        this.time = time
        this.ratio = ratio
    }
}
