/*
 * Reports the player's role to the server. It first copies the role's uid onto the current user.
 * It then signs the role parameters with roleSignKey plus appKey and sends them through
 * requestType15. Each Subscription is kept in this instance's CompositeSubscription.
 */
package com.BrateFen.module.startup;

import android.content.Context;

import com.BrateFen.api.http.callback.LoadingSubscriber;
import com.BrateFen.api.http.network.ApiClient;
import com.BrateFen.api.http.network.RequestUtils;
import com.BrateFen.request.RequestParams;
import com.BrateFen.common.ExtraDataInfo;
import com.BrateFen.config.AppConfig;
import com.BrateFen.user.UserManager;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 角色信息提交器：上报角色信息。
 */
public class RoleSubmitter {
	
    private CompositeSubscription subscriptions = null;
    
    public RoleSubmitter(){
        subscriptions = new CompositeSubscription();
    }
    
    public void submitRoleInfo(Context context , ExtraDataInfo roleInfo){
        // The current user's uid is overwritten first, so the request below and any later reader
        // of the current user see the role's uid.
        UserManager.getInstance().getCurrentUser().setUid(roleInfo.getUid());
        String uid = UserManager.getInstance().getCurrentUser().getUid();
        // appKey in the signing key is the value SdkInitializer's constructor stored in AppConfig.
        String data = RequestUtils.sign(RequestParams.roleInfoParams(context,roleInfo,uid), AppConfig.roleSignKey+AppConfig.appKey);
        Subscription subscription = ApiClient.getInstance().requestType15(data, uid, new LoadingSubscriber<String>(false, context, new RoleSubmitCallback(this)));
        subscriptions.add(subscription);
    }
    
   
}
