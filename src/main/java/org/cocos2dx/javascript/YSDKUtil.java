/*
 * Connects the game's script layer to the YSDK login and anti-addiction services. doMethod stores
 * the script callback name, and initSDK registers one login listener and one anti-addiction
 * listener. login then starts a WX, QQ or guest login. A successful login reports back through
 * responseChannel, which evaluates a global script function on the GL thread. Anti-addiction
 * notices appear as a web popup or a dialog, and the static mAntiAddictExecuteState flag keeps
 * them to one prompt at a time. Closing a strong prompt calls logout, which ends the process.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.tmgp.zyqwxssj.R;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class YSDKUtil {

    private String TAG = "YSDKUtil";
    public static YSDKUtil mInstance = null;

    private AppActivity mActivity = null;

    /**
     * Holds true while an anti-addiction prompt is on screen. It is set before the prompt is shown
     * and cleared by the prompt's close handler, so notices that arrive in between are dropped.
     */
    public static boolean mAntiAddictExecuteState = false;

    /**
     * Holds the script callback name from the latest doMethod call. The login listener reads it
     * later, so a second call made before login completes replaces the target.
     */
    private String mCallback = "";

    public static synchronized YSDKUtil getInstance() {
        if (mInstance == null) {
            mInstance = new YSDKUtil();
        }
        return mInstance;
    }

    /**
     * type selects the login platform and is read for both "initSDK" and "login"; any other method
     * name only updates the callback.
     */
    public String doMethod(String methodName, String type, String cb) {
        mCallback = cb;

        switch (methodName) {
            case "initSDK":
                initSDK();
                // initSDK also starts the login
            case "login":
                login(type);
                break;
            default:
                break;
        }
        return "";
    }

    public void init(AppActivity activity) {
        mActivity = activity;

    }

    public void initSDK() {
        Log.d(TAG, "nn 初始化YSDK");
        YSDKApi.init(false);

        final UserListener userListener = new UserListener() {

            @Override
            public void OnWakeupNotify(WakeupRet ret) {
                Log.i("nn", "nn OnWakeupNotify" + ret);
            }

            @Override
            public void OnRelationNotify(UserRelationRet ret) {
                Log.i("nn", "nn OnRelationNotify" + ret);
            }

            @Override
            public void OnLoginNotify(UserLoginRet ret) {
                Log.i("nn", "nn OnLoginNotify ret = " + ret);

                // Role info is reported with fixed literal values on every login notice, whatever
                // its flag.
                YSDKApi.reportGameRoleInfo("zoneId", "zoneName", "roleId",
                    "roleName", 9L, 9L, 9L, null);

                // flag 0 means success. Each listed failure code only shows a toast with its
                // message and never reaches the script callback.
                switch (ret.flag) {
                    case 0:
                        Log.i("nn", "nn 登录成功");

                        // The success toast, the anti-addiction game start and the "1" response to
                        // the script callback happen only when the login type is not 2; type 2 is
                        // only logged.
                        if (ret.getLoginType() != 2) {
                            showTip("登录成功");
                            YSDKApi.setAntiAddictGameStart();
                            responseChannel("1", mCallback);
                        }
                        break;
                    case 1001:
                        showTip("用户取消授权，请重试");
                        break;
                    case 1002:
                        showTip("QQ登录失败，请重试");
                        break;
                    case 1003:
                        showTip("QQ登录异常，请重试");
                        break;
                    case 1004:
                        showTip("手机未安装手Q，请安装后重试");
                        break;
                    case 1005:
                        showTip("手机手Q版本太低，请升级后重试");
                        break;
                    case 2000:
                        showTip("手机未安装微信，请安装后重试");
                        break;
                    case 2001:
                        showTip("手机微信版本太低，请升级后重试");
                        break;
                    case 2002:
                        showTip("用户取消授权，请重试");
                        break;
                    case 2003:
                        showTip("用户拒绝了授权，请重试");
                        break;
                    case 2004:
                        showTip("微信登录失败，请重试");
                        break;
                    case 3100:
                        showTip("您尚未登录或者之前的登录已过期，请重试");
                        break;
                    case 3101:
                    case 3103:
                        showTip("您的账号没有进行实名认证，请实名认证后重试");
                        break;
                    case 3104:
                        showTip("免登录校验失败，请重启重试");
                        break;
                    case 3105:
                        showTip("您已退出登录，请重新登录");
                        break;
                    default:
                        break;
                }
            }


        };
        YSDKApi.setUserListener(userListener);

        AntiAddictListener addictListener = new AntiAddictListener() {
            @Override
            public void onTimeLimitNotify(AntiAddictRet ret) {
                Log.i("nn", "nn 防沉迷 onTimeLimitNotify = " + ret);
                // Both listeners act only when ret.ret is 0 and hand the notice to
                // executeInstruction; other results are logged and ignored.
                if (0 == ret.ret) {
                    executeInstruction(ret);
                }
            }

            @Override
            public void onLoginLimitNotify(AntiAddictRet ret) {
                Log.i("nn", "nn 防沉迷 onLoginLimitNotify = " + ret);
                if (0 == ret.ret) {
                    executeInstruction(ret);
                }
            }
        };

        YSDKApi.setAntiAddictListener(addictListener);
        YSDKApi.setAntiAddictLogEnable(true);
    }

    public void login(String type) {
        Log.i("nn", "nn 登录类型 = " + type);
        // Any type other than exactly "WX" or "QQ", including an empty string, falls through to a
        // guest login. A null type would throw in the string switch.
        switch (type) {
            case "WX":
                Log.i("nn", "nn WX登录");
                YSDKApi.login(ePlatform.WX);
                break;
            case "QQ":
                Log.i("nn", "nn QQ登录");
                YSDKApi.login(ePlatform.QQ);
                break;
            default:
                Log.i("nn", "nn 游客登录");
                YSDKApi.login(ePlatform.Guest);
                break;
        }

    }

    private void showTip(String tip) {
        Toast.makeText(mActivity, tip, Toast.LENGTH_SHORT).show();
    }

    private void responseChannel(String code, String cb) {

        // Script evaluation is posted to the GL thread, where the Cocos JavaScript engine runs,
        // instead of running on the SDK callback's thread.
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Example: cb "onLogin" and code "1" give window.responseChannel("onLogin", "1");
                // the callback name comes first and the code second.
                String js = String.format("window.responseChannel(\"%s\", \"%s\");",
                        cb, code);

                Log.d(TAG, "responseChannel:" + js);
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }

    private void changeExecuteState(boolean isExecute) {
        mAntiAddictExecuteState = isExecute;
    }


    public void executeInstruction(AntiAddictRet ret) {

        // Closing a prompt with modal 1 logs out and exits; closing one with any other modal value
        // only dismisses it.
        int modal = ret.modal;//1-强提醒，0-弱提醒
        int type = ret.type;//1-时长提醒，2-下线提醒，3-认证状态变更
        switch (type) {
            case 3:
                // Returns at once if another prompt is still open, so prompts never stack; the
                // flag is set before the view is built.
                if (mAntiAddictExecuteState) {
                    return;
                }
                changeExecuteState(true);
                View contentView = View.inflate(mActivity, R.layout.pop_window_web_layout, null);
                WebView webView = contentView.findViewById(R.id.pop_window_webview);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new WebViewClient());
                // Loads the notice's URL with JavaScript enabled, and the plain WebViewClient
                // keeps link navigation inside this view.
                webView.loadUrl(ret.url);

                // The popup is a fixed 1000 by 1000 pixels and is centred on screen, and touches
                // outside it do not dismiss it.
                final PopupWindow popupWindow = new PopupWindow(contentView,
                        1000, 1000);

                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(false);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                Button closeButton = contentView.findViewById(R.id.pop_window_close);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For a strong notice, logout exits the process, so the dismiss and flag
                        // reset after it matter only for weak notices.
                        if (modal == 1) {
                            logout();
                        }
                        popupWindow.dismiss();
                        changeExecuteState(false);
                    }
                });
                popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);

                // The notice is reported as executed with the current time in milliseconds, right
                // after it is shown rather than when the user closes it.
                YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                break;
            case 1:
            case 2:
                //1-时长提醒，2-下线提醒
                if (mAntiAddictExecuteState) {
                    return;
                }
                changeExecuteState(true);
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle(ret.title);
                builder.setMessage(ret.content);
                // The dialog button follows the same rule as the popup: modal 1 logs out and
                // exits, and any other value clears the flag for the next notice.
                builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (modal == 1) {
                            logout();
                        }//强提醒需要下线
                        changeExecuteState(false);
                    }
                });
                builder.setCancelable(false); //避免用户返回后不执行下线
                builder.show();

                YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                break;
            default:
                break;
        }
    }

    /**
     * The anti-addiction session is ended and the user logged out first, because System.exit(0)
     * ends the process and nothing after it runs.
     */
    public void logout() {
        YSDKApi.setAntiAddictGameEnd();
        YSDKApi.logout();
        System.exit(0);
    }
}
