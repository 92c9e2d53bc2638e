/*
 * Splash screen shown full screen for two seconds before MainActivity. onCreate posts a Wellcome
 * runnable on a Handler with a 2000 ms delay; onDestroy removes it if the splash closes earlier.
 */
package calnovia.he.hui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

public class WellcomeActivity extends Activity {
	private Handler mHandle;

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		        super.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
		//        全屏显示
		        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.wellcome);
		mHandle = new Handler();
		mHandle.postDelayed(new Wellcome(), 2000);		
	}
	
	protected void onDestroy() {
		// Leaving the splash before the delay ends cancels the pending start of MainActivity.
		mHandle.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	class Wellcome implements Runnable{
		public void run(){
			// Finishing right after the start keeps the splash out of the back stack.
			startActivity(new Intent(getApplication(), MainActivity.class));
			WellcomeActivity.this.finish();
		}
		
	}

}
