/*
 * Loads a patch dex with a DexClassLoader whose parent is the app loader, then uses reflection on
 * BaseDexClassLoader's pathList to put the patch's dexElements in front of the app's own array.
 */
package com.BrateFen.util;

import java.io.File;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexClassLoader;

/**
 * 文件名称: PatchInstaller
 * 描述: 加载补丁，把补丁 dex 的 dexElements 合并到应用类加载器的前面
 */
public class PatchInstaller {

    public static void install(String dexPath) throws Exception {
        ClassLoader appLoader = PatchInstaller.class.getClassLoader();
        Object appPathList = ReflectUtil.getField(BaseDexClassLoader.class, "pathList", appLoader);
        // The optimized dex output goes to the directory that holds the patch file, so that
        // directory must be writable; a missing file or a reflection failure surfaces as the
        // thrown exception.
        DexClassLoader patchLoader = new DexClassLoader(dexPath, new File(dexPath).getParent(), null, appLoader);
        Object patchPathList = ReflectUtil.getField(BaseDexClassLoader.class, "pathList", patchLoader);
        Object appElements = ReflectUtil.getField(appPathList.getClass(), "dexElements", appPathList);
        Object patchElements = ReflectUtil.getField(patchPathList.getClass(), "dexElements", patchPathList);
        // 补丁的 dex 排在前面，同名类先从补丁中加载
        ReflectUtil.setField(appPathList.getClass(), "dexElements", appPathList, ReflectUtil.concatArrays(patchElements, appElements));
    }
}
