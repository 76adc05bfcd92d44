package org.cocos2dx.lua;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x Lua template activity of the game engine: a plain Activity, so that
 * the host's activity and the cn.sysazo.hotManager bridges can take one.
 */
public class AppActivity extends Activity {
}
