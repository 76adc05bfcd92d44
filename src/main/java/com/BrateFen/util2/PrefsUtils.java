/*
 * Wraps one private SharedPreferences file named config with typed get and put helpers, and every
 * write is committed synchronously. putObject Java-serializes a value, turns the bytes into an
 * uppercase hex string, passes that through StringCodec.encode and saves the result as a string.
 * getObject undoes each step in reverse, and returns null when the key is blank or when an I/O or
 * class-lookup error occurs. saveUser and saveUserOfPhone keep lists of NameValuePair name and
 * password entries under two fixed keys. Each reads its list with getObject, updates or appends an
 * entry, and writes the list back with putObject. remove blanks a key rather than deleting it, and
 * getObject treats a blank key as absent.
 */
package com.BrateFen.util2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.BrateFen.user.NameValuePair;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * SharedPref工具类
 * 
 */
public class PrefsUtils {
	/** 主文件 */
	private static final String PREFS_NAME = "config";
	/** sharedpreferences用户数据存储key */
	private static final String KEY_SAVE_USERS = "key_saveUsers";
	/** 手机登录用户的用户名密码，key */
	private static final String KEY_SAVE_USERS_OF_PHONE = "key_saveUsers_of_phone";
	
	public PrefsUtils() {
	}
	
	////////////////////////// String //////////////////////////
	
	/**
	 * 获取 PREFS_NAME 文件中 String 类型的数据
	 * @param ctx 上下文参数
	 * @param key 键
	 * @param defValue 默认值
	 */
	public static String getString(Context ctx, String key, String defValue) {
		SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
		// Android throws ClassCastException if the key holds a non-string value, for example one
		// written by putInt.
		return sp.getString(key, defValue);
	}
	
	/**
	 * 保存数据到 PREFS_NAME 文件
	 * @param ctx 上下文参数
	 * @param key 键
	 * @param value 值
	 */
	public static void putString(Context ctx, String key, String value) {
		SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		// commit finishes the write before returning, so the next get call sees the value, but the
		// caller blocks until the file is written.
		editor.commit();
	}
	
	////////////////////////// bool //////////////////////////
	
	/**
	 * 获取 PREFS_NAME 文件中 bool 类型的数据
	 * @param ctx 上下文参数
	 * @param key 键
	 * @param defValue 默认值
	 */
	public static boolean getBoolean(Context ctx, String key, boolean defValue) {
		SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
		return sp.getBoolean(key, defValue);
	}
	
	/**
	 * 保存数据到 PREFS_NAME 文件
	 * @param ctx 上下文参数
	 * @param key 键
	 * @param value 值
	 */
	public static void putBoolean(Context ctx, String key, Boolean value) {
		SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// The Boolean is unboxed here, so a null value throws NullPointerException.
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	////////////////////////// int //////////////////////////
	
	/**
	 * 获取 PREFS_NAME 文件中 int 类型的数据
	 * @param ctx 上下文参数
	 * @param key 键
	 * @param defValue 默认值
	 */
	public static int getInt(Context ctx, String key, int defValue) {
		SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
		return sp.getInt(key, defValue);
	}
	
	/**
	 * 保存数据到 PREFS_NAME 文件
	 * @param ctx 上下文参数
	 * @param key 键
	 * @param value 值
	 */
	public static void putInt(Context ctx, String key, int value) {
		SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	////////////////////////// Long //////////////////////////
	
	/**
	 * 获取 PREFS_NAME 文件中 Long 类型的数据
	 * @param ctx 上下文参数
	 * @param key 键
	 * @param defValue 默认值
	 */
	public static Long getLong(Context ctx, String key, Long defValue) {
		SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
		// The Long default is unboxed for SharedPreferences and the result is boxed again, so a
		// null defValue throws NullPointerException.
		return sp.getLong(key, defValue);
	}
	
	/**
	 * 保存数据到 PREFS_NAME 文件
	 * @param ctx 上下文参数
	 * @param key 键
	 * @param value 值
	 */
	public static void putLong(Context ctx, String key, Long value) {
		SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// The Long is unboxed here, so a null value throws NullPointerException.
		editor.putLong(key, value);
		editor.commit();
	}
	
	////////////////////////// Object //////////////////////////
	
	/**
	 * 保存对象数据到sharedpreference文件中
	 * @param ctx 上下文参数
	 * @param key sharedpreference对应的key
	 * @param value 想要保存的对象值
	 */
	public static void putObject(Context ctx, String key,
			Object value) {
		try {
			SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();

			// 创建字节输出流
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// 创建对象输出流，并封装字节流
			ObjectOutputStream oos;
			oos = new ObjectOutputStream(baos);
			// 将对象写入字节流
			oos.writeObject(value);
			// 将字节流转换成16进制字符串，再编码后保存
			String hexValue = bytesToHex(baos.toByteArray());
			// Hex doubles the length: a 100-byte serialized object becomes a 200-character string,
			// and that string's bytes go to StringCodec.encode.
			editor.putString(key, StringCodec.encode(hexValue.getBytes()));
			editor.commit();
			
		} catch (IOException e) {
			// A serialization failure, for example NotSerializableException for a non-Serializable
			// value, is printed and nothing is committed.
			e.printStackTrace();
		}
	}
	
	/**   
    * 将byte数组转换为表示16进制值的字符串， 如：byte[]{8,18}转换为：'0812'
    * @param bytes  字节数组
    * @return String，大写16进制字符串，bytes为null时返回null
    */  
   public static String bytesToHex(byte[] bytes) {     
       // A null array maps to null, and an empty array to an empty string.
       if (bytes == null)   
           return null;   
       else if (bytes.length == 0)   
           return "";   
   
       StringBuffer hexBuilder = new StringBuffer(bytes.length);   
   
       // 把数组每一字节换成16进制连成字符串   
       for(int i = 0; i < bytes.length; i++) {   
           // & 0xFF turns the signed byte into 0..255, so -1 becomes ff instead of ffffffff. A
           // single digit gets a leading zero, so byte 10 gives "a", which becomes "0A" after
           // padding and uppercasing.
           String hex = (Integer.toHexString(bytes[i] & 0XFF));   
           if (hex.length() < 2)   
               hexBuilder.append(0);   
           hexBuilder.append(hex.toUpperCase());   
        }   
       return hexBuilder.toString();   
   }  
	
	/**
	 * 从sharedpreference文件中读取对象数据
	 * @param key sharedpreference对应的key
	 * @return 得到存储的对象，无论对象是什么class，必须使用强制类型转换
	 */
	public static Object getObject(Context ctx, String key) {
		Object value = null;
		try {
			SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
			// A missing key, or one blanked by remove, yields null without reaching StringCodec.
			if (sp.contains(key)) {
				String base64Value = sp.getString(key, "");
				if (!TextUtils.isEmpty(base64Value)) {
					// Reverses putObject: StringCodec.decode first, then hex back to bytes;
					// hexToBytes returns null for odd-length or non-hex text.
					byte[] valueBytes = hexToBytes(StringCodec.decode(base64Value));
					// 创建字节输入流
					ByteArrayInputStream bais = new ByteArrayInputStream(valueBytes);
					// 创建对象输入流，并封装字节流
					ObjectInputStream ois = new ObjectInputStream(bais);
					// 将字节流中的数据取出，并且生成对象
					value = ois.readObject();
				}
			}
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		// The result is null when the key is absent or blank, or when deserialization failed;
		// callers must cast it.
		return value;
	}
	
	/** 
	    * 将表示16进制值的字符串转换为byte数组， 和bytesToHex 互为可逆的转换过程 
	    * @param hexStr 16进制格式的字符串
	    * @return byte[]，格式错误时返回null 
	    */  
	   public static byte[] hexToBytes(String hexStr) {   
	       // Uppercasing lets lowercase digits pass the A-F checks, and trim drops surrounding
	       // whitespace before the length test. A null argument throws NullPointerException here.
	       hexStr = hexStr.toUpperCase().trim();   
	       // An odd length cannot be split into digit pairs, so the method returns null.
	       int mm = hexStr.length() % 2;   
	       //bad 16进制格式的字符串    
	       if (mm != 0) return null;   
	         
	       int byteLen = hexStr.length() / 2;    
	       byte[] byteArray = new byte[byteLen];    
	       int n = 0;   
	       // i advances twice per pass, once inside the body and once in the loop header, so each
	       // pass reads one high digit and one low digit.
	       for (int i = 0; i < hexStr.length(); i++) {   
	         // 高4位
	         if (hexStr.charAt(i) >= '0' && hexStr.charAt(i) <= '9')    
	             n = (hexStr.charAt(i) - '0') * 16;    
	            else if (hexStr.charAt(i) >= 'A' && hexStr.charAt(i) <= 'F')    
	             n = (hexStr.charAt(i) - 'A' + 10) * 16;    
	            else return null;   
	           i++;   
	           // 低4位
	           if (hexStr.charAt(i) >= '0' && hexStr.charAt(i) <= '9')    
	             n += (hexStr.charAt(i) - '0');    
	            else if (hexStr.charAt(i) >= 'A' && hexStr.charAt(i) <= 'F')    
	             n += (hexStr.charAt(i) - 'A' + 10);    
	           else return null;   
	           // After the inner increment i is odd, so i / 2 is the pair index. "0A" gives n = 0
	           // * 16 + 10 = 10 at index 0, and "FF" gives 255, which the byte cast stores as -1.
	           byteArray[i / 2] = (byte)n;    
	       }   
	       return byteArray;    
	   }  
	
	/**
	 * 清空sharedpreference对应key的值（置为空字符串）
	 * @param key sharedpreference对应的key
	 */
	public static void remove(Context ctx, String key) {
		SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Writes an empty string instead of removing the key, so contains stays true but getString
		// returns "" and getObject returns null.
		editor.putString(key, "");
		editor.commit();
	}
	
	/**
     * 保存用户信息和密码，如果是相同的用户名，则覆盖原来的密码，如果是新用户，则用户名和密码全存放到一个集合里面
     */
    public static void saveUser(Context ctx, String userNameKey, String pwdValue) {
        // An empty or null name or password returns without saving anything.
        if (TextUtils.isEmpty(userNameKey) || TextUtils.isEmpty(pwdValue))
            return;
        @SuppressWarnings("unchecked")
		List<NameValuePair> nvs = (List<NameValuePair>) getObject(ctx, KEY_SAVE_USERS);
        boolean exists = false;// 该用户是否是之前保存过的用户
        if (nvs != null && nvs.size() > 0) {
            Iterator<NameValuePair> iterator = nvs.iterator();
            while (iterator.hasNext()) {
                NameValuePair next = iterator.next();
                if (next.getFirst().equals(userNameKey)) {
                    exists = true;
                    // 保存新的密码
                    NameValuePair newPair = new NameValuePair(next.getFirst(), pwdValue);
                    // The loop breaks right after this removal, so the iterator is not advanced
                    // after the list has changed.
                    nvs.remove(next);
                    // The updated pair is appended, so an updated user moves to the end of the
                    // list.
                    nvs.add(newPair);
                    // 先删除原来的，然后存入新的密码
                    putObject(ctx, KEY_SAVE_USERS, nvs);
                    break;
                }
            }
        } else {
            // A missing or empty stored list starts a new one, and the user is then added by the
            // block below.
            nvs = new ArrayList<NameValuePair>();
        }
        if (!exists) {
            nvs.add(new NameValuePair(userNameKey, pwdValue));
            // 对新提交过来的用户进行保存
            putObject(ctx, KEY_SAVE_USERS, nvs);
        }
    }

    /**
     * 保存手机登录用户的手机号和密码，已保存的手机号则更新密码
     */
    public static void saveUserOfPhone(Context ctx ,String phone, String pwdValue) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwdValue))
            return;
        @SuppressWarnings("unchecked")
		List<NameValuePair> nvs = (List<NameValuePair>) getObject(ctx, KEY_SAVE_USERS_OF_PHONE);
        if (nvs != null && nvs.size() > 0) {
            Iterator<NameValuePair> iterator = nvs.iterator();
            while (iterator.hasNext()) {
                NameValuePair next = iterator.next();
                // A match with a changed password is replaced and saved at once. A match with the
                // same password falls through to the second loop, which finds the phone and writes
                // nothing.
                if (next.getFirst().equals(phone) && !next.getSecond().equals(pwdValue)) {
                    // 保存新的密码
                    NameValuePair newPair = new NameValuePair(next.getFirst(), pwdValue);
                    // The method returns right after this change, so the iterator is not used
                    // again; the new pair goes to the end of the list.
                    nvs.remove(next);
                    nvs.add(newPair);
                    // 先删除原来的，然后存入新的密码
                    putObject(ctx, KEY_SAVE_USERS_OF_PHONE, nvs);
                    return;
                }
            }
        } else {
            // No stored list, or an empty one: the method saves a list that holds only this phone.
            nvs = new ArrayList<NameValuePair>();
            nvs.add(new NameValuePair(phone, pwdValue));
            putObject(ctx, KEY_SAVE_USERS_OF_PHONE, nvs);
            return;
        }
        // Reached only when a non-empty list had no entry with this phone and a different
        // password. For example, with stored list [(A,p1)] and a call with (B,p2), the first loop
        // finds no match and exists stays false, so (B,p2) is appended and saved.
        boolean exists = false;// 该用户是否是之前保存过的用户
        if (nvs != null && nvs.size() > 0) {
            Iterator<NameValuePair> iterator = nvs.iterator();
            while (iterator.hasNext()) {
                NameValuePair next = iterator.next();
                if (next.getFirst().equals(phone)) {
                    exists = true;
                    break;
                }
            }
        }
        if (!exists) {
            nvs.add(new NameValuePair(phone, pwdValue));
            // 对新提交过来的用户进行保存
            putObject(ctx, KEY_SAVE_USERS_OF_PHONE, nvs);
        }
    }
}
