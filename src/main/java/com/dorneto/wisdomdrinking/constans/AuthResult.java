/*
 * Copies the three entries of an authorisation result Map into fields and scans the result text
 * for the result_code pair. Every value stays a String, and an absent key leaves its field null.
 */
package com.dorneto.wisdomdrinking.constans;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result Map of an Alipay authorisation: resultStatus ("9000" is done), memo, and result,
 * whose "key=value&key=value" text carries result_code ("200" is granted). With removeBrackets
 * the quotes around that value are dropped.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        // With a null or empty result there is nothing to scan, so resultCode stays null while the
        // other three fields keep what the Map held.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Only the key before the first '=' is compared, so a value may itself contain '='. If
        // result_code appears twice, the last one wins. Example: a=1&result_code="x=y" gives x=y
        // when quotes are removed.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            if (pair.substring(0, eq).equals("result_code")) {
                String value = pair.substring(eq + 1);
                resultCode = removeBrackets ? removeBrackets(value) : value;
            }
        }
    }

    /**
     * Strips at most one quote from each end, so a string that is just one quote becomes empty.
     */
    private String removeBrackets(String str) {
        if (str.startsWith("\"")) {
            str = str.substring(1);
        }
        if (str.endsWith("\"")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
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

    public String getResultCode() {
        return resultCode;
    }
}
