/*
 * Reads the resultStatus and result entries from Alipay's pay result map. A null map leaves both
 * fields null.
 */
package com.caltazo.znfs.utils;

import java.util.Map;

/**
 * Alipay's pay result map: resultStatus ("9000" paid, "6001" cancelled) and result.
 */
public class AlipayResult {
    private String resultStatus;
    private String result;

    public AlipayResult(Map<String, String> rawResult) {
        // With a null map both fields stay null, so callers must handle null from both getters.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
