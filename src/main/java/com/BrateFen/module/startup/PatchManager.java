/*
 * Handles a downloadable patch. downloadPatch asks ApiClient to fetch the file described by a
 * PatchDao. checkPatch installs a patch already on disk, but only when the stored SDK and patch
 * versions allow it. SdkInitializer.handleInitResult calls the download first and the check after.
 */
package com.BrateFen.module.startup;

import android.content.Context;

import com.BrateFen.api.dao.PatchDao;
import com.BrateFen.api.http.network.ApiClient;
import com.BrateFen.util.PatchInstaller;
import com.BrateFen.util2.Logger;
import com.BrateFen.util2.PatchUtils;
import com.BrateFen.util2.PrefsUtils;

/**
 * 补丁逻辑类
 */
public class PatchManager {

    private Context context;
    public PatchManager(Context context){
        this.context = context;
    }

    /**
     * 按补丁信息请求补丁文件
     */
    public void downloadPatch(PatchDao patchDao){
    	ApiClient.getInstance().downloadPatch(context, patchDao.getPath(), "data", patchDao.getVer());
         
    }

    /**
     * 本地补丁文件是否存在，存在的话，检测版本是否符合要求，符合要求加载补丁
     */
    public void checkPatch(){
        // 要先检查本地文件存不存在 patch文件
        if(PatchUtils.patchFileExists(context)){
            // A missing key defaults to "0", which never equals "2.3", so a patch file with no
            // recorded SDK version is deleted.
            String sdkVersion = PrefsUtils.getString(context, "PATCH_SDK_VERSION", "0");
            try {
                if(! "2.3".equals(sdkVersion)){  // sdk版本不一致时删除旧版本的补丁
                    PatchUtils.deletePatchFile(context);
                }else {
                    // An unset patch version defaults to 1, so only a recorded version of 2 or
                    // more loads; a recorded 1 leaves the file in place unused.
                    if(PrefsUtils.getInt(context,"PATCH_DEX_VERSION",1) > 1) { // 补丁版本大于 1 时加载补丁
                        PatchInstaller.install(PatchUtils.getPatchFilePath(context));
                    }
                }
            }catch (Exception e){
                // A failure while deleting or installing is only logged, so startup goes on
                // without the patch.
                Logger.logInfo("PatchLogic类中加载本地补丁文件的方法报错   ---->  "+e.getMessage());
            }

        }
        
    }
}
