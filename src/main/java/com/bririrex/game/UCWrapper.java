/*
 * Connects the game's proxy layer to the UC game SDK. init registers an event receiver and starts
 * the SDK, and the receiver's subscribed handlers pass SDK events on as callbacks to SGGameProxy,
 * UCUserManagerImpl.userListener and UCExiter.finalCallBack. When the SDK reports a login with a
 * session id, the code sends a signed request to the game server, and the reply gives the account
 * id that is kept in msid. payFixed then sends that id with each payment. Calls are expected in
 * the order init, login, payFixed, with onDestroy last, because that is where the receiver is
 * unregistered and dropped.
 */
package com.bririrex.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGVar;
import com.bririrex.game.utils.SGLog;
import com.bririrex.sdk.net.SGHttpClient;
import com.bririrex.sdk.net.SGResponseJson;
import com.bririrex.sdk.utils.SGUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UCWrapper {

  /**
   * Set by init and otherwise not read here; payFixed and login use the activity they are given
   * instead.
   */
  public Activity mainActivity = null;
  private static UCWrapper uniqueInstance = null;
    /**
     * Account id from the server's login reply, shared by the static receiver flow and payFixed;
     * it stays null until a login reply with errno "1000" arrives.
     */
    public    static String msid;

  /**
   * Kept from the latest payFixed call so that the UI-thread runnable can report the outcome.
   */
  private static SGPayCallBackInf payCallBackInf;

  /**
   * Creates the single wrapper lazily on the first call and returns the same object afterwards.
   */
  public static UCWrapper instance() {
    if(uniqueInstance == null) {
      uniqueInstance = new UCWrapper();
    }

    return uniqueInstance;
  }

  SDKEventReceiver receiver = new SDKEventReceiver() {

      @Subscribe(event = 1)
      private void onInitSucc() {
          SGLog.e("========init===success");
          SGGameProxy.instance().initCallBack(SGResult.succ);
      }

      @Subscribe(event = 2)
      private  void onInitFailed(String desc){
          SGLog.e("========init===onInitFailed");
          // Any init failure is reported as SGResult.unknown, and the description is discarded.
          SGGameProxy.instance().initCallBack(SGResult.unknown);
      }

      @Subscribe(event = 4)
      private void onLoginSucc(final String sid) {
          String loginUrl = "";
          if(SGVar.enableDebug){
               loginUrl = "https://dev.api.example/Api/userInfo";
          }else{
               loginUrl = "https://api.example/Api/userInfo";
          }

          // The platform field is the md5 of the lower-cased channel name, so for example "UC" and
          // "uc" give the same hash.
          String platform       = SGUtils.md5(SGVar.channel.toLowerCase(Locale.ENGLISH));
          JSONObject requestJson = new JSONObject();
          JSONObject  channelParam  = new JSONObject();
          try {
              requestJson.put("platform", platform);
              requestJson.put("game", SGVar.productId);

              channelParam.put("sid", sid);
              requestJson.put("channelParam", channelParam.toString());
          } catch (JSONException e) {
              e.printStackTrace();
          }
          final String data =   requestJson.toString();
          Log.e("data",data+"："+"url："+sid);
          Bundle params = new Bundle();
          params.putString("data", data);
          // The server checks the request with md5(data + signKey), where the key is appended
          // after the exact JSON string sent as data, so the two must stay byte-identical.
          params.putString("sign", SGUtils.md5(data + SGVar.signKey));
          SGHttpClient httpClient = new SGHttpClient();
          httpClient.postAsync(loginUrl, params, new SGHttpRequestDelegate() {
              @Override
              public void onComplete(SGResponseJson response) {
                  try {
                          Log.e("请求", "xxx:" + response.bodyString());
                          JSONObject  reply    = new JSONObject(response.bodyString());
                          // The data object is read before errno is checked, so a reply without a
                          // data object throws and is reported as -990000 even if errno was
                          // "1000".
                          JSONObject replyData =   reply.getJSONObject("data");
                          String code =   reply.getString("errno");
                          if (code.equals("1000")) {
                                  msid = replyData.getString("accountId");
                                  Bundle bundle = new Bundle();
                                  bundle.putString("sid", sid);
                                  bundle.putString("accountId", msid);
                                  bundle.putString("sdkVersion", "20160825");
                                  String loginSuccString = SGGameProxy.instance().getLoginSuccString(bundle);
                                  Log.e("====login===", "success===:" + loginSuccString + ":msid:" + msid);
                                  // Changes the shared SGResult.succ instance itself, so later
                                  // users of succ carry this code and login string until it is set
                                  // again.
                                  SGResult.succ.setCodeMsg(1000, loginSuccString, loginSuccString);
                                  UCUserManagerImpl.userListener.onLogin(SGResult.succ);
                          } else {
                              // Any errno other than "1000", as well as unparsable bodies, reaches
                              // the listener as the same code -990000.
                              UCUserManagerImpl.userListener.onLogin(SGResult.withCode(-990000));
                          }
                  } catch (JSONException e) {
                      e.printStackTrace();
                      UCUserManagerImpl.userListener.onLogin(SGResult.withCode(-990000));
                  }
              }
          });




      }

      @Subscribe(event = 5)
      private void onLoginFailed(String desc) {
          UCUserManagerImpl.userListener.onLogin(SGResult.withCode(-990000));
      }

      @Subscribe(event = 7)
      private void onCreateOrderSucc(OrderInfo orderInfo) {

          // Events 7 and 8 only log; payFixed has already reported success to the game by the time
          // they fire.
          Log.e("===pay===Succ:",orderInfo.toString());
      }

      @Subscribe(event = 8)
      private void onPayUserExit(String cpOrderId) {
          Log.e("===pay===fa:",cpOrderId);
      }

      @Subscribe(event = 13)
      private void onLogoutSucc() {
          SGLog.e("====onLogoutSucc======");

          UCUserManagerImpl.userListener.onLogout(SGResult.succ);
      }

      @Subscribe(event = 14)
      private void onLogoutFailed() {
          SGLog.e("====onLogoutFailed======");
          UCUserManagerImpl.userListener.onLogout(SGResult.unknown);
      }

      @Subscribe(event = 15)
      private void onExit(String desc) {
            // Finishing the exit is handed to UCExiter's final callback; a cancelled exit (event
            // 16) does nothing.
            UCExiter.finalCallBack.onExit();
      }

      @Subscribe(event = 16)
      private void onExitCanceled(String desc) {
          // 用户取消了退出操作
      }
  };

  /**
   * Prefers the intent's data URI string and falls back to the "data" extra when that is empty; a
   * null intent gives null.
   */
  private  String getPullupInfo(Intent intent){
      if (intent == null)
          return null;
      String pullupInfo = intent.getDataString();
      if (TextUtils.isEmpty(pullupInfo))
          pullupInfo = intent.getStringExtra("data");
      return pullupInfo;
  }



  void init(final Activity act) {
    mainActivity = act;
    Log.e("init=======start", "init sdk");
    UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);

      ParamInfo gameParamInfo = new ParamInfo();
      // The gameId property must be present and numeric, otherwise Integer.valueOf throws here,
      // and that exception is not caught.
      gameParamInfo.setGameId(Integer.valueOf(SGGameProxy.instance().mProperties.getProperty("gameId")));
      gameParamInfo.setServerId(0);


      // An orientation value of 1 selects landscape; every other value falls through to portrait.
      if(SGVar.orientation== 1){
          gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);

      }else {
          gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
      }
      SDKParams gameParams = new SDKParams();
      gameParams.put("gameParams", gameParamInfo);
      // Passes on the launch info that UCActivityStubImpl captured, so that activity must have
      // stored it before init runs.
      gameParams.put("pullup_info", UCActivityStubImpl.info);


      try {
          // A successful init is reported later through event 1 and not here; only
          // AliLackActivityException is mapped to an immediate unknown result.
          UCGameSdk.defaultSdk().initSdk(act, gameParams);
      } catch (AliLackActivityException e) {
          e.printStackTrace();
          SGGameProxy.instance().initCallBack(SGResult.unknown);
      }


      // Only this product id opens SplashActivity after SDK init starts.
      if(SGVar.productId.equals("fhjq")){
          Intent intent = new Intent(act, SplashActivity.class);
          act.startActivity(intent);
      }


      }




  public  void  login(final Activity activity, Bundle option){
      SGLog.e("====login====");
      try {
          // The outcome arrives asynchronously through events 4 and 5; only the two thrown
          // exceptions are reported here as -990000.
          UCGameSdk.defaultSdk().login(activity, null);
      } catch (AliLackActivityException e) {
          SGLog.e("====login===AliLackActivityException===");
          UCUserManagerImpl.userListener.onLogin(SGResult.withCode(-990000));
          e.printStackTrace();
      } catch (AliNotInitException e) {
          SGLog.e("====login===AliNotInitException===");
          UCUserManagerImpl.userListener.onLogin(SGResult.withCode(-990000));
          e.printStackTrace();}
  }
    public  void  payFixed(final Context context,final SGPayParam param){

        Log.e("ssss","pay");
        // The context must be an Activity; any other Context makes this cast throw before anything
        // is reported.
        final Activity act=(Activity)context;
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                payCallBackInf = param.getPayCallback();

                String sign = null;
                try {
                    JSONObject   jsonObject    = new JSONObject(param.getOtherInfo());
                    Log.e("===pay===getOtherInfo:",param.getOtherInfo());
                    // The payment signature is not computed here but taken from the "sign" field
                    // of the JSON in otherInfo; a missing field or bad JSON reports unknown and
                    // stops.
                    sign= jsonObject.getString("sign");
                    Log.e("===pay===accountId:",msid);
                    Log.e("===pay===sign:",sign);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    payCallBackInf.onPay(SGResult.unknown);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    payCallBackInf.onPay(SGResult.unknown);
                    return;
                }
                SDKParams sdkParams = new SDKParams();
                sdkParams.put("callbackInfo", param.getOrderId());
                sdkParams.put("notifyUrl", param.getCallbackUrl());
                // The amount is sent as whole yuan, with the fraction dropped by intValue: 6.5
                // yuan becomes "6".
                sdkParams.put("amount", ""+param.getMoney().valueOfRMBYuan().intValue());
                sdkParams.put("cpOrderId", param.getOrderId());
                sdkParams.put("accountId", msid);
                sdkParams.put("signType", "MD5");
                sdkParams.put("sign", sign);
                SGLog.e("===pay===sign:"+sign+":sdkparams:"+sdkParams.toString());

                try {
                    UCGameSdk.defaultSdk().pay(act, sdkParams);
                    // Success is reported as soon as pay returns without throwing, not when the
                    // payment completes.
                    payCallBackInf.onPay(SGResult.succ);
                 } catch (Exception e) {
                    e.printStackTrace();
                    payCallBackInf.onPay(SGResult.unknown);
                }
            }
        }) ;

    }
    public void  onDestroy(final Activity act){
        // Unregistering has to come before the field is cleared, because after this line the
        // instance has no receiver to register again.
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
        receiver=null;
    }
}
