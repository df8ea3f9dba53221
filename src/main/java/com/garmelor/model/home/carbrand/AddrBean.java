/*
 * Pairs an address code with its name.
 */
package com.garmelor.model.home.carbrand;

public class AddrBean {
    public AddrBean(String addrCode, String addrName) {
        this.addrCode = addrCode;
        this.addrName = addrName;
    }

    public String addrCode;
    public String addrName;

    /**
     * Returns only the name, so any widget that shows items through toString displays the address
     * name.
     */
    @Override
    public String toString() {
        return addrName;
    }
}
