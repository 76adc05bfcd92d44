/*
 * Static logging entry points whose bodies are all empty, so every call returns at once and
 * nothing is printed, whatever the tag, message or exception.
 */
package com.BrateFen.util2;

/** 
  * 默认LOG日志配置（日志输出已关闭，所有方法均为空实现）
  */
public final class Logger {
	/**
	 * Throwing here also stops reflective instantiation, so the class can be reached only through
	 * its static members.
	 */
	private Logger() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}
	
	public static final String TAG = "ll";
	private static final boolean DEBUG_ENABLED = false;

	public static void logVerbose(String msg) {
    }
	public static void logDebug(String msg) {
    }
	public static void logInfo(String msg) {
    }
	public static void logWarn(String msg) {
    }
	
	public static void logVerbose(Object msg) {
    }
	public static void logDebug(Object msg) {
    }
	public static void logInfo(Object msg) {
    }
	public static void logWarn(Object msg) {
    }
	
	public static void logVerbose(String tag, String msg) {
    }
	public static void logDebug(String tag, String msg) {
    }
	public static void logInfo(String tag, String msg) {
    }
	public static void logWarn(String tag, String msg) {
    }
	
	public static void logException(Exception exception) {
	}
}
