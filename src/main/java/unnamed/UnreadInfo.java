/*
 * Holds one unread notice with title, content, link, image URL and time, all as strings.
 */
package unnamed;

import com.google.gson.annotations.Expose;

public class UnreadInfo {
    @Expose
    public String title;
    @Expose
    public String content;
    @Expose
    public String link;
    @Expose
    public String imageUrl;
    @Expose
    public String time;
}
