package com.garmelor.model.entity;

/**
 * One option of the workbench order-state filter: the shown name and the orderState id it selects
 * ("" for all).
 */
public class WorkbenchFilterEntity {

    private String name;
    private String id;

    public WorkbenchFilterEntity(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
