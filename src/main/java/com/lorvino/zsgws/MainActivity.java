/*
 * Each button is matched by resource name at click time to one Lgame call plus the matching
 * analytics bridge calls, using fixed sample server, role and price values. The bridges receive
 * the account on login success and are shut down on exit success, while the shared user listener
 * only shows a toast on logout.
 */
package com.lorvino.zsgws;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.BrateFen.api.ApiHost;
import com.BrateFen.common.ExitListener;
import com.BrateFen.common.ExtraDataInfo;
import com.BrateFen.common.InitListener;
import com.BrateFen.common.Lgame;
import com.BrateFen.common.LoginListener;
import com.BrateFen.common.LoginMessageInfo;
import com.BrateFen.common.PaymentInfo;
import com.BrateFen.common.UserApiListenerInfo;
import com.BrateFen.util2.ResourceUtils;

import org.cocos2dx.lua.AppActivity;

import cn.sysazo.hotManager.HotCloudAdvM;
import cn.sysazo.hotManager.HotCloudRunM;

import java.util.Collections;

/**
 * 接入示例：游戏的 Activity 把生命周期转给 Lgame，每个按钮调用一个接口。
 * 服务器地址取系统属性 lgame.host (host:port)，没有时用 ApiHost 的默认地址。
 * 热云统计桥 (HotCloudAdvM / HotCloudRunM) 在游戏脚本调用它们的时机调用。
 */
public class MainActivity extends AppActivity implements View.OnClickListener {

    /**
     * Resource names of the six buttons in activity_main, looked up by name in both onCreate and
     * onClick.
     */
    private static final String[] BUTTONS = {"button1", "button2", "button3", "button4", "button5", "button6"};

    /**
     * Set in onCreate and again after every successful login.
     */
    private final UserApiListenerInfo userListener = new UserApiListenerInfo() {
        @Override
        public void onLogout(Object userCode) {
            toast("已注销");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutRes(this, "activity_main"));
        // Expected as one host:port; it replaces ApiHost's hosts before Lgame.onCreate runs, and
        // without the property the defaults stay.
        String host = System.getProperty("lgame.host");
        if (host != null) {
            ApiHost.getInstance().setHosts(Collections.singletonList(host));
        }
        for (String button : BUTTONS) {
            findViewById(ResourceUtils.getIdRes(this, button)).setOnClickListener(this);
        }
        Lgame.setUserListener(userListener);
        Lgame.onCreate(this);
        // Each bridge is constructed with this activity before its static init is called.
        new HotCloudAdvM(this);
        new HotCloudRunM(this);
        HotCloudAdvM.initReyunADVSDK("demo-track-key", "10001");
        HotCloudRunM.initReyunRunSDK("demo-game-key", "10001");
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved from names at runtime, so each branch compares against a fresh lookup.
        int id = v.getId();
        if (id == ResourceUtils.getIdRes(this, "button1")) {
            Lgame.init(this, "1001", "demo-app-key", new InitListener() {
                @Override
                public void initSuccess(String msg) {
                    toast("初始化成功");
                }

                @Override
                public void fail(String msg) {
                    toast("初始化失败：" + msg);
                }
            });
        } else if (id == ResourceUtils.getIdRes(this, "button2")) {
            Lgame.login(this, new LoginListener() {
                @Override
                public void loginSuccess(Object message) {
                    // The login result is cast to LoginMessageInfo, and its user name is the
                    // account id given to both bridges.
                    String account = ((LoginMessageInfo) message).getUserName();
                    toast("登录成功：" + account);
                    Lgame.setUserListener(userListener);
                    HotCloudAdvM.setRegisterWithAccountID(account);
                    HotCloudAdvM.setLoginSuccessBusiness(account);
                    HotCloudRunM.setRegisterWithAccountID(account, "normal", "1");
                    // The level argument must be a number string; HotCloudBridgeTest shows that
                    // "ten" throws NumberFormatException.
                    HotCloudRunM.setLoginWithAccountID(account, "10", "1", "勇者");
                }

                @Override
                public void fail(String msg) {
                    toast("登录失败：" + msg);
                }
            });
        } else if (id == ResourceUtils.getIdRes(this, "button3")) {
            PaymentInfo payment = new PaymentInfo();
            // The millisecond clock makes bill numbers differ between taps made in different
            // milliseconds.
            payment.setBillNo("bill" + System.currentTimeMillis());
            payment.setProductId("goods_6");
            payment.setServerId("1");
            payment.setServerName("一区");
            payment.setRoleId("r1");
            payment.setRoleName("勇者");
            payment.setLevel("10");
            payment.setExtraInfo("6");
            Lgame.payment(this, payment);
            // The bridges report both start and completion right after Lgame.payment is called,
            // under the same bill number and an amount of 6 in CNY.
            HotCloudAdvM.setPaymentStart(payment.getBillNo(), "sdk", "CNY", 6f);
            HotCloudAdvM.setPayment(payment.getBillNo(), "sdk", "CNY", 6f);
            HotCloudRunM.setPaymentStart(payment.getBillNo(), "sdk", "CNY", 6f, 60f, "gold60", "1");
            HotCloudRunM.setPayment(payment.getBillNo(), "sdk", "CNY", 6f, 60f, "gold60", "1", "10");
        } else if (id == ResourceUtils.getIdRes(this, "button4")) {
            ExtraDataInfo role = new ExtraDataInfo();
            role.setScene_Id("enterServer");
            role.setServerId("1");
            role.setServerName("一区");
            role.setRoleId("r1");
            role.setRoleName("勇者");
            role.setLevel("10");
            role.setUid("u1");
            Lgame.setExtraData(this, role);
            // The second argument must parse as a number, as HotCloudBridgeTest checks.
            HotCloudRunM.setEconomy("gold", "60", 6f);
            // A null second argument is passed through; the bridge test records it as "null".
            HotCloudRunM.setQuest("q1", null, "main");
        } else if (id == ResourceUtils.getIdRes(this, "button5")) {
            Lgame.logout(this);
        } else if (id == ResourceUtils.getIdRes(this, "button6")) {
            Lgame.exit(this, new ExitListener() {
                @Override
                public void ExitSuccess(String msg) {
                    // The bridges are shut down only when exit succeeds.
                    HotCloudAdvM.exitSdk();
                    HotCloudRunM.exitSdk();
                }

                @Override
                public void fail(String msg) {
                    // On failure the game goes on and the bridges keep running.
                    toast("继续游戏");
                }
            });
        }
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        // Each lifecycle override calls super first, then passes the same arguments on to Lgame.
        super.onResume();
        Lgame.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Lgame.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Lgame.onstop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Lgame.onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Lgame.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the intent is passed on, not the activity.
        Lgame.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Lgame.onActivityResult(this, requestCode, resultCode, data);
    }
}
