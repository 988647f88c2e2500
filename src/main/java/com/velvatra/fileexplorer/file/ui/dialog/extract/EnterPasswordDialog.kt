/*
 * Asks for the password of a protected archive, showing the item's name in the title and an error
 * look once a password has been rejected. The item and the error flag live in fields:
 * onSaveInstanceState writes them to the bundle as Gson JSON and a boolean, and initViews reads
 * them back before drawing the views. While attached, the fragment is subscribed on the default
 * EventBus, and a ListItem of kind TYPE_PASSWORD_FAIL switches the input to its error look and
 * clears anything pending on handler. Both buttons delegate to ExtractPasswordClickListener with a
 * GRANT or CANCEL code.
 */
package com.velvatra.fileexplorer.file.ui.dialog.extract

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.common.ListItem
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.AbstractPasswordDialogBinding
import com.velvatra.fileexplorer.file.ui.base.BaseFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EnterPasswordDialog : BaseFragment<AbstractPasswordDialogBinding>() {
    /**
     * Archive being unlocked, restored from the saved bundle after recreation; when null, the
     * title is just a space followed by the protected-string text.
     */
    var item: FileItem? = null
    /**
     * True once a password was rejected; it selects the red background and visible error text, and
     * is reset when the view is destroyed or the dialog dismissed.
     */
    var passwordShown: Boolean = false
    var handler: Handler? = null
    override fun getLayoutId(): Int = R.layout.dialog_enter_password

    @SuppressLint("SetTextI18n")
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Only on recreation do the saved values replace whatever the fields held.
        savedInstanceState?.let {
            val json = it.getString(itemKey)
            item = Gson().fromJson(json, object : TypeToken<FileItem>() {}.type)
            passwordShown = it.getBoolean(errorPasswordKey, passwordShown)
        }
        binding.titleText.text = item?.fileName.orEmpty()
            .plus(" ")
            .plus(getString(R.string.is_protected))
        if (passwordShown) {
            binding.passwordInput.setBackgroundResource(R.drawable.custom_bg_eror_password)
            binding.errorText.visibility = View.VISIBLE
        } else {
            binding.passwordInput.setBackgroundResource(R.drawable.background_edt_file_name_compress)
            binding.errorText.visibility = View.GONE
        }
        binding.okButton.setOnClickListener(ExtractPasswordClickListener(this, GRANT))
        binding.cancelButton.setOnClickListener(ExtractPasswordClickListener(this, CANCEL))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        binding.passwordInput.setText("")
        passwordShown = false
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        binding.passwordInput.setText("")
        passwordShown = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: ListItem) {
        // Events that arrive while the fragment is not added to its activity are dropped before
        // the binding is touched.
        if (!isAdded) return
        when (message.kind) {
            TYPE_PASSWORD_FAIL -> {
                passwordShown = true
                handler?.removeCallbacksAndMessages(null)
                binding.passwordInput.setBackgroundResource(R.drawable.custom_bg_eror_password)
                binding.errorText.visibility = View.VISIBLE
            }

            else -> return
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putString(itemKey, Gson().toJson(item))
            putBoolean(errorPasswordKey, passwordShown)
        }
    }

    companion object {
        private const val CANCEL = 0
        private const val GRANT = 1
        private const val TYPE_PASSWORD_FAIL = 48
        private const val itemKey = "KEY_ITEM_EXTRACT"
        private const val errorPasswordKey = "KEY_ERROR_PASSWORD"
        const val defaultCode = 0
    }
}
