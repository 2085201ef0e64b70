/*
 * Shows the page named by the speed_test_link string in a WebView with JavaScript enabled. If
 * inflating that layout throws, the error is logged and an error layout with a back button is
 * shown instead. onViewCreated tells the two apart by the type of the root view.
 */
package io.norvaza.tvstartupshow.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.DrawableUtils

class SpeedTestFragment :
    Fragment(R.layout.fragment_webview) {

    companion object {
        fun create() = SpeedTestFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        try {
            inflater.inflate(R.layout.fragment_webview, container, false)
        } catch (e: Exception) {
            CrashlyticsUtils.logException(e)
            // The fallback layout must hold a Button with id back_button, because the else branch
            // of onViewCreated looks it up.
            inflater.inflate(R.layout.fragment_webview_error, container, false)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (view is WebView) {
            val webSettings = view.settings
            webSettings.javaScriptEnabled = true
            view.webViewClient = object : WebViewClient() {
                // Returning false lets the WebView load each link itself, so browsing stays inside
                // this fragment.
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean = false
            }
            view.loadUrl(
                getString(
                    R.string.speed_test_link
                )
            )
        } else {
            val backButton = requireView().findViewById<Button>(R.id.back_button)
            backButton.setOnClickListener {
                activity?.onBackPressed()
            }
            // The branded background is used only when BrandingUtils returns a colour; otherwise
            // the layout's own background stays.
            BrandingUtils.getColor()?.let { focusColor ->
                backButton.background = DrawableUtils.getBackground(
                    backgroundColor = ContextCompat.getColor(requireContext(), R.color.gray_medium),
                    cornerRadius = backButton.context?.resources?.getDimension(R.dimen.corner_radius) ?: 5f,
                    frameFocusedColor = focusColor
                )
            }

            // Focus goes straight to the button so it can be pressed without first moving to it.
            backButton.requestFocus()
        }
    }
}
