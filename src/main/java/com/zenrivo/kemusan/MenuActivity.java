/*
 * Acts as a hub menu: four buttons and an about image button each play a short sound and open
 * another screen. onCreate also sets StrictMode policies and starts an update check. A two-sample
 * SoundPool is created in onCreate and released in onDestroy. Leaving with Back takes two presses
 * within one second, tracked across onKeyDown calls by the firstTime field.
 */
package com.zenrivo.kemusan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.HashMap;

public class MenuActivity extends Activity {

	Button dengguang, lukao, yaoqiu, moni;
	@SuppressLint("UseSparseArrays")
	HashMap<Integer, Integer> spMap = new HashMap<Integer, Integer>();
	private SoundPool sp;
	ImageButton about;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
		setContentView(R.layout.activity_menu);
		
		dengguang = (Button) findViewById(R.id.dengguang);
		dengguang.setOnClickListener(btnlistener);
		lukao = (Button) findViewById(R.id.lukao);
		lukao.setOnClickListener(btnlistener);
		yaoqiu = (Button) findViewById(R.id.yaoqiu);
		yaoqiu.setOnClickListener(btnlistener);
		moni = (Button) findViewById(R.id.moni);
		moni.setOnClickListener(btnlistener);
		about = (ImageButton) findViewById(R.id.about);
		about.setOnClickListener(btnlistener);
		
		// Ten streams for two samples. Key 1 is the click sound shared by the four menu buttons,
		// and key 2 is played only for about.
		sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
		spMap.put(1, sp.load(this, R.raw.ding, 1));
		spMap.put(2, sp.load(this, R.raw.qidisheng, 1));
		
	   // 安卓高版本 StrictMode
	   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
		   // permitAll lets this thread do disk and network work without StrictMode penalties, and
		   // it is set before checkUpdate runs below.
		   StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		   StrictMode.setThreadPolicy(policy);
		   // The VM policy logs, then kills the process, whenever a SQLite object is finalized
		   // without being closed, anywhere in the app's process.
		   StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());
              // Both branches build an UpdateManager on this activity and call checkUpdate, so the
              // check runs on every API level; only the StrictMode setup depends on the version.
              UpdateManager manager = new UpdateManager(this);
              manager.checkUpdate();
        }else{
            //检查版本更新
            UpdateManager manager = new UpdateManager(this);
            manager.checkUpdate();
         }
	   
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sp.release();
	}
	
	private View.OnClickListener btnlistener = new View.OnClickListener() {
        public void onClick(View v) {
            switch(v.getId()) {
                case R.id.yaoqiu:
                    // Each menu button plays the same click sound before starting its screen. This
                    // activity is not finished, so Back from the opened screen returns here.
                    sp.play(spMap.get(1), 1, 1, 0, 0, 1);
                	Intent yaoqiuIntent = new Intent();   
                	yaoqiuIntent.setClass(MenuActivity.this, YaoqiuActivity.class);
                	MenuActivity.this.startActivity(yaoqiuIntent);
                	break;
                	
                case R.id.dengguang:
                    sp.play(spMap.get(1), 1, 1, 0, 0, 1);
                	Intent dengguangIntent = new Intent();   
                	dengguangIntent.setClass(MenuActivity.this, DengActivity.class);
                	MenuActivity.this.startActivity(dengguangIntent);
                	break;
                	
                case R.id.lukao:
                    sp.play(spMap.get(1), 1, 1, 0, 0, 1);
                	Intent lukaoIntent = new Intent();   
                	lukaoIntent.setClass(MenuActivity.this, MainActivity.class);
                	MenuActivity.this.startActivity(lukaoIntent);
                	break;
                	
                case R.id.moni:
                    sp.play(spMap.get(1), 1, 1, 0, 0, 1);
                	Intent moniIntent = new Intent();   
                	moniIntent.setClass(MenuActivity.this, TestActivity.class);
                	MenuActivity.this.startActivity(moniIntent);
                	break;
                case R.id.about:
                    // The about entry uses the second sample, so it sounds different from the four
                    // menu buttons.
                    sp.play(spMap.get(2), 1, 1, 0, 0, 1);
                	Intent aboutIntent = new Intent();   
                	aboutIntent.setClass(MenuActivity.this, AboutActivity.class);
                	MenuActivity.this.startActivity(aboutIntent);
                	break;

            }
        }
   };
   
   /**
    * Time of the last Back press that showed the exit hint. Starting at 0 means the first press
    * always just shows the hint.
    */
   private long firstTime = 0;

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
       boolean ret = true;
       if (keyCode == KeyEvent.KEYCODE_BACK) {
           //如果两次按键时间间隔大于1000毫秒，则不退出
           long secondTime = System.currentTimeMillis();
           // Example: a press at t=5000 gives 5000-0 > 1000, so the hint shows and firstTime
           // becomes 5000. A press at 5600 is 600 apart and finishes. A press at 6200 would be
           // 1200 apart, so the hint shows again and the window restarts.
           if (secondTime - firstTime > 1000) {
             Toast.makeText(this, "再按一次退出系统", Toast.LENGTH_SHORT).show();
             firstTime = secondTime;
           } else {
        	   finish();
        	   ret = false;
           }
       } else if (keyCode == KeyEvent.KEYCODE_MENU) {
    	   // Menu is consumed by returning true, so the default menu handling never runs; all
    	   // other keys go to the superclass.
    	   ret = true;
       } else {
           ret = super.onKeyDown(keyCode, event);
       }
       return ret;
   }


}
