/*
 * Shows a splash screen: it plays a welcome clip, and after a five-second CountDownTimer it opens
 * MenuActivity with a fade transition and finishes itself. Back and menu presses are consumed so
 * the screen cannot be left early, and onDestroy cancels the timer and releases the player.
 */
package com.zenrivo.kemusan;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.Window;

import java.io.IOException;

public class Welcome extends Activity {
	private CountDownTimer timer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除窗口标题
		setContentView(R.layout.welcome);
		playMusic();
		  // 5000 ms in total with 500 ms ticks; onTick is empty, so only onFinish has an effect.
		  timer=new CountDownTimer(5000,500){ 
		     @Override
		  public void onTick(long millisUntilFinished) {
		  } 
		     @Override
		  public void onFinish() {
		  Intent intent=new Intent();
		  intent.setClass(Welcome.this, MenuActivity.class);  
		  startActivity(intent); 
		  // The SDK string is parsed to an int and compared with ECLAIR before applying the fade
		  // animations.
		  if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ECLAIR) {         
			  overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);  
			  }
		  Welcome.this.finish(); 
		  }  };timer.start();  
	} 
	private MediaPlayer hy;
	private void playMusic(){
		try{
			// MediaPlayer.create returns a prepared player, so start can follow directly; a reused
			// player is stopped and must be prepared again before it can restart.
			if(hy==null){
				hy = MediaPlayer.create(this,R.raw.huanying);
				hy.start();
				}
			else{
					hy.stop();
					hy.prepare();
					hy.start();
					}
			}catch (IllegalArgumentException e) {
			e.printStackTrace();
			}catch(IllegalStateException e){
			e.printStackTrace();
			}catch(IOException e){
			e.printStackTrace();
			}
			}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling keeps onFinish from opening the menu after this screen is destroyed.
		timer.cancel();
		hy.release();
	}
	@Override 
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Returning true consumes the key, so the splash runs its full five seconds.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 欢迎页屏蔽返回键
			result = true;
		}else if (keyCode == KeyEvent.KEYCODE_MENU) {// 当点击了menu键时
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	}
