/*
 * Only resultStatus is read out of the raw text, through getValue.
 */
package com.db.db_person.util;

/**
 * 支付宝支付结果，原文形如 resultStatus={9000};memo={...};result={...}
 */
public class Result {

    /**
     * 9000 成功，8000 处理中，6001 用户取消，其他为失败
     */
    public String resultStatus;

    public Result(String rawResult) {
        resultStatus = getValue(rawResult, "resultStatus");
    }

    /**
     * 取 key={...} 大括号里的内容：到 "};" 为止，最后一项到最后一个 "}" 为止。没有这一项时为空串
     */
    private static String getValue(String content, String key) {
        String prefix = key + "={";
        // A key found after a semicolon is skipped past it. In "x={1};resultStatus={2}" the match
        // is at 5, so start becomes 6 and then 20. No "};" follows, so the last "}" at 21 ends the
        // value, which is "2".
        int start = content.startsWith(prefix) ? 0 : content.indexOf(";" + prefix);
        if (start < 0) {
            return "";
        }
        if (start > 0) {
            start++;
        }
        start += prefix.length();
        int end = content.indexOf("};", start);
        if (end < 0) {
            end = content.lastIndexOf("}");
        }
        if (end < start) {
            return "";
        }
        return content.substring(start, end);
    }
}
