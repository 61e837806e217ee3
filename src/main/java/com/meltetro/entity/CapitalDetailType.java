/*
 * Pairs a transaction code, kept in key, with its display name, kept in value; both are plain
 * strings with getters and setters.
 */
package com.meltetro.entity;

import java.io.Serializable;

/**
 * 资金明细类型（交易代码和名称）
 */
public class CapitalDetailType implements Serializable {
    private String key;//交易代码
    private String value;//名称

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
