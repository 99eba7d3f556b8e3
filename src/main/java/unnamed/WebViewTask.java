/*
 * Runs one action on a RustWebView chosen by kind: resume and then evaluate script, load script as
 * a URL, or load it as HTML.
 */
package unnamed;

import com.braronix.kids.RustWebView;

public final class WebViewTask implements Runnable {
  public final int kind;
  public final RustWebView webView;
  public final String script;

  public WebViewTask(RustWebView webView, String script, int kind) {
    this.kind = kind;
    this.webView = webView;
    this.script = script;
  }

  @Override
  public final void run() {
    String script = this.script;
    RustWebView webView = this.webView;
    switch (this.kind) {
      case 0: {
        // Any Throwable from resuming or evaluating is swallowed, so the task ends quietly.
        try {
          webView.onResume();
          webView.evaluateJavascript(script, /* no callback */ null);
        } catch (Throwable e) {
          return;
        }
        break;
      }
      case 1: {
        webView.loadUrl(script);
        break;
      }
      default: {
        // Any kind other than 0 or 1 loads script as UTF-8 HTML with no base URL.
        webView.loadDataWithBaseURL(null, this.script, "text/html", "UTF-8", null);
        break;
      }
    }
  }
}
