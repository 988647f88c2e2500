/*
 * Maps this app's layout resource ids and root-view tags to their binding classes for the androidx
 * data binding runtime, which this class extends. A layout id first goes through layoutIdMap to a
 * case number from 1 to 68. getDataBinder then checks the root view's tag against the one string
 * expected for that layout and builds the matching binding, throwing if the tag is absent or
 * different. getLayoutId works in the other direction, from a tag string through
 * InnerLayoutIdLookup back to a layout id, and convertBrIdToString reads InnerBrLookup. All three
 * tables are static and filled once by static initializers, so every instance shares them, and a
 * layout must be present in each table and in the switch for lookups in both directions to agree.
 */
package com.velvatra.fileexplorer.file;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvatra.fileexplorer.file.databinding.AdsDocumentListBinding;
import com.velvatra.fileexplorer.file.databinding.AdsVideoListBinding;
import com.velvatra.fileexplorer.file.databinding.ApplicationDataBinding;
import com.velvatra.fileexplorer.file.databinding.AppUsageItemBinding;
import com.velvatra.fileexplorer.file.databinding.AppUsageItemBindingImpl;
import com.velvatra.fileexplorer.file.databinding.AttentionDialogBinding;
import com.velvatra.fileexplorer.file.databinding.CapacityBindingImpl;
import com.velvatra.fileexplorer.file.databinding.CategoryItemBinding;
import com.velvatra.fileexplorer.file.databinding.CompressDialogBinding;
import com.velvatra.fileexplorer.file.databinding.CustomToastBinding;
import com.velvatra.fileexplorer.file.databinding.DeleteForeverDialogBinding;
import com.velvatra.fileexplorer.file.databinding.DialogBinding;
import com.velvatra.fileexplorer.file.databinding.DialogMoveToTrashBinding;
import com.velvatra.fileexplorer.file.databinding.DocumentItemBinding;
import com.velvatra.fileexplorer.file.databinding.DocumentListBinding;
import com.velvatra.fileexplorer.file.databinding.FileActionsMenuBindingImpl;
import com.velvatra.fileexplorer.file.databinding.FileDetailsBinding;
import com.velvatra.fileexplorer.file.databinding.FileManagerLayoutBinding;
import com.velvatra.fileexplorer.file.databinding.FolderBrowserBindingImpl;
import com.velvatra.fileexplorer.file.databinding.FolderItemBinding;
import com.velvatra.fileexplorer.file.databinding.FolderListBindingImpl;
import com.velvatra.fileexplorer.file.databinding.FolderNavBindingImpl;
import com.velvatra.fileexplorer.file.databinding.FolderPickerBindingImpl;
import com.velvatra.fileexplorer.file.databinding.FragmentFolderFileBindingImpl;
import com.velvatra.fileexplorer.file.databinding.HomeSearchBinding;
import com.velvatra.fileexplorer.file.databinding.HomeStorageBinding;
import com.velvatra.fileexplorer.file.databinding.ImageListSelectionBindingImpl;
import com.velvatra.fileexplorer.file.databinding.ItemFavoriteBinding;
import com.velvatra.fileexplorer.file.databinding.ItemFavoriteThumbBinding;
import com.velvatra.fileexplorer.file.databinding.ItemFolderBinding;
import com.velvatra.fileexplorer.file.databinding.ItemFolderThumbBinding;
import com.velvatra.fileexplorer.file.databinding.ItemListTrashThumbBinding;
import com.velvatra.fileexplorer.file.databinding.ItemRecentBinding;
import com.velvatra.fileexplorer.file.databinding.ItemRecentSearchBinding;
import com.velvatra.fileexplorer.file.databinding.ItemSearchBinding;
import com.velvatra.fileexplorer.file.databinding.MediaItemBinding;
import com.velvatra.fileexplorer.file.databinding.ItemSearchFolderBinding;
import com.velvatra.fileexplorer.file.databinding.ItemSearchTrashBinding;
import com.velvatra.fileexplorer.file.databinding.ItemTextListFolderBinding;
import com.velvatra.fileexplorer.file.databinding.ItemTitleCategorySearchBinding;
import com.velvatra.fileexplorer.file.databinding.ItemTrashBinding;
import com.velvatra.fileexplorer.file.databinding.LanguageBinding;
import com.velvatra.fileexplorer.file.databinding.LanguageLayoutBinding;
import com.velvatra.fileexplorer.file.databinding.LargeFilesBinding;
import com.velvatra.fileexplorer.file.databinding.LoadingBindingImpl;
import com.velvatra.fileexplorer.file.databinding.LoadingLayoutBindingImpl;
import com.velvatra.fileexplorer.file.databinding.MainPagerBinding;
import com.velvatra.fileexplorer.file.databinding.PasswordDialogBinding;
import com.velvatra.fileexplorer.file.databinding.PermissionCardsBindingImpl;
import com.velvatra.fileexplorer.file.databinding.PhotoViewerBinding;
import com.velvatra.fileexplorer.file.databinding.PolicyBinding;
import com.velvatra.fileexplorer.file.databinding.ProgressBinding;
import com.velvatra.fileexplorer.file.databinding.ProgressDialogBinding;
import com.velvatra.fileexplorer.file.databinding.ProgressItemBinding;
import com.velvatra.fileexplorer.file.databinding.RateDialogBinding;
import com.velvatra.fileexplorer.file.databinding.RenameDialogAltBindingImpl;
import com.velvatra.fileexplorer.file.databinding.RenameDialogBindingImpl;
import com.velvatra.fileexplorer.file.databinding.RestoreDeleteBinding;
import com.velvatra.fileexplorer.file.databinding.SdCardCapacityBinding;
import com.velvatra.fileexplorer.file.databinding.SearchFragmentBindingImpl;
import com.velvatra.fileexplorer.file.databinding.SearchScreenBinding;
import com.velvatra.fileexplorer.file.databinding.SelectedFilesMenuBindingImpl;
import com.velvatra.fileexplorer.file.databinding.SettingsBinding;
import com.velvatra.fileexplorer.file.databinding.SortMenuBinding;
import com.velvatra.fileexplorer.file.databinding.StorageBinding;
import com.velvatra.fileexplorer.file.databinding.StorageCapacityLayoutBinding;
import com.velvatra.fileexplorer.file.databinding.TrashBinding;
import com.velvatra.fileexplorer.file.databinding.VideoPlayerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each of the 68 layouts appears in three places: its resource id in layoutIdMap, a case in
 * getDataBinder, and its tag in InnerLayoutIdLookup. The case number, the tag string and the
 * binding class have to line up. Otherwise getDataBinder returns null or throws, or getLayoutId
 * returns 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are the case numbers 1 to 68 that getDataBinder
   * switches on. SparseIntArray.get returns 0 for a key that is absent, and getDataBinder treats 0
   * as a layout this mapper does not handle. The initial capacity of 68 matches the number of
   * entries put below, so filling the table does not grow it.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(68);

  static {
    // The numbers run 1 to 68 with no gaps, one per layout, and serve only as the switch index. A
    // new layout can take 69 so no existing case has to change. Inserting one in the middle would
    // mean renumbering every later entry and its case together.
    layoutIdMap.put(R.layout.activity_main, 1);
    layoutIdMap.put(R.layout.activity_splash, 2);
    layoutIdMap.put(R.layout.dialog_choose_storage, 3);
    layoutIdMap.put(R.layout.dialog_compress_file, 4);
    layoutIdMap.put(R.layout.dialog_compressing, 5);
    layoutIdMap.put(R.layout.dialog_create_folder, 6);
    layoutIdMap.put(R.layout.dialog_delete_forever, 7);
    layoutIdMap.put(R.layout.dialog_delete_restore, 8);
    layoutIdMap.put(R.layout.dialog_denied_permission, 9);
    layoutIdMap.put(R.layout.dialog_enter_password, 10);
    layoutIdMap.put(R.layout.dialog_extention_same_file, 11);
    layoutIdMap.put(R.layout.dialog_loading_delete_file, 12);
    layoutIdMap.put(R.layout.dialog_move_to_trash, 13);
    layoutIdMap.put(R.layout.dialog_option_multiple_file, 14);
    layoutIdMap.put(R.layout.dialog_opttion_edit, 15);
    layoutIdMap.put(R.layout.dialog_progress_copy_move, 16);
    layoutIdMap.put(R.layout.dialog_rate_app, 17);
    layoutIdMap.put(R.layout.dialog_rename, 18);
    layoutIdMap.put(R.layout.dialog_request_permission, 19);
    layoutIdMap.put(R.layout.dialog_select_folder_compress, 20);
    layoutIdMap.put(R.layout.dialog_sort, 21);
    layoutIdMap.put(R.layout.fragment_apk, 22);
    layoutIdMap.put(R.layout.fragment_base_category, 23);
    layoutIdMap.put(R.layout.fragment_capacity, 24);
    layoutIdMap.put(R.layout.fragment_detail_image, 25);
    layoutIdMap.put(R.layout.fragment_detail_video, 26);
    layoutIdMap.put(R.layout.fragment_extract, 27);
    layoutIdMap.put(R.layout.fragment_favourite, 28);
    layoutIdMap.put(R.layout.fragment_folder, 29);
    layoutIdMap.put(R.layout.fragment_folder_file, 30);
    layoutIdMap.put(R.layout.fragment_folder_main, 31);
    layoutIdMap.put(R.layout.fragment_folder_paste, 32);
    layoutIdMap.put(R.layout.fragment_home, 33);
    layoutIdMap.put(R.layout.fragment_infor_image, 34);
    layoutIdMap.put(R.layout.fragment_language, 35);
    layoutIdMap.put(R.layout.fragment_large_file, 36);
    layoutIdMap.put(R.layout.fragment_main, 37);
    layoutIdMap.put(R.layout.fragment_policy, 38);
    layoutIdMap.put(R.layout.fragment_search_all_file, 39);
    layoutIdMap.put(R.layout.fragment_search_category, 40);
    layoutIdMap.put(R.layout.fragment_setting, 41);
    layoutIdMap.put(R.layout.fragment_trash, 42);
    layoutIdMap.put(R.layout.item_application, 43);
    layoutIdMap.put(R.layout.item_application_data, 44);
    layoutIdMap.put(R.layout.item_capacity, 45);
    layoutIdMap.put(R.layout.item_capacity_file_large, 46);
    layoutIdMap.put(R.layout.item_capacity_sd_card, 47);
    layoutIdMap.put(R.layout.item_category, 48);
    layoutIdMap.put(R.layout.item_category_thumb, 49);
    layoutIdMap.put(R.layout.item_choose_folder, 50);
    layoutIdMap.put(R.layout.item_favorite, 51);
    layoutIdMap.put(R.layout.item_favorrit_thumb, 52);
    layoutIdMap.put(R.layout.item_folder, 53);
    layoutIdMap.put(R.layout.item_folder_thump, 54);
    layoutIdMap.put(R.layout.item_list_trash_thumb, 55);
    layoutIdMap.put(R.layout.item_recent, 56);
    layoutIdMap.put(R.layout.item_recent_search, 57);
    layoutIdMap.put(R.layout.item_search, 58);
    layoutIdMap.put(R.layout.item_search_favourite, 59);
    layoutIdMap.put(R.layout.item_search_folder, 60);
    layoutIdMap.put(R.layout.item_search_trash, 61);
    layoutIdMap.put(R.layout.item_text_list_folder, 62);
    layoutIdMap.put(R.layout.item_title_category_search, 63);
    layoutIdMap.put(R.layout.item_trash, 64);
    layoutIdMap.put(R.layout.language, 65);
    layoutIdMap.put(R.layout.layout_custom_view_toast, 66);
    layoutIdMap.put(R.layout.layout_file_manager, 67);
    // 68 is the highest number stored. The switch has a case for each value from 1 through 68, so
    // every value stored here must have a matching case. A value without one falls out of the
    // switch, and getDataBinder returns null for that layout even with a correct tag.
    layoutIdMap.put(R.layout.layout_storage_capacity, 68);
  }

  /**
   * Builds a new list on each call containing one mapper, the base adapters mapper from the
   * androidx data binding library. That mapper is the only dependency this mapper declares.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added. Adding another dependency means adding
    // another line here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single inflated root view. For example, R.layout.fragment_home maps
   * to 33 in layoutIdMap. If the view's tag is "layout/fragment_home_0", the result is a new
   * HomeSearchBinding. Any other non-null tag throws IllegalArgumentException naming fragment_home
   * and the tag received. A null tag throws RuntimeException before the switch is reached. A
   * layout id not in the table returns null without reading the view at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layout id reads as 0, so it skips the tag checks and ends at the final
    // return null. A view with no tag is therefore an error only for this mapper's own layouts.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and compared with String.equals. It must be a String equal to the
      // expected text, and a tag of any other type never matches, so it reaches the
      // IllegalArgumentException of its case.
      final Object tag = view.getTag();
      // This check runs before the switch, so every registered layout reports a missing tag the
      // same way, as a plain RuntimeException rather than one of the per-layout messages below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case has the same shape: accept only that layout's "_0" tag, construct one binding
      // class from the component and view, and otherwise throw. No case can fall through to the
      // next, because every block ends in a return or a throw.
      switch(localizedLayoutId) {
        case 1: {
          // The expected tag is "layout/", then the layout name, then "_0". The same strings are
          // the keys of InnerLayoutIdLookup, so a tag accepted here maps back to this layout id
          // through getLayoutId.
          if ("layout/activity_main_0".equals(tag)) {
            // activity_main is bound by LoadingLayoutBindingImpl and activity_splash by
            // LoadingBindingImpl. Binding class names in this switch do not follow the layout
            // names, so look up a layout's class by its case, not by guessing from the name.
            return new LoadingLayoutBindingImpl(component, view);
          }
          // The message includes the tag received. This shows which layout a view was really
          // inflated from when it is passed in with the wrong layout id.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new LoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/dialog_choose_storage_0".equals(tag)) {
            return new StorageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_storage is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/dialog_compress_file_0".equals(tag)) {
            return new CompressDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_compress_file is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/dialog_compressing_0".equals(tag)) {
            return new ProgressDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_compressing is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/dialog_create_folder_0".equals(tag)) {
            // dialog_create_folder uses RenameDialogBindingImpl, while dialog_rename in case 18
            // uses RenameDialogAltBindingImpl. These are two separate classes, so a change to
            // either dialog's layout concerns only the class named in its own case.
            return new RenameDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_create_folder is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/dialog_delete_forever_0".equals(tag)) {
            return new DeleteForeverDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_forever is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/dialog_delete_restore_0".equals(tag)) {
            return new RestoreDeleteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_restore is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/dialog_denied_permission_0".equals(tag)) {
            return new DialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_denied_permission is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/dialog_enter_password_0".equals(tag)) {
            return new PasswordDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_enter_password is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/dialog_extention_same_file_0".equals(tag)) {
            return new AttentionDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_extention_same_file is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/dialog_loading_delete_file_0".equals(tag)) {
            // dialog_loading_delete_file builds ProgressBinding, while dialog_compressing in case
            // 5 builds ProgressDialogBinding. The two names are close but belong to different
            // layouts.
            return new ProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading_delete_file is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/dialog_move_to_trash_0".equals(tag)) {
            return new DialogMoveToTrashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_move_to_trash is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/dialog_option_multiple_file_0".equals(tag)) {
            return new SelectedFilesMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_option_multiple_file is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/dialog_opttion_edit_0".equals(tag)) {
            return new FileActionsMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_opttion_edit is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/dialog_progress_copy_move_0".equals(tag)) {
            // dialog_progress_copy_move builds ProgressItemBinding, a third progress-named class
            // distinct from the two used for deleting and compressing.
            return new ProgressItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_progress_copy_move is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/dialog_rate_app_0".equals(tag)) {
            return new RateDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rate_app is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/dialog_rename_0".equals(tag)) {
            // dialog_rename builds RenameDialogAltBindingImpl, not the RenameDialogBindingImpl of
            // case 6.
            return new RenameDialogAltBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rename is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/dialog_request_permission_0".equals(tag)) {
            return new PermissionCardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_request_permission is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/dialog_select_folder_compress_0".equals(tag)) {
            return new FolderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_folder_compress is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/dialog_sort_0".equals(tag)) {
            return new SortMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sort is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/fragment_apk_0".equals(tag)) {
            // fragment_apk builds DocumentListBinding, and fragment_base_category in case 23
            // builds AdsDocumentListBinding. The layout names alone do not show which binding each
            // one gets.
            return new DocumentListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apk is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/fragment_base_category_0".equals(tag)) {
            return new AdsDocumentListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_category is invalid. Received: " + tag);
        }
        case 24: {
          if ("layout/fragment_capacity_0".equals(tag)) {
            return new ApplicationDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_capacity is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout/fragment_detail_image_0".equals(tag)) {
            return new PhotoViewerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_image is invalid. Received: " + tag);
        }
        case 26: {
          if ("layout/fragment_detail_video_0".equals(tag)) {
            return new VideoPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_video is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/fragment_extract_0".equals(tag)) {
            return new FolderPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_extract is invalid. Received: " + tag);
        }
        case 28: {
          if ("layout/fragment_favourite_0".equals(tag)) {
            return new ImageListSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favourite is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/fragment_folder_0".equals(tag)) {
            // fragment_folder builds HomeStorageBinding, while fragment_home in case 33 builds
            // HomeSearchBinding. Both class names start with Home, but only case 33 belongs to
            // fragment_home.
            return new HomeStorageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_folder is invalid. Received: " + tag);
        }
        case 30: {
          if ("layout/fragment_folder_file_0".equals(tag)) {
            return new FragmentFolderFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_folder_file is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/fragment_folder_main_0".equals(tag)) {
            return new FolderNavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_folder_main is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout/fragment_folder_paste_0".equals(tag)) {
            return new FolderBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_folder_paste is invalid. Received: " + tag);
        }
        case 33: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case 34: {
          if ("layout/fragment_infor_image_0".equals(tag)) {
            return new FileDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_infor_image is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/fragment_language_0".equals(tag)) {
            return new LanguageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
        }
        case 36: {
          if ("layout/fragment_large_file_0".equals(tag)) {
            // fragment_large_file builds AdsVideoListBinding. Case 46, item_capacity_file_large,
            // is the one that builds LargeFilesBinding.
            return new AdsVideoListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_large_file is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new MainPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case 38: {
          if ("layout/fragment_policy_0".equals(tag)) {
            return new PolicyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_policy is invalid. Received: " + tag);
        }
        case 39: {
          if ("layout/fragment_search_all_file_0".equals(tag)) {
            return new SearchScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_all_file is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout/fragment_search_category_0".equals(tag)) {
            return new SearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_category is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case 42: {
          if ("layout/fragment_trash_0".equals(tag)) {
            return new TrashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trash is invalid. Received: " + tag);
        }
        case 43: {
          if ("layout/item_application_0".equals(tag)) {
            // item_application builds AppUsageItemBinding, and item_application_data in case 44
            // builds AppUsageItemBindingImpl. The two layouts are told apart only by the Impl
            // suffix on their classes.
            return new AppUsageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_application is invalid. Received: " + tag);
        }
        case 44: {
          if ("layout/item_application_data_0".equals(tag)) {
            return new AppUsageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_application_data is invalid. Received: " + tag);
        }
        case 45: {
          if ("layout/item_capacity_0".equals(tag)) {
            // item_capacity builds CapacityBindingImpl. The SD card and large-file capacity items
            // in cases 46 and 47 each have their own class.
            return new CapacityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_capacity is invalid. Received: " + tag);
        }
        case 46: {
          if ("layout/item_capacity_file_large_0".equals(tag)) {
            return new LargeFilesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_capacity_file_large is invalid. Received: " + tag);
        }
        case 47: {
          if ("layout/item_capacity_sd_card_0".equals(tag)) {
            return new SdCardCapacityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_capacity_sd_card is invalid. Received: " + tag);
        }
        case 48: {
          if ("layout/item_category_0".equals(tag)) {
            return new CategoryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case 49: {
          if ("layout/item_category_thumb_0".equals(tag)) {
            // item_category_thumb builds DocumentItemBinding, while item_category in case 48
            // builds CategoryItemBinding.
            return new DocumentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_thumb is invalid. Received: " + tag);
        }
        case 50: {
          if ("layout/item_choose_folder_0".equals(tag)) {
            return new FolderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_folder is invalid. Received: " + tag);
        }
        case 51: {
          if ("layout/item_favorite_0".equals(tag)) {
            return new ItemFavoriteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_favorite is invalid. Received: " + tag);
        }
        case 52: {
          if ("layout/item_favorrit_thumb_0".equals(tag)) {
            return new ItemFavoriteThumbBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_favorrit_thumb is invalid. Received: " + tag);
        }
        case 53: {
          if ("layout/item_folder_0".equals(tag)) {
            return new ItemFolderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_folder is invalid. Received: " + tag);
        }
        case 54: {
          if ("layout/item_folder_thump_0".equals(tag)) {
            return new ItemFolderThumbBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_folder_thump is invalid. Received: " + tag);
        }
        case 55: {
          if ("layout/item_list_trash_thumb_0".equals(tag)) {
            return new ItemListTrashThumbBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_trash_thumb is invalid. Received: " + tag);
        }
        case 56: {
          if ("layout/item_recent_0".equals(tag)) {
            return new ItemRecentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recent is invalid. Received: " + tag);
        }
        case 57: {
          if ("layout/item_recent_search_0".equals(tag)) {
            return new ItemRecentSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recent_search is invalid. Received: " + tag);
        }
        case 58: {
          if ("layout/item_search_0".equals(tag)) {
            return new ItemSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
        }
        case 59: {
          if ("layout/item_search_favourite_0".equals(tag)) {
            // item_search_favourite builds MediaItemBinding. The other item_search layouts build
            // classes whose names match the layout names.
            return new MediaItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_favourite is invalid. Received: " + tag);
        }
        case 60: {
          if ("layout/item_search_folder_0".equals(tag)) {
            return new ItemSearchFolderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_folder is invalid. Received: " + tag);
        }
        case 61: {
          if ("layout/item_search_trash_0".equals(tag)) {
            return new ItemSearchTrashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_trash is invalid. Received: " + tag);
        }
        case 62: {
          if ("layout/item_text_list_folder_0".equals(tag)) {
            return new ItemTextListFolderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_list_folder is invalid. Received: " + tag);
        }
        case 63: {
          if ("layout/item_title_category_search_0".equals(tag)) {
            return new ItemTitleCategorySearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title_category_search is invalid. Received: " + tag);
        }
        case 64: {
          if ("layout/item_trash_0".equals(tag)) {
            return new ItemTrashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trash is invalid. Received: " + tag);
        }
        case 65: {
          if ("layout/language_0".equals(tag)) {
            // The layout named language builds LanguageLayoutBinding, and fragment_language in
            // case 35 builds LanguageBinding.
            return new LanguageLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for language is invalid. Received: " + tag);
        }
        case 66: {
          if ("layout/layout_custom_view_toast_0".equals(tag)) {
            return new CustomToastBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_view_toast is invalid. Received: " + tag);
        }
        case 67: {
          if ("layout/layout_file_manager_0".equals(tag)) {
            return new FileManagerLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_file_manager is invalid. Received: " + tag);
        }
        case 68: {
          if ("layout/layout_storage_capacity_0".equals(tag)) {
            // The last case pairs with the value 68 in layoutIdMap and with the last key in
            // InnerLayoutIdLookup. A new layout added after it needs case 69 here.
            return new StorageCapacityLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_storage_capacity is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is not in layoutIdMap, or when a stored number has no case. The
    // caller then gets null rather than an exception for layouts this mapper does not own.
    return null;
  }

  /**
   * Reverse lookup from a root tag to an R.layout id. For example, "layout/item_trash_0" gives
   * R.layout.item_trash, which layoutIdMap then turns into case 64. A null tag, or any string that
   * is not one of the 68 keys, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // This returns before the map lookup. No null key is stored in the map, so the lookup would
    // also give 0, and both paths agree.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here is what first initializes InnerLayoutIdLookup, filling its table on the
    // first call with a non-null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when it is non-null, so an unknown tag returns 0 instead of
    // raising NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR id into its name using InnerBrLookup. Only id 0 is stored, with the name "_all".
   * Any other id returns null, because SparseArray.get gives null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call to this method is what initializes InnerBrLookup and fills its table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Overload for a layout whose root spans several views; only the first view's tag is read. It
   * checks the same things as the single-view form but has no switch, so every input that does not
   * throw gives null. That covers a null or empty array, an unregistered layout id, and a
   * registered id whose first view carries a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from an empty or null array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same table and the same 0-for-absent rule as the single-view form. An unregistered id
    // skips the tag check.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; no later view in the array is read here.
      final Object tag = views[0].getTag();
      // A registered layout whose first view has no tag throws, the same way as in the single-view
      // form.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both a registered layout with a tagged first view and an unregistered one end here with
    // null.
    return null;
  }

  /**
   * Holds the names of BR ids for convertBrIdToString. As a nested static class, it is initialized
   * on first access to sKeys, not when the outer class loads.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 1 matches the single entry. More BR ids would be added here, keyed by their
     * int ids.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0, named "_all", is the only entry, so convertBrIdToString gives a non-null result for
      // 0 and nothing else.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-layout map used by getLayoutId. Its table is filled when this nested class is
   * first initialized, which happens on the first getLayoutId call with a non-null tag.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keys are the root tags also tested in getDataBinder, and values are R.layout ids. There are
     * 68 entries, one per layout in layoutIdMap. The ids are written fully qualified but come from
     * the same R class that the outer table refers to.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(68);

    static {
      // Each key must match, character for character, the string its switch case compares against.
      // A layout whose tag is in the switch but missing here still binds through getDataBinder,
      // but getLayoutId returns 0 for it.
      sKeys.put("layout/activity_main_0", com.velvatra.fileexplorer.file.R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", com.velvatra.fileexplorer.file.R.layout.activity_splash);
      sKeys.put("layout/dialog_choose_storage_0", com.velvatra.fileexplorer.file.R.layout.dialog_choose_storage);
      sKeys.put("layout/dialog_compress_file_0", com.velvatra.fileexplorer.file.R.layout.dialog_compress_file);
      sKeys.put("layout/dialog_compressing_0", com.velvatra.fileexplorer.file.R.layout.dialog_compressing);
      sKeys.put("layout/dialog_create_folder_0", com.velvatra.fileexplorer.file.R.layout.dialog_create_folder);
      sKeys.put("layout/dialog_delete_forever_0", com.velvatra.fileexplorer.file.R.layout.dialog_delete_forever);
      sKeys.put("layout/dialog_delete_restore_0", com.velvatra.fileexplorer.file.R.layout.dialog_delete_restore);
      sKeys.put("layout/dialog_denied_permission_0", com.velvatra.fileexplorer.file.R.layout.dialog_denied_permission);
      sKeys.put("layout/dialog_enter_password_0", com.velvatra.fileexplorer.file.R.layout.dialog_enter_password);
      sKeys.put("layout/dialog_extention_same_file_0", com.velvatra.fileexplorer.file.R.layout.dialog_extention_same_file);
      sKeys.put("layout/dialog_loading_delete_file_0", com.velvatra.fileexplorer.file.R.layout.dialog_loading_delete_file);
      sKeys.put("layout/dialog_move_to_trash_0", com.velvatra.fileexplorer.file.R.layout.dialog_move_to_trash);
      sKeys.put("layout/dialog_option_multiple_file_0", com.velvatra.fileexplorer.file.R.layout.dialog_option_multiple_file);
      sKeys.put("layout/dialog_opttion_edit_0", com.velvatra.fileexplorer.file.R.layout.dialog_opttion_edit);
      sKeys.put("layout/dialog_progress_copy_move_0", com.velvatra.fileexplorer.file.R.layout.dialog_progress_copy_move);
      sKeys.put("layout/dialog_rate_app_0", com.velvatra.fileexplorer.file.R.layout.dialog_rate_app);
      sKeys.put("layout/dialog_rename_0", com.velvatra.fileexplorer.file.R.layout.dialog_rename);
      sKeys.put("layout/dialog_request_permission_0", com.velvatra.fileexplorer.file.R.layout.dialog_request_permission);
      sKeys.put("layout/dialog_select_folder_compress_0", com.velvatra.fileexplorer.file.R.layout.dialog_select_folder_compress);
      sKeys.put("layout/dialog_sort_0", com.velvatra.fileexplorer.file.R.layout.dialog_sort);
      sKeys.put("layout/fragment_apk_0", com.velvatra.fileexplorer.file.R.layout.fragment_apk);
      sKeys.put("layout/fragment_base_category_0", com.velvatra.fileexplorer.file.R.layout.fragment_base_category);
      sKeys.put("layout/fragment_capacity_0", com.velvatra.fileexplorer.file.R.layout.fragment_capacity);
      sKeys.put("layout/fragment_detail_image_0", com.velvatra.fileexplorer.file.R.layout.fragment_detail_image);
      sKeys.put("layout/fragment_detail_video_0", com.velvatra.fileexplorer.file.R.layout.fragment_detail_video);
      sKeys.put("layout/fragment_extract_0", com.velvatra.fileexplorer.file.R.layout.fragment_extract);
      sKeys.put("layout/fragment_favourite_0", com.velvatra.fileexplorer.file.R.layout.fragment_favourite);
      sKeys.put("layout/fragment_folder_0", com.velvatra.fileexplorer.file.R.layout.fragment_folder);
      sKeys.put("layout/fragment_folder_file_0", com.velvatra.fileexplorer.file.R.layout.fragment_folder_file);
      sKeys.put("layout/fragment_folder_main_0", com.velvatra.fileexplorer.file.R.layout.fragment_folder_main);
      sKeys.put("layout/fragment_folder_paste_0", com.velvatra.fileexplorer.file.R.layout.fragment_folder_paste);
      sKeys.put("layout/fragment_home_0", com.velvatra.fileexplorer.file.R.layout.fragment_home);
      sKeys.put("layout/fragment_infor_image_0", com.velvatra.fileexplorer.file.R.layout.fragment_infor_image);
      sKeys.put("layout/fragment_language_0", com.velvatra.fileexplorer.file.R.layout.fragment_language);
      sKeys.put("layout/fragment_large_file_0", com.velvatra.fileexplorer.file.R.layout.fragment_large_file);
      sKeys.put("layout/fragment_main_0", com.velvatra.fileexplorer.file.R.layout.fragment_main);
      sKeys.put("layout/fragment_policy_0", com.velvatra.fileexplorer.file.R.layout.fragment_policy);
      sKeys.put("layout/fragment_search_all_file_0", com.velvatra.fileexplorer.file.R.layout.fragment_search_all_file);
      sKeys.put("layout/fragment_search_category_0", com.velvatra.fileexplorer.file.R.layout.fragment_search_category);
      sKeys.put("layout/fragment_setting_0", com.velvatra.fileexplorer.file.R.layout.fragment_setting);
      sKeys.put("layout/fragment_trash_0", com.velvatra.fileexplorer.file.R.layout.fragment_trash);
      sKeys.put("layout/item_application_0", com.velvatra.fileexplorer.file.R.layout.item_application);
      sKeys.put("layout/item_application_data_0", com.velvatra.fileexplorer.file.R.layout.item_application_data);
      sKeys.put("layout/item_capacity_0", com.velvatra.fileexplorer.file.R.layout.item_capacity);
      sKeys.put("layout/item_capacity_file_large_0", com.velvatra.fileexplorer.file.R.layout.item_capacity_file_large);
      sKeys.put("layout/item_capacity_sd_card_0", com.velvatra.fileexplorer.file.R.layout.item_capacity_sd_card);
      sKeys.put("layout/item_category_0", com.velvatra.fileexplorer.file.R.layout.item_category);
      sKeys.put("layout/item_category_thumb_0", com.velvatra.fileexplorer.file.R.layout.item_category_thumb);
      sKeys.put("layout/item_choose_folder_0", com.velvatra.fileexplorer.file.R.layout.item_choose_folder);
      sKeys.put("layout/item_favorite_0", com.velvatra.fileexplorer.file.R.layout.item_favorite);
      sKeys.put("layout/item_favorrit_thumb_0", com.velvatra.fileexplorer.file.R.layout.item_favorrit_thumb);
      sKeys.put("layout/item_folder_0", com.velvatra.fileexplorer.file.R.layout.item_folder);
      sKeys.put("layout/item_folder_thump_0", com.velvatra.fileexplorer.file.R.layout.item_folder_thump);
      sKeys.put("layout/item_list_trash_thumb_0", com.velvatra.fileexplorer.file.R.layout.item_list_trash_thumb);
      sKeys.put("layout/item_recent_0", com.velvatra.fileexplorer.file.R.layout.item_recent);
      sKeys.put("layout/item_recent_search_0", com.velvatra.fileexplorer.file.R.layout.item_recent_search);
      sKeys.put("layout/item_search_0", com.velvatra.fileexplorer.file.R.layout.item_search);
      sKeys.put("layout/item_search_favourite_0", com.velvatra.fileexplorer.file.R.layout.item_search_favourite);
      sKeys.put("layout/item_search_folder_0", com.velvatra.fileexplorer.file.R.layout.item_search_folder);
      sKeys.put("layout/item_search_trash_0", com.velvatra.fileexplorer.file.R.layout.item_search_trash);
      sKeys.put("layout/item_text_list_folder_0", com.velvatra.fileexplorer.file.R.layout.item_text_list_folder);
      sKeys.put("layout/item_title_category_search_0", com.velvatra.fileexplorer.file.R.layout.item_title_category_search);
      sKeys.put("layout/item_trash_0", com.velvatra.fileexplorer.file.R.layout.item_trash);
      sKeys.put("layout/language_0", com.velvatra.fileexplorer.file.R.layout.language);
      sKeys.put("layout/layout_custom_view_toast_0", com.velvatra.fileexplorer.file.R.layout.layout_custom_view_toast);
      sKeys.put("layout/layout_file_manager_0", com.velvatra.fileexplorer.file.R.layout.layout_file_manager);
      // The last entry pairs with case 68. Keeping this map, layoutIdMap and the switch to the
      // same set of layouts keeps getLayoutId and getDataBinder in agreement for every tag.
      sKeys.put("layout/layout_storage_capacity_0", com.velvatra.fileexplorer.file.R.layout.layout_storage_capacity);
    }
  }
}
