/*
 * Wires one screen of buttons to an offline SDK as a demo of its calls: initialization, login,
 * payment, announcements, exit, key-value storage and redeem codes. onCreate registers the
 * activity with the SDK, looks up the views and attaches one click listener per button. Each
 * listener makes one SDK call and gets a callback. Where a result string arrives, it is parsed
 * into a bean whose numeric code selects a toast. The two text fields are shared by the storage
 * set and get buttons, which read the current text at click time.
 */
package com.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.popcap.pvz2cthd.R;
import com.qualatec.twOfflineSdk.TwOfflineSDK;
import com.qualatec.twOfflineSdk.bean.ExitResultBean;
import com.qualatec.twOfflineSdk.bean.InitResultBean;
import com.qualatec.twOfflineSdk.bean.LoginResultBean;
import com.qualatec.twOfflineSdk.bean.PayResultBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.callback.TwRedeemCallback;
import com.qualatec.twOfflineSdk.callback.TwStorageGetCallBack;
import com.qualatec.twOfflineSdk.callback.TwStorageSetCallBack;
import com.qualatec.twOfflineSdk.tools.Tools;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {


	private Button initBtn;
	private Button btnPay;
	private Button login;
	private Button declareBtn;
	private Button exitBtn;
	private Button setBtn;
	private Button getBtn;
	/**
	 * The key and value fields are read only when a button is clicked, so whatever is typed at
	 * that moment is used. The redeem error toast also reads key.
	 */
	private EditText key;
	private EditText value;
	private Button redeem;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 1、调用父类
		super.onCreate(savedInstanceState);
		// 2、设置视图布局信息
		setContentView(R.layout.activity_init);
		// Hands the activity to the SDK during creation, before any listener is attached, so every
		// SDK call a button makes comes after this registration.
		TwOfflineSDK.onCreate(this);
		
		
		// The view ids do not match the field names. Each cast assumes the layout declares that
		// view as a Button or EditText; a mismatch throws ClassCastException when onCreate runs.
		initBtn = (Button) findViewById(R.id.textView1);
		btnPay = (Button) findViewById(R.id.accountView);
		login = (Button) findViewById(R.id.startGameBtn);
		declareBtn = (Button) findViewById(R.id.popupImg);
		exitBtn = (Button) findViewById(R.id.userIdTxt);
		setBtn = (Button) findViewById(R.id.pay);
		getBtn  = (Button) findViewById(R.id.getDeclareMsg);
		key = (EditText) findViewById(R.id.init);
		value = (EditText) findViewById(R.id.login);
		
		redeem = (Button) findViewById(R.id.exit);
		initBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TwOfflineSDK.init(MainActivity.this, "APP_ID_PLACEHOLDER", new TwOfflineCallback() {
					
					@Override
					public void onResponse(int eventCode, String result) {
						System.out.println("onResponse result is " + result);
						InitResultBean initResultBean = (InitResultBean) Tools.ToObject(result,
								InitResultBean.class);
						// Only codes 4000 and 4001 produce a toast; any other code from the parsed
						// InitResultBean falls to default and shows nothing.
						switch (initResultBean.code) {
						case 4000://初始化成功
							Toast.makeText(MainActivity.this, "Init game successful", Toast.LENGTH_LONG).show();
							break;
						case 4001://初始化失败
							Toast.makeText(MainActivity.this, "Init game failed ", Toast.LENGTH_LONG).show();
							break;

						default:
							break;
						}
					}
				});
			}
		});
		
		// 登录按钮
		login.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TwOfflineSDK.login(MainActivity.this, new TwOfflineCallback() {
					@Override
					public void onResponse(int eventCode, String result) {
						System.out.println("onResponse result is " + result);
						LoginResultBean loginResultBean = (LoginResultBean) Tools.ToObject(result,
								LoginResultBean.class);
						// Only 3000 shows the userId; 3006 reports success without it, and
						// unlisted codes are silent.
						switch (loginResultBean.code) {
						case 3000://登陆成功
							Toast.makeText(MainActivity.this, "login success--uid===" + loginResultBean.userId, Toast.LENGTH_SHORT).show();
							break;
						case 3001://登陆失败
							Toast.makeText(MainActivity.this,"login failed", Toast.LENGTH_SHORT).show();
							break;
						case 3002://登陆取消
							Toast.makeText(MainActivity.this,"login cancer", Toast.LENGTH_SHORT).show();
							break;
						case 3006://离线模式登陆成功
							Toast.makeText(MainActivity.this,"login success", Toast.LENGTH_SHORT).show();
							break;
						default:
							break;
						}
					}
				});
			}
		});
		
		// 支付按钮
		btnPay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String payCode = "40021104";//计费代码
				// A UUID string has 36 characters, and the first 17 keep two hex groups, both
				// hyphens and three more hex digits. For example,
				// "123e4567-e89b-12d3-a456-426614174000" gives "123e4567-e89b-12d".
				String orderNumber = UUID.randomUUID().toString().substring(0, 17);
				System.out.println("orderNumber is " + orderNumber);
				TwOfflineSDK.pay(payCode, orderNumber, MainActivity.this, new TwOfflineCallback() {
					@Override
					public void onResponse(int eventCode, String result) {
						System.out.println("onResponse result is " + result);
						PayResultBean payResultBean = (PayResultBean) Tools.ToObject(result,
								PayResultBean.class);
						switch (payResultBean.code) {
						case 9999://支付成功
							System.err.println("\u652f\u4ed8\u6210\u529f\u4e86----------------");
							Toast.makeText(MainActivity.this,"successful orderNumber is " + payResultBean.orderId, Toast.LENGTH_LONG).show();
							break;
						case 1000://支付失败
							Toast.makeText(MainActivity.this, "failed error msg is " + payResultBean.msg, Toast.LENGTH_LONG).show();
							break;
						case 2000://支付取消
							Toast.makeText(MainActivity.this,"cancer orderNumber is " + payResultBean.orderId, Toast.LENGTH_LONG).show();
							break;
						default:
							// The default branch shows the same message as 1000, so any
							// unrecognised code is reported as a failure with the bean's msg.
							Toast.makeText(MainActivity.this, "failed error msg is " + payResultBean.msg, Toast.LENGTH_LONG).show();
							break;
						}
					}
				});
			}
		});
		
		
		declareBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 获取声明
				String msgList = TwOfflineSDK.getDeclareMsg();
				System.out.println(msgList);
				try {
					//获取数组中的每个类型进行判断类型1为公告
					JSONArray msgArray = new JSONArray(msgList);
					for(int i=0 ;i<msgArray.length() ; i++){
						JSONObject msgJson = (JSONObject) msgArray.get(i);
						System.out.println(msgJson.toString());
						// getInt throws when an element lacks a numeric type, which ends the loop
						// at that element. For example,
						// [{"type":1,"msg":"a"},{"type":2,"msg":"b"}] shows one toast, "declareMsg
						// is a".
						if(msgJson.getInt("type") == 1){//类型是公告
							Toast.makeText(MainActivity.this, "declareMsg is " + msgJson.getString("msg"), Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		
		exitBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//销毁
				TwOfflineSDK.destory(MainActivity.this, new TwOfflineCallback() {
					@Override
					public void onResponse(int eventCode, String result) {
						System.out.println("onResponse result is " + result);
						ExitResultBean exitResultBean = (ExitResultBean) Tools.ToObject(result,
								ExitResultBean.class);
						// Code 5000 ends the process through System.exit; 5001 only shows a toast
						// and leaves the activity running.
						switch (exitResultBean.code) {
						case 5000://退出游戏
							Toast.makeText(MainActivity.this,"User exited games", Toast.LENGTH_LONG).show();
							System.exit(0);
							MainActivity.this.finish();
							break;
						case 5001://取消退出
							Toast.makeText(MainActivity.this,"User canceled exit ", Toast.LENGTH_LONG).show();
							break;
						default:
							break;
						}
					}
				});
			}
		});
		
		
		
		setBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				
				// Both fields are read as strings at click time. Inside the callbacks the
				// parameter named key shadows the EditText field, so toasts show the key the SDK
				// passes back.
				TwOfflineSDK.set(key.getText().toString() , value.getText().toString() , new TwStorageSetCallBack() {
					@Override
					public String onSuccess(String key) {
						System.out.println("onSuccess");
						Toast.makeText(MainActivity.this,"onSuccess key is " + key, 2).show();
						return null;
					}
					
					@Override
					public String onError(String key, int errorCode) {
						System.out.println("onError");
						Toast.makeText(MainActivity.this,"onError key is " + key + " errorCode is " + errorCode, 2).show();
						return null;
					}
					
					// The second and third arguments are shown as the local and remote value.
					// Every storage and redeem callback here returns null.
					@Override
					public String onConflict(String key, String value, String value2) {

						System.out.println("onConflict");
						Toast.makeText(MainActivity.this,"onConflict key is " + key + " localValue is " + value + " remoteValue is " + value2, 2).show();
						return null;
					}
				});
			}
		});
		getBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
			// Only the key field is read; the value field plays no part in a get.
			TwOfflineSDK.get(key.getText().toString(), new TwStorageGetCallBack() {
				
				@Override
				public String onSuccess(String key, String value) {
					Toast.makeText(MainActivity.this,"onSuccess key is " + key + " value is " + value, 2).show();
					return null;
				}
				
				@Override
				public String onError(String key, int errorCode) {
					Toast.makeText(MainActivity.this,"onError key is " + key + " errorCode is " + errorCode, 2).show();
					return null;
				}
			});
			}
		});
		
		redeem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//兑换码的使用
				TwOfflineSDK.redeemCode("REDEEM_CODE_PLACEHOLDER", new TwRedeemCallback() {
					
					@Override
					public String onSuccess(String code, String products) {
						Toast.makeText(MainActivity.this,"onSuccess code " + code + " product is " + products, 5).show();
						return null;
					}
					
					@Override
					public String onError(int errorCode, String msg) {
						// No parameter of this callback is named key, so key here is the EditText
						// field, and its current text is shown, not the redeem code.
						Toast.makeText(MainActivity.this,"onError key is " + key.getText() + " errorCode is " + errorCode + " errorMsg:" + msg, 5).show();
						return null;
					}
				});
			}
		});
		
	}
}
