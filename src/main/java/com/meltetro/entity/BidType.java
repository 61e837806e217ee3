package com.meltetro.entity;

import java.io.Serializable;

/**
 * 自动投标选项
 */
public class BidType implements Serializable {
    private String name;
    private int position;//1 选中, -1 未选中

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
