// Stand-in for EasyPopup (not served by any registry): the ready-to-use popup of the fluent PopupWindow wrapper.
package com.zyyoona7.popup;

public class EasyPopup extends BasePopup<EasyPopup> {

    public static EasyPopup create() {
        return new EasyPopup();
    }
}
