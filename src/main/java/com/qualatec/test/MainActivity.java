/*
 * Demo screen that wires five buttons to the offline SDK: init, login, pay, fetch declaration
 * messages, and exit. Each asynchronous SDK call takes a TwOfflineCallback whose JSON result
 * string is turned into a result bean by Tools.ToObject, and the bean's numeric code picks which
 * toast to show. TwOfflineSDK.onCreate runs during onCreate, before any listener exists, so it
 * always precedes the button actions. The shown code enforces no order among the buttons, such as
 * init before login or pay.
 */
package com.qualatec.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.popcap.pvz2cthd.R;
import com.qualatec.twOfflineSdk.TwOfflineSDK;
import com.qualatec.twOfflineSdk.bean.ExitResultBean;
import com.qualatec.twOfflineSdk.bean.InitResultBean;
import com.qualatec.twOfflineSdk.bean.LoginResultBean;
import com.qualatec.twOfflineSdk.bean.PayResultBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity  {
	private Button initBtn;
	private Button btnPay;
	private Button login;
	private Button declareBtn;
	private Button exitBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The activity is handed to the SDK right after the layout is set and before any button is
		// bound.
		TwOfflineSDK.onCreate(this);
		initBtn = (Button) this.findViewById(R.id.init);
		btnPay = (Button) this.findViewById(R.id.pay);
		login = (Button) this.findViewById(R.id.login);
		declareBtn = (Button) this.findViewById(R.id.getDeclareMsg);
		exitBtn = (Button) this.findViewById(R.id.exit);
		//初始化button
		initBtn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// "109" goes in as the appId argument; the callback treats 4000 as success and
				// 4001 as failure, and any other code shows nothing.
				TwOfflineSDK.init(MainActivity.this, "109",new TwOfflineCallback() {					
					@Override
					public void onResponse(int eventCode, String result) {
						System.out.println("onResponse result is "+ result);						
						InitResultBean initResultBean = (InitResultBean) Tools.ToObject(result, InitResultBean.class);
						switch (initResultBean.code) {
						case 4000:
							Toast.makeText(MainActivity.this, "Init game successful", Toast.LENGTH_LONG).show();
							break;
						case 4001:
							Toast.makeText(MainActivity.this, "Init game failed ", Toast.LENGTH_LONG).show();
							break;
						}				
					}
				});			
			}
		});
		login.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				TwOfflineSDK.login(MainActivity.this, new TwOfflineCallback() {					
					@Override
					public void onResponse(int eventCode, String result) {
						System.out.println("onResponse result is "+ result);		
						LoginResultBean loginResultBean = (LoginResultBean)Tools.ToObject(result, LoginResultBean.class);
						// Codes 3000 and 3006 both show success, but only 3000 includes the
						// userId; 3001 is failure, 3002 is cancellation, and other codes are
						// ignored.
						switch (loginResultBean.code) {
						case 3000:
							Toast.makeText(MainActivity.this, "login success--uid===" + loginResultBean.userId, Toast.LENGTH_SHORT).show();
							break;
						case 3001:
							Toast.makeText(MainActivity.this, "login failed", Toast.LENGTH_SHORT).show();
							break;
						case 3002:
							Toast.makeText(MainActivity.this, "login cancer", Toast.LENGTH_SHORT).show();
							break;
						case 3006:
							Toast.makeText(MainActivity.this, "login success", Toast.LENGTH_SHORT).show();
							break;
						}						
					}
				});    	
			}
		});
		btnPay.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				String payCode = "40010901";			
				// The order number is the first 17 characters of a random UUID string, which
				// covers 8 hex digits, a hyphen, 4 hex digits, a hyphen and 3 hex digits, e.g.
				// "123e4567-e89b-12d".
				String orderNumber = UUID.randomUUID().toString().substring(0, 17);
				System.out.println("orderNumber is "+ orderNumber);
				TwOfflineSDK.pay(payCode, orderNumber, MainActivity.this,new TwOfflineCallback() {
					@Override
					public void onResponse(int eventCode, String result) {
						System.out.println("onResponse result is "+ result);						
						PayResultBean payResultBean = (PayResultBean) Tools.ToObject(result, PayResultBean.class);
						// 9999 is success and 2000 is cancellation, both reporting orderId; 1000
						// and every unlisted code fall through to the same failure toast showing
						// msg.
						switch (payResultBean.code) {
						case 9999:
							System.err.println("支付成功了----------------");
							Toast.makeText(MainActivity.this, "successful orderNumber is "+payResultBean.orderId, Toast.LENGTH_LONG).show();
							break;
						case 2000:
							Toast.makeText(MainActivity.this, "cancer orderNumber is "+payResultBean.orderId, Toast.LENGTH_LONG).show();
							break;
						case 1000:
							Toast.makeText(MainActivity.this, "failed error msg is "+payResultBean.msg, Toast.LENGTH_LONG).show();
							break;
						default:
							Toast.makeText(MainActivity.this, "failed error msg is "+payResultBean.msg, Toast.LENGTH_LONG).show();
							break;
						}
					}				
				});	
			}
		});
		declareBtn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Unlike the other buttons, this call is synchronous and returns a JSON array
				// string that is parsed right here.
				String msgList = TwOfflineSDK.getDeclareMsg();		
				System.out.println(msgList);
				try {
					JSONArray msgArray = new JSONArray(msgList);
					for(int i=0;i<msgArray.length();i++){
						JSONObject msgJson = (JSONObject) msgArray.get(i);
						System.out.println(msgJson.toString());
						// Only elements whose "type" is 1 produce a toast, so several matching
						// elements queue several toasts; an element missing "type" or "msg" raises
						// JSONException, which stops the loop and is caught below.
						if (msgJson.getInt("type")==1) {
							Toast.makeText(MainActivity.this, "declareMsg is "+ msgJson.getString("msg"), Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}			
		});
		exitBtn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The exit result uses 5000 when the user confirmed and 5001 when they cancelled;
				// other codes do nothing.
				TwOfflineSDK.destory(MainActivity.this,new TwOfflineCallback() {	
					@Override
					public void onResponse(int eventCode, String result) {
						System.out.println("onResponse result is "+ result);					
						ExitResultBean exitResultBean = (ExitResultBean) Tools.ToObject(result, ExitResultBean.class);
						switch (exitResultBean.code) {
						case 5000:
							Toast.makeText(MainActivity.this, "User exited games", Toast.LENGTH_LONG).show();
							// On 5000 the whole process is terminated with status 0.
							System.exit(0);
							MainActivity.this.finish();
							break;
						case 5001:
							Toast.makeText(MainActivity.this, "User canceled exit ", Toast.LENGTH_LONG).show();
						}	
					}
				});	
			}
		});		
	}
}
