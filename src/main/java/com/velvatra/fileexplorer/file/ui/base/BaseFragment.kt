/*
 * Fragment base that inflates its layout through data binding in onCreateView. In onViewCreated it
 * fetches the activity-scoped MainViewModel and then calls initViews, so binding and mainViewModel
 * are both set by the time initViews runs. Reading either lateinit property before then throws.
 * showToast shows a custom toast layout built from App.appContext.
 */
package com.velvatra.fileexplorer.file.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.ui.main.MainViewModel

abstract class BaseFragment<B : ViewDataBinding> : BaseTransparentDialogFragment() {

    private var toast: Toast? = null
    lateinit var binding: B
    lateinit var mainViewModel : MainViewModel
    abstract fun initViews(view: View, savedInstanceState: Bundle?)
    abstract fun getLayoutId(): Int
    fun showToast(message: String) {
        // Cancels the toast from the previous call, so rapid calls show only the newest message
        // instead of queuing them.
        toast?.cancel()
        toast = Toast(App.appContext)
        val view =
            LayoutInflater.from(App.appContext).inflate(R.layout.layout_custom_view_toast, null)
        val tvMsg = view.findViewById<TextView>(R.id.tv_content_toast)
        tvMsg.text = message
        toast?.view = view
        toast?.duration = Toast.LENGTH_SHORT
        toast?.show()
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
        // Scoped to the host activity, so every fragment in that activity gets the same
        // MainViewModel instance.
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        initViews(view, savedInstanceState)

    }
}
