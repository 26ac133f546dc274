/*
 * Hosts one ad view inside a relative layout and receives ads through the BNOTIF callbacks. Each
 * constructor stores portrait-ordered screen sizes and the URL parameters from ConnectSdk. A
 * successful callback rescales the delivered view, raises update_display_ad and posts
 * mUpdateResults to the shared Handler. updateResultsInUi then swaps the view in. Window focus
 * turns the static AdDisplayManager.autoRefresh flag on or off, and gaining focus also requests a
 * new ad.
 */
package com.android.adsdk;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

public class HiAdview  extends RelativeLayout implements BNOTIF{

  /**
   * Static, so each new instance overwrites the Context seen by every other instance.
   */
  static Context ctx;
  static final Handler mHandler = new Handler();
  private View adView;
  boolean update_display_ad = false;
  private int screenWidth;
  private int screenHeight;
  final Runnable mUpdateResults = new UpdateResultsRunnable(this);
  public String displayAdURLParams;
  

  public HiAdview(Context context) {
    super(context);
    
    HiAdview.ctx=context;
    DisplayMetrics lmetric = new DisplayMetrics();
    lmetric = context.getResources().getDisplayMetrics();
    this.screenWidth = lmetric.widthPixels;
    this.screenHeight = lmetric.heightPixels;
    // Swaps the sides so screenWidth is always the shorter one: 1920x1080 becomes width 1080,
    // height 1920.
    if (screenWidth > screenHeight){
    	int landscapeWidth = 0;
		   landscapeWidth = screenWidth;
		   screenWidth =screenHeight;
		   screenHeight = landscapeWidth;
	 }
    this.displayAdURLParams = ConnectSdk.getURLParams();  
    PrefsStore installStore = new PrefsStore(ctx,"hmAdsInstall");
	installStore.getValue("hminstall");
    String adIdFrom = installStore.getValue("advertiseidFrom");
    announceToServer(adIdFrom);
  }

  public HiAdview(Context context, AttributeSet attrs) {
    super(context, attrs);
    HiAdview.ctx=context;
    DisplayMetrics lmetric = new DisplayMetrics();
    lmetric = context.getResources().getDisplayMetrics();
    this.screenWidth = lmetric.widthPixels;
    this.screenHeight = lmetric.heightPixels;
    if (screenWidth > screenHeight){
    	int landscapeWidth = 0;
		   landscapeWidth = screenWidth;
		   screenWidth =screenHeight;
		   screenHeight = landscapeWidth;
	 }
    this.displayAdURLParams = ConnectSdk.getURLParams();  
    PrefsStore installStore = new PrefsStore(ctx,"hmAdsInstall");
	installStore.getValue("hminstall");
    String adIdFrom = installStore.getValue("advertiseidFrom");
    announceToServer(adIdFrom);
  }

  final void updateResultsInUi() {
	  
	  // The flag is set only by a successful ad response and cleared after the view is added, so
	  // repeated posts do not re-add the view.
	  if(this.update_display_ad) {
		this.removeAllViews();
	    int landscapeWidth = 0;
	       if (this.screenWidth > this.screenHeight ){
	    	   landscapeWidth = this.screenWidth;
	    	   this.screenWidth = this.screenHeight;
	    	   this.screenHeight = landscapeWidth;
	       }

	  	LayoutParams params = new LayoutParams(480,75);
	  	// Integer sizing keeps a 320:50 ratio. Width 400 gives a fixed 320x50 box. Width 720 gives
	  	// 720x112, because 36000/320 is truncated.
	  	if(screenWidth < 480){
		    params = new LayoutParams(320,50);  
	  	}else if(screenWidth < 640){
		    params = new LayoutParams(screenWidth,(screenWidth*50)/320);  
	  	}else if(screenWidth < 980){
		    params = new LayoutParams(screenWidth,(screenWidth*50)/320);  	
	  	}else {
		    params = new LayoutParams(screenWidth,(screenWidth*50)/320);  
	  	}
	    	this.addView(this.adView,params);  
	    	update_display_ad=false;  
	  }
  }

  @Override
  public void getDisplayAdResponse(View view) {
	  adView = view;
	// Height is scaled to this layout's measured width to keep the ad's aspect ratio: a 320x50 ad
	// in a 640-wide layout becomes 640x100. An ad width of zero throws ArithmeticException.
	int adviewwidth = adView.getLayoutParams().width;
    int adviewheight = adView.getLayoutParams().height;
    int thisViewWidth = this.getMeasuredWidth();
    LayoutParams paramsv = new LayoutParams(thisViewWidth,(thisViewWidth*adviewheight)/adviewwidth);
    adView.setLayoutParams(paramsv);
	this.update_display_ad = true;
	// The update is posted instead of applied directly, so the view change runs on the Handler's
	// thread.
	mHandler.post(mUpdateResults);
  }

@Override
public void getDisplayAdResponseFailed(String responseString) {
	// Posts the same runnable without raising update_display_ad, so the current ad stays in place.
	mHandler.post(mUpdateResults);
}

private void announceToServer(String adIdFrom) {
}

@Override
public void onWindowFocusChanged(boolean hasWindowFocus) {

    super.onWindowFocusChanged(hasWindowFocus);

    if (!hasWindowFocus) {
    	// Losing focus stops refreshing for every ad view, because the flag is static.
    	AdDisplayManager.autoRefresh = false ;
    } else {
    	AdDisplayManager.autoRefresh = true ;
    	   HiConnect.getHmConnectInstance().getDisplayAd(HiAdview.this);
    }
}

}
