/*
 * Static bridge from the native function map to Android device APIs. Methods that use system
 * services, preferences, accounts or the window go through the stored activity, so init must run
 * first or they throw NullPointerException. The Build getters, getSerial, getOpenUDID and the
 * logging helpers work without init. State lives in two static fields, so the most recent init
 * call applies to every caller. Some methods swallow failures and return null or an empty string,
 * while others let exceptions rise to BasicFunction, which discards them.
 */
package com.priretra.ane.info.extensions;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import com.adobe.fre.FREContext;

import org.OpenUDID.OpenUDID_manager;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class InfoWrapper {
    
    private static Activity _baseActivity;
    private static FREContext _context;
    /**
     * Overwrites both fields each time; ExtensionContext calls it from getFunctions and from
     * initialise.
     */
    public static void init(Activity activity, FREContext context) {
        _context = context;
        _baseActivity = activity;
    }

    public static void initialise() {
        OpenUDID_manager.sync(_baseActivity);
    }
    
    public  static int getSdk() {
        return Build.VERSION.SDK_INT;
    }
    
    public  static String getModel() {
        return Build.MODEL;
    }
    
    public  static String getProductName() {
        return Build.PRODUCT;
    }
    
    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
    
    public static String getOSName() {
        return "Android";
        
    }
    
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getSerial() {
        // Stays null if the class lookup, the method lookup or the call fails.
        String serial = null;

        try {
            // SystemProperties is hidden, so it is reached through reflection
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            // The Class object is passed as the receiver, which reflection ignores for a static
            // method.
            serial = (String) get.invoke(c, "ro.serialno");
        }
        catch (Exception ignored) {
        }

        return serial;
    }

    public static String getAndroidId() {
        return Secure.getString(_baseActivity.getContentResolver(), Secure.ANDROID_ID);
    }

    public static String getDeviceId() {
        try {
            TelephonyManager manager = (TelephonyManager) _baseActivity.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception, including a missing service or a denied permission, yields an empty
            // string rather than null.
            return manager.getDeviceId();
        }catch(Exception e) {
            return "";
        }
    }

    public static String getPhoneType() {
        TelephonyManager manager = (TelephonyManager) _baseActivity.getSystemService(Context.TELEPHONY_SERVICE);
        switch (manager.getPhoneType()) {
            case TelephonyManager.PHONE_TYPE_CDMA:
                return "cdma";
            case TelephonyManager.PHONE_TYPE_GSM:
                return "gsm";
            case TelephonyManager.PHONE_TYPE_NONE:
                return "none";
        }
        // Types other than the three listed, such as SIP, fall through and also report "none".
        return "none";
    }
    
    public static JSONArray getAccounts() {  
        AccountManager manager = AccountManager.get(_baseActivity);  
        Account[] accounts = manager.getAccounts();
        JSONArray jsonAccounts = new JSONArray();  
        // Each account becomes an object with "name" and "type"; an empty account list gives "[]".
        for (Account account : accounts) {  
            JSONObject json = new JSONObject();
            try {
                json.put("name", account.name);  
                json.put("type", account.type); 
            } catch (JSONException e) {
                // A put failure is only printed; the object, possibly missing fields, is still
                // appended.
                e.printStackTrace();
            }
            
            jsonAccounts.put(json);
        }  
        return jsonAccounts;  
    }  
    public static void logToLogCat(String logcatLine) {
        Log.d("Info", "logcatline from app  " + logcatLine);
    }
    
    public static String getLogcat() {
        Log.d("Info", "Getting logcat");
        // Always returns an empty string; no log output is read.
        return "";
    }
    
    public static void clearSharedPref(String key) {
        // getPreferences uses a store private to the activity's class, which getSharedPref also
        // reads.
        SharedPreferences prefs = _baseActivity.getPreferences(Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.remove(key);
        // commit writes the change to disk before returning.
        editor.commit();
    }

    public static void setKeepScreenOn(boolean keepScreenOn) {
        if(keepScreenOn) {
            _baseActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            _baseActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);    
        }
    }
    
    public static String getSharedPref(String key) {
        SharedPreferences prefs = _baseActivity.getPreferences(Context.MODE_PRIVATE);
        // An absent key yields null; a stored non-string value makes getString throw
        // ClassCastException.
        return prefs.getString(key, null);
    }
    
    public static String getOpenUDID() {
        // Returns null instead of an ID while the manager is not yet initialized, for example
        // before initialise has run.
        if (!OpenUDID_manager.isInitialized()) {
            return null;
        }
        return OpenUDID_manager.getOpenUDID();
    }

    public static void clearNotifications() {
        
        NotificationManager notificationManager = (NotificationManager) _baseActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }
    
    public static void test(String type) {

        // A null type throws NullPointerException here, before any stream is chosen.
        Log.d("Info", "v1 " + type.compareTo("notify"));
        // Names that match none of the four keep Integer.MIN_VALUE, which is passed to
        // setVolumeControlStream unchanged. For "ring", streamType becomes STREAM_RING, and the
        // activity's volume keys then adjust ring volume.
        int streamType = Integer.MIN_VALUE;
        if(type.compareTo("media") == 0) {
            Log.d("Info", "media 3");
            streamType = AudioManager.STREAM_MUSIC;    
        }else if(type.compareTo("ring") == 0) {
            Log.d("Info", "ring 2");
            streamType = AudioManager.STREAM_RING;
        }else if(type.compareTo("system") == 0) {
            Log.d("Info", "system 1");
            streamType = AudioManager.STREAM_SYSTEM;
        }else if(type.compareTo("notify") == 0) {
            Log.d("Info", "notify 5");
            streamType = AudioManager.STREAM_NOTIFICATION;
        }  
        AudioManager manager = (AudioManager) _baseActivity.getSystemService(Context.AUDIO_SERVICE);
        _baseActivity.setVolumeControlStream(streamType);
        // Logs whether music is playing and which stream the activity now reports, to confirm the
        // change took effect.
        Log.d("Info", "nyo   " + manager.isMusicActive() + " ; " + type + " : " + _baseActivity.getVolumeControlStream());
        
    }
}
