/*
 * Binds a large-files and storage summary layout that shows two preview rows side by side in
 * structure. The "first" rows use slots 4 to 13 and the "second" rows slots 14 to 23. Around them
 * sit a see-more label, a personal-video review card, application-data totals and a Lottie loader.
 * The public constructor has mapBindings build a 33-slot array, and the private one casts each
 * slot into the base constructor. It then clears the root's tag, registers the binding and marks
 * it dirty. With no variables, the only state is one dirty flag that the three binding methods
 * set, clear and read under the instance lock.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.velvatra.fileexplorer.file.R;

public class LargeFilesBinding extends LargeFileItemBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Initially -1; the constructor makes it 1, and any nonzero value reports pending bindings.
     */
    public long mDirtyFlags = -1;
    static {
        // lottie_loading has the highest slot, 32, and the root holds slot 0, so mapBindings is
        // asked for 33 slots. A new id must take a free slot, and the count must grow if that slot
        // passes 32.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_large_file, 1);
        sViewsWithIds.put(R.id.tv_sum_storage_large_file, 2);
        sViewsWithIds.put(R.id.tv_sum_large_file, 3);
        // Slots 4 to 13 cover the first preview row in the same order as slots 14 to 23 cover the
        // second. For example, im_file is 7 and im_file_second is 17.
        sViewsWithIds.put(R.id.layout_item_first_large, 4);
        sViewsWithIds.put(R.id.shadow_otem_recent, 5);
        sViewsWithIds.put(R.id.layout_root, 6);
        sViewsWithIds.put(R.id.im_file, 7);
        sViewsWithIds.put(R.id.cv_image_preview, 8);
        sViewsWithIds.put(R.id.im_preview, 9);
        sViewsWithIds.put(R.id.tv_name, 10);
        sViewsWithIds.put(R.id.im_favorite, 11);
        sViewsWithIds.put(R.id.tv_date, 12);
        sViewsWithIds.put(R.id.im_menu, 13);
        sViewsWithIds.put(R.id.layout_item_second_large, 14);
        sViewsWithIds.put(R.id.shadow_otem_recent_second, 15);
        sViewsWithIds.put(R.id.layout_root_second, 16);
        sViewsWithIds.put(R.id.im_file_second, 17);
        sViewsWithIds.put(R.id.cv_image_preview_second, 18);
        sViewsWithIds.put(R.id.im_preview_second, 19);
        sViewsWithIds.put(R.id.tv_name_second, 20);
        sViewsWithIds.put(R.id.im_favorite_second, 21);
        sViewsWithIds.put(R.id.tv_date_second, 22);
        sViewsWithIds.put(R.id.im_menu_second, 23);
        sViewsWithIds.put(R.id.tv_see_more, 24);
        sViewsWithIds.put(R.id.cv_review_personal_videos, 25);
        sViewsWithIds.put(R.id.layout_review_personal_vide0, 26);
        sViewsWithIds.put(R.id.tv_review_personal_video, 27);
        sViewsWithIds.put(R.id.view_personal_video, 28);
        sViewsWithIds.put(R.id.tv_content_review_personal_video, 29);
        sViewsWithIds.put(R.id.tv_application_data, 30);
        sViewsWithIds.put(R.id.tv_sum_storage_application_data, 31);
        sViewsWithIds.put(R.id.lottie_loading, 32);
    }

    public LargeFilesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }
    private LargeFilesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order and pair first and second views: slot 11
        // (im_favorite) is followed by slot 21 (im_favorite_second), and slot 7 by slot 17. Slots
        // 5 and 15 are cast to CardView and slot 28 to a plain View. A wrong index either fails a
        // cast or silently swaps the two rows' fields.
        super(bindingComponent, root, 0
                , (CardView) bindings[8]
                , (CardView) bindings[18]
                , (CardView) bindings[25]
                , (ImageView) bindings[11]
                , (ImageView) bindings[21]
                , (ImageView) bindings[7]
                , (ImageView) bindings[17]
                , (ImageView) bindings[13]
                , (ImageView) bindings[23]
                , (ImageView) bindings[9]
                , (ImageView) bindings[19]
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[14]
                , (ConstraintLayout) bindings[26]
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[16]
                , (LottieAnimationView) bindings[32]
                , (CardView) bindings[5]
                , (CardView) bindings[15]
                , (TextView) bindings[30]
                , (TextView) bindings[29]
                , (TextView) bindings[12]
                , (TextView) bindings[22]
                , (TextView) bindings[1]
                , (TextView) bindings[10]
                , (TextView) bindings[20]
                , (TextView) bindings[27]
                , (TextView) bindings[24]
                , (TextView) bindings[3]
                , (TextView) bindings[31]
                , (TextView) bindings[2]
                , (View) bindings[28]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Links the cleared root back to this binding.
        setRootTag(root);
        synchronized (this) {
            // The constructor leaves one pass owed, so hasPendingBindings is true until
            // executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * A local field count of 0 means there are no observed fields to report changes for.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Returns true for any id and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Resets the flag and writes to no view.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Flag before request, so callers checking in between still see a pass pending.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
