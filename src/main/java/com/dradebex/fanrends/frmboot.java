/*
 * Launch screen that routes to the welcome guide on the first run and to the main screen
 * afterwards.
 */
package com.dradebex.fanrends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class frmboot extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		setContentView(R.layout.frmboot);
        
    	// 读取是否第一次打开app
		boolean isFirstOpen = clsSharedPreference.getBoolean(frmboot.this, clsConstants.FIRST_OPEN);
		
		// 如果是第一次，则跳欢迎页，否则进入主程序
		if(!isFirstOpen){
			// 设置第一次打开app结束
			clsSharedPreference.putBoolean(frmboot.this, clsConstants.FIRST_OPEN, true);
			
            // The flag is saved before navigating, so even an abandoned guide sends the next
            // launch to the main screen.
            Intent ow = new Intent(frmboot.this, frmwelcomeguide.class);
    		startActivity(ow);
    		// finish drops this screen, so Back from the next one does not return here.
    		finish();
		} else {
            Intent om = new Intent(frmboot.this, frmmainmmc.class);
		    startActivity(om);
		    finish();
		}
	}
}
