// Stand-in for com.roughike.swipeselector.SwipeItem (the SwipeSelector library), which the
// registry does not serve.
package com.roughike.swipeselector;

/**
 * One choice of a {@link SwipeSelector}: the value the caller keeps, and the title and
 * description the selector shows.
 */
public class SwipeItem {

    public Object value;
    final String title;
    final String description;

    public SwipeItem(Object value, String title, String description) {
        this.value = value;
        this.title = title;
        this.description = description;
    }
}
