/*
 * Holds one measurement with its form inputs and six unlock flags, and carries it between screens
 * as a Parcel. The Parcel constructor and writeToParcel handle the same fields in the same order,
 * and CREATOR rebuilds instances from that stream. Only the unlock flags have setters, so every
 * other field is fixed once the record is constructed.
 */
package com.telneno.q7k.jwp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One saved heart-rate measurement. beats and chartData are JSON int lists; the six isWatch*Ad
 * flags remember which analysis cards were unlocked by a reward ad. Parcelable so DetailActivity
 * can get it as an intent extra.
 */
public class HeartRateEntity implements Parcelable {
    /**
     * Epoch milliseconds; HistoryAdapter formats it as a date and time.
     */
    private long dateTime;
    private int score;
    /**
     * Activity state code; DetectActivityTest expects 2 from rbSleep, 3 from rbRun and 4 from
     * rbSport, and HeartRateUtil's normal band depends on it.
     */
    private int state;
    private int age;
    /**
     * 1 when rbMale is checked and 2 when rbFemale is checked, per DetectActivityTest.
     */
    private int sex;
    private float height;
    private float weight;
    /**
     * DetailActivity takes the high and low bpm from it; in the tests "[70,82,64]" shows as 82
     * high and 64 low.
     */
    private String beats;
    private String chartData;
    private boolean isWatchBloodAd;
    private boolean isWatchLungAd;
    private boolean isWatchFatAd;
    private boolean isWatchMetabolizeAd;
    private boolean isWatchPressureAd;
    private boolean isWatchOtherAd;

    public HeartRateEntity() {
    }

    /**
     * Leaves all six unlock flags false, so a new record starts with no card unlocked.
     */
    public HeartRateEntity(long dateTime, int score, int state, int age, int sex, float height, float weight, String beats, String chartData) {
        this.dateTime = dateTime;
        this.score = score;
        this.state = state;
        this.age = age;
        this.sex = sex;
        this.height = height;
        this.weight = weight;
        this.beats = beats;
        this.chartData = chartData;
    }

    /**
     * Must read in exactly the order writeToParcel writes; adding a field to one side without the
     * other shifts every later value.
     */
    protected HeartRateEntity(Parcel in) {
        dateTime = in.readLong();
        score = in.readInt();
        state = in.readInt();
        age = in.readInt();
        sex = in.readInt();
        height = in.readFloat();
        weight = in.readFloat();
        beats = in.readString();
        chartData = in.readString();
        // Each flag travels as one byte, and any nonzero byte reads back as true.
        isWatchBloodAd = in.readByte() != 0;
        isWatchLungAd = in.readByte() != 0;
        isWatchFatAd = in.readByte() != 0;
        isWatchMetabolizeAd = in.readByte() != 0;
        isWatchPressureAd = in.readByte() != 0;
        isWatchOtherAd = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dateTime);
        dest.writeInt(score);
        dest.writeInt(state);
        dest.writeInt(age);
        dest.writeInt(sex);
        dest.writeFloat(height);
        dest.writeFloat(weight);
        dest.writeString(beats);
        dest.writeString(chartData);
        // Writes 1 or 0, in the same flag order the Parcel constructor reads.
        dest.writeByte((byte) (isWatchBloodAd ? 1 : 0));
        dest.writeByte((byte) (isWatchLungAd ? 1 : 0));
        dest.writeByte((byte) (isWatchFatAd ? 1 : 0));
        dest.writeByte((byte) (isWatchMetabolizeAd ? 1 : 0));
        dest.writeByte((byte) (isWatchPressureAd ? 1 : 0));
        dest.writeByte((byte) (isWatchOtherAd ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    /**
     * The Parcelable machinery uses this to rebuild the record, e.g. when DetailActivity reads it
     * as an intent extra.
     */
    public static final Creator<HeartRateEntity> CREATOR = new Creator<HeartRateEntity>() {
        @Override
        public HeartRateEntity createFromParcel(Parcel in) {
            return new HeartRateEntity(in);
        }

        @Override
        public HeartRateEntity[] newArray(int size) {
            return new HeartRateEntity[size];
        }
    };

    public long realmGet$dateTime() {
        return dateTime;
    }

    public int realmGet$score() {
        return score;
    }

    public int realmGet$state() {
        return state;
    }

    public int realmGet$age() {
        return age;
    }

    public int realmGet$sex() {
        return sex;
    }

    public float realmGet$height() {
        return height;
    }

    public float realmGet$weight() {
        return weight;
    }

    public String realmGet$beats() {
        return beats;
    }

    public String realmGet$chartData() {
        return chartData;
    }

    public boolean realmGet$isWatchBloodAd() {
        return isWatchBloodAd;
    }

    public void realmSet$isWatchBloodAd(boolean isWatchBloodAd) {
        this.isWatchBloodAd = isWatchBloodAd;
    }

    public boolean realmGet$isWatchLungAd() {
        return isWatchLungAd;
    }

    public void realmSet$isWatchLungAd(boolean isWatchLungAd) {
        this.isWatchLungAd = isWatchLungAd;
    }

    public boolean realmGet$isWatchFatAd() {
        return isWatchFatAd;
    }

    public void realmSet$isWatchFatAd(boolean isWatchFatAd) {
        this.isWatchFatAd = isWatchFatAd;
    }

    public boolean realmGet$isWatchMetabolizeAd() {
        return isWatchMetabolizeAd;
    }

    public void realmSet$isWatchMetabolizeAd(boolean isWatchMetabolizeAd) {
        this.isWatchMetabolizeAd = isWatchMetabolizeAd;
    }

    public boolean realmGet$isWatchPressureAd() {
        return isWatchPressureAd;
    }

    public void realmSet$isWatchPressureAd(boolean isWatchPressureAd) {
        this.isWatchPressureAd = isWatchPressureAd;
    }

    public boolean realmGet$isWatchOtherAd() {
        return isWatchOtherAd;
    }

    public void realmSet$isWatchOtherAd(boolean isWatchOtherAd) {
        this.isWatchOtherAd = isWatchOtherAd;
    }
}
