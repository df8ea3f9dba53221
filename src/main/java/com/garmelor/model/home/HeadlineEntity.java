/*
 * Holds a headline's link, cover image address and title, with no behaviour.
 */
package com.garmelor.model.home;

public class HeadlineEntity {

    public String url;
    public String coverPhotoUrl;
    public String title;
}
