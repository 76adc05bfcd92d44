/*
 * Remembers the current game server and role and, while started, reports online time on a
 * repeating Timer. start stores the role data and schedules HeartbeatTask, whose run calls
 * reportOnlineTime. reportOnlineTime signs the role parameters, posts them with the current user's
 * token and hands the reply to OnlineTimeCallback. Each request subscription is collected so that
 * stop or destroy can cancel it along with the timer. setContext should be called first, because
 * the subscriber and the callback use that context.
 */
package com.BrateFen.user;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.Timer;
import java.util.TimerTask;

import com.BrateFen.config.AppConfig;
import com.BrateFen.api.http.callback.LoadingSubscriber;
import com.BrateFen.api.http.network.ApiClient;
import com.BrateFen.api.http.network.RequestUtils;
import com.BrateFen.request.RequestParams;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class UserSessionManager {
    private static UserSessionManager instance = null;

    private CompositeSubscription subscriptions = null;
    private boolean started = false;
    private Timer timer;
    private HeartbeatTask heartbeatTask;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String userName;
    /**
     * Package-visible so that OnlineTimeCallback can show toasts with it.
     */
    Context context;
    public static UserSessionManager getInstance() {
        if (instance == null) {
            synchronized (UserSessionManager.class) {
                if (instance == null) {
                    instance = new UserSessionManager();
                }
            }
        }

        return instance;
    }

    private UserSessionManager() {
        subscriptions = new CompositeSubscription();
        timer = new Timer();
        heartbeatTask = new HeartbeatTask();
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getUserName() {
        return userName;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Calling this again while started only replaces the server and role data; the timer is not
     * rescheduled.
     */
    public void start(@NonNull String serverId, @NonNull String serverName, @NonNull String roleId,
                      @NonNull String roleName, @NonNull String userName) {
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.userName = userName;

        // 间隔以分钟配置
        if(!started && AppConfig.onlineReportMinutes > 0){
            // After stop or destroy both are null. A cancelled Timer and an already scheduled
            // TimerTask cannot be reused, so new ones are made.
            if (timer == null || heartbeatTask == null) {
                timer = new Timer();
                heartbeatTask = new HeartbeatTask();
            }
            // The first report runs at once and then repeats every N minutes; for example, 5
            // minutes gives 5 * 60 * 1000 = 300000 ms.
            timer.schedule(heartbeatTask, 0, AppConfig.onlineReportMinutes * 60 * 1000);
        }
        // Set even when the interval is 0 or less, so reportOnlineTime can still be called by
        // hand.
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    public void stop() {
        started = false;
        // clear unsubscribes pending requests but keeps the composite usable for a later start.
        subscriptions.clear();
        if (timer != null || heartbeatTask != null) {
            timer.cancel();
            timer = null;

            heartbeatTask.cancel();
            heartbeatTask = null;
        }
    }

    public void destroy() {
        started = false;
        if (timer != null || heartbeatTask != null) {
            timer.cancel();
            timer = null;

            heartbeatTask.cancel();
            heartbeatTask = null;

            // unsubscribe leaves the composite unsubscribed, so any subscription added later is
            // unsubscribed at once.
            subscriptions.unsubscribe();
        }
    }

    private class HeartbeatTask extends TimerTask {
        @Override
        public void run() {
            reportOnlineTime();
        }
    }

    public void reportOnlineTime() {

        // Runs on the Timer's thread when scheduled. A stopped manager sends nothing, even if a
        // run was already queued.
        if (started) {
            String token=UserManager.getInstance().getCurrentUser().getToken();

            // The signing key is the two AppConfig parts joined together; the parameters come from
            // this singleton's role data.
            String params = RequestUtils.sign(RequestParams.userRoleParams(getInstance(),token), AppConfig.signKeyPrefix + AppConfig.signKeySuffix);

            Subscription subscription = ApiClient.getInstance().postOnlineTime(params, token,
                    new LoadingSubscriber<String>(false, context,  new OnlineTimeCallback(this)));
            subscriptions.add(subscription);

        }


    }

}
