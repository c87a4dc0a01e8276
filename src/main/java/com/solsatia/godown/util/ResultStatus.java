/*
 * Enum whose toString returns each constant's lowercase text, such as success.
 */
package com.solsatia.godown.util;

public enum  ResultStatus {
    SUCCESS("success"), FAIL("fail");
    private final String value;

    ResultStatus(String value) {
        this.value = value;
    }
    @Override
    public String toString() {
        return value;
    }
}
