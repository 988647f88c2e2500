package com.velvatra.fileexplorer.file.ui.dialog;

import java.util.List;

public final class ListUtils {
    /**
     * Removes the element that sits n positions
     * from the end of the list.
     *
     * @param mutableList The list to act upon
     * @param n The position, counted from the end of the list,
     *          of the element that will be removed
     */
    public static void removeFromEnd(List mutableList, int n) {
        // n counts from 1: n = 1 removes the last element. n of 0 or more than the size throws
        // IndexOutOfBoundsException.
        mutableList.remove(mutableList.size() - n) ;
    }
}
