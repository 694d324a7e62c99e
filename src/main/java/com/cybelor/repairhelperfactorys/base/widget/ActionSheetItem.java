/*
 * Holds one entry's text, color and listener. ActionSheet reads these package-visible fields
 * directly when it builds its rows at show time.
 */
package com.cybelor.repairhelperfactorys.base.widget;

public class ActionSheetItem {
    final ActionSheet sheet;
    String text;
    ActionSheetColor color;
    ActionSheetItemClickListener listener;

    public ActionSheetItem(ActionSheet sheet, String text, ActionSheetColor color,
            ActionSheetItemClickListener listener) {
        this.sheet = sheet;
        this.text = text;
        this.color = color;
        this.listener = listener;
    }
}
