package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of language.xml, one row of the language list: the language name and its check
 * mark.
 */
public abstract class LanguageItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout languageLayout;
    @NonNull
    public final TextView vietnameseText;
    @NonNull
    public final ImageView checkImage;

    /**
     * LanguageLayoutBinding passes 0 as i, the local field count, and slots 1 to 3 in this
     * parameter order.
     */
    public LanguageItemBaseBinding(Object obj, View view, int i, LinearLayout languageLayout,
                                   TextView vietnameseText, ImageView checkImage) {
        super(obj, view, i);
        this.languageLayout = languageLayout;
        this.vietnameseText = vietnameseText;
        this.checkImage = checkImage;
    }
}
