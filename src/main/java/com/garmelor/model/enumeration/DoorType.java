/*
 * Ties three household kinds to a code string and a display name; the static lookups scan values()
 * in declaration order, and the setters change the shared constants that those lookups read.
 */
package com.garmelor.model.enumeration;

public enum DoorType {

    MY_SELF("0", "本人户"),
    DIRECT_RENT("1", "直租户"),
    ATTACH("2", "挂靠户");

    private String code;
    private String name;

    DoorType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Matching is exact; an unknown or null name yields an empty string, not null.
     */
    public static String getCode(String name) {
        for (DoorType obj : DoorType.values()) {
            if (obj.getName().equals(name)) {
                return obj.getCode();
            }
        }
        return "";
    }

    /**
     * For example, code "1" returns DIRECT_RENT's name; no match yields an empty string.
     */
    public static String getName(String code) {
        for (DoorType obj : DoorType.values()) {
            if (obj.getCode().equals(code)) {
                return obj.getName();
            }
        }
        return "";
    }
}
