package com.velvatra.fileexplorer.file.ui.main.policy

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.databinding.PolicyBinding
import com.velvatra.fileexplorer.file.ui.base.BaseBindingFragment
import com.velvatra.fileexplorer.file.ui.dialog.copy.ViewClickDispatcher
import com.velvatra.fileexplorer.file.ui.main.main.setting.SettingViewModel

/**
 * Shows the privacy policy page whose address the settings tab posts on itemEvent as kind 2.
 */
class PolicyFragment : BaseBindingFragment<PolicyBinding, SettingViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_policy

    override fun getViewModelClass(): Class<SettingViewModel> = SettingViewModel::class.java

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // Links open inside the web view, so the back button can step back through them.
        binding.policyWebView.webViewClient = WebViewClient()
        binding.backButton.setOnClickListener(ViewClickDispatcher(this))

        // Only kind 2 carries the policy address; other kinds on the shared itemEvent are ignored.
        mainViewModel.itemEvent.observe(viewLifecycleOwner) { event ->
            if (event != null && event.kind == 2) {
                // A value still held by itemEvent loads again each time the view is built.
                binding.policyWebView.loadUrl(event.text)
            }
        }
    }
}
