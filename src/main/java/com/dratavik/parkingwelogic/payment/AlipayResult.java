/*
 * Splits a raw Alipay result string into resultStatus, memo and result at construction time. Any
 * field whose key is absent stays null, and a null string leaves all three null.
 */
package com.dratavik.parkingwelogic.payment;

/**
 * The result string of an Alipay payment: resultStatus={9000};memo={...};result={...}.
 * "9000" paid, "8000" being confirmed, "6001" cancelled, "6002" network error.
 */
public class AlipayResult {

    private final String raw;
    private String resultStatus;
    private String memo;
    private String result;

    public AlipayResult(String raw) {
        this.raw = raw;
        parse();
    }

    public void parse() {
        if (raw == null) {
            return;
        }
        // Values are taken to contain no ';'. For example, "memo={a;b}" splits into two pieces
        // that both fail the check below, so memo stays unset.
        for (String part : raw.split(";")) {
            int open = part.indexOf("={");
            if (open < 0 || !part.endsWith("}")) {
                continue;
            }
            String key = part.substring(0, open).trim();
            // Strips off the key, the "={" and the closing brace, so "resultStatus={9000}" gives
            // key resultStatus and value 9000.
            String value = part.substring(open + 2, part.length() - 1);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("memo".equals(key)) {
                memo = value;
            } else if ("result".equals(key)) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
