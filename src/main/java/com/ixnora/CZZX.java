/*
 * Payment screen shown full screen without a title bar. initViews sets the layout, wires payButton
 * and fills infoView, then initPayment sets up PayConnect and reads the device id. Tapping
 * payButton checks AppConfig.paid and shows either a non-cancelable confirm dialog or a long
 * toast. PayConnect is closed in onDestroy.
 */
package com.ixnora;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.wanpu.pay.PayConnect;

public class CZZX extends Activity implements View.OnClickListener{
	
	TextView infoView;
	TextView statusView;
	Button payButton;
	
	DesCipher stringHelper = new DesCipher();
	
    String statusText="";
    String deviceId="";
    String channelTag="";
    float amount=0;
    String noteText="";
    String paymentTag="";
    String extraText="";
	
    private void initViews() {
        setContentView(R.layout.donate_layout);
        
        infoView=(TextView) findViewById(R.id.donate_info_txt);
        payButton=(Button) findViewById(R.id.pay_btn);
        statusView=(TextView) findViewById(R.id.show_status_txt);
        
        payButton.setOnClickListener(this);
        
        AppConfig appConfig = new AppConfig(this);
        String infoText = appConfig.getInfo();
       	infoView.setText(DesCipher.decrypt("")+infoText);        
    }

    private void initPayment() {
    	// The three-argument getInstance call, with the app id, a channel string and this
    	// activity, comes before the one-argument lookup that reads the device id.
    	PayConnect.getInstance(AppConfig.appId, "waps", CZZX.this);
    	deviceId = PayConnect.getInstance(CZZX.this).getDeviceId(CZZX.this);
    	channelTag = DesCipher.decrypt("");
    	paymentTag = DesCipher.decrypt("")+channelTag;

    }
    
	@Override
	public void onClick(View v) {
		if(v.equals(payButton)){
			AppConfig appConfig = new AppConfig( this );
			// Each tap builds a new AppConfig before reading paid.
			if(appConfig.paid){
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// Because the dialog is not cancelable, only its two buttons can close it.
				builder.setCancelable(false)
						.setTitle(DesCipher.decrypt(""))
						.setMessage(DesCipher.decrypt(""))
						.setNegativeButton("", new PayCancelListener(this))
						.setPositiveButton(DesCipher.decrypt(""), new PayDialogListener(this))
						.show();
			}else{	
        		 Toast.makeText(this, DesCipher.decrypt(""),
                         Toast.LENGTH_LONG).show();
			}	
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, which initViews calls, so this line
		// has to stay ahead of initViews.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,      
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		initViews();
		initPayment();
	}

	@Override
	protected void onDestroy() {
		// The PayConnect instance is closed before the activity finishes its own teardown.
		PayConnect.getInstance(this).close();
		super.onDestroy();
	}
}
