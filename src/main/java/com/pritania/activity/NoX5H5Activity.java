package com.pritania.activity;

/**
 * Web page on the system WebView (the agreement and privacy links): loads
 * getIntent().getStringExtra(H5Activity.KEY_URL). H5Activity already uses the system WebView, so
 * this is the same page.
 */
public class NoX5H5Activity extends H5Activity {
}
