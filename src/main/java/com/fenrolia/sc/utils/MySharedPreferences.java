/*
 * Stores a date string and a union id in the private preferences file named date, committing each
 * write synchronously.
 */
package com.fenrolia.sc.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreferences {
    public static SharedPreferences share(Context context) {
        return context.getSharedPreferences("date",
                Context.MODE_PRIVATE);
    }

    public static String getDate(Context context) {
        return share(context).getString("date", null);
    }

    public static boolean setDate(String date, Context context) {
        SharedPreferences.Editor edit = share(context).edit();
        edit.putString("date", date);
        return edit.commit();
    }

    public static boolean setUnionId(Long unionId, Context context) {
        SharedPreferences.Editor edit = share(context).edit();
        // The Long is unboxed, so null throws NullPointerException.
        edit.putLong("unionId", unionId);
        return edit.commit();
    }

    public static Long getUnionId(Context context) {
        // Returns 0 when no id was stored, just as getDate returns null when unset.
        return share(context).getLong("unionId", 0);
    }
}
