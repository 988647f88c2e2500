/*
 * Removes a list element counted from the end: offset -1 removes the last.
 */
package com.velvatra.fileexplorer.file.ui.main.extract;

import java.util.List;

public final class ListRemover {
    public static final void removeFromEnd(List list, int offset) {
        list.remove(list.size() + offset);
    }
}
