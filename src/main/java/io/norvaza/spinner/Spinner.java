/*
 * Keeps the choices as a private copy plus a selected index, and shows the selected text, or an
 * empty string when the index is out of range. Every change goes through update, which sets the
 * text at once and posts the listener call; notifiedItem remembers the last reported index, so a
 * repeated post or a reselection of the same index is not reported twice. setData clears that
 * memory, so the same index is reported again for new data. The drop-down is an AlertDialog list
 * whose choice feeds back into setSelectedItem.
 */
package io.norvaza.spinner;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A focusable field showing the selected text of a list; a click opens the list to choose from.
 * The listener hears each new selection once, also the first one, after the current frame.
 */
public class Spinner extends TextView {

    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position);
    }

    private List<String> data = new ArrayList<>();
    private int selectedItem = 0;
    /**
     * -1 means nothing reported yet; any valid index differs from it.
     */
    private int notifiedItem = -1;
    private Drawable dropDownItemBackground;
    private OnItemSelectedListener onItemSelectedListener;

    public Spinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setClickable(true);
        setOnClickListener(v -> showDropDown());
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = new ArrayList<>(data);
        notifiedItem = -1;
        update();
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    /**
     * No range check: an index outside the data shows empty text and is never reported.
     */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        update();
    }

    /**
     * A new listener hears the current selection only if that index has not been reported yet.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
        update();
    }

    public void setSpinnerBackground(Drawable background) {
        setBackground(background);
    }

    public void setDropDownItemBackground(Drawable background) {
        dropDownItemBackground = background;
    }

    private void update() {
        setText(selectedItem >= 0 && selectedItem < data.size() ? data.get(selectedItem) : "");
        // The check runs when the post executes, so several changes within one frame report only
        // the final index, e.g. selecting 2 then 3 reports 3 alone.
        post(() -> {
            if (onItemSelectedListener != null && selectedItem != notifiedItem
                    && selectedItem >= 0 && selectedItem < data.size()) {
                notifiedItem = selectedItem;
                onItemSelectedListener.onItemSelected(this, selectedItem);
            }
        });
    }

    private void showDropDown() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, data) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Each row gets its own drawable from the constant state, so rows do not share one
                // Drawable instance and its state.
                if (dropDownItemBackground != null && dropDownItemBackground.getConstantState() != null) {
                    view.setBackground(dropDownItemBackground.getConstantState().newDrawable());
                }
                return view;
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setAdapter(adapter, (d, which) -> setSelectedItem(which))
                .show();
        // Scrolls the list so it opens at the current choice.
        dialog.getListView().setSelection(selectedItem);
    }
}
