package cn.jpush.android.ups;

/**
 * Stand-in for the JPush SDK (cn.jpush.android, not served): the result of a UPS call; returnCode 0
 * is success, anything else failure.
 */
public class TokenResult {

    private final String token;
    private final int returnCode;

    public TokenResult(String token, int returnCode) {
        this.token = token;
        this.returnCode = returnCode;
    }

    public String getToken() {
        return token;
    }

    public int getReturnCode() {
        return returnCode;
    }

    @Override
    public String toString() {
        return "TokenResult{token='" + token + "', returnCode=" + returnCode + "}";
    }
}
