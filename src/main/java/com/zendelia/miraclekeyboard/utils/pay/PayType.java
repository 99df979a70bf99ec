/*
 * Fixed set of pay methods, each holding the integer code given in its constant; the code is set
 * once in the constructor and never changes.
 */
package com.zendelia.miraclekeyboard.utils.pay;

/**
 * A pay method and the code the server uses for it (as PayMethod: 1 WeChat, 2 Alipay, -1 unknown).
 * A Java enum, so Kotlin reads the code both as code and as getCode().
 */
public enum PayType {
    WEI_PAY(1),
    ALI_PAY(2),
    UN_KNOW(-1);

    private final int code;

    PayType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
