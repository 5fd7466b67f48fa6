// Stand-in for the card.io fork's io.card.payment.CameraUnavailableException: the device camera cannot be used.
package io.card.payment;

public class CameraUnavailableException extends RuntimeException {
    public CameraUnavailableException() {
        super("The camera is unavailable");
    }

    public CameraUnavailableException(Throwable cause) {
        super("The camera is unavailable", cause);
    }
}
