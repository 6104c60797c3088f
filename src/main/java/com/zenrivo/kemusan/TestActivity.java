/*
 * Runs a timed spoken-cue script. onCreate loads fifteen clips into a SoundPool and shows a dialog
 * whose OK button starts a one-second tick on the main-thread handler. Each tick advances the
 * elapsed time, shows it, and at fixed moments plays a clip and updates xiangmu. The cue list runs
 * once from 0:03 and again 600 seconds later. At 20:00 a final clip plays, ticking stops and a
 * closing dialog finishes the activity, while the back key offers an early exit that also stops
 * the tick.
 */
package com.zenrivo.kemusan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;

public class TestActivity extends Activity {
	TextView xiangmu;
	TextView timeView;
	/**
	 * n_time is the total elapsed seconds; n_minute and n_second are recomputed from it on every
	 * tick.
	 */
	int n_minute,n_second,n_time;
	Button qibu;
	private SoundPool sp;
	@SuppressLint("UseSparseArrays")
	HashMap<Integer, Integer> spMap = new HashMap<Integer, Integer>();
	/**
	 * Created during field initialisation on the thread that builds the activity, so posted ticks
	 * run on that looper and may touch the views.
	 */
	Handler handler=new Handler(); 
	/**
	 * Each run is one tick; n_time counts seconds since the start.
	 */
	Runnable runnable=new Runnable(){               
				 @Override
				 public void run() {
					 // Example: after 100 ticks n_time is 100, giving n_minute 1 and n_second 40,
					 // which selects the 1:40 branch below.
					 n_time+=1;
					 n_minute=n_time/60;
					 n_second=n_time%60;
					 timeView.setText(n_minute+"分"+n_second+"秒");
					  // The next tick is posted before the cue checks, so the removeCallbacks call
					  // in the 20:00 branch cancels exactly this pending post and ticking stops
					  // there.
					  handler.postDelayed(this,1000);
					  // At most one branch matches per tick, and each time is matched exactly, so
					  // each cue fires once as n_time passes through it.
					  if(n_minute==0&&n_second==3){
		                	sp.play(spMap.get(1), 1, 1, 0, 0, 1);
		                	xiangmu.setText("起步");
		                }
		                else if(n_minute==0&&n_second==10){
		                	sp.play(spMap.get(1), 1, 1, 0, 0, 1);
		                	xiangmu.setText("起步");
		                }
		                else if(n_minute==0&&n_second==40){
		                	sp.play(spMap.get(2), 1, 1, 0, 0, 1);
		                	xiangmu.setText("直线行驶");
		                }
		                else if(n_minute==1&&n_second==40){
		                	sp.play(spMap.get(7), 1, 1, 0, 0, 1);
		                	xiangmu.setText("前方超车");
		                }
		                else if(n_minute==2&&n_second==10){
		                	sp.play(spMap.get(3), 1, 1, 0, 0, 1);
		                	xiangmu.setText("变更车道");
		                }
		                
		                else if(n_minute==2&&n_second==40){
		                	sp.play(spMap.get(9), 1, 1, 0, 0, 1);
		                	xiangmu.setText("路口直行");
		                }
		                
		                else if(n_minute==3&&n_second==0){
		                	sp.play(spMap.get(11), 1, 1, 0, 0, 1);
		                	xiangmu.setText("学校区域");
		                }
		               
		                else if(n_minute==3&&n_second==20){
		                	sp.play(spMap.get(5), 1, 1, 0, 0, 1);
		                	xiangmu.setText("路口左转");
		                }
		                
		                else if(n_minute==4&&n_second==20){
		                	sp.play(spMap.get(10), 1, 1, 0, 0, 1);
		                	xiangmu.setText("人行横道");
		                }
		               
		                else if(n_minute==4&&n_second==40){
		                	sp.play(spMap.get(4), 1, 1, 0, 0, 1);
		                	xiangmu.setText("加减档位");
		                }
		                else if(n_minute==5&&n_second==10){
		                	sp.play(spMap.get(8), 1, 1, 0, 0, 1);
		                	xiangmu.setText("前方掉头");
		                }
		                else if(n_minute==6&&n_second==10){
		                	sp.play(spMap.get(6), 1, 1, 0, 0, 1);
		                	xiangmu.setText("路口右转");
		                }
		                
		                else if(n_minute==7&&n_second==10){
		                	sp.play(spMap.get(12), 1, 1, 0, 0, 1);
		                	xiangmu.setText("公交车站");
		                }
		                
		                else if(n_minute==7&&n_second==30){
		                	sp.play(spMap.get(13), 1, 1, 0, 0, 1);
		                	xiangmu.setText("前方会车");
		                }
		               
		                else if(n_minute==7&&n_second==50){
		                	sp.play(spMap.get(8), 1, 1, 0, 0, 1);
		                	xiangmu.setText("前方掉头");
		                }
		                else if(n_minute==8&&n_second==50){
		                	sp.play(spMap.get(14), 1, 1, 0, 0, 1);
		                	xiangmu.setText("靠边停车");
		                }
		                
		                else if(n_minute==10&&n_second==3){
		                	sp.play(spMap.get(1), 1, 1, 0, 0, 1);
		                	xiangmu.setText("起步");
		                }
		                else if(n_minute==10&&n_second==10){
		                	sp.play(spMap.get(1), 1, 1, 0, 0, 1);
		                	xiangmu.setText("起步");
		                }
		                else if(n_minute==10&&n_second==40){
		                	sp.play(spMap.get(2), 1, 1, 0, 0, 1);
		                	xiangmu.setText("直线行驶");
		                }
		                else if(n_minute==11&&n_second==40){
		                	sp.play(spMap.get(7), 1, 1, 0, 0, 1);
		                	xiangmu.setText("前方超车");
		                }
		                else if(n_minute==12&&n_second==10){
		                	sp.play(spMap.get(3), 1, 1, 0, 0, 1);
		                	xiangmu.setText("变更车道");
		                }
		               
		                else if(n_minute==12&&n_second==40){
		                	sp.play(spMap.get(9), 1, 1, 0, 0, 1);
		                	xiangmu.setText("路口直行");
		                }
		                else if(n_minute==13&&n_second==0){
		                	sp.play(spMap.get(11), 1, 1, 0, 0, 1);
		                	xiangmu.setText("学校区域");
		                }
		                
		                else if(n_minute==13&&n_second==20){
		                	sp.play(spMap.get(5), 1, 1, 0, 0, 1);
		                	xiangmu.setText("路口左转");
		                }
		              
		                else if(n_minute==14&&n_second==20){
		                	sp.play(spMap.get(10), 1, 1, 0, 0, 1);
		                	xiangmu.setText("人行横道");
		                }
		                else if(n_minute==14&&n_second==40){
		                	sp.play(spMap.get(4), 1, 1, 0, 0, 1);
		                	xiangmu.setText("加减档位");
		                }
		                else if(n_minute==15&&n_second==10){
		                	sp.play(spMap.get(8), 1, 1, 0, 0, 1);
		                	xiangmu.setText("前方掉头");
		                }
		                else if(n_minute==16&&n_second==10){
		                	sp.play(spMap.get(6), 1, 1, 0, 0, 1);
		                	xiangmu.setText("路口右转");
		                }
		                else if(n_minute==17&&n_second==10){
		                	sp.play(spMap.get(12), 1, 1, 0, 0, 1);
		                	xiangmu.setText("公交车站");
		                }
		               
		                else if(n_minute==17&&n_second==30){
		                	sp.play(spMap.get(13), 1, 1, 0, 0, 1);
		                	xiangmu.setText("前方会车");
		                }
		                else if(n_minute==17&&n_second==50){
		                	sp.play(spMap.get(8), 1, 1, 0, 0, 1);
		                	xiangmu.setText("前方掉头");
		                }
		                else if(n_minute==18&&n_second==50){
		                	sp.play(spMap.get(14), 1, 1, 0, 0, 1);
		                	xiangmu.setText("靠边停车");
		                }
		                else if(n_minute==20&&n_second==0){
		                	sp.play(spMap.get(15), 1, 1, 0, 0, 1);
		                	handler.removeCallbacks(runnable);
		                	showchenggong();
		                }
		                 
				 }
		};
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The window feature must be requested before setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);//去除窗口标题
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//设置常亮
			setContentView(R.layout.activity_test);
			// The count starts at zero, so the first tick shows one second.
			n_time=0;
			timeView=(TextView)this.findViewById(R.id.textView4);
			xiangmu=(TextView)this.findViewById(R.id.xiangmu);
			//弹出任务对话框
			showmission();
			// Up to 15 clips may play at once on the music stream; the IDs returned by load are
			// stored under fixed cue keys.
			sp = new SoundPool(15, AudioManager.STREAM_MUSIC, 100);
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
			spMap.put(15, sp.load(this, R.raw.jieshu, 1));
		}
		
	
		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Removing the pending tick keeps the runnable from updating views or playing on the
			// released pool after the activity is gone.
			handler.removeCallbacks(runnable);
			sp.release();//释放SoundPool对象，同时释放掉播放器
		}
		private void showmission(){
			// The custom layout is set on the dialog's window after show(), replacing the default
			// dialog content.
			AlertDialog dlg=new AlertDialog.Builder(TestActivity.this).create();
			dlg.show();
			// Not cancelable, so the OK button is the only way out and the timer cannot be
			// skipped.
			dlg.setCancelable(false);
			Window window=dlg.getWindow();
			window.setContentView(R.layout.mission);
			Button okbtn=(Button)window.findViewById(R.id.okbtn);
			okbtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dlg.cancel();
					// Calling run directly fires the first tick at once, so the display shows one
					// second immediately and later ticks follow every 1000 ms.
					runnable.run();
				}
			});
		}
		private void showchenggong(){
			AlertDialog dlg=new AlertDialog.Builder(TestActivity.this).create();
			dlg.show();
			// Not cancelable, so the activity closes only through this dialog's button.
			dlg.setCancelable(false);
			Window window=dlg.getWindow();
			window.setContentView(R.layout.jieshu);
			Button okbtn=(Button)window.findViewById(R.id.okbtn);
			okbtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dlg.cancel();
					// Ticking has already been stopped by the 20:00 branch before this dialog
					// appears.
					TestActivity.this.finish();
				}
			});
		}
		/**
		 * No setCancelable(false) here, so if the dialog is dismissed without pressing OK, the
		 * timer keeps running.
		 */
		private void showExitGameAlert(){
			AlertDialog dlg=new AlertDialog.Builder(TestActivity.this).create();
			dlg.show();
			Window window=dlg.getWindow();
			window.setContentView(R.layout.breakalert);
			Button okbtn=(Button)window.findViewById(R.id.okbtn);
			okbtn.setOnClickListener(new OnClickListener() {	
				@Override
			public void onClick(View v) {
					// Ticks are removed before finishing so no further cue plays while the
					// activity closes.
					handler.removeCallbacks(runnable);
					TestActivity.this.finish();
					dlg.cancel();
			}
		});
		}
		@Override 
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
			// The back key shows the exit dialog and still returns false; the menu key is
			// consumed; any other key gets the default handling.
			boolean result = false;
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				showExitGameAlert();
			}else if (keyCode == KeyEvent.KEYCODE_MENU) {// 当点击了menu键时
				result = true;
			} else {
				result = super.onKeyDown(keyCode, event);
			}
			return result;
		}
}
