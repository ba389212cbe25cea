// Stand-in for com.roughike.swipeselector.SwipeSelector (the SwipeSelector library), which the
// registry does not serve. A plain view instead of a swiping pager: the current item's title and
// description between a "previous" and a "next" arrow button.
package com.roughike.swipeselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows one item of a list at a time; the arrows move to the previous or next item.
 */
public class SwipeSelector extends LinearLayout {

    private final Button previousButton;
    private final Button nextButton;
    private final TextView titleView;
    private final TextView descriptionView;
    private SwipeItem[] items = new SwipeItem[0];
    private int selected;
    private OnSwipeItemSelectedListener listener;

    public SwipeSelector(Context context) {
        this(context, null);
    }

    public SwipeSelector(Context context, AttributeSet attrs) {
        // The library's own XML attributes (button images, indicators, text styles) are ignored
        // here; only LinearLayout's apply.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        previousButton = new Button(context);
        previousButton.setText("<");
        previousButton.setContentDescription("previous");
        previousButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItemAt(selected - 1);
            }
        });

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        descriptionView = new TextView(context);
        descriptionView.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.addView(titleView);
        texts.addView(descriptionView);

        nextButton = new Button(context);
        nextButton.setText(">");
        nextButton.setContentDescription("next");
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItemAt(selected + 1);
            }
        });

        addView(previousButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(nextButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        show();
    }

    /**
     * Replaces the items and shows the first one.
     */
    public void setItems(SwipeItem... items) {
        this.items = items;
        selected = 0;
        show();
    }

    public SwipeItem getSelectedItem() {
        return items.length == 0 ? null : items[selected];
    }

    /**
     * Shows the item at this position; the listener hears of it when the selection changes.
     * A position outside the list is ignored.
     */
    public void selectItemAt(int position) {
        if (position < 0 || position >= items.length || position == selected) {
            return;
        }
        selected = position;
        show();
        if (listener != null) {
            listener.onItemSelected(items[selected]);
        }
    }

    public void setOnItemSelectedListener(OnSwipeItemSelectedListener listener) {
        this.listener = listener;
    }

    private void show() {
        SwipeItem item = getSelectedItem();
        titleView.setText(item == null ? null : item.title);
        descriptionView.setText(item == null ? null : item.description);
        previousButton.setVisibility(selected > 0 ? VISIBLE : INVISIBLE);
        nextButton.setVisibility(selected < items.length - 1 ? VISIBLE : INVISIBLE);
    }
}
