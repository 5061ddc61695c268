/*
 * Counts uses per calendar day in the "AMSKLG_CFG" preferences, as a "yyyyMMdd|count" string under
 * prefKey. recordUsage adds to today's count or starts a new count on a new date, isQuotaExceeded
 * reads that entry back, and remainingQuota picks a limit and combines it with the next limit in
 * the chain. Each method first reads a status from DeviceCache, and status 1 changes every path:
 * remainingQuota ignores maxCount, recordUsage writes nothing and isQuotaExceeded returns true.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Vector;

public final class DailyUsageLimit extends UsageLimit {
    public final Context context;
    public final boolean enforceDaily;
    public final int maxCount;
    public final int dailyCap;
    public final String prefKey;
    public final int defaultCount;

    public DailyUsageLimit(Context context, boolean enforceDaily, int maxCount, int dailyCap, String prefKey, int defaultCount) {
        this.context = context;
        this.enforceDaily = enforceDaily;
        this.maxCount = maxCount;
        this.dailyCap = dailyCap;
        this.prefKey = prefKey;
        this.defaultCount = defaultCount;
    }

    @Override
    public int remainingQuota() {
        Context ctx = this.context;
        // An exception from the status lookup leaves s at -1, which takes the normal path.
        int s = -1; try { s = DeviceCache.getStatus(ctx); } catch (Throwable ignored) {}
        int m;
        // With a status other than 1 and maxCount 5 the limit is 5; otherwise defaultCount is
        // used, so defaultCount 3 gives 3 and defaultCount 0 gives Integer.MAX_VALUE.
        if (s == 1 || maxCount <= 0) {
            // Use the default count, or no limit when it is not set
            m = defaultCount;
            if (m <= 0 || m >= Integer.MAX_VALUE) m = Integer.MAX_VALUE;
        } else {
            m = maxCount;
        }
        // The chained limit is also asked and the larger value wins; for example, 5 here and 8
        // from next returns 8.
        UsageLimit next = this.next;
        if (next != null) {
            int other = next.remainingQuota();
            return m > other ? m : other;
        }
        return m;
    }

    @Override
    public void recordUsage(int i) {
        Context ctx = this.context;
        int s = -1; try { s = DeviceCache.getStatus(ctx); } catch (Throwable ignored) {}
        if (s == 1) return;

        // Dates are compared as "yyyyMMdd" strings, so any count stored under another day's date
        // is not added.
        String today = CryptoHelper.formatDate(System.currentTimeMillis(), "yyyyMMdd");
        Vector entries = Registry.entries;
        Context ctx2 = this.context;
        SharedPreferences sp = ctx2.getSharedPreferences("AMSKLG_CFG", 0);
        String key = this.prefKey;
        String raw = sp.getString(key, "");
        // If the stored date is today and its count is 3, then i = 2 writes today's date with 5; a
        // count from another day is dropped and today's date with 2 is written.
        if (!TextUtils.isEmpty(raw)) {
            String[] parts = raw.split("\\|");
            // A value without a '|' separator is removed, and the write below then stores a fresh
            // entry.
            if (parts == null || parts.length < 2) {
                Context ctx4 = this.context;
                android.content.SharedPreferences.Editor editor = ctx4.getSharedPreferences("AMSKLG_CFG", 0).edit();
                editor.remove(key);
                editor.apply();
            } else if (today.equals(parts[0])) {
                // A non-numeric stored count makes parseInt throw, and nothing is written.
                i += Integer.parseInt(parts[1]);
            }
        }
        String value = today + "|" + i;
        Context ctx5 = this.context;
        android.content.SharedPreferences.Editor editor2 = ctx5.getSharedPreferences("AMSKLG_CFG", 0).edit();
        editor2.putString(key, value);
        editor2.apply();
    }

    @Override
    public boolean isQuotaExceeded() {
        Context ctx = this.context;
        int s = -1; try { s = DeviceCache.getStatus(ctx); } catch (Throwable ignored) {}
        if (s == 1) return true;
        // When enforceDaily is false, the result is false unless the status is 1.
        if (enforceDaily) {
            Vector entries = Registry.entries;
            Context ctx2 = this.context;
            SharedPreferences sp = ctx2.getSharedPreferences("AMSKLG_CFG", 0);
            String key = this.prefKey;
            String raw = sp.getString(key, "");
            // A missing entry, a malformed entry (which is also removed) or an entry from another
            // day all return true.
            if (TextUtils.isEmpty(raw)) return true;
            String[] parts = raw.split("\\|");
            if (parts == null || parts.length < 2) {
                Context ctx4 = this.context;
                android.content.SharedPreferences.Editor editor = ctx4.getSharedPreferences("AMSKLG_CFG", 0).edit();
                editor.remove(key);
                editor.apply();
                return true;
            }
            String date = parts[0];
            String today = CryptoHelper.formatDate(System.currentTimeMillis(), "yyyyMMdd");
            if (!today.equals(date)) return true;
            // Otherwise today's count is compared with dailyCap; with dailyCap 10, a count of 4
            // returns true and a count of 10 returns false.
            return Integer.parseInt(parts[1]) < dailyCap;
        }
        return false;
    }
}
