/*
 * Base for the app's bottom sheets. onCreateView inflates the layout from getLayoutId into
 * binding. onViewCreated then fetches the activity's MainViewModel and creates a main-thread
 * handler, and only after that calls initView, so subclasses can use all three there.
 * onDestroyView clears the handler's pending work, and showToast replaces any toast left by the
 * previous call.
 */
package com.velvatra.fileexplorer.file.ui.base

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.ui.main.MainViewModel

/**
 * Bottom sheet base: inflates its data-binding layout, opens fully expanded (see
 * BottomSheetShowListener) and shares the activity-scoped MainViewModel.
 */
abstract class BaseBottomSheetFragment<B : ViewDataBinding> : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView; reading it earlier throws, as does reading mainViewModel before
     * onViewCreated.
     */
    lateinit var binding: B
    lateinit var mainViewModel: MainViewModel
    var handler: Handler? = null
    private var toast: Toast? = null

    abstract fun getLayoutId(): Int
    abstract fun initView(view: View, savedInstanceState: Bundle?)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(BottomSheetShowListener(this))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keyed on the activity, so sheets shown from the same activity share one instance.
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        handler = Handler(Looper.getMainLooper())
        initView(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops posted callbacks so none runs against a destroyed view; the handler itself is
        // kept.
        handler?.removeCallbacksAndMessages(null)
    }

    /** Same custom toast as the activity's, built on the application context. */
    fun showToast(message: String) {
        // Cancelling first keeps rapid messages from queuing behind each other.
        toast?.cancel()
        toast = Toast(App.appContext)
        val view = LayoutInflater.from(App.appContext).inflate(R.layout.layout_custom_view_toast, null)
        view.findViewById<TextView>(R.id.tv_content_toast).text = message
        toast?.view = view
        toast?.duration = Toast.LENGTH_SHORT
        toast?.show()
    }
}
