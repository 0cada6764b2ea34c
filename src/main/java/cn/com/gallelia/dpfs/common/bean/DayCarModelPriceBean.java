/*
 * Carries one car model's id, name, image url, specs and two price figures as nine strings, and
 * makes them Parcelable. writeToParcel writes the nine fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Because Parcel data
 * carries no field names, that shared order is the only thing that maps each value back to its
 * field.
 */
package cn.com.gallelia.dpfs.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Day-rent car model with its price. Parcelable: it is passed in Bundles and saved with
 * putParcelableArrayList.
 */
public class DayCarModelPriceBean implements Parcelable {

    /**
     * Id of the car model; null until set.
     */
    private String carModelId;
    private String carModelName;
    private String carModelUrl;
    private String boxType;
    private String displacement;
    private String gearBox;
    private String seatNumber;
    /**
     * Prices are strings, so they can be displayed directly but need parsing for arithmetic.
     */
    private String dailyAveragePrice;
    private String sumDayAmount;

    /**
     * Builds an empty bean for filling field by field; all nine fields start null.
     */
    public DayCarModelPriceBean() {
    }

    /**
     * Reads the nine strings in exactly the order writeToParcel writes them. Reordering, adding or
     * removing a field on only one side shifts every later value into the wrong field.
     */
    protected DayCarModelPriceBean(Parcel in) {
        carModelId = in.readString();
        carModelName = in.readString();
        carModelUrl = in.readString();
        boxType = in.readString();
        displacement = in.readString();
        gearBox = in.readString();
        seatNumber = in.readString();
        dailyAveragePrice = in.readString();
        sumDayAmount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order. writeString also carries
        // null, so unset fields come back null.
        dest.writeString(carModelId);
        dest.writeString(carModelName);
        dest.writeString(carModelUrl);
        dest.writeString(boxType);
        dest.writeString(displacement);
        dest.writeString(gearBox);
        dest.writeString(seatNumber);
        dest.writeString(dailyAveragePrice);
        dest.writeString(sumDayAmount);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Static field that Android looks up to rebuild single instances and arrays from a Parcel. It
     * delegates to the Parcel constructor.
     */
    public static final Creator<DayCarModelPriceBean> CREATOR = new Creator<DayCarModelPriceBean>() {
        @Override
        public DayCarModelPriceBean createFromParcel(Parcel in) {
            return new DayCarModelPriceBean(in);
        }

        @Override
        public DayCarModelPriceBean[] newArray(int size) {
            return new DayCarModelPriceBean[size];
        }
    };

    public String getCarModelId() {
        return carModelId;
    }

    public void setCarModelId(String carModelId) {
        this.carModelId = carModelId;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public void setCarModelName(String carModelName) {
        this.carModelName = carModelName;
    }

    public String getCarModelUrl() {
        return carModelUrl;
    }

    public void setCarModelUrl(String carModelUrl) {
        this.carModelUrl = carModelUrl;
    }

    public String getBoxType() {
        return boxType;
    }

    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getGearBox() {
        return gearBox;
    }

    public void setGearBox(String gearBox) {
        this.gearBox = gearBox;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public String getDailyAveragePrice() {
        return dailyAveragePrice;
    }

    public void setDailyAveragePrice(String dailyAveragePrice) {
        this.dailyAveragePrice = dailyAveragePrice;
    }

    public String getSumDayAmount() {
        return sumDayAmount;
    }

    public void setSumDayAmount(String sumDayAmount) {
        this.sumDayAmount = sumDayAmount;
    }
}
