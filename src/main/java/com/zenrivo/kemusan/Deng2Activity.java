package com.zenrivo.kemusan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Runs the light cues by themselves as a test: a one-second tick plays one cue every ten seconds
 * from 0:03 on and shows its label, then the chime and 结束.
 */
public class Deng2Activity extends Activity {
	// Keys as in DengActivity, in the order the test calls them; 0 is d6's random pick of 1 or 2.
	static final int[] CUES = {11, 3, 12, 4, 5, 0, 7, 8};
	static final String[] LABELS = {"夜间行驶", "远光", "会车", "会车二", "跟车", "急弯", "雾天", "故障"};
	TextView xiangmu;
	int n_time;
	@SuppressLint("UseSparseArrays")
	HashMap<Integer, Integer> spMap = new HashMap<Integer, Integer>();
	private SoundPool sp;
	Handler handler=new Handler();
	Runnable runnable=new Runnable(){
				 @Override
				 public void run() {
					 n_time+=1;
					 handler.postDelayed(this,1000);
					 if(n_time%10!=3){
						 return;
					 }
					 int i=n_time/10;
					 if(i<CUES.length){
						 int key=CUES[i]==0?(int) (1 + Math.random() * (3 - 1)):CUES[i];
						 sp.play(spMap.get(key), 1, 1, 0, 0, 1);
						 xiangmu.setText(LABELS[i]);
					 }else{
						 sp.play(spMap.get(9), 1, 1, 0, 0, 1);
						 xiangmu.setText("结束");
						 handler.removeCallbacks(runnable);
					 }
				 }
		};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
		setContentView(R.layout.activity_deng2);
		xiangmu=(TextView)this.findViewById(R.id.xiangmu);
		
		sp = new SoundPool(14, AudioManager.STREAM_MUSIC, 100);
		DengActivity.loadLightSounds(this, sp, spMap);
		handler.postDelayed(runnable,1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(runnable);
		sp.release();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handler.removeCallbacks(runnable);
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
