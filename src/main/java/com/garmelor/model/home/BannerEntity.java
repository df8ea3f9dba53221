/*
 * Holds a banner's link, image address and title as plain public fields.
 */
package com.garmelor.model.home;

public class BannerEntity {

    public String url;
    public String imgUrl;
    public String title;
}
