/*
 * Reads strings from a private SharedPreferences file, holding a per-instance lock during each
 * read. A static instanceLock is created at class load, alongside the static instance field.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInPrefs {
    public static final ReentrantLock instanceLock;
    public static SignInPrefs instance;
    public final SharedPreferences prefs;
    public final ReentrantLock lock;

    static {
        ReentrantLock reentrantLock = new ReentrantLock();
        instanceLock = reentrantLock;
    }

    public SignInPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
        ReentrantLock lock = new ReentrantLock();

        this.prefs = prefs;
        this.lock = lock;
    }

    public final String readString(String key) {
        ReentrantLock lock= this.lock;
        // The lock is taken before the try block, so the finally clause only unlocks a lock this
        // thread holds.
        lock.lock();
        try {
            SharedPreferences prefs = this.prefs;
            // Returns null when the key is absent.
            return prefs.getString(key, (String)null);
        } finally {
            lock.unlock();
        }
    }
}
