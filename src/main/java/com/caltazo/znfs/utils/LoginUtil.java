/*
 * Keeps the logged-in user in the private SharedPreferences file "DFBH_ZNFS". saveLocalUser writes
 * six string fields plus a save timestamp, getLocalUser reads them back into a UserMapper, and
 * clearLocalUser blanks the strings. checkLocalUser decides whether the stored login can still be
 * used. A save must come before checkLocalUser can return true, since the check needs a non-zero
 * timestamp and only saveLocalUser writes one.
 */
package com.caltazo.znfs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.caltazo.znfs.networks.mapper.UserMapper;

public class LoginUtil {
    /**
     * Returns true only when a timestamp exists, it is within the limit, and uuid, roleLevel and
     * isRole are all non-empty. An expired login is cleared and a toast is shown as a side effect,
     * and false is returned.
     */
    public static boolean checkLocalUser(Context context){
        boolean isHandle = false;
        SharedPreferences sharedPreferences = context.getSharedPreferences("DFBH_ZNFS", context.MODE_PRIVATE);
        // The default of 0 stands for "never saved", which skips both branches and returns false.
        Long login_date = sharedPreferences.getLong("local_user_date", 0l);
        if (login_date != 0){
            // login info expires after six days
            if (System.currentTimeMillis() - login_date > 518400000L){
                clearLocalUser(context);
                Toastutils.show("登录信息已失效，请重新登录");
            }else{
                if (!TextUtils.isEmpty(sharedPreferences.getString("local_user_uuid", "")) && !TextUtils.isEmpty(sharedPreferences.getString("local_user_roleLevel","")) && !TextUtils.isEmpty(sharedPreferences.getString("local_user_isRole",""))){
                    isHandle = true;
                }
            }
        }
        return isHandle;
    }

    /**
     * Every save resets local_user_date to now, so each save restarts the six-day window; commit
     * writes synchronously before returning.
     */
    public static void saveLocalUser(Context context, UserMapper userMapper){
        SharedPreferences sharedPreferences = context.getSharedPreferences("DFBH_ZNFS", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("local_user_uuid", userMapper.getUuid());
        editor.putString("local_user_mobile", userMapper.getMobile());
        editor.putString("local_user_userName", userMapper.getUserName());
        editor.putString("local_user_isRole", userMapper.getIsRole());
        editor.putString("local_user_roleLevel", userMapper.getRoleLevel());
        editor.putString("local_user_vipUserfulTime", userMapper.getVipUserfulTime());
        editor.putLong("local_user_date",System.currentTimeMillis());
        editor.commit();
    }

    /**
     * Never returns null: missing keys come back as empty strings, so after a clear or before any
     * save the UserMapper has all fields empty.
     */
    public static UserMapper getLocalUser(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("DFBH_ZNFS", context.MODE_PRIVATE);
        UserMapper userMapper = new UserMapper();
        userMapper.setUuid(sharedPreferences.getString("local_user_uuid", ""));
        userMapper.setMobile(sharedPreferences.getString("local_user_mobile", ""));
        userMapper.setUserName(sharedPreferences.getString("local_user_userName", ""));
        userMapper.setIsRole(sharedPreferences.getString("local_user_isRole", ""));
        userMapper.setRoleLevel(sharedPreferences.getString("local_user_roleLevel", ""));
        userMapper.setVipUserfulTime(sharedPreferences.getString("local_user_vipUserfulTime", ""));
        return userMapper;
    }

    /**
     * local_user_date is left as it is. checkLocalUser still returns false afterwards, either
     * through expiry or because uuid, roleLevel and isRole are now empty.
     */
    public static void clearLocalUser(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("DFBH_ZNFS", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("local_user_uuid", "");
        editor.putString("local_user_mobile","");
        editor.putString("local_user_userName","");
        editor.putString("local_user_isRole","");
        editor.putString("local_user_roleLevel","");
        editor.putString("local_user_vipUserfulTime","");
        editor.commit();
    }
}
