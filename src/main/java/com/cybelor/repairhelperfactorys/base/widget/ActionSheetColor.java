/*
 * Text colors for sheet items, each holding a hex string that ActionSheet passes to
 * Color.parseColor. Blue is the default.
 */
package com.cybelor.repairhelperfactorys.base.widget;

public enum ActionSheetColor {

    Blue("#333333"), Red("#FD4A2E");

    private String hexColor;

    ActionSheetColor(String hexColor) {
        this.hexColor = hexColor;
    }

    public String getHexColor() {
        return hexColor;
    }
}
