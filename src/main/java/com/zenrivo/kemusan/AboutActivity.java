/*
 * Runs the about screen, where a single share button plays a short sound and then opens the system
 * chooser with a plain-text share message. onCreate builds a private SoundPool and loads its one
 * sample, the click listener plays it, and onDestroy releases the pool.
 */
package com.zenrivo.kemusan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.util.HashMap;

public class AboutActivity extends Activity {

	
	Button share;
	@SuppressLint("UseSparseArrays")
	HashMap<Integer, Integer> spMap = new HashMap<Integer, Integer>();
	/**
	 * Sample IDs from this pool are valid only for it; spMap key 1 holds the ID that load
	 * returned.
	 */
	private SoundPool sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
		setContentView(R.layout.about);
		
		share = (Button) findViewById(R.id.share);
		share.setOnClickListener(btnlistener);
		
		// At most 14 streams on the music stream; load returns the sample ID that play needs, so
		// that ID is stored instead of the raw resource ID.
		sp = new SoundPool(14, AudioManager.STREAM_MUSIC, 100);
		spMap.put(1, sp.load(this, R.raw.ding, 1));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sp.release();
	}
	
	private View.OnClickListener btnlistener = new View.OnClickListener() {
        public void onClick(View v) {
            switch(v.getId())
            {
                case R.id.share:
                	// Full volume on both channels, priority 0, loop 0 so it plays once, and rate
                	// 1 for normal speed.
                	sp.play(spMap.get(1), 1, 1, 0, 0, 1);
                	
                	Intent intent=new Intent(Intent.ACTION_SEND);
                	intent.setType("text/plain");
                	intent.putExtra(Intent.EXTRA_TEXT,"手机免费安装《科目三电子路考模拟系统》，科目三可以随时练习啦，快来下载吧→http://download.example/app/kemusan/newest/kemusan.apk");
                	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                	// The chooser asks for a target app each time instead of using a remembered
                	// default, and shows the activity title as its heading.
                	startActivity(Intent.createChooser(intent, getTitle()));
                break;
            }
        }
   };
   

   /**
    * Back finishes this screen and returns false, Menu is consumed by returning true, and every
    * other key gets the default handling.
    */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
       boolean ret = true;
       if (keyCode == KeyEvent.KEYCODE_BACK) {
    	   finish();
    	   ret = false;
       } else if (keyCode == KeyEvent.KEYCODE_MENU) {
    	   ret = true;
       } else {
           ret = super.onKeyDown(keyCode, event);
       }
       return ret;
   }

}
