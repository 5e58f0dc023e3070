/*
 * Keeps the logged-in user in a static cache backed by SpUserUtil storage. Reads fill the cache
 * from storage on first use, while saves and clears update both the cache and storage, so a user
 * counts as logged in whenever the cache or storage holds one.
 */
package com.jalrirex.util.common;

import com.jalrirex.model.UserBean;
import com.jalrirex.util.sp.SpUserUtil;
import com.ocean.util.ObjTool;

public class UserUtil {
    public static UserBean user = null;

    public static UserBean readUser() {
        UserBean rUser;
        // A null load is not cached, so each later call tries storage again until a user is saved.
        if (user != null) {
            rUser = user;
        } else {
            rUser = SpUserUtil.readUser();
            if (rUser != null) {
                user = rUser;
            }
        }
        return rUser;
    }

    public static String getOpAuth() {
        UserBean u = readUser();
        // Returns "" when there is no user or when ObjTool.isNotNull rejects the user's auth
        // value.
        return (!ObjTool.isNotNull(u) || !ObjTool.isNotNull(u.getAuth())) ? "" : u.getAuth();
    }

    public static String getUserId() {
        readUser();
        return "";
    }

    public static void updateUserMobile(String mobile) {
        UserBean u = readUser();
        if (u != null) {
            u.setMobile(mobile);
            saveUser(u);
        }
    }

    public static void updateUserHeadIcon(String avatar) {
        UserBean u = readUser();
        if (u != null) {
            saveUser(u);
        }
    }

    public static void saveUser(UserBean u) {
        user = u;
        SpUserUtil.saveUser(u);
    }

    public static void clearUser() {
        user = null;
        SpUserUtil.clearUser();
    }

    public static void loginOut() {
        clearUser();
    }

    public static boolean isLogin() {
        return readUser() != null;
    }
}
