package com.garmelor.employee.home.scb_three.home.section;

/**
 * <p>
 * 此类用于 州内搜索结果Section
 */
public class HomeInBoundSearchResultSection {
}
