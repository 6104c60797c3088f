/*
 * Plays spoken light-test prompts: each of nine buttons plays one sample, and d81 also opens
 * Deng2Activity. onCreate wires all buttons to one shared listener and fills spMap through the
 * static loadLightSounds, which maps small integer keys to sample IDs in the pool. The listener
 * looks samples up by key. The pool lives from onCreate until onDestroy releases it.
 */
package com.zenrivo.kemusan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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

public class DengActivity extends Activity {

	/**
	 * These fields are kept only so the listener can be attached; the listener itself tells
	 * buttons apart by view ID.
	 */
	Button d1,d2,d3,d4,d5,d6,d7,d8,d81;
	@SuppressLint("UseSparseArrays")
	HashMap<Integer, Integer> spMap = new HashMap<Integer, Integer>();
	private SoundPool sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
		setContentView(R.layout.activity_deng);
		
		d1 = (Button) findViewById(R.id.d1);
		d1.setOnClickListener(btnlistener);
		d2 = (Button) findViewById(R.id.d2);
		d2.setOnClickListener(btnlistener);
		d3 = (Button) findViewById(R.id.d3);
		d3.setOnClickListener(btnlistener);
		d4 = (Button) findViewById(R.id.d4);
		d4.setOnClickListener(btnlistener);
		d5 = (Button) findViewById(R.id.d5);
		d5.setOnClickListener(btnlistener);
		d6 = (Button) findViewById(R.id.d6);
		d6.setOnClickListener(btnlistener);
		d7 = (Button) findViewById(R.id.d7);
		d7.setOnClickListener(btnlistener);
		d8 = (Button) findViewById(R.id.d8);
		d8.setOnClickListener(btnlistener);
		d81 = (Button) findViewById(R.id.d81);
		d81.setOnClickListener(btnlistener);
		
		sp = new SoundPool(14, AudioManager.STREAM_MUSIC, 100);
		// Loading is split into a static helper that takes the context, pool and map as arguments,
		// so it touches no instance state.
		loadLightSounds(this, sp, spMap);
	}

	/**
	 * Loads the light sounds into sp under the keys that the light screens play.
	 */
	static void loadLightSounds(Context context, SoundPool sp, HashMap<Integer, Integer> spMap) {
		// Keys 1 and 2 must both stay loaded because d6 picks one of them at random. Every key
		// this class's listener plays is put here, since a missing key would make spMap.get return
		// null and unboxing it for play would throw. Keys 6 and 10 are never loaded or played.
		spMap.put(1, sp.load(context, R.raw.djiwan, 1));
		spMap.put(2, sp.load(context, R.raw.djiwan2, 1));
		spMap.put(11, sp.load(context, R.raw.dyejian, 1));
		spMap.put(12, sp.load(context, R.raw.dhuiche, 1));
		spMap.put(3, sp.load(context, R.raw.dyuanguang, 1));
		spMap.put(4, sp.load(context, R.raw.dhuiche2, 1));
		spMap.put(5, sp.load(context, R.raw.dgenche, 1));
		spMap.put(7, sp.load(context, R.raw.dwu, 1));
		spMap.put(8, sp.load(context, R.raw.dguzhang, 1));
		spMap.put(9, sp.load(context, R.raw.ding, 1));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees all loaded samples; the listener plays through sp, so it relies on this running
		// only after the screen is gone.
		sp.release();
	}
	
	private View.OnClickListener btnlistener = new View.OnClickListener() {
        public void onClick(View v) {
        	// A key is drawn on every click, though only d6 uses it. Math.random() lies in [0,1),
        	// so 1 + r*2 lies in [1,3), and the cast truncates it to 1 or 2. For example, r = 0.7
        	// gives 2.4, which becomes key 2, the djiwan2 sample.
        	int jiwanKey = (int) (1 + Math.random() * (3 - 1));
            switch(v.getId()) {
                case R.id.d1:
                    sp.play(spMap.get(11), 1, 1, 0, 0, 1);
                	break;
                case R.id.d2:
                    sp.play(spMap.get(12), 1, 1, 0, 0, 1);
                	break;
                case R.id.d3:
                    sp.play(spMap.get(3), 1, 1, 0, 0, 1);
                	break;
                case R.id.d4:
                    sp.play(spMap.get(4), 1, 1, 0, 0, 1);
                	break;
                case R.id.d5:
                    sp.play(spMap.get(5), 1, 1, 0, 0, 1);
                	break;
                case R.id.d6:
                    // Plays djiwan or djiwan2, depending on the key drawn above.
                    sp.play(spMap.get(jiwanKey), 1, 1, 0, 0, 1);
                	break;
                case R.id.d7:
                    sp.play(spMap.get(7), 1, 1, 0, 0, 1);
                	break;
                case R.id.d8:
                    sp.play(spMap.get(8), 1, 1, 0, 0, 1);
                	break;
                case R.id.d81:
                    // Plays the ding sample, then starts Deng2Activity on top of this one. This
                    // activity stays in the back stack and is not finished, so its pool is not
                    // released by the switch.
                    sp.play(spMap.get(9), 1, 1, 0, 0, 1);
                	Intent deng2Intent = new Intent();   
                	deng2Intent.setClass(DengActivity.this, Deng2Activity.class);
                	DengActivity.this.startActivity(deng2Intent);
                	break;
            }
        }
   };
   

   /**
    * Back finishes this screen and returns false, Menu is consumed by returning true, and all
    * other keys go to the default handling.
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
