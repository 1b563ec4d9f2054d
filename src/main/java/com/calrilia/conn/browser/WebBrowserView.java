/*
 * Builds a full-screen in-app browser: a thin horizontal progress bar on top, then a WebView
 * filling the rest, with a dark bar of back, forward, reload and close buttons pinned over its
 * bottom edge. Button icons are drawn at run time into 60-pixel bitmaps. Each icon comes in a dim
 * and a light tint, swapped as the WebView's history allows going back or forward. Every
 * navigation this class starts calls exposeCallbackFor first, and ApkLinkClient does the same for
 * link clicks, so the JavaScript bridge named "cweb" follows the page's origin. Close hands off to
 * the callback's exit method.
 */
package com.calrilia.conn.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.calrilia.conn.common.BrowserConfig;
import com.calrilia.conn.common.ConnSettings;
import com.calrilia.conn.common.Constants;
import com.calrilia.conn.common.DisplayUtil;
import com.calrilia.conn.image.DrawableUtil;
import com.calrilia.conn.inter.JavaInterCallback;

import java.util.List;

public class WebBrowserView extends LinearLayout implements WebNavigation {
	private Drawable backNormal;
	private Drawable backActive;
	private Drawable forwardNormal;
	private Drawable forwardActive;
	private Drawable reloadNormal;
	private Drawable reloadActive;
	private Drawable closeNormal;
	private Drawable closeActive;

	/**
	 * The four buttons carry distinct tags, since one listener instance is shared by all of them.
	 */
	private final int backTag = 1;
	private final int forwardTag = 2;
	private final int reloadTag = 3;
	private final int closeTag = 4;

	private WebView webView;
	private Context context;
	private StateListDrawable backBackground;
	private StateListDrawable forwardBackground;
	private StateListDrawable reloadBackground;
	private StateListDrawable closeBackground;
	private ImageView backButton;
	private ImageView forwardButton;
	private ImageView reloadButton;
	private ImageView closeButton;
	ProgressBar progressBar;
	private JavaInterCallback callback;

	private ConnSettings settings;
	private BrowserConfig config = null;

	/**
	 * Serves both as the icon bitmaps' size in pixels and as the base for the WebView's bottom
	 * margin; the drawing coordinates in the create*Icon methods assume a 60 by 60 canvas.
	 */
	private int iconSize = 60;

	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	public WebBrowserView(Context context, JavaInterCallback callback,
			ConnSettings settings, BrowserConfig config) {
		super(context);
		setBackgroundColor(Color.WHITE);
		this.context = context;
		this.callback = callback;
		this.settings = settings;
		this.config = config;
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		// Used only to scale the bottom margin below, with 240 dpi as the reference density.
		int densityDpi = dm.densityDpi;

		setOrientation(LinearLayout.VERTICAL);

		// horz progress bar
		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		// The bar is 8 dp tall and sits above the RelativeLayout, so it never overlaps the page.
		addView(progressBar, LayoutParams.MATCH_PARENT,
				DisplayUtil.dpToPx(context, 8));

		// subview 1
		RelativeLayout subreltive = new RelativeLayout(context);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Weight 1 makes this container take all the height left under the progress bar.
		p.weight = 1;
		addView(subreltive, p);

		// WebView
		webView = new WebView(context);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setJavaScriptEnabled(true);
		requestFocusFromTouch();
		// Pages reach the callback through the name "cweb"; exposeCallbackFor later adds or
		// removes this same name per navigation.
		webView.addJavascriptInterface(callback, "cweb");
		webView.setWebChromeClient(new BrowserChromeClient(this));
		webView.setWebViewClient(new ApkLinkClient(this));

		RelativeLayout.LayoutParams buttomPos = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Reserves room so the button bar, aligned to the bottom of the same RelativeLayout, does
		// not cover the page: for example 60 * 480 / 240 gives 120 px at 480 dpi, and 60 px at 240
		// dpi, using integer division.
		buttomPos.bottomMargin = iconSize * densityDpi / 240;
		subreltive.addView(webView, buttomPos);
		
		// Buttons
		initButtonIcons();

		LinearLayout buttonpart = new LinearLayout(context);
		buttonpart.setBackgroundColor(0xff424142);

		LinearLayout.LayoutParams pbutton = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
		pbutton.setMargins(5, 5, 5, 5);
		closeButton = new ImageView(context);
		closeButton.setTag(closeTag);
		backButton = new ImageView(context);
		backButton.setTag(backTag);
		forwardButton = new ImageView(context);
		forwardButton.setTag(forwardTag);
		reloadButton = new ImageView(context);
		reloadButton.setTag(reloadTag);
		backButton.setBackgroundDrawable(backBackground);
		forwardButton.setBackgroundDrawable(forwardBackground);
		reloadButton.setBackgroundDrawable(reloadBackground);
		closeButton.setBackgroundDrawable(closeBackground);

		buttonpart.addView(backButton, pbutton);
		buttonpart.addView(forwardButton, pbutton);
		buttonpart.addView(reloadButton, pbutton);
		buttonpart.addView(closeButton, pbutton);

		OnClickListener listener = new ButtonClickListener(this);
		closeButton.setOnClickListener(listener);
		backButton.setOnClickListener(listener);
		forwardButton.setOnClickListener(listener);
		reloadButton.setOnClickListener(listener);


		String imageFileDir = Environment.getExternalStorageDirectory() + "/"
				+ Constants.baseDir + "/ui/" + Constants.skinDir + "/";
		// A new view has no history, so back and forward start with the dim icon; reload and close
		// start with the light one.
		backButton.setImageDrawable(backNormal);
		forwardButton.setImageDrawable(forwardNormal);
		reloadButton.setImageDrawable(reloadActive);
		closeButton.setImageDrawable(closeActive);

		RelativeLayout.LayoutParams pbuttonpart = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The bar overlays the WebView's bottom edge inside the RelativeLayout, within the margin
		// reserved above.
		pbuttonpart.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		subreltive.addView(buttonpart, pbuttonpart);
	}

	/**
	 * Fills a left-pointing arrow: tip at (3,30), head spanning y 10 to 50 at x 30, shaft from x
	 * 30 to 58 between y 20 and 40.
	 */
	private Bitmap createBackIcon(int color) {
		Bitmap map = Bitmap.createBitmap(iconSize, iconSize,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(map);
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setAntiAlias(true);
		Path path = new Path();
		path.moveTo(3, 30);
		path.lineTo(30, 50);
		path.lineTo(30, 40);
		path.lineTo(58, 40);
		path.lineTo(58, 20);
		path.lineTo(30, 20);
		path.lineTo(30, 10);
		path.lineTo(3, 30);
		canvas.drawPath(path, paint);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		return map;
	}

	/**
	 * Starts the view only when queryIntentActivities finds at least one activity for ACTION_VIEW
	 * on the URL; otherwise the click does nothing.
	 */
	void openInExternalApp(String url) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		PackageManager pkm = context.getPackageManager();
		List<ResolveInfo> activities = pkm.queryIntentActivities(intent, 0);
		if (activities != null && activities.size() != 0)
			context.startActivity(intent);
	}

	/**
	 * Mirror of the back arrow: tip at (57,30), shaft from x 3 to 30.
	 */
	private Bitmap createForwardIcon(int color) {
		Bitmap map = Bitmap.createBitmap(iconSize, iconSize,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(map);
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setAntiAlias(true);

		Path path = new Path();
		path.moveTo(57, 30);
		path.lineTo(30, 50);
		path.lineTo(30, 40);
		path.lineTo(3, 40);
		path.lineTo(3, 20);
		path.lineTo(30, 20);
		path.lineTo(30, 10);
		path.lineTo(57, 30);
		canvas.drawPath(path, paint);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		return map;
	}

	private Bitmap createReloadIcon(int color) {
		Bitmap map = Bitmap.createBitmap(iconSize, iconSize,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(map);
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(8);
		// A 300-degree open ring on a 40-pixel circle, starting at 60 degrees (clockwise from 3
		// o'clock), which leaves a gap between 0 and 60 degrees.
		RectF rectF = new RectF(10, 10, 50, 50);
		canvas.drawArc(rectF, 60, 300, false, paint);

		Paint paint2 = new Paint();
		paint2.setColor(color);
		paint2.setAntiAlias(true);
		// A filled triangle centred on x 50, the ring's right edge, pointing down into the gap;
		// the fill closes the path back to (59,30).
		Path path = new Path();
		path.moveTo(59, 30);
		path.lineTo(50, 40);
		path.lineTo(41, 30);
		path.lineTo(50, 30);
		canvas.drawPath(path, paint2);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		return map;
	}

	private Bitmap createCloseIcon(int color) {
		Bitmap map = Bitmap.createBitmap(iconSize, iconSize,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(map);
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(10);
		// Two 10-pixel-wide diagonals from 12 to 49 form an X; the default fill style still draws
		// lines with the stroke width.
		canvas.drawLine(12, 12, 49, 49, paint);
		canvas.drawLine(12, 49, 49, 12, paint);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		return map;
	}

	public void initButtonIcons() {
		// Pressed state shows solid green; the unpressed background uses the bar's own grey
		// 0xff424142, so idle buttons blend into the bar.
		int[] pressedColors = new int[] { 0xff159d12, 0xff159d12, 0xff159d12 };
		GradientDrawable gd1 = new GradientDrawable(Orientation.TOP_BOTTOM,
				pressedColors);
		gd1.setCornerRadius(DisplayUtil.dpToPx(context, 5));
		gd1.setSize(DisplayUtil.dpToPx(context, 30), DisplayUtil.dpToPx(context, 40));

		gd1.setState(new int[] { android.R.attr.state_enabled });
		int[] enabledColors = new int[] { 0xff424142, 0xff424142, 0xff424142 };
		GradientDrawable gd2 = new GradientDrawable(Orientation.BOTTOM_TOP, enabledColors);
		gd2.setCornerRadius(DisplayUtil.dpToPx(context, 5));
		gd2.setSize(DisplayUtil.dpToPx(context, 30), DisplayUtil.dpToPx(context, 40));
		gd2.setState(new int[] { android.R.attr.state_pressed });
		backBackground = new StateListDrawable();
		// A StateListDrawable uses the first entry that matches, so pressed must come before
		// enabled, or an enabled button would never show green. The same gd1 and gd2 instances
		// back all four buttons.
		backBackground.addState(new int[] { android.R.attr.state_pressed }, gd1);
		backBackground.addState(new int[] { android.R.attr.state_enabled }, gd2);
		forwardBackground = new StateListDrawable();
		forwardBackground.addState(new int[] { android.R.attr.state_pressed },
				gd1);
		forwardBackground
				.addState(new int[] { android.R.attr.state_enabled }, gd2);
		reloadBackground = new StateListDrawable();
		reloadBackground
				.addState(new int[] { android.R.attr.state_pressed }, gd1);
		reloadBackground.addState(new int[] { android.R.attr.state_enabled },
				gd2);
		closeBackground = new StateListDrawable();
		closeBackground.addState(new int[] { android.R.attr.state_pressed }, gd1);
		closeBackground.addState(new int[] { android.R.attr.state_enabled }, gd2);

		// Grey 0xff9c9a9c is the dim "unavailable" tint and 0xffefebef the light "available" tint
		// that updateBackButton and updateForwardButton switch between.
		backNormal = DrawableUtil.fromBitmap(context, createBackIcon(0xff9c9a9c));
		backActive = DrawableUtil.fromBitmap(context, createBackIcon(0xffefebef));
		forwardNormal = DrawableUtil.fromBitmap(context, createForwardIcon(0xff9c9a9c));
		forwardActive = DrawableUtil.fromBitmap(context, createForwardIcon(0xffefebef));
		reloadNormal = DrawableUtil.fromBitmap(context, createReloadIcon(0xff9c9a9c));
		reloadActive = DrawableUtil.fromBitmap(context, createReloadIcon(0xffefebef));
		closeNormal = DrawableUtil.fromBitmap(context, createCloseIcon(0xff9c9a9c));
		closeActive = DrawableUtil.fromBitmap(context, createCloseIcon(0xffefebef));
	}

	public void onBackClick(View view) {
		if (webView.canGoBack()) {
			// The bridge is set for the target entry before goBack, so the page that loads gets
			// the matching exposure.
			exposeCallbackFor(historyUrl(-1));
			webView.goBack();
		}
		// Runs whether or not a step was taken, so the icon is refreshed even after a click on an
		// empty history.
		updateBackButton();
	}

	@Override
	public void loadHome() {
		// The home URL always matches its own origin, so this adds the bridge before loading.
		exposeCallbackFor(config.url);
		webView.loadUrl(config.url);
	}

	public void onForwardClick(View view) {
		if (webView.canGoForward()) {
			exposeCallbackFor(historyUrl(1));
			webView.goForward();
		}
		// Refreshes the icon even when there was no forward entry.
		updateForwardButton();
	}

	private String historyUrl(int step) {
		WebBackForwardList list = webView.copyBackForwardList();
		// Reads the URL of the entry step places away from the current one: with the current index
		// at 2, step -1 gives item 1. Callers check canGoBack or canGoForward first, so the index
		// stays inside the list.
		return list.getItemAtIndex(list.getCurrentIndex() + step).getUrl();
	}

	/**
	 * Gives the host's callback to the page as "cweb" only while the page has the home page's
	 * origin, so that other sites' scripts can't call it. Called before each navigation: the
	 * WebView takes the change with the next page.
	 */
	void exposeCallbackFor(String url) {
		Uri page = Uri.parse(url), home = Uri.parse(config.url);
		// getPort returns -1 when a URL names no port, so an explicit default port such as ":443"
		// counts as a different origin from a URL without one.
		if (TextUtils.equals(page.getScheme(), home.getScheme())
				&& TextUtils.equals(page.getHost(), home.getHost())
				&& page.getPort() == home.getPort())
			webView.addJavascriptInterface(callback, "cweb");
		else
			webView.removeJavascriptInterface("cweb");
	}

	public void updateBackButton() {
		// Light icon when there is an entry to go back to, dim icon otherwise.
		if (webView.canGoBack()) {
			backButton.setImageDrawable(backActive);
		} else {
			backButton.setImageDrawable(backNormal);
		}
	}

	public void onReloadClick(View view) {
		// Reloads without calling exposeCallbackFor, so the page keeps the bridge state set for
		// its URL.
		webView.reload();
	}

	public void updateForwardButton() {
		if (webView.canGoForward()) {
			forwardButton.setImageDrawable(forwardActive);
		} else {
			forwardButton.setImageDrawable(forwardNormal);
		}
	}

	public void onCloseClick(View view) {
		// Closing is left entirely to the callback; this view does not remove itself.
		callback.exit();
	}

	@Override
	public boolean onBackKey() {
		// Always returns false, reporting the back key as not handled by this view.
		return false;
	}
}
