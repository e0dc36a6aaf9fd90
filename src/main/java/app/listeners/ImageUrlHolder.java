/*
 * Immutable holder for one image URL. The gallery uses it as a list item, and its url serves as
 * the favorite key in prefs.
 */
package app.listeners;

public class ImageUrlHolder {
    public final String url;

    public ImageUrlHolder(String url) {
        this.url = url;
    }
}
