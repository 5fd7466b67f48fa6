// Stand-in for the card.io fork's io.card.payment.CreditCard: a scanned card number and expiry, Parcelable.
package io.card.payment;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditCard implements Parcelable {
    public String cardNumber;
    public int expiryMonth;
    public int expiryYear;

    public CreditCard(String cardNumber, int expiryMonth, int expiryYear) {
        this.cardNumber = cardNumber;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
    }

    /** Whether the scan produced an expiry date. */
    public boolean hasDate() {
        return expiryMonth >= 1 && expiryMonth <= 12 && expiryYear > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the number and expiry go into the parcel; card.io's CreditCard also carries the
        // CVV, postal code and cardholder name.
        dest.writeString(cardNumber);
        dest.writeInt(expiryMonth);
        dest.writeInt(expiryYear);
    }

    public static final Creator<CreditCard> CREATOR = new Creator<CreditCard>() {
        @Override
        public CreditCard createFromParcel(Parcel in) {
            return new CreditCard(in.readString(), in.readInt(), in.readInt());
        }

        @Override
        public CreditCard[] newArray(int size) {
            return new CreditCard[size];
        }
    };
}
