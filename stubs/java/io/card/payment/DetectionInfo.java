// Stand-in for the card.io fork's io.card.payment.DetectionInfo: what one camera frame showed (card edges, digits read).
package io.card.payment;

import java.util.Arrays;

public class DetectionInfo {
    public boolean topEdge;
    public boolean bottomEdge;
    public boolean leftEdge;
    public boolean rightEdge;
    /** The digits read from the card, -1 where none was read. */
    public final int[] prediction = new int[16];
    public int expiryMonth;
    public int expiryYear;

    public DetectionInfo() {
        Arrays.fill(prediction, -1);
    }

    /** Whether every digit of the card number was read. */
    public boolean predicted() {
        for (int d : prediction) {
            if (d < 0 || d > 9) {
                return false;
            }
        }
        return true;
    }

    public boolean detected() {
        return topEdge && bottomEdge && leftEdge && rightEdge;
    }

    public CreditCard creditCard() {
        StringBuilder number = new StringBuilder();
        for (int d : prediction) {
            if (d >= 0 && d <= 9) {
                number.append(d);
            }
        }
        return new CreditCard(number.toString(), expiryMonth, expiryYear);
    }
}
