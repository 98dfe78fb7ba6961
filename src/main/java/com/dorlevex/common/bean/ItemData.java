// Stand-in bean: one entry of the truck-body spinner (label and icon).
package com.dorlevex.common.bean;

public class ItemData {
    private final String text;
    private final Integer drawable;

    public ItemData(String text, Integer drawable) {
        this.text = text;
        this.drawable = drawable;
    }

    public String getText() {
        return text;
    }

    public Integer getDrawable() {
        return drawable;
    }
}
