/*
 * Holds three ArrayItem arrays and moves them through a Parcel as three consecutive parcelable
 * arrays. writeToParcel emits the first, second and third arrays, and the Parcel constructor reads
 * them back in that order. Position in the stream is the only thing that tells the arrays apart,
 * so both orders must change together.
 */
package com.unionpay.tsmservice.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.data.ArrayItem;

import java.util.Arrays;

public class TripleArrayHolder implements Parcelable {

    private ArrayItem[] firstItems;//fi
    private ArrayItem[] secondItems;//si
    private ArrayItem[] thirdItems;//ti

    public static final Creator<TripleArrayHolder> CREATOR = new TripleArrayHolderCreator();

    public TripleArrayHolder() {

    }

    public TripleArrayHolder(Parcel parcel) {
        // Each read copies the Parcelable[] into an ArrayItem[] with Arrays.copyOf, because a
        // direct cast would fail. A null array stays null, and an element of another type would
        // throw ArrayStoreException.
        Parcelable[] fis = parcel.readParcelableArray(ArrayItem.class.getClassLoader());
        if (fis != null) this.firstItems = Arrays.copyOf(fis, fis.length, ArrayItem[].class);

        Parcelable[] sis = parcel.readParcelableArray(ArrayItem.class.getClassLoader());
        if (sis != null) this.secondItems = Arrays.copyOf(sis, sis.length, ArrayItem[].class);

        Parcelable[] tis = parcel.readParcelableArray(ArrayItem.class.getClassLoader());
        if (tis != null) this.thirdItems = Arrays.copyOf(tis, tis.length, ArrayItem[].class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelableArray(this.firstItems, i);
        parcel.writeParcelableArray(this.secondItems, i);
        parcel.writeParcelableArray(this.thirdItems, i);
    }
}
