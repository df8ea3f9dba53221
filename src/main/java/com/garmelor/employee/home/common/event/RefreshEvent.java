/*
 * Declares a type with no fields, so its class is all it carries.
 */
package com.garmelor.employee.home.common.event;

public class RefreshEvent {
}
