// Stand-in for CC (not served by any registry): receives the result of an asynchronous component call.
package com.billy.cc.core.component;

public interface IComponentCallback {

    void onResult(CC cc, CCResult result);
}
