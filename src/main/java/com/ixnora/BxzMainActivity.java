/*
 * Main menu screen that wires twelve image buttons and an exit button to listeners, each of which
 * receives this activity. onCreate also sets up the AppConnect points and ad services. Unless
 * AppConfig reports ad-free, it reads a remote config value and shows a bottom banner and a pop-up
 * ad only when that value is not "1". adHelper is created in onCreate and closed in onDestroy.
 */
package com.ixnora;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.xqyy.AppConnect;
import com.xqyy.UpdatePointsNotifier;

//主界面
public class BxzMainActivity extends Activity implements View.OnClickListener,UpdatePointsNotifier {

    ImageButton menuButtonA;
	ImageButton menuButtonB;
	ImageButton menuButtonC;
	ImageButton menuButtonD;
	ImageButton menuButtonE;
	ImageButton menuButtonF;
	ImageButton menuButtonG;
	ImageButton menuButtonH;
	ImageButton menuButtonI;
	ImageButton menuButtonJ;
	ImageButton menuButtonK;
	ImageButton menuButtonL;
    private ImageButton exitButton;
	
    AdsManager adHelper;
	
    /**
     * Builds a new AppConfig on every call, so the flag is read when this runs.
     */
    private boolean isAdFree(){//获取是否消除了所有广告
    	AppConfig appConfig = new AppConfig(this);
    	return appConfig.isAdFree();
    }
    
    
	//获取积分的回调方法
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		
	}
	
	public void checkForUpdate(){
		AppConnect.getInstance(this).checkUpdate(this);
	}
	
	
	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maxwell_layout);

		menuButtonA = (ImageButton) findViewById(R.id.gpdhspradient);
		menuButtonB = (ImageButton) findViewById(R.id.latlonsent);
		menuButtonC = (ImageButton) findViewById(R.id.middlemanbutton);
		menuButtonD = (ImageButton) findViewById(R.id.longitudelakatitude);
		menuButtonE = (ImageButton) findViewById(R.id.uselongitudelakatitude);
		menuButtonF = (ImageButton) findViewById(R.id.sixlongitudelakatitude);
		menuButtonG = (ImageButton) findViewById(R.id.eightlongitudelakatitude);
		menuButtonH = (ImageButton) findViewById(R.id.backinsinglesite);
		menuButtonI = (ImageButton) findViewById(R.id.recoversite);
		menuButtonJ = (ImageButton) findViewById(R.id.gpdhssingleradient);
		menuButtonK = (ImageButton) findViewById(R.id.backbutton);
		menuButtonL = (ImageButton) findViewById(R.id.continuebutton);
        exitButton = (ImageButton) findViewById(R.id.maxwell_exit);
        exitButton.setOnClickListener(new ExitButtonListener(this));
        

 		adHelper = new AdsManager(this);
		
 		// Passing this activity as the UpdatePointsNotifier routes the outcome to getUpdatePoints
 		// or getUpdatePointsFailed.
 		AppConnect.getInstance(this).getPoints(this); 
 		AppConnect.getInstance(this).initPopAd(this);
 		if(!isAdFree()){
	 	    String adBannerKey = getString(R.string.adbanner);
	 		// Because the default is "1", a missing value leaves both the banner and the pop-up ad
	 		// off.
	 		String adBannerStatus = AppConnect.getInstance(this).getConfig(adBannerKey,
	 				"1");
	 		if(!adBannerStatus.equals("1")){
	 			LinearLayout feeAdLayout = new LinearLayout(this);
	 			feeAdLayout.setGravity(Gravity.CENTER_HORIZONTAL);
	 			// The container spans the full width with content height, and the rule added below
	 			// asks for bottom alignment. addContentView then adds it alongside the layout from
	 			// setContentView.
	 			RelativeLayout.LayoutParams bannerParam = new RelativeLayout.LayoutParams(
	 					RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	 			AppConnect.getInstance(this).showBannerAd(this, feeAdLayout);
	 			bannerParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	 			addContentView(feeAdLayout, bannerParam);
	 			
	 			// Any exception from the pop-up ad is swallowed, so onCreate still goes on to
	 			// attach the menu listeners below.
	 			try{
	 				AppConnect.getInstance(this).showPopAd(this);
	 			}catch(Exception e){
	    		
	 			}
	 		}
 		}

 		// Each menu button gets its own listener class, and each one is given this activity.
 		menuButtonA.setOnClickListener(new MenuButtonAListener(this));
 		menuButtonB.setOnClickListener(new MenuButtonBListener(this));
 		menuButtonC.setOnClickListener(new MenuButtonCListener(this));
 		menuButtonD.setOnClickListener(new MenuButtonDListener(this));
 		menuButtonE.setOnClickListener(new MenuButtonEListener(this));
 		menuButtonF.setOnClickListener(new MenuButtonFListener(this));
		menuButtonG.setOnClickListener(new MenuButtonGListener(this));
		menuButtonH.setOnClickListener(new MenuButtonHListener(this));
		menuButtonI.setOnClickListener(new MenuButtonIListener(this));
		menuButtonJ.setOnClickListener(new MenuButtonJListener(this));
		menuButtonK.setOnClickListener(new MenuButtonKListener(this));
		menuButtonL.setOnClickListener(new MenuButtonLListener(this));
	}
	 
	/**
	 * adHelper is set in onCreate, so this relies on onCreate having reached that assignment.
	 */
	@Override
	protected final void onDestroy() {
		super.onDestroy();
	   	adHelper.close();
	}	
}
