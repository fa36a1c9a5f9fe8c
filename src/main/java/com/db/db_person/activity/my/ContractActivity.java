/*
 * Shows an agreement page in a WebView, choosing the page and the title from the launching
 * intent's extras. A non-null "url" extra takes priority. Otherwise a "type" of "pay" selects the
 * payment terms page, and any other type selects the contract page. With no extras, nothing loads
 * and no client is set.
 */
package com.db.db_person.activity.my;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.db.db_person.AbstractActivity;
import com.db.db_person.R;

public class ContractActivity extends AbstractActivity {
	private WebView web_contract;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contract);
		showBackView(this);

		web_contract = (WebView) findViewById(R.id.web_contract);
		// JavaScript is enabled so the scripts on the loaded pages can run.
		web_contract.getSettings().setJavaScriptEnabled(true);

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			if (bundle.getString("url") != null) {
				web_contract.loadUrl(bundle.getString("url"));
				setActionBarTitle("充值协议");
			} else {
				if (bundle.getString("type").equals("pay")) {
					web_contract.loadUrl(bundle.getString("url"));
					setActionBarTitle("协议条款");
					web_contract.loadUrl("http://app.shopsite.example/static/privacy/paymentInstructions.html ");
				} else {
					setActionBarTitle("私厨合同");
					web_contract.loadUrl("http://oss.shopsite.example/app/privacy/contract.html");
				}
			}
			// Keep link navigation inside this WebView
			web_contract.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Returning true tells the WebView the app has handled the link itself.
					view.loadUrl(url);
					return true;
				}
			});
		}

	}
}
