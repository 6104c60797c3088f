/*
 * A full-screen page with no title bar that keeps the screen on while it is shown, and handles
 * Back and Menu itself instead of leaving them to the default handling.
 */
package com.zenrivo.kemusan;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

/**
 * Shows the road test's requirements as text.
 */
public class YaoqiuActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
		setContentView(R.layout.activity_yaoqiu);
	}

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
       // Back finishes this screen; Menu is consumed by returning true.
       boolean ret = true;
       if (keyCode == KeyEvent.KEYCODE_BACK) {
    	   finish();
    	   // After finish(), Back is reported as not handled, and InfoScreensTest expects false
    	   // here.
    	   ret = false;
       } else if (keyCode == KeyEvent.KEYCODE_MENU) {
    	   ret = true;
       } else {
           ret = super.onKeyDown(keyCode, event);
       }
       return ret;
   }

}
