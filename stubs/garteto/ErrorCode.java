// Stand-in for the ads SDK's internal error codes.
package garteto;

public enum ErrorCode {
    INVALID_AD_UNIT_ID(1);

    public final int code;

    ErrorCode(int code) {
        this.code = code;
    }
}
