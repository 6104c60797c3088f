/*
 * Presents fourteen buttons, each tied to one recorded prompt; a click plays that prompt from a
 * SoundPool built in onCreate. Setup attaches one shared listener to every button, then loads each
 * raw resource under keys 1 to 14 in spMap, in the same order the buttons are declared. The
 * listener's switch relies on that order to turn a button's view ID into its key. onDestroy
 * releases the pool, so clicks depend on the activity still being alive.
 */
package com.zenrivo.kemusan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.util.HashMap;

public class MainActivity extends Activity {

	/**
	 * These fields are held only so the shared listener can be attached; the listener identifies
	 * the clicked button by view ID, not by field.
	 */
	Button qibu, zhixian, biangeng, jiadang, zuozhuan, youzhuan, chaoche, diaotou, zhixing, renxing, xuexiao, gongjiao, huiche, tingche;
	@SuppressLint("UseSparseArrays")
	HashMap<Integer, Integer> spMap = new HashMap<Integer, Integer>();
	private SoundPool sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
		setContentView(R.layout.activity_main);
		
		qibu = (Button) findViewById(R.id.qibu);
		qibu.setOnClickListener(btnlistener);
		zhixian = (Button) findViewById(R.id.zhixian);
		zhixian.setOnClickListener(btnlistener);
		biangeng = (Button) findViewById(R.id.biangeng);
		biangeng.setOnClickListener(btnlistener);
		jiadang = (Button) findViewById(R.id.jiadang);
		jiadang.setOnClickListener(btnlistener);
		zuozhuan = (Button) findViewById(R.id.zuozhuan);
		zuozhuan.setOnClickListener(btnlistener);
		youzhuan = (Button) findViewById(R.id.youzhuan);
		youzhuan.setOnClickListener(btnlistener);
		chaoche = (Button) findViewById(R.id.chaoche);
		chaoche.setOnClickListener(btnlistener);
		diaotou = (Button) findViewById(R.id.diaotou);
		diaotou.setOnClickListener(btnlistener);
		zhixing = (Button) findViewById(R.id.zhixing);
		zhixing.setOnClickListener(btnlistener);
		renxing = (Button) findViewById(R.id.renxing);
		renxing.setOnClickListener(btnlistener);
		xuexiao = (Button) findViewById(R.id.xuexiao);
		xuexiao.setOnClickListener(btnlistener);
		gongjiao = (Button) findViewById(R.id.gongjiao);
		gongjiao.setOnClickListener(btnlistener);
		huiche = (Button) findViewById(R.id.huiche);
		huiche.setOnClickListener(btnlistener);
		tingche = (Button) findViewById(R.id.tingche);
		tingche.setOnClickListener(btnlistener);
		
		// Fourteen streams match the fourteen samples, so up to fourteen prompts can sound at the
		// same time.
		sp = new SoundPool(14, AudioManager.STREAM_MUSIC, 100);
		// Each key equals the button's position in the field list. A new prompt needs both a load
		// here and a case with the same key in the listener. Without the case, the click is
		// silent. Without the load, spMap.get returns null and unboxing it in play throws.
		spMap.put(1, sp.load(this, R.raw.qibu, 1));
		spMap.put(2, sp.load(this, R.raw.zhixian, 1));
		spMap.put(3, sp.load(this, R.raw.biangeng, 1));
		spMap.put(4, sp.load(this, R.raw.jiadang, 1));
		spMap.put(5, sp.load(this, R.raw.zuozhuan, 1));
		spMap.put(6, sp.load(this, R.raw.youzhuan, 1));
		spMap.put(7, sp.load(this, R.raw.chaoche, 1));
		spMap.put(8, sp.load(this, R.raw.diaotou, 1));
		spMap.put(9, sp.load(this, R.raw.zhixing, 1));
		spMap.put(10, sp.load(this, R.raw.renxing, 1));
		spMap.put(11, sp.load(this, R.raw.xuexiao, 1));
		spMap.put(12, sp.load(this, R.raw.gongjiao, 1));
		spMap.put(13, sp.load(this, R.raw.huiche, 1));
		spMap.put(14, sp.load(this, R.raw.tingche, 1));
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releasing the pool frees every sample loaded in onCreate; the sample IDs in spMap are
		// meaningless afterwards.
		sp.release();
	}
	
	private View.OnClickListener btnlistener = new View.OnClickListener() {
        public void onClick(View v) {
            // A view ID with no matching case falls through and plays nothing. For example,
            // tapping huiche selects key 13, the sample loaded from R.raw.huiche.
            switch(v.getId()) {
                case R.id.qibu:
                    // Arguments are sample ID, left and right volume at 1, priority 0, loop 0 so
                    // it plays once, and rate 1 for normal speed.
                    sp.play(spMap.get(1), 1, 1, 0, 0, 1);
                	break;
                case R.id.zhixian:
                    sp.play(spMap.get(2), 1, 1, 0, 0, 1);
                	break;
                case R.id.biangeng:
                    sp.play(spMap.get(3), 1, 1, 0, 0, 1);
                	break;
                case R.id.jiadang:
                    sp.play(spMap.get(4), 1, 1, 0, 0, 1);
                	break;
                case R.id.zuozhuan:
                    sp.play(spMap.get(5), 1, 1, 0, 0, 1);
                	break;
                case R.id.youzhuan:
                    sp.play(spMap.get(6), 1, 1, 0, 0, 1);
                	break;
                case R.id.chaoche:
                    sp.play(spMap.get(7), 1, 1, 0, 0, 1);
                	break;
                case R.id.diaotou:
                    sp.play(spMap.get(8), 1, 1, 0, 0, 1);
                	break;
                case R.id.zhixing:
                    sp.play(spMap.get(9), 1, 1, 0, 0, 1);
                	break;
                case R.id.renxing:
                    sp.play(spMap.get(10), 1, 1, 0, 0, 1);
                	break;
                case R.id.xuexiao:
                    sp.play(spMap.get(11), 1, 1, 0, 0, 1);
                	break;
                case R.id.gongjiao:
                    sp.play(spMap.get(12), 1, 1, 0, 0, 1);
                	break;
                case R.id.huiche:
                    sp.play(spMap.get(13), 1, 1, 0, 0, 1);
                	break;
                case R.id.tingche:
                    sp.play(spMap.get(14), 1, 1, 0, 0, 1);
                	break;
            }
        }
   };
   

   /**
    * Back finishes the screen and returns false, Menu is consumed by returning true so nothing
    * else reacts to it, and other keys use the default handling.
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
