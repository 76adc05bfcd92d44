/*
 * Handles the reply to the online-time report sent by UserSessionManager. A failure is logged and
 * shown as a toast. A success is parsed as JSON into OfflineDao, and an offline value of 1 makes
 * the SDK controller send a logout message.
 */
package com.BrateFen.user;

import android.widget.Toast;

import com.BrateFen.api.http.callback.ResultCallback;
import com.BrateFen.api.dao.OfflineDao;
import com.BrateFen.sdk.SdkController;
import com.BrateFen.util2.Logger;
import com.google.gson.Gson;

class OnlineTimeCallback implements ResultCallback<String>{

    final UserSessionManager manager;
    OnlineTimeCallback(UserSessionManager manager){
        this.manager=manager;
    }

    @Override
    public void onFailure(String msg) {
        Logger.logInfo("提交角色信息失败  === "+msg);
        // Relies on UserSessionManager.setContext having been called before the report was sent.
        Toast.makeText(manager.context,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String data) {
        Logger.logInfo("在线时长接口请求成功  "+data);
        Gson gson=new Gson();
        OfflineDao dao=gson.fromJson(data,OfflineDao.class);
        if(dao!=null && dao.getOffline()==1){
            SdkController.getInstance().sendMessage(SdkController.MSG_LOGOUT, "logout");
        }
    }


}
