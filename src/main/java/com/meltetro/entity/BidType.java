/*
 * Holds one auto-bid option, a display name and a selection state where 1 means selected and -1
 * unselected; both fields can be set.
 */
package com.meltetro.entity;

import java.io.Serializable;

/**
 * 自动投标选项
 */
public class BidType implements Serializable {
    private String name;
    private int selectState;//1 选中, -1 未选中

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSelectState() {
        return selectState;
    }

    public void setSelectState(int selectState) {
        this.selectState = selectState;
    }
}
