// Stand-in for CC (not served by any registry): a component that answers calls made to its name.
package com.billy.cc.core.component;

public interface IComponent {

    String getName();

    /**
     * Handles the call. Returns true when the result will be sent later through
     * {@link CC#sendCCResult}, false when it was already sent (or none will come).
     */
    boolean onCall(CC cc);
}
