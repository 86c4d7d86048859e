/*
 * Drives the YSDK helper through AppActivity's ysdk entry and the stub YSDKApi, which keeps the
 * listeners it is given so that each test can deliver login and anti-addiction notices by hand.
 * Results are read from toasts, dialogs, popups, the static state flag and the lines the stub
 * bridge logs. The log is read only after draining the main looper, where the stub GL thread
 * posts. Before each test the static flag is reset and a fresh activity is started, because the
 * flag would otherwise carry over between tests.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.PopupWindow;

import com.tencent.tmgp.zyqwxssj.R;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YSDKUtilTest {

    @Before
    public void start() {
        YSDKUtil.mAntiAddictExecuteState = false;
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static String scripts() {
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder all = new StringBuilder();
        // Joins every bridge message with no separator, so an exact comparison also shows that no
        // other script was run.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            all.append(item.msg);
        }
        return all.toString();
    }

    private static UserLoginRet loginNotice(int flag, int loginType) {
        UserLoginRet ret = new UserLoginRet();
        ret.flag = flag;
        ret.loginType = loginType;
        return ret;
    }

    private static AntiAddictRet antiAddictNotice(int ret, int type, String title) {
        AntiAddictRet notice = new AntiAddictRet();
        notice.ret = ret;
        notice.type = type;
        notice.title = title;
        notice.content = title + " content";
        return notice;
    }

    @Test
    public void successfulLoginShowsTheTipAndCallsTheScriptBackOnTheGlThread() {
        // initSDK with WX logs in at once because the stub answers login with flag 0 and loginType
        // 0. The helper then posts the script callback with "1".
        AppActivity.ysdkDoMethod("initSDK", "WX", "cb7");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("evalString window.responseChannel(\"cb7\", \"1\");", scripts());
    }

    @Test
    public void failedOrType2LoginCallsNothingBack() {
        AppActivity.ysdkDoMethod("initSDK", "QQ", "cb1");
        // Drains the looper and then clears the log, so the first login's callback does not count
        // in the checks below.
        scripts();
        ShadowLog.clear();
        // Flag 1004 shows a toast asking the user to install mobile QQ and retry.
        YSDKApi.userListener.OnLoginNotify(loginNotice(1004, 0));
        assertEquals("手机未安装手Q，请安装后重试", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // A success flag with loginType 2 shows no toast and calls nothing back, unlike the
        // loginType 0 success in the first test.
        YSDKApi.userListener.OnLoginNotify(loginNotice(0, 2));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("", scripts());
    }

    @Test
    public void anEmptyLoginTypeLogsInAsGuest() {
        AppActivity.ysdkDoMethod("initSDK", "WX", "cb1");
        ShadowLog.clear();
        // An empty type maps to the Guest platform, which shows up in the helper's log under the
        // tag nn.
        AppActivity.ysdkDoMethod("login", "", "cb2");
        assertTrue(ShadowLog.getLogsForTag("nn").stream()
                .anyMatch(item -> item.msg.contains("platform Guest")));
    }

    @Test
    public void timeNoticeShowsOneDialogAtATimeUntilItsButtonIsPressed() {
        AppActivity.ysdkDoMethod("initSDK", "WX", "cb1");
        // Type 1 with ret 0 shows a dialog with the notice's title and content, and reports the
        // execution through reportAntiAddictExecute.
        YSDKApi.antiAddictListener.onTimeLimitNotify(antiAddictNotice(0, 1, "时长提醒"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("时长提醒", shadowOf(dialog).getTitle().toString());
        assertEquals("时长提醒 content", shadowOf(dialog).getMessage().toString());
        assertTrue(ShadowLog.getLogsForTag("YSDKApi").stream()
                .anyMatch(item -> item.msg.startsWith("reportAntiAddictExecute type 1")));

        // While the first dialog is still showing, a second notice opens no new one.
        YSDKApi.antiAddictListener.onLoginLimitNotify(antiAddictNotice(0, 2, "下线提醒"));
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("知道了", button.getText().toString());
        // Pressing the positive button, labelled "got it", and then draining the looper clears the
        // state flag.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(YSDKUtil.mAntiAddictExecuteState);
    }

    @Test
    public void certificationNoticeShowsTheWebPopupUntilItIsClosed() {
        AppActivity.ysdkDoMethod("initSDK", "WX", "cb1");
        // Type 3 opens a popup instead of a dialog and keeps the flag set until the popup's close
        // view is clicked.
        AntiAddictRet notice = antiAddictNotice(0, 3, "认证");
        notice.url = "https://example.com/verify";
        YSDKApi.antiAddictListener.onTimeLimitNotify(notice);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(YSDKUtil.mAntiAddictExecuteState);

        popup.getContentView().findViewById(R.id.pop_window_close).performClick();
        assertFalse(popup.isShowing());
        assertFalse(YSDKUtil.mAntiAddictExecuteState);
    }

    @Test
    public void failedOrUnknownNoticesShowNothing() {
        AppActivity.ysdkDoMethod("initSDK", "WX", "cb1");
        // A nonzero ret, or type 4, shows nothing and leaves the flag clear.
        YSDKApi.antiAddictListener.onTimeLimitNotify(antiAddictNotice(1, 1, "a"));
        YSDKApi.antiAddictListener.onLoginLimitNotify(antiAddictNotice(0, 4, "b"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(YSDKUtil.mAntiAddictExecuteState);
    }
}
