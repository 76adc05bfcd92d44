package org.cocos2dx.lua;

import android.app.Activity;

/**
 * STAND-IN for the Cocos2d-x Lua template activity of the game engine (not served here). A plain
 * Activity, so that the host's activity and the cn.sysazo.hotManager bridges can take one.
 */
public class AppActivity extends Activity {
}
