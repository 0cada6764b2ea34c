/*
 * Parses a raw pay result made of semicolon-separated key={value} parts into three string fields,
 * each cut out by getValue; a key missing from the input leaves its field null.
 */
package cn.com.gallelia.dpfs.common.bean;

/**
 * Alipay pay result, parsed from the raw string returned by PayTask.pay, e.g.
 * resultStatus={9000};memo={};result={...}. resultStatus "9000" is success, "8000" pending.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        // Null or empty input returns at once, so every getter then returns null.
        if (rawResult == null || rawResult.length() == 0) {
            return;
        }
        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("resultStatus=")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result=")) {
                result = getValue(resultParam, "result");
            } else if (resultParam.startsWith("memo=")) {
                memo = getValue(resultParam, "memo");
            }
        }
    }

    /**
     * Takes the text between key={ and the last closing brace of the part, so memo={} gives an
     * empty string.
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        int end = content.lastIndexOf("}");
        // Without the braces, or when the last brace comes before the value, everything after key=
        // is returned, so resultStatus=9000 gives 9000.
        if (start < 0 || end < start + prefix.length()) {
            return content.substring(key.length() + 1);
        }
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // Rebuilds the string in the order status, memo, result, printing null for any field that
        // was never parsed.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
