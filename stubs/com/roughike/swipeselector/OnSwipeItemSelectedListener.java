// Stand-in for com.roughike.swipeselector.OnSwipeItemSelectedListener (the SwipeSelector
// library), which the registry does not serve.
package com.roughike.swipeselector;

/**
 * Told when a {@link SwipeSelector} moves to another item.
 */
public interface OnSwipeItemSelectedListener {

    void onItemSelected(SwipeItem item);
}
