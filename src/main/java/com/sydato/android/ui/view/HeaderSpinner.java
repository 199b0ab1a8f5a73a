package com.sydato.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker at the head of a screen that shows the names of its items.
 */
public class HeaderSpinner extends Spinner {

    /** Something that the spinner shows by name. */
    public interface Item {
        String getName();
    }

    /** Turns an object into the item that stands for it. */
    public interface ItemConverter<T, I extends Item> {
        I convert(T object);
    }

    /**
     * Kept in step with names: position n in the spinner is items.get(n).
     */
    private final List<Item> items = new ArrayList<Item>();
    private final ArrayAdapter<String> names;

    public HeaderSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        names = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
        names.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(names);
    }

    public void clear() {
        items.clear();
        names.clear();
    }

    /**
     * Appends to what is there; call clear first to replace the list.
     */
    public <T, I extends Item> void setItems(List<T> objects, ItemConverter<T, I> converter) {
        for (T object : objects) {
            Item item = converter.convert(object);
            items.add(item);
            // The name is read once, so a later rename does not show.
            names.add(item.getName());
        }
    }

    /**
     * By spinner position, the same index as getSelectedItemPosition.
     */
    public Item getItem(int position) {
        return items.get(position);
    }
}
