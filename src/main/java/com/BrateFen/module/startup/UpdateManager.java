/*
 * Chooses the next init step from UpdateDao's update code. A code of "0" or any unknown code
 * reports "success" at once. "1" shows an optional update dialog, and "2" shows a force-update
 * dialog and reports "update". Each dialog is built once per manager and reused, and results go to
 * the UpdateListener that InitCallback supplies.
 */
package com.BrateFen.module.startup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;
import android.view.WindowManager;

import com.BrateFen.api.dao.UpdateDao;
import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.wight.UpdateDialog;

/**
 * 类说明：
 *  
 * 检查更新逻辑
 */
public class UpdateManager {

    private static final String TYPE_SUCCESS = "0";
    private static final String TYPE_UPDATE = "1";
    private static final String TYPE_FORCE_UPDATE = "2";
    
    /**
     * normalDialog is public so UpdateDialogClickListener can dismiss it; both dialogs are created
     * on first use.
     */
    public UpdateDialog normalDialog,forceDialog;
    public Context context;
    
    public UpdateManager(){
    }
    
    public UpdateManager(Context context){
        this();
        this.context = context;
    }


    public void checkUpdate(UpdateDao update,UpdateListener updateListener){
    	
    	// If an exception is thrown here, such as from a null update code, it is caught with no
    	// result reported, so the listener is not called and handleInitResult does not run.
    	try{
            if(update.getUpdate().equals(TYPE_SUCCESS)) {
                // 直接通知成功
            	updateListener.onResult("success");
            }else if(update.getUpdate().equals(TYPE_UPDATE)){
                // 可选更新
            	showNormalDialog(update.getContent(), update.getPath(), updateListener);
            }else if(update.getUpdate().equals(TYPE_FORCE_UPDATE)){
                // 强制更新
            	showForceDialog(update.getContent(), update.getPath());
            	// "update" is reported right after the dialog is shown, so handleInitResult runs
            	// while the force dialog stays open; its clicks go to ForceUpdateClickListener.
            	updateListener.onResult("update");
            }else {
                // 直接通知成功
            	updateListener.onResult("success");
            }
        }catch (Exception e){

        }
    }

    /**
     * Opens url in whichever activity handles ACTION_VIEW; exceptions, such as no activity to
     * handle it, are swallowed.
     */
    public void openUrl(String url){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        }catch (Exception e ){

        }
    }

    private void showNormalDialog(String content,String path,UpdateListener updateListener){
        // Empty content or path skips the dialog and reports "success", so startup continues as if
        // there were no update.
        if(content.equals("") || path.equals("")){
            updateListener.onResult("success");
            return ;
        }
        // Built once, so the path and listener from the first call stay bound to this dialog on
        // later calls.
        if(normalDialog == null){
            normalDialog = new UpdateDialog(context, ResourceUtils.getResourceId(context,"L_MyDialog","style"), content, false, new UpdateDialogClickListener(this, path, updateListener));
        }
        if (!normalDialog.isShowing()) {
            // Not cancelable, so the back key cannot close it; the user has to pick a button.
            normalDialog.setCancelable(false);  //防止关闭页面
            normalDialog.show();
            Window window = normalDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Attributes are applied after show(), making the window fill the screen with a light
            // 0.2 dim behind it.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0.2f;
            window.setAttributes(params);
        }
    }

    private void showForceDialog(String content,String path){
        // Empty content or path shows nothing, while checkUpdate still reports "update".
        if(content.equals("") || path.equals("")){
            return ;
        }
        if(forceDialog == null){
            forceDialog = new UpdateDialog(context, ResourceUtils.getResourceId(context,"L_MyDialog","style"), content, true, new ForceUpdateClickListener(this, path));
        }
        if (!forceDialog.isShowing()) {
            forceDialog.setCancelable(false);  //防止关闭页面
            forceDialog.show();
            Window window = forceDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0.2f;
            window.setAttributes(params);
        }
    }

    /**
     * In the code shown, the result passed is "success" to continue startup or "update" when an
     * update dialog was taken.
     */
    public interface  UpdateListener{
        public void  onResult(String result);
    }
}
