/*
 * Holds one app's traffic totals in bytes, for today and for the month, keyed by package name. It
 * is Serializable so lists can travel in fragment arguments, and JsonField maps its fields by
 * name. Equality and hashing use only packageName, while ordering uses only the byte counts.
 */
package com.galvevia.almighty;

import java.io.Serializable;
import java.util.Objects;

public class TrafficRecord implements Comparable<TrafficRecord>, Serializable {
    @JsonField("packageName")
    public String packageName;
    @JsonField("monthTotalBytes")
    public Long monthTotalBytes;
    @JsonField("todayTotalBytes")
    public Long todayTotalBytes;

    public TrafficRecord(String packageName, Long monthTotalBytes, Long todayTotalBytes) {
        this.packageName = packageName;
        this.monthTotalBytes = monthTotalBytes;
        this.todayTotalBytes = todayTotalBytes;
    }

    /**
     * Leaves both byte counts null, so they must be set before compareTo is used.
     */
    public TrafficRecord() {
    }

    public TrafficRecord(String packageName) {
        this.packageName = packageName;
    }

    public void setTodayTotalBytes(Long todayTotalBytes) {
        this.todayTotalBytes = todayTotalBytes;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public boolean equals(Object o) {
        // The exact-class check means a subclass instance never equals a TrafficRecord, even with
        // the same package.
        if (o == null || TrafficRecord.class != o.getClass()) {
            return false;
        }
        return Objects.equals(((TrafficRecord) o).packageName, this.packageName);
    }

    public Long getMonthTotalBytes() {
        return monthTotalBytes;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.packageName);
    }

    public void setMonthTotalBytes(Long monthTotalBytes) {
        this.monthTotalBytes = monthTotalBytes;
    }

    public Long getTodayTotalBytes() {
        return todayTotalBytes;
    }

    @Override
    public int compareTo(TrafficRecord o) {
        //按今天流量降序排序，为0则按流量降序排序。
        int ret = Long.compare(o.todayTotalBytes, this.todayTotalBytes);
        if (ret == 0) {
            ret = Long.compare(o.monthTotalBytes, this.monthTotalBytes);
        }
        return ret;
    }
}
