/*
 * Shows one web page in a WebView with JavaScript on. onCreate reads the url argument, and
 * onViewCreated loads it once the binding exists.
 */
package app.auth.social;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import app.ui.binding.TermsFragmentBinding;

public class WebPageFragment extends Fragment {

    private String url;
    /**
     * Kept across view recreation; onCreateView inflates only while it is null.
     */
    private TermsFragmentBinding binding=null;

    @SuppressLint("SetJavaScriptEnabled")
    private void loadUrlIntoWebView() {
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        binding.webView.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing url leaves the field null, and that null is passed to loadUrl.
            url = getArguments().getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if (binding == null)
          binding = TermsFragmentBinding.inflate(inflater, container, false);
        return  binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the binding's WebView exists when configured.
        loadUrlIntoWebView();
    }
}
